/*
 * Holds one alert and stores the full list as one JSON array under a single key in a private
 * preferences file. keep reads the list, inserts the new alert at index 0 and writes it back,
 * which gives getAll its newest-first order.
 */
package com.alletia.spushnotifications.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * One alert received by push. The received alerts are kept, newest first, in the library's own
 * preferences file.
 */
public class SModPushNotification {

    private static final String PREFS_NAME = "spushnotifications";
    private static final String PREF_ALERTS = "alerts";

    private long id;
    private String strMessage;
    private String strUrl;
    private long date;

    public SModPushNotification(long _id, String _strMessage, String _strUrl, long _date) {
        id = _id;
        strMessage = _strMessage;
        strUrl = _strUrl;
        date = _date;
    }

    public long getId() {
        return id;
    }

    public String getStrMessage() {
        return strMessage;
    }

    public String getStrUrl() {
        return strUrl;
    }

    public long getDate() {
        return date;
    }

    /**
     * An absent key yields the empty array, so a fresh install gets an empty list. Gson maps the
     * fields by name, so renaming one leaves stored alerts without that value.
     */
    public static synchronized ArrayList<SModPushNotification> getAll(Context _context) {
        String json = prefs(_context).getString(PREF_ALERTS, "[]");
        return new Gson().fromJson(json, new TypeToken<ArrayList<SModPushNotification>>() {}.getType());
    }

    /**
     * synchronized makes the read, insert and write one step across threads, so two concurrent
     * calls cannot drop an alert.
     */
    public static synchronized void keep(Context _context, SModPushNotification _notification) {
        ArrayList<SModPushNotification> all = getAll(_context);
        all.add(0, _notification);
        prefs(_context).edit().putString(PREF_ALERTS, new Gson().toJson(all)).apply();
    }

    private static SharedPreferences prefs(Context _context) {
        return _context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
