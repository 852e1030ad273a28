/*
 * Binds Quote cells for a category's GIF grid, with Glide showing a loader drawable until each GIF
 * arrives. A tap records the GIF's id in the static AppConstants.selectedId, the slot under which
 * its download is later reported. It then starts GOODAFTER_ShareActivity with only the image
 * address as an extra.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_ShareActivity;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import java.util.ArrayList;

/**
 * Cells of a category's GIF grid. A tap opens the GIF screen for that GIF.
 */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.QuoteHolder> {
    public Activity activity;
    public ArrayList<Quote> quotes;

    /**
     * Only the activity and the shown list are kept; the caller's flag, second list, category
     * and name are not used here.
     */
    public QuoteAdapter(Activity activity, boolean flag, ArrayList<Quote> quotes, ArrayList<Quote> allQuotes, String category, String catName) {
        // The list is kept by reference, so code that appends a new page to the same list only
        // needs to notify the adapter.
        this.activity = activity;
        this.quotes = quotes;
    }

    public static class QuoteHolder extends RecyclerView.ViewHolder {
        public ImageView gif;

        public QuoteHolder(View itemView) {
            super(itemView);
            gif = itemView.findViewById(R.id.gif_img);
        }
    }

    @Override
    public QuoteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuoteHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goodafter_item_gif, parent, false));
    }

    @Override
    public void onBindViewHolder(QuoteHolder holder, int position) {
        Quote quote = quotes.get(position);
        // Glide shows the placeholder while the load runs, so a recycled cell shows the loader
        // rather than its previous GIF.
        Glide.with(activity).load(quote.image).placeholder(R.drawable.goodafter_loder).into(holder.gif);
        holder.itemView.setOnClickListener(v -> {
            // Set before the start so the id is in place when the share screen runs. Because it is
            // static, the most recent tap wins.
            AppConstants.selectedId = quote.id;
            Intent intent = new Intent(activity, GOODAFTER_ShareActivity.class);
            intent.putExtra("image", quote.image);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return quotes.size();
    }
}
