/*
 * Shows featured news in a grid pager. Row 0 holds TitleFragments and row 1 holds pages that back
 * presses scroll, one column per sorted item. Items come from local storage through
 * Noticia.getNoticias(). Only a tap on the error layout asks the 3_1 web service again, and an
 * empty or failed answer opens WebViewMenuActivity instead. A local broadcast receiver, registered
 * in onCreate() and removed in onDestroy(), sets forceRefresh when the background download reports
 * it is finished. refreshGridView() applies that only while the activity is not paused, so a
 * broadcast that arrives during a pause is picked up by onResume().
 */
package com.brimelia.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GestureDetectorCompat;
import android.support.wearable.view.GridViewPager;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.brimelia.R;
import com.brimelia.adapters.NavActivityGridPagerAdapter;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.customstuff.Noticia;
import com.brimelia.databinding.ActivityNavBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.services.FeaturedNewsBGService;
import com.brimelia.fragments.BaseFragment;
import com.brimelia.fragments.NavActivityGridGestureListener;
import com.brimelia.fragments.TitleFragment;

import java.util.ArrayList;
import java.util.Collections;

public class NavActivity extends AdolescentsFragmentActivity implements TitleFragment.TitleFragmentCallbacks, NavActivityGridGestureListener.OnRTLListener {

    /**
     * Built in loadUI() and fed touches only while the last column is shown.
     */
    private GestureDetectorCompat gestureDetector;
    private ActivityNavBinding mBinding;
    private NavActivityGridPagerAdapter mGridPagerAdapter;
    private GestureDetector.SimpleOnGestureListener mGestureListener;
    private ArrayList<Noticia> mNoticias;
    /**
     * currentCol and currentRow track the selected page; they start at 0, which is the page marked
     * visited when the grid is first built.
     */
    private int currentCol = 0;
    private int currentRow = 0;
    private boolean forcedPageChange = false;

    /**
     * Set from the intent extra in onCreate(); it stays false when the extra is missing.
     */
    private boolean openWebviewDirectly;
    public static final String EXTRA_OPEN_WEBVIEW_DIRECTLY = "extra_open_webview_directly";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(NavActivity.this, R.layout.activity_nav);

        Intent rebut = getIntent();
        if (rebut != null && rebut.hasExtra(EXTRA_OPEN_WEBVIEW_DIRECTLY)) {
            openWebviewDirectly = rebut.getBooleanExtra(EXTRA_OPEN_WEBVIEW_DIRECTLY, false);
        }

        // Registered before either branch, so a finished download is seen even when no grid has
        // been built yet.
        initFeaturedNewsDownloaderReceiver();

