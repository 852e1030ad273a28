/*
 * Binds GifCategory rows for a RecyclerView. Each bind sets the name, has Glide load the image
 * address and, when enabled, fades the row in. A tap writes the category id to the static
 * CatalogIds.catalogId and also sends it, together with the list type and the name, as extras to
 * GOODAFTER_FrameShowActivity. The list is held by reference, so a caller that changes it must
 * notify the adapter.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity.GOODAFTER_FrameShowActivity;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import java.util.ArrayList;

/**
 * Rows of a category list. A tap opens that category's GIFs; type ("landscape" or "portrait")
 * tells the GIF screen which list the category came from.
 */
public class GifCategoryAdapter extends RecyclerView.Adapter<GifCategoryAdapter.CategoryHolder> {
    public Activity activity;
    public ArrayList<GifCategory> categories;
    public String type;
    public boolean animationsEnabled;

    public GifCategoryAdapter(Activity activity, ArrayList<GifCategory> categories, String type) {
        this.activity = activity;
        this.categories = categories;
        this.type = type;
    }

    /**
     * When enabled, each row fades in as it is bound.
     */
    public void setAnimationsEnabled(boolean enabled) {
        animationsEnabled = enabled;
    }

    public static class CategoryHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public CategoryHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.cat_img);
            name = itemView.findViewById(R.id.cat_name);
        }
    }

    @Override
    public CategoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new CategoryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goodafter_item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(CategoryHolder holder, int position) {
        GifCategory category = categories.get(position);
        holder.name.setText(category.name);
        Glide.with(activity).load(category.image).into(holder.image);
        // The animation restarts on every bind, including when a recycled row is rebound during
        // scrolling, not only on first display.
        if (animationsEnabled) {
            holder.itemView.startAnimation(AnimationUtils.loadAnimation(activity, android.R.anim.fade_in));
        }
        // A new listener is set on every bind and captures this position's category, so a recycled
        // holder always opens the row it currently shows.
        holder.itemView.setOnClickListener(v -> {
            CatalogIds.catalogId = category.id;
            Intent intent = new Intent(activity, GOODAFTER_FrameShowActivity.class);
            // The same type string goes out under both "cat" and "cattype".
            intent.putExtra("cat", type);
            intent.putExtra("catid", category.id);
            intent.putExtra("cattype", type);
            intent.putExtra("catName", category.name);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
