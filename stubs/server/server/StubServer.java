// Stands in for the app's web server: answers api.php and images/ from the files in stubs/server/data.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class StubServer {
    static final int PAGE_SIZE = 20;
    static final Path DATA = Path.of("stubs/server/data");
    private int port;
    private HttpServer http;
    private JsonObject data;

    // Port 0 takes a free port, kept for a later restart.
    public StubServer(int port) {
        this.port = port;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("Serving " + server.url());
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public String url() {
        return "http://127.0.0.1:" + port + "/";
    }

    public synchronized void start() throws IOException {
        data = JsonParser.parseString(Files.readString(DATA.resolve("data.json"))).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
        port = http.getAddress().getPort();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        http = null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] body = null;
        try {
            if (path.equals("/api.php")) {
                JsonElement reply = api(query(exchange.getRequestURI().getRawQuery()));
                if (reply != null) body = reply.toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.matches("/images/[\\w-]+\\.png") && Files.isRegularFile(DATA.resolve(path.substring(1)))) {
                type = "image/png";
                body = Files.readAllBytes(DATA.resolve(path.substring(1)));
            }
        } catch (RuntimeException e) {
            // a malformed parameter, such as page=x: no reply body, so 404
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return params;
    }

    private JsonElement api(Map<String, String> q) {
        String action = String.valueOf(q.get("action"));
        JsonArray items = new JsonArray();
        switch (action) {
            case "allVideos":
            case "category":
            case "search":
                String keyword = q.getOrDefault("keyword", "").toLowerCase();
                for (JsonElement row : data.getAsJsonArray("videos")) {
                    JsonArray v = row.getAsJsonArray(); // id, category, title
                    String title = v.get(2).getAsString();
                    if (action.equals("category") && !v.get(1).getAsString().equalsIgnoreCase(q.get("category"))
                            || !title.toLowerCase().contains(keyword)) continue;
                    JsonObject video = new JsonObject();
                    video.addProperty("player_content", v.get(0).getAsString());
                    video.addProperty("vid_title", title);
                    items.add(video);
                }
                return paged("allVideos", items, q.get("page"));
            case "shayari":
                JsonElement texts = data.getAsJsonObject("shayari").get(String.valueOf(q.get("cat_id")));
                for (JsonElement text : texts == null ? new JsonArray() : texts.getAsJsonArray()) {
                    JsonObject item = new JsonObject();
                    item.add("title", text);
                    items.add(item);
                }
                return paged("shayari", items, q.get("page"));
            case "shayariCategory":
            case "wallpaper":
            case "whatsappStatus":
                return data.get(action);
            default:
                return null;
        }
    }

    // Page N (from 1) of PAGE_SIZE when a page is asked for, else all; count is always of all.
    private static JsonObject paged(String key, JsonArray all, String page) {
        JsonArray items = all;
        if (page != null) {
            int n = Integer.parseInt(page);
            if (n < 1) throw new IllegalArgumentException("page " + n);
            items = new JsonArray();
            for (int i = (n - 1) * PAGE_SIZE; i < Math.min(n * PAGE_SIZE, all.size()); i++) items.add(all.get(i));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "1");
        if (key.equals("allVideos")) reply.add("featureVideos", new JsonArray());
        reply.add(key, items);
        reply.addProperty("pageSize", String.valueOf(PAGE_SIZE));
        reply.addProperty("count", String.valueOf(all.size()));
        return reply;
    }
}
