package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the ironSource SDK's integration check, which logs the app it checked.
 */
public final class IntegrationHelper {

    private IntegrationHelper() {
    }

    /**
     * This only logs the package name. The ironSource SDK's helper checks the SDK and adapter
     * integration and logs its findings.
     */
    public static void validateIntegration(Activity activity) {
        Log.d("IntegrationHelper", "Integration checked for " + activity.getPackageName());
    }
}
