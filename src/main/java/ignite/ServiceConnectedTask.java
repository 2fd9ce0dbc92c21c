/*
 * Holds a service connection's component name and binder so that
 * IgniteService.handleServiceConnected can run later. VersionResolveTask posts it to the main
 * thread after it resolves the version.
 */
package ignite;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceConnectedTask implements Runnable {
    public final ComponentName componentName;
    public final IgniteService service;
    public final IBinder binder;

    public ServiceConnectedTask(IgniteService service, ComponentName componentName, IBinder binder) {
        this.service = service;
        this.componentName = componentName;
        this.binder = binder;
    }

    @Override
    public final void run() {
        this.service.handleServiceConnected(this.componentName, this.binder);
    }
}
