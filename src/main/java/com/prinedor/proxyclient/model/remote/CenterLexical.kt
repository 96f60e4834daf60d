package com.prinedor.proxyclient.model.remote

/**
 * Wordings by key.
 */
class CenterLexical : HashMap<String, String>()
