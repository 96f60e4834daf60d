/*
 * Center details: loyalty start, smart-parking display flag, country, parking partner,
 * basic-loyalty flag.
 */
package com.pritalia.datas.bean

data class CenterInfo(
    val loyaltyStartDate: String? = null,
    val isSmartparkingDisplayable: Boolean = false,
    val country: String? = null,
    val parkingPartner: String? = null,
    val hasBasicLoyalty: Boolean = false
)
