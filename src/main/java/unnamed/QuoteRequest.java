/*
 * Carries the five values of one server call and sends them as a URL-encoded form POST. send
 * blocks on the network, so ServerTask calls it from doInBackground.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * One request to the app's server: a form POST to <server_url>api, answered with JSON.
 */
public class QuoteRequest {
    public final String method;
    public final int page;
    public final String id;
    public final String catId;
    public final String requestValue;

    public QuoteRequest(String method, int page, String id, String catId, String requestValue) {
        this.method = method;
        this.page = page;
        this.id = id;
        this.catId = catId;
        this.requestValue = requestValue;
    }

    /**
     * Sends the request and returns the answer's body; blocks, so it runs off the main thread.
     */
    public String send() throws IOException {
        // Each text value is encoded, and page needs no encoding because it is an int. A null id,
        // catId or requestValue makes URLEncoder.encode throw NullPointerException.
        String form = "method=" + URLEncoder.encode(method, "UTF-8")
                + "&page=" + page
                + "&id=" + URLEncoder.encode(id, "UTF-8")
                + "&cat_id=" + URLEncoder.encode(catId, "UTF-8")
                + "&package=" + URLEncoder.encode(requestValue, "UTF-8");
        // The server address is read from the settings at send time. Before AdConfig.load the URL
        // is just "api", which has no protocol, so the URL constructor throws
        // MalformedURLException.
        HttpURLConnection connection = (HttpURLConnection) new URL(AdConfig.getServerUrl() + "api").openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The body is written and its stream closed before getInputStream, which waits for the
        // answer. An error status makes getInputStream throw IOException.
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes("UTF-8"));
        }
        try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
            return scanner.useDelimiter("\\A").next();
        } finally {
            connection.disconnect();
        }
    }
}
