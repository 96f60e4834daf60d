/*
 * Stand-in for the wrapper of the third-party SDKs, none of which a registry here serves: it logs
 * what it was asked.
 */
package com.pritalia.helper;

public class SDKUtils {

    private static final Logger LOGGER = Logger.getLogger(SDKUtils.class);

    public static void updateSdksLanguage(String languageCode) {
        LOGGER.i("updateSdksLanguage " + languageCode);
    }
}
