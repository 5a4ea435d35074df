/*
 * Streams road-link geometry for a vehicle-tracking engine by splitting the area around a route,
 * or around new positions, into grid cells and loading each cell either from a local cache or from
 * a signed HTTP request. startLoading queues the cells and creates a Handler that drives a message
 * loop: message 1 serves pending cells from the cache, message 3 fetches one pending cell on a
 * worker thread, and message 2 saves downloaded bytes back to the cache. Each response is unpacked
 * from a length-prefixed protobuf envelope, and its delta-encoded link geometry is decoded and
 * turned into one text record per link, which is handed to the native library. pendingGrids holds
 * the cells still awaiting data, and loadedGrids holds every cell already queued, so a cell is not
 * requested twice. After startLoading has drained its queue and set ready, updateLocation queues
 * newly entered cells, and stop tears the state down.
 */
package com.baidu.location.indoor.mapversion.vdr;

import android.graphics.Point;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.util.HttpTask;
import com.baidu.location.util.LocationConfig;
import com.baidu.location.util.LogTags;
import com.baidu.location.indoor.IndoorGeo;
import com.baidu.location.indoor.mapversion.IndoorJni;
import com.baidu.location.pb.LinkAttrArray;
import com.baidu.location.pb.LinkAttrt;
import com.baidu.location.pb.NaviContent;
import com.baidu.location.pb.RepHead;
import com.baidu.location.pb.Result;
import com.google.protobuf.micro.ByteStringMicro;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import java.net.HttpURLConnection;

/**
 * Process-wide singleton. Its maps, flags and Handler are shared between the Handler's thread and
 * the download threads started by fetchGridData.
 */
public class RoadDataLoader {
    private static RoadDataLoader instance;
    /**
     * Cells still waiting for data, keyed by GridInfo key. Entries are removed once the cache or
     * the network has supplied them, and the loader counts as finished when this map is empty.
     */
    private ConcurrentHashMap<String, GridInfo> pendingGrids;
    /**
     * Every cell queued since the last startLoading, kept so that updateLocation does not queue a
     * cell a second time. Entries are never removed before stop.
     */
    private ConcurrentHashMap<String, GridInfo> loadedGrids;
    /**
     * Position at which updateLocation last saw a change of cell, used to spot the next change.
     */
    private double lastLat = -1.0;
    private double lastLng = -1.0;
    /**
     * Set once the pending queue first drains. Until then updateLocation ignores position updates.
     */
    private boolean ready = false;
    private LoadCallback listener;
    private Handler handler = null;
    private boolean running = false;
    /**
     * Consecutive failed downloads. It is reset by a success, and once it exceeds 5 each worker
     * waits 300 ms before asking for the next fetch.
     */
    private int failCount = 0;

    private RoadDataLoader() {
    }

    /**
     * Lazily creates the single instance. Synchronized so that concurrent first calls share one
     * object.
     */
    public static synchronized RoadDataLoader getInstance() {
        if (instance == null) {
            instance = new RoadDataLoader();
        }
        return instance;
    }

    /**
     * Lists the positions of the set bits among the low 26 as pipe-separated indices. For example,
     * bits 5 (binary 101) gives "0|2", and 0 gives an empty string. Bits 26 to 31 are ignored.
     */
    private String bitsToIndexList(int bits) {
        if (bits == 0) {
            return "";
        } else {
            ArrayList indices = new ArrayList();

            for (int bit = 0; bit < 26; ++bit) {
                if ((bits & 1 << bit) != 0) {
                    indices.add(bit);
                }
            }

            StringBuilder builder = new StringBuilder();

            for (int index = 0; index < indices.size(); ++index) {
                if (index != 0) {
                    builder.append("|");
                }

                builder.append(indices.get(index));
            }

            return builder.toString();
        }
    }

