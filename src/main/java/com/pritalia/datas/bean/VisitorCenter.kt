/*
 * A user's link to a center, with loyalty, parking and favorite flags.
 */
package com.pritalia.datas.bean

data class VisitorCenter(
    val pcCode: String? = null,
    val center: CenterInfo? = null,
    val isTlp: Boolean = false,
    val isSmartParker: Boolean = false,
    var isFavorite: Boolean = false
)
