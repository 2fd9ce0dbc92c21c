/*
 * Receives purchase update notifications and only writes the response code and the purchase list
 * to the debug log. The single instance is created eagerly.
 */
package billing;

import android.util.Log;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class UpdateListenerSingleton implements PurchasesUpdatedListener {
    public static final UpdateListenerSingleton instance = new UpdateListenerSingleton();

    private UpdateListenerSingleton() {}

    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // String concatenation prints a null purchase list as the word null.
        Log.d("UpdateListenerSingleton", "onPurchasesUpdated: " + billingResult.getResponseCode() + " " + purchases);
    }
}