    /**
     * Builds a comma-separated record "start,end,level,length,direc,attrIndices,mid". Each point
     * is written as y|x scaled by 1e-5, and mid chains every point in order. For example, points
     * (11640000,3990000) and (11641000,3991000) give start "39.9|116.4", end "39.91|116.41" and
     * mid "39.9|116.4|39.91|116.41". With a single point, end stays empty, and undecodable
     * geometry leaves all three point fields empty.
     */
    private String linkAttrToString(LinkAttrt attr) {
        if (attr == null) {
            return null;
        } else {
            String start = "";
            String end = "";
            String mid = "";
            StringBuilder builder = new StringBuilder();
            ArrayList<Point> lonlat = this.decodeGeometry(attr.getGeo());
            if (lonlat != null) {
                for (int i = 0; i < lonlat.size(); ++i) {
                    Point point = lonlat.get(i);
                    if (point != null) {
                        StringBuilder pointText = new StringBuilder();
                        pointText.append(point.y * 1.0E-5);
                        pointText.append("|");
                        pointText.append(point.x * 1.0E-5);
                        // The first point seeds both start and mid. Later points are appended to
                        // mid, and only the last one becomes end.
                        if (i == 0) {
                            start = pointText.toString();
                            mid = start;
                        } else {
                            if (i == lonlat.size() - 1) {
                                end = pointText.toString();
                            }

                            mid = mid + "|" + pointText.toString();
                        }
                    }
                }
            }

            builder.append(start);
            builder.append(",");
            builder.append(end);
            builder.append(",");
            builder.append(attr.getLevel());
            builder.append(",");
            builder.append(attr.getLength());
            builder.append(",");
            builder.append(attr.getDirec());
            builder.append(",");
            builder.append(this.bitsToIndexList(attr.getAttr()));
            builder.append(",");
            builder.append(mid);
            return builder.toString();
        }
    }

