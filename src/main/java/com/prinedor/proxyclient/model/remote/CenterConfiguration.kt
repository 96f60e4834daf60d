/*
 * A center's code, in-app flag, protocol, store details, and its settable country name and code.
 */
package com.prinedor.proxyclient.model.remote

data class CenterConfiguration(
    val pcCode: String? = null,
    val openInsideApp: Boolean = false,
    val protocol: String? = null,
    val bundleId: String? = null,
    val storeLink: String? = null,
    var countryName: String? = null,
    var countryCode: String? = null
)
