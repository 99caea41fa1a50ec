/*
 * Receives intents one at a time on the worker thread of IntentService and routes them by action:
 * a registration passes its id to the subclass, and a received message becomes an
 * SModPushNotification that is stored and, if enabled, posted. The abstract methods supply the
 * target screens, the icons, the app name and the enabled check. The fake-notification helpers
 * broadcast an ACTION_RECEIVE intent to the class named by getReceiverClassParamComingFromPush, so
 * a local test travels the same path as a real push.
 */
package com.alletia.spushnotifications.base;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alletia.spushnotifications.model.SModPushNotification;

/**
 * Handles what the GCM receiver hands on: a registration gives the app its SDID
 * (onSDIDReceived); a message is kept as an alert and, when the app has push enabled, shown as a
 * notification that opens getReceiverClass(), or getWebviewClass() for an alert with a URL.
 */
public abstract class GCMIntentServiceBase extends IntentService {

    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_WEBVIEW_URL = "webview_url";
    private static final String CHANNEL_ID = "spushnotifications";

    public GCMIntentServiceBase() {
        super("GCMIntentServiceBase");
    }

    public abstract Class getReceiverClass();

    protected abstract String getReceiverClassParamComingFromPush();

    protected abstract Class getWebviewClass();

    protected abstract int getSmallNotificationIcon();

    protected abstract int getLargeNotificationIcon();

    protected abstract void onSDIDReceived(Context c, String sdid);

    protected abstract boolean isEnabled(Context c);

    protected abstract String getAppName(Context c);

    @Override
    protected void onHandleIntent(Intent intent) {
        // Intents with any other action are ignored, and a null or empty registration id is
        // dropped rather than passed on.
        if (ACTION_REGISTRATION.equals(intent.getAction())) {
            String sdid = intent.getStringExtra(EXTRA_REGISTRATION_ID);
            if (!TextUtils.isEmpty(sdid)) {
                onSDIDReceived(this, sdid);
            }
        } else if (ACTION_RECEIVE.equals(intent.getAction())) {
            onMessage(this, intent.getStringExtra(EXTRA_MESSAGE), intent.getStringExtra(EXTRA_URL));
        }
    }

    /**
     * The current time serves as both the id and the date. The alert is kept before the enabled
     * check, so it appears in the kept list even when no notification is shown.
     */
    private void onMessage(Context c, String message, String url) {
        long now = System.currentTimeMillis();
        SModPushNotification alert = new SModPushNotification(now, message, url, now);
        SModPushNotification.keep(c, alert);
        if (isEnabled(c)) {
            showNotification(c, alert);
        }
    }

    private void showNotification(Context c, SModPushNotification alert) {
        Intent open;
        if (TextUtils.isEmpty(alert.getStrUrl())) {
            open = new Intent(c, getReceiverClass());
        } else {
            open = new Intent(c, getWebviewClass());
            open.putExtra(EXTRA_WEBVIEW_URL, alert.getStrUrl());
        }
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id cast to int keeps the low 32 bits of the millisecond time and is used both as
        // request code and as notification id. With FLAG_UPDATE_CURRENT, a pending intent with the
        // same code gets its extras replaced, and FLAG_IMMUTABLE stops the receiver from altering
        // it.
        PendingIntent pending = PendingIntent.getActivity(c, (int) alert.getId(), open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager manager = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. Creating the same channel id on every notification
        // does not add a second channel, and below O the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, getAppName(c), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(c, CHANNEL_ID)
                .setSmallIcon(getSmallNotificationIcon())
                .setLargeIcon(BitmapFactory.decodeResource(c.getResources(), getLargeNotificationIcon()))
                .setContentTitle(getAppName(c))
                .setContentText(alert.getStrMessage())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify((int) alert.getId(), builder.build());
    }

    /**
     * Sends a local message with the given text through the app's push receiver, as a push would.
     */
    protected void createFakeNotification(Context c, String message) {
        sendFakeMessage(c, message, null);
    }

    /**
     * Sends a local message carrying the given URL through the app's push receiver.
     */
    protected void createFakeWebsiteNotification(Context c, String url) {
        // The URL is also the message text, so the notification shows the address and tapping it
        // opens getWebviewClass.
        sendFakeMessage(c, url, url);
    }

    private void sendFakeMessage(Context c, String message, String url) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setClassName(c, getReceiverClassParamComingFromPush());
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_URL, url);
        c.sendBroadcast(intent);
    }
}
