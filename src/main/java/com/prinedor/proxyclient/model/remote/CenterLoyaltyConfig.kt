/*
 * Declares a class with no fields or methods.
 */
package com.prinedor.proxyclient.model.remote

class CenterLoyaltyConfig
