// Part of the search engine stand-in (see NASearchEngine): plans car routes between two nodes of a
// "cars" request. A node is its "xy" point, else the POI of its uid, else the nearest POI matching its
// keyword. There is no road network: the routes run along the two axes (east-west then north-south,
// and the other way round), at an average 40 km/h.
package com.baidu.platform.comjni.map.searchengine;

import com.baidu.entity.pb.Cars;

import org.json.JSONException;
import org.json.JSONObject;

final class CarRoutePlanner {
    static final double METRES_PER_SECOND = 40000.0 / 3600.0;

    private CarRoutePlanner() {
    }

    /** The point of a node given as the request's JSON text; null when it cannot be placed. */
    static double[] place(String nodeJson, double[] near) {
        if (nodeJson == null || nodeJson.isEmpty()) {
            return null;
        }
        try {
            JSONObject n = new JSONObject(nodeJson);
            String xy = n.optString("xy");
            if (!xy.isEmpty()) {
                String[] p = xy.split(",");
                return new double[]{Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim())};
            }
            String uid = n.optString("uid");
            if (!uid.isEmpty() && PoiTable.detail(uid) != null) {
                com.baidu.entity.pb.Inf.Content c = PoiTable.detail(uid).getContent();
                return new double[]{c.getX(), c.getY()};
            }
            String keyword = java.net.URLDecoder.decode(n.optString("keyword"), "UTF-8");
            com.baidu.entity.pb.PoiResult r = PoiTable.search(keyword, null, near, 0, 1);
            if (r.getContentsCount() > 0) {
                return new double[]{r.getContents(0).getX(), r.getContents(0).getY()};
            }
            return null;
        } catch (JSONException | NumberFormatException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    static Cars plan(String startJson, String endJson, double[] near) {
        double[] s = place(startJson, near);
        double[] e = place(endJson, s != null ? s : near);
        if (s == null || e == null) {
            return null;
        }
        int sx = (int) s[0], sy = (int) s[1], ex = (int) e[0], ey = (int) e[1];
        Cars cars = new Cars();
        Cars.Option option = new Cars.Option()
                .setStart(new Cars.Option.Start().setPt(sx + "," + sy).addSpt(sx).addSpt(sy))
                .addEnd(new Cars.Option.End().setPt(ex + "," + ey).addSpt(ex).addSpt(ey));
        cars.setOption(option);
        Cars.Content content = new Cars.Content();
        // route 0: east-west first; route 1: north-south first (only when both legs are non-empty)
        addRoute(content, new int[][]{{sx, sy}, {ex, sy}, {ex, ey}});
        if (sx != ex && sy != ey) {
            addRoute(content, new int[][]{{sx, sy}, {sx, ey}, {ex, ey}});
        }
        cars.setContent(content);
        return cars;
    }

    private static void addRoute(Cars.Content content, int[][] pts) {
        int first = content.getStepsCount();
        int total = 0;
        int n = 0;
        for (int i = 0; i + 1 < pts.length; i++) {
            int d = Math.abs(pts[i + 1][0] - pts[i][0]) + Math.abs(pts[i + 1][1] - pts[i][1]);
            if (d == 0) {
                continue;
            }
            Cars.Content.Steps step = new Cars.Content.Steps().setDistance(d)
                    .setDirection(direction(pts[i], pts[i + 1]))
                    .addSpath(pts[i][0]).addSpath(pts[i][1]).addSpath(pts[i + 1][0]).addSpath(pts[i + 1][1]);
            content.addSteps(step);
            total += d;
            n++;
        }
        Cars.Content.Routes.Legs leg = new Cars.Content.Routes.Legs().setDistance(total)
                .setDuration((int) Math.round(total / METRES_PER_SECOND))
                .addStepis(new Cars.Content.Routes.Legs.Stepis().setN(n).setS(first));
        content.addRoutes(new Cars.Content.Routes().addLegs(leg));
    }

    /** Compass direction in degrees clockwise from north. */
    private static int direction(int[] a, int[] b) {
        if (b[0] > a[0]) {
            return 90;
        }
        if (b[0] < a[0]) {
            return 270;
        }
        return b[1] >= a[1] ? 0 : 180;
    }
}
