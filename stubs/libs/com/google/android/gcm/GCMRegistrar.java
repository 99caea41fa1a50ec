/*
 * Stand-in for the registration entry point of the old GCM client library, which no registry
 * serves, and for the push service behind it (another company's, not rebuilt). It answers a
 * registration locally: the first one generates a registration id, kept for the install in the
 * app's private preferences, and every one delivers it to the app as GCM does, as a
 * REGISTRATION broadcast (extra "registration_id") to the app's package.
 */
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GCMRegistrar {

    public static final String ACTION_REGISTRATION = "com.google.android.c2dm.intent.REGISTRATION";
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    private static final String PREFS_NAME = "gcm_standin";

    private GCMRegistrar() {
    }

    public static void register(Context context, String... senderIds) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(EXTRA_REGISTRATION_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(EXTRA_REGISTRATION_ID, id).commit();
        }
        Intent intent = new Intent(ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_REGISTRATION_ID, id);
        context.sendBroadcast(intent);
    }
}
