/*
 * Lists the files in the app's GIF folder under the public Pictures directory as a two-column
 * grid, and each cell offers preview, delete and share. onCreate reads the folder once into
 * imagePaths and hands that same list object to MyWorkAdapter. Removals that DeleteConfirmListener
 * makes through adapter.paths are therefore seen by the preview and share handlers, which read
 * imagePaths. The activity also shows a banner through static AdController state, and pauses,
 * resumes and destroys the static banner views along with its own lifecycle.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.BaseActivity;

public class GOODAFTER_MyWorkActivity extends BaseActivity {
    public File[] imageFiles;
    public RecyclerView recyclerView;
    public List<String> imagePaths;
    public MyWorkAdapter adapter;
    public String appName;
    public File galleryDir;
    public TextView emptyText;
    public ImageView backButton;
    /**
     * Only refreshMediaUri reads this; when the scan completes, its callback replaces it with the
     * URI the scanner reports.
     */
    public Uri mediaUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_gandhijayanti_activity_my_creation);
        backButton = (ImageView) findViewById(R.id.btnBackMyCreation);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), GOODAFTER_LVHB_MainActivity.class));
                finish();
            }
        });
        emptyText = (TextView) findViewById(R.id.no_Image_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_MyAlbum);
        imagePaths = new ArrayList();
        appName = getString(R.string.app_name);
        // Resolves to Pictures/<app_name>/GIF under public external storage, which is the only
        // folder this screen lists.
        galleryDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), getString(R.string.app_name) + "/GIF");
        Log.println(Log.ASSERT, "devuser", "" + galleryDir);
        imagePaths.clear();
        // When the folder is missing or is not a directory, neither visibility branch runs, so the
        // layout's default visibilities stay and no adapter is attached.
        if (galleryDir.exists() && galleryDir.isDirectory()) {
            imageFiles = galleryDir.listFiles();
            // A folder that cannot be listed (no storage access) is shown as empty.
            if (imageFiles == null) {
                imageFiles = new File[0];
            }
            // Copies each entry's absolute path in the order listFiles returns them, which is not
            // guaranteed to be sorted. Subfolders are included too, since nothing filters by type.
            int i = 0;
            File[] fileArr;
            while (true) {
                fileArr = imageFiles;
                if (i >= fileArr.length) {
                    break;
                }
                imagePaths.add(fileArr[i].getAbsolutePath());
                Log.e("sddddddddddsdsd", imagePaths.toString());
                i++;
            }
            // After the loop, fileArr still points at imageFiles. For an empty folder the grid and
            // the ad area are hidden and only the empty message shows.
            if (fileArr.length == 0) {
                emptyText.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            } else {
                emptyText.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                findViewById(R.id.rlay_ad).setVisibility(View.VISIBLE);
                // Banner setup runs only when there are images and AdDataHelper allows ads. The
                // string id is passed unchanged into the AdController load calls.
                if (AdDataHelper.isAdsAllowed(this)) {
                    AdController.fetchPlatformConfig(this);
                    showAdBanner(this, "100");
                }
                // The adapter gets imagePaths itself rather than a copy, which keeps its paths in
                // step with the activity's list.
                adapter = new MyWorkAdapter(this, imagePaths);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        }
        // Unless mediaUri has been set, refreshMediaUri returns without scanning anything.
        refreshMediaUri();
        recyclerView.setHasFixedSize(true);
        // Two columns. setHasFixedSize tells RecyclerView that item changes never resize the
        // RecyclerView itself.
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
    }

    // Shows the banner of the configured ad platform, or hides the ad area when ads are off.
    public static void showAdBanner(Activity activity, String showactivityId) {
        try {
            if (AdConfig.getAdsStatus() == 1) {
                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;
                // bannerProvider picks the loader: "1" calls loadFbBanner, "2" loadAdmobBanner,
                // "3" loadAdmanagerBanner, and "4" marks a banner pending and shows it through
                // showPendingBanner. Any other value loads nothing but still colours the ad area.
                String platform = AdController.bannerProvider;
                if (platform != null) {
                    if (platform.equals("1")) {
                        AdController.loadFbBanner(activity, showactivityId);
                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), showactivityId);
                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), showactivityId);
                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        AdController.bannerPending = true;
                        AdController.showPendingBanner(activity, showactivityId);
                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
                // Runs whether or not bannerProvider is null, so the ad area gets the configured
                // colour even when no provider is set.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed so the screen still opens, for example an
            // IllegalArgumentException from Color.parseColor on an unparsable colour string.
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Resolves mediaUri to a file path and asks the media scanner to index that file. When the
     * scan completes, mediaUri is replaced with the URI the scanner returns, which is null if the
     * scan failed.
     */
    public void refreshMediaUri() {
        Uri uri = this.mediaUri;
        if (uri != null) {
            File mediaFile = new File(getFilePath(uri));
            Log.e("isFile", String.valueOf(mediaFile));
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{mediaFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    GOODAFTER_MyWorkActivity.this.mediaUri = uri;
                }
            });
        }
    }

    /**
     * Queries the URI through the content resolver and reads the "_data" column of the first row.
     * When the resolver returns no cursor, the URI's own path is used instead, so a URI whose path
     * is /x/a.gif yields /x/a.gif. The cursor is closed before the path is returned.
     */
    public final String getFilePath(Uri uri) {
        Cursor cursor = getApplicationContext().getContentResolver().query(uri, null, null, null, null);
        if (cursor == null) {
            return uri.getPath();
        }
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex("_data"));
        cursor.close();
        return path;
    }

    /**
     * Holds the four views of one grid cell, looked up once from the item layout so that binding
     * does not search the view tree again.
     */
    public class MyWorkViewHolder extends RecyclerView.ViewHolder {
        public GifImageView stickerView;
        public ImageView deleteButton,  moreButton,  previewButton;

        public MyWorkViewHolder(View itemView) {
            super(itemView);
            stickerView = (GifImageView) itemView.findViewById(R.id.sticker);
            moreButton = (ImageView) itemView.findViewById(R.id.btn_more);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete_img);
            previewButton = (ImageView) itemView.findViewById(R.id.preview_img);
        }
    }

    public class MyWorkAdapter extends RecyclerView.Adapter<MyWorkViewHolder> {

        public GOODAFTER_MyWorkActivity activity;
        public List<String> paths;

        public MyWorkAdapter(GOODAFTER_MyWorkActivity activity, List<String> paths) {
            this.activity = activity;
            this.paths = paths;
        }

        @Override
        public MyWorkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            return new MyWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.goodafter_hbpf_favorite, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyWorkViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            Log.e("dfsdffsdfsdf", paths.get(position));
            // Glide loads the file path into the GifImageView, and the request is tied to this
            // activity's lifecycle.
            com.bumptech.glide.Glide.with(GOODAFTER_MyWorkActivity.this).load(paths.get(position)).into(holder.stickerView);
            // A tap on the image passes through the interstitial before the preview opens, while
            // previewButton opens the preview straight away.
            holder.stickerView.setOnClickListener(new PreviewClickListener(this, position));
            holder.previewButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(GOODAFTER_MyWorkActivity.this, GOODAFTER_PreviewActivity.class);
                    intent.putExtra("preview", imagePaths.get(position));
                    startActivity(intent);
                }
            });
            holder.deleteButton.setOnClickListener(new DeleteClickListener( this, position));
            holder.moreButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The authority must match a FileProvider declared as packageName +
                    // ".provider", and the file must lie in one of its configured paths, otherwise
                    // getUriForFile throws.
                    Uri uri = FileProvider.getUriForFile(GOODAFTER_MyWorkActivity.this, GOODAFTER_MyWorkActivity.this.getApplicationContext().getPackageName() + ".provider", new File(imagePaths.get(position)));
                    Intent share = new Intent(Intent.ACTION_SEND);
                    // The read grant lets the receiving app read the shared URI.
                    share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    // The type tells receiving apps to expect a GIF, and the chooser lets the user
                    // pick the target app every time.
                    share.setType("image/gif");
                    startActivity(Intent.createChooser(share, "Share with"));
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero items rather than causing a failure.
            List<String> list = paths;
            if (list != null) {
                return list.size();
            }
            return 0;
        }
    }

    @Override
    public void onPause() {
        // The banner views are shared static fields, and each is null unless its provider created
        // one, so every call is guarded.
        if (AdController.admobBannerView != null) {
            AdController.admobBannerView.pause();
        }
        if (AdController.admanagerBannerView != null) {
            AdController.admanagerBannerView.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Releases the shared banner views and admanagerNativeAd before the activity is torn down.
        if (AdController.admobBannerView != null) {
            AdController.admobBannerView.destroy();
        }
        if (AdController.admanagerBannerView != null) {
            AdController.admanagerBannerView.destroy();
        }
        if (AdController.admanagerNativeAd != null) {
            AdController.admanagerNativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Mirrors onPause by resuming the same static banner views before the activity becomes
        // active.
        if (AdController.admobBannerView != null) {
            AdController.admobBannerView.resume();
        }
        if (AdController.admanagerBannerView != null) {
            AdController.admanagerBannerView.resume();
        }
        super.onResume();
    }
}
