// Stand-in for the app's backend (the hosts behind api/Net.java): core with HTTP, routing, envelope, sessions, SMS codes and files.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * One server answers the paths of both addresses (8081 and 8082). Every API reply is HTTP 200 with
 * {code, msg, data}, unless a test sets the path's bare HTTP status in statuses; a route that returns bytes answers
 * them as they are. SMS purposes: VERIFYCODE (login),
 * BANKCARDBINDING, REGISTER (api/register/verifyCode).
 */
public class Backend {
    public static final String SMS_LOGIN = "VERIFYCODE", SMS_BANK = "BANKCARDBINDING", SMS_REGISTER = "REGISTER";
    static final Charset UTF8 = Charset.forName("UTF-8"), RAW = Charset.forName("ISO-8859-1");

    public interface Route {
        Object handle(Req r) throws Exception;
    }

    public static class Fail extends RuntimeException {
        final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static class Part {
        public String name, fileName;
        public byte[] data;
    }

    public final State state = new State();
    public final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /** Paths that answer only this HTTP status, with no body, in place of their route: a failing server. */
    public final Map<String, Integer> statuses = new ConcurrentHashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new SecureRandom();
    private HttpServer server;
    private ExecutorService pool;
    private int fileSeq;

    public Backend() {
        Areas.register(this);
    }

