package com.beltanor.appinfo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Reads the name and version code of the running application.
 */
public final class AppInfo {

    /**
     * The label given to the application in its manifest.
     */
    public static String getAppName(final Context context) {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    /**
     * The manifest's versionCode, or -1 when the package cannot be read.
     */
    public static int getVersionCode(final Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
