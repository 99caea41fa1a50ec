package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.wearable.view.GridViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brimelia.activities.NavActivity;
import com.brimelia.activities.SplashActivity;
import com.brimelia.activities.WebViewMenuActivity;
import com.brimelia.customstuff.Noticia;
import com.brimelia.datamanager.database.helpers.DatabaseACModelHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

/** The start's error branches: server down (empty store, then no readable store) and an empty featured list. */
@RunWith(RobolectricTestRunner.class)
public class StartupErrorsTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    @Test
    public void serverDownAndEmptyListBranches() throws Exception {
        // Server down, empty store: "can't update" dialog, then the grid, empty, shows the error layout.
        AppHost.startServer(null).stop();
        NavActivity nav = splashToNav(R.string.error_cant_update_data, false);
        GridViewPager pager = nav.findViewById(R.id.pager);
        View error = ((ViewGroup) pager.getParent()).getChildAt(0);
        assertEquals(View.GONE, pager.getVisibility());
        assertTrue(error.isShown());
        // Tapping it asks the server again (now up): the grid shows the fetched news.
        AppHost.startServer(null);
        error.performClick();
        AppHost.idleUntil("the grid", () -> pager.getVisibility() == View.VISIBLE);
        assertEquals("Els joves i les xarxes socials", ((TextView) pager.findViewById(R.id.tvTitle)).getText().toString());
        AppHost.idleUntil("every detail", () -> Noticia.getNoticias(ctx).stream().noneMatch(n -> n.getBlocs().isEmpty()));

        // An empty featured list: NavActivity opens the web view, no dialog.
        AppHost.startServer("{\"featured\":[]}");
        splashToNav(0, true);

        // Server down, no readable store: no-connection dialog, then the web view.
        AppHost.startServer(null).stop();
        DatabaseACModelHelper db = DatabaseACModelHelper.getHelper(ctx);
        db.dropTables(db.getConnectionSource());
        splashToNav(R.string.error_no_connection_available, true);
    }

    /** Runs the splash; answers its dialog (if a message is given); starts the NavActivity it asks for. */
    private NavActivity splashToNav(int message, boolean webView) {
        ShadowDialog.reset();
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppHost.idleUntil("the splash", () -> app.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() != null);
        if (message != 0) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals(ctx.getString(message), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idleUntil("NavActivity", () -> app.peekNextStartedActivity() != null);
        }
        Intent intent = app.peekNextStartedActivity();
        assertEquals(webView, intent.getBooleanExtra(NavActivity.EXTRA_OPEN_WEBVIEW_DIRECTLY, !webView));
        NavActivity nav = AppHost.startNextActivity(NavActivity.class);
        Intent next = app.getNextStartedActivity();
        assertEquals(webView ? WebViewMenuActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
        return nav;
    }
}
