/*
 * Keeps the app's settings, session tokens, language choice and JSON-serialized configuration in
 * SharedPreferences. Static get/put wrappers pass the application instance and the APP_NAME file
 * name to the inherited base helpers. Three configuration objects live in static fields: each
 * setter either saves a new value and caches it, or, given null or empty input, reloads the cache
 * from the stored JSON. Other JSON getters parse the stored string on every call. Choosing a
 * language requests its language split, updates the SDKs and the proxy client, saves the code,
 * then reinitializes the CMP SDK for the selected center.
 */
package com.pritalia.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.URApplication;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.Connect.TokenResponse;
import com.pritalia.datas.bean.User;
import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.utils.CMPUtils;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.CenterLexical;
import com.prinedor.proxyclient.model.remote.CenterLoyaltyConfig;
import com.prinedor.proxyclient.model.remote.ConfigurationData;
import com.prinedor.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

public class UBSharedPreferencesHelper extends BaseSharedPreferencesHelper {

    @ApplicationContext
    @Inject
    Context mContext;

    // --- Constants
    private static final String APP_NAME = "com.pritalia.amstelveen2";
    private static final String TAG = UBSharedPreferencesHelper.class.getSimpleName();
    private static final Logger LOGGER = Logger.getLogger(UBSharedPreferencesHelper.class);

    // --- Keys
    private static final String CONFIG_KEY = "config_6.0.20";
    private static final String INFOS_KEY = "infos";
    private static final String LEXICAL_KEY = "lexical";
    private static final String SELECTED_LANGUAGE = "module_selected_language";
    private static final String LANGUAGES = "languages";
    private static final String CONFIG_LP = "config_lp";

    /**
     * Two push tokens are kept apart: disconnectUser clears only the remote one, so the local
     * token survives a logout.
     */
    private static final String REMOTE_FIREBASE_PUSH_TOKEN = "remote_firebase_push_token";
    private static final String LOCAL_FIREBASE_PUSH_TOKEN = "local_firebase_push_token";

    //Cognito
    private static final String COGNITO_ACCESS_TOKEN = "cognito_access_token";
    private static final String COGNITO_REFRESH_TOKEN = "cognito_refresh_token";

    private static final String AUTH_REDIRECT_IN_APP_URL = "auth_redirect_in_app_url";

    /**
     * In-memory caches shared by every caller. They start null in each process and stay null until
     * the matching setter runs, either with a value or with null or empty input to reload from
     * storage.
     */
    private static AppOneConfiguration _appOneConfiguration = null;
    private static ConfigurationData _configurationData = null;
    private static CenterLoyaltyConfig _centerLoyaltyConfig = null;

    public static void setAuthRedirectInAppUrl(String redirectInAppUrl) {
        putString(AUTH_REDIRECT_IN_APP_URL, redirectInAppUrl);
    }
    /**
     * Returns null when no redirect URL was stored.
     */
    public static String getAuthRedirectInAppUrl() {
        return getString(AUTH_REDIRECT_IN_APP_URL, null);
    }
    public static void setGatewayToken(String gatewayToken) {
        putString("gatewayJWT", gatewayToken);
    }
    /**
     * Unlike the Cognito getters, a missing gateway token comes back as an empty string rather
     * than null.
     */
    public static String getGatewayToken() {
        return getString("gatewayJWT", "");
    }

    /**
     * With null, the cache is rebuilt from the stored JSON; if nothing is stored, getString gives
     * null and Gson returns null, so the cache ends up null. Malformed stored JSON throws
     * JsonSyntaxException to the caller.
     */
    public static void setOneConfiguration(AppOneConfiguration appConfiguration) {
        if (appConfiguration == null) {
            Gson gson = new Gson();
            _appOneConfiguration = gson.fromJson(getString("oneConfigurationPreferences", null), AppOneConfiguration.class);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(appConfiguration);
            putString("oneConfigurationPreferences", json);
            _appOneConfiguration = appConfiguration;
        }
    }

