package unnamed;

import android.os.AsyncTask;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches one page of GIFs (or reports a download) off the main thread and hands the parsed
 * answer to its callback on it.
 */
public class QuoteFetchTask extends AsyncTask<Void, Void, String> {
    private final QuoteCallback callback;
    private final QuoteRequest request;

    public QuoteFetchTask(QuoteCallback callback, QuoteRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    protected void onPreExecute() {
        callback.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return request.send();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String body) {
        ArrayList<Quote> quotes = new ArrayList<>();
        try {
            JSONObject answer = new JSONObject(body);
            JSONArray list = answer.optJSONArray("quotes");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject quote = list.getJSONObject(i);
                quotes.add(new Quote(quote.getString("id"), quote.getString("cat_id"), quote.getString("image")));
            }
            callback.onEnd(answer.getString("status"), answer.getString("code"), answer.optString("message"), quotes, answer.optInt("total"));
        } catch (Exception e) {
            callback.onEnd("0", "", "", quotes, 0);
        }
    }
}
