/*
 * Robolectric tests that bind the app's authenticator and sync services as the system would, then
 * call them through their AIDL stubs. The first test sends two requests to the authenticator and
 * checks the answers its recording response stub collects. The second starts a sync as the system
 * uid and waits for CallbackRegistry id 10 to receive the sync's arguments.
 */
package account;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;

import app.plugin.CallbackRegistry;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountServicesTest {

    @Test
    public void theAuthenticatorAnswersThroughItsServiceBinder() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        // asInterface on a binder from this process returns the local object, so the calls run on
        // this thread and results is filled before the asserts.
        IAccountAuthenticator authenticator = IAccountAuthenticator.Stub.asInterface(
                Robolectric.setupService(AuthenticatorService.class)
                        .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
        List<Bundle> results = new ArrayList<>();
        IAccountAuthenticatorResponse response = new IAccountAuthenticatorResponse.Stub() {
            @Override
            public void onResult(Bundle value) {
                results.add(value);
            }

            @Override
            public void onRequestContinued() {
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // An error is stored as null, so each request still adds exactly one entry and the
                // entries follow the order of the calls.
                results.add(null);
            }
        };

        authenticator.getAuthTokenLabel(response, "token");
        authenticator.addAccount(response, "type", "token", null, new Bundle());
        // Two entries: each request answered once, through onResult or onError; onRequestContinued
        // adds nothing.
        assertEquals(2, results.size());
        // The label request answers with a bundle that holds no label.
        assertNull(results.get(0).getString(AccountManager.KEY_AUTH_TOKEN_LABEL));
        // The addAccount request either reported an error or answered with a null bundle.
        assertNull(results.get(1));
    }

    @Test
    public void aSyncReachesTheCallbackUnderId10() throws Exception {
        // The latch lets the test wait for a callback that may arrive on another thread.
        CountDownLatch synced = new CountDownLatch(1);
        // A one-element array, because a lambda can only capture effectively final locals; the
        // callback stores the arguments in its slot.
        Object[][] received = new Object[1][];
        CallbackRegistry.register(10, args -> {
            received[0] = args;
            synced.countDown();
        });
        // The sync framework calls from the system's uid.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // Bound with the action the system uses for sync adapters.
        ISyncAdapter adapter = ISyncAdapter.Stub.asInterface(
                Robolectric.setupService(SyncService.class).onBind(new Intent("android.content.SyncAdapter")));
        Account account = new Account("user", "app.account");
        Bundle extras = new Bundle();

        // A sync context whose methods do nothing; the test checks what reaches the callback, not
        // what the adapter reports back.
        adapter.startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult result) {
            }
        }, "app.sync", account, extras);

        // Fails if the callback has not run within 5 seconds.
        assertTrue(synced.await(5, TimeUnit.SECONDS));
        // The callback gets five values: account, extras and authority in that order, then a
        // non-null fourth value and a SyncResult last.
        assertEquals(5, received[0].length);
        assertArrayEquals(new Object[]{account, extras, "app.sync"}, new Object[]{received[0][0], received[0][1], received[0][2]});
        assertNotNull(received[0][3]);
        assertTrue(received[0][4] instanceof SyncResult);
    }
}
