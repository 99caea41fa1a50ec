/*
 * Shows a full-screen splash and registers for push, then waits two seconds and loads the edition
 * list followed by the 3_1 featured news list before starting NavActivity. When the list has
 * items, their ids go to FeaturedNewsBGService. A receiver adds up the service's ok and ko
 * broadcasts and opens the app after two successes or once every item is counted. An empty list
 * also leads to NavActivity directly, and a cache-only result or any other failure leads there
 * after a dialog. backPressed, set by onPause() and by back, stops the service start and the
 * dialogs; onResume() clears it and runs the whole sequence again.
 */
package com.brimelia.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.brimelia.R;
import com.brimelia.customstuff.AdolescentsDialogs;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivitySplashBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.services.FeaturedNewsBGService;
import com.brimelia.global.PreferencesAdolescents;
import com.brimelia.push.AdolescentsPushManager;

import java.lang.ref.WeakReference;
import java.sql.Date;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SplashActivity extends AdolescentsFragmentActivity {

    /**
     * Kept so onBackPressed() can stop the service started in this pass.
     */
    private Intent mServiceIntent;

    private ActivitySplashBinding mBinding;
    private Dialog dialog;

    /**
     * True while the activity is paused or after back; the web service callback checks it before
     * starting the service or showing a dialog.
     */
    private AtomicBoolean backPressed = new AtomicBoolean(false);

    @Override
    protected String getTag(){
        return "SplashActivity";
    }

    @Override
    protected boolean isFullscreen() {
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_splash);
        dialog = null;

        setStatusBarTranslucent(true);
        setupToolbar(false, false, false, false, null);

        registerPush();
    }


    private void registerPush(){
        // Push registration runs on each creation of the splash.
        new AdolescentsPushManager(mContext).registerAppForPushNotifications();

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Cleared so the sequence started below may show dialogs and start the service again.
        backPressed.set(false);


        if(dialog != null) {
            // A dialog left from an earlier pass is dismissed before the sequence starts again.
            dialog.dismiss();
        }
        if (mFeaturedNewsReceiver != null) {
            // Re-arms a receiver from an earlier pass; it stays registered until
            // initFeaturedNewsDownloaderReceiver() replaces it.
            mFeaturedNewsReceiver.setTriggered(false);
        }

        WaitSomeTimeBeforeOpenApp();
    }

    /*****************************************************************************
                DOWNLOAD FEATURED NEWS
    ****************************************************************************/

    private FeaturedNewsBroadcastReceiver mFeaturedNewsReceiver;
    private void initFeaturedNewsDownloaderReceiver(int total){
        DLog("Resincronitzacio - Temps des de la ultima sincronitzacio superat. Forçant resincronitzar.");
        // Stores the current time as the last 3_1 sync date each time a download is started.
        PreferencesAdolescents.setLastWS3_1_SyncDate(mContext, new Date(System.currentTimeMillis()));

        IntentFilter mStatusIntentFilter = new IntentFilter(FeaturedNewsBGService.BROADCAST_ACTION);
        // A receiver from an earlier pass (the activity was paused and resumed) gives way to this one.
        if (mFeaturedNewsReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFeaturedNewsReceiver);
        // total is the number of ids handed to the service; onReceive() compares the counted
        // broadcasts against it.
        mFeaturedNewsReceiver = new FeaturedNewsBroadcastReceiver(total);
        LocalBroadcastManager.getInstance(this).registerReceiver(mFeaturedNewsReceiver,mStatusIntentFilter);
    }
    private class TaskOpenAsync extends AsyncTask<Activity, Void, Void>{

        WeakReference<Activity> weakActivity;
        boolean cancelled = false;
        @Override
        protected void onPreExecute() {
            cancelled = false;

        }

        @Override
        protected Void doInBackground(Activity... params) {
            this.cancelled = false;
            try {
                // The two-second delay runs on a pool thread; onPostExecute() then calls
                // crida_edition() on the main thread.
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            if(!cancelled){

                crida_edition();
            }
        }
    }

    private void WaitSomeTimeBeforeOpenApp(){
        TaskOpenAsync openTask = new TaskOpenAsync();
        openTask.weakActivity = new WeakReference<Activity>(this);
        // Running on the thread pool executor keeps this wait from queuing behind other AsyncTasks
        // on the default serial executor.
        openTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Carrega la llista d'edicions i despres la llista de noticies destacades.
     */
    private void crida_edition(){
        // The edition result is not inspected; the featured news list is requested whatever the
        // outcome.
        DatamanagerAPI.crida_1_1_edition_list(mContext, true, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult dataResult) {
                crida_ws_3_1();
            }
        });
    }

    private void crida_ws_3_1(){
        DatamanagerAPI.crida_3_1_featured_news_list(mContext, true, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult dataResult) {
                // Three branches follow: RESULT_OK, RESULT_ERROR_OK_CACHE_KO_WS, and any other
                // code.
                int resultCode = dataResult.getResultCode(true);
                if (resultCode == DataManagerResult.RESULT_OK) {
                    ArrayList<Model_FeaturedNews> res = dataResult.getDbresultGet().getArray();
                    //comprobamos que haya elementos
                    if ( !res.isEmpty()) {
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (Model_FeaturedNews item : res) {
                            //agregamos el id al array
                            ids.add(item.getId());
                        }
                        // Skipped once backPressed is set, so no receiver is registered and no
                        // service is started for a splash that was left.
                        if(!backPressed.get()) {
                            initFeaturedNewsDownloaderReceiver(ids.size());
                            mServiceIntent = new Intent(mContext, FeaturedNewsBGService.class);
                            mServiceIntent.putIntegerArrayListExtra(FeaturedNewsBGService.WORK_NEWS_IDS_ARRAY, ids);
                            // The service receives every id; NavActivity is opened by the
                            // receiver, not here.
                            startService(mServiceIntent);
                        }
                    }  else {
                        //si no carga webview por que no hay nada que ver
                        openApp(true);
                    }

                } else if (resultCode == DataManagerResult.RESULT_ERROR_OK_CACHE_KO_WS) {
                    if(!backPressed.get()) {
                        // The single button dismisses the dialog and opens NavActivity with
                        // openApp(false), so it builds the grid from stored items.
                        dialog = AdolescentsDialogs.showAlertDialogCustom(mContext, null, getString(R.string.error_cant_update_data), getString(R.string.error_no_connection_positive_btn), null, null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                openApp(false);
                            }
                        });
                        dialog.show();
                    }
                }
                else
                    if(!backPressed.get()) {
                        // For any other code, the button opens NavActivity in direct web view
                        // mode.
                        dialog = AdolescentsDialogs.showAlertDialogCustom(mContext, null, getString(R.string.error_no_connection_available), getString(R.string.error_no_connection_positive_btn), null, null, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                openApp(true);
                            }
                        });
                        dialog.show();
                    }
            }
        });
    }

    private void openApp(boolean openWebviewDirectly){
        Intent i = new Intent(this, NavActivity.class);
        i.putExtra(NavActivity.EXTRA_OPEN_WEBVIEW_DIRECTLY, openWebviewDirectly);
        // NEW_TASK with CLEAR_TASK makes NavActivity the root of a fresh task, so back from it
        // does not return to the splash; finish() also ends this activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(i);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFeaturedNewsReceiver != null) {
            // Marked triggered as well as unregistered, so this receiver will not call openApp()
            // again.
            mFeaturedNewsReceiver.setTriggered(true);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFeaturedNewsReceiver);
        }
    }

    class FeaturedNewsBroadcastReceiver extends BroadcastReceiver {

        /**
         * Running totals over every broadcast this receiver gets; each broadcast adds its ok and
         * ko counts, with 0 when a count is absent.
         */
        private int numberDownloadedOk = 0;
        private int numberDownloadedKo = 0;
        private int total = 0;
        /**
         * Guards openApp(), so one receiver opens the app at most once until onResume() re-arms it
         * through setTriggered(false).
         */
        private AtomicBoolean triggered = new AtomicBoolean(false);

        public FeaturedNewsBroadcastReceiver (int totalNews) {
            total = totalNews;
        }

        public int getTotal() {
            return total;
        }

        public synchronized void setTriggered (boolean triggered) {
            this.triggered.set(triggered);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            numberDownloadedOk += intent.getExtras().getInt(FeaturedNewsBGService.EXTENDED_DATA_STATUS_OK, 0);
            numberDownloadedKo += intent.getExtras().getInt(FeaturedNewsBGService.EXTENDED_DATA_STATUS_KO, 0);

            // Opens at exactly two successes or once everything is counted. With total 5,
            // broadcasts of ok 1, ko 1, ok 1 reach 2 ok on the third and open. With total 1, a
            // single ko gives 0 + 1 >= 1 and opens as well.
            if (!triggered.get() && (numberDownloadedOk == 2  || total <= (numberDownloadedOk + numberDownloadedKo))) {
                triggered.set(true);
                openApp(false);
            }
            Log.d("FeaturedNewsBGService", Integer.toString(numberDownloadedOk) + " total " + (numberDownloadedOk + numberDownloadedKo));
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing counts as leaving: later callbacks will not start the service or show dialogs
        // until onResume() clears the flag.
        backPressed.set(true);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, the receiver is removed and marked triggered and the
        // service is stopped, so no download result can still open NavActivity.
        super.onBackPressed();
        backPressed.set(true);

        if (mFeaturedNewsReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mFeaturedNewsReceiver);
            mFeaturedNewsReceiver.setTriggered(true);
        }

        if (mServiceIntent != null) {
            stopService(mServiceIntent);
        }
    }

}
