/*
 * Declares one top-level compile-time string constant for this package.
 */
package com.prinedor.proxyclient.config

/**
 * Being const, the value is inlined wherever it is referenced.
 */
const val SHARED_PREF_FILE_KEY = "6.0.20.proxy0."
