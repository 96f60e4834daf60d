/*
 * Robolectric tests of language choice and logging. They cover the default-language fallback chain
 * and the code reshaping by getWestfieldLanguage. They check how a selected language reaches
 * ProxyClient, split install and the SDK and CMP log lines. They also check the Logger's level
 * filter and papertrail output to logcat and to a text file.
 */
package com.pritalia.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.URApplication;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.prinedor.proxyclient.ProxyClient;
import com.prinedor.proxyclient.model.remote.CenterConfiguration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LanguagesAndLoggerTest {

    private final Context context = URApplication.Companion.getInstance();

    /**
     * True when any captured log has this exact message and, unless tag is null, this tag; a null
     * tag matches every tag.
     */
    private static boolean logged(String tag, String message) {
        return ShadowLog.getLogs().stream().anyMatch(log -> (tag == null || tag.equals(log.tag)) && log.msg.equals(message));
    }

    @Test
    public void defaultLanguageFallsBackToFlaggedThenFirstThenEnglish() {
        // Nothing stored, then unparsable JSON: both fall back to en.
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        UBSharedPreferencesHelper.setLanguages("{");
        assertEquals("en", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        // No entry is flagged, so the first code wins; the short form keeps the part before the
        // hyphen, so nl-NL gives nl.
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"nl-NL\"},{\"code\":\"fr\"}]");
        assertEquals("nl-NL", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        assertEquals("nl", UBSharedPreferencesHelper.getSelectedOrDefaultLanguageShort());
        UBSharedPreferencesHelper.setLanguages("[{\"code\":\"nl-NL\"},{\"code\":\"fr\",\"defaultLanguage\":true}]");
        assertEquals("fr", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());

        // The first part is lowered and the second raised, so NL-nl becomes nl-NL; de has no
        // second part and stays de.
        assertEquals("nl-NL", OneUtils.getWestfieldLanguage("NL-nl"));
        assertEquals("de", OneUtils.getWestfieldLanguage("de"));
    }

    @Test
    public void selectedLanguageReachesClientSplitInstallAndSdks() {
        // A selected center P1 is stored so that the CMP start-up line can include its code.
        UBOneSharedPreferencesHelper.setSelectedCenter(new CenterConfiguration("P1", true, null, null, null, null, null));
        List<String> requestedLanguages = new ArrayList<>();
        SplitInstallManagerFactory.create(context).registerListener(state -> requestedLanguages.addAll(state.languages()));
        UBSharedPreferencesHelper.setSelectedLanguage("de", context);

        assertEquals("de", UBSharedPreferencesHelper.getSelectedOrDefaultLanguage());
        assertEquals("de", ProxyClient.INSTANCE.getLang());
        // Idling the main looper delivers the pending split-install update before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("de"), requestedLanguages);
        assertTrue(logged("unibailv3-SDKUtils", "updateSdksLanguage de"));
        assertTrue(logged("unibailv3-CMPUtils", "initCMPSDK P1"));
    }

    @Test
    public void levelsAndPapertrail() throws Exception {
        Logger logger = Logger.getLogger(LanguagesAndLoggerTest.class);
        String tag = "unibailv3-LanguagesAndLoggerTest";
        // Five levels are called but only three lines appear under the tag: v and d are not
        // written, i comes first and e last.
        logger.v("v");
        logger.d("d");
        logger.i("i");
        logger.w("w");
        logger.e("e");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(tag);
        assertEquals(3, logs.size());
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals("e", logs.get(2).msg);

        File file = new File(context.getFilesDir(), "logfile_amstelveen2.txt");
        // With polestar_debug not yet set, papertrail logs Papertrail - off and writes no file.
        logger.papertrail(context, "off");
        assertTrue(logged(tag, "Papertrail - off"));
        assertFalse(file.exists());

        UBSharedPreferencesHelper.putBoolean("polestar_debug", true);
        // slf4j-android writes debug lines only where the device allows them for its tag.
        ShadowLog.setLoggable(LoggerFactory.getLogger(LanguagesAndLoggerTest.class).getName(), Log.DEBUG);
        // With the flag on, each call appends one line: a bracketed time stamp and extra, then the
        // message; with no extra, the slot after the slash is empty.
        logger.papertrail(context, "first", "home");
        logger.papertrail(context, "second");
        // split with limit -1 keeps the empty piece after the trailing newline, so two lines give
        // three entries.
        String[] lines = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n", -1);
        assertEquals(3, lines.length);
        assertTrue(lines[0], lines[0].matches("\\[\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d / home] first"));
        assertTrue(lines[1], lines[1].matches("\\[.* / ] second"));
        // The same call also logs the extra and message after a fixed prefix, under any tag.
        assertTrue(logged(null, "Amstelveen 6.0.20 home first"));
    }
}
