/*
 * Scroll-driven paging for staggered grids. Every scroll event compares the adapter's item count
 * with the count recorded at the last page request, and the abstract page method is the hook a
 * subclass uses to fetch more.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Calls onScrolled(page, totalItemCount, view) once the last visible cell comes within
 * VISIBLE_THRESHOLD of the end, then waits until the list has grown before calling again.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final int VISIBLE_THRESHOLD = 2;
    public final StaggeredGridLayoutManager layoutManager;
    public int currentPage = 1;
    public int previousTotal = 0;
    public boolean loading = true;

    public EndlessScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        int totalItemCount = layoutManager.getItemCount();
        // The loading latch clears only once the item count grows past the count recorded at the
        // last request. A page that arrives empty therefore keeps paging stopped.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }
        int lastVisible = 0;
        // Passing null makes the manager allocate an array with one entry per span, and the
        // largest entry is the furthest cell shown.
        for (int position : layoutManager.findLastVisibleItemPositions(null)) {
            lastVisible = Math.max(lastVisible, position);
        }
        // Example: with 20 items and a last visible position of 18, 18 + 2 >= 20, so currentPage
        // goes from 1 to 2 and page 2 is requested with totalItemCount 20.
        if (!loading && lastVisible + VISIBLE_THRESHOLD >= totalItemCount) {
            loading = true;
            currentPage++;
            onScrolled(currentPage, totalItemCount, view);
        }
    }

    public abstract void onScrolled(int page, int totalItemCount, RecyclerView view);
}
