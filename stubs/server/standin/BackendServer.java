package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend (the REST service behind {@code ApiService}, base URL
 * {@code ApiConfig.apiBaseUrl}). One HttpServer on 127.0.0.1: {@code /app/...} answers the 76
 * endpoints from the in-memory {@link State} seeded from stubs/server/data.json; {@code /static/}
 * serves the pictures and pages the data points at, {@code /download/} the release file;
 * {@code /hprose/...} the older version's Hprose services ({@link HproseServer}) from the same state.
 */
public final class BackendServer {

    /** One endpoint: computes the {@code result} from the state and the request, or throws {@link Api}. */
    public interface Endpoint {
        Object handle(Req req) throws Api;
    }

    private static HttpServer server;
    private static State state;
    private static String baseUrl;
    private static final Map<String, Endpoint> endpoints = new HashMap<>();
    private static final Gson gson = new Gson();

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1 (port 0: any free one) and returns its base URL, ending in '/'. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) {
            return baseUrl;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        state = State.load(baseUrl);
        endpoints.clear();
        new CatalogApi(state).register(endpoints);
        new AccountApi(state).register(endpoints);
        new OrderApi(state).register(endpoints);
        server.createContext("/app/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerApi(exchange);
            }
        });
        server.createContext("/static/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerStatic(exchange);
            }
        });
        for (String site : new String[]{"/Articles/", "/Guides/", "/Courses/", "/Teachers/"}) {
            server.createContext(site, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    answerPage(exchange);
                }
            });
        }
        server.createContext("/download/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answerDownload(exchange);
            }
        });
        HproseServer.register(server, state, baseUrl);
        server.setExecutor(Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }
        }));
        server.start();
        return baseUrl;
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static HttpServer server() {
        return server;
    }

    /** The live state, for tests (e.g. {@link State#completePayment(String)}). */
    public static State state() {
        return state;
    }

    public static String baseUrl() {
        return baseUrl;
    }

    private static void answerApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = endpoints.get(path);
        JsonObject body = new JsonObject();
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                throw new Api(Api.PARAM, "请使用POST请求");
            }
            if (endpoint == null) {
                throw new Api(Api.NOT_PUBLISHED, "接口未发布到环境");
            }
            Req req = new Req(path, read(exchange.getRequestBody()), state);
            Object result;
            synchronized (state) {
                result = endpoint.handle(req);
            }
            body.addProperty("status", true);
            body.addProperty("code", Api.OK);
            body.addProperty("code_user_msg", "成功");
            if (result != null) {
                body.add("result", gson.toJsonTree(result));
            }
        } catch (Api e) {
            body.addProperty("status", false);
            body.addProperty("code", e.code);
            body.addProperty("code_user_msg", e.getMessage());
            // Only endpoints whose result is an object carry the error details there
            if (endpoint == null || !State.SCALAR_RESULTS.contains(path)) {
                JsonObject result = e.result != null ? e.result : new JsonObject();
                if (!result.has("msg")) {
                    result.addProperty("msg", e.getMessage());
                }
                body.add("result", result);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.addProperty("status", false);
            body.addProperty("code", Api.PARAM);
            body.addProperty("code_user_msg", "参数错误");
        }
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void answerStatic(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith(".html")) {
            sendPage(exchange, path.substring(path.lastIndexOf('/') + 1, path.length() - 5), "任你学");
            return;
        }
        byte[] uploaded;
        synchronized (state) {
            uploaded = state.pictures.get(path.substring(1));
        }
        if (uploaded != null) {
            send(exchange, 200, "image/jpeg", uploaded);
            return;
        }
        // Any other picture: a small square in a colour taken from its name
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = new Color(0x404040 | (path.hashCode() & 0xbfbfbf));
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    /** The mobile site's pages the app opens under ApiConfig.mobileBaseUrl: the FAQ, discount rules, courses, teachers. */
    private static void answerPage(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String id = path.contains("/id:") ? path.substring(path.indexOf("/id:") + 4) : null;
        String title = null;
        String text = null;
        synchronized (state) {
            JsonObject goods = state.byId(state.goods, id);
            JsonObject teacher = state.byId(state.teachers, id);
            if ("/Articles/commonProblem".equals(path)) {
                title = "常见问题";
                text = "客服电话：" + State.s(state.config, "service_phone");
            } else if (path.startsWith("/Guides/discountPlanDetail/")) {
                title = "优惠规则";
                text = goods != null && goods.has("price_tag") ? State.s(goods.getAsJsonObject("price_tag"), "info") : "暂无优惠";
            } else if (path.startsWith("/Courses/detail/") && goods != null) {
                title = State.s(goods, "name");
                text = State.s(state.byId(state.merchants, State.s(goods, "merchant_id")), "name") + " ¥" + State.s(goods, "mall_cost");
            } else if (path.startsWith("/Teachers/index/") && teacher != null) {
                title = State.s(teacher, "nickname");
                text = State.s(teacher, "intro");
            }
        }
        if (title == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            sendPage(exchange, title, text);
        }
    }

    private static void sendPage(HttpExchange exchange, String title, String text) throws IOException {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        send(exchange, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static void answerDownload(HttpExchange exchange) throws IOException {
        String file = exchange.getRequestURI().getPath().substring("/download/".length());
        byte[] content;
        synchronized (state) {
            content = state.releaseFile(file);
        }
        if (content == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/vnd.android.package-archive", content);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
