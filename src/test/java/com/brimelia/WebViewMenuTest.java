/*
 * Exercises WebViewMenuActivity against the local server. open stores the edition list through
 * DatamanagerAPI before building the activity, so the drawer has editions to show. The tests check
 * which edition URL the web view loads, what each drawer row and button does, and how shared links
 * leave the app. They also check the order in which back closes the drawer, walks the web history
 * and finishes, and the back arrow before and after the featured news list is stored.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.activities.WebViewMenuActivity;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.push.PushActivity;
import com.brimelia.push.PushConfigActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.TimeUnit;

import nucli.NucliServer;

@RunWith(RobolectricTestRunner.class)
public class WebViewMenuTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and stopped at the end of each test.
     */
    private NucliServer server;
    private WebViewMenuActivity activity;
    private WebView web;
    private ListView drawer;

    /** Stores the editions as the app does, then opens the screen. */
    private void open() throws Exception {
        server = AppHost.startServer(null);
        boolean[] done = {false};
        // The activity is built only after the listener reports, so it reads editions already
        // stored.
        DatamanagerAPI.crida_1_1_edition_list(app, true, listener(done));
        AppHost.idleUntil("stored editions", () -> done[0]);
        activity = Robolectric.buildActivity(WebViewMenuActivity.class).setup().get();
        web = activity.findViewById(R.id.webView);
        drawer = activity.findViewById(R.id.lvRightDrawer);
        // tap and marked both read the adapter, so they need it set.
        AppHost.idleUntil("drawer", () -> drawer.getAdapter() != null);
    }

    private static SDMAPIListener listener(boolean[] done) {
        return new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult result) {
                done[0] = true;
            }
        };
    }

    private String edition(int id) {
        return server.baseUrl().replace("/nucli", "") + "/edicio.php?id=" + id + "&appver=2";
    }

    private void tap(int position) {
        // Clicks without a row view, passing the adapter's own id for the position.
        drawer.performItemClick(null, position, drawer.getAdapter().getItemId(position));
    }

    private boolean marked(int position) {
        // Builds a fresh row with no recycled view, so the check reads the adapter's current
        // state; a visible viewContent marks the selected edition.
        View row = drawer.getAdapter().getView(position, null, drawer);
        return row.findViewById(R.id.viewContent).getVisibility() == View.VISIBLE;
    }

    @Test
    public void loadsFirstEditionAndDrawerSwitchesEdition() throws Exception {
        open();
        assertEquals(edition(1), shadowOf(web).getLastLoadedUrl());
        // Seven rows: four fixed ones at 0 to 3, then the three editions at 4 to 6, with the first
        // edition marked at the start.
        assertEquals(7, drawer.getAdapter().getCount());
        String[] titles = {"Edició de Barcelona", "Edició de Girona", "Edició de Lleida"};
        for (int i = 0; i < 3; i++) {
            View row = drawer.getAdapter().getView(4 + i, null, drawer);
            assertEquals(titles[i], ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        }
        assertTrue(marked(4));

        tap(5);
        assertEquals(edition(2), shadowOf(web).getLastLoadedUrl());
        assertTrue(marked(5));
        assertFalse(marked(4));
        server.stop();
    }

    @Test
    public void fixedRowsHomeAndShareLinks() throws Exception {
        open();
        tap(0);
        tap(3);
        // Rows 0 and 3 start no activity and leave the first edition loaded; rows 1 and 2 open the
        // push screens.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(edition(1), shadowOf(web).getLastLoadedUrl());
        tap(1);
        assertEquals(PushActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        tap(2);
        assertEquals(PushConfigActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        tap(6);
        // After switching to the edition at row 6, this button brings the web view back to the
        // first edition.
        activity.findViewById(R.id.ivAdolescents).performClick();
        assertEquals(edition(1), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        String[][] links = {
                {"whatsapp://send?text=hola", Intent.ACTION_VIEW},
                {"https://www.facebook.com/sharer.php?u=x", Intent.ACTION_CHOOSER},
                {"https://twitter.com/intent/tweet?url=x", Intent.ACTION_CHOOSER}};
        for (String[] link : links) {
            // Share links are handled by starting an activity, WhatsApp with a view intent and the
            // others through a chooser, and the web view keeps its page.
            assertTrue(client.shouldOverrideUrlLoading(web, link[0]));
            Intent sent = shadowOf(app).getNextStartedActivity();
            assertEquals(link[1], sent.getAction());
            assertEquals(edition(1), shadowOf(web).getLastLoadedUrl());
        }
        String page = server.baseUrl().replace("/nucli", "") + "/pagina.php"; // an in-page link with no query
        assertTrue(client.shouldOverrideUrlLoading(web, page));
        // A link to the site with no query is loaded in place, with appver=2 added as its query.
        assertEquals(page + "?appver=2", shadowOf(web).getLastLoadedUrl());
        server.stop();
    }

    /** Lets the drawer animation run to its end (the system would draw frames meanwhile). */
    private static void settle(DrawerLayout layout) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // computeScroll between the two idles advances the drawer's scroller, as a drawn frame
        // would.
        layout.computeScroll();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void backClosesDrawerThenHistoryThenLeavesAndBackArrowNeedsFeatured() throws Exception {
        open();
        // Hidden while no featured news is stored; the end of this test stores them and expects it
        // visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.ivBack).getVisibility());
        ShadowWebView engine = shadowOf(web); // plays the browser engine: each shown page enters the history
        // Two entries, so back can step from edition 2 to edition 1.
        engine.pushEntryToHistory(engine.getLastLoadedUrl());
        tap(5);
        engine.pushEntryToHistory(engine.getLastLoadedUrl());
        DrawerLayout layout = activity.findViewById(R.id.drawerLayout);
        activity.findViewById(R.id.ivMenu).performClick();
        settle(layout);
        assertTrue(layout.isDrawerOpen(GravityCompat.END));

        // The first back only closes the open drawer; the page stays on edition 2.
        activity.onBackPressed();
        settle(layout);
        assertFalse(layout.isDrawerOpen(GravityCompat.END));
        assertEquals(edition(2), web.getUrl());

        activity.onBackPressed();
        assertEquals(edition(1), web.getUrl());
        assertFalse(activity.isFinishing());

        // With no earlier page in the history, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        boolean[] done = {false};
        DatamanagerAPI.crida_3_1_featured_news_list(app, true, listener(done));
        AppHost.idleUntil("featured news", () -> done[0]);
        activity = Robolectric.buildActivity(WebViewMenuActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivBack).getVisibility());
        server.stop();
    }
}
