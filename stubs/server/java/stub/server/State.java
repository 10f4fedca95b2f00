/*
 * Stand-in for the lender's server: its in-memory state (catalogue, members, records, payments),
 * filled from seed.json on the class path, and the figures computed from stored records.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class State {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String[] CERT_FIELDS = {"TrueNameStatus", "CardStatus", "AliPayStatus", "SesameLetterStatus",
            "MobileStatus", "TaoBaoStatus", "BankStatus", "LearnNetStatus", "SocialStatus", "AddressStatus",
            "MemberInfoStatus", "CreditStatus"};

    final JsonObject seed;
    final Map<String, JsonObject> members = new LinkedHashMap<>();
    final Map<String, String> tokens = new HashMap<>();
    final Map<Integer, String> ticks = new HashMap<>();
    final Map<String, String> picCodes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> mobileCertKeys = new HashMap<>();
    final List<JsonObject> records = new ArrayList<>();
    final List<JsonObject> applies = new ArrayList<>();
    final List<JsonObject> payments = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 100;

    State(String baseUrl) {
        String text;
        try (InputStream in = State.class.getResourceAsStream("/seed.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException | NullPointerException e) {
            throw new IllegalStateException("seed.json not found on the class path", e);
        }
        seed = new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        LocalDateTime now = LocalDateTime.now();
        for (JsonElement e : seed.getAsJsonArray("members")) {
            JsonObject m = e.getAsJsonObject();
            m.getAsJsonObject("Info").addProperty("Mobile", s(m, "Mobile"));
            completeCert(m);
            for (JsonElement msg : m.getAsJsonArray("Messages")) {
                JsonObject o = msg.getAsJsonObject();
                o.addProperty("AddTime", time(now.minusDays(i(o, "ago"))));
                o.remove("ago");
            }
            for (JsonElement r : m.getAsJsonArray("Records")) {
                JsonObject o = r.getAsJsonObject();
                LocalDateTime applied = now.minusDays(i(o, "ago"));
                o.remove("ago");
                fillRecord(m, o, applied);
                records.add(o);
            }
            m.remove("Records");
            members.put(s(m, "Mobile"), m);
        }
        files.put("download/app.apk", "stand-in installer package, version 1.2\n".getBytes(StandardCharsets.UTF_8));
    }

    int nextId() {
        return ++seq;
    }

    JsonObject newMember(String mobile, String pwd) {
        JsonObject m = new JsonObject();
        m.addProperty("Mobile", mobile);
        m.addProperty("Pwd", pwd);
        JsonObject info = new JsonObject();
        info.addProperty("UID", 1000 + members.size() + 1);
        info.addProperty("NickName", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
        info.addProperty("Mobile", mobile);
        info.addProperty("Sex", 0);
        info.addProperty("HeadImg", "");
        info.addProperty("Status", 1);
        m.add("Info", info);
        completeCert(m);
        m.add("Messages", new JsonArray());
        members.put(mobile, m);
        addMessage(m, "欢迎注册", "欢迎使用手机回收服务。");
        return m;
    }

    private void completeCert(JsonObject m) {
        JsonObject cert = m.has("Cert") ? m.getAsJsonObject("Cert") : new JsonObject();
        for (String f : CERT_FIELDS) {
            if (!cert.has(f)) cert.addProperty(f, 0);
        }
        cert.addProperty("MemberID", uid(m));
        m.add("Cert", cert);
    }

    void addMessage(JsonObject m, String title, String content) {
        JsonObject o = new JsonObject();
        o.addProperty("ID", nextId());
        o.addProperty("Title", title);
        o.addProperty("Content", content);
        o.addProperty("AddTime", time(LocalDateTime.now()));
        m.getAsJsonArray("Messages").add(o);
    }

    /** Fills the derived fields of a record from its status, term and apply time. */
    void fillRecord(JsonObject m, JsonObject r, LocalDateTime applied) {
        int id = i(r, "ID");
        int status = i(r, "LoanStatus");
        int days = i(r, "ApplyDay");
        LocalDateTime start = status == 2 || status == 3 ? applied.plusDays(1) : applied;
        JsonObject term = term(days);
        r.addProperty("TradeNo", "HS" + applied.format(DateTimeFormatter.ofPattern("yyyyMMdd")) + String.format("%04d", id));
        r.addProperty("LoanNo", "LN" + String.format("%06d", id));
        r.addProperty("MemberID", uid(m));
        r.addProperty("Mobile", s(m, "Mobile"));
        r.addProperty("TrueName", s(m.getAsJsonObject("Info"), "TrueName"));
        r.addProperty("ApplyTime", time(applied));
        r.addProperty("AddTime", time(applied));
        r.addProperty("LoanTime", status == 2 || status == 3 ? time(start) : "");
        r.addProperty("BackTime", time(start.plusDays(days)));
        r.addProperty("RepaymentTime", status == 3 ? time(start.plusDays(days - 1)) : "");
        r.addProperty("Status", 0);
        r.addProperty("Interest", term == null ? 0 : d(term, "Interest"));
        r.addProperty("serviceCost", term == null ? 0 : d(term, "ServiceCost"));
        for (String k : new String[]{"Applyfee", "Userfee", "CoMoney", "YQMoney", "YQDay", "RenewCount"}) {
            if (!r.has(k)) r.addProperty(k, 0);
        }
        r.addProperty("BackM", backMoney(r));
    }

    /** What ending the order costs: the money paid out, the term's interest and any overdue fine, less the coupon. */
    double backMoney(JsonObject r) {
        JsonObject term = term(i(r, "ApplyDay"));
        return d(r, "AdoptMoney") + (term == null ? 0 : d(term, "Interest")) + d(r, "YQMoney") - d(r, "CoMoney");
    }

    /** Overdue days from the due date to today, and their fine, of a record in status 2. */
    void fillOverdue(JsonObject r) {
        if (i(r, "LoanStatus") != 2) return;
        long days = Math.max(0, -daysLeft(r));
        r.addProperty("YQDay", days);
        r.addProperty("YQMoney", days * d(seed, "finePerDay"));
        r.addProperty("BackM", backMoney(r));
    }

    long daysLeft(JsonObject r) {
        return ChronoUnit.DAYS.between(LocalDateTime.now().toLocalDate(), parse(s(r, "BackTime")).toLocalDate());
    }

    long totalDays(JsonObject r) {
        String start = s(r, "LoanTime").isEmpty() ? s(r, "ApplyTime") : s(r, "LoanTime");
        return ChronoUnit.DAYS.between(parse(start).toLocalDate(), parse(s(r, "BackTime")).toLocalDate());
    }

    JsonArray list(String key) {
        return seed.getAsJsonArray(key);
    }

    JsonObject term(int days) {
        for (JsonElement e : list("loanTimes")) {
            if (i(e.getAsJsonObject(), "Num") == days) return e.getAsJsonObject();
        }
        return null;
    }

    JsonArray terms(int propertyId) {
        JsonObject all = seed.getAsJsonObject("terms");
        return all.has(String.valueOf(propertyId)) ? all.getAsJsonArray(String.valueOf(propertyId)) : null;
    }

    static JsonObject find(JsonArray arr, int id) {
        if (arr == null) return null;
        for (JsonElement e : arr) {
            if (i(e.getAsJsonObject(), "ID") == id) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (i(o, "ID") == id) return o;
        }
        return null;
    }

    /** Province, city and district names for the ids; null when the province is unknown. */
    String[] area(int provinceId, int cityId, int disId) {
        JsonObject p = find(list("provinces"), provinceId);
        if (p == null) return null;
        JsonObject c = find(p.getAsJsonArray("City"), cityId);
        JsonObject dis = c == null ? null : find(c.getAsJsonArray("County"), disId);
        return new String[]{s(p, "Name"), c == null ? "" : s(c, "Name"), dis == null ? "" : s(dis, "Name")};
    }

    static int uid(JsonObject m) {
        return i(m.getAsJsonObject("Info"), "UID");
    }

    static String time(LocalDateTime t) {
        return t.format(TIME);
    }

    static LocalDateTime parse(String s) {
        return LocalDateTime.parse(s, TIME);
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Math.round(o.get(k).getAsDouble());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double d(JsonObject o, String k) {
        try {
            return o.get(k).getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
