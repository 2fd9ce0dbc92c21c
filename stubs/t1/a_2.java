package t1;

import app.ads.b_2;

/**
 * Stand-in for the Kwai ad SDK's interstitial ad.
 */
public final class a_2 extends b_2 {

    public a_2(double price, u1.a_2 interactionListener) {
        super(price, interactionListener);
    }
}
