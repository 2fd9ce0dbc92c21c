/*
 * Checks that PurchasesResponseHandler, built with an instance of ca and a callback, hands the
 * exact BillingResult and purchase list it gets in onQueryPurchasesResponse to that callback. The
 * test compares them by identity, not by equality.
 */
package billing;

import static org.junit.Assert.assertSame;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.inmobi.media.ca;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PurchasesResponseHandlerTest {

    @Test
    public void aQueryResponseReachesTheCallback() {
        // One-element arrays let the lambda store its arguments, because a lambda can only capture
        // effectively final locals.
        BillingResult[] got = new BillingResult[1];
        List<?>[] gotPurchases = new List<?>[1];
        PurchasesResponseHandler handler = new PurchasesResponseHandler(new ca(), (result, purchases) -> {
            got[0] = result;
            gotPurchases[0] = purchases;
        });
        BillingResult result = new BillingResult(0);
        List<Purchase> unpaid = Collections.emptyList();

        handler.onQueryPurchasesResponse(result, unpaid);

        assertSame(result, got[0]);
        assertSame(unpaid, gotPurchases[0]);
    }
}
