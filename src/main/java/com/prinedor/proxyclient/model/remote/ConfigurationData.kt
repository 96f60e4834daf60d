/*
 * Member-less class, stored and reloaded as the app configuration.
 */
package com.prinedor.proxyclient.model.remote

class ConfigurationData
