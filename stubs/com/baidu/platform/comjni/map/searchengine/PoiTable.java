// Part of the search engine stand-in (see NASearchEngine): the small POI table it ships, and the
// searches over it. Coordinates are map units (metres, Mercator).
package com.baidu.platform.comjni.map.searchengine;

import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.ReverseGeocoding;
import com.baidu.entity.pb.SusvrResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class PoiTable {
    static final class Poi {
        final String uid, name, addr, tel, tag;
        final int city;
        final int x, y;

        Poi(String row) {
            String[] f = row.split("\\|");
            uid = f[0];
            name = f[1];
            addr = f[2];
            tel = f[3];
            tag = f[4];
            city = Integer.parseInt(f[5]);
            x = Integer.parseInt(f[6]);
            y = Integer.parseInt(f[7]);
        }

        double distance(double[] p) {
            return p == null ? 0 : Math.hypot(x - p[0], y - p[1]);
        }
    }

    // uid|name|address|phone|tag|city code|x|y
    private static final String[] ROWS = {
            "bj0001|Tiananmen Square|Dongcheng District, Beijing|010-65118289|scenic spot|131|12958160|4825907",
            "bj0002|Beijing Railway Station|Maojiawan Hutong 13, Dongcheng, Beijing|12306|railway station|131|12961900|4824760",
            "bj0003|Wangfujing Street|Wangfujing Street, Dongcheng, Beijing|010-65126688|shopping|131|12960220|4826200",
            "bj0004|Sinopec Gas Station Chaoyangmen|Chaoyangmen North Street 2, Beijing|010-65280101|gas station|131|12963880|4827060",
            "bj0005|PetroChina Gas Station Xizhimen|Xizhimen Outer Street 1, Beijing|010-68312233|gas station|131|12950400|4830500",
            "bj0006|Sinopec Gas Station Jianguomen|Jianguomen Inner Street 18, Beijing|010-65121414|gas station|131|12963300|4824100",
            "bj0007|Peking Union Medical College Hospital|Shuaifuyuan 1, Dongcheng, Beijing|010-69156114|hospital|131|12960900|4825300",
            "bj0008|Beijing Capital Airport T3|Shunyi District, Beijing|010-96158|airport|131|12977900|4852900",
            "bj0009|Parking Lot Wangfujing Xinhua|Wangfujing Street 218, Beijing|010-65250011|parking|131|12960400|4826700",
            "bj0010|Starbucks Coffee Oriental Plaza|Dongchang'an Street 1, Beijing|010-85186910|coffee|131|12960500|4825600",
            "bj0011|Olympic Forest Park|Chaoyang District, Beijing|010-64529060|park|131|12957300|4838500",
            "bj0012|Zhongguancun Plaza|Haidian District, Beijing|010-62565555|shopping|131|12947500|4835600",
            "sh0001|The Bund|Zhongshan East 1st Road, Huangpu, Shanghai|021-63216800|scenic spot|289|13524100|3641400",
            "sh0002|Shanghai Hongqiao Railway Station|Shenhong Road, Minhang, Shanghai|12306|railway station|289|13501000|3637100",
            "sh0003|Sinopec Gas Station Yan'an Road|Yan'an West Road 1500, Shanghai|021-62251122|gas station|289|13518900|3640100",
            "sh0004|Shanghai Pudong Airport|Pudong New Area, Shanghai|021-96990|airport|289|13553800|3625400",
            "sh0005|Starbucks Coffee Nanjing Road|Nanjing East Road 300, Shanghai|021-63510008|coffee|289|13522900|3642000",
            "sh0006|Ruijin Hospital|Ruijin 2nd Road 197, Huangpu, Shanghai|021-64370045|hospital|289|13521300|3638400",
            "gz0001|Canton Tower|Yuejiang West Road 222, Haizhu, Guangzhou|020-89338222|scenic spot|257|12613600|2629600",
            "gz0002|Guangzhou South Railway Station|Shibi Street, Panyu, Guangzhou|12306|railway station|257|12611000|2614600",
            "gz0003|Sinopec Gas Station Tianhe Road|Tianhe Road 208, Guangzhou|020-38801122|gas station|257|12616400|2634100",
            "gz0004|Parking Lot Tianhe City|Tianhe Road 208, Guangzhou|020-85594888|parking|257|12616600|2634300",
    };

    private static final List<Poi> POIS = new ArrayList<>();

    static {
        for (String r : ROWS) {
            POIS.add(new Poi(r));
        }
    }

    private PoiTable() {
    }

    private static boolean matches(Poi p, String word) {
        String w = word.toLowerCase(Locale.ROOT).trim();
        if (w.isEmpty()) {
            return false;
        }
        return p.name.toLowerCase(Locale.ROOT).contains(w) || p.tag.toLowerCase(Locale.ROOT).contains(w)
                || p.addr.toLowerCase(Locale.ROOT).contains(w);
    }

    private static boolean inCity(Poi p, String city) {
        if (city == null || city.isEmpty() || "0".equals(city)) {
            return true;
        }
        try {
            return p.city == Integer.parseInt(city.trim());
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** POIs matching the word (in the city, if one is given), nearest to the point first, one page. */
    static PoiResult search(String word, String city, final double[] point, int page, int pageSize) {
        List<Poi> hits = new ArrayList<>();
        for (Poi p : POIS) {
            if (matches(p, word) && inCity(p, city)) {
                hits.add(p);
            }
        }
        if (hits.isEmpty()) {
            for (Poi p : POIS) {
                if (matches(p, word)) {
                    hits.add(p);
                }
            }
        }
        Collections.sort(hits, new Comparator<Poi>() {
            @Override
            public int compare(Poi a, Poi b) {
                return Double.compare(a.distance(point), b.distance(point));
            }
        });
        PoiResult r = new PoiResult();
        r.setOption(new PoiResult.Option().setTotal(hits.size()));
        int size = pageSize <= 0 ? 10 : pageSize;
        int from = Math.max(0, page) * size;
        for (int i = from; i < hits.size() && i < from + size; i++) {
            Poi p = hits.get(i);
            r.addContents(new PoiResult.Contents().setUid(p.uid).setName(p.name).setAddr(p.addr).setTel(p.tel)
                    .setStdTag(p.tag).setGeo(p.x + "," + p.y).setX(p.x).setY(p.y).setCityId(p.city)
                    .setDistance(point == null ? 0 : (int) Math.round(p.distance(point))));
        }
        if (!hits.isEmpty()) {
            r.setCurrentCity(new com.baidu.entity.pb.CurrentCity().setCode(hits.get(0).city));
        }
        return r;
    }

    static Inf detail(String uid) {
        for (Poi p : POIS) {
            if (p.uid.equals(uid)) {
                return new Inf().setContent(new Inf.Content().setUid(p.uid).setName(p.name).setAddr(p.addr)
                        .setTel(p.tel).setStdTag(p.tag).setGeo(p.x + "," + p.y).setX(p.x).setY(p.y)
                        .setCityId(p.city));
            }
        }
        return null;
    }

    static SusvrResponse suggest(String word, final double[] point) {
        SusvrResponse s = new SusvrResponse().setQuery(word == null ? "" : word);
        if (word == null) {
            return s;
        }
        List<Poi> hits = new ArrayList<>();
        for (Poi p : POIS) {
            if (matches(p, word)) {
                hits.add(p);
            }
        }
        Collections.sort(hits, new Comparator<Poi>() {
            @Override
            public int compare(Poi a, Poi b) {
                return Double.compare(a.distance(point), b.distance(point));
            }
        });
        for (Poi p : hits) {
            s.addPoiArray(new SusvrResponse.PoiElement().setPoiName(p.name).setSubTitle(p.addr).setUid(p.uid)
                    .setCityid(p.city).setDistance(point == null ? "" : distanceText(p.distance(point))));
        }
        return s;
    }

    /** A suggestion's distance as the servers show it: metres below 1 km, else km to one decimal. */
    static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(java.util.Locale.US, "%.1fkm", metres / 1000);
    }

    /** The address of the nearest POI within 2 km of the point. */
    static ReverseGeocoding reverse(double[] point) {
        if (point == null) {
            return null;
        }
        Poi best = null;
        for (Poi p : POIS) {
            if (best == null || p.distance(point) < best.distance(point)) {
                best = p;
            }
        }
        if (best == null || best.distance(point) > 2000) {
            return null;
        }
        return new ReverseGeocoding().setAddress(best.addr).setAddressDetail(best.addr).setCityCode(best.city).setNearby(best.name)
                .setPointX((int) point[0]).setPointY((int) point[1]);
    }
}
