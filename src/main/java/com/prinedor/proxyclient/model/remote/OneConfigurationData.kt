/*
 * One configuration: mono-center flag, One countries, all countries, and parking-tab visibility.
 */
package com.prinedor.proxyclient.model.remote

data class OneConfigurationData(
    val monocenter: Boolean = false,
    val countries: List<Country>? = null,
    val allCountriesFromOne: List<Country>? = null,
    val isParkingTabVisible: Boolean = false
)
