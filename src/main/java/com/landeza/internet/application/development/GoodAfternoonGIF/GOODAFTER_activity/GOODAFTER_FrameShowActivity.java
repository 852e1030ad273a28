/*
 * Shows a two-column staggered grid of quotes that the server returns one page at a time, with an
 * optional banner ad and top image. onCreate sets the layout and ads, then initViews picks the
 * request type and catalog id from GOODAFTER_LVHB_MainActivity.openMode and the intent extras, and
 * asks for the first page. Each scroll asks for the next page after a delay, until an empty page
 * sets endReached. requestQuotes runs a QuoteFetchTask whose callback appends the results, moves
 * page on, and passes through bindAdapter and updateVisibility. The banner views held in
 * AdController follow this activity's pause, resume and destroy.
 */
package com.landeza.internet.application.development.GoodAfternoonGIF.GOODAFTER_activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landeza.internet.application.development.GoodAfternoonGIF.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

import unnamed.AdConfig;
import unnamed.AdController;
import unnamed.AdDataHelper;
import unnamed.AppConstants;
import unnamed.BaseActivity;
import unnamed.CatalogIds;
import unnamed.EndlessScrollListener;
import unnamed.QuoteAdapter;
import unnamed.QuoteCallback;
import unnamed.QuoteFetchTask;
import unnamed.QuoteRequest;
import unnamed.Quote;
import unnamed.ServerApi;

public class GOODAFTER_FrameShowActivity extends BaseActivity {

    /**
     * Request type for later pages; only the intent-extras path in initViews sets it.
     */
    public String requestType;

    /**
     * Both lists get every fetched batch appended; quotes backs the grid and its size decides
     * whether the list or the empty view shows.
     */
    public ArrayList<Quote> quotes;
    public ArrayList<Quote> allQuotes;
    /**
     * Next server page to request; it starts at 1 and goes up by one only after a non-empty batch.
     */
    public int page = 1;
    /**
     * Set by the first scroll-driven request; from then on bindAdapter refreshes the existing
     * adapter instead of building a new one.
     */
    public Boolean loadingMore = false;
    /**
     * Set once a batch comes back empty, after which scrolling requests no more pages.
     */
    public Boolean endReached = false;
    public TextView titleText;
    public RecyclerView recyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyText;
    public AppCompatButton emptyButton;
    public CircularProgressBar circularProgressBar;
    public QuoteAdapter adapter;
    public ServerApi loader;
    /**
     * Static, so the values read from the last intent are shared by every instance.
     */
    public static String category;
    public static String catId;
    public String catType;
    public String catName;
    public ProgressBar progressBar;



