/*
 * Robolectric tests drive OneUtils.displayDialogSwitchCenter from a ContainerActivity and check
 * the dialog's wording, which activity it starts and which center stays selected. Before each
 * test, setUp stores a One configuration with one country and three centers, selects P1 and saves
 * two lexicals. switchTo shows the dialog, checks its labels and clicks an answer through answer.
 * assertRestartedIn checks that a restart on a center happened.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.pritalia.datas.DataManager;
import com.pritalia.datas.bean.User;
import com.pritalia.datas.bean.VisitorCenter;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.activity.SplashActivity;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;
import com.prinedor.proxyclient.model.remote.Country;
import com.prinedor.proxyclient.model.remote.OneConfigurationData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SwitchCenterDialogTest {

    private ContainerActivity activity;

    @Before
    public void setUp() {
        // p1 is kept in a variable so the same object is both listed in the country and stored as
        // the selected center.
        CenterConfiguration p1 = new CenterConfiguration("P1", true, "p1://", null, null, null, null);
        ProxyClient.INSTANCE.setOneConfiguration(new AppOneConfiguration(new OneConfigurationData(false,
                Collections.singletonList(new Country("Netherlands", "NL", Arrays.asList(p1,
                        new CenterConfiguration("P2", false, "p2://", "com.example.p2", "https://store.example/p2", null, null),
                        new CenterConfiguration("P3", true, "p3://", null, null, null, null)))), null, false)));
        // P1 is selected before the activity starts; tests where nothing restarts check that it is
        // still P1.
        UBOneSharedPreferencesHelper.setSelectedCenter(p1);
        // The positive label exists in both lexicals, but the negative label exists only in the
        // One lexical, so the labels checked in switchTo test both steps of
        // ContainerActivity.getString.
        UBSharedPreferencesHelper.setLexical("{\"label_yes\":\"Ja\"}");
        UBOneSharedPreferencesHelper.setLexicalOne("{\"label_yes\":\"Yes\",\"label_no\":\"Nee\"}");
        // setup() takes the activity through create, start and resume, so its fragment is in place
        // before any dialog is shown.
        activity = Robolectric.buildActivity(ContainerActivity.class).setup().get();
    }

    private AlertDialog switchTo(String code, int answer) {
        OneUtils.displayDialogSwitchCenter(activity, activity, code, "/home", new DataManager());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Ja", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        assertEquals("Nee", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        assertEquals("one.dialog.switch.center.message", shadowOf(dialog).getMessage().toString());
        return answer(dialog, answer);
    }

    private static AlertDialog answer(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Running the main looper's queued tasks lets the dismissal and any activity start happen
        // before the test asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void assertRestartedIn(String pcCode, String deepLink) {
        // Each call takes the next intent off the started queue, or returns null when the queue is
        // empty.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse(deepLink), next.getData());
        assertEquals(pcCode, UBOneSharedPreferencesHelper.getSelectedCenter().getPcCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noCancelsAndUnknownCodeStartsNothing() {
        // The first call answers no. The second asks for X9, which is absent from the
        // configuration, so even yes starts nothing. Both dialogs close.
        assertFalse(switchTo("P3", AlertDialog.BUTTON_NEGATIVE).isShowing());
        assertFalse(switchTo("X9", AlertDialog.BUTTON_POSITIVE).isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("P1", UBOneSharedPreferencesHelper.getSelectedCenter().getPcCode());
    }

    @Test
    public void insideCenterRestartsTheAppOnIt() {
        switchTo("P3", AlertDialog.BUTTON_POSITIVE);
        assertRestartedIn("P3", "p3:///home");
    }

    @Test
    public void outsideCenterOpensItsAppElseItsStoreLink() {
        // No launcher activity is known yet for com.example.p2, so the store link is opened.
        switchTo("P2", AlertDialog.BUTTON_POSITIVE);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://store.example/p2"), store.getData());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.p2";
        launcher.activityInfo.name = "com.example.p2.Main";
        // Once a launcher is registered for the package, the same switch opens the app itself.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.p2"), launcher);
        switchTo("P2", AlertDialog.BUTTON_POSITIVE);
        assertEquals("com.example.p2", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
        // Opening another app leaves the selected center unchanged.
        assertEquals("P1", UBOneSharedPreferencesHelper.getSelectedCenter().getPcCode());
    }

    @Test
    public void connectedUserIsOfferedTheCenterAsPreferredFirst() {
        UBSharedPreferencesHelper.setConnectedUser(new User(new ArrayList<>(Collections.singletonList(new VisitorCenter("P1", null, false, false, true)))));
        AlertDialog switchDialog = switchTo("P3", AlertDialog.BUTTON_POSITIVE);
        // For a connected user, yes on the switch dialog opens a second dialog about the preferred
        // center instead of restarting at once.
        AlertDialog preferredDialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(switchDialog, preferredDialog);
        // Nothing starts until the second dialog is answered.
        assertNull(shadowOf(activity).getNextStartedActivity());

        answer(preferredDialog, AlertDialog.BUTTON_POSITIVE);
        // Accepting adds P3 and keeps P1.
        assertTrue(ContainerActivity.getConnectedUser().isFavoriteCenter("P3"));
        assertTrue(ContainerActivity.getConnectedUser().isFavoriteCenter("P1"));
        assertRestartedIn("P3", "p3:///home");
    }

    @Test
    public void connectedUserDecliningStillSwitches() {
        // The user has an empty center list, so P3 cannot already be a favorite.
        UBSharedPreferencesHelper.setConnectedUser(new User(new ArrayList<>()));
        switchTo("P3", AlertDialog.BUTTON_POSITIVE);
        // Answering no to the second dialog leaves P3 out of the favorites but still restarts the
        // app on it.
        answer(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(ContainerActivity.getConnectedUser().isFavoriteCenter("P3"));
        assertRestartedIn("P3", "p3:///home");
    }
}
