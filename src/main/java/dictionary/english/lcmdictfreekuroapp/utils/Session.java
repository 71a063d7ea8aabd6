/*
 * Reads and writes the app's settings and counters in one private SharedPreferences file named
 * "session". Typed private helpers open the file on each call. Every public getter supplies its
 * own default, so a missing key yields that default. Every setter writes with apply(), which
 * updates the in-memory values at once and saves to disk in the background. The detail screens
 * raise the limit counters by reading the old value and writing it back plus one.
 */
package dictionary.english.lcmdictfreekuroapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings and counters, kept in SharedPreferences.
 */
public class Session {
    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE limits the file to this app. Android returns the same cached instance for a
        // given name within a process, so calling this each time is cheap.
        return context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    private static void setString(Context context, String key, String value) {
        // apply() returns without waiting for the disk write. A get right afterwards still sees
        // the new value, because the in-memory map is updated first.
        prefs(context).edit().putString(key, value).apply();
    }

    private static int getInt(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    private static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    private static boolean getBoolean(Context context, String key, boolean def) {
        return prefs(context).getBoolean(key, def);
    }

    private static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /**
     * No sign-in sets it: the API server does not ask for one.
     */
    public static String getToken(Context context) {
        return getString(context, "Token", "");
    }

    public static String getAccessToken(Context context) {
        // Reads the same Token key as getToken, so both return the same value.
        return getToken(context);
    }

    public static String getColorTheme(Context context) {
        // The value is later passed to Color.parseColor, so anything stored here must be a colour
        // string it accepts, such as "#1E88E5".
        return getString(context, "ColorTheme", "#1E88E5");
    }

    public static void setColorTheme(Context context, String value) {
        setString(context, "ColorTheme", value);
    }

    public static String getFirstLoadPackage(Context context) {
        return getString(context, "FirstLoadPackage", "");
    }

    public static void setFirstLoadPackage(Context context, String value) {
        setString(context, "FirstLoadPackage", value);
    }

    public static String getLangSwitch(Context context) {
        return getString(context, "LangSwitch", "english-longman");
    }

    public static void setLangSwitch(Context context, String value) {
        setString(context, "LangSwitch", value);
    }

    public static String getScreenHome(Context context) {
        return getString(context, "ScreenHome", "wordday");
    }

    public static void setScreenHome(Context context, String value) {
        setString(context, "ScreenHome", value);
    }

    public static String getSearchType(Context context) {
        // When the key is missing, the search type defaults to "start" and TypeSearch below
        // defaults to "dictionary".
        return getString(context, "SearchType", "start");
    }

    public static void setSearchType(Context context, String value) {
        setString(context, "SearchType", value);
    }

    public static String getTypeSearch(Context context) {
        return getString(context, "TypeSearch", "dictionary");
    }

    public static void setTypeSearch(Context context, String value) {
        setString(context, "TypeSearch", value);
    }

    /**
     * The content text zoom in percent, 100 being normal size.
     */
    public static int getSizeContent(Context context) {
        return getInt(context, "SizeContent", 100);
    }

    public static void setSizeContent(Context context, int value) {
        setInt(context, "SizeContent", value);
    }

    public static int getLimitCollocations(Context context) {
        // Starts at 0 and rises by one each time CollocationsDetailActivity is created; nothing
        // here caps or resets it.
        return getInt(context, "LimitCollocations", 0);
    }

    public static void setLimitCollocations(Context context, int value) {
        setInt(context, "LimitCollocations", value);
    }

    public static int getLimitCulture(Context context) {
        // Starts at 0 and rises by one on each CultureDetailActivity creation; the thesaurus
        // counter below works the same way and also starts at 0.
        return getInt(context, "LimitCulture", 0);
    }

    public static void setLimitCulture(Context context, int value) {
        setInt(context, "LimitCulture", value);
    }

    public static int getLimitThesaurus(Context context) {
        return getInt(context, "LimitThesaurus", 0);
    }

    public static void setLimitThesaurus(Context context, int value) {
        setInt(context, "LimitThesaurus", value);
    }

    public static boolean getNotificationsSwitch(Context context) {
        // Defaults to true, so notifications stay on until this is set to false.
        return getBoolean(context, "NotificationsSwitch", true);
    }

    public static void setNotificationsSwitch(Context context, boolean value) {
        setBoolean(context, "NotificationsSwitch", value);
    }

    public static void setDoneCopyDb(Context context, boolean value) {
        setBoolean(context, "DoneCopyDb", value);
    }

    public static boolean getPTTT(Context context) {
        // Defaults to false when the key has never been written.
        return getBoolean(context, "PTTT", false);
    }

    public static void setPTTT(Context context, boolean value) {
        setBoolean(context, "PTTT", value);
    }
}
