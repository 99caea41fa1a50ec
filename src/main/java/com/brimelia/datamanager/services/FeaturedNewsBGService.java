/*
 * Downloads the detail of each featured news item whose id arrives in an Intent, running on the
 * IntentService worker thread, and reports progress through local broadcasts. onHandleIntent walks
 * the id list and calls DatamanagerAPI.crida_3_2_featured_news_detail for each id. Each completion
 * callback logs the web-service result and calls publishDownloadingStatus. That method counts
 * finished downloads against total and marks the broadcast that reaches total as finished.
 * cancelService sets a flag that is checked before each id, and needWS3_2_Sync separately decides,
 * from the stored time of the last 3.1 sync, whether a new sync is due.
 */
package com.brimelia.datamanager.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.global.PreferencesAdolescents;

import java.sql.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class FeaturedNewsBGService extends IntentService {
    public static final String LOG_TAG = "FeaturedNewsBGService";

    public static final String WORK_NEWS_IDS_ARRAY = "array_ids_news";

    public static final String BROADCAST_ACTION = "com.brimelia.datamanager.services.BROADCAST";
    public static final String EXTENDED_DATA_STATUS_OK = "com.brimelia.datamanager.services.STATUS_OK";
    public static final String EXTENDED_DATA_STATUS_KO = "com.brimelia.datamanager.services.STATUS_KO";
    public static final String EXTENDED_DATA_STATUS_FINISHED = "com.brimelia.datamanager.services.STATUS_FINISHED";
    /**
     * onHandleIntent resets total and finished for each Intent. publishDownloadingStatus compares
     * them to spot the last download.
     */
    private int total = 0;
    private int finished = 0;

    /**
     * An AtomicBoolean, so that a cancel set from another thread is seen by the loop on the worker
     * thread.
     */
    private AtomicBoolean canceled = new AtomicBoolean( false);

    public FeaturedNewsBGService() {
        this("");
        this.total = 0;
        this.finished = 0;
        this.canceled = new AtomicBoolean( false );
    }

    /**
     * The name argument is ignored; the worker thread is always named after this class.
     */
    public FeaturedNewsBGService(String name) {
        super(FeaturedNewsBGService.class.getName());
    }


    @Override
    protected void onHandleIntent(Intent workIntent) {
        if ( workIntent.hasExtra(WORK_NEWS_IDS_ARRAY)) {
            final List<Integer> ids = workIntent.getIntegerArrayListExtra(WORK_NEWS_IDS_ARRAY);
            total = ids.size();
            finished = 0;
            for ( Integer id : ids ) {
                // Checked before each id. Once the flag is set, the remaining ids are skipped and
                // the method returns.
                if ( !canceled.get() ) {
                    DatamanagerAPI.crida_3_2_featured_news_detail ( this, id, true, new SDMAPIListener( ) {
                        @Override
                        public void onCompletion ( DataManagerResult _result ) {
                            Log.d(LOG_TAG, _result.getWsresult().getStrResult() + " - " +_result.getWsresult().getStrMsg());
                            publishDownloadingStatus(_result.getWsresult().getStrResult());
                        }
                    });

                } else {
                    return;
                }
            }
        }
    }

    public void cancelService() {
        canceled.set(true);
    }

    /**
     * This method publishes the status of the download each time a news is downloaded or not
     * @param _result Result of the service (OK or KO)
     */
    private void publishDownloadingStatus(String _result) {
        Intent localIntent = new Intent(BROADCAST_ACTION);
        // The comparison is case-insensitive, so "ok" and "OK" both count as success. Any other
        // text adds the KO extra instead; each broadcast carries exactly one of the two.
        if ( _result.equalsIgnoreCase("OK") )
            localIntent.putExtra(EXTENDED_DATA_STATUS_OK, 1);
        else
            localIntent.putExtra(EXTENDED_DATA_STATUS_KO, 1);
        finished = finished + 1;
        // Example: with three ids, the third status published carries STATUS_FINISHED true. An
        // empty list sets total to 0 and publishes nothing.
        if ( finished == total ) {
            localIntent.putExtra(EXTENDED_DATA_STATUS_FINISHED, true);
        }


        LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
    }

    public static final int FORCE_RESINC_TIME_IN_MINUTES = 120;

    public static boolean needWS3_2_Sync(Context _context) {

        Date lastWS31Sync = new Date ( PreferencesAdolescents.getLastWS3_1_SyncDate ( _context ) );
        // Gives whole minutes since the last 3.1 sync, rounded down. For example, 119 minutes 59
        // seconds gives 119, which is below 120, so the method returns false; 150 minutes returns
        // true.
        long diff = TimeUnit.MINUTES.convert( System.currentTimeMillis() - lastWS31Sync.getTime(), TimeUnit.MILLISECONDS );
        Log.d(LOG_TAG, "diff=" + diff);


       return (diff >= FORCE_RESINC_TIME_IN_MINUTES);
    }
}
