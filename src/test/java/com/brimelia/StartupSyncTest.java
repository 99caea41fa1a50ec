/*
 * Drives SplashActivity against the local server from AppHost and checks the startup sync end to
 * end. The first test waits for the one FeaturedNewsBGService start and checks the stored editions
 * and news. It then runs the started services, expects NavActivity with the grid, and waits until
 * every news item has its detail blocks. The second test pauses and resumes the splash
 * mid-download, so the service starts twice, and checks that NavActivity is still started only
 * once.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.brimelia.activities.NavActivity;
import com.brimelia.activities.SplashActivity;
import com.brimelia.customstuff.Noticia;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.services.FeaturedNewsBGService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.util.Arrays;
import java.util.List;

import nucli.NucliServer;

/** The launcher syncs editions and featured news, downloads every detail and opens the grid. */
@RunWith(RobolectricTestRunner.class)
public class StartupSyncTest {

    @Test
    public void splashSyncsNewsAndOpensGrid() throws Exception {
        NucliServer server = AppHost.startServer(null);
        Context ctx = RuntimeEnvironment.getApplication();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // By the time the service is started, the editions and the three news items are already in
        // the database, and its intent lists their ids under "array_ids_news".
        AppHost.idleUntil("the download service", () -> downloads(app) == 1);
        assertEquals(3, DatabaseAPI.getAllEditions(ctx).getArraySize());
        assertEquals(3, DatabaseAPI.getAllNews(ctx).getArraySize());
        assertEquals(Arrays.asList(1, 2, 3), app.getAllStartedServices().stream()
                .filter(i -> i.hasExtra("array_ids_news")).findFirst().get().getIntegerArrayListExtra("array_ids_news"));

        AppHost.runStartedServices();
        AppHost.idleUntil("NavActivity", () -> app.peekNextStartedActivity() != null);
        Intent nav = app.getNextStartedActivity();
        assertEquals(NavActivity.class.getName(), nav.getComponent().getClassName());
        assertFalse(nav.getBooleanExtra(NavActivity.EXTRA_OPEN_WEBVIEW_DIRECTLY, true));
        // NavActivity is started once at least two items have blocks, before all three do; the
        // wait below covers the rest.
        assertTrue(Noticia.getNoticias(ctx).stream().filter(n -> !n.getBlocs().isEmpty()).count() >= 2);

        AppHost.idleUntil("every detail", () -> Noticia.getNoticias(ctx).stream().noneMatch(n -> n.getBlocs().isEmpty()));
        List<Noticia> news = Noticia.getNoticias(ctx);
        for (int i = 0; i < 3; i++) {
            // Index 2 has two blocks and the others three; every item has seven rating entries.
            assertEquals(i == 2 ? 2 : 3, news.get(i).getBlocs().size());
            assertEquals(7, news.get(i).getRating().size());
        }
        assertEquals("Societat", news.get(0).getDetail().getStrCategory());
        server.stop();
    }

    @Test
    public void splashPausedAndResumedDuringTheDownloadOpensTheGridOnce() throws Exception {
        NucliServer server = AppHost.startServer(null);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.idleUntil("the download service", () -> downloads(app) == 1);
        // Pausing and resuming while the download runs makes the splash start
        // FeaturedNewsBGService again.
        splash.pause().resume();
        AppHost.idleUntil("the second download", () -> downloads(app) == 2);
        int[] reports = {0};
        // Registered after both starts and before the services run, so it counts every report they
        // broadcast; the one-element int array lets the anonymous class increment the count.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                reports[0]++;
            }
        }, new IntentFilter(FeaturedNewsBGService.BROADCAST_ACTION));
        AppHost.runStartedServices();
        AppHost.idleUntil("every report", () -> reports[0] == 6);
        int opened = 0;
        // Drains every queued activity start and counts those for NavActivity: two downloads must
        // still open the grid only once.
        for (Intent i = app.getNextStartedActivity(); i != null; i = app.getNextStartedActivity()) {
            opened += i.getComponent().getClassName().equals(NavActivity.class.getName()) ? 1 : 0;
        }
        assertEquals(1, opened);
        server.stop();
    }

    /**
     * getAllStartedServices keeps every start, so this count rises by one with each start of the
     * service.
     */
    private static long downloads(ShadowApplication app) {
        return app.getAllStartedServices().stream()
                .filter(i -> i.getComponent().getClassName().equals(FeaturedNewsBGService.class.getName())).count();
    }
}
