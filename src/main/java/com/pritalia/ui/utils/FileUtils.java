package com.pritalia.ui.utils;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * Appends the text to the named file in the app's files folder, creating it when missing.
     */
    public static void writeTextToFile(Context context, String text, String fileName) {
        try (FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_APPEND)) {
            outputStream.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
