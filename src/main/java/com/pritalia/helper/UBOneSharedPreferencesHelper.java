/*
 * Static accessors over one named preferences file, reached through the application instance. The
 * file holds the One configuration, the lexical data and the selected center as JSON strings.
 * Typed getters and setters pass the app instance and file name to BaseSharedPreferencesHelper.
 * Object values go through Gson: serialized on write and parsed with a given type on read.
 * setSelectedCenter also records the center's code as a Crashlytics custom key.
 */
package com.pritalia.helper;

import android.content.Context;

import com.URApplication;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pritalia.injection.ApplicationContext;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;
import com.prinedor.proxyclient.model.remote.CenterLexical;
import com.prinedor.proxyclient.model.remote.OneConfigurationData;

import java.lang.reflect.Type;

import javax.inject.Inject;

public class UBOneSharedPreferencesHelper extends BaseSharedPreferencesHelper {

    private static final Logger LOGGER = Logger.getLogger(UBOneSharedPreferencesHelper.class);
    private static final String TAG = UBOneSharedPreferencesHelper.class.getSimpleName();
    /**
     * Shared preference file name
     */
    private final static String APP_NAME = "one_com.pritalia.amstelveen2";

    private final static String CONFIG_KEY = "config_6.0.20";
    public static final String SELECTED_CENTER = "selectedCenter";
    private final static String LEXICAL_KEY = "lexicalOne";

    @Inject
    @ApplicationContext
    Context mContext;

    public static OneConfigurationData getConfigOne() {
        try {
            Gson gson = new Gson();
            // With no stored value, getString gives null and Gson.fromJson returns null, so the
            // caller gets null both when nothing is stored and when the JSON is malformed.
            String config = getString(CONFIG_KEY, null);
            return gson.fromJson(config, OneConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setConfigOne(String configString) {
        putString(CONFIG_KEY, configString);
    }

    public static CenterLexical getLexicalOne() {
        try {
            Gson gson = new Gson();
            // Same rules as getConfigOne: null when the key is missing or the JSON cannot be
            // parsed.
            String config = getString(LEXICAL_KEY, null);
            return gson.fromJson(config, CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void setLexicalOne(String lexicalString) {
        putString(LEXICAL_KEY, lexicalString);
    }

    public static void setSelectedCenter(CenterConfiguration centerConfiguration) {
        // The argument must not be null, because getPcCode is read before storing. Setting the key
        // first means crash reports carry the code of the most recently selected center.
        FirebaseCrashlytics.getInstance().setCustomKey("current_pc_code", centerConfiguration.getPcCode());
        putObject(SELECTED_CENTER, centerConfiguration);
    }

    public static CenterConfiguration getSelectedCenter() {
        // Null when no center has been stored, since the default passed to getObject is null.
        return (CenterConfiguration)getObject(SELECTED_CENTER, null, CenterConfiguration.class);
    }

    /***** Boolean ******/

    public static Boolean getBoolean(String key, Boolean defValue) {
        return getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }
    public static void putBoolean(String key, Boolean value) {
        putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /***** Int ******/

    public static int getInt(String key, int defValue) {
        return getInt(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }
    public static void putInt(String key, int value) {
        putInt(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /***** Strings ******/

    public static String getString(String key, String defValue) {
        return getString(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putString(String key, String value) {
        putString(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    /***** Objects ******/

    public static Object getObject(String key, String defValue, Type classOfT) {
        Gson gson = new Gson();
        String stringObject = getString(key, defValue);
        return gson.fromJson(stringObject, classOfT);
    }

    public static void putObject(String key, Object value) {
        Gson gson = new Gson();
        // Gson serializes the object's fields into one JSON string, which is stored under the key
        // through the base helper.
        String stringObject = gson.toJson(value);
        putString(URApplication.Companion.getInstance(), APP_NAME, key, stringObject);
    }

    /**
     * Remove key
     * @param key the key to remove
     */
    public static void remove(String key) {
        remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    public static void removeAll() {
        // Delegates to the base helper for this file's name, which covers the configuration, the
        // lexical data and the selected center.
        removeAll(URApplication.Companion.getInstance(), APP_NAME);
    }
}
