/*
 * A user's visitor centers; the favorite check matches pcCode ignoring case and gives false for a
 * null list.
 */
package com.pritalia.datas.bean

data class User(var visitorCenters: MutableList<VisitorCenter>? = null) {

    fun isFavoriteCenter(pcCode: String?): Boolean =
        visitorCenters?.any { it.isFavorite && it.pcCode.equals(pcCode, ignoreCase = true) } ?: false
}
