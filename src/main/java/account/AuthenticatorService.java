/*
 * Binds the account framework to a new AccountAuthenticator built on this service, returning the
 * authenticator's binder on each bind.
 */
package account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Hands AccountAuthenticator to the account framework.
 */
public final class AuthenticatorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
