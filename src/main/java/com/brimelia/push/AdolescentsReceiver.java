/*
 * GCM receiver naming GCMAdolescents by string, which must match that class's package and name.
 */
package com.brimelia.push;

import android.content.Context;

import com.google.android.gcm.GCMBroadcastReceiver;

public class AdolescentsReceiver extends GCMBroadcastReceiver {

    @Override
    protected String getGCMIntentServiceClassName(Context context) {
        return "com.brimelia.push.GCMAdolescents";
    }
}