        // Direct mode opens the web view menu without building the grid; otherwise only stored
        // items are loaded, with no web service call.
        if (openWebviewDirectly) {
            onRTLListener();
        } else {
            getNNews(false);
        }

    }

    @Override
    protected String getTag(){
        return "Adolescents";
    }

    public void onBackPressed() {
        // On the title row leave normally; otherwise scroll up or go back to the title row
        if (mBinding.pager.getCurrentItem().y == 0) {
            super.onBackPressed();
        } else {
            try {
                // Row 1 of the current column is asked first; if it can scroll up, this back press
                // only scrolls it and the pager stays on that row.
                if (mGridPagerAdapter.getFragment(1, mBinding.pager.getCurrentItem().x).canScrollUp()) {
                    mGridPagerAdapter.getFragment(1, mBinding.pager.getCurrentItem().x).smoothScrollUp();
                    return;
                }
            } catch (Exception e) {
                // Any exception is logged and execution falls through to the jump to row 0.
                ELog(e);
            }

            // Jumps to the title row of the same column, then scrolls that column's row-1 page
            // back to its top.
            mBinding.pager.setCurrentItem(0, mBinding.pager.getCurrentItem().x, true);
            if (mGridPagerAdapter != null) {
                try {
                    mGridPagerAdapter.getFragment(1, mBinding.pager.getCurrentItem().x).scrollUp();
                } catch (Exception e) {
                    ELog(e);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        // isPaused is cleared before refreshGridView(), so a broadcast that arrived while paused
        // is applied now.
        isPaused = false;
        super.onResume();
        refreshGridView();
    }

    @Override
    public void onRTLListener() {
        // Started from mContext with a right-to-left slide; this activity is not finished.
        mContext.startActivity(new Intent(mContext, WebViewMenuActivity.class));
        NavActivity.this.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void getNNews(boolean refreshWS) {

        if (refreshWS) {
            // Reached only through the error layout's retry listener set in loadUI().
            DatamanagerAPI.crida_3_1_featured_news_list(mContext, true, new SDMAPIListener() {
                @Override
                public void onCompletion(DataManagerResult dataResult) {
                    int resultCode = dataResult.getResultCode(true);
                    if (resultCode == DataManagerResult.RESULT_OK) {
                        ArrayList<Model_FeaturedNews> res = dataResult.getDbresultGet().getArray();
                        if (!res.isEmpty()) {

                            for (Model_FeaturedNews fn: res) {
                                // A detail call is started for each item with no listener, and
                                // loadUI() runs right after without waiting for them.
                                DatamanagerAPI.crida_3_2_featured_news_detail(mContext,fn.getId(),true, null);
                            }

                            mNoticias = Noticia.getNoticias(mContext);
                            loadUI();

                        } else {
                            // An empty list and a failed call both open the web view menu instead
                            // of the grid.
                            onRTLListener();
                        }

                    } else {
                        onRTLListener();
                    }
                }
            });
        } else {
            mNoticias = Noticia.getNoticias(mContext);
            loadUI();
        }
    }


    /**
     * isPaused follows onPause() and onResume(); the receiver sets forceRefresh and
     * refreshGridView() clears it.
     */
    private boolean isPaused = false;
    private boolean forceRefresh = false;
    class FeaturedNewsBroadcastReceiver extends BroadcastReceiver {

        /**
         * Kept across broadcasts: a broadcast without the status extra reuses the last value, so
         * after a true every later broadcast refreshes as well.
         */
        private boolean finished = false;

        @Override
        public void onReceive(Context context, Intent intent) {

            // getExtras() is read only when the extra is present, so a broadcast without it leaves
            // finished unchanged.
            if (intent.hasExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED)) {
                finished = intent.getExtras().getBoolean(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED, false);
            }

            if (finished) {
                Log.d("FeaturedNewsBGService", "Finished.");
                forceRefresh = true;
                refreshGridView();
            }

        }
    }

    private FeaturedNewsBroadcastReceiver mFeaturedNewsReceiver;
    private void initFeaturedNewsDownloaderReceiver(){
        IntentFilter mStatusIntentFilter = new IntentFilter(FeaturedNewsBGService.BROADCAST_ACTION);
        mFeaturedNewsReceiver = new FeaturedNewsBroadcastReceiver();
        // Registered with the local broadcast manager only, and unregistered in onDestroy().
        LocalBroadcastManager.getInstance(this).registerReceiver(mFeaturedNewsReceiver,mStatusIntentFilter);
    }

    private void refreshGridView() {
        // Runs only when a finished broadcast is pending and the activity is not paused. The flag
        // is cleared first, so each broadcast rebuilds the grid at most once. Without a grid yet
        // (the web view was opened directly, or nothing was stored) it is built now.
        if (!isPaused && forceRefresh) {
            forceRefresh = false;
            mNoticias = Noticia.getNoticias(getApplicationContext());
            if (mGridPagerAdapter == null)
                loadUI();
            else
                mGridPagerAdapter.refreshFragments(mNoticias, this);
        }

    }

    private void loadUI() {

        // The error layout's click retries through the web service whether or not the list below
        // is empty.
        mBinding.errorLayout.toolbarError.setVisibility(View.INVISIBLE);
        mBinding.errorLayout.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getNNews(true);
            }
        });

        if (mNoticias != null && !mNoticias.isEmpty()) {
            mBinding.pager.setVisibility(View.VISIBLE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                mBinding.pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }


            // The list is sorted in place by Noticia's natural order before the adapter receives
            // it, so the columns follow that order.
            Collections.sort(mNoticias);
            mGridPagerAdapter = new NavActivityGridPagerAdapter(getFragmentManager(), mNoticias, this);
            mBinding.pager.setAdapter(mGridPagerAdapter);
            this.mGestureListener = new NavActivityGridGestureListener(this);
            gestureDetector = new GestureDetectorCompat(this, mGestureListener);

            // On the last column, pass touches to the gesture detector as well
            mBinding.pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The detector gets the event only on the last column; with 5 items that is
                    // column 4. Returning false lets the pager still handle the touch.
                    if (currentCol == mNoticias.size() - 1) {
                        gestureDetector.onTouchEvent(event);
                    }
                    return false;
                }
            });
            ((TitleFragment) mGridPagerAdapter.getFragment(currentRow, currentCol)).setVisited(true);
            mBinding.pager.setOnPageChangeListener(new GridViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {
                }

                public void onPageScrolled(int row, int column,
                                           float rowOffset, float columnOffset,
                                           int rowOffsetPixels, int columnOffsetPixels) {
                }

                public void onPageSelected(int row, int column) {
                    // Title pages are marked visited each time they are selected.
                    if (row == 0) {
                        ((TitleFragment) mGridPagerAdapter.getFragment(0, column)).setVisited(true);
                    }

                    currentCol = column;
                    currentRow = row;
                    // The adapter is told the new position before getCurrentFragment() is asked
                    // for the page.
                    mGridPagerAdapter.setCurrentCol(currentCol);
                    mGridPagerAdapter.setCurrentRow(currentRow);

                    // Check if the current fragment is a TitleFragment
                    BaseFragment fragment = mGridPagerAdapter.getCurrentFragment();
                    if (fragment != null) {
                        if (fragment instanceof TitleFragment) {
                            // Animate the llegir noticia button
                            ((TitleFragment) fragment).animarBotoLlegir();
                        }
                    }
                }
            });
        } else {
            // With no items the pager is hidden; the error layout's retry listener set above stays
            // in place.
            mBinding.pager.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration made in onCreate().
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mFeaturedNewsReceiver);
        super.onDestroy();
    }



    @Override
    public void goToLlegirNoticia() {
        Log.d("Adolescents", "Button llegir clicked");
        // Callback from the title page: moves to row 1 of the current column, animated.
        mBinding.pager.setCurrentItem(1, currentCol, true);
    }




}
