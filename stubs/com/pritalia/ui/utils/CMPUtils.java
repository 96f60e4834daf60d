/*
 * Stand-in for the wrapper of the consent-management SDK, which no registry here serves: it logs
 * what it was asked.
 */
package com.pritalia.ui.utils;

import android.content.Context;

import com.pritalia.helper.Logger;

public class CMPUtils {

    private static final Logger LOGGER = Logger.getLogger(CMPUtils.class);

    public static void initCMPSDK(String pcCode, Context context) {
        LOGGER.i("initCMPSDK " + pcCode);
    }
}