    /**
     * Returns the MD5 digest as lowercase hex, two digits per byte, so the result is 32 characters
     * long. The text is encoded with the platform default charset. If MD5 is unavailable, an empty
     * string is returned.
     */
    public static String md5(String text) {
        String result = "";

        try {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            digest.update(text.getBytes());
            byte[] hash = digest.digest();
            StringBuffer hex = new StringBuffer("");

            for(int i = 0; i < hash.length; ++i) {
                int value = hash[i];
                // Maps the signed byte to 0..255 before converting it to hex.
                if (value < 0) {
                    value += 256;
                }

                // Pads single-digit values, so that 0x0A becomes "0a" rather than "a".
                if (value < 16) {
                    hex.append("0");
                }

                hex.append(Integer.toHexString(value));
            }

            result = hex.toString();
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * Joins the params as key=value pairs with keys in sorted order, so the output does not depend
     * on HashMap order. With a null separator the pairs are concatenated with no separator and
     * plain URL encoding. With a separator, '+' is rewritten to %20 and %7E back to '~'. A null
     * value makes URLEncoder throw, and the exception is caught.
     */
    private String buildQueryString(HashMap<String, String> params, String separator) {
        Set keys = params.keySet();
        Iterator<String> iterator = keys.iterator();
        ArrayList keys_list = new ArrayList();

        while(iterator.hasNext()) {
            keys_list.add(iterator.next());
        }

        Collections.sort(keys_list);
        StringBuffer buffer = new StringBuffer();

        for(int index = 0; index < keys_list.size(); ++index) {
            String key = (String)keys_list.get(index);
            buffer.append(key);
            buffer.append("=");
            String value = null;

            try {
                if (separator == null) {
                    value = URLEncoder.encode(params.get(key), "UTF-8");
                } else {
                    value = URLEncoder.encode(params.get(key), "UTF-8").replaceAll("\\+", "%20").replaceAll("\\%7E", "~");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            buffer.append(value);
            if (index + 1 < keys_list.size() && separator != null) {
                buffer.append(separator);
            }
        }

        return buffer.toString();
    }

    /**
     * Signature = md5(sorted, encoded query string + secret). It must be computed before the
     * "sign" entry itself is added to params.
     */
    private String signQuery(HashMap<String, String> params, String secret, String separator) {
        return md5((new StringBuffer()).append(this.buildQueryString(params, separator)).toString() + secret);
    }

    /**
     * Decodes link geometry into points in 1e-5 degree units. The data must start with one of
     * three marker bytes and end with the delimiter byte. The body after the marker is split at
     * each delimiter, and each part decodes to an independent polyline that starts from (0,0).
     * Deltas are summed twice: each pair adjusts a running step, and the step moves the point. For
     * example, deltas [2,3,1,1] give steps (2,3) and (3,4), and so points (2,3) and (5,7). Points
     * from every part go into one list. Any part that fails to decode or is empty makes the whole
     * result null.
     */
    private ArrayList<Point> decodeGeometry(ByteStringMicro geo) {
        if (geo != null && geo.size() > 0) {
            byte first = geo.byteAt(0);
            if ((first == 46 || first == 45 || first == 42) && geo.byteAt(geo.size() - 1) == 59) {
                ArrayList<ByteStringMicro> parts = this.splitBytes(geo, 1, (byte)59);
                if (parts != null && parts.size() > 0) {
                    ArrayList<Point> points = new ArrayList<>();
                    Point point = null;

                    for(int i = 0; i < parts.size(); ++i) {
                        if (parts.get(i) != null) {
                            ArrayList<Integer> deltas = this.decodeDeltas(parts.get(i).toByteArray());
                            if (deltas == null) {
                                return null;
                            }

                            if (deltas.size() <= 0) {
                                return null;
                            }

                            point = new Point();
                            int dx = 0;
                            int dy = 0;

                            // Consumes deltas in x,y pairs. With an odd count, the final unpaired
                            // value is ignored.
                            for(int j = 0; j < deltas.size() / 2; ++j) {
                                dx += deltas.get(j * 2);
                                dy += deltas.get(j * 2 + 1);
                                point.x += dx;
                                point.y += dy;
                                // Adds a copy, because point keeps being mutated by the following
                                // pairs.
                                points.add(new Point(point));
                            }
                        }
                    }

                    return points;
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Splits data from index start at each delimiter byte. An empty run between two delimiters
     * yields a null entry. The inner scan stops only at a delimiter, so it relies on one appearing
     * at or after every position. decodeGeometry guarantees this by checking that the last byte is
     * the delimiter.
     */
    private ArrayList<ByteStringMicro> splitBytes(ByteStringMicro data, int start, byte delimiter) {
        if (data != null && data.size() > 0) {
            if (start < 0) {
                return null;
            } else {
                ArrayList<ByteStringMicro> parts = new ArrayList<>();

                for(int pos = start; pos < data.size(); ++pos) {
                    int end;
                    for(end = pos; data.byteAt(end) != delimiter; ++end) {
                        ;
                    }

                    if (end > pos) {
                        byte [] chunk = new byte[end - pos];
                        data.copyTo(chunk, pos, 0, end - pos);
                        parts.add(ByteStringMicro.copyFrom(chunk));
                    } else {
                        parts.add((ByteStringMicro)null);
                    }

                    // Moves to the delimiter. The loop increment then steps past it to the next
                    // part.
                    pos = end;
                }

                return parts;
            }
        } else {
            return null;
        }
    }

     /**
      * Turns one route segment into the set of cells to load. It samples the start, the end, and a
      * point every 100 m along the bearing from the start. For each sample it takes its cell plus
      * the 8 cells offset by vgLimit/1e5 degrees in each direction. Keys deduplicate overlapping
      * cells. For example, a 250 m segment yields samples at 0, 100, 200 and 250 m, so up to 36
      * cells before deduplication. It returns null for a null endpoint or a zero distance.
      */
     private HashMap<String, GridInfo> buildGridInfos(Location lastLoc, Location currentLoc) {
        if (lastLoc != null && currentLoc != null) {
            float distance = 0.0f;
    
            try {
                distance = lastLoc.distanceTo(currentLoc);   // 单位:米
            } catch (Exception e) {
                distance = 0.0f;
            }
            // A failed distanceTo also ends up here, because its distance was set to 0.
            if (distance <= 1.0E-6) {
                return null;
            } else {
                ArrayList<LatLng> locList = null;
                try {
                    locList = new ArrayList<>();
                    LatLng cur = new LatLng(lastLoc.getLatitude(), lastLoc.getLongitude());
                    LatLng dst = new LatLng(currentLoc.getLatitude(), currentLoc.getLongitude());
                    locList.add(cur);
                    locList.add(dst);
                    double angle = IndoorGeo.getBearing(cur.lat, cur.lng, dst.lat, dst.lng);
                    double [] destination;
                    if (distance > 100.0) {
                        // (int)(distance/100) intermediate points. A segment of exactly 100 m or
                        // less adds none, because of the strict > 100 test.
                        for(int i = 1; i <= (int)(distance / 100.0); ++i) {
                            destination = IndoorGeo.getDestinationPoint(cur.lat, cur.lng, i * 100, angle);
                            // 经纬度
                            LatLng point = new LatLng(destination[0], destination[1]);
                            locList.add(point);
                        }
                    }
                } catch (Exception e) {
                    // keep the points gathered so far
                }

                HashMap<String, GridInfo> map = null;
                if (locList != null) {
                    for(LatLng latlng : locList) {
                        GridInfo grid = new GridInfo(latlng.lat, latlng.lng);
                        if (map == null) {
                            map = new HashMap<>();
                        }
                        
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat - VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng - VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat - VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng + VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat - VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat, latlng.lng - VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat, latlng.lng + VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat + VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng - VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat + VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng + VdrConfigManager.getInstance().vgLimit / 100000.0);
                        map.put(grid.getKey(), grid);
                        grid = new GridInfo(latlng.lat + VdrConfigManager.getInstance().vgLimit / 100000.0, latlng.lng);
                        map.put(grid.getKey(), grid);
                    }
                }

                return map;
            }
        } else {
            return null;
        }
    }

    /**
     * Sends each link record to the native library with the current time. It does nothing unless
     * count matches the array length and the library is loaded, and any Throwable from the native
     * call is swallowed.
     */
    private void pushRoadData(int count, String [] roadData) {
        if (count > 0 && roadData != null && count == roadData.length) {
            if (!IndoorJni.loaded) { return; }
            try {
                System.currentTimeMillis();
                for(int i = 0; i < roadData.length; ++i) {
                    IndoorJni.setVdrRoadData(roadData[i], System.currentTimeMillis());
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Requests one cell's road data. The server query asks for a square of side vgLimit from the
     * cell's base point. The sign is computed over the sorted, URL-encoded params, but the URL
     * itself is built from raw values in HashMap iteration order. The download runs on a new
     * thread, so this method returns immediately.
     */
    private void fetchGridData(final GridInfo grid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", "guideinfonavi");
        params.put("subtype", "1");
        params.put("version", "3");
        params.put("rp_format", "pb");
        params.put("output", "pbrpc");
        params.put("infotype", "1");
        params.put("base_point", grid.getLng() + "," + grid.getLat());
        params.put("lon_len", ((VdrConfigManager.getInstance()).vgLimit) + "");
        params.put("lat_len", ((VdrConfigManager.getInstance()).vgLimit) + "");
        params.put("level", "7");
        params.put("cuid", LocationConfig.getInstance().getCuid() + "");
        params.put("sv", "10.7.0");
        params.put("navi_be", "1");
        // Added last, so that the signature covers every other parameter but not itself.
        params.put("sign", this.signQuery(params, "YOUR_SIGN_SECRET", "&"));
        StringBuilder query = new StringBuilder();
        Iterator<String> iter = params.keySet().iterator();

        for(int index = 0; iter.hasNext(); ++index) {
            String key = iter.next();
            if (index > 0) {
                query.append("&");
            }

            query.append(String.format("%s=%s", key, params.get(key)));
        }
        // The server base comes from a system property, with a fallback default.
        final String url = System.getProperty(HttpTask.SERVER_PROPERTY, "http://127.0.0.1:8090") + "/phpui2/?" + query.toString();

        // The worker parses and pushes the data itself, then posts message 2 so that the raw bytes
        // are cached on the Handler's thread. Whatever the outcome, it posts message 3 to continue
        // the fetch chain.
        new Thread() {
            public void run() {
                boolean success = true;
                HttpURLConnection connection = null;
                InputStream input = null;
                ByteArrayOutputStream byteArrOutputStream = null;

                byte[] data;
                try {
                    try {
                        connection = (HttpURLConnection)(new URL(url)).openConnection();
                        connection.setRequestMethod("GET");
                        connection.setDoInput(true);
                        connection.setDoOutput(true);
                        connection.setUseCaches(false);
                        connection.setConnectTimeout(LogTags.httpTimeout);
                        connection.setReadTimeout(LogTags.httpTimeout);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                        connection.setRequestProperty("Accept-Charset", "UTF-8");
                        connection.setRequestProperty("Accept-Encoding", "gzip");
                        // A non-200 status counts as a failure, so the cell stays pending and will
                        // be requested again.
                        if (connection.getResponseCode() != 200) {
                            connection.disconnect();
                            success = false;
                        } else {
                            input = connection.getInputStream();
                            // Unwraps the body only when the server reports gzip encoding, since
                            // it is requested via Accept-Encoding.
                            if (connection.getContentEncoding() != null && connection.getContentEncoding().contains("gzip")) {
                                input = new GZIPInputStream(new BufferedInputStream(input));
                            }
                            byteArrOutputStream = new ByteArrayOutputStream();

                            int read;
                            byte[] buffer = new byte[1024];
                            while((read = input.read(buffer)) != -1) {
                                byteArrOutputStream.write(buffer, 0, read);
                            }
                            input.close();
                            byteArrOutputStream.close();
                            data = byteArrOutputStream.toByteArray();

                            // Road data reaches the native library before caching, so a cache-save
                            // failure does not lose it.
                            RoadDataLoader.this.parseResponse(data);
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("data", data);
                            bundle.putParcelable("grid", grid);
                            if (RoadDataLoader.this.handler != null) {
                                Message message = RoadDataLoader.this.handler.obtainMessage(2);
                                message.setData(bundle);
                                message.sendToTarget();
                            }
                        }
                    } catch (Exception e) {
                        success = false;
                    }
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (byteArrOutputStream != null) {
                        try {
                            byteArrOutputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Only a success removes the cell from pending. A failed cell is retried by a
                // later message 3.
                if (success) {
                    ConcurrentHashMap<String, GridInfo> pending = RoadDataLoader.this.pendingGrids;
                    if (pending != null && !pending.isEmpty()) {
                        if (pending.containsKey(grid.getKey())) {
                            pending.remove(grid.getKey());
                        }
                    }
                    RoadDataLoader.this.failCount = 0;
                } else {
                    ++RoadDataLoader.this.failCount;
                }

                // Throttles retries after more than 5 consecutive failures by waiting 300 ms
                // before requesting the next fetch.
                if (RoadDataLoader.this.failCount > 5) {
                    try {
                        Thread.sleep(300L);
                    } catch (Exception e) {
                    }
                }

                // The Handler is read into a local because stop can null the field concurrently.
                // After stop, the chain ends here.
                Handler currentHandler = RoadDataLoader.this.handler;
                if (currentHandler != null) {
                    currentHandler.sendEmptyMessage(3);
                }
            }
        }.start();
    }

    /**
     * Unpacks a response. The first 4 bytes are a big-endian length of the RepHead, followed by
     * the messages it describes. Message offsets are relative to the end of that head. Message 0
     * is a Result and message 1 a NaviContent whose out bytes hold a LinkAttrArray. Each link
     * becomes a GridRecord string, and the strings are pushed to the native library. Responses
     * under 32 bytes, or with bad lengths or offsets, are dropped silently.
     */
    private void parseResponse(byte[] response) {
        if (response != null && response.length >= 32) {
            // 4-byte big-endian length of the RepHead, followed by the messages it describes
            int headLength = (response[0] & 255) << 24 | (response[1] & 255) << 16 | (response[2] & 255) << 8 | (response[3] & 255);
            if (headLength > 0 && headLength <= response.length - 4) {
                byte [] headBytes = new byte[headLength];
                System.arraycopy(response, 4, headBytes, 0, headLength);

                try {
                    RepHead head = RepHead.parseFrom(headBytes);
                    // At least two message heads are required, one for the Result and one for the
                    // content.
                    if (head == null || head.getMessageHeadCount() < 2) {
                        return;
                    }

                    RepHead.MessageHead resultHead = head.getMessageHead(0);
                    if (resultHead == null || resultHead.getLength() <= 0) {
                        return;
                    }

                    // Checks the slice before copying, so that a bad offset returns instead of
                    // throwing from arraycopy.
                    if (!this.isInRange(response.length, headLength + 4, resultHead.getOffset(), resultHead.getLength())) {
                        return;
                    }

                    byte [] resultBytes = new byte[resultHead.getLength()];
                    System.arraycopy(response, resultHead.getOffset() + headLength + 4, resultBytes, 0, resultHead.getLength());
                    Result result = Result.parseFrom(resultBytes);
                    // Continues only when the Result has its error field set, and returns
                    // otherwise.
                    if (result == null || !result.hasError()) {
                        return;
                    }

                    RepHead.MessageHead contentHead = head.getMessageHead(1);
                    if (contentHead == null || contentHead.getLength() <= 0) {
                        return;
                    }

                    if (!this.isInRange(response.length, headLength + 4, contentHead.getOffset(), contentHead.getLength())) {
                        return;
                    }

                    byte [] contentBytes = new byte[contentHead.getLength()];
                    System.arraycopy(response, contentHead.getOffset() + headLength + 4, contentBytes, 0, contentHead.getLength());
                    NaviContent content = NaviContent.parseFrom(contentBytes);
                    if (content == null) {
                        return;
                    }

                    LinkAttrArray linkAttrArray = LinkAttrArray.parseFrom(content.getOut().toByteArray());
                    if (linkAttrArray == null) {
                        return;
                    }

                    List<LinkAttrt> linkAttrs = linkAttrArray.getLinkAttrsList();
                    int linkCount = linkAttrArray.getLinkAttrsCount();
                    if (linkCount > 0) {
                        if (linkAttrs == null) {
                            return;
                        }

                        String [] roadData = new String[linkCount];

                        for(int i = 0; i < linkCount; ++i) {
                            // The raw link string is wrapped as a non-route GridRecord.
                            // startLoading marks its route record with true.
                            roadData[i] = this.linkAttrToString(linkAttrs.get(i));
                            roadData[i] = (new GridRecord(roadData[i], false)).toRecordString();
                        }

                        this.pushRoadData(linkCount, roadData);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * True when [base+offset, base+offset+length) fits in total. The sum is done in long so that
     * large ints cannot wrap around. For example, total 100, base 20, offset 50 and length 30
     * gives 100 <= 100, which is true.
     */
    private boolean isInRange(int total, int base, int offset, int length) {
        return offset >= 0 && length >= 0 && (long) base + offset + length <= total;
    }

    // Decodes signed deltas stored as 5-bit groups, each offset by 63
    private ArrayList<Integer> decodeDeltas(byte [] encoded) {
        // Each value is a run of bytes. Every byte minus 63 gives a chunk whose low 5 bits are
        // data, least-significant group first, and whose bit 32 means more bytes follow. The
        // lowest bit of the assembled value selects the sign branch. For example, the byte 65
        // gives chunk 2 and value 1, and the byte 64 gives chunk 1 and value -1.
        int length = encoded.length;
        int pos = 0;
        ArrayList<Integer> values = new ArrayList<>();

        while(pos < length) {
            int value = 0;
            int shift = 0;

            int chunk;
            do {
                // A continuation flag on the last byte means a truncated value, so the whole
                // decode fails.
                if (pos >= length) {
                    return null;
                }

                chunk = encoded[pos++] - 63;
                // Chunks above 63 are rejected, so the whole decode fails.
                if (chunk > 63) {
                    return null;
                }

                value |= (chunk & 31) << shift;
                shift += 5;
            } while((chunk & 32) != 0);

            value = (value & 1) != 0 ? ~(value >> 1) | Integer.MIN_VALUE : value >> 1;
            values.add(value);
        }

        return values;
    }

    /**
     * Extends loading as the position moves, but only after the first queue has drained and while
     * nothing is pending. When the position falls in a different cell from the last recorded one,
     * its 3x3 block of cells is considered, and any cell not already queued becomes pending. All
     * nine cells are recorded in loadedGrids. Message 1 is posted only if a new cell was added, so
     * that the cache is tried before the network.
     */
    public void updateLocation(double lat, double lng) {
        if (this.ready) {
            if (this.pendingGrids == null || this.pendingGrids.isEmpty()) {
                if (this.loadedGrids == null) {
                    this.loadedGrids = new ConcurrentHashMap<>();
                }

                GridInfo lastGrid = new GridInfo(this.lastLat, this.lastLng);
                GridInfo currentGrid = new GridInfo(lat, lng);
                if (this.pendingGrids == null) {
                    this.pendingGrids = new ConcurrentHashMap<>();
                }

                boolean added = false;
                // Same cell as last time means nothing to do. lastLat and lastLng are updated only
                // on a cell change.
                if (!lastGrid.getKey().equals(currentGrid.getKey())) {
                    ArrayList neighbors = new ArrayList(9);
                    neighbors.add(currentGrid);
                    neighbors.add(new GridInfo(lat - (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng - (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    neighbors.add(new GridInfo(lat, lng - (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    neighbors.add(new GridInfo(lat + (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng - (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    neighbors.add(new GridInfo(lat - (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng));
                    neighbors.add(new GridInfo(lat + (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng));
                    neighbors.add(new GridInfo(lat - (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng + (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    neighbors.add(new GridInfo(lat, lng + (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    neighbors.add(new GridInfo(lat + (VdrConfigManager.getInstance()).vgLimit / 100000.0, lng + (VdrConfigManager.getInstance()).vgLimit / 100000.0));
                    Iterator iterator = neighbors.iterator();

                    while(iterator.hasNext()) {
                        GridInfo grid = (GridInfo)iterator.next();
                        if (!this.loadedGrids.containsKey(grid.getKey())) {
                            this.pendingGrids.put(grid.getKey(), grid);
                            added = true;
                        }

                        this.loadedGrids.put(grid.getKey(), grid);
                    }

                    this.lastLat = lat;
                    this.lastLng = lng;
                }

                if (this.handler != null && !this.pendingGrids.isEmpty() && added) {
                    this.handler.sendEmptyMessage(1);
                }

            }
        }
    }

    /**
     * Starts a load for a route given as consecutive locations. It deletes expired cache entries,
     * queues the cells for every consecutive pair (a list with fewer than two entries queues none)
     * and, in nav mode 1, pushes a simplified whole-route record first. It then starts the Handler
     * loop with message 1. The callback is invoked each time the pending queue drains, and it must
     * be non-null.
     */
    public void startLoading(ArrayList<Location> lonlatList, final LoadCallback callback) {
        this.running = true;
        this.listener = callback;
        VdrGridCache.getInstance().deleteExpired();
        this.ready = false;

        for (int i = 0; i <= lonlatList.size() - 2; ++i) {
            HashMap<String, GridInfo> grids = this.buildGridInfos(lonlatList.get(i), lonlatList.get(i + 1));
            if (grids != null) {
                if (this.pendingGrids == null) {
                    this.pendingGrids = new ConcurrentHashMap<>();
                }

                if (this.loadedGrids == null) {
                    this.loadedGrids = new ConcurrentHashMap<>();
                }

                Iterator<String> it = grids.keySet().iterator();

                while(it.hasNext()) {
                    String key = it.next();
                    this.pendingGrids.put(key, grids.get(key));
                    this.loadedGrids.put(key, grids.get(key));
                }
            }
        }

        // In nav mode 1, a route record built with parameter 10.0 is sent to the native library
        // directly, ahead of any grid data, and flagged true in its GridRecord.
        if (VdrController.navMode == 1) {
            String roadData = VdrSimpleManager.buildRoadData(lonlatList, 10.0);
            if (roadData != null) {
                GridRecord tag = new GridRecord(roadData, true);
                if (IndoorJni.loaded) {
                    try {
                        IndoorJni.setVdrRoadData(tag.toRecordString(), System.currentTimeMillis());
                    } catch (Throwable e) {
                    }
                }
            }
        }

        // The Handler is created once per start/stop cycle. The no-argument constructor binds it
        // to the calling thread's Looper, so that thread must have one.
        if (this.handler == null) {
            this.handler = new Handler() {
                public void handleMessage(Message msg) {
                    GridInfo grid;
                    switch(msg.what) {
                    // Message 1 serves every pending cell found in the cache, parsing each one and
                    // removing it. Removing entries while iterating is allowed on a
                    // ConcurrentHashMap. Cells that are still missing start the network chain via
                    // message 3.
                    case 1:
                        if (RoadDataLoader.this.pendingGrids != null && !RoadDataLoader.this.pendingGrids.isEmpty()) {
                            Iterator iterator = RoadDataLoader.this.pendingGrids.keySet().iterator();

                            while(iterator.hasNext()) {
                                String key = (String)iterator.next();
                                GridInfo pendingGrid = RoadDataLoader.this.pendingGrids.get(key);
                                byte[] cached = VdrGridCache.getInstance().loadGrid(pendingGrid, true);
                                if (cached != null) {
                                    RoadDataLoader.this.parseResponse(cached);
                                    RoadDataLoader.this.pendingGrids.remove(pendingGrid.getKey());
                                }
                            }

                            if (!RoadDataLoader.this.pendingGrids.isEmpty()) {
                                RoadDataLoader.this.handler.sendEmptyMessage(3);
                            }
                        }

                        // Finishing from the cache alone reports success and enables
                        // updateLocation.
                        if (RoadDataLoader.this.pendingGrids != null && RoadDataLoader.this.pendingGrids.isEmpty()) {
                            RoadDataLoader.this.listener.onLoaded(true, "load roaddata from db finished!");
                            RoadDataLoader.this.ready = true;
                        }
                        break;
                    // Message 2 stores a downloaded body in the cache on the Handler's thread. The
                    // worker thread has already parsed it.
                    case 2:
                        Bundle bundle = msg.getData();
                        byte[] data = bundle.getByteArray("data");
                        grid = bundle.getParcelable("grid");
                        VdrGridCache.getInstance().saveGrid(grid, data, true);
                        break;
                    // Message 3 fetches just one pending cell. The worker posts message 3 again
                    // when it finishes, so downloads run one at a time until pending is empty.
                    case 3:
                        if (RoadDataLoader.this.pendingGrids != null && !RoadDataLoader.this.pendingGrids.isEmpty()) {
                            Object[] keys = RoadDataLoader.this.pendingGrids.keySet().toArray();
                            grid = RoadDataLoader.this.pendingGrids.get(keys[0]);
                            RoadDataLoader.this.fetchGridData(grid);
                        }

                        // Reached with an empty map only when a worker's final message 3 finds
                        // nothing left, because the fetch above is asynchronous.
                        if (RoadDataLoader.this.pendingGrids != null && RoadDataLoader.this.pendingGrids.isEmpty()) {
                            RoadDataLoader.this.listener.onLoaded(true, "load netdata finished!");
                            RoadDataLoader.this.ready = true;
                        }
                    }

                }
            };
        }

        if (this.handler != null) {
            this.handler.sendEmptyMessage(1);
        }

    }

    /**
     * Ends loading. It clears and drops both maps and removes queued Handler messages. Nulling the
     * Handler ends any running fetch chain, since workers check for null before posting. It has no
     * effect unless startLoading ran first.
     */
    public void stop() {
        if (this.running) {
            this.running = false;
            if (this.pendingGrids != null) {
                this.pendingGrids.clear();
                this.pendingGrids = null;
            }

            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages((Object)null);
                this.handler = null;
            }

            if (this.loadedGrids != null) {
                this.loadedGrids.clear();
                this.loadedGrids = null;
            }

        }
    }

    /**
     * Called on the Handler's thread whenever the pending queue drains, with success true and a
     * message saying whether the data came from the cache or the network.
     */
    public interface LoadCallback {
        void onLoaded(boolean success, String message);
    }

    /**
     * A plain latitude/longitude pair in degrees, used to collect sample points along a segment.
     */
    private class LatLng {
        public double lat;
        public double lng;

        public LatLng(double lat, double lng) {
            this.lat = lat;
            this.lng = lng;
        }
    }
}
