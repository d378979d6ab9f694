package api;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the shopping API server (not available here): loads a JSON store and answers each route,
 * named under the request's empty key, from it, filtering and paging by the request's params. Login,
 * sign-in and favourite deletion change the store in memory. Files beside the store are served under
 * /files/, and "${base}" in the store stands for this server's address.
 */
public class ApiStandIn {

    private static final int PAGE_SIZE = 20;

    private final HttpServer server;
    private final File folder;
    private final JsonObject store;
    private final Map<String, AtomicInteger> counts = new ConcurrentHashMap<>();

    private ApiStandIn(File storeFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        folder = storeFile.getAbsoluteFile().getParentFile();
        String text = new String(Files.readAllBytes(storeFile.toPath()), "UTF-8");
        store = new JsonParser().parse(text.replace("${base}", baseUrl())).getAsJsonObject();
        server.createContext("/", this::handle);
    }

    /** Starts the server on a free localhost port with the store at the given path. */
    public static ApiStandIn start(String storePath) throws IOException {
        ApiStandIn standIn = new ApiStandIn(new File(storePath));
        standIn.server.start();
        return standIn;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** How many requests a route has had. */
    public int requests(String route) {
        AtomicInteger count = counts.get(route);
        return count == null ? 0 : count.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/files/")) {
            File file = new File(folder, path.substring(7));
            if (!file.isFile() || !file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            body = Files.readAllBytes(file.toPath());
            type = path.endsWith(".gif") ? "image/gif" : "image/png";
        } else {
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            String route = params.containsKey("") ? params.get("") : "";
            counts.computeIfAbsent(route, k -> new AtomicInteger()).incrementAndGet();
            JsonObject answer = new JsonObject();
            JsonElement data;
            synchronized (store) {
                data = answer(route, params);
            }
            answer.addProperty("status", data == null ? 1 : 0);
            answer.add("data", data);
            body = new Gson().toJson(answer).getBytes("UTF-8");
        }
        send(exchange, 200, body, type);
    }

    private static void send(HttpExchange exchange, int code, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    /** The answer's data for a route, or null for a failure. */
    private JsonElement answer(String route, Map<String, String> params) {
        switch (route) {
            case "goods/list":
                return page(goodsWhere("tag", params.get("tag")), params);
            case "ddq/rounds":
                return store.get("rounds");
            case "ddq/goods":
                return page(goodsWhere("round", params.get("round")), params);
            case "home/agg-class":
                return store.get("categories");
            case "home/index":
                return store.get("home");
            case "nine/index":
                return store.get("nine");
            case "user/sign-state":
            case "user/sign":
                return sign(find("users", "token", params.get("token")), route.equals("user/sign"));
            case "user/favorites":
            case "user/favorite-delete":
                return favorites(find("users", "token", params.get("token")), params.get("ids"));
            case "user/login":
                return login(params.get("phone"));
            default:
                return null;
        }
    }

    /** The sign-in service is not rebuilt: a non-empty number gets its user's token, a new user a new one. */
    private JsonElement login(String phone) {
        if (phone == null || phone.isEmpty()) {
            return null;
        }
        JsonObject user = find("users", "phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            user.addProperty("token", UUID.randomUUID().toString());
            user.add("favorites", new JsonArray());
            user.add("signed", new JsonArray());
            if (!store.has("users")) {
                store.add("users", new JsonArray());
            }
            store.getAsJsonArray("users").add(user);
        }
        JsonObject data = new JsonObject();
        data.add("token", user.get("token"));
        return data;
    }

    /** Whether the user has signed in today, after signing in when asked to. */
    private static JsonElement sign(JsonObject user, boolean signNow) {
        if (user == null) {
            return null;
        }
        JsonArray signed = user.getAsJsonArray("signed");
        JsonElement today = new Gson().toJsonTree(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        if (signNow && !signed.contains(today)) {
            signed.add(today);
        }
        JsonObject data = new JsonObject();
        data.addProperty("signed", signed.contains(today));
        return data;
    }

    /** The user's favourite goods, after removing the given comma-separated ids. */
    private JsonElement favorites(JsonObject user, String deleteIds) {
        if (user == null) {
            return null;
        }
        JsonArray favorites = user.getAsJsonArray("favorites");
        if (deleteIds != null && !deleteIds.isEmpty()) {
            for (String id : deleteIds.split(",")) {
                favorites.remove(new Gson().toJsonTree(id));
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonElement id : favorites) {
            JsonObject found = find("goods", "id", id.getAsString());
            if (found != null) {
                goods.add(found);
            }
        }
        return goods;
    }

    /** The object of a store list whose field has the value. */
    private JsonObject find(String list, String field, String value) {
        if (value != null && store.has(list)) {
            for (JsonElement element : store.getAsJsonArray(list)) {
                JsonElement held = element.getAsJsonObject().get(field);
                if (held != null && value.equals(held.getAsString())) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Goods whose field (a list or a value) holds the value; for "tag", titles holding it match too. */
    private JsonArray goodsWhere(String field, String value) {
        JsonArray found = new JsonArray();
        if (value == null || value.isEmpty()) {
            return found;
        }
        for (JsonElement element : store.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            JsonElement held = goods.get(field + "s") != null ? goods.get(field + "s") : goods.get(field);
            boolean match = held != null && (held.isJsonArray() ? held.getAsJsonArray().contains(new Gson().toJsonTree(value))
                    : value.equals(held.getAsString()));
            if (match || "tag".equals(field) && goods.get("title").getAsString().toLowerCase().contains(value.toLowerCase())) {
                found.add(goods);
            }
        }
        return found;
    }

    private static JsonArray page(JsonArray all, Map<String, String> params) {
        int page = params.containsKey("page") ? Math.max(1, Integer.parseInt(params.get("page"))) : 1;
        JsonArray part = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            part.add(all.get(i));
        }
        return part;
    }
}
