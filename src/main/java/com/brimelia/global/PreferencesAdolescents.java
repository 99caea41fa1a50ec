/*
 * Maps each stored setting to a fixed key string and forwards to the inherited typed put,
 * getString, getBool, getInt and getLong helpers, each getter supplying the value returned when
 * the key was never written. Two values are converted on the way: the last WS3_1 sync date is
 * stored as epoch milliseconds, and the push category array is stored as its Arrays.toString text
 * and parsed back into ints on read. A setter and its getter must share one key constant, and
 * changing a key string makes values saved under the old key unreadable.
 */
package com.brimelia.global;

import android.content.Context;

import com.alletia.sbaseobjects.tools.Preferences;

import java.sql.Date;
import java.util.Arrays;

/**
 * Classe que encapsula l'acces a les Sharedpreferences. Conté mètodes  put- get- tipats
 */
public class PreferencesAdolescents extends Preferences {

    public static String PREFS_NAME = "adolescentscatd_prefs";

    private static final String PREF_USER_NAME = "user_name";
    private static final String PREF_PASSWORD = "password";
    private static final String PREF_SDID = "sdid";
    private static final String PREF_ENABLED = "enabled";
    private static final String PREF_LOCALE = "locale";
    private static final String PREF_NUM_RUNNING_ACTIVITIES = "numberofrunningactivities";
    private static final String PREF_LAST_WS3_1_SYNC_DATE = "lastws31syncdate";
    private static final String PREFS_INICI_TIMESTAMP = "sstats_inici_timestamp";
    private static final String PREFS_FI_TIMESTAMP = "sstats_fi_timestamp";
    private static final String PREFS_EXPLICACIO_VOT = "explicacio_vot";
    private static final String PREFS_USERNAME_COMMENT = "usernameComment";

    private static final String PREFS_PUSH_CATEGORIES_ADOLESCENTS = "pushadolescents";
    private static final String PREFS_ADOLESCENTS_PUSH_REGISTRE_INICIAL = "pushadolescentsregistreinicial";

    private static final String DIVIDER = "_";

    public static String getUserName(Context _context) {
        return getString(_context, PREF_USER_NAME, "");
    }

    public static void setUserName(Context _context, String _name) {
        put(_context, PREF_USER_NAME, _name);
    }

    public static String getPassword(Context _context) {
        return getString(_context, PREF_PASSWORD, "");
    }

    public static void setPassword(Context _context, String _name) {
        put(_context, PREF_PASSWORD, _name);
    }

    public static void setSDID(Context _context, String sdid) {
        put(_context, PREF_SDID, sdid);
    }

    public static String getSDID(Context _context) {
        return getString(_context, PREF_SDID, "");
    }

    public static void setPushNotificationsEnabled(Context _context, boolean enabled) {
        put(_context, PREF_ENABLED, enabled);
    }

    public static boolean getPushNotificationsEnabled(Context _context) {
        // Defaults to true, so push counts as enabled until false is stored.
        return getBool(_context, PREF_ENABLED, true);
    }

    public static void setLocale(Context _context, String locale) {
        put(_context, PREF_LOCALE, locale);
    }

    public static String getLocale(Context _context, String defaultLocale) {
        return getString(_context, PREF_LOCALE, defaultLocale);
    }

    public static void setNumberOfRunningActivities(Context _context, int _state) {
        put(_context, PREF_NUM_RUNNING_ACTIVITIES, _state);
    }

    /**
     * The caller chooses the value returned when no count was stored.
     */
    public static int getNumberOfRunningActivities(Context _context, int _defaultState) {
        return getInt(_context, PREF_NUM_RUNNING_ACTIVITIES, _defaultState);
    }

    public static void setLastWS3_1_SyncDate(Context _context, Date _state) {
        // Stores epoch milliseconds from getTime; a null date throws NullPointerException here
        // before anything is written.
        put(_context, PREF_LAST_WS3_1_SYNC_DATE, _state.getTime());
    }

    public static long getLastWS3_1_SyncDate(Context _context) {
        // When no date was stored this returns the current time in milliseconds, so an unset value
        // looks like a sync made at the moment of the call.
        return getLong(_context, PREF_LAST_WS3_1_SYNC_DATE, new Date(System.currentTimeMillis()).getTime());
    }

    public static void saveIniciTimeStamp(Context _context, long _timeStamp) {
        put(_context, PREFS_INICI_TIMESTAMP, _timeStamp);
    }

    public static long getIniciTimeStamp(Context _context) {
        // 0L when no start timestamp was saved; the end timestamp below uses the same default.
        return getLong(_context, PREFS_INICI_TIMESTAMP, 0L);
    }

    public static void saveFiTimeStamp(Context _context, long _timeStamp) {
        put(_context, PREFS_FI_TIMESTAMP, _timeStamp);
    }

    public static long getFiTimeStamp(Context _context) {
        return getLong(_context, PREFS_FI_TIMESTAMP, 0L);
    }

    public static void setExplicacioVotIgnorada(Context _context, boolean ignored) {
        put(_context, PREFS_EXPLICACIO_VOT, ignored);
    }

    public static boolean isExplicacioVotIgnorada(Context _context) {
        // False unless setExplicacioVotIgnorada(true) was called.
        return getBool(_context, PREFS_EXPLICACIO_VOT, false);
    }

    public static void setUsernameComments(Context _context, String usernameComments) {
        put(_context, PREFS_USERNAME_COMMENT, usernameComments);
    }

    public static String getUsernameComments(Context _context) {
        return getString(_context, PREFS_USERNAME_COMMENT, "");
    }

    public static void setAdolescentsRegistreInicial(Context _context, boolean _push) {
        put(_context, PREFS_ADOLESCENTS_PUSH_REGISTRE_INICIAL, _push);
    }

    public static boolean getAdolescentsRegistreInicial(Context _context) {
        // Reads true when never written; the push registration callbacks in GCMAdolescents store
        // true on success and false on error.
        return getBool(_context, PREFS_ADOLESCENTS_PUSH_REGISTRE_INICIAL, true);
    }

    public static void setAdolescentsPushCatEnabled(Context _context, int[] _selectedSections) {
        // Arrays.toString gives the bracketed comma-and-space form the getter parses, e.g. {1, 3}
        // is stored as "[1, 3]" and {} as "[]".
        String sections = Arrays.toString(_selectedSections);
        put(_context, PREFS_PUSH_CATEGORIES_ADOLESCENTS, sections);
    }

    public static int[] getAdolescentsPushCatEnabled(Context _context) {
        // Parsing strips spaces and brackets, then splits on commas: "[1, 3]" becomes "1,3", which
        // becomes {1, 3}. When nothing is stored, the default "[1]" gives {1}. A stored empty
        // array "[]" gives {}.
        String sections = getString(_context, PREFS_PUSH_CATEGORIES_ADOLESCENTS, "[1]");
        sections = sections.replaceAll(" ","");
        sections = sections.replaceAll("\\[|\\]","");
        String[] section = sections.isEmpty() ? new String[0] : sections.split(",");
        int[] result = new int[section.length];
        for (int i = 0; i < result.length; i++) {
            // An element that is not a decimal integer makes parseInt throw NumberFormatException
            // out of this method.
            result[i] = Integer.parseInt(section[i]);
        }
        return result;
    }
}
