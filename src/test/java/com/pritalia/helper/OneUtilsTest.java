/*
 * Robolectric tests of the OneUtils lookups over the One configuration held by ProxyClient. They
 * also test the filter that picks the connected user's centers with advantages and services.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pritalia.datas.bean.CenterInfo;
import com.pritalia.datas.bean.User;
import com.pritalia.datas.bean.VisitorCenter;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;
import com.prinedor.proxyclient.model.remote.Country;
import com.prinedor.proxyclient.model.remote.OneConfigurationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class OneUtilsTest {

    /**
     * Installs a mono-center configuration. Only the Netherlands, holding P1 (opens in-app) and P2
     * (does not), counts as a One country, while allCountriesFromOne adds the United States with
     * U1. The caller sets parking-tab visibility.
     */
    private static void configure(boolean parkingTabVisible) {
        Country netherlands = new Country("Netherlands", "NL", Arrays.asList(
                new CenterConfiguration("P1", true, "p1://", null, null, null, null),
                new CenterConfiguration("P2", false, "p2://", null, null, null, null)));
        Country unitedStates = new Country("United States", "US",
                Collections.singletonList(new CenterConfiguration("U1", false, "u1://", null, null, null, null)));
        ProxyClient.INSTANCE.setOneConfiguration(new AppOneConfiguration(new OneConfigurationData(true,
                Collections.singletonList(netherlands), Arrays.asList(netherlands, unitedStates), parkingTabVisible)));
    }

    @Test
    public void lookupsInTheOneConfiguration() {
        // With no configuration, both checks answer false.
        ProxyClient.INSTANCE.setOneConfiguration(null);
        assertFalse(OneUtils.isMonoCenter());
        assertFalse(OneUtils.isOneCountry("NL"));
        configure(false);
        assertTrue(OneUtils.isMonoCenter());

        // Country codes match ignoring case; US is only in allCountriesFromOne, so it is not a One
        // country.
        assertTrue(OneUtils.isOneCountry("nl"));
        assertFalse(OneUtils.isOneCountry("US"));
        assertFalse(OneUtils.isOneCountry(null));

        // The code lookup ignores case and fills the returned center's country name and code from
        // the country that holds it.
        CenterConfiguration p1 = OneUtils.getCenterConfig("p1");
        assertEquals("P1", p1.getPcCode());
        assertEquals("Netherlands", p1.getCountryName());
        assertEquals("NL", p1.getCountryCode());
        // By default only One countries are searched; passing true searches allCountriesFromOne,
        // so U1 is found with country US.
        assertNull(OneUtils.getCenterConfig("U1"));
        assertEquals("US", OneUtils.getCenterConfig("U1", true).getCountryCode());
        assertNull(OneUtils.getCenterConfig(null));
        assertNull(OneUtils.getCenterConfig("X9", true));

        // Displayability follows openInsideApp: P1 true, P2 false, and an unknown code false.
        assertTrue(OneUtils.isDisplayableCenter("P1"));
        assertFalse(OneUtils.isDisplayableCenter("P2"));
        assertFalse(OneUtils.isDisplayableCenter("X9"));

        assertEquals("p1://", OneUtils.convertPcCodeToProtocol("P1"));
        // U1 lies outside the One countries, so it has no protocol here.
        assertNull(OneUtils.convertPcCodeToProtocol("U1"));

        VisitorCenter u1 = new VisitorCenter("U1", null, false, false, true);
        // Unlike the default lookup, generatePreferredCenter finds U1 and keeps the given visitor
        // center.
        assertEquals("u1://", OneUtils.generatePreferredCenter(u1).getCenterConfiguration().getProtocol());
        assertEquals(u1, OneUtils.generatePreferredCenter(u1).getVisitorCenter());
    }

    @Test
    public void centersWithAdvantagesAndServices() {
        // Seven visitor centers: withoutCenter has no CenterInfo, tlp, partnerFavorite and
        // basicFavorite have isSmartparkingDisplayable false, and the other three have it true.
        VisitorCenter tlp = new VisitorCenter("T", new CenterInfo("2024-01-01", false, "NL", null, false), true, false, true);
        VisitorCenter smartParker = new VisitorCenter("S", new CenterInfo(null, true, "FR", null, false), false, true, false);
        VisitorCenter usFavorite = new VisitorCenter("U", new CenterInfo(null, true, "us", null, false), false, false, true);
        VisitorCenter partnerFavorite = new VisitorCenter("P", new CenterInfo(null, false, "NL", "Q-Park", false), false, false, true);
        VisitorCenter basicFavorite = new VisitorCenter("B", new CenterInfo(null, false, "NL", null, true), false, false, true);
        VisitorCenter plainFavorite = new VisitorCenter("F", new CenterInfo(null, true, "NL", null, false), false, true, true);
        VisitorCenter withoutCenter = new VisitorCenter("N", null, true, true, true);
        UBSharedPreferencesHelper.setConnectedUser(new User(new ArrayList<>(Arrays.asList(
                withoutCenter, tlp, smartParker, usFavorite, partnerFavorite, basicFavorite, plainFavorite))));

        configure(true);
        // Tab visible: all six with a CenterInfo come back in stored order, and withoutCenter is
        // dropped despite its true flags.
        assertEquals(Arrays.asList(tlp, smartParker, usFavorite, partnerFavorite, basicFavorite, plainFavorite),
                OneUtils.getListCenterWithAdvantagesAndServices());
        configure(false);
        // Tab hidden: the three with isSmartparkingDisplayable true drop out, leaving tlp,
        // partnerFavorite and basicFavorite.
        assertEquals(Arrays.asList(tlp, partnerFavorite, basicFavorite),
                OneUtils.getListCenterWithAdvantagesAndServices());
        // A configuration without data gives the same result as a hidden tab.
        ProxyClient.INSTANCE.setOneConfiguration(new AppOneConfiguration(null));
        assertEquals(Arrays.asList(tlp, partnerFavorite, basicFavorite),
                OneUtils.getListCenterWithAdvantagesAndServices());
    }
}
