package billing;

import com.android.billingclient.api.PurchasesUpdatedListener;

public final class UpdateListenerSingleton implements PurchasesUpdatedListener {
    public static final UpdateListenerSingleton instance = new UpdateListenerSingleton();

    private UpdateListenerSingleton() {}
}
