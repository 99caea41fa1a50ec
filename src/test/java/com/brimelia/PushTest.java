/*
 * Checks push registration and incoming alerts. register() runs the registration service against
 * the test server and checks the stored SDID, the default section 1 in the database and on the
 * server, and the success or failure flag. receive() sends a GCM broadcast, runs the service it
 * starts and returns the first posted notification. Opening that notification leads to
 * PushActivity's list, or to AdolescentsPushWebview when the alert has a URL. With notifications
 * disabled, the alert is still listed.
 */
package com.brimelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.model.Model_Alert;
import com.brimelia.global.PreferencesAdolescents;
import com.brimelia.push.AdolescentsPushManager;
import com.brimelia.push.AdolescentsPushWebview;
import com.brimelia.push.PushActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;

import nucli.NucliServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Its shadow collects every posted notification for receive().
     */
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** Runs the started service and lets its worker thread (IntentService) finish. */
    private static void runService() throws Exception {
        // Delivers queued broadcasts and start requests first, so the service has been started
        // before it is run.
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one service must have been started by the step before; any other count fails the
        // test.
        assertEquals(1, AppHost.runStartedServices());
        // The IntentService works on its own looper thread, and idling every looper drains that
        // work too.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    private void register() throws Exception {
        new AdolescentsPushManager(app).registerAppForPushNotifications();
        runService();
    }

    @Test
    public void firstRegistrationSendsDefaultSection() throws Exception {
        NucliServer server = AppHost.startServer(null);
        register();
        String sdid = PreferencesAdolescents.getSDID(app);
        // Registration must have stored a device id.
        assertFalse(sdid.isEmpty());
        AppHost.idleUntil("section 1 checked", () -> {
            List<?> stored = DatabaseAPI.getAllAlertSections(app).getArray();
            // Exactly one stored section, id 1, checked: the default choice.
            return stored.size() == 1 && ((Model_Alert) stored.get(0)).getid() == 1 && ((Model_Alert) stored.get(0)).isChecked();
        });
        assertEquals(Arrays.asList(1), server.sectionsOf(sdid));
        server.stop();
    }

    @Test
    public void registrationFailureAndSuccessAreRecorded() throws Exception {
        // Stopping the server at once makes this registration fail.
        AppHost.startServer(null).stop();
        register();
        AppHost.idleUntil("failure recorded", () -> !PreferencesAdolescents.getAdolescentsRegistreInicial(app));
        NucliServer server = AppHost.startServer(null);
        register();
        // A later successful registration turns the same flag true.
        AppHost.idleUntil("success recorded", () -> PreferencesAdolescents.getAdolescentsRegistreInicial(app));
        server.stop();
    }

    /** A GCM message as the push service delivers it. */
    private Notification receive(String message, String url) throws Exception {
        // The push service's receive action, with the text in "message" and an optional "url".
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", message);
        if (url != null) {
            push.putExtra("url", url);
        }
        app.sendBroadcast(push);
        runService();
        List<Notification> all = shadowOf(notifications).getAllNotifications();
        // null when no notification was posted, as when push is disabled.
        return all.isEmpty() ? null : all.get(0);
    }

    private <T extends Activity> T open(Notification n, Class<T> expected) {
        // The saved intent of the notification's PendingIntent; its target class is checked before
        // an activity is built from it.
        Intent intent = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The list of PushFragment, inside its SwipeRefreshLayout. */
    private static ListView alerts(PushActivity activity) {
        // The first fragment's root view is the SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.getSupportFragmentManager().getFragments().get(0).getView();
        // SwipeRefreshLayout also holds its own refresh indicator child, so the ListView is found
        // by type rather than by index.
        for (int i = 0; ; i++) {
            if (swipe.getChildAt(i) instanceof ListView) {
                return (ListView) swipe.getChildAt(i);
            }
        }
    }

    @Test
    public void alertNotifiesAndIsListed() throws Exception {
        Notification n = receive("Nova notícia", null);
        assertEquals("Nova notícia", shadowOf(n).getContentText());
        ListView list = alerts(open(n, PushActivity.class));
        // Exactly one row, holding the received text.
        assertEquals(1, list.getChildCount());
        assertEquals("Nova notícia", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    }

    @Test
    public void alertWithUrlOpensWebViewWhoseBackGoesToAlerts() throws Exception {
        String url = "http://example.com/alerta";
        AdolescentsPushWebview web = open(receive("Amb enllaç", url), AdolescentsPushWebview.class);
        // The WebView is the first child of the content view.
        WebView view = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        web.onBackPressed();
        // Back leads to the alerts list and closes the web view.
        assertEquals(PushActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(web.isFinishing());
    }

    @Test
    public void disabledPushKeepsAlertWithoutNotification() throws Exception {
        PreferencesAdolescents.setPushNotificationsEnabled(app, false);
        // No notification is posted, but the alert is still stored and appears in the list.
        assertNull(receive("Silenciosa", null));
        assertEquals(1, alerts(Robolectric.buildActivity(PushActivity.class).setup().get()).getCount());
    }
}
