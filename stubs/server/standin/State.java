package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Backend stand-in: the backend's data, in memory: seeded from stubs/server/data.json (strings starting "@/" are
 * made absolute against the server's base URL; lesson dates and coupon dates are laid out from
 * today), then changed only by the requests.
 */
public class State {

    /** Endpoints whose result is a string or a list: their errors carry no result object. */
    static final Set<String> SCALAR_RESULTS = new HashSet<>(Arrays.asList(
            "app/goods/Goods/getStudentList",
            "app/goods/Goods/getGrabDiscount",
            "app/goods/Goods/getParentShoppingCartLIst",
            "app/basedata/ParentFeedback/addParentFeedback",
            "app/pay/MerchantMemberParentBank/getCardType",
            "app/communion/GcComment/editComment",
            "app/member/Parents/editParent",
            "app/member/Parents/getParentDetail"));

    static class Token {
        final String key;
        final String parentId;
        boolean kicked;

        Token(String key, String parentId) {
            this.key = key;
            this.parentId = parentId;
        }
    }

    static class Sms {
        String code;
        long issuedAt;
        /** Set once the code was checked at register, so a phone-only login may follow. */
        boolean verified;
    }

    final String baseUrl;
    final JsonObject config;
    final List<JsonObject> cities, nearby, categories, merchants, campuses, teachers, goods, packages,
            carousel, banks, releases, schools, comments, parents, students, coupons, bankCards, cart,
            orders, auditions, records, withdrawals, payments, feedback, parentComments, teacherComments;
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Sms> sms = new HashMap<>();
    /** Text messages sent (the old version's SmsConsume.addSmsConsume). */
    final List<JsonObject> smsLog = new ArrayList<>();
    /** Uploaded pictures by their path under the base URL, served by /static/. */
    final Map<String, byte[]> pictures = new HashMap<>();
    private int lastId = 20000;
    final Date today;

    private State(String baseUrl, JsonObject seed) {
        this.baseUrl = baseUrl;
        this.today = dayStart(new Date());
        JsonObject s = (JsonObject) absolute(seed);
        config = s.getAsJsonObject("config");
        cities = list(s, "cities");
        nearby = list(s, "nearby");
        categories = list(s, "categories");
        merchants = list(s, "merchants");
        campuses = list(s, "campuses");
        teachers = list(s, "teachers");
        goods = list(s, "goods");
        packages = list(s, "packages");
        carousel = list(s, "carousel");
        banks = list(s, "banks");
        releases = list(s, "releases");
        schools = list(s, "schools");
        comments = list(s, "comments");
        parents = list(s, "parents");
        students = list(s, "students");
        coupons = list(s, "coupons");
        bankCards = list(s, "bank_cards");
        cart = list(s, "cart");
        orders = list(s, "orders");
        auditions = list(s, "auditions");
        records = list(s, "records");
        withdrawals = list(s, "withdrawals");
        payments = list(s, "payments");
        feedback = list(s, "feedback");
        parentComments = list(s, "parent_comments");
        teacherComments = list(s, "teacher_comments");
        for (JsonObject g : goods) {
            layOutLessons(g);
        }
        for (JsonObject c : coupons) {
            c.addProperty("start_date", date(days(intField(c, "start_in_days"))));
            c.addProperty("end_date", date(days(intField(c, "end_in_days"))));
        }
        for (List<JsonObject> dated : Arrays.asList(orders, records, withdrawals, parentComments, teacherComments, comments)) {
            for (JsonObject o : dated) {
                if (o.has("days_ago")) {
                    o.addProperty("created", time(new Date(today.getTime() - o.get("days_ago").getAsLong() * 86400000L + 10 * 3600000L)));
                    if (!o.has("modified")) {
                        o.add("modified", o.get("created"));
                    }
                }
            }
        }
    }

    static State load(String baseUrl) throws IOException {
        try (Reader reader = new InputStreamReader(openSeed(), StandardCharsets.UTF_8)) {
            return new State(baseUrl, new JsonParser().parse(reader).getAsJsonObject());
        }
    }

