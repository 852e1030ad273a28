package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        // The interstitial step runs its callback at once.
        AdController.interstitialCounter = 1;
        AdConfig.settings.put("interstitial_interval", 1000);
        ServerSupport.storageAsOnDevice();
    }

    static GOODAFTER_ShareActivity open(String gifId, String file) {
        AppConstants.selectedId = gifId;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GOODAFTER_ShareActivity.class)
                .putExtra("image", ServerSupport.server.url() + "files/" + file);
        return Robolectric.buildActivity(GOODAFTER_ShareActivity.class, intent).setup().get();
    }

    static byte[] bytes(File file) throws Exception {
        return Files.readAllBytes(file.toPath());
    }

    /** Clicks a save button and checks the saved file, the reported download and the save screen. */
    static void saveWith(GOODAFTER_ShareActivity screen, int buttonId, String gifId, String file) throws Exception {
        int downloads = ServerSupport.server.downloads(gifId);
        screen.findViewById(buttonId).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GOODAFTER_Save_Activity.class.getName(), next.getComponent().getClassName());
        File saved = (File) next.getSerializableExtra("file");
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                screen.getString(R.string.app_name) + "/GIF"), saved.getParentFile());
        assertTrue(saved.getName(), saved.getName().matches("\\d+\\.gif"));
        assertArrayEquals(bytes(new File("stubs/gifserver/data/files", file)), bytes(saved));
        ServerSupport.await(() -> ServerSupport.server.downloads(gifId) == downloads + 1);
    }

    @Test
    public void tappedGifOpensAndBothSaveButtonsSaveIt() throws Exception {
        GOODAFTER_FrameShowActivity grid = FrameShowTest.open(FrameShowTest.categoryIntent("landscape", "1"));
        ServerSupport.await(() -> grid.quotes.size() == 4);
        grid.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(grid).getNextStartedActivity();
        assertEquals(GOODAFTER_ShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ServerSupport.server.url() + "files/gif_2.gif", next.getStringExtra("image"));
        assertEquals("102", AppConstants.selectedId);

        GOODAFTER_ShareActivity screen = Robolectric.buildActivity(GOODAFTER_ShareActivity.class, next).setup().get();
        saveWith(screen, R.id.save_img_bottam, "102", "gif_2.gif");
        saveWith(screen, R.id.save_img, "102", "gif_2.gif");
    }

    @Test
    public void shareOffersTheGifToOtherApps() throws Exception {
        GOODAFTER_ShareActivity screen = open("103", "gif_3.gif");
        screen.findViewById(R.id.share_img).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " image/gif", send.getAction() + " " + send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://" + screen.getPackageName() + ".provider", uri.getScheme() + "://" + uri.getAuthority());
        assertArrayEquals(bytes(new File("stubs/gifserver/data/files/gif_3.gif")), bytes(screen.savedFile));
    }

    @Test
    public void plusShowsActionsAndCloseHidesThem() {
        GOODAFTER_ShareActivity screen = open("101", "gif_1.gif");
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
