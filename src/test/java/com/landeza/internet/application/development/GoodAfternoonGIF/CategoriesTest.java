/*
 * Drives the category list screen through Robolectric by opening it with a "type" extra and
 * waiting for its adapter before reading the title and the category names it shows. The tests
 * cover both list types, a request that fails, a refused package and an offline device.
 * FrameShowTest also uses open, names and assertUnauthorizedDialog. Each test relies on
 * ServerSupport.start having run first, and assertUnauthorizedDialog adds the package back even
 * when an assertion inside it fails.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static com.landeza.internet.application.development.GoodAfternoonGIF.ServerSupport.await;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_AllGifCategory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Supplier;

import unnamed.AdConfig;

/**
 * The category lists (GOODAFTER_AllGifCategory) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CategoriesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test; the failure test below calls it again after pointing server_url
        // at an address that cannot be reached.
        ServerSupport.start();
    }

    /**
     * setup takes the screen through create, start and resume; results that come back later are
     * waited for by the caller with await.
     */
    static GOODAFTER_AllGifCategory open(String type) {
        Intent intent = new Intent(getApplication(), GOODAFTER_AllGifCategory.class).putExtra("type", type);
        return Robolectric.buildActivity(GOODAFTER_AllGifCategory.class, intent).setup().get();
    }

    /**
     * Reads as many entries of categories as the list adapter reports and ends each name with ';',
     * so three categories give "A;B;C;" and an empty list gives "".
     */
    static String names(GOODAFTER_AllGifCategory screen) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < screen.categoryList.getAdapter().getItemCount(); i++) sb.append(screen.categories.get(i).name).append(';');
        return sb.toString();
    }

    @Test
    public void listsCategoriesOfEachType() throws Exception {
        GOODAFTER_AllGifCategory all = open("landscape");
        // A non-null adapter is the point at which the list counts as loaded; reading the names
        // earlier could find the list empty.
        await(() -> all.adapter != null);
        assertEquals("All Category Gif", all.titleText.getText().toString());
        assertEquals("Good Afternoon;Sunny Afternoon;Coming Soon;", names(all));

        // The "portrait" type gets a different title and a single category of its own.
        GOODAFTER_AllGifCategory festival = open("portrait");
        await(() -> festival.adapter != null);
        assertEquals("Festival GIF", festival.titleText.getText().toString());
        assertEquals("Festival Wishes;", names(festival));
    }

    @Test
    public void serverFailureShowsErrorAndUnauthorizedShowsDialog() throws Exception {
        // Points the app at a local address the request cannot reach, so the screen must show its
        // server error text and never set an adapter.
        AdConfig.settings.put("server_url", "http://localhost:1/");
        GOODAFTER_AllGifCategory failed = open("landscape");
        await(() -> failed.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(failed.getString(R.string.err_server), failed.emptyMessage.getText().toString());
        assertNull(failed.adapter);

        // The refusal check below expects a reply from the server rather than a failed request
        // like the one above, so ServerSupport is started again first.
        ServerSupport.start();
        assertNull(assertUnauthorizedDialog(() -> open("landscape")).adapter);
    }

    /** Opens a screen while the server refuses the app; checks the dialog it shows. */
    static <T extends Activity> T assertUnauthorizedDialog(Supplier<T> opener) throws Exception {
        // Takes the app's own package out of the server's package set so the next request is
        // refused; the finally block adds it back so later screens and tests are not refused too.
        String pkg = getApplication().getPackageName();
        ServerSupport.server.packages.remove(pkg);
        try {
            T screen = opener.get();
            // The dialog can appear after the reply arrives, so the check waits for it instead of
            // reading it right after opening the screen.
            await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            assertEquals(screen.getString(R.string.error_unauth_access),
                    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
            return screen;
        } finally {
            ServerSupport.server.packages.add(pkg);
        }
    }

    @Test
    public void offlineMakesNoRequest() throws Exception {
        // With no active network the screen must not send its request: the spinner ends hidden and
        // no adapter is set.
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GOODAFTER_AllGifCategory screen = open("landscape");
        // Runs queued main-thread work so posted UI changes are done before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertNull(screen.adapter);
    }
}
