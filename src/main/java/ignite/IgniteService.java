/*
 * Passed to bindService as the ServiceConnection. Android then calls onServiceConnected, which
 * wraps the binder and starts a thread that runs a version task chained to a connected task.
 * isConnected is true as soon as the binder is wrapped, before the version is read; serviceId is
 * set and logged only in handleServiceConnected. A disconnect clears the binder wrapper and
 * serviceId.
 */
package ignite;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the install service on the device, reads its version off the main thread, then completes the connection
 * on the main thread.
 */
public final class IgniteService implements ServiceConnection {
    static final String SERVICE_ACTION = "installservice.action.BIND";
    static final String SERVICE_PACKAGE = "installservice";

    public volatile LicenseManager licenseManager;
    public volatile version.ResolveResult resolveResult;
    // The connected service's package, once the connection is complete.
    public String serviceId;

    public boolean bind(Context context) {
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        // Returns false when the system cannot find or bind the service, and no connection
        // callback follows.
        return context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public boolean isConnected() {
        return licenseManager != null;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        licenseManager = LicenseManager.from(binder);
        // A new thread for each connection, because reading the version is a binder call and
        // Android runs this callback on the main thread.
        new Thread(new VersionResolveTask(this, new ServiceConnectedTask(this, name, binder))).start();
    }

    public void handleServiceConnected(ComponentName name, IBinder binder) {
        serviceId = name.getPackageName();
        // Reads resolveResult, so the version task must have set it before this runs.
        logging.IgniteLogger.debug("%s: onServiceConnected : %s, version %s", "IgniteService", serviceId,
                resolveResult.version);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing licenseManager makes isConnected false; resolveResult keeps its last value.
        licenseManager = null;
        serviceId = null;
    }
}
