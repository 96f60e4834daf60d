package com.prinedor.proxyclient

import com.prinedor.proxyclient.model.remote.AppOneConfiguration

/**
 * What the client sends with its calls: the One configuration and the language.
 */
object ProxyClient {
    var oneConfiguration: AppOneConfiguration? = null
    var lang: String? = null
}
