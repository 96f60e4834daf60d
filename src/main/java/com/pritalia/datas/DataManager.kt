package com.pritalia.datas

import com.pritalia.datas.bean.VisitorCenter
import com.pritalia.helper.UBSharedPreferencesHelper
import javax.inject.Inject

class DataManager @Inject constructor() {

    /**
     * Marks the center as a favorite of the stored connected user, adding it to the user's centers
     * when missing, and stores the user again. Does nothing without a connected user.
     */
    fun addFavoriteCenter(pcCode: String) {
        val user = UBSharedPreferencesHelper.getConnectedUser() ?: return
        val visitorCenters = user.visitorCenters ?: mutableListOf<VisitorCenter>().also { user.visitorCenters = it }
        val visitorCenter = visitorCenters.find { it.pcCode.equals(pcCode, ignoreCase = true) }
            ?: VisitorCenter(pcCode).also { visitorCenters.add(it) }
        visitorCenter.isFavorite = true
        UBSharedPreferencesHelper.setConnectedUser(user)
    }
}
