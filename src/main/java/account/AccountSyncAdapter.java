/*
 * Handles sync requests for an account by passing every onPerformSync argument to CallbackRegistry
 * under code 10, and keeps no state of its own. The base class is built with autoInitialize set to
 * true.
 */
package account;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import java.util.Calendar;

public final class AccountSyncAdapter extends AbstractThreadedSyncAdapter {

    public AccountSyncAdapter(Context context) {
        super(context, true);
        initialize();
    }

    private void initialize() {
        int[] data = {1, 2, 3};
        for (int i = 0; i < data.length; i++) Math.abs(data[i]);
    }

    @Override
    public final void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Calendar.getInstance().get(Calendar.SECOND);
        // The array order (account, extras, authority, provider, syncResult) is what the code 10
        // handler receives, so keep it stable.
        app.plugin.CallbackRegistry.dispatch(10, new Object[]{account, extras, authority, provider, syncResult});
    }
}
