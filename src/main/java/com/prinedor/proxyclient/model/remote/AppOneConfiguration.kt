/*
 * Top-level wrapper around the One configuration data, which may be null.
 */
package com.prinedor.proxyclient.model.remote

data class AppOneConfiguration(val data: OneConfigurationData? = null)
