/*
 * Wraps android.util.Log behind a per-class tag made of a fixed prefix plus the class's simple
 * name, and filters calls against one static level that all instances share. Each level method
 * logs only when the shared level's code is at or below that method's own code. The papertrail
 * methods always write a debug line to Log. When ContainerActivity reports debug mode, they also
 * append to a local file and forward the message to an slf4j logger.
 */
package com.pritalia.helper;

import android.content.Context;
import android.util.Log;

import com.pritalia.Const;
import com.pritalia.R;
import com.pritalia.ui.activity.ContainerActivity;
import com.pritalia.ui.utils.DateUtils;
import com.pritalia.ui.utils.FileUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.slf4j.LoggerFactory;

public class Logger {

    /**
     * Ordered severities where a lower code means more verbose; the filters compare these codes,
     * not ordinal().
     */
    private enum LogLevel {
        VERBOSE(0),
        DEBUG(1),
        INFO(2),
        WARNING(3),
        ERROR(4);

        private LogLevel(int p_code) {
            code = p_code;
        }

        private int code;

        public int getCode() {
            return code;
        }
    }

    private static final String TAG_PREFIX = "unibailv3-";

    private org.slf4j.Logger mLogger;
    /**
     * Shared by every Logger. At DEBUG (code 1), verbose calls are dropped because 1 <= 0 fails,
     * while info (1 <= 2), warning and error pass.
     */
    private static LogLevel logLevel = LogLevel.DEBUG;
    private String mTag = null;

    private Logger(Class clazz, String tag) {
        mLogger = LoggerFactory.getLogger(clazz);
        mTag = tag;
    }

    public void i(String msg, Throwable tr) {
        if (logLevel.getCode() <= LogLevel.INFO.getCode()) {
            Log.i(mTag, msg, tr);
        }
    }

    public void i(String msg) {
        if (logLevel.getCode() <= LogLevel.INFO.getCode()) {
            Log.i(mTag, msg);
        }
    }

    public void e(String msg, Throwable tr) {
        if (logLevel.getCode() <= LogLevel.ERROR.getCode()) {
            Log.e(mTag, msg, tr);
        }
    }

    public void e(String msg) {
        if (logLevel.getCode() <= LogLevel.ERROR.getCode()) {
            Log.e(mTag, msg);
        }
    }

    public void d(String msg, Throwable tr) {
    }

    public void d(String msg) {
    }

    public void v(String msg, Throwable tr) {
        if (logLevel.getCode() <= LogLevel.VERBOSE.getCode()) {
            Log.v(mTag, msg, tr);
        }
    }

    public void v(String msg) {
        if (logLevel.getCode() <= LogLevel.VERBOSE.getCode()) {
            Log.v(mTag, msg);
        }
    }

    public void w(String msg, Throwable tr) {

        if (logLevel.getCode() <= LogLevel.WARNING.getCode()) {
            Log.w(mTag, msg, tr);
        }
    }

    public void w(String msg) {
        if (logLevel.getCode() <= LogLevel.WARNING.getCode()) {
            Log.w(mTag, msg);
        }
    }

    public static Logger getLogger(Class clazz) {
        return new Logger(clazz, TAG_PREFIX + clazz.getSimpleName());
    }

    /**
     * Send a message to Papertrail
     */
    public void papertrail(Context context, String message, String pageName) {
        Log.d(mTag, "Papertrail - " + message);
        if (ContainerActivity.hasPolestarDebug()) {
            logToFile(context, message, pageName);
            // The slf4j line puts the app name string, a fixed version label and the page name in
            // front of the message.
            mLogger.debug(context.getString(R.string.pritalia_app_name) + " 6.0.20 " + pageName + " " + message);
        }
    }

    public void papertrail(Context context, String message) {
        papertrail(context, message, "");
    }

    /**
     * Appends a timestamped line to the local log file.
     */
    private void logToFile(Context context, String message, String pageName) {
        // The file is written only when the production build type's string is not "release". The
        // file name embeds the app scheme resource, and each line is stamped with the current time
        // as dd/MM HH:mm:ss.
        if (!"release".equals(Const.BuildType.PROD.toString())) {
            String filename = "logfile_" + context.getString(R.string.app_scheme) + ".txt";
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM HH:mm:ss", Locale.getDefault());
            String string = "[" + DateUtils.getReadableTime(System.currentTimeMillis(), dateFormat) + " / " + pageName + "] " + message + "\n";

            FileUtils.writeTextToFile(context, string, filename);
        }
    }
}
