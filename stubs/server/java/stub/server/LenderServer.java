/*
 * Stand-in for the lender's server: a small working replacement on 127.0.0.1 (any free port) for
 * tests and manual runs. Each ApiService method is a POST to the path of its name; replies follow
 * the wire contract {"result":1,"message":…,"data":"<JSON text>","list":[…],"dynamic":{"rows":[…]}}.
 * It also serves the picture code, images, uploads, the update file and its own pages.
 * Seeded member: mobile 13800138000, password 123456 (records in loan status 0 to 5, one overdue).
 */
package stub.server;

import cc.telnero.djbkapp.common.md5.MD5Tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static stub.server.State.d;
import static stub.server.State.i;
import static stub.server.State.s;

public class LenderServer {
    private static final String PIC_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final HttpServer http;
    private final String baseUrl;
    private final State st;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random rnd = new Random();
    private final List<String> smsLog = new CopyOnWriteArrayList<>();

    private LenderServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        st = new State(baseUrl);
        http.createContext("/", this::serve);
        http.start();
    }

    public static LenderServer start() {
        System.setProperty("java.awt.headless", "true");
        try {
            return new LenderServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
    }

    /** The picture code last drawn for the phone (tests type it into the picture-code dialog). */
    public String picCode(String mobile) {
        synchronized (st) {
            return st.picCodes.get(mobile);
        }
    }

    /** Sets a stored record's status (tests clear the seeded orders in progress). */
    public void setRecordStatus(int recordId, int status) {
        synchronized (st) {
            State.find(st.records, recordId).addProperty("LoanStatus", status);
        }
    }

    /** Sets one CertState field of a member, so a test starts from the state it needs. */
    public void setCertState(String mobile, String field, int value) {
        synchronized (st) {
            st.members.get(mobile).getAsJsonObject("Cert").addProperty(field, value);
        }
    }

    /** A value stored for the member (the reported "Location", the saved "Bank" card), as JSON text, or null. */
    public String memberValue(String mobile, String key) {
        synchronized (st) {
            JsonElement value = st.members.get(mobile).get(key);
            return value == null ? null : value.toString();
        }
    }

    public String lastSmsCode(String mobile) {
        String prefix = "SMS to " + mobile + ": code ";
        for (int k = smsLog.size() - 1; k >= 0; k--) {
            if (smsLog.get(k).startsWith(prefix)) return smsLog.get(k).substring(prefix.length());
        }
        return null;
    }

    // ---------------------------------------------------------------- HTTP

    private static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        try {
            synchronized (st) {
                if (path.equals("Tool/PicCode")) {
                    picCode(ex, q);
                } else if (path.startsWith("img/") && path.endsWith(".png")) {
                    send(ex, 200, "image/png", png(path.substring(4, path.length() - 4), 360, 180, false));
                } else if (st.files.containsKey(path)) {
                    send(ex, 200, path.endsWith(".apk") ? "application/vnd.android.package-archive"
                            : "image/" + path.substring(path.lastIndexOf('.') + 1), st.files.get(path));
                } else if (path.startsWith("page/")) {
                    String html = page(path.substring(5), q);
                    send(ex, html == null ? 404 : 200, "text/html; charset=utf-8",
                            (html == null ? "<p>页面不存在</p>" : html).getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("getTicks")) {
                    json(ex, ticks(q));
                } else if (path.equals("uploadImage")) {
                    json(ex, upload(ex));
                } else {
                    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                    JsonObject req = body.trim().isEmpty() ? new JsonObject() : new JsonParser().parse(body).getAsJsonObject();
                    JsonObject dyn = req.has("dynamic") && req.get("dynamic").isJsonObject()
                            ? req.getAsJsonObject("dynamic") : new JsonObject();
                    JsonObject reply;
                    try {
                        reply = api(path, dyn, s(req, "token"));
                    } catch (Fail f) {
                        reply = reply(0, f.getMessage());
                    }
                    if (reply == null) {
                        send(ex, 404, "text/plain", ("no such method: " + path).getBytes(StandardCharsets.UTF_8));
                    } else {
                        json(ex, reply);
                    }
                }
            }
        } catch (Fail f) {
            json(ex, reply(0, f.getMessage()));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void json(HttpExchange ex, JsonObject o) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(o).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static JsonObject reply(int result, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("result", result);
        o.addProperty("message", msg);
        return o;
    }

    private static JsonObject ok(String msg) {
        return reply(1, msg);
    }

    private static JsonObject ok(String msg, String data) {
        JsonObject o = ok(msg);
        o.addProperty("data", data);
        return o;
    }

    private JsonObject ok(String msg, JsonElement data) {
        return ok(msg, gson.toJson(data));
    }

    private static JsonObject okList(String msg, JsonArray list) {
        JsonObject o = ok(msg);
        o.add("list", list);
        return o;
    }

    private static JsonObject okRows(JsonArray rows) {
        JsonObject o = ok("获取成功");
        JsonObject dyn = new JsonObject();
        dyn.add("rows", rows);
        o.add("dynamic", dyn);
        return o;
    }

    private static void require(boolean condition, String msg) {
        if (!condition) throw new Fail(msg);
    }

    // ---------------------------------------------------------------- dispatch

    private JsonObject api(String method, JsonObject d, String token) {
        switch (method) {
            case "getSmsCode": return getSmsCode(d);
            case "register": return register(d);
            case "login": return login(d, token);
            case "validSmsCode":
                checkSms(s(d, "mobile"), s(d, "code"));
                return ok("验证成功");
            case "resetPwd": return resetPwd(d);
            case "updatePwd": return updatePwd(member(token), d);
            case "getMemberInfo": return ok("获取成功", memberInfo(member(token)));
            case "updateUserInfo": return updateUserInfo(member(token), d);
            case "updateHeadImg": return updateHeadImg(member(token), d);
            case "addLeaveMsg": return addLeaveMsg(member(token), d);
            case "getMyMessage": return getMyMessage(member(token), d);
            case "getFAQ": return getFAQ(d);
            case "getSinglePage": return getSinglePage(d);
            case "getServiceInfo": return ok("获取成功", st.seed.get("service"));
            case "getTipsInfo": return ok("获取成功", st.seed.get("tips"));
            case "getAdvertisePic": return getAdvertisePic(d);
            case "checkAppUpdate": return checkAppUpdate(d);
            case "getLoanProductList": return okList("获取成功", st.list("products"));
            case "getTermInfo": return getTermInfo(d);
            case "getProvinceArea": return okRows(st.list("provinces"));
            case "getBankCardList": return okList("获取成功", st.list("banks"));
            case "getLoanTime": return okList("获取成功", st.list("loanTimes"));
            case "getRepaymentType":
                member(token);
                return ok("获取成功", st.list("paymentTypes"));
            case "certSetInfo": return certSetInfo();
            case "getCertState": return ok("获取成功", member(token).get("Cert"));
            case "getMoneyNow": return getMoneyNow(member(token), d);
            case "getApplyLoanStatus": return getApplyLoanStatus(member(token));
            case "getLoanRecords": return getLoanRecords(member(token), d);
            case "cancelLoanApply": return cancelLoanApply(member(token), d);
            case "getLoanContract": return getLoanContract(member(token), d);
            case "getMyApplyLoan": return getMyApplyLoan(member(token), d);
            case "getLoanMoneyInfo": return getLoanMoneyInfo(member(token), d);
            case "loanApplyRenew": return loanApplyRenew(member(token), d);
            case "commitRepaymnetLoanApply": return commitRepaymentApply(member(token), d);
            case "renewOrBackPay": return renewOrBackPay(member(token), d);
            case "trueNameCert": return trueNameCert(member(token), d);
            case "idCartCert": return idCardCert(member(token), d);
            case "bankCardCert": return bankCardCert(member(token), d);
            case "getMyBankInfo": return getMyBankInfo(member(token));
            case "memberInfoCert": return memberInfoCert(member(token), d);
            case "getTDMobileCertUrl": return getMobileCertUrl(member(token));
            case "addTaoBaoInfo": return addTask(member(token), d, "TaoBao", "淘宝认证成功");
            case "addAliPayInfo": return addTask(member(token), d, "AliPay", "支付宝认证成功");
            case "sendMemberLocation": return sendMemberLocation(member(token), d);
            default: return null;
        }
    }

    private JsonObject member(String token) {
        String mobile = st.tokens.get(token);
        require(mobile != null, "登录已失效，请重新登录");
        return st.members.get(mobile);
    }

    private static JsonObject info(JsonObject m) {
        return m.getAsJsonObject("Info");
    }

    private static JsonObject cert(JsonObject m) {
        return m.getAsJsonObject("Cert");
    }

    // ---------------------------------------------------------------- account

    private JsonObject ticks(Map<String, String> q) {
        if (q.get("client") == null) return reply(0, "参数错误");
        int id = st.nextId();
        String val = System.currentTimeMillis() + String.format("%04d", rnd.nextInt(10000));
        st.ticks.put(id, val);
        JsonObject model = new JsonObject();
        model.addProperty("ID", id);
        model.addProperty("Val", val);
        model.addProperty("Time", State.time(LocalDateTime.now()));
        JsonObject o = ok("获取成功");
        o.add("model", model);
        return o;
    }

    /** Takes the ticks pair named in the request; each pair is good once. */
    private String useTicks(JsonObject d) {
        String val = st.ticks.remove(i(d, "ticksid"));
        require(val != null && val.equals(s(d, "ticks")), "请求已过期，请重试");
        return val;
    }

    private void picCode(HttpExchange ex, Map<String, String> q) throws IOException {
        String mobile = q.get("mobile");
        if (mobile == null || mobile.isEmpty()) {
            send(ex, 400, "text/plain", "mobile missing".getBytes(StandardCharsets.UTF_8));
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int k = 0; k < 4; k++) code.append(PIC_CHARS.charAt(rnd.nextInt(PIC_CHARS.length())));
        st.picCodes.put(mobile, code.toString());
        send(ex, 200, "image/png", png(code.toString(), 120, 44, true));
    }

    private byte[] png(String text, int w, int h, boolean noisy) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(noisy ? new Color(235, 240, 245) : new Color(255, 140 + text.length() * 7 % 80, 60));
        g.fillRect(0, 0, w, h);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, noisy ? 28 : h / 5));
        if (noisy) {
            g.setStroke(new BasicStroke(1.5f));
            for (int k = 0; k < 6; k++) {
                g.setColor(new Color(rnd.nextInt(200), rnd.nextInt(200), rnd.nextInt(200)));
                g.drawLine(rnd.nextInt(w), rnd.nextInt(h), rnd.nextInt(w), rnd.nextInt(h));
            }
            for (int k = 0; k < text.length(); k++) {
                g.setColor(new Color(rnd.nextInt(150), rnd.nextInt(150), rnd.nextInt(150)));
                g.drawString(String.valueOf(text.charAt(k)), 10 + k * 27, 32 + rnd.nextInt(6));
            }
        } else {
            g.setColor(Color.WHITE);
            int tw = g.getFontMetrics().stringWidth(text);
            g.drawString(text, (w - tw) / 2, h / 2 + h / 12);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private JsonObject getSmsCode(JsonObject d) {
        String mobile = s(d, "mobile");
        String pic = st.picCodes.remove(mobile);
        require(pic != null && pic.equalsIgnoreCase(s(d, "piccode")), "图片验证码错误");
        int type = i(d, "type");
        boolean known = st.members.containsKey(mobile);
        require(type == 1 || type == 2, "验证码类型错误");
        require(type != 1 || !known, "该手机号已注册");
        require(type != 2 || known, "该手机号未注册");
        String code = String.format("%06d", rnd.nextInt(1000000));
        st.smsCodes.put(mobile, code);
        String line = "SMS to " + mobile + ": code " + code;
        smsLog.add(line);
        System.out.println(line);
        return ok("验证码已发送");
    }

    private void checkSms(String mobile, String code) {
        String sent = st.smsCodes.get(mobile);
        require(sent != null && sent.equals(code), "短信验证码错误");
    }

    private JsonObject register(JsonObject d) {
        useTicks(d);
        String mobile = s(d, "mobile");
        checkSms(mobile, s(d, "code"));
        require(!st.members.containsKey(mobile), "该手机号已注册");
        require(s(d, "pwd").length() >= 6, "密码长度不能少于6位");
        st.newMember(mobile, s(d, "pwd"));
        st.smsCodes.remove(mobile);
        return ok("注册成功");
    }

    private JsonObject login(JsonObject d, String token) {
        String mobile = s(d, "mobile");
        int ticksId = i(d, "ticksid");
        String val = useTicks(d);
        JsonObject m = st.members.get(mobile);
        require(m != null, "该手机号未注册");
        String expected = MD5Tools.generateLocalToken(mobile, s(m, "Pwd"), String.valueOf(ticksId), val);
        require(expected.equalsIgnoreCase(token), "密码错误");
        String session = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(session, mobile);
        JsonObject data = new JsonObject();
        data.addProperty("token", session);
        data.addProperty("uid", State.uid(m));
        return ok("登录成功", data);
    }

    private JsonObject resetPwd(JsonObject d) {
        String mobile = s(d, "mobile");
        checkSms(mobile, s(d, "code"));
        JsonObject m = st.members.get(mobile);
        require(m != null, "该手机号未注册");
        require(s(d, "pwd").length() >= 6, "密码长度不能少于6位");
        m.addProperty("Pwd", s(d, "pwd"));
        st.smsCodes.remove(mobile);
        return ok("密码重置成功");
    }

    private JsonObject updatePwd(JsonObject m, JsonObject d) {
        require(s(m, "Pwd").equals(s(d, "oldpwd")), "原密码错误");
        require(s(d, "newpwd").length() >= 6, "新密码长度不能少于6位");
        m.addProperty("Pwd", s(d, "newpwd"));
        return ok("密码修改成功");
    }

    private JsonObject memberInfo(JsonObject m) {
        JsonObject o = info(m).deepCopy();
        o.addProperty("Mobile", s(m, "Mobile"));
        return o;
    }

    private JsonObject updateUserInfo(JsonObject m, JsonObject d) {
        require(d.has("nickname") || d.has("sex"), "没有要修改的资料");
        if (d.has("nickname")) {
            require(!s(d, "nickname").trim().isEmpty(), "昵称不能为空");
            info(m).addProperty("NickName", s(d, "nickname").trim());
        }
        if (d.has("sex")) info(m).addProperty("Sex", i(d, "sex"));
        return ok("修改成功");
    }

    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        require(b >= 0, "请求格式错误");
        byte[] body = ex.getRequestBody().readAllBytes();
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, byte[]> parts = new HashMap<>();
        String fileName = "";
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        Pattern file = Pattern.compile("filename=\"([^\"]*)\"");
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher n = name.matcher(head);
            if (n.find()) parts.put(n.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            Matcher f = file.matcher(head);
            if (f.find()) fileName = f.group(1);
            pos = next;
        }
        String token = parts.containsKey("token") ? new String(parts.get("token"), StandardCharsets.UTF_8) : "";
        member(token);
        byte[] picture = parts.get("PicURL");
        require(picture != null && picture.length > 0, "请选择要上传的图片");
        int dot = fileName.lastIndexOf('.');
        String path = "uploads/" + st.nextId() + (dot >= 0 ? fileName.substring(dot).toLowerCase() : ".jpg");
        st.files.put(path, picture);
        return ok("上传成功", baseUrl + path);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int k = Math.max(0, from); k <= hay.length - needle.length; k++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[k + j] != needle[j]) continue outer;
            }
            return k;
        }
        return -1;
    }

    private JsonObject updateHeadImg(JsonObject m, JsonObject d) {
        require(!s(d, "head").isEmpty(), "头像上传失败");
        info(m).addProperty("HeadImg", s(d, "head"));
        return ok("头像修改成功");
    }

    private JsonObject addLeaveMsg(JsonObject m, JsonObject d) {
        require(!s(d, "remark").trim().isEmpty(), "反馈内容不能为空");
        JsonObject o = new JsonObject();
        o.addProperty("ID", st.nextId());
        o.addProperty("MemberID", State.uid(m));
        o.addProperty("Remark", s(d, "remark"));
        o.addProperty("AddTime", State.time(LocalDateTime.now()));
        st.feedback.add(o);
        return ok("提交成功，感谢您的反馈");
    }

    /** Newest first, page by page. */
    private JsonObject getMyMessage(JsonObject m, JsonObject d) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("Messages")) all.add(e.getAsJsonObject());
        all.sort((a, b) -> i(b, "ID") - i(a, "ID"));
        return okRows(page(all, i(d, "page"), i(d, "rows")));
    }

    private static JsonArray page(List<JsonObject> all, int page, int rows) {
        JsonArray out = new JsonArray();
        int from = rows <= 0 ? 0 : (Math.max(page, 1) - 1) * rows;
        int to = rows <= 0 ? all.size() : Math.min(all.size(), from + rows);
        for (int k = from; k < to; k++) out.add(all.get(k));
        return out;
    }

    // ---------------------------------------------------------------- content

    private JsonObject getFAQ(JsonObject d) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : st.list("pages")) {
            if (i(e.getAsJsonObject(), "CategoriesID") == i(d, "categoryid")) items.add(e.getAsJsonObject());
        }
        items.sort((a, b) -> i(a, "Sort") - i(b, "Sort"));
        return okRows(page(items, 1, 0));
    }

    private JsonObject getSinglePage(JsonObject d) {
        JsonObject p = State.find(st.list("pages"), i(d, "pageid"));
        require(p != null, "页面不存在");
        JsonObject data = new JsonObject();
        data.addProperty("content", s(p, "Contents"));
        return ok("获取成功", data);
    }

    private JsonObject getAdvertisePic(JsonObject d) {
        JsonObject ad = State.find(st.list("adverts"), i(d, "adid"));
        require(ad != null, "广告不存在");
        return ok("获取成功", ad);
    }

    private JsonObject checkAppUpdate(JsonObject d) {
        JsonObject latest = null;
        for (JsonElement e : st.list("updates")) {
            if (i(e.getAsJsonObject(), "Type") == i(d, "type")) latest = e.getAsJsonObject();
        }
        return latest == null ? ok("已是最新版本", "") : ok("发现新版本", latest);
    }

    private JsonObject getTermInfo(JsonObject d) {
        JsonArray terms = st.terms(i(d, "propertyid"));
        require(terms != null, "参数不存在");
        return okList("获取成功", terms);
    }

    private JsonObject certSetInfo() {
        JsonObject o = okList("获取成功", st.list("certItems"));
        o.addProperty("data", s(st.seed, "faceKey"));
        return o;
    }

    // ---------------------------------------------------------------- loans

    private JsonObject record(JsonObject m, int id) {
        JsonObject r = State.find(st.records, id);
        require(r != null && i(r, "MemberID") == State.uid(m), "订单不存在");
        st.fillOverdue(r);
        return r;
    }

    private String termName(int propertyId, int id) {
        if (id == 0) return "";
        JsonObject t = State.find(st.terms(propertyId), id);
        require(t != null, "请选择完整的手机信息");
        return " " + s(t, "Name");
    }

    private JsonObject getMoneyNow(JsonObject m, JsonObject d) {
        JsonObject p = State.find(st.list("products"), i(d, "pid"));
        require(p != null, "产品不存在");
        StringBuilder desc = new StringBuilder(s(p, "Model"));
        for (int prop = 7; prop <= 11; prop++) desc.append(termName(prop, i(d, "param" + prop)));
        if (i(d, "isbx") == 0) desc.append(" 保修");
        require(st.term(i(p, "Day")) != null, "产品期限不存在");
        JsonObject r = new JsonObject();
        r.addProperty("ID", st.nextId());
        r.addProperty("ProductID", i(p, "ID"));
        r.addProperty("ProductInfo", desc.toString());
        r.addProperty("LoanStatus", 0);
        r.addProperty("ApplyDay", i(p, "Day"));
        r.addProperty("ApplyMoney", d(p, "Money"));
        r.addProperty("AdoptMoney", d(p, "YFKMoney"));
        r.addProperty("IsBaoXiu", i(d, "isbx"));
        st.fillRecord(m, r, LocalDateTime.now());
        st.records.add(r);
        st.addMessage(m, "申请已提交", "您的回收申请（" + s(r, "TradeNo") + "）已提交，正在审核中。");
        return ok(s(st.seed.getAsJsonObject("tips"), "OrderMsg"), String.valueOf(i(r, "ID")));
    }

    private JsonObject getApplyLoanStatus(JsonObject m) {
        JsonObject latest = null;
        for (JsonObject r : st.records) {
            int status = i(r, "LoanStatus");
            if (i(r, "MemberID") == State.uid(m) && status <= 2 && (latest == null || i(r, "ID") > i(latest, "ID"))) {
                latest = r;
            }
        }
        require(latest != null, "暂无进行中的订单");
        String[] texts = {"您的回收申请已提交，正在审核中", "审核已通过，正在为您放款", "已放款，请在履约日前完成履约"};
        JsonObject data = new JsonObject();
        data.addProperty("Status", i(latest, "LoanStatus"));
        return ok(texts[i(latest, "LoanStatus")], data);
    }

    private JsonObject getLoanRecords(JsonObject m, JsonObject d) {
        int status = d.has("status") ? i(d, "status") : -1;
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : st.records) {
            if (i(r, "MemberID") == State.uid(m) && (status < 0 || i(r, "LoanStatus") == status)) {
                st.fillOverdue(r);
                mine.add(r);
            }
        }
        mine.sort((a, b) -> i(b, "ID") - i(a, "ID"));
        return okRows(page(mine, i(d, "page"), i(d, "rows")));
    }

    private JsonObject cancelLoanApply(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "loanid"));
        require(i(r, "LoanStatus") == 0, "当前订单状态不能取消");
        r.addProperty("LoanStatus", 4);
        return ok("订单已取消");
    }

    private JsonObject getLoanContract(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "loanid"));
        int status = i(r, "LoanStatus");
        require(status >= 1 && status <= 3, "该订单暂无合同");
        String html = "<h3>手机回收合同</h3>"
                + "<p>合同编号：" + s(r, "LoanNo") + "</p><p>订单号：" + s(r, "TradeNo") + "</p>"
                + "<p>出售方：" + s(r, "TrueName") + "（" + s(r, "Mobile") + "）</p>"
                + "<p>手机：" + s(r, "ProductInfo") + "</p>"
                + "<p>估价：" + money(d(r, "ApplyMoney")) + "元，预付款：" + money(d(r, "AdoptMoney")) + "元</p>"
                + "<p>履约期：" + i(r, "ApplyDay") + "天，履约日：" + s(r, "BackTime") + "</p>"
                + "<p>履约期内出售方可支付" + money(d(r, "BackM")) + "元结束订单。</p>";
        JsonObject data = new JsonObject();
        data.addProperty("content", html);
        return ok("获取成功", data);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    private JsonObject getMyApplyLoan(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "loanid"));
        JsonObject bank = m.has("Bank") ? m.getAsJsonObject("Bank") : null;
        JsonObject o = new JsonObject();
        o.addProperty("BankName", bank == null ? null : s(bank, "BankName"));
        o.addProperty("BankNo", bank == null ? null : s(bank, "BankNo"));
        o.addProperty("AdoptBackTime", s(r, "BackTime"));
        o.addProperty("AdoptMoney", d(r, "AdoptMoney"));
        o.addProperty("Time", i(r, "RenewCount"));
        return ok("获取成功", o);
    }

    /** Figures for a record and a term: interest and service cost from the term, days from the record's dates. */
    private JsonObject getLoanMoneyInfo(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "loanid"));
        JsonObject term = st.term(i(d, "days"));
        require(term != null, "期限不存在");
        JsonObject o = new JsonObject();
        o.addProperty("Money", d(r, "AdoptMoney"));
        o.addProperty("Days", i(term, "Num"));
        o.addProperty("Interest", d(term, "Interest"));
        o.addProperty("ServiceCost", d(term, "ServiceCost"));
        o.addProperty("Applyfee", d(r, "Applyfee"));
        o.addProperty("Userfee", d(r, "Userfee"));
        o.addProperty("Comoney", d(r, "CoMoney"));
        o.addProperty("BackMoney", d(r, "AdoptMoney") + d(term, "Interest") + d(r, "YQMoney") - d(r, "CoMoney"));
        o.addProperty("SYDays", st.daysLeft(r));
        o.addProperty("TotalDays", st.totalDays(r));
        return ok("获取成功", o);
    }

    private JsonObject newApply(JsonObject r, int type, double amount, int days) {
        JsonObject a = new JsonObject();
        a.addProperty("ID", st.nextId());
        a.addProperty("Type", type);
        a.addProperty("LoanID", i(r, "ID"));
        a.addProperty("MemberID", i(r, "MemberID"));
        a.addProperty("Money", amount);
        a.addProperty("Days", days);
        a.addProperty("Status", 0);
        a.addProperty("AddTime", State.time(LocalDateTime.now()));
        st.applies.add(a);
        return a;
    }

    private JsonObject loanApplyRenew(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "loanid"));
        require(i(r, "LoanStatus") == 2, "当前订单不能续期");
        JsonObject term = st.term(i(d, "days"));
        require(term != null, "期限不存在");
        JsonObject a = newApply(r, 0, d(term, "Interest") + d(term, "ServiceCost"), i(term, "Num"));
        return ok("续期申请已提交", String.valueOf(i(a, "ID")));
    }

    private JsonObject commitRepaymentApply(JsonObject m, JsonObject d) {
        JsonObject r = record(m, i(d, "recordid"));
        require(i(r, "LoanStatus") == 2, "当前订单不能结束");
        JsonObject a = newApply(r, 1, st.backMoney(r), 0);
        return ok("还款申请已提交", String.valueOf(i(a, "ID")));
    }

    /** Pays a renewal (type 0) or a repayment (type 1) apply; online answers a page, transfers keep the note. */
    private JsonObject renewOrBackPay(JsonObject m, JsonObject d) {
        int type = i(d, "type");
        JsonObject a = State.find(st.applies, i(d, "renewid"));
        require(a != null && i(a, "MemberID") == State.uid(m) && i(a, "Type") == type, "申请不存在");
        require(i(a, "Status") == 0, "该申请已支付");
        JsonObject payType = State.find(st.list("paymentTypes"), i(d, "paytype"));
        require(payType != null, "请选择支付方式");
        require(Math.abs(d(d, "paymoney") - d(a, "Money")) < 0.005, "支付金额不正确，应付" + money(d(a, "Money")) + "元");
        boolean online = i(payType, "ID") == 3;
        require(online || !s(d, "remark").trim().isEmpty(), "请输入转账备注");
        JsonObject r = record(m, i(a, "LoanID"));
        require(i(r, "LoanStatus") == 2, "当前订单状态不能支付");
        JsonObject pay = new JsonObject();
        pay.addProperty("ID", st.nextId());
        pay.addProperty("ApplyID", i(a, "ID"));
        pay.addProperty("LoanID", i(r, "ID"));
        pay.addProperty("PayType", i(payType, "ID"));
        pay.addProperty("PayTypeName", s(payType, "Name"));
        pay.addProperty("Money", d(a, "Money"));
        pay.addProperty("Remark", s(d, "remark"));
        pay.addProperty("AddTime", State.time(LocalDateTime.now()));
        st.payments.add(pay);
        a.addProperty("Status", 1);
        String msg;
        if (type == 0) {
            r.addProperty("BackTime", State.time(State.parse(s(r, "ApplyTime")).plusDays(i(a, "Days"))));
            r.addProperty("RenewCount", i(r, "RenewCount") + 1);
            msg = "续期成功，新的履约日为" + s(r, "BackTime").substring(0, 10);
        } else {
            r.addProperty("LoanStatus", 3);
            r.addProperty("RepaymentTime", State.time(LocalDateTime.now()));
            msg = "还款成功，订单已完成";
        }
        st.addMessage(m, type == 0 ? "续期成功" : "订单已完成", "订单" + s(r, "TradeNo") + "：" + msg + "。");
        return ok(msg, online ? baseUrl + "page/pay?id=" + i(pay, "ID") : String.valueOf(i(pay, "ID")));
    }

    // ---------------------------------------------------------------- certification

    private JsonObject trueNameCert(JsonObject m, JsonObject d) {
        require(!s(d, "truename").trim().isEmpty(), "请输入真实姓名");
        require(s(d, "cardno").trim().length() == 18, "身份证号码格式不正确");
        info(m).addProperty("TrueName", s(d, "truename").trim());
        info(m).addProperty("CardNo", s(d, "cardno").trim().toUpperCase());
        cert(m).addProperty("TrueNameStatus", 1);
        return ok("实名认证成功");
    }

    private JsonObject idCardCert(JsonObject m, JsonObject d) {
        require(i(cert(m), "TrueNameStatus") == 1, "请先完成实名认证");
        require(!s(d, "cardzmurl").isEmpty() && !s(d, "cardfmurl").isEmpty() && !s(d, "cardurl").isEmpty(), "身份证照片不完整");
        m.add("IdCard", d.deepCopy());
        cert(m).addProperty("CardStatus", 1);
        return ok("身份证认证成功");
    }

    private JsonObject bankCardCert(JsonObject m, JsonObject d) {
        require(i(cert(m), "TrueNameStatus") == 1, "请先完成实名认证");
        JsonObject bank = State.find(st.list("banks"), i(d, "bankid"));
        require(bank != null, "请选择开户银行");
        require(!s(d, "bankno").trim().isEmpty(), "请输入银行卡号");
        require(s(d, "mobile").trim().length() == 11, "请输入正确的预留手机号");
        String[] area = st.area(i(d, "provinceid"), i(d, "cityid"), i(d, "disid"));
        require(area != null, "请选择开户地区");
        JsonObject card = new JsonObject();
        card.addProperty("ID", st.nextId());
        card.addProperty("BankID", i(bank, "ID"));
        card.addProperty("BankName", s(bank, "Name"));
        card.addProperty("BankNo", s(d, "bankno").trim());
        card.addProperty("Mobile", s(d, "mobile").trim());
        card.addProperty("OpenBankName", s(d, "openbankname"));
        card.addProperty("ProvinceID", i(d, "provinceid"));
        card.addProperty("CityID", i(d, "cityid"));
        card.addProperty("DisID", i(d, "disid"));
        card.addProperty("ProName", area[0]);
        card.addProperty("CityName", area[1]);
        card.addProperty("DisName", area[2]);
        card.addProperty("Address", s(d, "address"));
        card.addProperty("Status", 1);
        card.addProperty("YZStatus", 1);
        m.add("Bank", card);
        cert(m).addProperty("BankStatus", 1);
        return ok("银行卡认证成功", baseUrl + "page/bank?id=" + i(card, "ID"));
    }

    private JsonObject getMyBankInfo(JsonObject m) {
        require(m.has("Bank"), "暂无银行卡信息");
        return ok("获取成功", m.get("Bank"));
    }

    private JsonObject memberInfoCert(JsonObject m, JsonObject d) {
        JsonObject edu = State.find(st.terms(5), i(d, "educationid"));
        JsonObject job = State.find(st.terms(1), i(d, "occupationid"));
        require(edu != null, "请选择学历");
        require(job != null, "请选择职业");
        String[] home = st.area(i(d, "jtprovinceid"), i(d, "jtcityid"), i(d, "jtdisid"));
        String[] work = st.area(i(d, "gzprovinceid"), i(d, "gzcityid"), i(d, "gzdisid"));
        require(home != null, "请选择家庭地址");
        require(work != null, "请选择工作地址");
        require(!s(d, "companyname").trim().isEmpty(), "请输入单位名称");
        JsonObject info = info(m);
        info.addProperty("EducationID", i(edu, "ID"));
        info.addProperty("EducationName", s(edu, "Name"));
        info.addProperty("OccupationID", i(job, "ID"));
        info.addProperty("OccupationName", s(job, "Name"));
        info.addProperty("Marriage", i(d, "isMarriage"));
        info.addProperty("Jjtime", s(d, "jjtime"));
        info.addProperty("CompanyName", s(d, "companyname").trim());
        info.addProperty("CompanyMobile", s(d, "companymobile"));
        String[] keys = {"ProvinceID", "CityID", "DisID"};
        String[] names = {"ProvinceName", "CityName", "DisName"};
        String[] in = {"provinceid", "cityid", "disid"};
        for (int k = 0; k < 3; k++) {
            info.addProperty("JT" + keys[k], i(d, "jt" + in[k]));
            info.addProperty("JT" + names[k], home[k]);
            info.addProperty("GZ" + keys[k], i(d, "gz" + in[k]));
            info.addProperty("GZ" + names[k], work[k]);
        }
        info.addProperty("JTAddress", s(d, "jtaddress"));
        info.addProperty("GZAddress", s(d, "gzaddress"));
        cert(m).addProperty("MemberInfoStatus", 1);
        return ok("个人信息认证成功");
    }

    private JsonObject getMobileCertUrl(JsonObject m) {
        String key = UUID.randomUUID().toString().replace("-", "");
        st.mobileCertKeys.put(key, s(m, "Mobile"));
        return ok("获取成功", baseUrl + "page/mobile?key=" + key);
    }

    private JsonObject addTask(JsonObject m, JsonObject d, String kind, String msg) {
        require(!s(d, "taskid").trim().isEmpty(), "任务编号不能为空");
        m.addProperty(kind + "Task", s(d, "taskid").trim());
        cert(m).addProperty(kind + "Status", 1);
        return ok(msg);
    }

    private JsonObject sendMemberLocation(JsonObject m, JsonObject d) {
        JsonObject loc = d.deepCopy();
        loc.addProperty("AddTime", State.time(LocalDateTime.now()));
        m.add("Location", loc);
        return ok("位置已上报");
    }

    // ---------------------------------------------------------------- pages

    /** The stand-in's own pages: a payment receipt, the bank-card result, the operator check (opening it completes it). */
    private String page(String name, Map<String, String> q) {
        int id = 0;
        try {
            id = Integer.parseInt(String.valueOf(q.get("id")));
        } catch (NumberFormatException ignored) {
            // no id
        }
        switch (name) {
            case "pay": {
                JsonObject pay = State.find(st.payments, id);
                return pay == null ? null : html("线上支付", "<p>支付成功</p><p>金额：" + money(d(pay, "Money"))
                        + "元</p><p>时间：" + s(pay, "AddTime") + "</p>");
            }
            case "bank":
                for (JsonObject m : st.members.values()) {
                    JsonObject card = m.has("Bank") ? m.getAsJsonObject("Bank") : null;
                    if (card != null && i(card, "ID") == id) {
                        String no = s(card, "BankNo");
                        return html("银行卡认证", "<p>认证成功</p><p>" + s(card, "BankName") + " 尾号"
                                + no.substring(Math.max(0, no.length() - 4)) + "</p>");
                    }
                }
                return null;
            case "mobile": {
                String mobile = st.mobileCertKeys.remove(String.valueOf(q.get("key")));
                if (mobile == null) return html("手机运营商认证", "<p>链接已失效</p>");
                cert(st.members.get(mobile)).addProperty("MobileStatus", 1);
                return html("手机运营商认证", "<p>" + mobile + " 运营商认证成功</p>");
            }
            default:
                return null;
        }
    }

    private static String html(String title, String body) {
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + body + "</body></html>";
    }
}
