/*
 * Shows one GIF whose URL comes in the intent extra "image", and lets the user save it or share
 * it. The save and share buttons pass the URL to downloadGif, which starts a thread that runs
 * downloadAndSave. That method writes the GIF under the public Pictures directory. It then either
 * opens a share chooser with a FileProvider URI, or shows an interstitial and opens
 * GOODAFTER_Save_Activity with the file. Save clicks also send a "get_quotes_download" request
 * through ServerApi. The static imageUrl and AppConstants.selectedId are shared by every instance,
 * and onResume sets them back to this screen's values.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.Quote;
import unnamed.QuoteCallback;
import unnamed.QuoteFetchTask;
import unnamed.ServerApi;

public class GOODAFTER_ShareActivity extends BaseActivity {
    /**
     * plusImage shows the save and share buttons, and closeImage hides them again. saveBottomImage
     * saves without going through that menu.
     */
    public ImageView plusImage, closeImage, saveImage, shareImage, creationImage, backImage, saveBottomImage;
    public GifImageView gifImage;
    public RelativeLayout squareLayout;
    /**
     * Set by downloadAndSave on its worker thread and read later on the UI thread when the
     * interstitial finishes. Each download replaces it, so the save screen gets whatever file it
     * holds at that moment.
     */
    public File savedFile;
    public static String imageUrl;
    /**
     * The id of this screen's GIF, as AppConstants.selectedId held when the screen was created.
     */
    public String gifId;
    /**
     * Created in onCreate before any listener is attached. The click handlers and downloadAndSave
     * use it for the online check, for building the quote request and for the failure message.
     */
    public ServerApi quoteApi;

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_vactivity_share);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // permitAll lifts the default policy's checks on this thread. downloadAndSave itself runs
        // on a thread of its own (see downloadGif).
        StrictMode.ThreadPolicy threadPolicy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(threadPolicy);

        // Ads are set up only when AdDataHelper allows them. The top banner container is shown
        // only when AdConfig.getTopMode() returns 1, and hidden for any other value.
        if (AdDataHelper.isAdsAllowed(this)) {
            AdController.fetchPlatformConfig(this);
            loadNativeAd(this);

            RelativeLayout rel_topque = findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            if (AdConfig.getTopMode() == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdDataHelper.loadTopImage(GOODAFTER_ShareActivity.this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }
        }

        quoteApi = new ServerApi(this);

        backImage = findViewById(R.id.back_img);
        squareLayout = findViewById(R.id.square_lay);
        saveBottomImage = findViewById(R.id.save_img_bottam);
        gifImage = findViewById(R.id.get_img);
        plusImage = findViewById(R.id.plus_img);
        closeImage = findViewById(R.id.close);
        saveImage = findViewById(R.id.save_img);
        shareImage = findViewById(R.id.share_img);
        creationImage = findViewById(R.id.creation_img);

        // The launching intent is expected to carry extras, and its "image" string is the GIF URL
        // that Glide and every download use.
        Bundle extras = getIntent().getExtras();
        // This is a static field, so every instance shares it. onResume sets it back to this
        // screen's URL, so the screen in front decides the URL that all handlers and the saved
        // screen use.
        imageUrl = extras.getString("image");
        // Kept per instance so onResume can put this screen's id back into the shared
        // AppConstants.selectedId.
        gifId = AppConstants.selectedId;

        // The placeholder drawable shows until Glide has loaded the URL into the GifImageView.
        Glide.with(this)
                .load(imageUrl)
                .placeholder(R.drawable.goodafter_loder)
                .into(gifImage);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GOODAFTER_ShareActivity.this.onBackPressed();
            }
        });

        saveBottomImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // downloadAndSave runs on a thread of its own and reports success or failure when
                // it ends. The quote request below starts at once.
                downloadGif(GOODAFTER_ShareActivity.this, imageUrl, "save");
                requestQuotes(GOODAFTER_ShareActivity.this, AppConstants.selectedId);
            }
        });

        // Swaps the plus button for the close button and shows the save and share actions.
        plusImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plusImage.setVisibility(View.INVISIBLE);
                closeImage.setVisibility(View.VISIBLE);
                saveImage.setVisibility(View.VISIBLE);
                shareImage.setVisibility(View.VISIBLE);

            }
        });

        // Nothing happens until the interstitial reports it has finished. Then the main screen's
        // selectedIndex is reset to 0 and the category list opens with type "landscape".
        creationImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdController.showInterstitial(GOODAFTER_ShareActivity.this, new AdController.FinishCallback() {
                    @Override
                    public void onFinished() {
                        GOODAFTER_LVHB_MainActivity.selectedIndex = 0;
                        Intent intent = new Intent(GOODAFTER_ShareActivity.this, GOODAFTER_AllGifCategory.class);
                        intent.putExtra("type", "landscape");
                        startActivity(intent);
                    }
                });
            }
        });

        // The icon swap marks save as the selected action and share as unselected. After that it
        // does the same as the bottom save button.
        saveImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveImage.setImageResource(R.drawable.goodafter_save1);
                shareImage.setImageResource(R.drawable.goodafter_share_un);
                downloadGif(GOODAFTER_ShareActivity.this, imageUrl, "save");
                requestQuotes(GOODAFTER_ShareActivity.this, AppConstants.selectedId);
            }
        });

        // Shows the plus button again and removes save and share from the layout.
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plusImage.setVisibility(View.VISIBLE);
                saveImage.setVisibility(View.GONE);
                shareImage.setVisibility(View.GONE);
            }
        });

        // Marks share as selected, then downloads with "share" so downloadAndSave opens a chooser.
        // Unlike the save buttons, it sends no quote request.
        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareImage.setImageResource(R.drawable.goodafter_share1);
                saveImage.setImageResource(R.drawable.goodafter_save_un);
                downloadGif(GOODAFTER_ShareActivity.this, imageUrl, "share");
            }
        });
    }

    /**
     * Does nothing when quoteApi reports no connection. The callback's onStart and onEnd are
     * empty, so the reply is ignored; the request is sent for its effect on the server alone. The
     * request carries the method name "get_quotes_download", 0, the GIF id, a run of empty strings
     * and a final null.
     */
    public final void fetchQuotes(String id) {
        if (quoteApi.isOnline()) {
            new QuoteFetchTask(new QuoteCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd(String success, String error, String message, ArrayList<Quote> quotes, int total) {
                }
            }, quoteApi.buildRequest("get_quotes_download", 0, id, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", null)).execute();
        }
    }

    /**
     * Saves into Pictures/<app_name>/GIF/<epoch millis>.gif. The app_name directory is made before
     * GIF because mkdir creates only one level. Every failure is caught at the bottom, so a failed
     * call shows no chooser and no save screen, only a message. Runs off the UI thread; what it
     * shows is posted to the UI thread.
     */
    public final void downloadAndSave(String saveImageUrl, String saveAs) {
        try {
            File fileDir = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    getString(R.string.app_name));

            if (!fileDir.exists()) {
                fileDir.mkdir();
            }
            File gifDir = new File(fileDir.getAbsolutePath() + "/GIF");
            if (!gifDir.exists()) {
                gifDir.mkdir();
            }

            // The file name is the current epoch-millisecond count followed by ".gif".
            long currentTimeMillis = System.currentTimeMillis();
            savedFile = new File(gifDir, currentTimeMillis + ".gif");

            // Both lines log the full target path.
            Log.e("#pathgif", String.valueOf(savedFile));
            Log.println(Log.ASSERT, "file1 ", String.valueOf(savedFile));

            InputStream is = null;

            URL url = new URL(saveImageUrl);
            if (saveImageUrl.contains("https://")) {
                try {
                    HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    is = connection.getInputStream();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                is = connection.getInputStream();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

            // The whole body is buffered in memory before the file is opened, so a failed read
            // creates no file on disk. Both streams are closed even when a read or write fails.
            try (BufferedInputStream bufferedInputStream = new BufferedInputStream(is)) {
                int current = 0;
                // Reads one byte at a time. read returns 0 to 255, or -1 at the end, and write
                // keeps only the low 8 bits, so each byte is copied unchanged: a read of 255 is
                // written as the byte 0xFF.
                while ((current = bufferedInputStream.read()) != -1) {
                    byteArrayOutputStream.write((char) current);
                }
            }

            try (FileOutputStream fos = new FileOutputStream(savedFile)) {
                fos.write(byteArrayOutputStream.toByteArray());
                fos.flush();
            }

            // Only the exact string "share" leads to the chooser. Any other saveAs value takes the
            // save path.
            if (saveAs.equals("share")) {
                // The authority is the package name plus ".provider", and FileProvider needs it to
                // match a provider declared with that authority.
                Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", savedFile);
                String applicationName = getResources().getString(R.string.app_name);
                String shareMessage = "https://play.google.com/store/apps/details?id=" + getPackageName();

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI
                // without storage access of its own.
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/gif");
                // The share text names the app and adds a Play Store link built from the package
                // name.
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + applicationName + "\n" + shareMessage);

                runOnUiThread(() -> startActivity(Intent.createChooser(shareIntent, "Share with")));
            } else {
                runOnUiThread(() -> {
                    Toast.makeText(GOODAFTER_ShareActivity.this, "Your Gif Is Save successfully.......", Toast.LENGTH_SHORT).show();
                    AdController.showInterstitial(GOODAFTER_ShareActivity.this, new AdController.FinishCallback() {
                        @Override
                        public void onFinished() {
                            Intent intent = new Intent(
                                    GOODAFTER_ShareActivity.this, GOODAFTER_Save_Activity.class);
                            Log.e("#FILW!@!@", String.valueOf(savedFile));
                            // File is Serializable, so the whole File object goes into the extra
                            // "file".
                            intent.putExtra("file", savedFile);
                            startActivity(intent);
                        }
                    });
                });
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception in the steps above ends here. The error string is shown through
            // quoteApi on the UI thread.
            runOnUiThread(() -> quoteApi.showMessage(getString(R.string.err_gif_not_saved)));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Another share screen opened from this one may have replaced the shared URL and id.
        imageUrl = getIntent().getExtras().getString("image");
        AppConstants.selectedId = gifId;
    }

    @Override
    public void onDestroy() {
        // The banner and native ad objects are static fields of AdController. Each one is
        // destroyed only if it is set, and all of this happens before super.onDestroy.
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

    /**
     * Resets both native retry counters to 0 and then dispatches on the nativeProvider string. "1"
     * calls loadFbNative, "2" loads the AdMob native id, "3" loads the Ad Manager native id, and
     * "4" sets nativeCustomPending and calls showNative. The rlay_native background takes the
     * banner colour whenever a provider is set. When ads status is not 1, the container is hidden
     * instead. Exceptions are logged and swallowed.
     */
    public static void loadNativeAd(Activity activity) {
        try {
            AdController.admobNativeRetry = 0;
            AdController.admanagerNativeRetry = 0;
            if (AdConfig.getAdsStatus() == 1) {
                Log.e("#5native_platform", AdController.nativeProvider);
                if (AdController.nativeProvider != null) {
                    if (AdController.nativeProvider.equals("1")) {
                        Log.e("#5nativeAdmob_cnt", String.valueOf(AdController.admobNativeRetry));
                        AdController.loadFbNative(activity);
                    } else if (AdController.nativeProvider.equals("2")) {
                        AdController.loadAdmobNative(activity, AdConfig.getAdmobNativeId());
                    } else if (AdController.nativeProvider.equals("3")) {
                        AdController.loadAdmanagerNative(activity, AdConfig.getAdManagerNativeId());
                    } else if (AdController.nativeProvider.equals("4")) {
                        AdController.nativeCustomPending = true;
                        AdController.showNative(activity);
                    }
                    activity.findViewById(R.id.rlay_native).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
            } else {
                activity.findViewById(R.id.rlay_native).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#catch_ad10", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Each call starts a new thread, so several clicks in a row run that many downloads at the
     * same time.
     */
    public static void downloadGif(GOODAFTER_ShareActivity activity, String imageUrl, String saveAs) {
        // The download and the file write stay off the UI thread.
        new Thread(() -> activity.downloadAndSave(imageUrl, saveAs)).start();
    }

    /**
     * A static wrapper that calls fetchQuotes on the given screen.
     */
    public static void requestQuotes(GOODAFTER_ShareActivity activity, String id) {
        activity.fetchQuotes(id);
    }
}
