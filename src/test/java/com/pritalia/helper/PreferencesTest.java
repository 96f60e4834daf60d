/*
 * Robolectric tests of the preference helpers. They cover burned offers and the
 * go-back-to-favorite flag shared by OfferPreferencesHelper and UBSharedPreferencesHelper, and
 * session tokens and the stored user across connect and disconnect. They also cover the caching,
 * reloading and JSON parsing of stored configurations, and the One file's values, selected center
 * and removal.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.URApplication;
import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.Connect.TokenResponse;
import com.pritalia.datas.bean.User;
import com.pritalia.datas.bean.VisitorCenter;
import com.pritalia.datas.preferences.OfferPreferencesHelper;
import com.pritalia.ui.activity.ContainerActivity;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;
import com.prinedor.proxyclient.model.remote.ConfigurationData;
import com.prinedor.proxyclient.model.remote.OneConfigurationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    /**
     * The application instance serves as the Context for the helpers that take one and for raw
     * file access.
     */
    private final Context context = URApplication.Companion.getInstance();

    @Test
    public void burntOffersAndBackToFavoritesShareTheAppFile() {
        OfferPreferencesHelper offers = new OfferPreferencesHelper(context);
        offers.addBurnedOfferId("k1");
        offers.addBurnedOfferId("k2");
        assertTrue(offers.isOfferBurned("k1") && offers.isOfferBurned("k2"));
        assertFalse(offers.isOfferBurned("k3"));
        // UBSharedPreferencesHelper sees ids written by OfferPreferencesHelper, so both read the
        // same file; k is rejected although k1 and k2 start with it, so ids must match whole.
        assertTrue(UBSharedPreferencesHelper.isOfferBurned("k2"));
        assertFalse(UBSharedPreferencesHelper.isOfferBurned("k"));

        offers.updateGoBackToFavorite(true);
        assertTrue(offers.shouldGoBackToFavorite());
        // Removing the flag reads back false, the same as never having set it.
        offers.removeShouldGoBackToFavorite();
        assertFalse(offers.shouldGoBackToFavorite());

        offers.updateGoBackToFavorite(true);
        // clear wipes both the flag and the burned ids.
        offers.clear();
        assertFalse(offers.shouldGoBackToFavorite());
        assertFalse(offers.isOfferBurned("k1"));
    }

    @Test
    public void sessionTokensAndUser() {
        // Both tokens read back as an empty string when nothing is stored.
        assertEquals("", UBSharedPreferencesHelper.getGatewayToken());
        assertEquals("", UBSharedPreferencesHelper.getAccessToken());
        // Written straight into the file under the authorization key; getAccessToken returns the
        // value as stored, prefix included.
        context.getSharedPreferences("com.pritalia.fidelite.SHARED_PREF", Context.MODE_PRIVATE).edit()
                .putString("com.pritalia.fidelite.SHARED_PREF_AUTHORIZATION", "Bearer a").apply();
        assertEquals("Bearer a", UBSharedPreferencesHelper.getAccessToken());

        UBSharedPreferencesHelper.connectUser(new TokenResponse("access", "refresh"), context);
        // A null response leaves the tokens from the first call in place.
        UBSharedPreferencesHelper.connectUser(null, context);
        assertEquals("access", UBSharedPreferencesHelper.getCognitoAccessToken());
        assertEquals("refresh", UBSharedPreferencesHelper.getCognitoRefreshToken());

        User user = new User(new ArrayList<>(Collections.singletonList(new VisitorCenter("P1", null, true, false, true))));
        UBSharedPreferencesHelper.setConnectedUser(user);
        assertEquals(user, UBSharedPreferencesHelper.getConnectedUser());
        // isUserConnected reads the same key that setConnectedUser writes.
        assertTrue(ContainerActivity.isUserConnected());

        UBSharedPreferencesHelper.setGatewayToken("jwt");
        UBSharedPreferencesHelper.setLocalFirebasePushToken("local");
        UBSharedPreferencesHelper.setRemoteFirebasePushToken("remote");
        // disconnectUser clears the user, both Cognito tokens and the remote push token, but keeps
        // the local push token and the gateway token.
        UBSharedPreferencesHelper.disconnectUser();
        assertNull(UBSharedPreferencesHelper.getConnectedUser());
        assertFalse(ContainerActivity.isUserConnected());
        assertNull(UBSharedPreferencesHelper.getCognitoAccessToken());
        assertNull(UBSharedPreferencesHelper.getCognitoRefreshToken());
        assertNull(UBSharedPreferencesHelper.getRemoteFirebasePushToken());
        assertEquals("local", UBSharedPreferencesHelper.getLocalFirebasePushToken());
        assertEquals("jwt", UBSharedPreferencesHelper.getGatewayToken());
    }

    @Test
    public void storedConfigurationsAreCachedAndReloaded() {
        AppOneConfiguration stored = new AppOneConfiguration(new OneConfigurationData(true, null, null, false));
        UBSharedPreferencesHelper.putString("oneConfigurationPreferences", "{\"data\":{\"monocenter\":true}}");
        // Raw JSON is stored under the key, then a null argument reloads it; unlisted fields take
        // their defaults, so only monocenter is true.
        UBSharedPreferencesHelper.setOneConfiguration(null);
        assertEquals(stored, UBSharedPreferencesHelper.getOneConfiguration());
        AppOneConfiguration other = new AppOneConfiguration(null);
        UBSharedPreferencesHelper.setOneConfiguration(other);
        // A non-null value is cached as the same object.
        assertSame(other, UBSharedPreferencesHelper.getOneConfiguration());
        UBSharedPreferencesHelper.setOneConfiguration(null);
        // After a reload the value is only equal, not the same object, because the earlier set
        // also wrote it to storage.
        assertEquals(other, UBSharedPreferencesHelper.getOneConfiguration());

        ConfigurationData configurationData = new ConfigurationData();
        UBSharedPreferencesHelper.setAppConfiguration(configurationData);
        assertSame(configurationData, UBSharedPreferencesHelper.getAppConfiguration());
        UBSharedPreferencesHelper.setAppConfiguration(null);
        // Reloading the app configuration yields a new, non-null instance.
        assertNotSame(configurationData, UBSharedPreferencesHelper.getAppConfiguration());
        assertNotNull(UBSharedPreferencesHelper.getAppConfiguration());

        // Nothing is held before any LP config is set.
        assertNull(UBSharedPreferencesHelper.getConfigLP());
        UBSharedPreferencesHelper.setConfigLP("{}");
        // An empty string does not clear the value set from {}.
        UBSharedPreferencesHelper.setConfigLP("");
        assertNotNull(UBSharedPreferencesHelper.getConfigLP());
        // Neither unparsable text nor the reload that follows leaves the value null.
        UBSharedPreferencesHelper.setConfigLP("not json");
        UBSharedPreferencesHelper.setConfigLP(null);
        assertNotNull(UBSharedPreferencesHelper.getConfigLP());

        UBSharedPreferencesHelper.setConfig("{}");
        // The infos JSON fills only the listed fields, and the rest keep their defaults.
        UBSharedPreferencesHelper.setInfos("{\"country\":\"NL\",\"hasBasicLoyalty\":true}");
        UBSharedPreferencesHelper.setLexical("{\"label_yes\":\"Ja\"}");
        assertNotNull(UBSharedPreferencesHelper.getConfig());
        assertEquals(new CenterInfo(null, false, "NL", null, true), UBSharedPreferencesHelper.getInfos());
        assertEquals("Ja", UBSharedPreferencesHelper.getLexical().get("label_yes"));
        // Unparsable text makes each of the three getters return null.
        UBSharedPreferencesHelper.setConfig("{");
        UBSharedPreferencesHelper.setInfos("[");
        UBSharedPreferencesHelper.setLexical("x:");
        assertNull(UBSharedPreferencesHelper.getConfig());
        assertNull(UBSharedPreferencesHelper.getInfos());
        assertNull(UBSharedPreferencesHelper.getLexical());
    }

    @Test
    public void onePreferences() {
        // The One configuration and lexical are parsed from the JSON text given.
        UBOneSharedPreferencesHelper.setConfigOne("{\"monocenter\":true}");
        UBOneSharedPreferencesHelper.setLexicalOne("{\"label_no\":\"Nee\"}");
        assertTrue(UBOneSharedPreferencesHelper.getConfigOne().getMonocenter());
        assertEquals("Nee", UBOneSharedPreferencesHelper.getLexicalOne().get("label_no"));

        CenterConfiguration center = new CenterConfiguration("P1", true, "p1://", null, null, "Netherlands", "NL");
        UBOneSharedPreferencesHelper.setSelectedCenter(center);
        // The selected center round-trips, country name and code included.
        assertEquals(center, UBOneSharedPreferencesHelper.getSelectedCenter());

        // Removing the SELECTED_CENTER key makes the selected center read back null.
        UBOneSharedPreferencesHelper.remove(UBOneSharedPreferencesHelper.SELECTED_CENTER);
        assertNull(UBOneSharedPreferencesHelper.getSelectedCenter());
        // removeAll empties the One file, so the configuration and lexical read back null.
        UBOneSharedPreferencesHelper.removeAll();
        assertNull(UBOneSharedPreferencesHelper.getConfigOne());
        assertNull(UBOneSharedPreferencesHelper.getLexicalOne());
    }
}