    // stubs/server/data.json: from -Dstandin.data, the working directory, above the class files, or the class path
    private static InputStream openSeed() throws IOException {
        List<File> places = new ArrayList<>();
        if (System.getProperty("standin.data") != null) {
            places.add(new File(System.getProperty("standin.data")));
        }
        places.add(new File("stubs/server/data.json"));
        try {
            File dir = new File(State.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                places.add(new File(dir, "stubs/server/data.json"));
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // no file location
        }
        for (File f : places) {
            if (f.isFile()) {
                return Files.newInputStream(f.toPath());
            }
        }
        InputStream in = State.class.getResourceAsStream("/data.json");
        if (in == null) {
            throw new IOException("stubs/server/data.json not found");
        }
        return in;
    }

    private JsonElement absolute(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                o.add(entry.getKey(), absolute(entry.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                a.add(absolute(item));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("@/")) {
            return new JsonPrimitive(baseUrl + e.getAsString().substring(2));
        }
        return e;
    }

    private static List<JsonObject> list(JsonObject seed, String name) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(name)) {
            for (JsonElement e : seed.getAsJsonArray(name)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // schedule {start_in_days, every_days, count, class_time, minutes} -> lessons with dates from today
    private void layOutLessons(JsonObject g) {
        JsonObject schedule = g.getAsJsonObject("schedule");
        JsonArray lessons = new JsonArray();
        int start = schedule.get("start_in_days").getAsInt();
        int every = schedule.get("every_days").getAsInt();
        for (int i = 0; i < schedule.get("count").getAsInt(); i++) {
            Date day = days(start + i * every);
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            JsonObject lesson = new JsonObject();
            lesson.addProperty("id", g.get("id").getAsString() + "-" + (i + 1));
            lesson.addProperty("lesson_num", "" + (i + 1));
            lesson.addProperty("open_date", date(day));
            lesson.addProperty("class_time", schedule.get("class_time").getAsString());
            lesson.addProperty("week", "" + ((c.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1));
            lesson.addProperty("minutes", schedule.get("minutes").getAsString());
            lessons.add(lesson);
        }
        g.add("lessons", lessons);
    }

    // ---- look-ups

    JsonObject byId(List<JsonObject> list, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (id.equals(s(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    List<JsonObject> where(List<JsonObject> list, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (value != null && value.equals(s(o, field))) {
                found.add(o);
            }
        }
        return found;
    }

    JsonObject parentByPhone(String phone) {
        return where(parents, "phone", phone).isEmpty() ? null : where(parents, "phone", phone).get(0);
    }

    String newId() {
        return "" + (++lastId);
    }

    /** A fresh token for the parent (its token_infos); the parent's earlier tokens are kicked. */
    JsonObject login(JsonObject parent) {
        for (Token t : tokens.values()) {
            if (t.parentId.equals(s(parent, "id"))) {
                t.kicked = true;
            }
        }
        String val = UUID.randomUUID().toString().replace("-", "");
        tokens.put(val, new Token(s(parent, "id"), s(parent, "id")));
        JsonObject json = new JsonObject();
        json.addProperty("token_key", s(parent, "id"));
        json.addProperty("token_val", val);
        return json;
    }

    // ---- for tests only: the account side as the backend holds it

    /** The parent registered with the phone, or null. */
    public synchronized JsonObject parentWithPhone(String phone) {
        return parentByPhone(phone);
    }

    /** The course (goods) or merchant with this id as the backend holds it, or null. */
    public synchronized JsonObject catalogue(String id) {
        return byId(goods, id) != null ? byId(goods, id) : byId(merchants, id);
    }

    /** The feedback received (copies), oldest first. */
    public synchronized List<JsonObject> feedbackReceived() {
        return copies(feedback);
    }

    /** Withdraws every release record: the installed version is then the newest. */
    public synchronized void clearReleases() {
        releases.clear();
    }

    /** The code last texted to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        Sms code = sms.get(phone);
        return code == null ? null : code.code;
    }

    /** The id of the parent the token signs in, or null when it is unknown or kicked. */
    public synchronized String tokenParent(String token) {
        Token t = tokens.get(token);
        return t == null || t.kicked ? null : t.parentId;
    }

    /** The parent's bank cards, balance records or Alipay payments (copies) as the backend holds them. */
    public synchronized List<JsonObject> bankCardsOf(String parentId) {
        return copies(where(bankCards, "parent_id", parentId));
    }

    public synchronized List<JsonObject> recordsOf(String parentId) {
        return copies(where(records, "parent_id", parentId));
    }

    public synchronized List<JsonObject> paymentsOf(String parentId) {
        return copies(where(payments, "parent_id", parentId));
    }

    /** The parent's auditions, orders or comments, and the texts sent to a phone (copies). */
    public synchronized List<JsonObject> auditionsOf(String parentId) {
        return copies(where(auditions, "parent_id", parentId));
    }

    public synchronized List<JsonObject> ordersOf(String parentId) {
        return copies(where(orders, "parent_id", parentId));
    }

    public synchronized List<JsonObject> commentsOf(String parentId) {
        return copies(where(comments, "parent_id", parentId));
    }

    public synchronized List<JsonObject> studentsOf(String parentId) {
        return copies(where(students, "parent_id", parentId));
    }

    public synchronized List<JsonObject> textsTo(String phone) {
        return copies(where(smsLog, "phone", phone));
    }

    /** For tests only: a withdrawal of `amount` applied for by the parent, its record as a withdrawal writes it; its id. */
    public synchronized String applyWithdrawal(String parentId, String amount) {
        JsonObject parent = byId(parents, parentId);
        BigDecimal balance = money(s(parent, "balances")).subtract(money(amount));
        parent.addProperty("balances", money(balance));
        JsonObject record = record(parentId, "4", money(money(amount)), balance);
        record.addProperty("money", money(money(amount)));
        return s(record, "id");
    }

    private static List<JsonObject> copies(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject o : rows) {
            list.add(copy(o));
        }
        return list;
    }

    // ---- payments outside the balance (Alipay): they stay unpaid unless a test completes one

    /**
     * For tests only: marks the Alipay payment with this serial number as paid, which tops up the
     * balance or pays the order it was made for. Returns false for an unknown or finished serial.
     */
    public synchronized boolean completePayment(String serialNumber) {
        JsonObject payment = null;
        for (JsonObject p : payments) {
            if (serialNumber.equals(s(p, "serial_number"))) {
                payment = p;
            }
        }
        if (payment == null || "1".equals(s(payment, "paid"))) {
            return false;
        }
        payment.addProperty("paid", "1");
        JsonObject parent = byId(parents, s(payment, "parent_id"));
        if ("topup".equals(s(payment, "kind"))) {
            BigDecimal balance = money(s(parent, "balances")).add(money(s(payment, "amount")));
            parent.addProperty("balances", money(balance));
            JsonObject record = record(s(parent, "id"), "1", s(payment, "amount"), balance);
            record.addProperty("recharge_types", "支付宝");
            record.addProperty("trade_no", serialNumber);
            payment.addProperty("record_id", s(record, "id"));
        } else {
            JsonObject order = byId(orders, s(payment, "order_id"));
            OrderApi.markPaid(this, order, serialNumber, "支付宝");
        }
        return true;
    }

    /** A balance record: type 1 top-up, 2 pay, 3 refund, 4 withdrawal. */
    JsonObject record(String parentId, String type, String amount, BigDecimal balanceAfter) {
        JsonObject r = new JsonObject();
        r.addProperty("id", newId());
        r.addProperty("parent_id", parentId);
        r.addProperty("type", type);
        r.addProperty("amount", amount);
        r.addProperty("current_balances", money(balanceAfter));
        r.addProperty("created", now());
        r.addProperty("status", "1");
        records.add(0, r);
        return r;
    }

    /** Stores a Base64 picture as static/img/NAME_ID.jpg and answers its address; anything else is refused. */
    String storePicture(String base64, String name) throws Api {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64);
            if (ImageIO.read(new ByteArrayInputStream(bytes)) == null) {
                throw new IOException("no picture");
            }
        } catch (IllegalArgumentException | IOException e) {
            throw new Api(Api.PARAM, "请上传图片");
        }
        String path = "static/img/" + name + "_" + newId() + ".jpg";
        pictures.put(path, bytes);
        return baseUrl + path;
    }

    byte[] releaseFile(String file) {
        for (JsonObject r : releases) {
            if (file.equals(s(r, "file"))) {
                return ("stand-in release " + s(r, "version_name") + " (" + s(r, "version_code") + ")\n"
                        + s(r, "content") + "\n").getBytes(StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    // ---- small helpers

    static String s(JsonObject o, String field) {
        if (o == null) {
            return null;
        }
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static BigDecimal money(String s) {
        try {
            return new BigDecimal(s).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO.setScale(2);
        }
    }

    static String money(BigDecimal d) {
        return d.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static int intField(JsonObject o, String field) {
        return o.has(field) ? o.get(field).getAsInt() : 0;
    }

    Date days(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(today);
        c.add(Calendar.DAY_OF_MONTH, offset);
        return c.getTime();
    }

    static Date dayStart(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    static String date(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd").format(d);
    }

    static String time(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static String now() {
        return time(new Date());
    }

    static Date parseTime(String s) {
        try {
            return new SimpleDateFormat(s.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd").parse(s);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    /** Whether the lesson (open_date + class_time "HH:mm-HH:mm") has ended. */
    static boolean finished(JsonObject lesson) {
        String end = s(lesson, "class_time");
        end = end != null && end.contains("-") ? end.split("-")[1] : "23:59";
        return parseTime(s(lesson, "open_date") + " " + end + ":00").before(new Date());
    }

    static JsonObject copy(JsonObject o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }
}
