/*
 * Turns the server's JSON body into Quote objects. It runs on the main thread after ServerTask's
 * background send, with callback.onStart called before the request is made. Any parse failure is
 * reported through onEnd with status "0", an empty code and message, and a total of 0.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of GIFs (or reports a download) off the main thread and hands the parsed
 * answer to its callback on it.
 */
public class QuoteFetchTask extends ServerTask {
    private final QuoteCallback callback;

    public QuoteFetchTask(QuoteCallback callback, QuoteRequest request) {
        super(request);
        this.callback = callback;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected void onPostExecute(String body) {
        ArrayList<Quote> quotes = new ArrayList<>();
        // A null body, which means the server could not be reached, makes the JSONObject
        // constructor throw, so that case also ends in the catch.
        try {
            JSONObject answer = new JSONObject(body);
            JSONArray list = answer.optJSONArray("quotes");
            // A missing "quotes" array gives an empty list rather than an error, which suits
            // answers that carry no list.
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject quote = list.getJSONObject(i);
                quotes.add(new Quote(quote.getString("id"), quote.getString("cat_id"), quote.getString("image")));
            }
            // A missing "status" or "code" throws and falls to the catch. "message" and "total"
            // are optional and default to "" and 0. Because the catch reuses quotes, entries
            // parsed before a failure are still passed along.
            callback.onEnd(answer.getString("status"), answer.getString("code"), answer.optString("message"), quotes, answer.optInt("total"));
        } catch (Exception e) {
            callback.onEnd("0", "", "", quotes, 0);
        }
    }
}
