// Stand-in for the native search engine (JNI), which would send the request to the map search servers.
// It answers from a small POI table shipped here (PoiTable): keyword searches match the word against
// name, tag and address and are ordered by distance from the request's point; details, suggestions and
// reverse geocoding are answered from the same table. Answers arrive as engine messages through
// MessageProxy (2008 for protobuf data, 2000 for JSON), like the engine's: from the engine's own thread after
// a round trip, never within request(), as a caller stores the id request() returns before the answer comes.
package com.baidu.platform.comjni.map.searchengine;

import com.baidu.entity.pb.Inf;
import com.baidu.entity.pb.PoiResult;
import com.baidu.entity.pb.ReverseGeocoding;
import com.baidu.entity.pb.SusvrResponse;
import com.baidu.platform.comapi.exception.InvalidComException;
import com.baidu.platform.comjni.engine.MessageProxy;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NASearchEngine {
    public static final int MSG_JSON = 2000;
    public static final int MSG_PB = 2008;
    /** Error codes as the search pages read them: no result, unsupported request. */
    public static final int ERR_NO_RESULT = 11;
    public static final int ERR_UNSUPPORTED = 404;

    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    /** The search server's round trip: an off-main caller stores its request after the main thread sent it. */
    private static final long ROUND_TRIP_MS = 50;
    private static final ScheduledExecutorService SERVER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "search-engine");
        t.setDaemon(true);
        return t;
    });
    private final Map<Integer, byte[]> byteResults = new ConcurrentHashMap<>();
    private final Map<Integer, String> jsonResults = new ConcurrentHashMap<>();
    private String config = "";
    private String offlinePath = "";

    public boolean init(String json) {
        config = json == null ? "" : json;
        return true;
    }

    public void updateOfflineSearchPath(String path) {
        offlinePath = path == null ? "" : path;
    }

    public void requestData(byte[] data) {
    }

    public boolean cancelRequest(int requestId) {
        byteResults.remove(requestId);
        jsonResults.remove(requestId);
        return true;
    }

    public byte[] getByteArrayResult(int requestId) throws InvalidComException {
        return byteResults.get(requestId);
    }

    public String getJsonResult(int requestId) {
        String json = jsonResults.get(requestId);
        return json == null ? "" : json;
    }

    /** Takes the request text; returns its id (negative for offline searches) and answers later. */
    public int request(String json) throws InvalidComException {
        JSONObject req;
        try {
            req = new JSONObject(json);
        } catch (JSONException e) {
            throw new InvalidComException("bad request: " + e.getMessage());
        }
        int id = NEXT_ID.getAndIncrement();
        if (req.optBoolean("offline_search")) {
            id = -id;
        }
        JSONObject q = req.optJSONObject("uri_param");
        if (q == null) {
            q = new JSONObject();
        }
        int resultType = req.optInt("result_type");
        boolean pb = "pb".equals(req.optString("data_format"));
        String qt = q.optString("qt");
        List<MessageMicro> answer = new ArrayList<>();
        int error = 0;
        switch (qt) {
            case "s":
            case "con":
            case "bd":
            case "bd2":
            case "set":
            case "wplaceapi": {
                PoiResult r = PoiTable.search(word(q, "wd"), q.optString("c"), point(q), q.optInt("pn"),
                        q.has("rn") ? q.optInt("rn") : 10);
                if (r.getContentsCount() == 0) {
                    error = ERR_NO_RESULT;
                } else {
                    answer.add(r);
                }
                break;
            }
            case "inf":
            case "infp": {
                Inf inf = PoiTable.detail(q.optString("uid"));
                if (inf == null) {
                    error = ERR_NO_RESULT;
                } else {
                    answer.add(inf);
                }
                break;
            }
            case "sug":
                answer.add(PoiTable.suggest(word(q, "wd"), point(q)));
                break;
            case "rgc": {
                ReverseGeocoding rg = PoiTable.reverse(point(q));
                if (rg == null) {
                    error = ERR_NO_RESULT;
                } else {
                    answer.add(rg);
                }
                break;
            }
            case "cars": {
                com.baidu.entity.pb.Cars cars = CarRoutePlanner.plan(q.optString("sn"), q.optString("en"), point(q));
                if (cars == null) {
                    error = ERR_NO_RESULT;
                } else {
                    answer.add(cars);
                }
                break;
            }
            default:
                error = ERR_UNSUPPORTED;
        }
        if (resultType == 0) {
            resultType = defaultResultType(qt);
        }
        if (error == 0) {
            if (pb) {
                byteResults.put(id, pack(answer));
            } else {
                jsonResults.put(id, toJson(resultType, answer));
            }
        }
        final int what = pb ? MSG_PB : MSG_JSON;
        final int type = resultType;
        final int code = error;
        final Integer requestId = id;
        SERVER.schedule(() -> MessageProxy.dispatchMessage(what, type, code, requestId), ROUND_TRIP_MS,
                TimeUnit.MILLISECONDS);
        return id;
    }

    /** The result type of a request that names none, by its query type. */
    private static int defaultResultType(String qt) {
        switch (qt) {
            case "s":
                return 11;
            case "infp":
            case "inf":
                return 6;
            case "sug":
                return 506;
            case "rgc":
                return 932;
            case "cars":
                return 801;
            default:
                return 0;
        }
    }

    private static String word(JSONObject q, String key) {
        String w = q.optString(key);
        try {
            return URLDecoder.decode(w, "UTF-8");
        } catch (Exception e) {
            return w;
        }
    }

    /** The request's point: "loc" "(x,y)", else the center of the bound "b" "(l,b;r,t)", else null. */
    static double[] point(JSONObject q) {
        String loc = q.optString("loc");
        double[] p = parsePair(loc);
        if (p != null) {
            return p;
        }
        String b = q.optString("b").replace("(", "").replace(")", "");
        String[] corners = b.split(";");
        if (corners.length == 2) {
            double[] lb = parsePair(corners[0]);
            double[] rt = parsePair(corners[1]);
            if (lb != null && rt != null) {
                return new double[]{(lb[0] + rt[0]) / 2, (lb[1] + rt[1]) / 2};
            }
        }
        return null;
    }

    private static double[] parsePair(String s) {
        if (s == null) {
            return null;
        }
        String[] xy = s.replace("(", "").replace(")", "").split(",");
        if (xy.length != 2) {
            return null;
        }
        try {
            return new double[]{Double.parseDouble(xy[0].trim()), Double.parseDouble(xy[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The engine's result buffer: per message its simple class name and its bytes, each length-prefixed. */
    public static byte[] pack(List<MessageMicro> messages) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStreamMicro out = CodedOutputStreamMicro.newInstance(bytes);
            for (MessageMicro m : messages) {
                byte[] body = m.toByteArray();
                out.writeStringNoTag(m.getClass().getSimpleName());
                out.writeRawVarint32(body.length);
                out.writeRawBytes(body);
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static String toJson(int resultType, List<MessageMicro> answer) {
        try {
            JSONObject o = new JSONObject().put("result_type", resultType);
            if (!answer.isEmpty() && answer.get(0) instanceof SusvrResponse) {
                SusvrResponse s = (SusvrResponse) answer.get(0);
                org.json.JSONArray a = new org.json.JSONArray();
                for (SusvrResponse.PoiElement e : s.getPoiArrayList()) {
                    a.put(e.getPoiName());
                }
                o.put("s", a);
            }
            return o.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
