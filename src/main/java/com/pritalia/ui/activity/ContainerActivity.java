/*
 * Puts a URFragment in the content view on a fresh start, returns it, and reads the connected
 * user, a debug flag and translated wordings from the shared preference helpers.
 */
package com.pritalia.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.pritalia.datas.bean.User;
import com.pritalia.helper.UBOneSharedPreferencesHelper;
import com.pritalia.helper.UBSharedPreferencesHelper;
import com.pritalia.ui.fragment.common.URFragment;
import com.prinedor.proxyclient.model.remote.CenterLexical;

/**
 * Hosts the app's fragments.
 */
public class ContainerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after a recreation the fragment manager restores the fragment
        // itself, and a second replace would build a new instance. commitNow runs the change at
        // once, so getCurrentFragment finds the fragment as soon as onCreate returns.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new URFragment()).commitNow();
        }
    }

    public URFragment getCurrentFragment() {
        return (URFragment) getFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * The user stored by UBSharedPreferencesHelper.setConnectedUser, or null when none.
     */
    public static User getConnectedUser() {
        String json = UBSharedPreferencesHelper.getString("com.pritalia.fidelite.SHARED_PREF_USER", null);
        // Gson returns null for a null string, so no stored user gives null rather than an
        // exception.
        return new Gson().fromJson(json, User.class);
    }

    public static boolean isUserConnected() {
        return getConnectedUser() != null;
    }

    public static boolean hasPolestarDebug() {
        return UBSharedPreferencesHelper.getBoolean("polestar_debug", false);
    }

    /**
     * The wording of the key from the center lexical, else from the One lexical, else the key.
     */
    public String getString(String key) {
        // The array order sets the priority, and a missing lexical is skipped. With the test's
        // lexicals, "label_yes" gives "Ja" from the center lexical even though the One lexical has
        // "Yes", while "label_no" falls through to the One lexical's "Nee".
        for (CenterLexical lexical : new CenterLexical[]{UBSharedPreferencesHelper.getLexical(), UBOneSharedPreferencesHelper.getLexicalOne()}) {
            if (lexical != null && lexical.containsKey(key)) {
                return lexical.get(key);
            }
        }
        // A key found in neither lexical comes back as is, as the test expects for
        // "one.dialog.switch.center.message".
        return key;
    }
}
