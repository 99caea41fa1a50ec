/*
 * Screen for choosing which push sections to receive. onCreate builds the push manager and an
 * adapter over an empty list, then requests the section list. The layout is created only when that
 * request returns a non-empty list, and pull to refresh repeats the same request. A null or empty
 * result shows an error dialog instead. The save menu item writes the adapter's list through
 * DatabaseAPI, asks AdolescentsPushManager to register for push, and closes the screen.
 */
package com.brimelia.push;

import android.app.Dialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Menu;
import android.view.MenuItem;

import com.brimelia.R;
import com.brimelia.adapters.AdapterPushCategories;
import com.brimelia.customstuff.AdolescentsDialogs;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivityPushConfigBinding;
import com.brimelia.databinding.ToolbarNotifBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.datamanager.results.DataManagerResult;

import java.util.ArrayList;

public class PushConfigActivity extends AdolescentsFragmentActivity {

    /**
     * GCMAdolescents also uses this id as the default section on a first registration with nothing
     * checked.
     */
    public static final int cat_adolescents_push_id = 1;
    private AdolescentsPushManager mManager;
    private ActivityPushConfigBinding mBinding;
    private AdapterPushCategories mAdapter;
    private ArrayList<Model_Alert> categories_alertes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mManager = new AdolescentsPushManager(mContext);
        categories_alertes = new ArrayList<>();
        // The adapter starts with an empty list and is filled by refreshData once the section list
        // arrives.
        mAdapter = new AdapterPushCategories(mContext, categories_alertes);
        getSectionList();
    }

    public void refreshListViewContent() {
        getSectionList();
    }

    @Override
    protected void updateViews() {

        // Runs setContentView each time, so every successful load rebuilds the layout with a fresh
        // binding and reattaches the adapter and refresh listener; the new SwipeRefreshLayout
        // starts without a spinner.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_push_config);
        setupVisibleToolbar(mBinding.toolbar);

        mBinding.lvPushCategoryList.setAdapter(mAdapter);
        mBinding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshListViewContent();
            }
        });

        mBinding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.push_config_switch));
    }

    /**
     * Recuperem la llista de seccions.
     */
    private void getSectionList() {

        DatamanagerAPI.crida_1_2_section_list(mContext, true, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult _result) {
                // A null database result and an empty list both end in errorDialog, leaving any
                // earlier list and layout in place.
                if (_result.getDbresultGet() != null) {
                    categories_alertes = (ArrayList<Model_Alert>) _result.getDbresultGet().getArray();
                    if (!categories_alertes.isEmpty()) {
                        // The adapter gets the new list before updateViews attaches it to the list
                        // view.
                        if (mAdapter != null) {
                            mAdapter.refreshData(categories_alertes);
                        }
                        updateViews();
                    } else {
                        errorDialog();
                    }
                } else {
                    errorDialog();
                }
            }
        });
    }

    /**
     * Error si no es pot obtenir el llistat de seccions
     */
    private void errorDialog() {
        // A pull to refresh that failed stops its spinner (before the first list there is no layout).
        if (mBinding != null)
            mBinding.swipeRefresh.setRefreshing(false);

        Dialog dialog = AdolescentsDialogs.showAlertDialogCustom(mContext, null, getString(R.string.error_cant_update_data),
                getString(R.string.error_no_connection_positive_btn), null, null, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The only button closes the dialog; nothing is retried.
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setupVisibleToolbar(ToolbarNotifBinding b) {
        setSupportActionBar(b.toolbar);
        setupToolbar(true, true, false, true, b.toolbarBackground);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_config_push, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.save) {
            // Saving comes before registerAppForPushNotifications, and finish follows both; the
            // item still falls through to super.onOptionsItemSelected.
            DatabaseAPI.createOrUpdateAlertSections(mContext, mAdapter.getList(), false);

            mManager.registerAppForPushNotifications();
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
