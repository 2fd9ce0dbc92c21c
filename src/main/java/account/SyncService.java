/*
 * Gives the sync framework the binder of an AccountSyncAdapter built on the application context,
 * with a new adapter for each bind.
 */
package account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands AccountSyncAdapter to the sync framework.
 */
public final class SyncService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountSyncAdapter(getApplicationContext()).getSyncAdapterBinder();
    }
}
