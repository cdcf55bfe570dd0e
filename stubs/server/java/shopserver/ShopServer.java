// Stand-in for the shop's HTTP backend, which can't be had: a small replacement server on a free
// loopback port. It answers the app's form posts (field "method") to account.do, search.do, goods.do,
// cart.do, order.do, wallet.do, crazy.do and news.do with the envelope {"code","context","data"}, takes
// avatar uploads and serves placeholder pictures under the resource URL, and does the work on its own
// in-memory state (ShopState, loaded from shop-data.json). Payment never completes here.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import shopserver.ShopState.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    /** The demo user of shop-data.json (orders in every state, a paid gift-card order awaiting activation). */
    public static final String DEMO_PHONE = "13800000001";
    public static final String DEMO_PASS = "demo123";
    public static final int PAGE_SIZE = 20;

    private static ShopServer shared;

    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private ShopState state;

    /** One server per JVM (per class loader), started on first use. */
    public static synchronized ShopServer shared() {
        if (shared == null) {
            try {
                shared = new ShopServer();
            } catch (Exception e) {
                throw new IllegalStateException("shop server failed to start", e);
            }
        }
        return shared;
    }

    private ShopServer() throws Exception {
        state = ShopState.load();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/HomeFlavor/remote/", this::remote);
        http.createContext("/Resource/FlavorPhoto", this::resource);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shop-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        // The dispatcher thread inherits daemon status from the thread that starts the server.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        starter.join();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/HomeFlavor/remote";
    }

    public String resourceUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/Resource/FlavorPhoto";
    }

    /** Points the app (ApiUrls) at this server. */
    public void pointApp() {
        System.setProperty("tasteofhome.baseUrl", baseUrl());
        System.setProperty("tasteofhome.resourceUrl", resourceUrl());
    }

    /** Back to the data file's state. */
    public synchronized void reset() {
        state = ShopState.load();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (ShopServer.class) {
            if (shared == this) shared = null;
        }
    }

    public synchronized ShopState state() {
        return state;
    }

    /** The last SMS code sent to a phone (also printed as "SMS to <phone>: <code>"), or null. */
    public synchronized String lastSms(String phone) {
        for (int i = state.smsLog.size() - 1; i >= 0; i--) {
            if (state.smsLog.get(i).phone.equals(phone)) return state.smsLog.get(i).code;
        }
        return null;
    }

    // =====================================================================================
    // HTTP plumbing

    /** A failed call: its code, context and data go into the envelope. */
    private static class Fail extends RuntimeException {
        final int code;
        final Object data;

        Fail(int code, String msg, Object data) {
            super(msg, null, false, false);
            this.code = code;
            this.data = data;
        }
    }

    private static Fail fail(int code, String msg) {
        return new Fail(code, msg, "");
    }

    /** Form fields of a request (URL-encoded or multipart) and an uploaded file, if any. */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        byte[] file;

        boolean has(String k) { return p.containsKey(k); }

        String s(String k) { String v = p.get(k); return v == null ? "" : v.trim(); }

        int i(String k, int def) {
            try { return Integer.parseInt(s(k)); } catch (NumberFormatException e) { return def; }
        }

        double d(String k) {
            try { return Double.parseDouble(s(k)); } catch (NumberFormatException e) { return 0; }
        }
    }

    private void remote(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String file = path.substring(path.lastIndexOf('/') + 1);
        Req r = parse(ex);
        String m = r.s("method");
        int code = 1;
        String context = "成功";
        Object data;
        synchronized (this) {
            try {
                closeExpired();
                switch (file) {
                    case "account.do": data = account(m, r); break;
                    case "search.do": data = search(m, r); break;
                    case "goods.do": data = goods(m, r); break;
                    case "cart.do": data = cart(m, r); break;
                    case "order.do": data = order(m, r); break;
                    case "wallet.do": data = wallet(m, r); break;
                    case "crazy.do": data = crazy(m, r); break;
                    case "news.do": data = news(m, r); break;
                    default: send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8)); return;
                }
            } catch (Fail f) {
                code = f.code;
                context = f.getMessage();
                data = f.data;
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = -1;
                context = "服务器内部错误";
                data = "";
            }
        }
        sendJson(ex, code, context, data);
    }

    private void sendJson(HttpExchange ex, int code, String context, Object data) throws IOException {
        String json = gson.toJson(m("code", code, "context", context, "data", data));
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) decodeForm(query, r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (body.length > 0) {
            decodeForm(new String(body, StandardCharsets.UTF_8), r.p);
        }
        return r;
    }

    private static void decodeForm(String s, Map<String, String> into) {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2; // past the CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // drop the CRLF before the next delimiter
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, contentEnd));
            String name = attr(head, "name");
            if (head.contains("filename=")) {
                r.file = content;
            } else if (name != null) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- resource URL: avatar upload (POST) and pictures (GET) ----

    private void resource(HttpExchange ex) throws IOException {
        String prefix = "/Resource/FlavorPhoto";
        String rel = ex.getRequestURI().getPath().substring(prefix.length()).replaceFirst("^/+", "");
        if ("POST".equals(ex.getRequestMethod())) {
            Req r = parse(ex);
            int code = 1;
            String context = "成功";
            Object data;
            synchronized (this) {
                try {
                    data = uploadAvatar(r);
                } catch (Fail f) {
                    code = f.code;
                    context = f.getMessage();
                    data = f.data;
                }
            }
            sendJson(ex, code, context, data);
            return;
        }
        byte[] stored;
        String html = null;
        synchronized (this) {
            stored = state.files.get(rel);
            if (stored == null && rel.startsWith("html/")) html = goodsPage(rel.substring(5).replace(".html", ""));
        }
        if (stored != null) {
            send(ex, 200, "image/jpeg", stored);
        } else if (html != null) {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else if (rel.isEmpty() || rel.endsWith("null") || rel.startsWith("html/")) {
            send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "image/png", placeholder(rel));
        }
    }

    private Object uploadAvatar(Req r) {
        User u = authId(r);
        if (r.file == null || r.file.length == 0) throw fail(-1, "请选择图片");
        String path = "avatar/" + u.userID + "_" + state.nextId() + ".jpeg";
        state.files.put(path, r.file);
        u.photo = path;
        return pic(path);
    }

    private String goodsPage(String goodsID) {
        Goods g = state.goods(goodsID);
        if (g == null) return null;
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"></head><body><h3>")
                .append(g.goodsTitle).append("</h3><p>").append(g.goodsLabel).append("</p>");
        for (String p : g.pictures) b.append("<img width=\"100%\" src=\"").append(pic(p)).append("\"/>");
        return b.append("</body></html>").toString();
    }

    private static final int[] PALETTE = {0xF4C27A, 0xA8D5BA, 0x9EC5E8, 0xE8A29E, 0xC9B3E6, 0xE6D98A};
    private static final Map<Integer, byte[]> PNGS = new HashMap<>();

    /** A plain one-colour 120x120 PNG, the colour picked from the path. */
    static synchronized byte[] placeholder(String path) {
        int rgb = PALETTE[Math.abs(path.hashCode() % PALETTE.length)];
        return PNGS.computeIfAbsent(rgb, c -> png(120, 120, c));
    }

    private static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16);
        out.write(v >>> 8);
        out.write(v);
    }

    // =====================================================================================
    // helpers

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) r.put((String) kv[i], kv[i + 1]);
        return r;
    }

    private static <T> List<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.i("page", 1));
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String fmt(long ms, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(ms));
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** Full URL of a picture path; a missing picture ends in "null", as the app expects. */
    private String pic(String rel) {
        if (rel == null || rel.isEmpty()) return resourceUrl() + "/null";
        return rel.startsWith("http") ? rel : resourceUrl() + "/" + rel;
    }

    /** A user's photo URL, or "" when there is none (the lists test for empty). */
    private String photo(User u) {
        return u == null || u.photo.isEmpty() ? "" : pic(u.photo);
    }

    private String token() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(now());
    }

    private String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(random.nextInt(10));
        return b.toString();
    }

    /** userID and userToken must match the user's current login, or -100. */
    private User auth(Req r) {
        User u = state.user(r.s("userID"));
        if (u == null || u.token == null || !u.token.equals(r.s("userToken"))) throw fail(-100, "登录已失效，请重新登录");
        return u;
    }

    /** Calls that send userID only: the user must be logged in, or -100. */
    private User authId(Req r) {
        User u = state.user(r.s("userID"));
        if (u == null || u.token == null) throw fail(-100, "登录已失效，请重新登录");
        return u;
    }

    private static boolean validPass(String p) {
        return p.matches("[A-Za-z0-9_-]{6,16}");
    }

    private static String norm(String s) {
        s = s == null ? "" : s.trim();
        if (s.length() > 2 && (s.endsWith("省") || s.endsWith("市") || s.endsWith("区") || s.endsWith("县"))) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /** Goods of the asked area (province and city); no province means every area. */
    private static boolean inArea(Goods g, String province, String city) {
        if (norm(province).isEmpty()) return true;
        return norm(province).equals(norm(g.province)) && (norm(city).isEmpty() || norm(city).equals(norm(g.city)));
    }

    private Goods goodsOrFail(String id) {
        Goods g = state.goods(id);
        if (g == null) throw fail(-1, "商品不存在");
        return g;
    }

    private static Format format(Goods g, String name) {
        for (Format f : g.formats) if (f.format.equals(name)) return f;
        return null;
    }

    /** The flash-sale item for a goods format while the sale runs, else null. */
    private FlashItem activeFlash(String goodsID, String format) {
        FlashSale fs = state.flashSale;
        if (now() < fs.startTime || now() >= fs.endTime) return null;
        for (FlashItem i : fs.items) if (i.goodsID.equals(goodsID) && i.format.equals(format)) return i;
        return null;
    }

    private double linePrice(CartLine c) {
        Goods g = state.goods(c.goodsID);
        FlashItem fi = c.activity ? activeFlash(c.goodsID, c.format) : null;
        if (fi != null) return fi.activityPrice;
        Format f = format(g, c.format);
        return (f != null ? f : g.formats.get(0)).price;
    }

    private static double goodsTotal(Order o) {
        double t = 0;
        for (Line l : o.lines) t += l.price * l.number;
        return round2(t);
    }

    private static double fee(Order o) {
        return round2(goodsTotal(o) + o.deliveryFee);
    }

    private static double payable(Order o) {
        return Math.max(0, round2(fee(o) - o.couponFee - o.giftcardFee));
    }

    private void message(String userID, int typeA, String typeB, String title, String content, String param) {
        News n = new News();
        n.newsID = state.nextId();
        n.userID = userID;
        n.typeA = typeA;
        n.typeB = typeB;
        n.title = title;
        n.content = content;
        n.param = param;
        n.at = now();
        state.news.add(n);
    }

    private void sms(String phone, String code) {
        Sms s = new Sms();
        s.phone = phone;
        s.code = code;
        s.at = now();
        state.smsLog.add(s);
        System.out.println("SMS to " + phone + ": " + code);
    }

    /**
     * Records a payment request and returns what the app hands to PayUtils. feeType 1 gives the Alipay
     * order-info string, 2 the WeChat pay request; 0 (gift cards and the draw, where the app reads
     * aliPayNotifyUrl and out_trade_no itself) gives one object carrying both.
     */
    private Object payRequest(User u, String kind, String ref, double amount, int feeType, String subject) {
        Payment p = new Payment();
        p.tradeNo = fmt(now(), "yyyyMMddHHmmss") + state.nextId();
        p.userID = u.userID;
        p.kind = kind;
        p.ref = ref;
        p.amount = round2(amount);
        p.feeType = feeType;
        p.at = now();
        state.payments.add(p);
        String notify = baseUrl() + "/notify.do";
        String nonce = Long.toHexString(random.nextLong());
        // The appid and partnerid are fixed values and the sign is the hex of a Java hash code,
        // whereas WeChat Pay signs the sorted request fields with the merchant key by MD5 or
        // HMAC-SHA256.
        Map<String, Object> wx = m("appid", "wx0000000000000000", "partnerid", "1900000000",
                "prepayid", "wx" + p.tradeNo, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", String.valueOf(now() / 1000), "sign", Integer.toHexString((p.tradeNo + nonce).hashCode()));
        if (feeType == 1) {
            String info = "partner=\"2088000000000000\"&seller_id=\"pay@shop.example\"&out_trade_no=\"" + p.tradeNo
                    + "\"&subject=\"" + subject + "\"&body=\"" + subject + "\"&total_fee=\"" + money(p.amount)
                    + "\"&notify_url=\"" + notify + "\"&service=\"mobile.securitypay.pay\"&payment_type=\"1\""
                    + "&_input_charset=\"utf-8\"&it_b_pay=\"1h\"";
            // The sign is the hex of the info string's Java hash code, whereas with sign_type RSA,
            // Alipay expects a Base64 RSA signature over that string made with the merchant's
            // private key.
            return info + "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\"";
        }
        if (feeType == 2) return wx;
        Map<String, Object> both = m("aliPayNotifyUrl", notify, "out_trade_no", p.tradeNo, "total_fee", money(p.amount), "subject", subject);
        both.putAll(wx);
        return both;
    }

    // =====================================================================================
    // account.do

    private Object account(String m, Req r) {
        switch (m) {
            case "login": {
                User u = state.userByPhone(r.s("phone"));
                if (u == null || !u.pass.equals(r.s("pass"))) throw fail(-1, "账号或密码错误");
                u.token = token();
                return m("userID", u.userID, "userToken", u.token, "userPass", u.easePass);
            }
            case "register": {
                String phone = r.s("phone"), pass = r.s("pass");
                if (state.userByPhone(phone) != null) throw fail(0, "手机号已经注册");
                if (!phone.matches("1\\d{10}") || !validPass(pass)) throw fail(-1, "注册失败");
                User u = new User();
                u.userID = state.nextId();
                u.phone = phone;
                u.pass = pass;
                u.province = r.s("province");
                u.city = r.s("city");
                u.county = r.s("county");
                u.easePass = "ease" + u.userID;
                state.users.add(u);
                return "";
            }
            case "getInfo": {
                User u = auth(r);
                return m("name", u.name, "photo", pic(u.photo), "sex", u.sex, "province", u.province, "city", u.city, "county", u.county);
            }
            case "forgetPass": {
                User u = state.userByPhone(r.s("phone"));
                if (u == null) throw fail(-1, "该手机号尚未注册");
                if (!validPass(r.s("pass"))) throw fail(-1, "密码格式有误");
                u.pass = r.s("pass");
                u.token = null;
                return "";
            }
            case "editInfo": {
                User u = auth(r);
                if (r.has("name")) {
                    if (r.s("name").isEmpty()) throw fail(-1, "昵称不能为空");
                    u.name = r.s("name");
                }
                if (r.has("sex")) {
                    int sex = r.i("sex", 0);
                    if (sex != 1 && sex != 2) throw fail(-1, "性别有误");
                    u.sex = sex;
                }
                return "";
            }
            case "updatePass": {
                User u = authId(r);
                if (!u.pass.equals(r.s("oldPass"))) throw fail(-1, "原密码错误");
                if (!validPass(r.s("newPass"))) throw fail(-1, "新密码格式有误");
                u.pass = r.s("newPass");
                u.token = null;
                return "";
            }
            case "editHome": {
                User u = auth(r);
                if (r.s("province").isEmpty()) throw fail(-1, "请选择家乡");
                u.province = r.s("province");
                u.city = r.s("city");
                u.county = r.s("county");
                return "";
            }
            case "addrList": {
                User u = authId(r);
                List<Object> list = new ArrayList<>();
                for (Address a : state.addresses) {
                    if (a.userID.equals(u.userID)) {
                        list.add(m("addrID", a.addrID, "name", a.name, "phone", a.phone, "province", a.province,
                                "city", a.city, "county", a.county, "address", a.address, "isDefault", a.isDefault));
                    }
                }
                return list;
            }
            case "addAddr": {
                User u = authId(r);
                if (r.s("name").isEmpty() || r.s("phone").isEmpty() || r.s("address").isEmpty() || r.s("province").isEmpty()) {
                    throw fail(-1, "地址信息不完整");
                }
                Address a = new Address();
                a.addrID = state.nextId();
                a.userID = u.userID;
                fillAddress(a, r);
                a.isDefault = defaultAddress(u.userID) == null ? 1 : 0;
                state.addresses.add(a);
                return m("addrID", a.addrID);
            }
            case "editAddr": {
                User u = auth(r);
                Address a = address(u, r.s("addrID"));
                fillAddress(a, r);
                if ("1".equals(r.s("isDefault"))) {
                    for (Address o : state.addresses) if (o.userID.equals(u.userID)) o.isDefault = 0;
                    a.isDefault = 1;
                } else if ("0".equals(r.s("isDefault"))) {
                    a.isDefault = 0;
                }
                return "";
            }
            case "delAddr": {
                User u = auth(r);
                state.addresses.remove(address(u, r.s("addrID")));
                return "";
            }
            case "collection": {
                User u = authId(r);
                Goods g = goodsOrFail(r.s("goodsID"));
                Collection c = collection(u.userID, g.goodsID);
                if (c != null) {
                    state.collections.remove(c);
                } else {
                    c = new Collection();
                    c.userID = u.userID;
                    c.goodsID = g.goodsID;
                    c.at = now();
                    state.collections.add(c);
                }
                return m("isCollection", collection(u.userID, g.goodsID) != null ? 1 : 0);
            }
            case "collectionList": {
                User u = authId(r);
                List<Collection> mine = new ArrayList<>();
                if ("1".equals(r.s("type"))) {
                    for (Collection c : state.collections) if (c.userID.equals(u.userID)) mine.add(c);
                }
                mine.sort(Comparator.comparingLong((Collection c) -> c.at).reversed());
                List<Object> list = new ArrayList<>();
                for (Collection c : page(mine, r)) {
                    Goods g = state.goods(c.goodsID);
                    list.add(m("goodsID", g.goodsID, "goodsTitle", g.goodsTitle, "goodsPrice", g.formats.get(0).price,
                            "goodsPicture", pic(g.pictures.get(0))));
                }
                return list;
            }
            case "feedback": {
                User u = authId(r);
                if (r.s("opinion").isEmpty()) throw fail(-1, "请填写您的意见");
                Feedback f = new Feedback();
                f.userID = u.userID;
                f.goodsName = r.s("goodsName");
                f.goodsBrand = r.s("goodsBrand");
                f.goodsPlace = r.s("goodsPlace");
                f.opinion = r.s("opinion");
                f.at = now();
                state.feedbacks.add(f);
                return "";
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    private static void fillAddress(Address a, Req r) {
        if (r.has("name")) a.name = r.s("name");
        if (r.has("phone")) a.phone = r.s("phone");
        if (r.has("address")) a.address = r.s("address");
        if (r.has("province")) a.province = r.s("province");
        if (r.has("city")) a.city = r.s("city");
        if (r.has("county")) a.county = r.s("county");
    }

    private Address address(User u, String addrID) {
        for (Address a : state.addresses) if (a.userID.equals(u.userID) && a.addrID.equals(addrID)) return a;
        throw fail(-1, "地址不存在");
    }

    private Address defaultAddress(String userID) {
        for (Address a : state.addresses) if (a.userID.equals(userID) && a.isDefault == 1) return a;
        return null;
    }

    private Collection collection(String userID, String goodsID) {
        for (Collection c : state.collections) if (c.userID.equals(userID) && c.goodsID.equals(goodsID)) return c;
        return null;
    }

    // =====================================================================================
    // search.do

    private Object search(String m, Req r) {
        switch (m) {
            case "cityList": {
                User u = state.user(r.s("userID"));
                List<Object> recommend = new ArrayList<>(), all = new ArrayList<>();
                for (City c : state.cities) {
                    Map<String, Object> city = m("province", c.province, "city", c.city, "county", c.county);
                    all.add(city);
                    if (c.recommend) recommend.add(city);
                }
                Map<String, Object> home = u == null ? m("province", "", "city", "", "county", "")
                        : m("province", u.province, "city", u.city, "county", u.county);
                return m("homeCity", home, "recommendCity", recommend, "allCity", all);
            }
            case "goodsSearch": {
                String key = r.s("keyWord").toLowerCase(Locale.ROOT);
                List<Goods> found = new ArrayList<>();
                if (!key.isEmpty()) {
                    for (Goods g : state.goods) {
                        Brand b = state.brand(g.brandID);
                        String text = (g.goodsName + " " + g.goodsTitle + " " + g.goodsLabel + " " + g.goodsPlace + " "
                                + (b != null ? b.brandName : "")).toLowerCase(Locale.ROOT);
                        if (text.contains(key)) found.add(g);
                    }
                }
                List<Object> list = new ArrayList<>();
                for (Goods g : page(found, r)) list.add(goodsJson(g, null));
                return list;
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    // =====================================================================================
    // goods.do

    private Object goods(String m, Req r) {
        switch (m) {
            case "goodsList": {
                int type = r.i("type", 0);
                List<Goods> found = new ArrayList<>();
                for (Goods g : state.goods) {
                    // specialities and crafts are sent everywhere; the others are sold by home area
                    if (g.goodsType == type && (type == 4 || type == 5 || inArea(g, r.s("province"), r.s("city")))) found.add(g);
                }
                if (type == 3) found.sort(Comparator.comparingLong(g -> g.presaleStart));
                List<Object> list = new ArrayList<>();
                for (Goods g : page(found, r)) list.add(goodsBean(g));
                return list;
            }
            case "pinGoods": {
                List<Goods> found = new ArrayList<>();
                for (Goods g : state.goods) {
                    if (g.shopID.equals(r.s("shopID")) && (g.goodsType != 3 || (now() >= g.presaleStart && now() < g.presaleEnd))) found.add(g);
                }
                List<Object> list = new ArrayList<>();
                for (Goods g : page(found, r)) list.add(goodsBean(g));
                return list;
            }
            case "top": {
                // The area's best sellers, by province and city.
                List<Goods> found = new ArrayList<>();
                for (Goods g : state.goods) if (inArea(g, r.s("province"), r.s("city"))) found.add(g);
                found.sort(Comparator.comparingInt((Goods g) -> g.sellOut).reversed());
                List<Object> list = new ArrayList<>();
                for (Goods g : found.subList(0, Math.min(PAGE_SIZE, found.size()))) list.add(goodsJson(g, null));
                return list;
            }
            case "goodsDetail": return goodsDetail(r);
            case "activityGoods": {
                FlashSale fs = state.flashSale;
                List<Object> list = new ArrayList<>();
                for (FlashItem i : fs.items) {
                    Goods g = state.goods(i.goodsID);
                    list.add(m("goodsFormat", i.format, "goodsLabel", g.goodsLabel, "goodsTitle", g.goodsTitle,
                            "percent", (long) (i.stock + i.sold == 0 ? 100 : i.sold * 100 / (i.stock + i.sold)),
                            "activityPrice", i.activityPrice, "goodsID", Long.parseLong(g.goodsID), "price", g.formats.get(0).price,
                            "limit", i.limit, "goodsPic", pic(g.pictures.get(0)), "goodsName", g.goodsName));
                }
                return m("goodsList", list, "startTime", fs.startTime, "endTime", fs.endTime);
            }
            case "shopADS": {
                int type = r.i("type", -1);
                if (type == 0) {
                    List<Object> banners = new ArrayList<>(), notices = new ArrayList<>();
                    List<String> model = new ArrayList<>();
                    for (Ad a : state.ads) {
                        if (a.type != 0) continue;
                        if (a.kind.equals("banner")) banners.add(m("opTime", a.at, "picture", pic(a.picture), "url", a.url));
                        if (a.kind.equals("notice")) notices.add(m("opTime", a.at, "title", a.title, "content", a.content));
                        if (a.kind.equals("model")) model.add(pic(a.picture));
                    }
                    while (model.size() < 4) model.add(pic(null));
                    return m("modelPicture", m("opTime", state.loadedAt, "aPicture", model.get(0), "bPicture", model.get(1),
                            "cPicture", model.get(2), "dPicture", model.get(3)), "adsList", banners, "broadcastList", notices);
                }
                List<Object> list = new ArrayList<>();
                for (Ad a : state.ads) if (a.type == type) list.add(m("picture", pic(a.picture), "url", a.url, "opTime", a.at));
                return list;
            }
            case "remind": {
                Goods g = goodsOrFail(r.s("goodsID"));
                if ("1".equals(r.s("type"))) g.remindNumber++;
                else if ("0".equals(r.s("type")) && g.remindNumber > 0) g.remindNumber--;
                return m("remindNumber", g.remindNumber);
            }
            case "brandGoods": {
                Brand b = state.brand(r.s("brandID"));
                if (b == null) throw fail(-1, "该品牌暂无商品");
                List<Goods> found = new ArrayList<>();
                for (Goods g : state.goods) if (b.brandID.equals(g.brandID)) found.add(g);
                switch (r.i("type", 0)) {
                    case 1: found.sort(Comparator.comparingInt((Goods g) -> g.sellOut).reversed()); break;
                    case 2: found.sort(Comparator.comparingDouble((Goods g) -> g.formats.get(0).price).reversed()); break;
                    case 3: found.sort(Comparator.comparingDouble((Goods g) -> g.formats.get(0).price)); break;
                    case 4: found.sort(Comparator.comparingDouble((Goods g) -> rating(g.goodsID)).reversed()); break;
                    default: break;
                }
                List<Object> list = new ArrayList<>();
                for (Goods g : page(found, r)) {
                    list.add(m("goodsID", g.goodsID, "goodsPicture", pic(g.pictures.get(0)), "goodsTitle", g.goodsTitle,
                            "goodsPrice", money(g.formats.get(0).price)));
                }
                return list;
            }
            case "commentList": {
                List<Object> list = new ArrayList<>();
                for (Comment c : page(commentsOf(r.s("goodsID")), r)) {
                    User u = state.user(c.userID);
                    list.add(m("goodsRating", c.rating, "userName", u.name, "userPhone", u.phone, "comment", c.comment,
                            "opTime", String.valueOf(c.at), "userPhoto", photo(u)));
                }
                return list;
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    private List<Comment> commentsOf(String goodsID) {
        List<Comment> r = new ArrayList<>();
        for (Comment c : state.comments) if (c.goodsID.equals(goodsID)) r.add(c);
        r.sort(Comparator.comparingLong((Comment c) -> c.at).reversed());
        return r;
    }

    private double rating(String goodsID) {
        List<Comment> cs = commentsOf(goodsID);
        double t = 0;
        for (Comment c : cs) t += c.rating;
        return cs.isEmpty() ? 0 : t / cs.size();
    }

    /** A goods row of the lists (GoodsBean). */
    private Map<String, Object> goodsBean(Goods g) {
        Format f = g.formats.get(0);
        boolean pre = g.goodsType == 3;
        return m("goodsID", g.goodsID, "shopID", g.shopID, "shopName", state.shop(g.shopID).shopName,
                "deliveryTime", g.deliveryTime, "goodsBFPrice", f.oldPrice, "goodsPrice", f.price, "percent", (double) g.percent,
                "sellNumber", String.valueOf(g.sellOut), "storeNumber", String.valueOf(g.stock), "goodsPic", pic(g.pictures.get(0)),
                "goodsTitle", g.goodsTitle, "goodsLabel", g.goodsLabel, "remindNumber", (long) g.remindNumber,
                "startTime", pre ? fmt(g.presaleStart, "yyyy-MM-dd HH:mm") : "", "endTime", pre ? fmt(g.presaleEnd, "yyyy-MM-dd HH:mm") : "");
    }

    /** The goods record of the detail, search and top lists (GoodsDetailBean.Goods); fi = flash-sale item shown. */
    private Map<String, Object> goodsJson(Goods g, FlashItem fi) {
        Format f = g.formats.get(0);
        Brand b = state.brand(g.brandID);
        List<String> pics = new ArrayList<>();
        for (String p : g.pictures) pics.add(pic(p));
        return m("opTime", g.opTime, "station", 1, "logisticWeight", String.valueOf(g.weight),
                "goodsNumber", fi != null ? fi.stock : g.stock, "goodsFormat", fi != null ? fi.format : f.format,
                "goodsOldPrice", fi != null ? f.price : f.oldPrice, "show", 1, "goodsLabel", g.goodsLabel, "goodsFlavor", g.flavors,
                "goodsLogistic", 1, "logisticSize", "", "brandName", b != null ? b.brandName : "", "brandID", b != null ? b.brandID : "",
                "goodsPlace", g.goodsPlace, "shopID", g.shopID, "goodsPicture", String.join(";", pics), "goodsTitle", g.goodsTitle,
                "goodsPrice", fi != null ? fi.activityPrice : f.price, "goodsWeight", String.valueOf(g.weight), "goodsID", g.goodsID,
                "sellOut", g.sellOut, "goodsName", g.goodsName, "goodsType", g.goodsType);
    }

    private Object goodsDetail(Req r) {
        Goods g = goodsOrFail(r.s("goodsID"));
        Shop s = state.shop(g.shopID);
        Brand b = state.brand(g.brandID);
        FlashItem fi = r.has("format") ? activeFlash(g.goodsID, r.s("format")) : null;
        List<Object> prices = new ArrayList<>();
        for (Format f : g.formats) {
            prices.add(m("opTime", String.valueOf(g.opTime), "goodsID", g.goodsID, "oldPrice", money(f.oldPrice),
                    "price", money(f.price), "format", f.format));
        }
        List<Comment> cs = commentsOf(g.goodsID);
        Object latest = null;
        int good = 0;
        float desc = 0, service = 0, speed = 0;
        for (Comment c : cs) {
            if (c.rating >= 4) good++;
            desc += c.rating;
            service += c.service;
            speed += c.speed;
        }
        if (!cs.isEmpty()) {
            Comment c = cs.get(0);
            User u = state.user(c.userID);
            latest = m("userPhoto", photo(u), "userID", u.userID, "userName", u.name, "opTime", String.valueOf(c.at),
                    "comment", c.comment, "goodsRating", String.valueOf(c.rating), "userPhone", u.phone);
        }
        int n = Math.max(1, cs.size());
        String dest = r.s("province");
        boolean sameProvince = dest.isEmpty() || norm(dest).equals(norm(g.province));
        Map<String, Object> d = m(
                "mail", "运费" + (int) s.deliveryFee + "元，满" + (int) s.freeOver + "元包邮",
                "goodsRating", cs.isEmpty() ? "100" : String.valueOf(good * 100 / cs.size()),
                "city", m("province", g.province, "city", g.city, "county", g.county),
                "bussinessID", s.bussinessID,
                "goods", goodsJson(g, fi),
                "goodsServer", m("serverCard", "支持礼品卡支付", "serverInvoice", "可开具发票", "serverPack", "支持礼品包装",
                        "goodsID", g.goodsID, "opTime", g.opTime, "serverLabel", g.serverLabel),
                "moreURL", resourceUrl() + "/html/" + g.goodsID + ".html",
                "price", prices,
                "autoReplyMessage", s.autoReplyMessage,
                "shopName", s.shopName,
                "shopLogo", pic(s.shopLogo),
                "isCollection", collection(r.s("userID"), g.goodsID) != null ? 1 : 0,
                "commentNumber", (long) cs.size(),
                "score", m("speedScore", cs.isEmpty() ? 5f : speed / n, "describeScore", cs.isEmpty() ? 5f : desc / n,
                        "serviceSocre", cs.isEmpty() ? 5f : service / n),
                "activityGoods", fi != null ? 1 : 0,
                "logistic", g.logistic.isEmpty() ? "" : g.logistic + (sameProvince ? "，省内次日达" : "，跨省约3天送达"));
        if (g.params != null) {
            Map<String, Object> p = m("opTime", String.valueOf(g.opTime), "goodsID", g.goodsID);
            for (String k : new String[]{"baseInfo", "otherInfo", "placeInfo", "packInfo", "deliveryInfo", "formatInfo", "hintInfo", "serviceInfo"}) {
                p.put(k, g.params.getOrDefault(k, ""));
            }
            d.put("goodsParam", p);
        }
        if (b != null) {
            d.put("brand", m("brandID", b.brandID, "opTime", g.opTime, "shopID", b.shopID, "brandName", b.brandName, "brandLogo", pic(b.brandLogo)));
        }
        if (latest != null) d.put("comment", latest);
        if (g.story != null) d.put("goodsStory", m("storyContent", g.story, "goodsID", g.goodsID, "storyPicture", pic(g.storyPicture)));
        if (g.goodsType == 3) {
            d.put("preapay", m("startTime", fmt(g.presaleStart, "yyyy-MM-dd HH:mm"), "endTime", fmt(g.presaleEnd, "yyyy-MM-dd HH:mm"),
                    "deliveryTime", g.deliveryTime, "goodsID", g.goodsID, "percent", g.percent, "remindNumber", g.remindNumber));
        }
        return d;
    }

    // =====================================================================================
    // cart.do

    private Object cart(String m, Req r) {
        User u = auth(r);
        switch (m) {
            case "cartList": {
                List<CartLine> mine = new ArrayList<>();
                for (CartLine c : state.cartLines) if (c.userID.equals(u.userID)) mine.add(c);
                mine.sort(Comparator.comparingLong((CartLine c) -> c.at).reversed());
                Map<String, Map<String, Object>> shops = new LinkedHashMap<>();
                for (CartLine c : mine) {
                    Goods g = state.goods(c.goodsID);
                    Shop s = state.shop(g.shopID);
                    Map<String, Object> shop = shops.computeIfAbsent(s.shopID,
                            k -> m("shopID", s.shopID, "shopName", s.shopName, "cartList", new ArrayList<>()));
                    @SuppressWarnings("unchecked") List<Object> lines = (List<Object>) shop.get("cartList");
                    lines.add(m("cartID", c.cartID, "goodsID", g.goodsID, "goodsName", g.goodsTitle, "goodsFormat", c.format,
                            "goodsPrice", linePrice(c), "goodsNumber", c.number, "goodsPicture", pic(g.pictures.get(0))));
                }
                return new ArrayList<>(shops.values());
            }
            case "cartAdd": {
                Goods g = goodsOrFail(r.s("goodsID"));
                int number = r.i("number", 0);
                if (number < 1) throw fail(-1, "请选择购买数量");
                String format = r.s("goodsFormat");
                FlashItem fi = activeFlash(g.goodsID, format);
                if (fi == null && format(g, format) == null) throw fail(-1, "请选择商品规格");
                if (g.goodsType == 3 && now() < g.presaleStart) throw fail(-1, "预售尚未开始");
                if (g.goodsType == 3 && now() >= g.presaleEnd) throw fail(-1, "预售已结束");
                CartLine line = null;
                for (CartLine c : state.cartLines) {
                    if (c.userID.equals(u.userID) && c.goodsID.equals(g.goodsID) && c.format.equals(format)
                            && c.flavor.equals(r.s("goodsFlavor"))) line = c;
                }
                int total = number + (line != null ? line.number : 0);
                checkStock(u, g, fi, total);
                if (line == null) {
                    line = new CartLine();
                    line.cartID = state.nextId();
                    line.userID = u.userID;
                    line.goodsID = g.goodsID;
                    line.format = format;
                    line.flavor = r.s("goodsFlavor");
                    line.activity = fi != null;
                    state.cartLines.add(line);
                }
                line.number = total;
                line.at = now();
                return m("cartID", line.cartID);
            }
            case "editNumber": {
                CartLine c = cartLine(u, r.s("cartID"));
                int number = r.i("number", 0);
                if (number < 1) throw fail(-1, "数量有误");
                Goods g = state.goods(c.goodsID);
                checkStock(u, g, c.activity ? activeFlash(g.goodsID, c.format) : null, number);
                c.number = number;
                return "";
            }
            case "delCart":
                state.cartLines.remove(cartLine(u, r.s("cartID")));
                return "";
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    private CartLine cartLine(User u, String cartID) {
        for (CartLine c : state.cartLines) if (c.userID.equals(u.userID) && c.cartID.equals(cartID)) return c;
        throw fail(-1, "购物车中没有该商品");
    }

    /** -3 goods stock, -4 flash-sale stock, -5 over the flash-sale limit (counting the user's open orders). */
    private void checkStock(User u, Goods g, FlashItem fi, int number) {
        if (fi == null) {
            if (number > g.stock) throw fail(-3, "商品库存不足");
            return;
        }
        if (number > fi.stock) throw fail(-4, "活动库存不足");
        int bought = 0;
        for (Order o : state.orders) {
            if (!o.userID.equals(u.userID) || o.station < 1) continue;
            for (Line l : o.lines) if (l.activity && l.goodsID.equals(g.goodsID) && l.format.equals(fi.format)) bought += l.number;
        }
        if (bought + number > fi.limit) throw fail(-5, "超过活动限购");
    }

    // =====================================================================================
    // order.do

    private Object order(String m, Req r) {
        switch (m) {
            case "orderAdd": return orderAdd(auth(r), r);
            case "orderCommit": return orderCommit(auth(r), r);
            case "orderList": {
                User u = auth(r);
                int station = r.i("station", 0);
                List<Order> found = new ArrayList<>();
                for (Order o : state.ordersOf(u.userID)) {
                    if (o.deleted || o.station < 1) continue;
                    if (station == 0 || o.station == station || (station == 5 && o.station == 4)) found.add(o);
                }
                found.sort(Comparator.comparingLong((Order o) -> o.at).reversed());
                List<Object> list = new ArrayList<>();
                for (Order o : page(found, r)) list.add(orderJson(o, o.station));
                return list;
            }
            case "orderNumber": {
                User u = authId(r);
                int[] n = new int[5];
                for (Order o : state.ordersOf(u.userID)) {
                    if (o.deleted) continue;
                    switch (o.station) {
                        case 1: n[0]++; break;
                        case 2: n[1]++; break;
                        case 3: n[2]++; break;
                        case 4: case 5: n[3]++; break;
                        case 7: n[4]++; break;
                        default: break;
                    }
                }
                List<Object> list = new ArrayList<>();
                for (int c : n) list.add(m("number", c));
                return list;
            }
            case "orderContent": return orderDetail(auth(r), r);
            case "cancelOrder": {
                Order o = myOrder(auth(r), r);
                if (o.station != 1) throw fail(-1, "该订单不能取消");
                close(o);
                message(o.userID, 4, "", "订单已取消", "您的订单已取消，优惠券与礼品卡金额已退回。", "orderID:" + o.orderID + ";");
                return "";
            }
            case "delOrder": {
                Order o = myOrder(auth(r), r);
                if (o.station != 6 && o.station != 8) throw fail(-1, "该订单不能删除");
                o.deleted = true;
                return "";
            }
            case "deliveryConfirm": {
                Order o = myOrder(auth(r), r);
                if (o.station != 3) throw fail(-1, "该订单不能确认收货");
                o.station = 5;
                message(o.userID, 4, "", "已确认收货", "您已确认收货，欢迎评价。", "orderID:" + o.orderID + ";");
                return "";
            }
            case "deliveryRemind": {
                Order o = myOrder(authId(r), r);
                if (o.station == 1) throw fail(-1, "订单尚未付款");
                if (o.station != 2) throw fail(-3, "商品已经发货");
                if (o.remindedAt != 0 && fmt(o.remindedAt, "yyyyMMdd").equals(fmt(now(), "yyyyMMdd"))) throw fail(-2, "今日已经提醒");
                o.remindedAt = now();
                return "";
            }
            case "orderRefund": {
                Order o = myOrder(authId(r), r);
                if (o.station < 2 || o.station > 6) throw fail(-1, "该订单不能申请退款");
                Refund f = new Refund();
                f.message = r.s("message");
                f.fee = money(payable(o));
                f.at = now();
                o.refund = f;
                o.station = 7;
                message(o.userID, 4, "", "退款申请已提交", "您的退款申请已提交，请等待卖家审核。", "orderID:" + o.orderID + ";");
                return "";
            }
            case "refundList": {
                User u = authId(r);
                List<Order> found = new ArrayList<>();
                for (Order o : state.ordersOf(u.userID)) if (o.refund != null && !o.deleted) found.add(o);
                found.sort(Comparator.comparingLong((Order o) -> o.refund.at).reversed());
                List<Object> list = new ArrayList<>();
                for (Order o : page(found, r)) list.add(orderJson(o, o.refund.state));
                return list;
            }
            case "addComment": {
                User u = authId(r);
                Order o = myOrder(u, r);
                if (o.station != 4 && o.station != 5) throw fail(-1, "该订单不能评价");
                Line line = null;
                for (Line l : o.lines) {
                    if (!l.commented && l.goodsID.equals(r.s("goodsID")) && (line == null || l.format.equals(r.s("goodsFormat")))) line = l;
                }
                if (line == null) throw fail(-1, "该商品已评价");
                Comment c = new Comment();
                c.goodsID = line.goodsID;
                c.userID = u.userID;
                c.orderID = o.orderID;
                c.format = line.format;
                c.comment = r.s("content");
                c.rating = (float) r.d("goodsRating");
                c.service = (float) r.d("serviceRating");
                c.speed = (float) r.d("speedRating");
                c.at = now();
                state.comments.add(c);
                line.commented = true;
                boolean all = true;
                for (Line l : o.lines) all &= l.commented;
                if (all) o.station = 6;
                return "";
            }
            case "express": {
                Order o = state.order(r.s("orderID"));
                if (o == null || o.station < 1) throw fail(-1, "订单不存在");
                Shop s = state.shop(o.shopID);
                if (o.expressNumber.isEmpty()) return m("status", 1, "name", "", "order", "", "data", new ArrayList<>());
                List<Trace> traces = new ArrayList<>(o.traces);
                traces.sort(Comparator.comparingLong((Trace t) -> t.at).reversed());
                List<Object> data = new ArrayList<>();
                for (Trace t : traces) data.add(m("content", t.content, "time", fmt(t.at, "yyyy-MM-dd HH:mm:ss")));
                return m("status", o.station == 3 ? 2 : 4, "name", s.expressCompany, "order", o.expressNumber, "data", data);
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    private Order myOrder(User u, Req r) {
        Order o = state.order(r.s("orderID"));
        if (o == null || !o.userID.equals(u.userID) || o.deleted || o.station < 1) throw fail(-1, "订单不存在");
        return o;
    }

    /** Unpaid orders close an hour after they were placed, as the order screen tells the user. */
    private void closeExpired() {
        for (Order o : state.orders) if (o.station == 1 && now() - o.at > 3600_000L) close(o);
    }

    /** Cancels an unpaid order: the coupon, the gift-card money and the stock go back. */
    private void close(Order o) {
        o.station = -1;
        for (Coupon c : state.coupons) if (c.couponID.equals(o.couponID)) c.valid = 1;
        User u = state.user(o.userID);
        u.giftCardMoney = round2(u.giftCardMoney + o.giftcardFee);
        for (Line l : o.lines) {
            FlashItem fi = null;
            for (FlashItem i : state.flashSale.items) if (l.activity && i.goodsID.equals(l.goodsID) && i.format.equals(l.format)) fi = i;
            if (fi != null) fi.stock += l.number;
            else state.goods(l.goodsID).stock += l.number;
        }
    }

    private Map<String, Object> orderJson(Order o, int station) {
        Shop s = state.shop(o.shopID);
        List<Object> contents = new ArrayList<>();
        for (Line l : o.lines) {
            Goods g = state.goods(l.goodsID);
            contents.add(m("opTime", o.at, "orderID", o.orderID, "goodsID", l.goodsID, "fee", round2(l.price * l.number),
                    "goodsNumber", l.number, "goodsPrice", l.price, "shopID", o.shopID, "goodsPicture", pic(g.pictures.get(0)),
                    "goodsTitle", g.goodsTitle, "shopName", s.shopName, "goodsFormat", l.format, "refundTag", o.refund != null ? 1 : 0));
        }
        Map<String, Object> order = m("giftcardFee", o.giftcardFee, "opTime", o.at, "orderID", o.orderID, "station", station,
                "invoice", o.invoice, "wxFee", 0.0, "congratulations", o.congratulations, "couponFee", o.couponFee, "fee", fee(o),
                "refundFee", o.refund != null ? o.refund.fee : "", "message", o.message, "userID", o.userID, "transactionType", 0,
                "shopID", o.shopID, "pin", "", "zfbFee", 0.0, "transactionNumber", o.transactionNumber, "profitOperation", "",
                "shopName", s.shopName);
        return m("order", order, "orderContent", contents);
    }

    private Object orderDetail(User u, Req r) {
        Order o = myOrder(u, r);
        Shop s = state.shop(o.shopID);
        List<Object> contents = new ArrayList<>();
        for (Line l : o.lines) {
            Goods g = state.goods(l.goodsID);
            contents.add(m("orderID", o.orderID, "goodsID", l.goodsID, "shopName", s.shopName, "goodsTitle", g.goodsTitle,
                    "goodsPicture", pic(g.pictures.get(0)), "shopID", o.shopID, "opTime", o.at, "fee", round2(l.price * l.number),
                    "goodsNumber", l.number, "goodsPrice", l.price, "goodsFormat", l.format, "refundTag", o.refund != null ? 1 : 0,
                    "bussinessID", s.bussinessID, "autoReplyMessage", s.autoReplyMessage, "shopLogo", pic(s.shopLogo)));
        }
        boolean shipped = !o.expressNumber.isEmpty();
        Map<String, Object> logistic = m("deliveryTime", o.deliverTime, "receiver", o.receiver, "orderID", o.orderID,
                "receiverAddress", o.receiverAddress, "expressNumber", o.expressNumber, "receiverPhone", o.receiverPhone,
                "expressKey", shipped ? s.expressKey : "", "opTime", o.at, "expressCompany", shipped ? s.expressCompany : "",
                "station", shipped ? 1 : 0, "fromAddress", s.fromAddress, "ID", o.orderID, "fee", o.deliveryFee);
        return m("logistic", logistic, "opTime", o.at, "transactionNumber", o.transactionNumber, "serverPhone", s.serverPhone,
                "serverID", s.bussinessID, "orderContent", contents);
    }

    /**
     * Makes draft orders (one per shop) from cart lines. Asked again with the same cart lines (the
     * address changed), it hands back the same orders in the same order.
     */
    private Object orderAdd(User u, Req r) {
        String cartKey = r.s("cartID");
        List<CartLine> lines = new ArrayList<>();
        for (String id : cartKey.split(";")) {
            for (CartLine c : state.cartLines) if (c.userID.equals(u.userID) && c.cartID.equals(id.trim())) lines.add(c);
        }
        if (lines.isEmpty()) throw fail(-1, "请选择要结算的商品");
        for (CartLine c : lines) {
            Goods g = state.goods(c.goodsID);
            checkStock(u, g, c.activity ? activeFlash(g.goodsID, c.format) : null, c.number);
        }
        Address addr = null;
        if (!r.s("addressID").isEmpty()) addr = address(u, r.s("addressID"));
        Map<String, List<CartLine>> byShop = new LinkedHashMap<>();
        for (CartLine c : lines) byShop.computeIfAbsent(state.goods(c.goodsID).shopID, k -> new ArrayList<>()).add(c);
        List<Order> drafts = new ArrayList<>();
        for (Order o : state.orders) if (o.station == 0 && o.userID.equals(u.userID) && o.cartKey.equals(cartKey)) drafts.add(o);
        state.orders.removeAll(drafts);
        List<Object> reply = new ArrayList<>();
        for (Map.Entry<String, List<CartLine>> e : byShop.entrySet()) {
            Shop s = state.shop(e.getKey());
            Order o = new Order();
            o.orderID = state.nextId();
            for (Order d : drafts) if (d.shopID.equals(s.shopID)) o.orderID = d.orderID;
            o.userID = u.userID;
            o.shopID = s.shopID;
            o.cartKey = cartKey;
            o.at = now();
            int weight = 0;
            for (CartLine c : e.getValue()) {
                Line l = new Line();
                l.goodsID = c.goodsID;
                l.format = c.format;
                l.flavor = c.flavor;
                l.number = c.number;
                l.price = linePrice(c);
                l.activity = c.activity && activeFlash(c.goodsID, c.format) != null;
                o.lines.add(l);
                o.cartIDs.add(c.cartID);
                weight += state.goods(c.goodsID).weight * c.number;
            }
            o.deliveryFee = goodsTotal(o) >= s.freeOver ? 0 : s.deliveryFee;
            if (addr != null) {
                o.addrID = addr.addrID;
                o.receiver = addr.name;
                o.receiverPhone = addr.phone;
                o.receiverAddress = addr.province + addr.city + addr.county + addr.address;
            }
            state.orders.add(o);
            List<Object> contents = new ArrayList<>();
            for (Line l : o.lines) {
                Goods g = state.goods(l.goodsID);
                contents.add(m("fee", round2(l.price * l.number), "opTime", o.at, "orderID", o.orderID, "shopID", s.shopID,
                        "shopName", s.shopName, "goodsNumber", l.number, "goodsFormat", l.format, "goodsPicture", pic(g.pictures.get(0)),
                        "goodsPrice", l.price, "goodsTitle", g.goodsTitle, "goodsID", g.goodsID));
            }
            reply.add(m("order", m("fee", fee(o), "message", "", "opTime", o.at, "transactionType", 0, "userID", u.userID,
                            "orderID", o.orderID, "shopID", s.shopID, "pin", "", "station", 0, "invoice", "", "transactionNumber", "",
                            "congratulations", "", "shopName", s.shopName),
                    "orderLogistic", m("opTime", o.at, "orderID", o.orderID, "receiver", o.receiver, "station", 0,
                            "receiverAddress", o.receiverAddress, "expressCompany", s.expressCompany, "fee", o.deliveryFee,
                            "expressNumber", "", "deliveryTime", "", "ID", o.orderID, "fromAddress", s.fromAddress, "expressKey", "",
                            "receiverPhone", o.receiverPhone, "weight", String.valueOf(weight)),
                    "orderContent", contents));
        }
        return reply;
    }

    /**
     * Commits draft orders ("id&couponID&cardFee&selfMoney&leaveWords&invoice&congratulations&date^time",
     * joined by "*"), or asks again to pay committed unpaid ones. Coupons and gift-card money are taken
     * at once; what is left to pay goes into a payment request, which is never completed here. An order
     * with nothing left to pay is paid by those alone and goes to "to ship".
     */
    private Object orderCommit(User u, Req r) {
        List<Order> orders = new ArrayList<>();
        List<String[]> fields = new ArrayList<>();
        double card = 0;
        List<String> coupons = new ArrayList<>();
        for (String part : r.s("orderContent").split("\\*")) {
            String[] f = (part + "&&&&&&&&").split("&", -1);
            Order o = state.order(f[0].trim());
            if (o == null || !o.userID.equals(u.userID) || o.deleted) throw fail(-1, "订单不存在");
            if (o.station != 0 && o.station != 1) throw fail(-1, "订单状态已改变，请刷新");
            if (o.station == 0) {
                double goods = goodsTotal(o);
                double couponFee = 0;
                if (!f[1].isEmpty() && !"0".equals(f[1])) {
                    Coupon c = null;
                    for (Coupon x : state.coupons) if (x.couponID.equals(f[1]) && x.userID.equals(u.userID)) c = x;
                    int limit = goods >= 350 ? 20 : goods >= 199 ? 10 : goods >= 99 ? 5 : 0;
                    if (c == null || c.valid != 1 || now() < c.startTime || now() >= c.endTime || c.money > limit
                            || coupons.contains(c.couponID)) {
                        throw fail(-1, "优惠券不可用");
                    }
                    coupons.add(c.couponID);
                    couponFee = c.money;
                }
                double cardFee = Math.max(0, parseMoney(f[2]));
                if (cardFee > fee(o) - couponFee + 0.001) throw fail(-1, "礼品卡抵扣金额有误");
                card += cardFee;
            }
            orders.add(o);
            fields.add(f);
        }
        if (orders.isEmpty()) throw fail(-1, "订单不存在");
        if (card > u.giftCardMoney + 0.001) throw fail(-1, "礼品卡余额不足");
        double pay = 0;
        List<String> unpaid = new ArrayList<>();
        for (int i = 0; i < orders.size(); i++) {
            Order o = orders.get(i);
            String[] f = fields.get(i);
            if (o.station == 0) {
                if (!f[1].isEmpty() && !"0".equals(f[1])) {
                    for (Coupon c : state.coupons) {
                        if (c.couponID.equals(f[1])) {
                            c.valid = 0;
                            o.couponFee = c.money;
                        }
                    }
                    o.couponID = f[1];
                }
                o.giftcardFee = round2(Math.max(0, parseMoney(f[2])));
                u.giftCardMoney = round2(u.giftCardMoney - o.giftcardFee);
                o.message = "0".equals(f[4]) ? "" : f[4];
                o.invoice = "0".equals(f[5]) ? "" : f[5];
                o.congratulations = "0".equals(f[6]) ? "" : f[6];
                o.deliverTime = f[7].replace("^", " ");
                o.at = now();
                state.cartLines.removeIf(c -> o.cartIDs.contains(c.cartID));
                for (Line l : o.lines) {
                    FlashItem fi = l.activity ? activeFlash(l.goodsID, l.format) : null;
                    if (fi != null) fi.stock -= l.number;
                    else state.goods(l.goodsID).stock -= l.number;
                }
                o.station = 1;
                if (payable(o) <= 0) {
                    o.station = 2;
                    o.transactionNumber = "GC" + fmt(now(), "yyyyMMddHHmmss") + o.orderID;
                    for (Line l : o.lines) state.goods(l.goodsID).sellOut += l.number;
                    message(o.userID, 4, "", "订单支付成功", "您的订单已由优惠券和礼品卡支付，等待卖家发货。", "orderID:" + o.orderID + ";");
                }
            }
            if (o.station == 1) {
                pay += payable(o);
                unpaid.add(o.orderID);
            }
        }
        if (unpaid.isEmpty()) return "";
        return payRequest(u, "order", String.join(",", unpaid), pay, r.i("feeType", 1) == 2 ? 2 : 1, "乡味订单" + unpaid.get(0));
    }

    private static double parseMoney(String s) {
        try { return Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return 0; }
    }

    // =====================================================================================
    // wallet.do

    private Object wallet(String m, Req r) {
        User u = authId(r);
        switch (m) {
            case "getWallet": {
                int coupons = 0;
                for (Coupon c : state.coupons) {
                    if (c.userID.equals(u.userID) && c.valid == 1 && now() >= c.startTime && now() < c.endTime) coupons++;
                }
                return m("couponNumber", coupons, "giftCardMoney", u.giftCardMoney, "cash", u.cash);
            }
            case "walletList": {
                int type = r.i("type", -1);
                List<Object> list = new ArrayList<>();
                if (type == 0) {
                    List<Coupon> mine = new ArrayList<>();
                    for (Coupon c : state.coupons) if (c.userID.equals(u.userID)) mine.add(c);
                    for (Coupon c : page(mine, r)) {
                        list.add(m("couponID", c.couponID, "money", c.money, "startTime", c.startTime, "endTime", c.endTime, "valid", c.valid));
                    }
                } else if (type == 1) {
                    List<GiftCard> mine = new ArrayList<>();
                    for (GiftCard c : state.giftCards) if (c.holder.equals(u.userID) && c.activation == 1) mine.add(c);
                    for (GiftCard c : page(mine, r)) {
                        list.add(m("startTime", String.valueOf(c.startTime), "userID", u.userID, "orderID", c.orderID, "cardID", c.cardID,
                                "activationCode", c.code, "buyer", c.buyer, "money", String.valueOf(c.money),
                                "endTime", String.valueOf(c.endTime), "activation", c.activation));
                    }
                } else if (type == 2) {
                    List<GiftCard> mine = new ArrayList<>();
                    for (GiftCard c : state.giftCards) if (c.orderID.equals(r.s("orderID")) && c.buyer.equals(u.userID)) mine.add(c);
                    for (GiftCard c : page(mine, r)) {
                        list.add(m("orderID", c.orderID, "money", (long) c.money, "cardID", c.cardID, "startTime", c.startTime,
                                "activationCode", c.code, "endTime", c.endTime, "activation", c.activation,
                                "userID", c.holder.isEmpty() ? 0L : Long.parseLong(c.holder), "buyer", Long.parseLong(c.buyer)));
                    }
                } else {
                    throw fail(-1, "类型有误");
                }
                return list;
            }
            case "giftcardBuy": {
                int number = r.i("number", 0), price = r.i("price", 0);
                if (number < 1 || price < 1 || r.d("money") != (double) number * price) throw fail(-1, "金额有误");
                GiftOrder o = new GiftOrder();
                o.orderID = Long.parseLong(state.nextId());
                o.userID = u.userID;
                o.number = number;
                o.price = price;
                o.type = r.i("type", 0);
                o.name = r.s("name");
                o.IDCard = r.s("IDCard");
                o.company = r.s("company");
                o.licence = r.s("licence");
                o.coContact = r.s("coContact");
                o.invoice = "1".equals(r.s("invoice")) ? 1 : 0;
                if (o.invoice == 1) {
                    if (r.s("voHead").isEmpty() || r.s("voAddress").isEmpty()) throw fail(-1, "发票信息不完整");
                    o.voHead = r.s("voHead");
                    o.voContacts = r.s("voContacts");
                    o.voDetail = r.s("voDetail");
                    o.voMoney = r.s("voMoney");
                    o.voAddress = r.s("voAddress");
                    o.voPhone = r.s("voPhone");
                }
                o.at = now();
                state.giftOrders.add(o);
                return payRequest(u, "giftcard", String.valueOf(o.orderID), (double) number * price, 0, "礼品卡购买");
            }
            case "giftcardOrderList": {
                List<GiftOrder> mine = new ArrayList<>();
                for (GiftOrder o : state.giftOrders) if (o.userID.equals(u.userID)) mine.add(o);
                mine.sort(Comparator.comparingLong((GiftOrder o) -> o.at).reversed());
                List<Object> list = new ArrayList<>();
                for (GiftOrder o : page(mine, r)) {
                    list.add(m("money", String.valueOf(o.price * o.number), "voHead", o.voHead, "orderID", o.orderID,
                            "voAddress", o.voAddress, "voDetail", o.voDetail, "number", (long) o.number, "voPhone", o.voPhone,
                            "opTime", o.at, "station", o.station, "invoice", o.invoice, "voMoney", o.voMoney));
                }
                return list;
            }
            case "giftcardOrderCode": {
                GiftOrder o = myGiftOrder(u, r);
                if (o.station == 0) throw fail(-1, "订单尚未付款");
                if (o.station == 2) throw fail(-1, "礼品卡已激活");
                o.code = digits(6);
                sms(u.phone, o.code);
                return "";
            }
            case "giftcardOrderActive": {
                GiftOrder o = myGiftOrder(u, r);
                if (o.station != 1 || o.code == null || !o.code.equals(r.s("code"))) throw fail(-1, "验证码错误");
                o.station = 2;
                o.code = null;
                for (int i = 0; i < o.number; i++) {
                    GiftCard c = new GiftCard();
                    c.cardID = "62" + digits(2) + state.nextId();
                    c.orderID = String.valueOf(o.orderID);
                    c.code = digits(6);
                    c.buyer = u.userID;
                    c.money = o.price;
                    c.startTime = now();
                    c.endTime = now() + 365L * 24 * 3600_000L;
                    state.giftCards.add(c);
                }
                message(u.userID, 1, "C", "礼品卡已激活", "您购买的" + o.number + "张礼品卡已激活，可赠送亲友领用。", "orderID:" + o.orderID + ";");
                return "";
            }
            case "cardActivation": {
                GiftCard c = state.giftCard(r.s("cardID"));
                if (c == null) throw new Fail(-1, "卡号不存在", "卡号不存在");
                if (c.activation == 1) throw new Fail(-1, "礼品卡已领用", "");
                if (!c.code.equals(r.s("code"))) throw new Fail(-1, "激活码错误", "激活码错误");
                if (now() >= c.endTime) throw new Fail(-1, "礼品卡已过期", "礼品卡已过期");
                c.activation = 1;
                c.holder = u.userID;
                u.giftCardMoney = round2(u.giftCardMoney + c.money);
                return "";
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    private GiftOrder myGiftOrder(User u, Req r) {
        GiftOrder o = state.giftOrder(r.s("orderID"));
        if (o == null || !o.userID.equals(u.userID)) throw fail(-1, "订单不存在");
        return o;
    }

    // =====================================================================================
    // crazy.do (gift-card lucky draw)

    private Object crazy(String m, Req r) {
        switch (m) {
            case "todayCard": {
                int phase = 0;
                for (DrawCard c : state.drawCards) phase = Math.max(phase, c.phase);
                List<Object> list = new ArrayList<>();
                for (DrawCard c : state.drawCards) {
                    if (c.phase != phase) continue;
                    int n = paid(c.cardID, null);
                    list.add(m("phase", c.phase, "money", (double) c.money, "cardID", c.cardID, "station", c.station,
                            "progress", n * 100 / c.money, "number", n));
                }
                return list;
            }
            case "join": {
                User u = authId(r);
                DrawCard c = state.drawCard(r.s("giftCardID"));
                int chance = r.i("chance", 0);
                if (c == null || c.phase != r.i("phase", -1) || c.station != 0) throw fail(-1, "本期已结束");
                if (chance < 1 || chance > c.money - paid(c.cardID, null)) throw fail(-1, "剩余次数不足");
                DrawEntry e = new DrawEntry();
                e.cardID = c.cardID;
                e.userID = u.userID;
                e.chance = chance;
                e.at = now();
                state.drawEntries.add(e);
                Object pay = payRequest(u, "draw", String.valueOf(c.cardID), chance, 0, "礼品卡抢购");
                e.tradeNo = state.payments.get(state.payments.size() - 1).tradeNo;
                return pay;
            }
            case "historyCard": {
                List<Object> list = new ArrayList<>();
                for (DrawCard c : state.drawCards) {
                    if (String.valueOf(c.phase).equals(r.s("phase")) && c.station == 1) {
                        User w = state.user(c.winnerID);
                        list.add(m("phase", String.valueOf(c.phase), "luckyNumber", c.luckyNumber, "winnerPhone", w.phone,
                                "money", c.money, "participateTime", (long) paid(c.cardID, w.userID), "cardID", c.cardID,
                                "station", c.station, "winnerPhoto", photo(w)));
                    }
                }
                return list;
            }
            case "historyCardMember": {
                DrawCard c = state.drawCard(r.s("giftCardID"));
                if (c == null) throw fail(-1, "没有该期礼品卡");
                List<DrawEntry> entries = entries(c);
                if (r.has("page")) entries = page(entries, r);
                List<Object> list = new ArrayList<>();
                for (DrawEntry e : entries) {
                    User u = state.user(e.userID);
                    list.add(m("userPhoto", photo(u), "opTime", e.at, "userPhone", u.phone, "chance", String.valueOf(e.chance),
                            "userID", Long.parseLong(u.userID), "time", String.valueOf(e.chance)));
                }
                return list;
            }
            case "cardWinner": {
                DrawCard c = state.drawCard(r.s("cardID"));
                if (c == null || c.station != 1) throw fail(-1, "尚未开奖");
                User w = state.user(c.winnerID);
                List<Object> members = new ArrayList<>();
                for (DrawEntry e : entries(c)) {
                    User u = state.user(e.userID);
                    members.add(m("opTime", String.valueOf(e.at), "userID", u.userID, "giftCardID", String.valueOf(c.cardID),
                            "station", "1", "number", String.valueOf(e.chance), "userPhoto", photo(u), "userPhone", u.phone,
                            "chance", String.valueOf(e.chance), "phase", String.valueOf(c.phase)));
                }
                return m("time", String.valueOf(paid(c.cardID, w.userID)), "winnerID", w.userID, "winnerPhone", w.phone,
                        "cardID", String.valueOf(c.cardID), "memberList", members, "luckyNumber", String.valueOf(c.luckyNumber),
                        "winnerPhoto", photo(w), "winnerName", w.name);
            }
            default:
                throw fail(-1, "未知的请求：" + m);
        }
    }

    /** Paid participations of a card, of one user or (userID null) of everyone. */
    private int paid(long cardID, String userID) {
        int n = 0;
        for (DrawEntry e : state.drawEntries) if (e.paid && e.cardID == cardID && (userID == null || userID.equals(e.userID))) n += e.chance;
        return n;
    }

    private List<DrawEntry> entries(DrawCard c) {
        List<DrawEntry> r = new ArrayList<>();
        for (DrawEntry e : state.drawEntries) if (e.paid && e.cardID == c.cardID) r.add(e);
        r.sort(Comparator.comparingLong((DrawEntry e) -> e.at).reversed());
        return r;
    }

    // =====================================================================================
    // news.do

    private Object news(String m, Req r) {
        if (!"newsList".equals(m)) throw fail(-1, "未知的请求：" + m);
        User u = authId(r);
        int type = r.i("type", 1);
        List<News> found = new ArrayList<>();
        for (News n : state.news) {
            boolean mine = n.userID.isEmpty() || n.userID.equals(u.userID);
            boolean ofType = type == 1 ? (n.typeA == 1 || n.typeA == 2) : n.typeA == type;
            if (mine && ofType) found.add(n);
        }
        found.sort(Comparator.comparingLong((News n) -> n.at).reversed());
        List<Object> list = new ArrayList<>();
        for (News n : page(found, r)) {
            list.add(m("content", n.content, "picture", n.picture.isEmpty() ? "" : pic(n.picture), "opTime", n.at, "typeA", n.typeA,
                    "userID", n.userID, "title", n.title, "newsID", n.newsID, "param", n.param,
                    "read", n.readBy.contains(u.userID) ? 1 : 0, "typeB", n.typeB));
            if (!n.readBy.contains(u.userID)) n.readBy.add(u.userID);
        }
        return list;
    }
}
