/*
 * Adapts the Play Billing purchases-query callback onto a BillingCallback and forwards the result
 * and the purchase list unchanged.
 */
package billing;

import purchases.BillingCallback;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.ca;

import java.util.List;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final ca adCache;
    public final BillingCallback callback;

    public PurchasesResponseHandler(ca adCache, BillingCallback callback) {
        this.adCache = adCache;
        this.callback = callback;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
        // The list is passed on as given, so a null or empty list reaches the callback as it is.
        this.callback.onPurchasesResponse(billingResult, purchases);
    }
}
