// Stand-in for the app's data server, which can't be had here: a small HTTP server on loopback
// that answers GaoKaoRepository's queries from the invented data in stubs/server/data.json,
// each answer AES/CBC-encrypted and Base64-encoded the way the repository decrypts it.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class DataServer {
    /** Universities per page of /universities. */
    public static final int PAGE_SIZE = 5;
    public static final Path DEFAULT_DATA = Paths.get("stubs", "server", "data.json");

    private final JsonArray universities;
    private final JsonArray ranks;
    private final Map<String, Function<Map<String, String>, String>> routes = new HashMap<>();
    private final ServerSocket socket;

    private DataServer(JsonObject data, ServerSocket socket) {
        universities = data.getAsJsonArray("universities");
        ranks = data.getAsJsonArray("ranks");
        this.socket = socket;
        routes.put("/universities", this::universities);
        routes.put("/university", this::university);
        routes.put("/rank", this::rank);
        routes.put("/order", this::order);
        routes.put("/desc", q -> field(q, "desc"));
        routes.put("/course", q -> field(q, "courses"));
        routes.put("/enroll", q -> ofProvince(q, "enrolls"));
        routes.put("/score", q -> ofProvince(q, "scores"));
    }

    /**
     * Starts on 127.0.0.1 at port (a free one for 0) and serves until the process ends. The app
     * sends its Chinese query values as raw UTF-8 bytes, which the JDK's HttpServer refuses, so
     * the request line is read here directly.
     */
    public static DataServer start(int port, Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        DataServer server = new DataServer(data, new ServerSocket(port, 50, InetAddress.getLoopbackAddress()));
        Thread accept = new Thread(server::serve, "data-server");
        accept.setDaemon(true);
        accept.start();
        return server;
    }

    public int port() {
        return socket.getLocalPort();
    }

    /** Runs until killed: java server.DataServer [port] [data file]. */
    public static void main(String[] args) throws Exception {
        DataServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? Paths.get(args[1]) : DEFAULT_DATA);
        System.out.println("data server on 127.0.0.1:" + server.port());
        Thread.currentThread().join();
    }

    private void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                answer(client);
            } catch (IOException e) {
                // A closed socket ends the loop; a broken connection only ends that request.
            }
        }
    }

    // Reads "GET /path?query HTTP/1.1" and the headers, then writes the computed text encrypted,
    // or an empty body when there is nothing to send.
    private void answer(Socket client) throws IOException {
        InputStream in = client.getInputStream();
        String requestLine = readLine(in);
        while (!readLine(in).isEmpty()) {
            // headers are not needed
        }
        String[] parts = requestLine.split(" ");
        String target = parts.length > 1 ? parts[1] : "/";
        int mark = target.indexOf('?');
        Function<Map<String, String>, String> route = routes.get(mark < 0 ? target : target.substring(0, mark));
        byte[] body = new byte[0];
        try {
            String plain = route == null ? null : route.apply(query(mark < 0 ? null : target.substring(mark + 1)));
            if (plain != null) {
                body = encrypt(plain).getBytes(StandardCharsets.US_ASCII);
            }
        } catch (RuntimeException e) {
            // A query the data can't answer gets the empty body.
        }
        OutputStream out = client.getOutputStream();
        out.write(((route == null ? "HTTP/1.1 404 Not Found" : "HTTP/1.1 200 OK")
                + "\r\nContent-Type: text/plain; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(body);
        out.flush();
    }

    // One line of the request, its bytes read as UTF-8.
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return params;
    }

    /** AES/CBC with the repository's key and IV, then Base64: what GaoKaoRepository decrypts. */
    static String encrypt(String plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec("AES_KEY_PLACEHOLDER_32_BYTES_XXX".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("5183666c72eec9e4".getBytes(StandardCharsets.UTF_8)));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> list(Map<String, String> q, String key) {
        String value = q.get(key);
        return value == null || value.isEmpty() ? null : Arrays.asList(value.split(","));
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int number(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private JsonObject byUid(Map<String, String> q) {
        for (JsonElement e : universities) {
            if (String.valueOf(number(e.getAsJsonObject(), "uid")).equals(q.get("uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // The rows of the university's array named key that belong to the asked province.
    private static JsonArray inProvince(JsonObject university, String key, String province) {
        JsonArray rows = new JsonArray();
        JsonArray all = university.getAsJsonArray(key);
        if (all != null) {
            for (JsonElement row : all) {
                if (province != null && province.equals(text(row.getAsJsonObject(), "province"))) {
                    rows.add(row);
                }
            }
        }
        return rows;
    }

    // The university as the app reads it: its own fields and its admission lines for the province.
    private static JsonObject listed(JsonObject university, String province) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> field : university.entrySet()) {
            if (field.getValue().isJsonPrimitive() && !field.getKey().equals("desc")) {
                row.add(field.getKey(), field.getValue());
            }
        }
        row.add("scores", inProvince(university, "lines", province));
        return row;
    }

    private static boolean matches(JsonObject university, Map<String, String> q) {
        List<String> provinces = list(q, "provinces");
        List<String> levels = list(q, "levels");
        List<String> categories = list(q, "categories");
        List<String> titles = list(q, "titles");
        if (provinces != null && !provinces.contains(text(university, "province"))) return false;
        if (levels != null && !levels.contains(text(university, "level"))) return false;
        if (categories != null && !categories.contains(text(university, "category"))) return false;
        if (q.containsKey("ispub") && !q.get("ispub").equals(String.valueOf(number(university, "ispub")))) return false;
        if (titles != null) {
            // A university with any one of the asked titles (is985, is211, is666) qualifies.
            boolean titled = false;
            for (String title : titles) {
                titled |= number(university, title) == 1;
            }
            return titled;
        }
        return true;
    }

    private String universities(Map<String, String> q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : universities) {
            if (matches(e.getAsJsonObject(), q)) {
                found.add(e.getAsJsonObject());
            }
        }
        int page = Integer.parseInt(q.getOrDefault("page", "0"));
        JsonArray data = new JsonArray();
        for (int i = page * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), (page + 1) * PAGE_SIZE); i++) {
            data.add(listed(found.get(i), q.get("province")));
        }
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return answer.toString();
    }

    private String university(Map<String, String> q) {
        JsonObject university = byUid(q);
        return university == null ? null : listed(university, q.get("province")).toString();
    }

    // The tables of the province and genre, newest year first, each row with sum: the number of
    // students with a higher score. With score, each table keeps only that score's row, and a
    // table without it is left out.
    private List<JsonObject> tables(Map<String, String> q) {
        List<JsonObject> tables = new ArrayList<>();
        for (JsonElement e : ranks) {
            JsonObject table = e.getAsJsonObject();
            if (!table.get("province").getAsString().equals(q.get("province"))
                    || !table.get("genre").getAsString().equals(q.get("genre"))) {
                continue;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement item : table.getAsJsonArray("items")) {
                rows.add(item.getAsJsonObject().deepCopy());
            }
            rows.sort((a, b) -> number(b, "score") - number(a, "score"));
            JsonArray items = new JsonArray();
            int higher = 0;
            for (JsonObject row : rows) {
                row.addProperty("sum", higher);
                higher += number(row, "num");
                if (!q.containsKey("score") || q.get("score").equals(String.valueOf(number(row, "score")))) {
                    items.add(row);
                }
            }
            if (items.size() > 0) {
                JsonObject answer = new JsonObject();
                answer.add("year", table.get("year"));
                answer.add("genre", table.get("genre"));
                answer.add("items", items);
                tables.add(answer);
            }
        }
        tables.sort((a, b) -> number(b, "year") - number(a, "year"));
        return tables;
    }

    private String rank(Map<String, String> q) {
        JsonArray answer = new JsonArray();
        tables(q).forEach(answer::add);
        return answer.toString();
    }

    // As SettingsActivity estimates it: the students above the score plus half of those at it.
    private String order(Map<String, String> q) {
        Map<String, String> whole = new HashMap<>(q);
        whole.remove("score");
        List<JsonObject> tables = tables(whole);
        if (tables.isEmpty()) {
            return null;
        }
        for (JsonElement e : tables.get(0).getAsJsonArray("items")) {
            JsonObject row = e.getAsJsonObject();
            if (String.valueOf(number(row, "score")).equals(q.get("score"))) {
                return String.valueOf(number(row, "sum") + number(row, "num") / 2);
            }
        }
        return null;
    }

    private String field(Map<String, String> q, String key) {
        JsonObject university = byUid(q);
        if (university == null || university.get(key) == null) {
            return null;
        }
        JsonElement value = university.get(key);
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private String ofProvince(Map<String, String> q, String key) {
        JsonObject university = byUid(q);
        return university == null ? null : inProvince(university, key, q.get("province")).toString();
    }
}
