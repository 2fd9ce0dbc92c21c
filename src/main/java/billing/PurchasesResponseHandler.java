package billing;

import purchases.BillingCallback;

import com.android.billingclient.api.PurchasesResponseListener;
import com.inmobi.media.ca;

public final class PurchasesResponseHandler implements PurchasesResponseListener {
    public final ca adCache;
    public final BillingCallback callback;

    public PurchasesResponseHandler(ca adCache, BillingCallback callback) {
        this.adCache = adCache;
        this.callback = callback;
    }
}
