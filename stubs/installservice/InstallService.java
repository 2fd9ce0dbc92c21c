package installservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import ignite.LicenseManager;

/**
 * Stand-in for the install service, another app on the device: its binder answers version() with the service's own
 * version as JSON.
 */
public final class InstallService extends Service {
    public static final String VERSION = "1.0.0";

    private final IBinder binder = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != LicenseManager.TRANSACTION_VERSION) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("{\"version\":\"" + VERSION + "\"}");
            return true;
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
