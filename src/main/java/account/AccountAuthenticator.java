/*
 * Implements an Android account authenticator in which each of the seven overrides does some local
 * work and then returns null. None of them uses the AccountAuthenticatorResponse or any account
 * data. The constructor passes the context to the framework base class and then runs a private
 * initialize step. The overrides share no state and need no call order.
 */
package account;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.content.Context;
import android.os.Bundle;

import java.util.BitSet;
import java.util.HashSet;
import java.util.PriorityQueue;
import java.util.UUID;
import java.util.WeakHashMap;

import text.TextUtil;
import util.DebugLogger;
import util.EventLogger;

public final class AccountAuthenticator extends AbstractAccountAuthenticator {

    public AccountAuthenticator(Context context) {
        super(context);
        initialize();
    }

    private void initialize() {
        int[] data = {1, 2, 3};
        for (int i = 0; i < data.length; i++) Math.abs(data[i]);
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) {
        // Returns null without building a result bundle or answering through the response.
        System.identityHashCode(UUID.randomUUID().toString());
        return null;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) {
        BitSet flags = new BitSet();
        // Bit 5 is set and then flipped back, so the set is empty again before the null return.
        flags.set(5);
        flags.flip(5);
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        // Logs an event made of empty strings and an empty set, then returns null.
        EventLogger.log("", "", new HashSet<>(), "", "");
        return null;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        // The raw queue orders the Integers naturally: after adding 4 and 2, poll removes the
        // smallest, 2, and leaves 4.
        PriorityQueue queue = new PriorityQueue<>();
        queue.add(4);
        queue.offer(2);
        queue.poll();
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        // The map key is a fresh object with no other reference, and the label returned is null,
        // not the combined text.
        new WeakHashMap<>().put(new Object(), TextUtil.combine("", ""));
        return null;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] features) {
        DebugLogger.log("", "", TextUtil.combine("", ""));
        return null;
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) {
        new StringBuilder(TextUtil.combine("", "")).reverse();
        return null;
    }
}
