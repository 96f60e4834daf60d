/*
 * Start-up hook: records the application in the companion, refreshes the stored configuration
 * caches, then hands the One configuration and chosen language to ProxyClient.
 */
package com

import android.app.Application
import com.pritalia.helper.UBSharedPreferencesHelper
import com.prinedor.proxyclient.ProxyClient

class URApplication : Application() {

    companion object {
        var instance: URApplication? = null
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        // A null argument reloads each cache from what is stored.
        UBSharedPreferencesHelper.setOneConfiguration(null)
        UBSharedPreferencesHelper.setAppConfiguration(null)
        UBSharedPreferencesHelper.setConfigLP(null)
        // Read after the reloads above, so ProxyClient gets the stored value.
        ProxyClient.oneConfiguration = UBSharedPreferencesHelper.getOneConfiguration()
        ProxyClient.lang = UBSharedPreferencesHelper.getSelectedOrDefaultLanguage()
    }
}
