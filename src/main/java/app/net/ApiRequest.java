/*
 * Posts a JSON body to <baseUrl><php> on a background thread and hands the reply to the callback
 * on the main thread. baseUrl comes from the server_url string resource (set by App).
 */
package app.net;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class ApiRequest {

    /**
     * php is appended with no separator, so baseUrl must end in "/" (for example baseUrl plus
     * "getAllBooks.php").
     */
    public static String baseUrl = "http://127.0.0.1:8089/";
    /**
     * The cached pool starts a new thread when none is idle and reuses idle ones, so requests run
     * concurrently.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final String php;
    public final JSONObject params;
    public final ResponseCallback callback;

    public ApiRequest(String php, JSONObject params, ResponseCallback callback) {
        this.php = php;
        this.params = params;
        this.callback = callback;
    }

    public void execute() {
        // The Handler is bound to the main looper no matter which thread calls execute, so the
        // callback always runs on the main thread.
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            String body = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + php).openConnection();
                connection.setRequestMethod("POST");
                // Connecting and reading each get 20 seconds; a timeout throws and ends up as a
                // failed reply.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(20000);
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(params.toString().getBytes(StandardCharsets.UTF_8));
                }
                // Any status other than 200 leaves body null, so even another 2xx status counts as
                // a failure.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        in.transferTo(bytes);
                        body = bytes.toString(StandardCharsets.UTF_8.name());
                    }
                }
                connection.disconnect();
            } catch (Exception e) {
                // Any exception in opening, writing or reading turns the reply into a failure,
                // including one thrown after the status check.
                body = null;
            }
            // The copy is effectively final so the posted lambda can capture it. An empty 200 body
            // arrives as "" with success true.
            String result = body;
            // success is derived only from whether a body was read.
            main.post(() -> callback.handleResponse(result, result != null));
        });
    }
}