    /**
     * Loads a banner into any activity whose layout has R.id.rlay_ad, choosing the AdController
     * loader by the string value of bannerProvider. When the ads status is not 1 the ad container
     * is hidden; any exception is logged and ignored.
     */
    public static void showAd(Activity activity, String screenName) {


        try {
            if (AdConfig.getAdsStatus() == 1) {


                // Both retry counters go back to 0 before each new load.
                AdController.admobBannerRetry = 0;
                AdController.admanagerBannerRetry = 0;
                if (AdController.bannerProvider != null) {

                    if (AdController.bannerProvider.equals("1")) {
                        AdController.loadFbBanner(activity, screenName);


                    } else if (AdController.bannerProvider.equals("2")) {
                        AdController.loadAdmobBanner(activity, AdConfig.getAdmobBannerId(), screenName);


                    } else if (AdController.bannerProvider.equals("3")) {
                        AdController.loadAdmanagerBanner(activity, AdConfig.getAdManagerBannerId(), screenName);

                    } else if (AdController.bannerProvider.equals("4")) {
                        Log.e("#1ban_4_pltactt", String.valueOf(AdController.bannerProvider));
                        // Set before the load call, so it is already true while
                        // showPendingBanner runs.
                        AdController.bannerPending=true;

                        AdController.showPendingBanner(activity, screenName);


                    }
                    activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));

                }
                // The container colour is set again here, so it is applied even when
                // bannerProvider is null.
                activity.findViewById(R.id.rlay_ad).setBackgroundColor(Color.parseColor(AdConfig.getBannerColor()));


            } else {
                activity.findViewById(R.id.rlay_ad).setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Log.e("#1bancatch_ban", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since every view comes from findViewById.
     */
    public void initViews() {

        loader = new ServerApi(this);
        quotes = new ArrayList<>();
        allQuotes = new ArrayList<>();


        titleText = findViewById(R.id.txt_title);

        emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        emptyText = (TextView) findViewById(R.id.tv_empty);
        emptyButton = (AppCompatButton) findViewById(R.id.btn_empty_try);
        circularProgressBar = findViewById(R.id.pb_quote_by_cat);
        progressBar=findViewById(R.id.progressBar);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setHasFixedSize(true);


        // In open mode 1 the default category id is used and only catName is read from the extras;
        // otherwise cat, catid, cattype and catName are read.
        if (GOODAFTER_LVHB_MainActivity.openMode == 1) {
            requestQuotes("get_image_quotes_cat_id", AdConfig.getDefaultCategoryId());

            catName = getIntent().getExtras().getString("catName");
            titleText.setText(catName);


        } else {


            category = getIntent().getExtras().getString("cat");
            catId = getIntent().getExtras().getString("catid");
            catType = getIntent().getExtras().getString("cattype");
            catName = getIntent().getExtras().getString("catName");

            Log.e("#cate", category + "=" + catId);
            Log.e("#cate123", catId);

            // Only "landscape" and "portrait" issue a first request; any other category leaves the
            // grid empty.
            if (category.equals("landscape")) {

                titleText.setText(catName);
                requestType = "get_image_quotes_cat_id";
                requestQuotes("get_image_quotes_cat_id", CatalogIds.catalogId);
            } else if (category.equals("portrait")) {
                titleText.setText(catName);
                requestType = "get_image_quotes_cat_id2";
                requestQuotes("get_image_quotes_cat_id2", CatalogIds.catalogId);
            }


        }



        // Two spans.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);

        recyclerView.addOnScrollListener(new EndlessScrollListener(mLayoutManager) {



            @Override
            public void onScrolled(int page, int totalItemCount, RecyclerView view) {
                Log.e("#load_scroll", page + "-" + totalItemCount);


                if (!endReached) {

                    // Each call while endReached is false posts its own request 500 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            loadingMore = true;
                            // The open-mode-1 path never sets requestType, so its fixed type is
                            // repeated here.
                            if (GOODAFTER_LVHB_MainActivity.openMode == 1) {
                                requestQuotes("get_image_quotes_cat_id", AdConfig.getDefaultCategoryId());

                            } else {
                                requestQuotes(requestType, CatalogIds.catalogId);
                            }
                        }
                    }, 500);


                }
                // Shows the bottom progress bar even when no request was posted.
                progressBar.setVisibility(View.VISIBLE);
            }
        });


    }


    /**
     * Sends the current page number with the given type and catalog id. For example, after a first
     * batch of 20 quotes page is 2, so the next scroll asks for page 2.
     */
    private void requestQuotes(String apiType, String cat) {
        // Rebound on every call so the retry button repeats the latest request.
        emptyButton.setOnClickListener(v -> requestQuotes(apiType, cat));
        if (loader.isOnline()) {

            Log.e("#load", apiType + "-" + cat);
            QuoteRequest quoteRequest = loader.buildRequest(apiType, page, "", "",
                    "", cat, "", "", "", "", "", "", "", "", "",
                    AppConstants.instance.getRequestValue(), "", AppConstants.instance.getRequestValue(), "", null);

            QuoteFetchTask quoteTask = new QuoteFetchTask(new QuoteCallback() {
                @Override
                public void onEnd(String success, String error, String message, ArrayList<Quote> quoteArrayList, int totalQuotes) {
                    // Anything other than "1" counts as a server error.
                    if (success.equals("1")) {


                        // An error of "-2" shows the server message, "-1" shows a dialog with the
                        // err_unauth_access title, and any other value is a normal result.
                        if (!error.equals("-1") && !error.equals("-2")) {
                            // An empty batch ends paging; it shows the no-quotes text only when
                            // nothing has loaded yet.
                            if (quoteArrayList.size() == 0) {
                                endReached = true;

                                updateVisibility(true, getString(R.string.err_no_quotes_found));

                            } else {

                                allQuotes.addAll(quoteArrayList);

                                for (int i = 0; i < quoteArrayList.size(); i++) {
                                    quotes.add(quoteArrayList.get(i));
                                }
                                Log.e("#walllll", "" + quotes.size());
                                page++;

                                bindAdapter();
                            }
                        } else if (error.equals("-2")) {
                            loader.showMessage(message);
                        } else {
                            loader.showErrorDialog(getString(R.string.error_unauth_access), message);
                        }
                    } else {
                        updateVisibility(false, getString(R.string.err_server));
                    }
                    // Both spinners are hidden on every path of the callback.
                    circularProgressBar.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onStart() {
                    // The full-screen spinner is used only for the first load; later pages rely on
                    // the bottom progress bar.
                    if (quotes.size() == 0) {
                        quotes.clear();
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.GONE);
                        circularProgressBar.setVisibility(View.VISIBLE);
                    }
                }


            }, quoteRequest);

            quoteTask.execute();
            return;
        }

        // Offline, no task starts and only the no-internet message shows.
        updateVisibility(false, getString(R.string.err_internet_not_conn));
        circularProgressBar.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }


    /**
     * The first batch creates the adapter with both lists, the category and catName; later batches
     * call notifyDataSetChanged on it, and do nothing if it is still null.
     */
    private void bindAdapter() {
        if (!loadingMore) {
            Log.e("#walllll111212", "" + quotes.size());
            adapter = new QuoteAdapter(this, false, quotes, allQuotes, category, catName);
            recyclerView.setAdapter(adapter);

        } else {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        // quotes is non-empty here, so this shows the list and the message is not used.
        updateVisibility(true, getString(R.string.err_no_quotes_found));
    }

    /**
     * The list is shown whenever quotes is non-empty; a failed later page then shows its message
     * as a toast and keeps the loaded list. With 0 quotes the message is shown, even on success.
     */
    private void updateVisibility(Boolean success, String message) {
        if (quotes.size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (!success) {
                loader.showMessage(message);
            }
        } else {
            emptyText.setText(message);
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Resets open mode so the next opening reads the intent extras.
        GOODAFTER_LVHB_MainActivity.openMode = 0;
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goodafter_activity_frame_show);

        // hide status bar...
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        // The banner and the top image are set up only when AdDataHelper allows ads; top mode 1
        // shows the top image block and any other value hides it.
        if (AdDataHelper.isAdsAllowed(this)) {
            AdController.fetchPlatformConfig(this);

            showAd(this, "100");
            RelativeLayout rel_topque = (RelativeLayout) findViewById(R.id.rel_topque);
            ImageView top_qureka = (ImageView) findViewById(R.id.top_qureka);
            if (AdConfig.getTopMode() == 1) {
                rel_topque.setVisibility(View.VISIBLE);
                AdDataHelper.loadTopImage(this, top_qureka);
            } else {
                rel_topque.setVisibility(View.GONE);
            }
        }

        // initViews already creates a ServerApi; the next line replaces it with another one.
        initViews();
        loader = new ServerApi(this);


        findViewById(R.id.back_).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets open mode, then reuses onBackPressed, which resets it again and finishes.
                GOODAFTER_LVHB_MainActivity.openMode = 0;
                onBackPressed();
            }
        });

    }





    /**
     * Destroys the shared banner and native ad objects held in AdController before the activity
     * goes.
     */
    @Override
    public void onDestroy() {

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
     * Pauses the shared banners first, then calls super.
     */
    @Override
    public void onPause() {
        if (AdController.admobBannerView != null) {
            AdController.admobBannerView.pause();
        }
        if (AdController.admanagerBannerView != null) {
            AdController.admanagerBannerView.pause();
        }

        super.onPause();
    }


    /**
     * Resumes the banners paused in onPause, then calls super.
     */
    @Override
    public void onResume() {
        if (AdController.admobBannerView != null) {
            AdController.admobBannerView.resume();
        }
        if (AdController.admanagerBannerView != null) {
            AdController.admanagerBannerView.resume();
        }
        super.onResume();
    }
}
