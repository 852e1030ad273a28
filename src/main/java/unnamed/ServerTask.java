package unnamed;

import android.os.AsyncTask;

/**
 * Sends one request to the app's server off the main thread; the subclass hears onPreExecute and
 * parses the answer (null when the server could not be reached) in onPostExecute, on the main
 * thread.
 */
abstract class ServerTask extends AsyncTask<Void, Void, String> {
    private final QuoteRequest request;

    ServerTask(QuoteRequest request) {
        this.request = request;
    }

    @Override
    protected String doInBackground(Void... voids) {
        try {
            return request.send();
        } catch (Exception e) {
            return null;
        }
    }
}
