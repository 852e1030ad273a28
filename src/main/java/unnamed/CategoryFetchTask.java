package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Fetches a category list off the main thread and hands the parsed answer to its listener on it.
 * The server sends one list, so the second list stays empty.
 */
public class CategoryFetchTask extends ServerTask {
    private final CategoryListener listener;

    public CategoryFetchTask(CategoryListener listener, QuoteRequest request) {
        super(request);
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected void onPostExecute(String body) {
        ArrayList<GifCategory> categories = new ArrayList<>();
        try {
            JSONObject answer = new JSONObject(body);
            JSONArray list = answer.optJSONArray("categories");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject category = list.getJSONObject(i);
                categories.add(new GifCategory(category.getString("id"), category.getString("name"), category.getString("image")));
            }
            listener.onResult(answer.getString("status"), answer.getString("code"), answer.optString("message"), categories, new ArrayList<>());
        } catch (Exception e) {
            listener.onResult("0", "", "", categories, new ArrayList<>());
        }
    }
}
