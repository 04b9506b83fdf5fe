// A stand-in for the app's book server (a stand-in for tests, not the real server).
package bookserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves the app's POST endpoints (/checkUpdate.php, /getHomeBooks.php, /getAllBooks.php,
 * /searchBooks.php, /getBookData.php, /saveBookReview.php), GET /pdf/&lt;file&gt; and
 * GET /covers/&lt;file&gt; (one placeholder image, dataDir/cover.png) on 127.0.0.1.
 * Every reply is computed from the request and dataDir/books.json, which has the shape
 * {"versions": {"stoppedBelow": int, "link": url}, "books": [{id, title, author, description,
 * pagesNum, category, categoryRef, image, pdf, pdfSize, ratingsNum, rating, downloads, addedOn}]}.
 * A relative image is resolved against baseUrl(); pdfUrl is baseUrl() + "pdf/" + pdf.
 *
 * checkUpdate answers isBackUp = (VC &lt; stoppedBelow). stoppedBelow comes from the data file
 * (90, so the app's VC 97 is not stopped) and can be changed with setStoppedBelow(int).
 *
 * saveBookReview treats userToken as the user id itself: the token text IS the uid. Reviews
 * live in memory only, keyed by (bookID, uid); a second review by the same uid replaces the first
 * and is not counted twice. getBookData reports the review stored under uid == userID.
 *
 * Usage: new BookServer(port, dataDir).start(); port 0 picks a free port (see baseUrl()).
 * From the command line: java bookserver.BookServer [port] (default 8089, dataDir stubs/server).
 */
public class BookServer {
    private final int port;
    private final File dataDir;
    private final List<JSONObject> books = new ArrayList<>();
    private final Map<String, JSONObject> reviews = new HashMap<>();
    private final String updateLink;
    private volatile int stoppedBelow;
    private HttpServer server;
    private ExecutorService executor;

    public BookServer(int port, File dataDir) {
        this.port = port;
        this.dataDir = dataDir;
        try {
            String text = new String(Files.readAllBytes(new File(dataDir, "books.json").toPath()), StandardCharsets.UTF_8);
            JSONObject data = new JSONObject(text);
            JSONObject versions = data.optJSONObject("versions");
            stoppedBelow = versions == null ? 0 : versions.optInt("stoppedBelow", 0);
            updateLink = versions == null ? "" : versions.optString("link", "");
            JSONArray list = data.getJSONArray("books");
            for (int i = 0; i < list.length(); i++) {
                books.add(list.getJSONObject(i));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalArgumentException("bad books.json: " + e.getMessage(), e);
        }
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public String baseUrl() {
        int p = server != null ? server.getAddress().getPort() : port;
        return "http://127.0.0.1:" + p + "/";
    }

    public void setStoppedBelow(int stoppedBelow) {
        this.stoppedBelow = stoppedBelow;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/pdf/") && method.equals("GET")) {
                String name = path.substring(5);
                File file = new File(dataDir, name);
                if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".") || !file.isFile()) {
                    sendError(ex, 404, "not found");
                } else {
                    send(ex, 200, "application/pdf", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.startsWith("/covers/") && method.equals("GET")) {
                // Every cover is the same plain placeholder image.
                send(ex, 200, "image/png", Files.readAllBytes(new File(dataDir, "cover.png").toPath()));
                return;
            }
            if (!method.equals("POST") || !path.matches("/\\w+\\.php")) {
                sendError(ex, 404, "not found");
                return;
            }
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JSONObject req;
            try {
                req = body.isEmpty() ? new JSONObject() : new JSONObject(body);
            } catch (JSONException e) {
                sendError(ex, 400, "bad request");
                return;
            }
            JSONObject reply;
            synchronized (this) {
                reply = answer(path.substring(1, path.length() - 4), req);
            }
            if (reply == null) {
                sendError(ex, 404, "not found");
            } else {
                sendJson(ex, 200, reply);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            sendError(ex, 500, "server error");
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, "server error");
        } finally {
            ex.close();
        }
    }

    /** Returns the reply for one endpoint, or null for an unknown endpoint or book. */
    private JSONObject answer(String name, JSONObject req) throws JSONException {
        switch (name) {
            case "checkUpdate":
                return new JSONObject().put("isBackUp", req.optInt("VC", 0) < stoppedBelow).put("Link", updateLink);
            case "getHomeBooks":
                return new JSONObject()
                        .put("recent", shortList(sorted("addedOn"), 20))
                        .put("topRated", shortList(sorted("rating"), 20))
                        .put("topDownloaded", shortList(sorted("downloads"), 20));
            case "getAllBooks": {
                List<JSONObject> list;
                if (req.optBoolean("isCat", false)) {
                    int ref = req.optInt("booksCatRef", -1);
                    list = filter(b -> b.optInt("categoryRef") == ref);
                } else {
                    String cat = req.isNull("booksCat") ? "" : req.optString("booksCat", "");
                    String key = cat.equals("recent") ? "addedOn" : cat.equals("topRated") ? "rating"
                            : cat.equals("topDownloaded") ? "downloads" : null;
                    list = key == null ? books : sorted(key);
                }
                return new JSONObject().put("books", shortList(list, Integer.MAX_VALUE));
            }
            case "searchBooks": {
                String q = req.optString("query", "").trim().toLowerCase(Locale.ROOT);
                List<JSONObject> list = filter(b -> !q.isEmpty() && (b.optString("title").toLowerCase(Locale.ROOT).contains(q)
                        || b.optString("author").toLowerCase(Locale.ROOT).contains(q)));
                return new JSONObject().put("books", shortList(list, Integer.MAX_VALUE));
            }
            case "getBookData": {
                JSONObject b = findBook(req.optInt("bookID", -1));
                if (b == null) {
                    return null;
                }
                JSONObject book = new JSONObject();
                for (String k : new String[] {"id", "title", "author", "description", "pagesNum", "category",
                        "ratingsNum", "rating", "pdfSize", "downloads"}) {
                    book.put(k, b.get(k));
                }
                book.put("image", imageUrl(b));
                book.put("pdfUrl", baseUrl() + "pdf/" + b.optString("pdf"));
                String uid = req.isNull("userID") ? "" : req.optString("userID", "");
                JSONObject review = uid.isEmpty() ? null : reviews.get(b.optInt("id") + "/" + uid);
                book.put("userReviewExist", review != null);
                if (review != null) {
                    book.put("userReview", review.optString("review"));
                    book.put("userRating", review.optDouble("rating", 0));
                }
                List<JSONObject> similar = filter(o -> o != b && o.optString("category").equals(b.optString("category")));
                return new JSONObject().put("book", book).put("similar", shortList(similar, 20));
            }
            case "saveBookReview": {
                JSONObject b = findBook(req.optInt("bookID", -1));
                String uid = req.isNull("userToken") ? "" : req.optString("userToken", "").trim();
                double rating = req.optDouble("rating", Double.NaN);
                if (b == null || uid.isEmpty() || Double.isNaN(rating)) {
                    return new JSONObject().put("success", false);
                }
                String key = b.optInt("id") + "/" + uid;
                JSONObject old = reviews.get(key);
                int n = b.optInt("ratingsNum");
                double sum = b.optDouble("rating", 0) * n;
                if (old != null) {
                    sum -= old.optDouble("rating", 0);
                    n--;
                }
                b.put("rating", (sum + rating) / (n + 1));
                b.put("ratingsNum", n + 1);
                reviews.put(key, new JSONObject().put("rating", rating).put("review", req.optString("review", "")));
                return new JSONObject().put("success", true);
            }
            default:
                return null;
        }
    }

    private JSONObject findBook(int id) {
        for (JSONObject b : books) {
            if (b.optInt("id") == id) {
                return b;
            }
        }
        return null;
    }

    private List<JSONObject> filter(Predicate<JSONObject> test) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : books) {
            if (test.test(b)) {
                list.add(b);
            }
        }
        return list;
    }

    /** The books sorted by a numeric field, highest first; ties keep data file order. */
    private List<JSONObject> sorted(String key) {
        List<JSONObject> list = new ArrayList<>(books);
        list.sort(Comparator.comparingDouble((JSONObject b) -> b.optDouble(key, 0)).reversed());
        return list;
    }

    private JSONArray shortList(List<JSONObject> list, int max) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < list.size() && i < max; i++) {
            JSONObject b = list.get(i);
            out.put(new JSONObject().put("id", b.optInt("id")).put("title", b.optString("title"))
                    .put("author", b.optString("author")).put("image", imageUrl(b))
                    .put("rating", b.optDouble("rating", 0)).put("downloads", b.optInt("downloads")));
        }
        return out;
    }

    private String imageUrl(JSONObject b) {
        String image = b.optString("image", "");
        return image.startsWith("http://") || image.startsWith("https://") ? image : baseUrl() + image;
    }

    private void sendJson(HttpExchange ex, int code, JSONObject reply) throws IOException {
        send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private void sendError(HttpExchange ex, int code, String message) throws IOException {
        String json = "{\"error\":\"" + message + "\"}";
        send(ex, code, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BookServer server = new BookServer(port, new File("stubs/server"));
        server.start();
        System.out.println("Book server stand-in listening on " + server.baseUrl());
        Thread.currentThread().join();
    }
}