    /**
     * Reads only the cached field and parses nothing, so the result is null until
     * setOneConfiguration has run in this process.
     */
    public static AppOneConfiguration getOneConfiguration() {
        try {
            return _appOneConfiguration;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same save-or-reload rule as setOneConfiguration, under the "appConfigurationPreferences"
     * key.
     */
    public static void setAppConfiguration(ConfigurationData appConfiguration) {
        if (appConfiguration == null) {
            Gson gson = new Gson();
            _configurationData = gson.fromJson(getString("appConfigurationPreferences", null), ConfigurationData.class);
        } else {
            Gson gson = new Gson();
            String json = gson.toJson(appConfiguration);
            putString("appConfigurationPreferences", json);
            _configurationData = appConfiguration;
        }
    }

    /**
     * Returns the cached field only; call setAppConfiguration(null) after a restart to load the
     * saved copy.
     */
    public static ConfigurationData getAppConfiguration() {
        try {
            return _configurationData;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Clears the stored user, both Cognito tokens and the remote push token. The gateway token,
     * the local push token and the auth redirect URL are kept.
     */
    public static void disconnectUser() {
        remove("com.pritalia.fidelite.SHARED_PREF_USER");
        remove(COGNITO_ACCESS_TOKEN);
        remove(COGNITO_REFRESH_TOKEN);
        remove(REMOTE_FIREBASE_PUSH_TOKEN);
    }

    /**
     * A null response changes nothing. Otherwise both Cognito tokens are overwritten, even if the
     * response holds nulls.
     */
    public static void connectUser(TokenResponse response, Context gatewayContext) {
        if (response != null) {
            setCognitoAccessToken(response.getAccess_token());
            setCognitoRefreshToken(response.getRefresh_token());
        }
    }

    /**
     * Asks ContainerActivity for the user rather than reading the JSON that setConnectedUser
     * writes. Any exception is logged and turned into null.
     */
    public static User getConnectedUser() {
        try {
            User user = ContainerActivity.getConnectedUser();

            if (user != null) {
                return user;
            }
        } catch (Exception e) {
            LOGGER.e("Error converting stored json user to user object", e);
        }

        return null;
    }

    /**
     * Writes under the same key that disconnectUser removes. Serialization errors are logged and
     * nothing is stored.
     */
    public static void setConnectedUser(User user) {
        try {
            Gson gson = new Gson();
            String json = gson.toJson(user);
            putString("com.pritalia.fidelite.SHARED_PREF_USER", json);
        } catch (Exception e) {
            LOGGER.e("Error converting user to json", e);
        }
    }
    /**
        COGNITO CALL
     **/
    public static String getCognitoAccessToken() {
        return getString(COGNITO_ACCESS_TOKEN, null);
    }

    public static void setCognitoAccessToken(String cognitoAccessToken) {
        putString(COGNITO_ACCESS_TOKEN, cognitoAccessToken);
    }

    public static String getCognitoRefreshToken() {
        return getString(COGNITO_REFRESH_TOKEN, null);
    }

    public static void setCognitoRefreshToken(String cognitoRefreshToken) {
        putString(COGNITO_REFRESH_TOKEN, cognitoRefreshToken);
    }

    /*
        Firebase Push notification Token Available
     */
    public static void setLocalFirebasePushToken(String localTokenPushNotification)
    {
        putString(LOCAL_FIREBASE_PUSH_TOKEN, localTokenPushNotification);
    }

    public static String getLocalFirebasePushToken()
    {
        return getString(LOCAL_FIREBASE_PUSH_TOKEN, null);
    }

    public static void setRemoteFirebasePushToken(String remoteFirebasePushToken)
    {
        putString(REMOTE_FIREBASE_PUSH_TOKEN, remoteFirebasePushToken);
    }

    public static String getRemoteFirebasePushToken()
    {
        return getString(REMOTE_FIREBASE_PUSH_TOKEN, null);
    }

    /**
        LANGUAGE CENTER CALL
     **/
    public static String getLanguages() {
        return getString(LANGUAGES, null);
    }

    public static void setLanguages(String languages) {
        putString(LANGUAGES, languages);
    }

    // Returns the stored selected language, or null.
    private static String getSelectedLanguage() {
        return getString(SELECTED_LANGUAGE, null);
    }

    // Set the current language and also save it,
    // update the sdks and reinitialize the CMP SDK for the selected center.
    public static void setSelectedLanguage(String languageCode, Context context) {
        downloadLanguage(languageCode, context);
        SDKUtils.updateSdksLanguage(languageCode);
        putString(SELECTED_LANGUAGE, languageCode);
        ProxyClient.INSTANCE.setLang(languageCode);
        // Needs a selected center: a null result from getSelectedCenter throws here, after the
        // language has already been saved and pushed to the SDKs and the proxy client.
        CMPUtils.initCMPSDK(UBOneSharedPreferencesHelper.getSelectedCenter().getPcCode(), context);
    }

    /**
     * Only a request: startInstall runs asynchronously and its outcome isn't awaited. The caller
     * carries on at once, whether or not the language resources have arrived.
     */
    private static void downloadLanguage(String languageCode, Context context) {
        SplitInstallManager splitInstallManager = SplitInstallManagerFactory.create(context);
        Set<String> installedLanguages = splitInstallManager.getInstalledLanguages();
       // Compares the raw code against the installed language set, so "fr" and "fr-FR" count as
       // different entries.
       if (!installedLanguages.contains(languageCode)) {
           SplitInstallRequest splitInstallRequest = SplitInstallRequest.newBuilder()
                    .addLanguage(Locale.forLanguageTag(languageCode))
                    .build();
           splitInstallManager.startInstall(splitInstallRequest);
       }
    }

    // Returns the first two letters of the selected or default language.
    public static String getSelectedOrDefaultLanguageShort() {
        // For "fr-FR" this gives "fr". A stored code shorter than two characters throws
        // StringIndexOutOfBoundsException.
        return getSelectedOrDefaultLanguage().substring(0,2);
    }

    // Returns the default language or "en" by default.
    private static String getDefaultLanguage() {
        try {
            // Parses the stored languages JSON, then picks the first entry flagged as default,
            // else the first entry. For example, [{code:"nl"},{code:"fr", default true}] gives
            // "fr". If nothing is stored, the list is empty or the JSON doesn't parse, the result
            // is "en".
            Type listType = new TypeToken<ArrayList<Language>>() {
            }.getType();
            Gson gson = new Gson();
            List<Language> languages = gson.fromJson(getLanguages(), listType);
            if (languages == null || languages.isEmpty()) {
                return "en";
            }

            for (Language language : languages) {
                if (language.getDefaultLanguage()) {
                    return language.getCode();
                }
            }

            return languages.get(0).getCode();
        } catch (JsonSyntaxException e) {
            LOGGER.e("No language found, or not in the good format", e);
        }

        return "en";
    }

    /**
     * A saved selection always wins. The fallback default is computed on each call and never
     * saved, so it follows later changes to the languages list.
     */
    public static String getSelectedOrDefaultLanguage() {
        String currentLang = getSelectedLanguage();
        if (currentLang == null) {
            currentLang = getDefaultLanguage();
        }

        return currentLang;
    }

    /**
        CONFIG CALL APP 1
     **/
    public static ConfigurationData getConfig() {
        // Parsed afresh on every call from the raw string that setConfig stored without checking
        // it. Bad JSON is only noticed here, and yields null.
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(CONFIG_KEY, null), ConfigurationData.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setConfig(String config) {
        putString(CONFIG_KEY, config);
    }

    /**
        CONFIG CALL LP
     **/

    public static CenterLoyaltyConfig getConfigLP() {
        try {
            return _centerLoyaltyConfig;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * A null or empty string reloads the cache from storage. Otherwise the string is parsed into
     * the cache, then saved; a string that doesn't parse leaves both as they were.
     */
    public static void setConfigLP(String configLP) {
        if (TextUtils.isEmpty(configLP)) {
            Gson gson = new Gson();
            _centerLoyaltyConfig = gson.fromJson(getString(CONFIG_LP, null), CenterLoyaltyConfig.class);
        } else {
            Gson gson = new Gson();
            try {
                _centerLoyaltyConfig = gson.fromJson(configLP, CenterLoyaltyConfig.class);
                putString(CONFIG_LP, configLP);
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Like getConfig: parsed on each call, with null when nothing is stored or the text doesn't
     * parse.
     */
    public static CenterInfo getInfos() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(INFOS_KEY, null), CenterInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setInfos(String infos) {
        putString(INFOS_KEY, infos);
    }

    /**
        ACCESS TOKEN
     **/
    public static String getAccessToken() {
        // Reads a different preferences file from the APP_NAME file used everywhere else. The
        // result is "" when the application instance is null, the key is missing or reading fails.
        String authorization = "";
        try {
            if (URApplication.Companion.getInstance() != null) {
                SharedPreferences prefs = URApplication.Companion.getInstance().getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE);
                authorization = prefs.getString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "");
            }
        } catch (Exception e) {
            LOGGER.e("CATCH - Error getting access token");
        }
        return authorization;
    }


    /**
     * Same parse-on-read pattern as getInfos, for the lexical JSON.
     */
    public static CenterLexical getLexical() {
        try {
            Gson gson = new Gson();
            return gson.fromJson(getString(LEXICAL_KEY, null), CenterLexical.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void setLexical(String lexical) {
        putString(LEXICAL_KEY, lexical);
    }


    /**
     Base Shared preference
    **/
    public static Boolean getBoolean(String key, Boolean defValue) {
        // Every wrapper below targets the APP_NAME file through the application instance, so all
        // keys in this class share one file.
        return getBoolean(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putBoolean(String key, Boolean value) {
        putBoolean(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static int getInt(String key, int defValue) {
        return getInt(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putInt(String key, int value) {
        putInt(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static String getString(String key, String defValue) {
        return getString(URApplication.Companion.getInstance(), APP_NAME, key, defValue);
    }

    public static void putString(String key, String value) {
        putString(URApplication.Companion.getInstance(), APP_NAME, key, value);
    }

    public static void remove(String key) {
        remove(URApplication.Companion.getInstance(), APP_NAME, key);
    }

    // Burnt offers are stored as a ';'-separated list.
    public static boolean isOfferBurned(String offerId) {
        // For example, "a;b" splits to ["a","b"]. With nothing stored, "" splits to [""], so an
        // empty offerId counts as burnt while no other id does.
        String burnedOffers = getString("burntOffers", "");
        List<String> burnedOffersIds = new ArrayList<>(Arrays.asList(burnedOffers.split(";")));
        return burnedOffersIds.contains(offerId);
    }

    public static final String NEW_RESTAURANTS_IDS = "new_restaurants_ids";
    public static final String NEW_STORES_IDS = "new_stores_ids";

    public static final String NEW_STORES_SEEN_FLAG = "new_stores_flag";
    public static final String NEW_RESTAURANTS_SEEN_FLAG = "new_restaurants_flag";
}
