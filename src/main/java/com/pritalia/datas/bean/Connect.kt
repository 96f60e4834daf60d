/*
 * Holds TokenResponse, a pair of an access token and a refresh token.
 */
package com.pritalia.datas.bean

class Connect {

    data class TokenResponse(val access_token: String? = null, val refresh_token: String? = null)
}
