/*
 * Robolectric tests of the GIF screen, run against the test GIF server that ServerSupport starts
 * and with public Pictures placed under external storage. The helpers open the screen on a URL
 * under the server's files/ path and click a button. Because the download runs off the UI thread,
 * they then run the main looper until the next activity starts. saveWith checks the whole save
 * path: the success toast, the save screen's intent, the file's folder, name and bytes, and one
 * more download reported to the server. The tests cover a tap on a grid item, sharing, a screen
 * that returns to the front, a failed download, and the plus and close toggles.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AppConstants;

/**
 * The GIF screen (GOODAFTER_ShareActivity): save, share and its action buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Runs before each test. start reuses one server across tests but writes its URL into the
     * settings again each time.
     */
    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        // The interstitial step runs its callback at once.
        AdController.interstitialCounter = 1;
        AdConfig.settings.put("interstitial_interval", 1000);
        // Clears the cached FileProvider roots so this test's share and save paths resolve under
        // the current storage.
        ServerSupport.storageAsOnDevice();
    }

    static GOODAFTER_ShareActivity open(String gifId, String file) {
        // Set before the screen is built because the screen reports the download under this id;
        // open("103", "gif_3.gif") loads the server URL plus "files/gif_3.gif".
        AppConstants.selectedId = gifId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GOODAFTER_ShareActivity.class)
                .putExtra("image", ServerSupport.server.url() + "files/" + file);
        return Robolectric.buildActivity(GOODAFTER_ShareActivity.class, intent).setup().get();
    }

    static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /** Clicks a button; the download runs off the UI thread, so nothing opens before the main looper runs. */
    static Intent clickAndWait(GOODAFTER_ShareActivity screen, int buttonId) throws Exception {
        screen.findViewById(buttonId).performClick();
        // Nothing may have started yet; a download that ran on the UI thread would fail this
        // check.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        ServerSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Clicks a save button and checks the saved file, the reported download and the save screen. */
    static void saveWith(GOODAFTER_ShareActivity screen, int buttonId, String gifId, String file) throws Exception {
        // The count is read before the click so the final wait expects exactly one more report. In
        // the first test the count goes 0 to 1 on the first save and 1 to 2 on the second.
        int downloads = ServerSupport.server.downloads(gifId);
        Intent next = clickAndWait(screen, buttonId);
        assertEquals("Your Gif Is Save successfully.......", ShadowToast.getTextOfLatestToast());
        assertEquals(GOODAFTER_Save_Activity.class.getName(), next.getComponent().getClassName());
        File saved = (File) next.getSerializableExtra("file");
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                screen.getString(R.string.app_name) + "/GIF"), saved.getParentFile());
        // The file name must be digits followed by ".gif", such as "12345.gif".
        assertTrue(saved.getName(), saved.getName().matches("\\d+\\.gif"));
        assertArrayEquals(bytes(new File("stubs/gifserver/data/files", file)), bytes(saved));
        // The server may count the download after the save screen has started, so this waits
        // rather than asserting at once.
        ServerSupport.await(() -> ServerSupport.server.downloads(gifId) == downloads + 1);
    }

    @Test
    public void tappedGifOpensAndBothSaveButtonsSaveIt() throws Exception {
        GOODAFTER_FrameShowActivity grid = FrameShowTest.open(FrameShowTest.categoryIntent("landscape", "1"));
        ServerSupport.await(() -> grid.quotes.size() == 4);
        // Adapter position 1 is the category's second GIF, which the lines below check as
        // gif_2.gif with id 102.
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(GOODAFTER_ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerSupport.server.url() + "files/gif_2.gif", next.getStringExtra("image"));
        assertEquals("102", AppConstants.selectedId);

        GOODAFTER_ShareActivity screen = Robolectric.buildActivity(GOODAFTER_ShareActivity.class, next).setup().get();
        // Both save buttons are tried on the same screen, and each must add one download for id
        // 102.
        saveWith(screen, R.id.save_img_bottam, "102", "gif_2.gif");
        saveWith(screen, R.id.save_img, "102", "gif_2.gif");
    }

    @Test
    public void shareOffersTheGifToOtherApps() throws Exception {
        GOODAFTER_ShareActivity screen = open("103", "gif_3.gif");
        Intent chooser = clickAndWait(screen, R.id.share_img);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/gif", send.getAction() + " " + send.getType());
        // Without the read grant, the app picked in the chooser could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + screen.getPackageName() + ".provider", uri.getScheme() + "://" + uri.getAuthority());
        // savedFile must hold the same bytes the server serves for gif_3.gif.
        assertArrayEquals(bytes(new File("stubs/gifserver/data/files/gif_3.gif")), bytes(screen.savedFile));
    }

    @Test
    public void screenInFrontSavesItsOwnGifAndFailureIsReported() throws Exception {
        AppConstants.selectedId = "101";
        // The first screen is built on gif_1 with id 101 and then stopped. The second screen sets
        // selectedId to 104 and finishes. When the first screen resumes, it must still save gif_1
        // and report id 101.
        ActivityController<GOODAFTER_ShareActivity> first = Robolectric.buildActivity(GOODAFTER_ShareActivity.class,
                new Intent().putExtra("image", ServerSupport.server.url() + "files/gif_1.gif")).setup();
        first.pause().stop();
        open("104", "gif_4.gif").finish();
        first.restart().start().resume();
        saveWith(first.get(), R.id.save_img, "101", "gif_1.gif");

        // A failed download shows its message and no success.
        GOODAFTER_ShareActivity missing = open("101", "none.gif");
        // Clearing the toasts first lets the count of 1 below prove that only the error toast was
        // shown and no success toast.
        ShadowToast.reset();
        missing.findViewById(R.id.save_img).performClick();
        ServerSupport.await(() -> missing.getString(R.string.err_gif_not_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, ShadowToast.shownToastCount());
        // A failed save must not open the save screen.
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void plusShowsActionsAndCloseHidesThem() {
        GOODAFTER_ShareActivity screen = open("101", "gif_1.gif");
        // Plus hides itself and shows save, share and close. Close brings plus back and sets save
        // and share to GONE.
        screen.plusImage.performClick();
        assertEquals(View.INVISIBLE, screen.plusImage.getVisibility());
        assertEquals(View.VISIBLE, screen.saveImage.getVisibility());
        assertEquals(View.VISIBLE, screen.shareImage.getVisibility());
        assertEquals(View.VISIBLE, screen.closeImage.getVisibility());
        screen.closeImage.performClick();
        assertEquals(View.VISIBLE, screen.plusImage.getVisibility());
        assertEquals(View.GONE, screen.saveImage.getVisibility());
        assertEquals(View.GONE, screen.shareImage.getVisibility());
    }
}
