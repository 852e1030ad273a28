package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * The screens' access to the app's server: the connection check, the request builder and the
 * ways an error is shown.
 */
public class ServerApi {
    public Activity activity;

    public ServerApi(Activity activity) {
        this.activity = activity;
    }

    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showErrorDialog(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void showMessage(String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Builds one request. The callers pass 18 fields after the page; the server reads field 1 as
     * the GIF id, field 4 as the category id and field 16 as the app's request value. The others
     * are always empty.
     */
    public QuoteRequest buildRequest(String method, int page, Object... fields) {
        return new QuoteRequest(method, page, (String) fields[0], (String) fields[3], (String) fields[15]);
    }
}