    public static Backend start(int port) throws IOException {
        final Backend b = new Backend();
        b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        b.pool = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        });
        b.server.setExecutor(b.pool);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public static void main(String[] args) throws Exception {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Backend stand-in on http://127.0.0.1:" + b.port() + "/");
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public void on(String method, String path, Route route) {
        routes.put(method + " " + trim(path), route);
    }

    private static String trim(String path) {
        return path.replaceFirst("^/+", "");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = trim(ex.getRequestURI().getRawPath());
            if (statuses.containsKey(path)) {
                send(ex, statuses.get(path), "text/plain", new byte[0]);
                return;
            }
            if ((path.startsWith("files/") || path.endsWith(".html")) && "GET".equals(ex.getRequestMethod())) {
                byte[] f;
                synchronized (this) {
                    f = files.get(path.substring(path.indexOf('/') + 1));
                }
                String type = URLConnection.guessContentTypeFromName(path);
                send(ex, f == null ? 404 : 200, type == null ? "application/octet-stream" : type, f == null ? new byte[0] : f);
                return;
            }
            Map<String, Object> env = new LinkedHashMap<>();
            Object data = null;
            int code = 200;
            String msg = "success";
            try {
                Route route = routes.get(ex.getRequestMethod() + " " + path);
                if (route == null) {
                    throw new Fail(404, "no such path: " + ex.getRequestMethod() + " /" + path);
                }
                Req r = new Req(ex);
                synchronized (this) {
                    data = route.handle(r);
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (JsonParseException e) {
                code = 400;
                msg = "bad JSON: " + e.getMessage();
            } catch (Exception e) {
                code = 500;
                msg = String.valueOf(e);
            }
            if (data instanceof byte[]) {
                send(ex, 200, URLConnection.guessContentTypeFromName(path), (byte[]) data);
                return;
            }
            env.put("code", code);
            env.put("msg", msg);
            env.put("data", data);
            send(ex, 200, "application/json;charset=UTF-8", gson.toJson(env).getBytes(UTF8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list, as the pageNum and pageSize query ask. */
    public static Map<String, Object> page(List<?> all, Req r) {
        int num = Math.max(1, Integer.parseInt(need(r.q("pageNum"), "缺少页码")));
        int size = Math.max(1, Integer.parseInt(need(r.q("pageSize"), "缺少每页条数")));
        int start = Math.min(all.size(), (num - 1) * size), end = Math.min(all.size(), start + size);
        return obj("totalRow", all.size(), "pageNum", num, "pageSize", size, "totalPage", (all.size() + size - 1) / size,
                "start", start, "end", end, "list", new ArrayList<>(all.subList(start, end)));
    }

    public static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static String need(String value, String msg) {
        if (empty(value)) {
            throw new Fail(400, msg);
        }
        return value;
    }

    public synchronized String newSession(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    public synchronized String sendSms(String phone, String purpose) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw new Fail(400, "请输入正确的手机号码");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(purpose + ":" + phone, code);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    /** The last code sent to phone for purpose (VERIFYCODE, BANKCARDBINDING, REGISTER), or null. */
    public synchronized String smsCode(String phone, String purpose) {
        return sms.get(purpose + ":" + phone);
    }

    public synchronized void checkSms(String phone, String purpose, String code) {
        need(code, "请输入验证码");
        if (!code.equals(sms.get(purpose + ":" + phone))) {
            throw new Fail(400, "验证码错误");
        }
        sms.remove(purpose + ":" + phone);
    }

    public synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    public synchronized String saveFile(Req r, Part p) {
        String ext = p.fileName == null ? "" : p.fileName.substring(p.fileName.lastIndexOf('.') + 1).toLowerCase();
        if (!ext.matches("[a-z0-9]{1,5}")) {
            ext = p.data.length > 1 && p.data[0] == (byte) 0x89 ? "png" : "jpg";
        }
        String name = "f" + (++fileSeq) + "." + ext;
        files.put(name, p.data);
        return url(r, name);
    }

    public String url(Req r, String name) {
        String host = r.header("Host");
        return "http://" + (empty(host) ? "127.0.0.1:" + port() : host) + "/files/" + name;
    }

    public synchronized void approve(String storeId) {
        State.Store s = state.store(storeId);
        s.status = State.CHECKED;
        s.description = null;
    }

    public synchronized void deny(String storeId, String reason) {
        State.Store s = state.store(storeId);
        s.status = State.DENIED;
        s.description = reason;
    }

    public synchronized String storeIdOf(String phone) {
        State.User u = state.userByPhone(phone);
        return u == null ? null : u.storeId;
    }

    public synchronized int urges(String storeId) {
        return state.store(storeId).urges.size();
    }

    public class Req {
        public final HttpExchange ex;
        private final Map<String, String> query = new HashMap<>();
        private final byte[] body;
        private List<Part> parts;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            String raw = ex.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String kv : raw.split("&")) {
                    int i = kv.indexOf('=');
                    query.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
                }
            }
            InputStream in = ex.getRequestBody();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            body = out.toByteArray();
        }

        private String dec(String s) throws IOException {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        }

        public String q(String name) {
            return query.get(name);
        }

        public String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        public String text() {
            return new String(body, UTF8);
        }

        public JsonElement json() {
            return body(JsonElement.class);
        }

        public <T> T body(Type type) {
            T t = gson.fromJson(text(), type);
            if (t == null || t instanceof JsonElement && ((JsonElement) t).isJsonNull()) {
                throw new Fail(400, "请求体为空");
            }
            return t;
        }

        public String userId() {
            String id;
            synchronized (Backend.this) {
                id = sessions.get(String.valueOf(header("Authentication")));
            }
            if (id == null) {
                throw new Fail(401, "登录已失效，请重新登录");
            }
            return id;
        }

        public String storeId() {
            String id = empty(q("storeId")) ? header("storeId") : q("storeId");
            return need(id, "缺少店铺id");
        }

        public List<Part> parts(String name) {
            if (parts == null) {
                parts = multipart();
            }
            List<Part> list = new ArrayList<>();
            for (Part p : parts) {
                if (name.equals(p.name)) {
                    list.add(p);
                }
            }
            return list;
        }

        private List<Part> multipart() {
            List<Part> list = new ArrayList<>();
            String s = new String(body, RAW), type = String.valueOf(header("Content-Type"));
            int b = type.indexOf("boundary=");
            String delim = "--" + (b >= 0 ? type.substring(b + 9).replace("\"", "").split(";")[0].trim()
                    : s.substring(2, Math.max(2, s.indexOf("\r\n"))));
            int at = s.indexOf(delim);
            while (at >= 0) {
                int start = at + delim.length();
                if (s.startsWith("--", start)) {
                    break;
                }
                int head = s.indexOf("\r\n\r\n", start), end = s.indexOf("\r\n" + delim, head);
                if (head < 0 || end < 0) {
                    break;
                }
                String h = new String(s.substring(start, head).getBytes(RAW), UTF8);
                Part p = new Part();
                p.name = attr(h, "name");
                p.fileName = attr(h, "filename");
                p.data = s.substring(head + 4, end).getBytes(RAW);
                list.add(p);
                at = end + 2;
            }
            return list;
        }

        private String attr(String h, String key) {
            int i = h.indexOf(" " + key + "=\"");
            if (i < 0) {
                i = h.indexOf(";" + key + "=\"");
            }
            if (i < 0) {
                return null;
            }
            i += key.length() + 3;
            return h.substring(i, h.indexOf('"', i));
        }
    }
}
