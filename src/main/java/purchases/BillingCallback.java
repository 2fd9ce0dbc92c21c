/*
 * A one-method callback that receives the billing result and the list of purchases from a query.
 */
package purchases;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Receives the response to a query of the purchases.
 */
public interface BillingCallback {

    void onPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
