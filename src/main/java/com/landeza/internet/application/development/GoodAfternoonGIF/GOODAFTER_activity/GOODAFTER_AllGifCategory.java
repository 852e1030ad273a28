/*
 * Full-screen list of GIF categories fetched from the server. The "type" extra on the launching
 * intent selects the request method and title, and initViews builds the views and state.
 * loadCategories starts a CategoryFetchTask whose CategoryListener clears the lists on start. On a
 * result, the listener fills the lists and calls setContentVisible, which shows either the
 * RecyclerView with a new GifCategoryAdapter or the empty layout with errorMessage. A banner ad
 * and top image are set up first when ads are allowed, and the shared banner views are paused,
 * resumed and destroyed along with the activity.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CategoryFetchTask;
import unnamed.CategoryListener;
import unnamed.GifCategory;
import unnamed.GifCategoryAdapter;
import unnamed.ServerApi;

public class GOODAFTER_AllGifCategory extends BaseActivity {

    //components
    public LinearLayout emptyLayout;
    public CircularProgressBar progressBar;
    public RecyclerView categoryList;

    //variables
    public String type;
    /**
     * Filled from the listener's trendingList; this is the list the adapter shows.
     */
    public ArrayList<GifCategory> categories;
    /**
     * Filled from the listener's recentlyViewedList; it is not passed to the adapter.
     */
    public ArrayList<GifCategory> categoryThumbs;
    public GifCategoryAdapter adapter;

    public ServerApi apiHelper;
    public TextView emptyMessage;
    public AppCompatButton retryButton;
    /**
     * Text for the empty layout, assigned in onResult before setContentVisible(false) reads it.
     */
    public String errorMessage;
    public TextView txtTitle;
    public ArrayList<GifCategory> pendingCat;


    /**
     * Picks the banner loader from AdController.bannerProvider, "1" to "4", and passes value
     * through to it. With ads off, the rlay_ad container is hidden. Any exception, including an
     * unparsable banner color, is logged and swallowed.
     */
    public static void showBannerAd(Activity activity, String value) {
        try {
            if (AdConfig.getAdsStatus() == 1) {

                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;

                if (AdController.bannerProvider != null) {

                    if (AdController.bannerProvider.equals("1")) {
                        AdController.loadFbBanner(activity, value);

                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), value);

                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), value);

                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        AdController.bannerPending = true;
                        AdController.showPendingBanner(activity, value);
                    }

                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
                }
                // Runs in every ads-on case, including a null provider, so the container gets the
                // banner color even when no loader was called.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));
            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_all_gif_category);
        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        if (AdDataHelper.isAdsAllowed(this)) {

            AdController.fetchPlatformConfig(this);
            showBannerAd(this, "100");


            RelativeLayout topQureka = findViewById(R.id.rel_topque);
            ImageView topQurekaImg = findViewById(R.id.top_qureka);

            if (AdConfig.getTopMode() == 1) {
                topQureka.setVisibility(View.VISIBLE);
                AdDataHelper.loadTopImage(this, topQurekaImg);

            } else {
                topQureka.setVisibility(View.GONE);
            }
        }

        // Only ArrayIndexOutOfBoundsException is caught; any other exception from initViews still
        // reaches the caller.
        try {
            initViews();
        } catch (ArrayIndexOutOfBoundsException aiob) {
            aiob.printStackTrace();
        }

        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }


    /**
     * Pauses the banner views held in AdController before the superclass call; onResume resumes
     * them in the same way.
     */
    @Override
    public void onPause() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.pause();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.pause();

        super.onPause();
    }

    @Override
    public void onResume() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.resume();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.resume();

        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (AdController.admobBannerView != null)
            AdController.admobBannerView.destroy();

        if (AdController.admanagerBannerView != null)
            AdController.admanagerBannerView.destroy();

        if (AdController.admanagerNativeAd != null)
            AdController.admanagerNativeAd.destroy();

        super.onDestroy();
    }

    //initialize component
    public TextView titleText;

    /**
     * Must run after setContentView, since it looks up the views and then starts the first load,
     * whose listener uses those views and lists.
     */
    public final void initViews() {
        progressBar = (CircularProgressBar) findViewById(R.id.pb_cat);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyMessage = (TextView) findViewById(R.id.tv_empty);
        retryButton = (AppCompatButton) findViewById(R.id.btn_empty_try);
        categoryList = (RecyclerView) findViewById(R.id.rv_category);
        titleText = findViewById(R.id.txt_collection);

        apiHelper = new ServerApi(this);
        categories = new ArrayList<>();
        categoryThumbs = new ArrayList<>();
        pendingCat = new ArrayList<>();

        // Requires the launching intent to carry extras with a "type" string; if getExtras() or
        // getString() returns null, this line or the next one throws.
        type = getIntent().getExtras().getString("type");


        // "landscape" requests get_cat_list with the title "All Category Gif", and "portrait"
        // requests get_cat_list2 with "Festival GIF". Any other value requests get_cat_list and
        // leaves the layout's title text unchanged.
        if (type.equals("landscape")){

            Log.e("#landscap",type);
            loadCategories("get_cat_list");
            titleText.setText("All Category Gif");

        }else if (type.equals("portrait")){

            Log.e("#portrait",type);
            loadCategories("get_cat_list2");
            titleText.setText("Festival GIF");

        }else {

            loadCategories("get_cat_list");
        }


    }


    //Load gif categories from server
    public final void loadCategories(String method) {

        retryButton.setOnClickListener(v -> loadCategories(method));
        if (apiHelper.isOnline()) {

            Log.e("#methodCat",method);

            CategoryFetchTask fetchTask = new CategoryFetchTask(new CategoryListener() {
                @Override
                public void onStart() {
                    // Clears both lists before a fetch so that a retry does not append to the
                    // previous results.
                    emptyLayout.setVisibility(View.GONE);
                    categoryList.setVisibility(View.GONE);

                    progressBar.setVisibility(View.VISIBLE);
                    categories.clear();
                    categoryThumbs.clear();
                }

                @Override
                public void onResult(String result, String responseStatusCode, String errMessage, ArrayList<GifCategory> trendingList, ArrayList<GifCategory> recentlyViewedList) {
                    if (getApplicationContext() != null) {

                        // A result of "1" means the request returned. Within that case, a status
                        // code of "-1" shows the unauthorized-access dialog instead of the list,
                        // and any other code loads the lists. Any other result puts the server
                        // error in the empty view and shows it as a message.
                        if (result.equals("1")) {

                            if (!responseStatusCode.equals("-1")) {
                                // Stored so the empty view has a message for an empty list.
                                errorMessage = getString(R.string.err_no_cat_found);
                                categories.addAll(trendingList);
                                categoryThumbs.addAll(recentlyViewedList);

                                progressBar.setVisibility(View.INVISIBLE);

                                // An empty trendingList gives setContentVisible(false), which
                                // shows the empty layout with the no-category message set above.
                                setContentVisible(categories.size() > 0);

                            } else {
                                apiHelper.showErrorDialog(getString(R.string.error_unauth_access), errMessage);
                            }
                        } else {
                            errorMessage = getString(R.string.err_server);
                            setContentVisible(false);
                            apiHelper.showMessage(getString(R.string.err_server));
                        }

                        // Hides the progress bar on every path inside the context check, including
                        // the error-dialog path that leaves it visible until here.
                        progressBar.setVisibility(View.GONE);
                    }
                }
            }, apiHelper.buildRequest(method, 0, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", AppConstants.instance.getRequestValue(), "", null));
            fetchTask.execute();

        }
    }


    //update UI on data fetched from server
    public final void setContentVisible(Boolean result) {
        if (result) {
            emptyLayout.setVisibility(View.GONE);
            categoryList.setVisibility(View.VISIBLE);
            adapter = new GifCategoryAdapter(GOODAFTER_AllGifCategory.this, categories, type);
            categoryList.setLayoutManager(new LinearLayoutManager(GOODAFTER_AllGifCategory.this));

            DefaultItemAnimator animator = new DefaultItemAnimator();
            categoryList.setItemAnimator(animator);
            categoryList.setHasFixedSize(true);
            adapter.setAnimationsEnabled(true);
            categoryList.setAdapter(adapter);

        } else {
            emptyMessage.setText(errorMessage);
            emptyLayout.setVisibility(View.VISIBLE);
            categoryList.setVisibility(View.GONE);
        }
    }



}
