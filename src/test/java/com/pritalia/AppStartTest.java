/*
 * Robolectric start-up test. It stores a One configuration and a language list and reruns
 * URApplication.onCreate. It then launches SplashActivity with a deep link and follows the intent
 * it starts into ContainerActivity.
 */
package com.pritalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.URApplication;
import com.pritalia.helper.UBSharedPreferencesHelper;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.activity.SplashActivity;
import com.pritalia.ui.fragment.common.URFragment;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.OneConfigurationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/** Starts the app: the stored configuration and language reach ProxyClient, the deep link reaches ContainerActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startsWithStoredConfigurationAndOpensDeepLink() {
        AppOneConfiguration configuration = new AppOneConfiguration(new OneConfigurationData(true, Collections.emptyList(), null, true));
        UBSharedPreferencesHelper.setOneConfiguration(configuration);
        // nl is flagged default though en comes first, so the expected language nl shows that the
        // flag beats list order.
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"en\"},{\"code\":\"nl\",\"defaultLanguage\":true}]");
        // Cleared so the next assertion can only pass if onCreate copies the configuration again.
        ProxyClient.INSTANCE.setOneConfiguration(null);
        // Runs the start-up again over the values just stored.
        URApplication.Companion.getInstance().onCreate();

        // The configuration was reloaded from storage, so this checks data-class equality, not
        // identity.
        assertEquals(configuration, ProxyClient.INSTANCE.getOneConfiguration());
        assertEquals("nl", ProxyClient.INSTANCE.getLang());

        Uri deepLink = Uri.parse("amstelveen2://home");
        // setup drives SplashActivity through onCreate, which starts the next activity and
        // finishes.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, new Intent().setData(deepLink)).setup();
        // Robolectric records the started intent instead of launching it, so it can be inspected.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(deepLink, next.getData());
        assertTrue(splash.get().isFinishing());

        // Built from that very intent; with no saved state, onCreate commits a URFragment
        // immediately.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        assertTrue(container.getCurrentFragment() instanceof URFragment);
    }
}
