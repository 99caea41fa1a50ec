/*
 * Drives the GridViewPager of NavActivity over news stored by sync(). Row 0 holds one title page
 * per news, one column each, and row 1 the reading page of the same column. The main test walks
 * the columns, taps "llegir", goes back and flings with real touch events. It then checks the
 * rebuild after the service's FINISHED broadcast, a title page recreated from its arguments, the
 * adapter's current page and the direct web-view start. A second test checks
 * FeaturedListActivity's layout.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.support.wearable.view.GridViewPager;
import android.view.MotionEvent;
import android.view.View;

import com.brimelia.activities.FeaturedListActivity;
import com.brimelia.activities.NavActivity;
import com.brimelia.activities.WebViewMenuActivity;
import com.brimelia.adapters.NavActivityGridPagerAdapter;
import com.brimelia.customstuff.Noticia;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.fragments.ContentFragment;
import com.brimelia.fragments.TitleFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The news grid of NavActivity, and FeaturedListActivity. */
@RunWith(RobolectricTestRunner.class)
public class NavGridTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void gridColumnsLlegirBackFlingAndRefresh() throws Exception {
        // With null instead of a JSON body, the server answers with the three news whose titles
        // are listed below.
        AppHost.startServer(null);
        sync();
        NavActivity nav = Robolectric.buildActivity(NavActivity.class).setup().get();
        GridViewPager pager = nav.findViewById(R.id.pager);
        // Title prefixes by column; shows() matches part of a text, so prefixes are enough.
        String[] titles = {"Els joves i les xarxes socials", "Consells per preparar", "Festival de música"};
        // Walks from the last column back to the first, so the tap that follows is on the first
        // news.
        for (int col = 2; col >= 0; col--) {
            pager.setCurrentItem(0, col);
            assertTrue(page(nav) instanceof TitleFragment && shows(page(nav), titles[col]));
        }
        page(nav).getView().findViewById(R.id.tvLlegir).performClick();
        // Point.x is the column and Point.y the row: "llegir" moves down to row 1 in the same
        // column.
        assertEquals(new Point(0, 1), pager.getCurrentItem());
        assertTrue(page(nav) instanceof ContentFragment && shows(page(nav), titles[0]));
        nav.onBackPressed();
        // Back from the reading row returns to the title row of the same column.
        assertEquals(new Point(0, 0), pager.getCurrentItem());

        // Right-to-left flings page to the last column; only there does one open the web view.
        fling(pager);
        // Two flings from column 0 reach column 2, the last.
        fling(pager);
        assertEquals(new Point(2, 0), pager.getCurrentItem());
        // peek does not consume the started activity, so null here proves no fling has opened
        // anything yet.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        fling(pager);
        // getNextStartedActivity consumes the entry, unlike the peek above.
        assertEquals(WebViewMenuActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The service's FINISHED broadcast rebuilds the grid from the fresh news, in their order.
        AppHost.startServer("{\"featured\":[{\"id\":3,\"strTitle\":\"Tercera\"},{\"id\":1,\"strTitle\":\"Primera\"}]}");
        sync();
        // The action and extra are literal strings, so they must keep matching the names the
        // service broadcasts with.
        Intent finished = new Intent("com.brimelia.datamanager.services.BROADCAST")
                .putExtra("com.brimelia.datamanager.services.STATUS_FINISHED", true);
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(finished);
        assertTrue(shows(page(nav), "Primera"));
        // After the rebuild, column 1 shows "Primera", the second entry of the new list.
        assertEquals(new Point(1, 0), pager.getCurrentItem());
        pager.setCurrentItem(0, 0);
        // Column 0 shows "Tercera", so columns follow the server's list order and not the ids.
        assertTrue(shows(page(nav), "Tercera"));

        // A title page the system rebuilt from its arguments still opens the reading page.
        Fragment rebuilt = Fragment.instantiate(nav, TitleFragment.class.getName(), page(nav).getArguments());
        // commitNow applies the replacement at once, so the rebuilt page's view exists for the tap
        // below.
        nav.getFragmentManager().beginTransaction().replace(R.id.pager, rebuilt).commitNow();
        rebuilt.getView().findViewById(R.id.tvLlegir).performClick();
        assertEquals(new Point(0, 1), pager.getCurrentItem());

        // The real pager also asks for the next column; the current page stays the one shown.
        NavActivityGridPagerAdapter adapter = new NavActivityGridPagerAdapter(nav.getFragmentManager(), Noticia.getNoticias(ctx), nav);
        Fragment shown = adapter.getFragment(0, 0);
        // Asking for the neighbouring column, as the real pager does while preloading, must not
        // change which page counts as current.
        adapter.getFragment(0, 1);
        assertSame(shown, adapter.getCurrentFragment());

        // Opened straight into the web view, the grid is built when the download finishes.
        NavActivity direct = Robolectric.buildActivity(NavActivity.class, new Intent(ctx, NavActivity.class)
                .putExtra(NavActivity.EXTRA_OPEN_WEBVIEW_DIRECTLY, true)).setup().get();
        LocalBroadcastManager.getInstance(ctx).sendBroadcast(finished);
        // The rebuilt grid starts at the first news of the latest list.
        assertTrue(shows(page(direct), "Tercera"));
    }

