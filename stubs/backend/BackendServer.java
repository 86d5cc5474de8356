// Stand-in for the Werble app's unreachable backend (api/Url.BASE_URL): a small local HTTP server
// (JDK com.sun.net.httpserver + gson) serving the video catalogue, home clips and likes from
// data.json, and the files in media/. Likes live in memory only.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class BackendServer {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final HttpServer server;
    private final ExecutorService executor;
    private final File mediaDir;
    private final JsonObject data;
    private final Gson gson = new Gson();

    /** video_id -> ids of the devices that like it. Guarded by likeLock. */
    private final Map<String, Set<String>> likes = new HashMap<String, Set<String>>();
    /** device + "\n" + video -> like_id, handed out once and kept. Guarded by likeLock. */
    private final Map<String, Integer> likeIds = new HashMap<String, Integer>();
    private int nextLikeId = 1;
    private final Object likeLock = new Object();

    private BackendServer(HttpServer server, ExecutorService executor, File dir, JsonObject data) {
        this.server = server;
        this.executor = executor;
        this.mediaDir = new File(dir, "media");
        this.data = data;
    }

    /**
     * Starts on 127.0.0.1 (port 0 = any free port). The data folder is system property
     * "werble.backend.dir", else "stubs/backend" under the working directory.
     */
    public static BackendServer start(int port) throws IOException {
        File dir = new File(System.getProperty("werble.backend.dir", "stubs/backend"));
        JsonObject data;
        Reader reader = new InputStreamReader(new FileInputStream(new File(dir, "data.json")), UTF8);
        try {
            data = new JsonParser().parse(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        HttpServer httpServer = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "werble-backend");
                t.setDaemon(true);
                return t;
            }
        });
        final BackendServer backend = new BackendServer(httpServer, executor, dir, data);
        httpServer.setExecutor(executor);
        httpServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                backend.handle(exchange);
            }
        });
        httpServer.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", with the trailing slash Retrofit needs. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.equals("/videoAndroidApis/videoFetchingApi.php")
                    || path.equals("/werble/public/api/getVideos")
                    || path.equals("/werble/public/api/likeVideo")) {
                String body = new String(readAll(exchange.getRequestBody()), UTF8);
                if (!method.equals("POST")) {
                    sendJson(exchange, 405, failure());
                } else if (path.startsWith("/videoAndroidApis/")) {
                    sendJson(exchange, 200, categories());
                } else if (path.endsWith("/getVideos")) {
                    sendJson(exchange, 200, homeVideos(parseObject(body)));
                } else {
                    sendJson(exchange, 200, likeVideo(parseObject(body)));
                }
            } else if (path.startsWith("/media/") && (method.equals("GET") || method.equals("HEAD"))) {
                sendMedia(exchange, path.substring("/media/".length()), method.equals("HEAD"));
            } else {
                sendText(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            sendJson(exchange, 500, failure());
        } finally {
            exchange.close();
        }
    }

    // ---- API ----

    private JsonObject categories() {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject category = e.getAsJsonObject();
            String name = string(category, "category_name");
            JsonArray videos = new JsonArray();
            for (JsonElement v : category.getAsJsonArray("video")) {
                JsonObject video = v.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("video_id", string(video, "video_id"));
                o.addProperty("video_category", name);
                o.addProperty("video_url", mediaUrl(string(video, "video_url")));
                o.addProperty("video_thumb_url", mediaUrl(string(video, "video_thumb_url")));
                videos.add(o);
            }
            JsonObject c = new JsonObject();
            c.addProperty("category_name", name);
            c.addProperty("category_image", mediaUrl(string(category, "category_image")));
            c.add("video", videos);
            out.add(c);
        }
        JsonObject answer = success();
        answer.add("categories", out);
        return answer;
    }

    private JsonObject homeVideos(JsonObject body) {
        String device = body == null ? null : string(body, "deviceID");
        if (device == null || device.length() == 0) {
            return failure();
        }
        JsonArray out = new JsonArray();
        synchronized (likeLock) {
            for (JsonElement e : data.getAsJsonArray("home")) {
                JsonObject clip = e.getAsJsonObject();
                String id = string(clip, "video_id");
                Set<String> likers = likes.get(id);
                JsonObject o = new JsonObject();
                o.addProperty("video_id", id);
                o.addProperty("video_url", mediaUrl(string(clip, "video_url")));
                o.addProperty("like_count", likers == null ? 0 : likers.size());
                o.addProperty("my_like_status", likers != null && likers.contains(device) ? "1" : "0");
                out.add(o);
            }
        }
        JsonObject answer = success();
        answer.add("data", out);
        return answer;
    }

    /** Sets (or, without like_status, toggles) this device's like on the video. */
    private JsonObject likeVideo(JsonObject body) {
        String device = body == null ? null : string(body, "deviceID");
        String video = body == null ? null : string(body, "video_id");
        if (device == null || device.length() == 0 || video == null || video.length() == 0) {
            return failure();
        }
        String status = string(body, "like_status");
        if (status != null && !status.equals("0") && !status.equals("1")) {
            return failure();
        }
        boolean liked;
        int likeId;
        synchronized (likeLock) {
            Set<String> likers = likes.get(video);
            if (likers == null) {
                likers = new HashSet<String>();
                likes.put(video, likers);
            }
            liked = status == null ? !likers.contains(device) : status.equals("1");
            if (liked) {
                likers.add(device);
            } else {
                likers.remove(device);
            }
            String key = device + "\n" + video;
            Integer id = likeIds.get(key);
            if (id == null) {
                id = nextLikeId++;
                likeIds.put(key, id);
            }
            likeId = id;
        }
        JsonObject o = new JsonObject();
        o.addProperty("like_id", likeId);
        o.addProperty("device_id", device);
        o.addProperty("video_id", video);
        o.addProperty("like_status", liked ? 1 : 0);
        JsonArray list = new JsonArray();
        list.add(o);
        JsonObject answer = success();
        answer.add("data", list);
        return answer;
    }

    // ---- helpers ----

    private String mediaUrl(String value) {
        if (value == null || value.contains("://")) {
            return value;
        }
        return baseUrl() + "media/" + value;
    }

    /** A string or number member as text; null when absent, JSON null, or not a primitive. */
    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || !e.isJsonPrimitive()) {
            return null;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        return p.isBoolean() ? null : p.getAsString();
    }

    /** The body as a JSON object, or null when it is not one. */
    private static JsonObject parseObject(String body) {
        try {
            JsonElement e = new JsonParser().parse(body);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException ex) {
            return null;
        }
    }

    private static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 1);
        return o;
    }

    private static JsonObject failure() {
        JsonObject o = new JsonObject();
        o.addProperty("success", 0);
        return o;
    }

    private void sendJson(HttpExchange exchange, int code, JsonObject body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static void sendText(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(UTF8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private void sendMedia(HttpExchange exchange, String name, boolean headOnly) throws IOException {
        File file = new File(mediaDir, name);
        if (name.length() == 0 || name.contains("/") || name.contains("\\") || name.startsWith(".")
                || !file.isFile()) {
            sendText(exchange, 404, "not found");
            return;
        }
        String type = name.endsWith(".mp4") ? "video/mp4"
                : name.endsWith(".png") ? "image/png" : "application/octet-stream";
        long length = file.length();
        exchange.getResponseHeaders().set("Content-Type", type);
        if (headOnly) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(length));
            exchange.sendResponseHeaders(200, -1);
            return;
        }
        exchange.sendResponseHeaders(200, length);
        OutputStream out = exchange.getResponseBody();
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }

    /** Port from args[0] (default 8080); prints the base URL and runs until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        final BackendServer backend = start(port);
        System.out.println(backend.baseUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(new Runnable() {
            @Override
            public void run() {
                backend.stop();
            }
        }));
        new CountDownLatch(1).await();
    }
}
