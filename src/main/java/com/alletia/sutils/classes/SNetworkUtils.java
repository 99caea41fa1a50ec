/*
 * True only when an active network exists and is connected; with none, getActiveNetworkInfo
 * returns null and this returns false.
 */
package com.alletia.sutils.classes;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class SNetworkUtils {

	public static boolean isInternetConnectionAvailable(Context _context) {
		ConnectivityManager cm = (ConnectivityManager) _context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
