/*
 * Static helpers that read and write single typed values in the app's default SharedPreferences,
 * looking it up again on every call. Each put saves with apply, so the new value can be read at
 * once while the disk write happens in the background.
 */
package com.alletia.sbaseobjects.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Typed get/put over the app's default SharedPreferences.
 */
public class Preferences {

	private static SharedPreferences prefs(Context _context) {
		return PreferenceManager.getDefaultSharedPreferences(_context);
	}

	public static void put(Context _context, String _key, String _value) {
		prefs(_context).edit().putString(_key, _value).apply();
	}

	public static void put(Context _context, String _key, boolean _value) {
		prefs(_context).edit().putBoolean(_key, _value).apply();
	}

	public static void put(Context _context, String _key, int _value) {
		prefs(_context).edit().putInt(_key, _value).apply();
	}

	public static void put(Context _context, String _key, long _value) {
		prefs(_context).edit().putLong(_key, _value).apply();
	}

	/**
	 * Each getter returns the given default when the key is absent; a key stored under another
	 * type makes SharedPreferences throw ClassCastException.
	 */
	public static String getString(Context _context, String _key, String _default) {
		return prefs(_context).getString(_key, _default);
	}

	public static boolean getBool(Context _context, String _key, boolean _default) {
		return prefs(_context).getBoolean(_key, _default);
	}

	public static int getInt(Context _context, String _key, int _default) {
		return prefs(_context).getInt(_key, _default);
	}

	public static long getLong(Context _context, String _key, long _default) {
		return prefs(_context).getLong(_key, _default);
	}
}
