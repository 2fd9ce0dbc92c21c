/*
 * Registers an ActivityTracker for all activity lifecycle callbacks once the application is
 * created.
 */
package app;

import android.app.Application;

import lifecycle.ActivityTracker;

public final class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
