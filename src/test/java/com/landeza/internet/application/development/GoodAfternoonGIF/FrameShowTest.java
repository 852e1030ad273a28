/*
 * Opens the GIF grid of one category, either from a tap in the category list or from an Intent
 * built here. The tests check its title, its two-column layout, paging until endReached, and the
 * messages for an empty category, no network, an unknown category and a refused app. Paging is
 * driven by scrolling to the end, moving the clock 600 ms so the listener's 500 ms delayed request
 * fires, and then waiting for more items or the end. CatalogIds.catalogId and
 * GOODAFTER_LVHB_MainActivity.openMode are static and shared across tests, so setUp and the
 * finally blocks put openMode back to 0, and categoryIntent sets catalogId to match its Intent.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.landeza.internet.application.development.GoodAfternoonGIF.ServerSupport.await;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import unnamed.CatalogIds;

/**
 * A category's GIF grid (GOODAFTER_FrameShowActivity) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FrameShowTest {

    @Before
    public void setUp() throws Exception {
        ServerSupport.start();
        // openMode is static and outlives a test, so a test that sets it to 1 must not change how
        // the next grid is opened.
        GOODAFTER_LVHB_MainActivity.openMode = 0;
    }

    static GOODAFTER_FrameShowActivity open(Intent intent) {
        return Robolectric.buildActivity(GOODAFTER_FrameShowActivity.class, intent).setup().get();
    }

    /**
     * Keeps the shared CatalogIds.catalogId equal to the "catid" extra so both sources name the
     * same category; "cat" and "cattype" both carry the type.
     */
    static Intent categoryIntent(String type, String id) {
        CatalogIds.catalogId = id;
        return new Intent(getApplication(), GOODAFTER_FrameShowActivity.class)
                .putExtra("cat", type).putExtra("catid", id).putExtra("cattype", type).putExtra("catName", "Name");
    }

    /** Scrolls to the end until paging ends; the scroll listener asks for the next page 500 ms later. */
    static void loadAllPages(GOODAFTER_FrameShowActivity screen) throws Exception {
        // Five rounds is a cap, not the expected count: the loop stops as soon as endReached is
        // set, so a grid that never reports its end still stops.
        for (int i = 0; i < 5 && !screen.endReached; i++) {
            screen.recyclerView.scrollBy(0, 5000);
            // The size is taken before the clock moves so the wait below can tell a new page from
            // the items already there.
            int before = screen.quotes.size();
            // Not idleFor: that would step the spinner's endless animation.
            ShadowSystemClock.advanceBy(Duration.ofMillis(600));
            await(() -> screen.endReached || screen.quotes.size() > before);
        }
    }

    @Test
    public void tappedCategoryShowsItsGifsPageByPage() throws Exception {
        CatalogIds.catalogId = null;
        GOODAFTER_AllGifCategory list = CategoriesTest.open("landscape");
        await(() -> list.adapter != null);
        // Tapping the first row must set the shared catalogId and start the grid with the
        // category's type, id and name, which the check below joins into one string.
        list.categoryList.getChildAt(0).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("1", CatalogIds.catalogId);
        assertEquals(GOODAFTER_FrameShowActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("landscape 1 landscape Good Afternoon", next.getStringExtra("cat") + " " + next.getStringExtra("catid")
                + " " + next.getStringExtra("cattype") + " " + next.getStringExtra("catName"));

        // Reuses the Intent the list started as-is, so the grid sees exactly the extras the tap
        // put in.
        GOODAFTER_FrameShowActivity grid = open(next);
        await(() -> grid.quotes.size() == 4);
        assertEquals("Good Afternoon", grid.titleText.getText().toString());
        // Two spans means the GIFs are laid out in two staggered columns.
        assertEquals(2, ((StaggeredGridLayoutManager) grid.recyclerView.getLayoutManager()).getSpanCount());
        loadAllPages(grid);
        // After paging there are 6 items, the first page's 4 plus 2 from later requests, and the
        // list stays visible once paging has ended.
        assertEquals(6, grid.recyclerView.getAdapter().getItemCount());
        assertTrue(grid.endReached);
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
    }

    @Test
    public void defaultCategoryInOpenModeOne() throws Exception {
        // In open mode 1 the grid gets only a name, so the test supplies category "2" through the
        // shared catalogId; the finally block restores openMode even if an assertion fails.
        GOODAFTER_LVHB_MainActivity.openMode = 1;
        CatalogIds.catalogId = "2";
        try {
            GOODAFTER_FrameShowActivity grid = open(new Intent(getApplication(),
                    GOODAFTER_FrameShowActivity.class).putExtra("catName", "Today"));
            await(() -> grid.quotes.size() == 4);
            assertEquals("Today", grid.titleText.getText().toString());
            loadAllPages(grid);
            assertEquals(6, grid.recyclerView.getAdapter().getItemCount());
        } finally {
            GOODAFTER_LVHB_MainActivity.openMode = 0;
        }
    }

    /**
     * Returns the empty-state text only while its layout is visible and null otherwise, so a
     * hidden old message counts as no message.
     */
    static String shownMessage(GOODAFTER_FrameShowActivity screen) {
        return screen.emptyLayout.getVisibility() == View.VISIBLE ? screen.emptyText.getText().toString() : null;
    }

    @Test
    public void emptyCategoryAndOfflineShowMessages() throws Exception {
        // Category "3" has no GIFs, so paging ends at once and the no-quotes message shows.
        GOODAFTER_FrameShowActivity empty = open(categoryIntent("landscape", "3"));
        await(() -> empty.endReached);
        assertEquals(empty.getString(R.string.err_no_quotes_found), shownMessage(empty));
        // This grid is loaded while online and is kept to check what scrolling does after the
        // network goes away.
        GOODAFTER_FrameShowActivity loaded = open(categoryIntent("landscape", "1"));
        await(() -> loaded.quotes.size() == 4);

        // Taking the network away affects both grids: the new one shows the message in its empty
        // layout, and the loaded one gets a toast when it scrolls.
        shadowOf(getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        GOODAFTER_FrameShowActivity offline = open(categoryIntent("landscape", "1"));
        // No await is needed here because the offline message is already set once setup has run.
        assertEquals(offline.getString(R.string.err_internet_not_conn), shownMessage(offline));
        // Offline while scrolling a loaded list: the list stays and the message comes as a toast.
        loaded.recyclerView.scrollBy(0, 5000);
        // Moves the clock past the 500 ms delay so the loaded grid asks for its next page while
        // offline.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600));
        await(() -> offline.getString(R.string.err_internet_not_conn).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, loaded.recyclerView.getVisibility());
        assertEquals(null, shownMessage(loaded));
    }

    @Test
    public void unknownCategoryShowsServerMessageAndUnauthorizedShowsDialog() throws Exception {
        // For the "portrait" type with id "1" the grid shows the server's "Category not found"
        // text as a toast.
        open(categoryIntent("portrait", "1"));
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Category not found", ShadowToast.getTextOfLatestToast());
        // Reuses the list test's refusal check, so the grid must show the same unauthorized
        // dialog.
        CategoriesTest.assertUnauthorizedDialog(() -> open(categoryIntent("landscape", "1")));
    }
}
