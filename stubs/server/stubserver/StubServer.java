package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Stand-in for the app's own server, which can't be had. Every answer is computed from the data
 * file (setting {@code stub.server.data}, default stubs/server/data.json: catalogue, ad config,
 * current version), read anew for each request, and the media in stubs/server/media. It
 * listens on the address of the setting {@code stub.server} (host:port, default 127.0.0.1:8080),
 * the same setting the CipherClient stand-in reads. Requests are POSTs with form parameters (GET
 * query parameters work too, for curl).
 *
 * Run alone: {@code java -cp <gson jar> stubs/server/stubserver/StubServer.java}
 */
public class StubServer {
    private JsonObject data;
    private final File root;
    private final HttpServer server;

    private StubServer(File root, String hostPort) throws IOException {
        this.root = root;
        int colon = hostPort.lastIndexOf(':');
        server = HttpServer.create(new InetSocketAddress(hostPort.substring(0, colon),
                Integer.parseInt(hostPort.substring(colon + 1))), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on the {@code stub.server} setting with the data under {@code stub.server.root}. */
    public static StubServer start() throws IOException {
        return new StubServer(new File(System.getProperty("stub.server.root", "stubs/server")),
                System.getProperty("stub.server", "127.0.0.1:8080"));
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stub server on " + System.getProperty("stub.server", "127.0.0.1:8080"));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String dataFile = System.getProperty("stub.server.data", new File(root, "data.json").getPath());
        try (Reader reader = Files.newBufferedReader(new File(dataFile).toPath())) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        byte[] body;
        String type = "application/json";
        int status = 200;
        JsonElement answer = answer(path, params);
        if (answer != null) {
            body = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("privacy")) {
            body = "<html><body><h1>Privacy policy</h1><p>This app keeps your photos on your device.</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8);
            type = "text/html";
        } else {
            File file = new File(root, "media/" + path).getCanonicalFile();
            if (file.getPath().startsWith(new File(root, "media").getCanonicalPath()) && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = "application/octet-stream";
            } else {
                body = "not found".getBytes(StandardCharsets.UTF_8);
                type = "text/plain";
                status = 404;
            }
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The JSON answer of an endpoint, or null when the path is not one. */
    JsonElement answer(String path, Map<String, String> params) {
        JsonObject result = new JsonObject();
        switch (path) {
            case "adinfo":
                result = data.getAsJsonObject("ads").deepCopy();
                result.addProperty("package_name", params.get("package_name"));
                return result;
            case "getversion":
                return data.getAsJsonObject("version");
            case "categories":
                result.add("category", data.getAsJsonArray("categories"));
                return result;
            case "languages":
                result.add("language", data.getAsJsonArray("languages"));
                return result;
            case "trending":
                result.add("trending video", array(select(v -> v.get("trending").getAsBoolean(), "ASC")));
                return result;
            case "videos":
            case "languagevideos":
                return page(select(v -> true, params.get("filter")), params);
            case "search": {
                String query = params.getOrDefault("search", "").toLowerCase(Locale.ROOT);
                return page(select(v -> v.get("video_name").getAsString().toLowerCase(Locale.ROOT).contains(query),
                        params.get("filter")), params);
            }
            case "categoryvideos":
                return page(select(inCategoryOrLanguage(params), params.get("filter")), params);
            case "relatedvideos": {
                JsonObject video = byId(params.get("id"));
                String category = video == null ? null : video.get("category_name").getAsString();
                result.add("related video", array(select(v -> v != video
                        && v.get("category_name").getAsString().equals(category), "ASC")));
                return result;
            }
            default:
                return null;
        }
    }

    private Predicate<JsonObject> inCategoryOrLanguage(Map<String, String> params) {
        if (params.containsKey("language_name")) {
            return v -> v.get("language_name").getAsString().equals(params.get("language_name"));
        }
        String category = null;
        for (JsonElement c : data.getAsJsonArray("categories")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(params.get("category_id"))) {
                category = c.getAsJsonObject().get("category_name").getAsString();
            }
        }
        String name = category;
        return v -> v.get("category_name").getAsString().equals(name);
    }

    private JsonObject byId(String id) {
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** The matching videos by id, ascending, or descending for filter "DESC". */
    private List<JsonObject> select(Predicate<JsonObject> filter, String order) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (filter.test(v.getAsJsonObject())) {
                list.add(v.getAsJsonObject());
            }
        }
        Comparator<JsonObject> byId = Comparator.comparingInt(v -> v.get("id").getAsInt());
        list.sort("DESC".equalsIgnoreCase(order) ? byId.reversed() : byId);
        return list;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    /** Page "page" (from 1) of the list, page_size items each: {"data": {"data": [...]}}, empty past the end. */
    private JsonObject page(List<JsonObject> list, Map<String, String> params) {
        int size = data.get("page_size").getAsInt();
        int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
        JsonObject inner = new JsonObject();
        inner.add("data", array(list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        JsonObject result = new JsonObject();
        result.add("data", inner);
        return result;
    }

    private static void parseForm(String form, Map<String, String> params) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }
}
