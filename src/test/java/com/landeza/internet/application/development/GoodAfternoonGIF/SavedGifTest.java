/*
 * Writes a small GIF into the Pictures/<app_name>/GIF folder and checks the screen shown after
 * saving: its share buttons, its rating dialog and its link to My Work. It also checks the My Work
 * grid, which lists, previews, shares and deletes those files. clean runs before and after every
 * test: it switches storage to the on-device layout through ServerSupport and empties and removes
 * the folder, so each test starts with no files. gif, uri and saved set up files and screens;
 * noAdStep arranges for the next step to run with no ad; tap lays the grid out before clicking
 * inside its first cell.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static com.landeza.internet.application.development.GoodAfternoonGIF.ScreensTest.STORE;
import static com.landeza.internet.application.development.GoodAfternoonGIF.ScreensTest.assertOpens;
import static com.landeza.internet.application.development.GoodAfternoonGIF.ScreensTest.click;
import static com.landeza.internet.application.development.GoodAfternoonGIF.ScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AdConfig;
import unnamed.AdController;

/**
 * The saved screen and My Work, on real GIF files in Pictures/<app_name>/GIF.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedGifTest {
    static final byte[] GIF = Base64.decode("R0lGODlhAQABAIAAAP///wAAACH5BAEAAAAALAAAAAABAAEAAAICRAEAOw==", 0);
    Context ctx;
    File dir;

    /**
     * Running both before and after each test keeps files left by a failed test out of the next
     * test's grid.
     */
    @Before
    @After
    public void clean() throws Exception {
        ServerSupport.storageAsOnDevice();
        ctx = RuntimeEnvironment.getApplication();
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                ctx.getString(R.string.app_name) + "/GIF");
        // listFiles gives null when the folder does not exist, and the folder can only be deleted
        // once its files are gone, hence the order.
        File[] files = dir.listFiles();
        if (files != null) for (File f : files) f.delete();
        dir.delete();
    }

    /**
     * Creates the folder if needed and writes the GIF bytes under the given name, returning the
     * file so tests can share it or compare against it.
     */
    File gif(String name) throws Exception {
        dir.mkdirs();
        return Files.write(new File(dir, name).toPath(), GIF).toFile();
    }

    Uri uri(File f) {
        // The authority is the package name plus ".provider"; the share Intents must carry a Uri
        // equal to the one built here.
        return FileProvider.getUriForFile(ctx, ctx.getPackageName() + ".provider", f);
    }

    void noAdStep() throws Exception {
        // With an interval of 2 and the counter at 1, the next step is not on a multiple of the
        // interval, so it opens its screen without an ad.
        AdConfig.settings.put("interstitial_interval", 2);
        AdController.interstitialCounter = 1;
    }

    GOODAFTER_Save_Activity saved(File f) {
        // imageUrl is static, so it is set before each start rather than keeping whatever another
        // test left there.
        GOODAFTER_ShareActivity.imageUrl = "http://localhost:1/x.gif";
        return start(GOODAFTER_Save_Activity.class, new Intent().putExtra("file", f));
    }

    @Test
    public void savedScreenSharesTheSavedFileAndOpensMyWork() throws Exception {
        File f = gif("a.gif");
        GOODAFTER_Save_Activity s = saved(f);
        // ids and pkgs are parallel: each button's send Intent must target the package at the same
        // index, and the last button, with null, names no package.
        int[] ids = {R.id.wp_img, R.id.twitter_img, R.id.insta_img, R.id.fecebook_img, R.id.more_img};
        String[] pkgs = {"com.whatsapp", "com.twitter.android", "com.instagram.android", "com.facebook.android", null};
        for (int k = 0; k < ids.length; k++) {
            // click returns the outer Intent; the ACTION_SEND Intent being checked sits inside its
            // EXTRA_INTENT.
            Intent send = click(s, ids[k]).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(pkgs[k], send.getPackage());
            assertEquals(uri(f), send.getParcelableExtra(Intent.EXTRA_STREAM));
            // The read grant lets the receiving app open the content Uri of the saved file.
            assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + s.getPackageName()));
        }
        // Arranges a step with no ad so the My Work button starts its screen at once.
        noAdStep();
        assertOpens(GOODAFTER_MyWorkActivity.class, click(s, R.id.creation_img));
    }

    @Test
    public void backAsksForRatingThenFinishesAndRateDialogOpensStoreOrWebListing() throws Exception {
        GOODAFTER_Save_Activity s = saved(gif("a.gif"));
        // Back must not finish the screen yet; it first shows the rating dialog.
        click(s, R.id.btn_back);
        ServerSupport.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(s.isFinishing());
        assertEquals(s.getString(R.string.rate_app_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // checkActivities is still off, so starting the market: link succeeds and the first press
        // both starts it and finishes the screen.
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(s.isFinishing());
        assertEquals("market://details?id=" + s.getPackageName(), shadowOf(s).getNextStartedActivity().getDataString());
        // No app handles market://: only the https listing resolves.
        String web = STORE + s.getPackageName();
        // An empty ResolveInfo is enough to make the https listing resolve; once checkActivities
        // is on, the market: Intent finds no app and the second press starts the web listing
        // instead.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(s.getApplication()).checkActivities(true);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(s).getNextStartedActivity().getDataString());
    }

    /**
     * Clicks a button of the newest dialog, then runs queued main-thread work so the button's
     * effects are done before the checks.
     */
    static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view of the first cell of the grid. */
    static Intent tap(GOODAFTER_MyWorkActivity w, int id) {
        // The grid has no size in a test until it is measured and laid out; without this there is
        // no view holder for position 0 to click.
        RecyclerView rv = w.findViewById(R.id.recyclerView_MyAlbum);
        rv.measure(1000, 1000);
        rv.layout(0, 0, 1000, 1000);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(w).getNextStartedActivity();
    }

    @Test
    public void myWorkListsPreviewsSharesAndDeletes() throws Exception {
        gif("a.gif");
        gif("b.gif");
        // Two files in the folder must give two items and hide the no-images view.
        GOODAFTER_MyWorkActivity w = start(GOODAFTER_MyWorkActivity.class, null);
        RecyclerView.Adapter<?> list = ((RecyclerView) w.findViewById(R.id.recyclerView_MyAlbum)).getAdapter();
        assertEquals(2, list.getItemCount());
        assertEquals(View.GONE, w.findViewById(R.id.no_Image_list).getVisibility());
        // imagePaths is read by position, so the first cell's file is known before any tap.
        String first = w.imagePaths.get(0);
        noAdStep();
        // The sticker and the preview image both open the preview with that path, and btn_more
        // shares the same file through its FileProvider Uri.
        Intent i = tap(w, R.id.sticker);
        assertOpens(GOODAFTER_PreviewActivity.class, i);
        assertEquals(first, i.getStringExtra("preview"));
        assertEquals(first, tap(w, R.id.preview_img).getStringExtra("preview"));
        Intent send = tap(w, R.id.btn_more).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri(new File(first)), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The negative button cancels, so the file must still exist afterwards.
        tap(w, R.id.delete_img);
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(new File(first).exists());
        // Deletes the two files one at a time, always from cell 0. After each delete the count
        // drops to left. Only the last delete shows the "No Image Found.." toast, so after the
        // first one the latest toast is still null.
        for (int left = 1; left >= 0; left--) {
            String path = w.imagePaths.get(0);
            tap(w, R.id.delete_img);
            press(AlertDialog.BUTTON_POSITIVE);
            assertFalse(new File(path).exists());
            assertEquals(left, list.getItemCount());
            assertEquals(left == 0 ? "No Image Found.." : null, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void myWorkEmptyFolderShowsNoImagesAndBackOpensMain() {
        // An existing but empty folder, so the empty state is shown for a folder with no files.
        dir.mkdirs();
        GOODAFTER_MyWorkActivity w = start(GOODAFTER_MyWorkActivity.class, null);
        assertEquals(View.VISIBLE, w.findViewById(R.id.no_Image_list).getVisibility());
        assertEquals(View.GONE, w.findViewById(R.id.recyclerView_MyAlbum).getVisibility());
        // Back must both start the main screen and finish this one.
        assertOpens(GOODAFTER_LVHB_MainActivity.class, click(w, R.id.btnBackMyCreation));
        assertTrue(w.isFinishing());
    }
}