    @Test
    public void featuredListOpensWithNavLayoutAndToolbar() {
        Activity list = Robolectric.buildActivity(FeaturedListActivity.class).setup().get();
        assertNotNull(list.findViewById(R.id.pager));
        // No server is started in this test; the check is only that the error toolbar is showing.
        assertTrue(list.findViewById(R.id.toolbarError).isShown());
    }

    /** Stores the featured list and every detail, as the app does at start. */
    private void sync() {
        // Starting at -1 keeps the wait below from passing before the list arrives; it is then set
        // to the number of news and counted down once per answered detail. An empty list sets it
        // straight to 0.
        AtomicInteger pending = new AtomicInteger(-1);
        DatamanagerAPI.crida_3_1_featured_news_list(ctx, true, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult result) {
                List<Model_FeaturedNews> news = result.getDbresultGet().getArray();
                pending.set(news.size());
                for (Model_FeaturedNews n : news) {
                    DatamanagerAPI.crida_3_2_featured_news_detail(ctx, n.getId(), true, new SDMAPIListener() {
                        @Override
                        public void onCompletion(DataManagerResult detail) {
                            pending.decrementAndGet();
                        }
                    });
                }
            }
        });
        // Continues only when every detail request has answered.
        AppHost.idleUntil("the news", () -> pending.get() == 0);
    }

    private static Fragment page(Activity a) {
        // Runs pending main-looper work, such as fragment transactions and page changes, before
        // the current page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment in the pager's container is the page shown.
        return a.getFragmentManager().findFragmentById(R.id.pager);
    }

    private static boolean shows(Fragment page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case, so
        // part of a title is enough.
        page.getView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** A fast drag from right to left across the pager, 10 ms between events. */
    private static void fling(View pager) {
        // Every event shares the down time t, and each is stamped 10 ms after the one before.
        long t = SystemClock.uptimeMillis();
        // A fixed height keeps the drag purely horizontal.
        int y = pager.getHeight() / 3;
        for (int i = 0; i <= 5; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // x goes from 0.9 of the width at i = 0 down to 0.9 - 0.16 * 5 = 0.1 at i = 5: 80 % of
            // the width in 50 ms.
            MotionEvent e = MotionEvent.obtain(t, t + 10 * i, action, pager.getWidth() * (0.9f - 0.16f * i), y, 0);
            pager.dispatchTouchEvent(e);
            // obtain takes events from a shared pool, so each is returned after dispatch.
            e.recycle();
        }
        // Lets the pager finish settling on its new page.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
