/*
 * Keeps offer state in one private SharedPreferences file: burned offer ids as a single
 * semicolon-joined string, plus a flag telling whether to return to favorites. Every burned-id
 * operation reads the whole string, splits it into a list and writes the list back joined, so an
 * id containing a semicolon would be read back as two ids.
 */
package com.pritalia.datas.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.pritalia.injection.ApplicationContext;
import com.pritalia.ui.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

public class OfferPreferencesHelper {
    private static final String PREF_FILE_NAME = "com.pritalia.amstelveen2";
    private static final String OFFERS_BOOKMARKED = "myOffers";
    private static final String OFFERS_BURNED = "burntOffers";

    private static final String BACK_TO_FAVORITES = "backToFavorites";
    private final SharedPreferences mPref;

    @Inject
    public OfferPreferencesHelper(@ApplicationContext Context context) {
        mPref = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public boolean isOfferBurned(String offerId) {
        List<String> burnedOffers = getBurnedOffersIds();
        return burnedOffers.contains(offerId);
    }

    public ArrayList<String> getBurnedOffersIds() {
        // With nothing stored, splitting the empty default gives a one-element list holding an
        // empty string, not an empty list; a stored "a;b" gives [a, b].
        String burnedOffers = mPref.getString(OFFERS_BURNED, "");

        return new ArrayList<>(Arrays.asList(burnedOffers.split(";")));
    }

    public void addBurnedOfferId(String offerId) {
        // Read-modify-write: the id is appended even if already present, and the whole list then
        // replaces the stored string.
        List<String> burnedOffersIds = getBurnedOffersIds();
        burnedOffersIds.add(offerId);
        updateBurnedOffersIds(burnedOffersIds);
    }

    public void updateBurnedOffersIds(List<String> burnedOffersIds) {
        String joinedOffersIds = StringUtils.join(";", burnedOffersIds);
        mPref.edit().putString(OFFERS_BURNED, joinedOffersIds).apply();
    }

    public void updateGoBackToFavorite(boolean goBackToFavorite) {
        mPref.edit().putBoolean(BACK_TO_FAVORITES, goBackToFavorite).apply();
    }

    public boolean shouldGoBackToFavorite() {
        return mPref.getBoolean(BACK_TO_FAVORITES, false);
    }

    public void removeShouldGoBackToFavorite() {
        remove(BACK_TO_FAVORITES);
    }

    /**
     * Wipes every key in this file, so both the burned ids and the favorites flag are lost.
     */
    public void clear() {
        mPref.edit().clear().apply();
    }

    public void remove(String key) {
        mPref.edit().remove(key).apply();
    }
}
