/*
 * Answers questions about centers and countries from the remote configuration cached in
 * ProxyClient, and handles moving the user to another center. Lookups walk countries and their
 * centers, matching codes case-insensitively, and most return false or null when the configuration
 * or its data is absent. Center lookup searches the configured countries and, when asked, the full
 * country list instead; the switch dialog and the preferred-center builder try the configured list
 * first and fall back to the full one. Switching either restarts this app on the new center or
 * hands off to another installed app or its store page.
 */
package com.pritalia.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.pritalia.datas.DataManager;
import com.pritalia.datas.bean.VisitorCenter;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.activity.SplashActivity;
import com.pritalia.ui.fragment.common.URFragment;
import com.pritalia.ui.model.PreferedCenter;
import com.pritalia.ui.utils.AddAsPreferredSCDialogUtils;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.AppOneConfiguration;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;
import com.prinedor.proxyclient.model.remote.Country;
import com.prinedor.proxyclient.model.remote.Language;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OneUtils {
    public static String getWestfieldLanguage(String deviceLanguageCode) {
        try {

            // The anonymous TypeToken subclass keeps the ArrayList<Language> generic type, so Gson
            // can build Language objects from the stored JSON.
            Type languageListType = new TypeToken<ArrayList<Language>>() {
            }.getType();
            List<Language> languageList = new Gson().fromJson(UBSharedPreferencesHelper.getLanguages(), languageListType);
            if (languageList != null && !languageList.isEmpty()) {
                for (Language language : languageList) {
                    // A case-insensitive match returns the configured spelling: device "FR"
                    // against a configured "fr" gives "fr". With no match, or an empty or missing
                    // list, the device code comes back unchanged.
                    if (language.getCode().equalsIgnoreCase(deviceLanguageCode)) {
                        deviceLanguageCode = language.getCode();
                        break;
                    }
                }
            }
            return deviceLanguageCode;
        } catch (JsonSyntaxException e) {
            // Malformed stored JSON falls back to the device code instead of failing.
            return deviceLanguageCode;
        }
    }


    public static boolean isMonoCenter(){
        boolean monocenter = false;
        // Stays false when the configuration is not loaded or has no data.
        AppOneConfiguration conf = ProxyClient.INSTANCE.getOneConfiguration();
        if (conf != null && conf.getData() != null) {
            monocenter = conf.getData().getMonocenter();
        } 
        return monocenter;
    }

    /**
     * Whether the center can be opened inside the app
     */
    public static boolean isDisplayableCenter(String pcCode) {
        // The lookup runs twice, once to guard against null and once to read openInsideApp; only
        // configured countries are searched.
        return getCenterConfig(pcCode) != null && getCenterConfig(pcCode).getOpenInsideApp();
    }

    /**
     * Whether the country code is one of the configured countries
     */
    public static boolean isOneCountry(String countryCode) {
        if (countryCode == null){
            return false;
        }
        boolean isOneCountry = false;
        AppOneConfiguration conf = ProxyClient.INSTANCE.getOneConfiguration();
        if (conf != null && conf.getData() != null) {
            if (conf.getData().getCountries().size() > 0) {
                for (Country country : conf.getData().getCountries()) {
                    // Country codes match ignoring case, so "fr" matches "FR"; a missing
                    // configuration leaves the result false.
                    if (countryCode.equalsIgnoreCase(country.getCountryCode())) {
                        isOneCountry = true;
                        break;
                    }
                }
            }
        }
        return isOneCountry;
    }

    /**
     * Get the config of a display center
     */
    public static CenterConfiguration getCenterConfig(String pcCode) {
        return getCenterConfig(pcCode, false);
    }


    /**
     * Get the config of a center
     * @param pcCode center code
     * @param includeNotOpenInsideApp if true, search all countries from One, otherwise only the configured countries
     */
    public static CenterConfiguration getCenterConfig(String pcCode, boolean includeNotOpenInsideApp) {
        if (pcCode == null){
            return null;
        }
        AppOneConfiguration conf = ProxyClient.INSTANCE.getOneConfiguration();
        // The two branches differ only in which country list they walk, and each returns the first
        // center whose code matches ignoring case.
        if (includeNotOpenInsideApp) {
            if (conf != null && conf.getData() != null && conf.getData().getAllCountriesFromOne() != null) {
                if (conf.getData().getAllCountriesFromOne().size() > 0) {
                    for (Country country : conf.getData().getAllCountriesFromOne() ) {
                        for (CenterConfiguration center : country.getCenters()) {
                            if (pcCode.equalsIgnoreCase(center.getPcCode())) {
                                // The matched center is stamped with its country's name and code
                                // before it is returned, so callers can read the country from the
                                // center itself.
                                center.setCountryName(country.getName());
                                center.setCountryCode(country.getCountryCode());
                                return center;
                            }
                        }
                    }
                }
            }
        } else {
            if (conf != null && conf.getData() != null && conf.getData().getCountries() != null) {
                if (conf.getData().getCountries().size() > 0) {
                    for (Country country : conf.getData().getCountries()) {
                        for (CenterConfiguration center : country.getCenters()) {
                            if (pcCode.equalsIgnoreCase(center.getPcCode())) {
                                center.setCountryName(country.getName());
                                center.setCountryCode(country.getCountryCode());
                                return center;
                            }
                        }
                    }
                }
            }
        }
        // Null when the configuration is missing or no center code matches.
        return null;
    }

    /**
     * Convert a pcCode to its protocol name.
     * */
    public static String convertPcCodeToProtocol(String pcCode) {
        if (pcCode == null){
            return null;
        }
        AppOneConfiguration conf = ProxyClient.INSTANCE.getOneConfiguration();
        // Only configured countries are searched here, with no full-list fallback, so a center
        // known only to the full list yields null.
        if (conf != null && conf.getData() != null && conf.getData().getCountries() != null) {
            if (conf.getData().getCountries().size() > 0) {
                for (Country country : conf.getData().getCountries()) {
                    for (CenterConfiguration center : country.getCenters()) {
                        if (pcCode.equalsIgnoreCase(center.getPcCode())) {
                            return center.getProtocol();
                        }
                    }
                }
            }
        }
        return null;
    }

    public static PreferedCenter generatePreferredCenter(VisitorCenter vc) {
        // Tries the configured countries first, then the full list; if neither has the code, a
        // null configuration is passed to PreferedCenter.
        CenterConfiguration centerConfig = OneUtils.getCenterConfig(vc.getPcCode());

        if (centerConfig == null) { // Fall back to all countries from One
            centerConfig = OneUtils.getCenterConfig(vc.getPcCode(), true);
        }
        return new PreferedCenter(centerConfig, vc);
    }

    public static void displayDialogSwitchCenter(ContainerActivity activity, Context context, String code, String url, DataManager dataManager){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(activity.getString("one.dialog.switch.center.message"));

        // On confirmation, the target center is resolved with the same two-step lookup before the
        // user is moved.
        builder.setPositiveButton(activity.getString("label_yes"), (dialog, id) -> {
            try {
                CenterConfiguration centerConfig = OneUtils.getCenterConfig(code);
                // Fall back to all countries from One
                CenterConfiguration editedCenter = centerConfig == null ? OneUtils.getCenterConfig(code, true) : centerConfig;

                URFragment currentFragment = activity.getCurrentFragment();
                // A connected user who does not yet have this center as a favorite is first
                // offered to add it as preferred, and the redirect runs in that dialog's callback.
                // Otherwise the redirect happens at once.
                if (ContainerActivity.isUserConnected() && !ContainerActivity.getConnectedUser().isFavoriteCenter(editedCenter.getPcCode())) {
                    AddAsPreferredSCDialogUtils.displayAddSCAsAPreferredSCAlertDialog(currentFragment, null, editedCenter, dataManager, null, () -> {
                        redirectUserToNextScreen(activity, context, url, editedCenter);
                        return null;
                    });
                } else {
                    redirectUserToNextScreen(activity, context, url, editedCenter);
                }

            } catch (Exception e) {
                // Any exception from resolving the center or redirecting closes the dialog instead
                // of propagating.
                dialog.cancel();
            }
        });

        builder.setNegativeButton(activity.getString("label_no"), (dialog, id) -> {
            dialog.cancel();
        });

        builder.show();
    }

    private static void redirectUserToNextScreen(ContainerActivity activity, Context context, String url, CenterConfiguration editedCenter) {
        // If origin is inside and destination is inside
        if (UBOneSharedPreferencesHelper.getSelectedCenter().getOpenInsideApp() && editedCenter.getOpenInsideApp()){
            // The user stays in this app only when both the current and the target centers open
            // inside the app. The new center is saved before SplashActivity is launched with a
            // deep link made of the center's protocol followed by the url, and finishAffinity then
            // closes this task's activities.
            UBOneSharedPreferencesHelper.setSelectedCenter(editedCenter);

            Intent i = new Intent(activity, SplashActivity.class);
            i.setData(Uri.parse(editedCenter.getProtocol()+url));
            context.startActivity(i);
            activity.finishAffinity();
        }
        // Origin is inside / destination is outside
        else {
            // Leaving the app opens the installed app for the center's bundle id, or opens its
            // store link in a browser when that package has no launch intent.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(editedCenter.getBundleId());
            if (launchIntent != null) {
                context.startActivity(launchIntent);//null pointer check in case package name was not found
            } else {
                Uri uriUrl = Uri.parse(editedCenter.getStoreLink());
                Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                context.startActivity(launchBrowser);
            }
        }
    }


    public static List<VisitorCenter> getListCenterWithAdvantagesAndServices() {
        List<VisitorCenter> visitorCenters;
        // Requires a connected user; a null centers list is treated as empty.
        if (ContainerActivity.getConnectedUser().getVisitorCenters() != null) {
            visitorCenters = ContainerActivity.getConnectedUser().getVisitorCenters();
        } else {
            visitorCenters = new ArrayList<>();
        }
        List<VisitorCenter> listCenterWithAdvantagesAndServices = new ArrayList<>();


        boolean smartParking = false;
        // Smart parking counts only when the configuration marks the parking tab as visible.
        if (ProxyClient.INSTANCE.getOneConfiguration() != null && ProxyClient.INSTANCE.getOneConfiguration().getData() != null && ProxyClient.INSTANCE.getOneConfiguration().getData().isParkingTabVisible()) {
            smartParking = true;
        }

        if (visitorCenters != null && visitorCenters.size() > 0) {
            for (VisitorCenter vc : visitorCenters) {
                // Entries without center details are skipped, because every rule below reads them.
                if (vc.getCenter() == null) {
                    continue;
                }

                // Kept whatever the favorite status: a visitor with isTlp set whose center has a
                // loyalty start date, or a smart parker at a center with displayable smart parking
                // while the tab is visible.
                if ((vc.isTlp() && vc.getCenter().getLoyaltyStartDate() != null) || (vc.isSmartParker() && vc.getCenter().isSmartparkingDisplayable() && smartParking)) {
                    listCenterWithAdvantagesAndServices.add(vc);
                } else if (vc.isFavorite()) {
                    // Favorites qualify only through their center's offers. US centers need
                    // displayable smart parking with the tab visible; other centers need a parking
                    // partner, basic loyalty or a loyalty start date. The result keeps the order
                    // of the user's centers list.
                    if (vc.getCenter().getCountry().equalsIgnoreCase("US")) {
                        // smartparking displayable
                        if (vc.getCenter().isSmartparkingDisplayable() && smartParking) {
                            listCenterWithAdvantagesAndServices.add(vc);
                        }
                    } else {
                        // parking partner, basic loyalty or loyalty start date
                        if (vc.getCenter().getParkingPartner() != null || vc.getCenter().getHasBasicLoyalty() || vc.getCenter().getLoyaltyStartDate() != null) {
                            listCenterWithAdvantagesAndServices.add(vc);
                        }
                    }
                    
                }
            }
        }

        return listCenterWithAdvantagesAndServices;
    }
}
