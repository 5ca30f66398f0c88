package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend (not rebuilt): a small HTTP server on this machine. It reads its
 * data from stubs/backend/data, keeps each user's state in memory (a user is the "token" header),
 * serves the files in stubs/backend/files under /files/, and answers POST /api/NAME, whose form
 * parameters go to the route NAME, with {"code":0,"msg":"","data":…}, or a non-zero code and msg.
 */
public class BackendServer {
    /** The port of the app's setting api_base_url. */
    public static final int PORT = 8866;
    static final Path DIR = Paths.get("stubs/backend");
    static final Gson GSON = new Gson();

    interface Route {
        Object handle(String user, Map<String, String> params) throws ApiException;
    }

    static class ApiException extends Exception {
        final int code;

        ApiException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static HttpServer server;

    static {
        ConfigApi.register(ROUTES);
        VideoApi.register(ROUTES);
        WithdrawApi.register(ROUTES);
        TaskApi.register(ROUTES);
        IdiomApi.register(ROUTES);
    }

    /** Starts serving unless this JVM already does. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        try {
            server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
        } catch (BindException alreadyServing) {
            return;
        }
        server.createContext("/api/", BackendServer::api);
        server.createContext("/files/", BackendServer::file);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    static <T> T data(String name, Class<T> type) {
        try {
            return GSON.fromJson(Files.readString(DIR.resolve("data").resolve(name)), type);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void api(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new LinkedHashMap<>();
        try {
            Route route = ROUTES.get(exchange.getRequestURI().getPath().substring("/api/".length()));
            if (route == null) {
                throw new ApiException(404, "no such route");
            }
            Map<String, String> params = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            String user = exchange.getRequestHeaders().getFirst("token");
            Object data = route.handle(user == null ? "" : user, params);
            answer.put("code", 0);
            answer.put("msg", "");
            answer.put("data", data);
        } catch (ApiException e) {
            answer.put("code", e.code);
            answer.put("msg", e.getMessage());
        }
        send(exchange, 200, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void file(HttpExchange exchange) throws IOException {
        Path path = DIR.resolve("files").resolve(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (!Files.isRegularFile(path)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        try (InputStream in = Files.newInputStream(path)) {
            send(exchange, 200, in.readAllBytes());
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
