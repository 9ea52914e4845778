package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import hprose.common.HproseContext;
import hprose.server.HproseHttpMethods;
import hprose.server.HproseService;
import hprose.server.ServiceContext;
import hprose.util.concurrent.Promise;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the older version's Hprose servers (the {@code UrlConstant.SERVER_ADDRESS_*} addresses the
 * {@code engie} classes call): one hprose-java service per group path on the backend stand-in's HttpServer,
 * {@code /hprose/uc|mc|pc|high?class=Name&packey=...}; the {@code class} picks the service class's methods.
 * Each call's one argument is the map {user_ip, packey, security_code, class_name, request_data}; the answer
 * is {status "true"/"false", msg, result}, string leaves sent as JSON string literals (quotes included) so
 * that the caller's {@code HashMap.toString()} reads back with Gson.
 */
public class HproseServer extends HproseService implements HttpHandler {

    private static final Gson gson = new Gson();
    private static final String PATH = "hprose/";
    private static String baseUrl;

    private final State st;
    private final String group;
    private final Map<String, HproseHttpMethods> classes = new HashMap<>();

    private HproseServer(State state, String group, HproseApi... services) {
        this.st = state;
        this.group = group;
        setErrorDelay(0);
        for (HproseApi service : services) {
            HproseHttpMethods methods = new HproseHttpMethods();
            methods.addInstanceMethods(service, service.getClass());
            classes.put(service.getClass().getSimpleName(), methods);
        }
    }

    /** Adds the four group contexts to the backend stand-in's server. */
    static void register(HttpServer server, State st, String base) {
        baseUrl = base;
        add(server, new HproseServer(st, "uc", new HproseUc.Parent(st), new HproseUc.Student(st), new HproseUc.Recharge(st)));
        add(server, new HproseServer(st, "mc", new HproseMc.Audition(st), new HproseMc.Merchant(st), new HproseMc.Renteto(st)));
        add(server, new HproseServer(st, "pc", new HprosePc.Lesson(st), new HprosePc.Classification(st),
                new HprosePc.AreaCampusTeachpoint(st), new HprosePc.CampusImgs(st), new HprosePc.GoodsClassOtm(st)));
        add(server, new HproseServer(st, "high", new HproseSearch.SearchGoodsClassOtm(st),
                new HproseSearch.RecommendGoodsClassOtm(st), new HproseSearch.SearchInstitution(st),
                new HproseSearch.Employee(st), new HproseSearch.Area(st), new HproseSearch.Comment(st),
                new HproseHigh.Order(st), new HproseHigh.ParentAccount(st), new HproseHigh.ParentOrder(st),
                new HproseHigh.Attendance(st), new HproseHigh.StudentCourse(st), new HproseHigh.SmsConsume(st),
                new HproseHigh.WithdrawApply(st)));
    }

    private static void add(HttpServer server, HproseServer service) {
        server.createContext("/" + PATH + service.group, service);
    }

    /** The address for {@code UrlConstant.SERVER_ADDRESS_<GROUP>}: the engies append the class name. */
    public static String address(String group) {
        return baseUrl + PATH + group.toLowerCase() + "?class=";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String name = null;
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("class=")) {
                name = pair.substring(6);
            }
        }
        HproseHttpMethods methods = classes.containsKey(name) ? classes.get(name) : new HproseHttpMethods();
        byte[] body = read(exchange.getRequestBody());
        ByteBuffer reply;
        try {
            synchronized (st) {
                reply = handle(ByteBuffer.wrap(body), methods, new ServiceContext(this) {
                }).toFuture().get();
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        byte[] bytes = new byte[reply.remaining()];
        reply.get(bytes);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Checks the keys, runs the method and wraps what it returns (or refuses) in the envelope. */
    @Override
    protected Promise<Object> invokeHandler(String name, Object[] args, HproseContext context) {
        try {
            Map<?, ?> call = args.length == 1 && args[0] instanceof Map ? (Map<?, ?>) args[0] : new HashMap<>();
            JsonObject codes = st.config.getAsJsonObject("hprose_security_codes");
            if (!st.config.get("packey").getAsString().equals(call.get("packey"))
                    || !codes.get(group).getAsString().equals(call.get("security_code"))) {
                throw new Api(Api.KEY, "安全码错误");
            }
            Object result = super.invokeHandler(name, args, context).toFuture().get();
            return Promise.value(envelope("true", "成功", (JsonElement) result));
        } catch (Throwable e) {
            Throwable cause = e;
            while ((cause instanceof InvocationTargetException || cause instanceof java.util.concurrent.ExecutionException)
                    && cause.getCause() != null) {
                cause = cause.getCause();
            }
            if (!(cause instanceof Api)) {
                cause.printStackTrace();
            }
            return Promise.value(envelope("false", cause instanceof Api ? cause.getMessage() : "参数错误", null));
        }
    }

    private static Object envelope(String status, String msg, JsonElement result) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (result != null) {
            o.add("result", result);
        }
        return plain(o);
    }

    // objects to HashMaps, arrays to lists, strings to JSON string literals, other leaves to their text
    private static Object plain(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), plain(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(plain(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isString() ? gson.toJson(p.getAsString()) : p.getAsString();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
