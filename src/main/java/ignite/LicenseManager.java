/*
 * A one-method interface for the install service. from builds a lambda that sends an empty request
 * under the first call transaction code and reads one string back from the reply.
 */
package ignite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The install service's binder as this app calls it.
 */
public interface LicenseManager {
    int TRANSACTION_VERSION = IBinder.FIRST_CALL_TRANSACTION;

    // Answers the service's version as JSON.
    String version() throws RemoteException;

    // Calls the service through its binder, in this process or in the service's own.
    static LicenseManager from(IBinder binder) {
        return () -> {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes a two-way call that waits for the reply; finally recycles both
                // parcels even when transact throws.
                binder.transact(TRANSACTION_VERSION, data, reply, 0);
                return reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }
        };
    }
}
