/*
 * Builds launch intents for an offer, either a deep-link view carrying an extra string or a
 * package's launcher, and starts both through one helper. The helper adds the new-task flag and
 * turns any start error into false.
 */
package com.torvolia.core.basead.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens an offer's app. Each call returns true only when an activity was started.
 */
public final class AppOpenUtil {
    private static final String EXTRA_DEEP_LINK = "deep_link_extra";

    private AppOpenUtil() {
    }

    public static boolean openDeepLink(Context context, String deepLink, String extra) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deepLink));
        intent.putExtra(EXTRA_DEEP_LINK, extra);
        return start(context, intent);
    }

    public static boolean openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // A package with no launch activity yields a null intent, so false comes back without any
        // attempt to start something.
        return intent != null && start(context, intent);
    }

    // The context may be the application's, so the activity gets a task of its own.
    private static boolean start(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
