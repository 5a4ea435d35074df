package com.baidu.navi.teamtrip.network;

import com.baidu.entity.pb.Result;
import com.baidu.galdera.util.Md5Util;
import com.baidu.intercom.ImConfig;
import com.baidu.naviauto.retrofit.entity.CommonResponse;
import com.baidu.naviauto.retrofit.entity.GroupInfo;
import com.baidu.naviauto.retrofit.entity.MyGroupList;
import com.baidu.naviauto.retrofit.entity.TalkState;
import com.baidu.naviauto.retrofit.entity.User;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the team trip / intercom (location share) server: a small HTTP server on this
 * machine that keeps teams in memory and answers in the pb reply form ConverterFactoryProvider
 * reads (named entries: Result, then the payload or a CommonResponse; IntercomResult + TalkState
 * for the talk state). The app reaches it through the setting "galdera.server.host"
 * ({@link #start()} sets it). It starts with nobody signed in: a test's own call (addUser) signs in
 * a user by the sign-in token (bduss); a request with any other bduss, or none, is refused with
 * error 2 (user verify failed), as the service does for a signed-out user. It also answers the
 * intercom group service's user token request (JSON), checking the request's sign.
 */
public final class TeamTripServerStandIn {

    private static final class Team {
        String id;
        String code;
        String name;
        String creator;
        String holder = "";
        final Map<String, User> members = new LinkedHashMap<>();
    }

    private final HttpServer server;
    private final Map<String, Team> teams = new HashMap<>();
    private final Set<String> signedIn = new HashSet<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int next = 1;

    private TeamTripServerStandIn(HttpServer server) {
        this.server = server;
    }

    public static TeamTripServerStandIn start() throws IOException {
        HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        TeamTripServerStandIn standIn = new TeamTripServerStandIn(s);
        s.createContext("/", standIn::handle);
        s.start();
        System.setProperty("galdera.server.host", "http://127.0.0.1:" + s.getAddress().getPort());
        return standIn;
    }

    /** Signs in the user whose sign-in token is this bduss. */
    public synchronized void addUser(String bduss) {
        signedIn.add(bduss);
    }

    public void stop() {
        System.clearProperty("galdera.server.host");
        server.stop(0);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
        if (path.endsWith("/user/getUserToken")) {
            send(ex, userToken(raw).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> p = parse(raw);
        String op = path.substring(path.lastIndexOf('/', path.lastIndexOf('/') - 1) + 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        CodedOutputStreamMicro w = CodedOutputStreamMicro.newInstance(out);
        String bduss = p.get("bduss");
        int type = typeOf(op);
        if (type == 0) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        if (!signedIn.contains(bduss)) {
            entry(w, "Result", new Result().setType(type).setError(2));
        } else {
            answer(w, op, type, "u" + Integer.toHexString(bduss.hashCode()), p);
        }
        w.flush();
        send(ex, out.toByteArray());
    }

    private static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The intercom group service's user token: the signed params must carry the app key and a sign
     * rebuilt from the app's secret, the timestamp and the nonce; otherwise authentication fails
     * (100004). The token is derived from the user and the timestamp of its first request, and is
     * the same on every later request (the app asks for one that lasts a year).
     */
    private String userToken(String json) {
        try {
            JSONObject req = new JSONObject(json);
            JSONObject signed = req.getJSONObject("params");
            String userId = req.getString("userID");
            String ts = signed.get("timestamp").toString();
            String sign = Md5Util.toMd5(ImConfig.SECRET_KEY + ts + signed.getString("nonce"));
            boolean ok = ImConfig.APP_KEY.equals(signed.optString("appKey"))
                    && sign.equals(signed.optString("sign"));
            JSONObject status = new JSONObject().put("errorCode", ok ? 0 : 100004);
            JSONObject res = new JSONObject().put("status", status).put("userID", userId);
            if (ok) {
                res.put("token", tokens.computeIfAbsent(userId, u -> Md5Util.toMd5(u + ts)));
            }
            return res.toString();
        } catch (JSONException e) {
            return "{\"status\":{\"errorCode\":100003}}";
        }
    }

    private void answer(CodedOutputStreamMicro w, String op, int type, String user,
            Map<String, String> p) throws IOException {
        Team team = teams.get(p.get("group_id"));
        if (team == null && p.get("group_code") != null) {
            for (Team t : teams.values()) {
                if (t.code.equals(p.get("group_code"))) {
                    team = t;
                }
            }
        }
        int error = 0;
        switch (op) {
            case "group/create":
                team = new Team();
                team.id = String.valueOf(next++);
                team.code = String.format("%06d", Math.abs((team.id + user).hashCode()) % 1000000);
                team.name = p.getOrDefault("group_name", "");
                team.creator = user;
                teams.put(team.id, team);
                join(team, user, p);
                break;
            case "group/enter":
                if (team == null) {
                    error = 2105;
                } else if (team.members.containsKey(user)) {
                    error = 2106;
                } else {
                    join(team, user, p);
                }
                break;
            case "group/quit":
            case "group/delete":
                if (team == null) {
                    error = 2103;
                } else if (op.equals("group/delete") && !team.creator.equals(user)) {
                    error = 2107;
                } else if (op.equals("group/delete")) {
                    teams.remove(team.id);
                } else {
                    team.members.remove(user);
                }
                break;
            case "group/grabmic":
            case "group/stoptalk":
                if (team == null) {
                    error = 2103;
                } else if (op.equals("group/stoptalk")) {
                    team.holder = team.holder.equals(user) ? "" : team.holder;
                } else if (team.holder.isEmpty()) {
                    team.holder = user;
                }
                break;
            default:
                error = team == null && !op.equals("user/getmygroups") ? 2103 : 0;
                break;
        }
        boolean talk = op.startsWith("group/grabmic") || op.startsWith("group/stoptalk");
        if (!talk) {
            entry(w, "Result", new Result().setType(type).setError(error));
            if (error != 0) {
                entry(w, "CommonResponse", new CommonResponse().setMsg("error " + error));
            } else if (op.equals("user/getmygroups")) {
                MyGroupList list = new MyGroupList();
                for (Team t : teams.values()) {
                    if (t.creator.equals(user)) {
                        list.addCreatedGroups(info(t, user));
                    } else if (t.members.containsKey(user)) {
                        list.addJoinedGroups(info(t, user));
                    }
                }
                entry(w, "MyGroupList", list);
            } else if (team != null && teams.containsKey(team.id) && team.members.containsKey(user)) {
                entry(w, "GroupInfo", info(team, user));
            }
        }
        if (team != null && error == 0) {
            entry(w, "IntercomResult", new Result().setType(type).setError(0));
            entry(w, "TalkState", new TalkState().setGroupId(team.id).setHolder(team.holder)
                    .setStatus(team.holder.isEmpty() ? "0" : "1"));
        } else if (talk) {
            entry(w, "IntercomResult", new Result().setType(type).setError(error));
        }
    }

    private static void join(Team team, String user, Map<String, String> p) {
        team.members.put(user, new User().setUserId(user)
                .setNickname(p.getOrDefault("nickname", user))
                .setLocation(p.getOrDefault("location", "")));
    }

    private static GroupInfo info(Team t, String user) {
        GroupInfo g = new GroupInfo().setGroupId(t.id).setGroupCode(t.code).setGroupName(t.name)
                .setGroupCreator(t.creator).setIsGroupCreator(t.creator.equals(user) ? "1" : "0")
                .setGroupMembersCnt(String.valueOf(t.members.size()));
        for (User u : t.members.values()) {
            g.addGroupMembers(u);
        }
        return g;
    }

    /** The service's result types, as the location-share screens read them. */
    private static int typeOf(String op) {
        switch (op) {
            case "group/create": return 2000;
            case "group/getinfo": return 2001;
            case "group/enter": return 2002;
            case "group/kickmembers": return 2003;
            case "group/updateinfo": return 2004;
            case "group/setnickname": return 2005;
            case "group/delete": return 2006;
            case "group/quit": return 2007;
            case "user/getmygroups": return 3000;
            case "user/changedevice": return 3002;
            case "user/uploc": return 3003;
            case "group/grabmic": return 4000;
            case "group/stoptalk": return 4001;
            default: return 0;
        }
    }

    private static void entry(CodedOutputStreamMicro w, String name, MessageMicro m) throws IOException {
        w.writeStringNoTag(name);
        byte[] b = m.toByteArray();
        w.writeRawVarint32(b.length);
        w.writeRawBytes(b);
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> m = new HashMap<>();
        for (String kv : form.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) {
                m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return m;
    }
}
