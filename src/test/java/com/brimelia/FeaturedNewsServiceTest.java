/*
 * Checks FeaturedNewsBGService under Robolectric. The first test starts the service with a list of
 * news ids and collects every local broadcast it sends. It expects one report per id, adding up to
 * one OK and one KO, with the FINISHED extra only on the last report of each batch. A second start
 * command to the same running service must give its own two reports and its own FINISHED. The
 * second test writes the list-sync date into preferences and checks when needWS3_2_Sync turns
 * true.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brimelia.datamanager.services.FeaturedNewsBGService;
import com.brimelia.global.PreferencesAdolescents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nucli.NucliServer;

/** FeaturedNewsBGService: one OK/KO broadcast per news, FINISHED on the last; the 120-minute resync rule. */
@RunWith(RobolectricTestRunner.class)
public class FeaturedNewsServiceTest {

    /**
     * Robolectric's application context, shared by the broadcast manager, the service intent and
     * the preferences.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void eachDownloadIsReportedAndTheLastReportCarriesFinished() throws Exception {
        NucliServer server = AppHost.startServer(null);
        // Reports are kept in arrival order: indexes 0 and 1 come from the first start command, 2
        // and 3 from the second.
        final List<Intent> reports = new ArrayList<>();
        // The receiver is registered before the service starts, so no report can arrive unseen.
        LocalBroadcastManager.getInstance(c).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports.add(intent);
            }
        }, new IntentFilter(FeaturedNewsBGService.BROADCAST_ACTION));
        // The sums checked below expect exactly one of these two ids to succeed and the other to
        // fail.
        Intent work = new Intent(c, FeaturedNewsBGService.class)
                .putIntegerArrayListExtra(FeaturedNewsBGService.WORK_NEWS_IDS_ARRAY, new ArrayList<>(Arrays.asList(1, 99)));
        ServiceController<FeaturedNewsBGService> service = Robolectric.buildService(FeaturedNewsBGService.class, work).create();
        service.startCommand(0, 1);
        AppHost.idleUntil("two reports", () -> reports.size() == 2);
        service.startCommand(0, 2); // a second batch to the same running service
        AppHost.idleUntil("four reports", () -> reports.size() == 4);
        server.stop();
        // Index 2 opens the second batch, so FINISHED marks the end of a batch, not the end of the
        // service.
        assertFalse(reports.get(2).hasExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED));
        assertTrue(reports.get(3).getBooleanExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED, false));

        // Both counts are read with a default of 0, so a report that carries only one of the two
        // extras adds nothing to the other sum: 1 + 0 OK and 0 + 1 KO.
        int ok = 0, ko = 0;
        for (Intent report : reports.subList(0, 2)) {
            ok += report.getIntExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_OK, 0);
            ko += report.getIntExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_KO, 0);
        }
        assertEquals(1, ok);
        assertEquals(1, ko);
        assertFalse(reports.get(0).hasExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED));
        assertTrue(reports.get(1).getBooleanExtra(FeaturedNewsBGService.EXTENDED_DATA_STATUS_FINISHED, false));
    }

    @Test
    public void detailsAreResyncedFrom120MinutesAfterTheLastListSync() {
        // Taken once, so both stored dates count back from the same instant.
        long now = System.currentTimeMillis();
        PreferencesAdolescents.setLastWS3_1_SyncDate(c, new Date(now - TimeUnit.MINUTES.toMillis(119)));
        assertFalse(FeaturedNewsBGService.needWS3_2_Sync(c));
        // The check runs a moment after now was taken, so 119 minutes stays under the limit while
        // 120 is at or past it: the 120-minute boundary counts as due.
        PreferencesAdolescents.setLastWS3_1_SyncDate(c, new Date(now - TimeUnit.MINUTES.toMillis(120)));
        assertTrue(FeaturedNewsBGService.needWS3_2_Sync(c));
    }
}
