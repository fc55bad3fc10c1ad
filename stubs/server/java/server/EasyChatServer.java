// Stand-in for the app's backend server: answers the api/ paths the app calls, in memory, seeded from /server-data.json.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class EasyChatServer implements HttpHandler {

    private static volatile EasyChatServer current;

    private final JSONObject db;
    private final Map<String, JSONObject> tokens = new HashMap<>();
    private final Map<String, JSONObject> orders = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private HttpServer http;
    private String base;
    private byte[] file;
    private String fileName;

    private EasyChatServer() throws IOException {
        try (InputStream in = EasyChatServer.class.getResourceAsStream("/server-data.json")) {
            db = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        EasyChatServer server = start(Integer.getInteger("easychat.port", 8080));
        System.out.println("EasyChat server stand-in: http://127.0.0.1:" + server.getPort() + "/api/");
    }

    public static EasyChatServer start(int port) throws IOException {
        EasyChatServer server = new EasyChatServer();
        server.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.createContext("/", server);
        server.http.start();
        current = server;
        return server;
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        if (current == this) {
            current = null;
        }
    }

    public static boolean markPaid(String orderId) {
        EasyChatServer server = current;
        if (server == null) {
            return false;
        }
        synchronized (server) {
            JSONObject order = server.orders.get(orderId);
            if (order == null) {
                return false;
            }
            if (order.getBooleanValue("paid")) {
                return true;
            }
            order.put("paid", true);
            JSONObject user = find(server.db.getJSONArray("users"), order.getString("userId"));
            if (order.getIntValue("orderType") == 2) {
                user.getJSONArray("courses").add(order.getString("id"));
            } else {
                JSONObject plan = find(server.db.getJSONArray("rights"), order.getString("id"));
                Calendar end = Calendar.getInstance();
                int unit = plan.getIntValue("indateUnit");
                end.add(unit == 1 ? Calendar.DAY_OF_MONTH : unit == 2 ? Calendar.MONTH : Calendar.YEAR, plan.getIntValue("indate"));
                user.put("vip", 1);
                user.put("vipTime", new SimpleDateFormat("yyyy-MM-dd").format(end.getTime()));
            }
            return true;
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/api/";
            Map<String, String> p = new HashMap<>();
            file = null;
            fileName = null;
            form(ex.getRequestURI().getRawQuery(), p);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, p);
            } else {
                form(new String(body, StandardCharsets.UTF_8), p);
            }
            if (!path.startsWith("/api/")) {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/img/")) {
                image(ex, path.substring(9));
            } else if (path.endsWith("/detailPage")) {
                page(ex, path.substring(5), p.get("id"));
            } else {
                JSONObject answer = answer(path.substring(5), p);
                send(ex, answer == null ? 404 : 200, "application/json;charset=utf-8",
                        JSON.toJSONString(answer == null ? reply(false, "接口不存在", 404, null) : answer,
                                SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JSONObject answer(String path, Map<String, String> p) {
        JSONObject user = tokens.get(p.get("token"));
        if (path.startsWith("user/") && !path.equals("user/login") && user == null
                || path.equals("payment/createPayment") && user == null) {
            return reply(false, "请先登录", 401, null);
        }
        switch (path) {
            case "user/login":
                for (Object o : db.getJSONArray("users")) {
                    JSONObject u = (JSONObject) o;
                    if (u.getString("mobile").equals(p.get("mobile")) && u.getString("password").equals(p.get("password"))) {
                        String token = UUID.randomUUID().toString();
                        tokens.put(token, u);
                        return ok(userView(u, token));
                    }
                }
                return reply(false, "账号或密码错误", 400, null);
            case "user/info":
                return ok(userView(user, p.get("token")));
            case "user/bind/weixin":
            case "user/bind/qq":
                if (empty(p.get("openId")) || empty(p.get("accessToken"))) {
                    return reply(false, "授权信息缺失", 400, null);
                }
                String account = path.endsWith("qq") ? "Qq" : "WeiXin";
                user.put("is" + account + "Binding", 1);
                user.put(account + "OpenId", p.get("openId"));
                return ok("绑定成功");
            case "user/detail/edit":
                if (file != null) {
                    String name = "u" + user.getString("id") + "-" + (uploads.size() + 1)
                            + (fileName.toLowerCase().endsWith(".png") ? ".png" : ".jpg");
                    uploads.put(name, file);
                    user.put("portrait", name);
                    return ok(img(name));
                }
                if (empty(p.get("name"))) {
                    return reply(false, "昵称不能为空", 400, null);
                }
                user.put("name", p.get("name"));
                return ok(p.get("name"));
            case "user/login/out":
                tokens.remove(p.get("token"));
                return ok("已退出");
            case "user/activation":
                return reply(false, "激活码无效", 400, null);
            case "user/collect":
            case "user/watch": {
                List<Object> rows = new ArrayList<>();
                for (Object o : user.getJSONArray(path.equals("user/collect") ? "collect" : "watch")) {
                    JSONObject row = caseRow(find(db.getJSONArray("cases"), o instanceof JSONArray ? ((JSONArray) o).getString(0) : (String) o));
                    if (o instanceof JSONArray) {
                        row.put("watchTime", ((JSONArray) o).getString(1));
                    }
                    rows.add(row);
                }
                return ok(page(rows, p));
            }
            case "user/curriculum":
            case "curriculum/list": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("courses")) {
                    JSONObject c = (JSONObject) o;
                    boolean bought = user != null && user.getJSONArray("courses").contains(c.getString("id"));
                    if (bought || path.equals("curriculum/list")) {
                        JSONObject row = c.clone();
                        row.put("bannerUrl", img("course-" + c.getString("id") + ".png"));
                        row.put("buyStatus", bought ? 1 : 0);
                        rows.add(row);
                    }
                }
                return ok(path.equals("user/curriculum") ? page(rows, p) : rows);
            }
            case "rights/list":
                return ok(db.getJSONArray("rights"));
            case "payment/createPayment": {
                String kind = p.get("orderType");
                JSONObject item = "1".equals(kind) ? find(db.getJSONArray("rights"), p.get("id"))
                        : "2".equals(kind) ? find(db.getJSONArray("courses"), p.get("id")) : null;
                if (item == null) {
                    return reply(false, "1".equals(kind) || "2".equals(kind) ? "商品不存在" : "订单类型错误", 400, null);
                }
                JSONObject order = new JSONObject();
                String orderId = UUID.randomUUID().toString().replace("-", "");
                order.put("userId", user.getString("id"));
                order.put("orderType", Integer.parseInt(kind));
                order.put("id", item.getString("id"));
                order.put("payType", p.get("payType"));
                order.put("paid", false);
                orders.put(orderId, order);
                return ok(img("qr-" + orderId + ".png"));
            }
            case "case/classify":
                return ok(db.getJSONArray("classify"));
            case "case":
            case "case/practice": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("cases")) {
                    JSONObject c = (JSONObject) o;
                    if (path.equals("case") && (empty(p.get("excellence")) || p.get("excellence").equals(c.getString("excellence")))
                            || path.equals("case/practice") && c.getString("classifyId").equals(p.get("classifyId"))) {
                        JSONObject row = caseRow(c);
                        row.put("pageview", c.getString("read"));
                        rows.add(row);
                    }
                }
                if (path.equals("case")) {
                    JSONObject data = new JSONObject();
                    data.put("list", page(rows, p));
                    data.put("total", rows.size());
                    return ok(data);
                }
                JSONObject answer = ok(page(rows, p));
                answer.put("count", String.valueOf(rows.size()));
                return answer;
            }
            case "cheats": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("cheats")) {
                    JSONObject row = ((JSONObject) o).clone();
                    row.put("thumbnail", img("cheat-" + row.getString("id") + ".png"));
                    rows.add(row);
                }
                return ok(page(rows, p));
            }
            case "video/list": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("videos")) {
                    JSONObject row = ((JSONObject) o).clone();
                    row.put("picUrl", img("video-" + row.getString("id") + ".png"));
                    row.put("videoLink", base + "video/detailPage?id=" + row.getString("id"));
                    row.put("likeStatus", user != null && user.getJSONArray("likes").contains(row.getString("id")) ? 1 : 0);
                    rows.add(row);
                }
                return ok(page(rows, p));
            }
            case "exhibition": {
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("exhibitions")) {
                    JSONObject e = (JSONObject) o;
                    if (e.getString("type").equals(p.get("type"))) {
                        JSONObject row = new JSONObject();
                        row.put("id", e.getString("id"));
                        row.put("content", e.getString("content"));
                        row.put("imageUrl", img("exhibition-" + e.getString("id") + ".png"));
                        row.put("imgUrl", row.getString("imageUrl"));
                        rows.add(row);
                    }
                }
                return ok(rows);
            }
            case "word/search": {
                String keyword = p.get("keyword") == null ? "" : p.get("keyword").trim();
                List<Object> rows = new ArrayList<>();
                for (Object o : db.getJSONArray("groups")) {
                    JSONObject g = (JSONObject) o;
                    boolean hit = g.getString("title").contains(keyword);
                    for (Object line : g.getJSONArray("contents")) {
                        hit |= ((String) line).contains(keyword);
                    }
                    if (hit) {
                        rows.add(group(g));
                    }
                }
                return ok(rows);
            }
            case "home/index": {
                long wordNum = 0;
                for (Object o : db.getJSONArray("groups")) {
                    wordNum += ((JSONObject) o).getJSONArray("contents").size();
                }
                List<Object> banners = new ArrayList<>();
                for (Object o : db.getJSONArray("banners")) {
                    JSONObject row = ((JSONObject) o).clone();
                    row.put("picUrl", img("banner-" + (banners.size() + 1) + ".png"));
                    row.put("url", base + row.getString("url"));
                    banners.add(row);
                }
                JSONObject wordInfo = new JSONObject();
                wordInfo.put("wordNum", wordNum);
                wordInfo.put("banners", banners);
                wordInfo.put("categorys", db.getJSONArray("categorys"));
                JSONObject link = db.getJSONObject("link");
                JSONObject linkInfo = new JSONObject();
                linkInfo.put("linkWechat", link.getString("linkWechat"));
                linkInfo.put("qrCode", img(link.getString("qrCode")));
                JSONObject data = new JSONObject();
                data.put("banners", banners);
                data.put("wordInfo", wordInfo);
                data.put("linkInfo", linkInfo);
                data.put("questions", db.getJSONArray("questions"));
                return ok(data);
            }
            default:
                return null;
        }
    }

    private JSONObject userView(JSONObject u, String token) {
        JSONObject view = new JSONObject();
        for (String key : new String[]{"id", "name", "mobile", "sex", "vip", "vipTime", "signature", "isQqBinding", "isWeiXinBinding"}) {
            view.put(key, u.get(key));
        }
        view.put("portraitUrl", img(u.getString("portrait")));
        view.put("isMobileBinding", 1);
        view.put("token", token);
        return view;
    }

    private JSONObject caseRow(JSONObject c) {
        JSONObject row = new JSONObject();
        for (String key : new String[]{"id", "title", "date", "read", "like", "showVip"}) {
            row.put(key, c.get(key));
        }
        row.put("type", find(db.getJSONArray("classify"), c.getString("classifyId")).getString("title"));
        row.put("typeId", c.getString("classifyId"));
        row.put("picUrl", img("case-" + c.getString("id") + ".png"));
        row.put("imgUrl", row.getString("picUrl"));
        row.put("likeStatus", 0);
        return row;
    }

    private static JSONObject group(JSONObject g) {
        JSONObject row = new JSONObject();
        row.put("title", g.getString("title"));
        row.put("look", g.getIntValue("look"));
        List<Object> contents = new ArrayList<>();
        JSONArray lines = g.getJSONArray("contents");
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = new JSONObject();
            line.put("content", lines.getString(i));
            line.put("sortIndex", i + 1);
            line.put("sex", i % 2 == 0 ? 0 : 1);
            contents.add(line);
        }
        row.put("contents", contents);
        return row;
    }

    private String img(String name) {
        return base + "img/" + name;
    }

    private static JSONObject ok(Object data) {
        return reply(true, "成功", 200, data);
    }

    private static JSONObject reply(boolean success, String msg, int code, Object data) {
        JSONObject answer = new JSONObject(true);
        answer.put("success", success);
        answer.put("msg", msg);
        answer.put("code", code);
        answer.put("message", msg);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject find(JSONArray rows, String id) {
        for (Object o : rows) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    private static List<Object> page(List<Object> rows, Map<String, String> p) {
        int num = empty(p.get("pageNum")) ? 1 : Integer.parseInt(p.get("pageNum"));
        int size = empty(p.get("pageSize")) ? 10 : Integer.parseInt(p.get("pageSize"));
        int from = Math.min(rows.size(), Math.max(0, (num - 1) * size));
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private void image(HttpExchange ex, String name) throws IOException {
        if (uploads.containsKey(name)) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
            return;
        }
        if (!name.endsWith(".png")) {
            send(ex, 404, "text/plain", "no image".getBytes(StandardCharsets.UTF_8));
            return;
        }
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        int rgb = name.hashCode() & 0xFFFFFF;
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(ex, 200, "image/png", out.toByteArray());
    }

    private void page(HttpExchange ex, String path, String id) throws IOException {
        String title = null;
        String text = "";
        if (path.equals("confession/detailPage")) {
            title = db.getString("confession");
        } else if (path.equals("feedback/detailPage")) {
            title = "意见反馈";
        } else {
            String table = path.startsWith("case/") ? "cases" : path.startsWith("video/") ? "videos" : path.startsWith("curriculum/") ? "courses" : null;
            JSONObject item = table == null ? null : find(db.getJSONArray(table), id);
            if (item != null) {
                title = item.getString("title");
                text = item.containsKey("content") ? item.getString("content") : item.getString("date");
            }
        }
        String html = title == null ? "<html><body>Not found</body></html>"
                : "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + (text == null ? "" : text) + "</p></body></html>";
        send(ex, title == null ? 404 : 200, "text/html;charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (empty(s)) {
            return;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private void multipart(byte[] body, String type, Map<String, String> p) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            String name = attribute(head, "name");
            String filename = attribute(head, "filename");
            if (filename != null) {
                file = value.getBytes(StandardCharsets.ISO_8859_1);
                fileName = filename;
            } else if (name != null) {
                p.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
