package com.brimelia.push;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

/**
 * Registers the device for push. Every call asks again, so that the registration reaches
 * GCMAdolescents.onSDIDReceived, which sends the checked sections to the server.
 */
public class AdolescentsPushManager {

    public static final String GCM_SENDER_ID = "adolescents";

    private Context mContext;

    public AdolescentsPushManager(Context _context) {
        mContext = _context;
    }

    public void registerAppForPushNotifications() {
        GCMRegistrar.register(mContext, GCM_SENDER_ID);
    }
}
