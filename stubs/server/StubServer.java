/*
 * StubServer: a stand-in for the app's own REST server, which can't be had.
 *
 * What it serves (HTTP on 127.0.0.1 only, JDK com.sun.net.httpserver, JSON via fastjson):
 *  - every RestApi path (see com.braritor.net.RestClient), POST with a JSON body of the @Field
 *    values or GET with query parameters. Each answer is HTTP 200 with the envelope the app reads:
 *    {"error": 0, "message": "", "val": <payload>}; error > 0 is a failure whose message the app
 *    shows. Payments are reported unpaid.
 *  - a path with a registered Handler (see register) is answered by it; handlers keep what calls
 *    create (accounts, orders, comments, uploads) in memory, per server instance.
 *  - any other path is answered from the data file <data dir><path>.json, e.g.
 *    /api/UserCenter/v1/GetSystemProperty -> data/api/UserCenter/v1/GetSystemProperty.json, whose
 *    content becomes "val"; a file keyed by a request field ("@by", see DataSet) answers the entry
 *    the request names, else an error. The text "${base}" in a data file is replaced by this
 *    server's base URL (for picture links). No file: {"error": 1, "message": "not found: <path>", "val": null}.
 *  - /pic/<name> serves the file data/pic/<name> (pictures the data refers to), /web/<name> the
 *    page data/web/<name> (web pages the data links to); a path registered as a file (see
 *    registerFile) the bytes its function makes of each request's query (a package built from the data),
 *    or, where it makes none, a refusal (403).
 *  - a path under a registered page prefix (see registerPage) is the HTML page its function makes of
 *    the rest of the path (of the raw query for a page registered as a whole path), e.g. the stand-in
 *    bank's page of an order; no page (null): 404.
 *
 * The data dir is the constructor argument, else the system property stub.server.data, else
 * stubs/server/data relative to the working dir (the project root under Maven).
 *
 * Run: from the project root, after compiling (e.g. javac -cp fastjson.jar -d out stubs/server/*.java)
 *   java -cp out:fastjson.jar server.StubServer [port]      (default port 8090)
 * In tests: StubServer s = StubServer.start(0); ... s.getBaseUrl() ...; s.stop();
 *
 * Adding a path: a data file under data/ for fixed answers, or a Handler for computed/stateful
 * ones, registered in installHandlers() (put a group of handlers in its own class, like
 * StartHandlers, with a static register(StubServer) method).
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    public static final String DATA_PROPERTY = "stub.server.data";
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Function<String, String>> pages = new ConcurrentHashMap<>();
    private final Map<String, Function<JSONObject, byte[]>> files = new ConcurrentHashMap<>();
    private final Path dataDir;
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });

    private StubServer(int port, Path dataDir) throws IOException {
        this.dataDir = dataDir.toAbsolutePath().normalize();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
        installHandlers();
    }

    /** The place to hook in groups of handlers. */
    private void installHandlers() {
        StartHandlers.register(this);
        CityHomeHandlers.register(this);
        DealsHandlers.register(this);
        OrdersPayHandlers.register(this);
        AccountHandlers.register(this);
        GuideHandlers.register(this);
        GameHandlers.register(this);
        LegacyHandlers.register(this);
        ScenicHandlers.register(this);
        CompanionHandlers.register(this);
        MustPlayHandlers.register(this);
        StrategyHandlers.register(this);
        SpotHandlers.register(this);
        MapGuideHandlers.register(this);
        LocalGuideHandlers.register(this);
        AttractionPagesHandlers.register(this);
        MePagesHandlers.register(this);
        IncomeGuideHandlers.register(this);
        BookingHandlers.register(this);
        SpotPageHandlers.register(this);
        ServiceBookingHandlers.register(this);
        MyRecordsHandlers.register(this);
        DataSet.register(this);
    }

    public static StubServer start(int port) {
        return start(port, Paths.get(System.getProperty(DATA_PROPERTY, DEFAULT_DATA_DIR)));
    }

    public static StubServer start(int port, Path dataDir) {
        try {
            StubServer server = new StubServer(port, dataDir);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stub server can't listen on port " + port, e);
        }
    }

    /** Answers path (e.g. "/api/UserCenter/v1/GetSystemProperty") with the handler; replaces any earlier one. */
    public void register(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** Answers each path under prefix (e.g. "/yeepay/") with the HTML page that page makes of the rest of it;
     *  a whole path (e.g. "/cardPaySuccess") with the page made of its raw query. */
    public void registerPage(String prefix, Function<String, String> page) {
        pages.put(prefix, page);
    }

    /** Serves path (e.g. "/pic/map_101.zip") with the bytes file makes of each request's query; null: refused (403). */
    public void registerFile(String path, Function<JSONObject, byte[]> file) {
        files.put(path, file);
    }

    /** The handler of path, or null: a group registered later may wrap it. */
    Handler handler(String path) {
        return handlers.get(path);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    public Path getDataDir() {
        return dataDir;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (files.containsKey(path)) {
                byte[] file = files.get(path).apply(params(ex));
                send(ex, file == null ? 403 : 200, "application/octet-stream", file == null ? ("refused: " + path).getBytes(StandardCharsets.UTF_8) : file);
                return;
            }
            if (path.startsWith("/pic/") || path.startsWith("/web/")) {
                Path file = resolve(path.substring(1));
                if (file == null || !Files.isRegularFile(file)) {
                    send(ex, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, path.endsWith(".png") ? "image/png" : path.endsWith(".html") ? "text/html; charset=utf-8"
                            : "application/octet-stream", Files.readAllBytes(file));
                }
                return;
            }
            int cut = pages.containsKey(path) ? 0 : path.indexOf('/', 1) + 1;
            Function<String, String> page = pages.get(cut == 0 ? path : path.substring(0, cut));
            if (page != null) {
                String html = page.apply(cut == 0 ? String.valueOf(ex.getRequestURI().getRawQuery()) : path.substring(cut));
                send(ex, html == null ? 404 : 200, html == null ? "text/plain" : "text/html; charset=utf-8",
                        (html == null ? "not found: " + path : html).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject envelope = new JSONObject(true);
            try {
                Object val = answer(path, params(ex), ex);
                envelope.put("error", 0);
                envelope.put("message", "");
                envelope.put("val", val);
            } catch (ApiError e) {
                envelope.put("error", e.getCode());
                envelope.put("message", e.getMessage());
                envelope.put("val", null);
            } catch (RuntimeException e) {
                envelope.put("error", 1);
                envelope.put("message", "stub server error: " + e);
                envelope.put("val", null);
            }
            byte[] body = JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8);
            send(ex, 200, "application/json; charset=utf-8", body);
        } finally {
            ex.close();
        }
    }

    private Object answer(String path, JSONObject params, HttpExchange ex) throws IOException {
        Handler handler = handlers.get(path);
        if (handler != null) {
            return handler.handle(params, ex.getRequestHeaders());
        }
        Path file = resolve(path.substring(1) + ".json");
        if (file == null || !Files.isRegularFile(file)) {
            throw new ApiError(1, "not found: " + path);
        }
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).replace("${base}", getBaseUrl());
        return DataSet.pick(JSON.parse(text, Feature.OrderedField), params);
    }

    /** The file under the data dir for a relative path, or null if it would leave the data dir. */
    private Path resolve(String relative) {
        Path file = dataDir.resolve(relative).normalize();
        return file.startsWith(dataDir) ? file : null;
    }

    /** The JSON object body (empty or non-object bodies count as {}) merged with the query parameters. */
    private static JSONObject params(HttpExchange ex) throws IOException {
        JSONObject params = new JSONObject(true);
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            params.putAll(JSON.parseObject(body, Feature.OrderedField));
        }
        params.putAll(query(ex.getRequestURI().getRawQuery()));
        return params;
    }

    /** A raw query's parameters, decoded (a page's query, see registerPage). */
    static JSONObject query(String query) {
        JSONObject params = new JSONObject(true);
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        StubServer server = start(port);
        System.out.println(server.getBaseUrl() + "  (data: " + server.getDataDir() + ")");
    }
}
