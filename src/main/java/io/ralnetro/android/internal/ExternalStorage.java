/*
 * Derives a directory from the app's external files directory, returning null when it is
 * unavailable or the lookup throws.
 */
package io.ralnetro.android.internal;

import android.content.Context;

import java.io.File;

public final class ExternalStorage {


    private static String androidDir = "Android";
    private static String dataDir = "data";

    public static File getExternalRootDir(Context context) {
        try {
            File dir = context.getExternalFilesDir(null);
            // Walks two parents up, e.g. from <root>/Android/data/<pkg>/files to
            // <root>/Android/data. The walk stops with null if a parent is missing.
            for (int i = 0;  dir != null && i < 2; ++i)
                dir = dir.getParentFile();
            return dir;
        } catch (RuntimeException e) {
            // Any runtime failure from the platform call yields null.
            return null;
        }
    }


}
