/*
 * A language code and whether it is flagged as the default.
 */
package com.prinedor.proxyclient.model.remote

data class Language(val code: String? = null, val defaultLanguage: Boolean = false)
