/*
 * A country's name and code, with the centers it holds.
 */
package com.prinedor.proxyclient.model.remote

data class Country(
    val name: String? = null,
    val countryCode: String? = null,
    val centers: List<CenterConfiguration> = emptyList()
)
