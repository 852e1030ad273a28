/*
 * Shows a saved GIF after creation and lets the user share it or leave. onCreate sets up ads when
 * AdDataHelper allows them and previews the image from GOODAFTER_ShareActivity.imageUrl. It also
 * wires the buttons: one opens GOODAFTER_MyWorkActivity after an interstitial, and five share
 * savedFile with ACTION_SEND through a FileProvider content URI, four of them aimed at a single
 * app package. Leaving goes through onBackPressed, which starts a Play in-app review request. The
 * screen finishes only after the review flow completes or, when that request fails, after a rate
 * dialog is dismissed. Banner views kept in AdController's static fields are paused, resumed and
 * destroyed with this activity's lifecycle.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.BaseActivity;

public class GOODAFTER_Save_Activity extends BaseActivity {

    public ImageView backButton;
    /**
     * The File taken from the starting intent's "file" extra; every share button builds its
     * content URI from its path.
     */
    public File savedFile;
    public RelativeLayout creationLayout;
    /**
     * Assigned on each back press in onBackPressed and null until the first one.
     */
    public ReviewManager reviewManager;

    public GifImageView previewGif;
    public ImageView whatsAppImage, twitterImage, instagramImage, facebookImage, moreImage;

    /**
     * Chooses the banner loader from AdController.bannerProvider. "1", "2" and "3" each call their
     * own loader, and "4" marks a banner as pending and then shows it. Any other value loads
     * nothing. When the banner status is not 1, the ad container is hidden instead. Any exception,
     * including a colour string that Color.parseColor rejects, is logged and swallowed, so the
     * screen still opens.
     */
    public static void showBannerAd(Activity act, String pos) {
        try {
            if (AdConfig.getAdsStatus() == 1) {
                // Both retry counters in AdController are reset to 0 before a load is started from
                // this screen.
                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;
                if (AdController.bannerProvider != null) {
                    if (AdController.bannerProvider.equals("1")) {
                        AdController.loadFbBanner(act, pos);
                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(act, AdConfig.getAdmobBannerId(), pos);
                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(act, AdConfig.getAdManagerBannerId(), pos);
                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        AdController.bannerPending = true;
                        AdController.showPendingBanner(act, pos);
                    }
                    act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
                act.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
            } else {
                act.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Completion handler for requestReviewFlow. On success the review flow is launched with the
     * returned result, and the screen closes once that flow completes.
     */
    private void handleRatingTask(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // The result is read only after isSuccessful, since Task.getResult throws when the
            // task failed.
            ReviewInfo result = task.getResult();
            reviewManager
                    .launchReviewFlow(this, result)
                    .addOnCompleteListener(t -> {
                        onRatingComplete(t);
                        // super.onBackPressed runs BaseActivity's back handling rather than this
                        // class's override, so closing the screen does not start another review
                        // request.
                        super.onBackPressed();
                    });
        } else {
            // Review flow request failed: ask with our own dialog instead
            showRateDialog();
        }
    }

    private void onRatePositive(DialogInterface d, int which) {
        // A button click also dismisses the dialog, so its dismiss listener closes the screen
        // after the store is opened.
        openPlayStore();
    }

    public static void onRateNegative(DialogInterface d, int which) {
        d.dismiss();
    }

    public static void onRateNeutral(DialogInterface d, int which) {
        d.dismiss();
    }

    public void openPlayStore() {
        String pkg = getPackageName();
        try {
            // The market: URI targets an installed store app; if none handles it,
            // ActivityNotFoundException switches to the https listing for the same package, which
            // a browser can open.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
        } catch (ActivityNotFoundException ignore) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
        }
    }

    public void checkRateEligibility() {
        // requestReviewFlow completes asynchronously; the listener fires on success and on failure
        // alike, and handleRatingTask branches on which one it was.
        reviewManager.requestReviewFlow()
                .addOnCompleteListener(t -> handleRatingTask(t));
    }

    /**
     * Empty hooks: the listeners that call them close the screen right afterwards, so code added
     * here runs just before that.
     */
    public static void onRateDismissed(DialogInterface dialog) { /* no-op */ }
    public static void onRatingComplete(Task<Void> done) {}
    
    /**
     * The positive button opens the store listing. Negative and neutral only dismiss, and
     * dismissal closes the screen.
     */
    public final void showRateDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.rate_app_title)
                .setMessage(R.string.rate_app_message)
                .setPositiveButton(R.string.rate_btn_pos, (d, w) -> onRatePositive(d, w))
                .setNegativeButton(R.string.rate_btn_neg, (d, w) -> onRateNegative(d, w))
                .setNeutralButton(R.string.rate_btn_nut, (d, w) -> onRateNeutral(d, w))
                .setOnDismissListener(d -> {
                    onRateDismissed(d);
                    // Dismissal by any button or by cancelling the dialog ends in the default back
                    // handling, which closes the screen.
                    super.onBackPressed();
                })
                .show();
    }


    @Override
    public void onBackPressed() {
        // The rating request is made on every back press, including from the back button, and its
        // result arrives asynchronously. The default back handling runs only once the review flow
        // or the rate dialog is over, so the screen is still there to show them.
        // reviewManager is created only here, and checkRateEligibility dereferences it. Calling that
        // method before any back press throws NullPointerException.
        reviewManager = ReviewManagerFactory.create(this);
        checkRateEligibility();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_save);
        // Ads, the banner and the top image are set up only when AdDataHelper allows ads;
        // otherwise rel_topque keeps the visibility set in the layout.
        if (AdDataHelper.isAdsAllowed(this)) {
            AdController.fetchPlatformConfig(this);
            // The position string "100" is passed unchanged to whichever banner loader
            // showBannerAd picks.
            showBannerAd(this, "100");

            RelativeLayout rl_topque = findViewById(R.id.rel_topque);
            ImageView top_qureka = findViewById(R.id.top_qureka);
            // Top mode 1 shows the top image container and loads its image; any other mode hides
            // it.
            if (AdConfig.getTopMode() == 1) {
                rl_topque.setVisibility(View.VISIBLE);
              AdDataHelper.loadTopImage(this, top_qureka);
            } else {
                rl_topque.setVisibility(View.GONE);
            }
        }
        backButton = findViewById(R.id.btn_back);
        creationLayout = findViewById(R.id.creation_img);
        previewGif = findViewById(R.id.prievew_img);

        whatsAppImage = findViewById(R.id.wp_img);
        twitterImage = findViewById(R.id.twitter_img);
        instagramImage = findViewById(R.id.insta_img);
        facebookImage = findViewById(R.id.fecebook_img);
        moreImage = findViewById(R.id.more_img);

        // The starting intent must carry extras with a File under "file": with no extras getExtras
        // returns null and the next line throws NullPointerException, and a value of another type
        // fails the cast.
        Bundle bundle = getIntent().getExtras();
        savedFile = (File) bundle.get("file");
        Log.e("#FILE", "" + savedFile);
        // The preview comes from the static GOODAFTER_ShareActivity.imageUrl, not from savedFile,
        // so that field must be set before this screen opens; the placeholder shows while Glide
        // loads.
        Glide.with(this)
                .load(GOODAFTER_ShareActivity.imageUrl)
                .placeholder(R.drawable.goodafter_loder)
                .into(previewGif);
        Log.e("yjugui", GOODAFTER_ShareActivity.imageUrl);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Takes the same path as the system back key, so the review request starts before
                // the screen can close.
                onBackPressed();
            }
        });
        creationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation to GOODAFTER_MyWorkActivity waits for the interstitial's finish
                // callback.
                AdController.showInterstitial(GOODAFTER_Save_Activity.this, new AdController.FinishCallback() {
                    @Override
                    public void onFinished() {
                        Intent intent = new Intent(GOODAFTER_Save_Activity.this, GOODAFTER_MyWorkActivity.class);
                        startActivity(intent);
                    }
                });
            }
        });

        whatsAppImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getUriForFile throws IllegalArgumentException when no FileProvider is registered
                // with the authority "<package>.provider" or when the file lies outside that
                // provider's configured paths.
                Uri myImageFileUri = FileProvider.getUriForFile(GOODAFTER_Save_Activity.this,
                        getApplicationContext().getPackageName()
                                + ".provider", new File(String.valueOf(savedFile)));
                Log.e("#myImageFileUri", String.valueOf(myImageFileUri));

                String shareBody = "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent intent = new Intent(Intent.ACTION_SEND);
                // setFlags replaces all flags, so it must come before addFlags; in the other order
                // the read grant would be cleared and the receiving app could not open the content
                // URI.
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,
                        myImageFileUri);
                intent.setType("image/*");
                // setPackage limits the send to one app package, so the chooser lists only
                // activities in that package.
                intent.setPackage("com.whatsapp");
                // For an app name "X" the text is "Created by :- X", a newline, and then the store
                // link built above.
                intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareBody);

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        twitterImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button and the ones after it share savedFile too, as the WhatsApp button
                // does.
                Uri myImageFileUri = FileProvider.getUriForFile(GOODAFTER_Save_Activity.this,
                        getApplicationContext().getPackageName()
                                + ".provider", new File(String.valueOf(savedFile)));

                String shareBody2 = "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, myImageFileUri);
                intent.setType("image/gif");
                intent.setPackage("com.twitter.android");
                intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareBody2);

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        instagramImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri myImageFileUri = FileProvider.getUriForFile(GOODAFTER_Save_Activity.this,
                        getApplicationContext().getPackageName()
                                + ".provider", new File(String.valueOf(savedFile)));

                String shareBody3 = "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,
                        myImageFileUri);
                intent.setType("image/gif");
                intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareBody3);
                intent.setPackage("com.instagram.android");

                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        facebookImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri myImageFileUri = FileProvider.getUriForFile(GOODAFTER_Save_Activity.this,
                        getApplicationContext().getPackageName()
                                + ".provider", new File(String.valueOf(savedFile)));

                String shareBody4 = "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,
                        myImageFileUri);
                intent.setType("image/gif");
                intent.setPackage("com.facebook.android");
                intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareBody4);


                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });

        moreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uri myImageFileUri = FileProvider.getUriForFile(GOODAFTER_Save_Activity.this,
                        getApplicationContext().getPackageName()
                                + ".provider", new File(String.valueOf(savedFile)));

                String shareBody5 = "https://play.google.com/store/apps/details?id="
                        + getPackageName();

                // This intent has no setPackage, so any app that accepts image/gif can receive the
                // share.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM,
                        myImageFileUri);
                intent.setType("image/gif");
                intent.putExtra(Intent.EXTRA_TEXT, "Created by :- " + getResources().getString(R.string.app_name) + "\n" + shareBody5);
                startActivity(Intent.createChooser(intent, "Share with"));
            }
        });
    }

    @Override
    public void onDestroy() {
        // AdController holds these ad objects in static fields that outlive this activity, so they
        // are destroyed here; each may be null and is checked first.
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.destroy();
        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.destroy();
        if (AdController.admanagerNativeAd != null)
            AdController.admanagerNativeAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Banner views are paused with the screen and resumed in onResume, before the superclass
        // call in both cases.
        if (AdController.admobBannerView != null) AdController.admobBannerView.pause();
        if (AdController.admanagerBannerView != null) AdController.admanagerBannerView.pause();
        super.onPause();
    }
    @Override
    public void onResume() {
        if (AdController.admobBannerView != null) AdController.admobBannerView.resume();
        if (AdController.admanagerBannerView != null) AdController.admanagerBannerView.resume();
        super.onResume();
    }
}
