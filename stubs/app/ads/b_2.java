package app.ads;

import android.app.Activity;

import b2.d_2;
import u1.a_2;

/**
 * Stand-in for the Kwai ad SDK's loaded ad, the base of the interstitial and reward ads. It shows
 * once. It is also the bid response of its bid: a lost bid discards it. click and close stand in
 * for the user's taps on the ad on screen.
 */
public abstract class b_2 implements d_2 {
    private final double price;
    private final a_2 interactionListener;
    private boolean ready = true;

    protected b_2(double price, a_2 interactionListener) {
        this.price = price;
        this.interactionListener = interactionListener;
    }

    // What the network bids for this ad, in USD.
    public double getPrice() {
        return price;
    }

    public boolean isReady() {
        return ready;
    }

    public void show(Activity activity) {
        if (activity.isFinishing()) {
            throw new IllegalStateException("The activity is finishing.");
        }
        if (!ready) {
            interactionListener.onAdShowFailed(new s1.c_2(2, "The ad is not ready."));
            return;
        }
        ready = false;
        interactionListener.onAdShow();
    }

    public void click() {
        interactionListener.onAdClick();
    }

    // The video has played to its end.
    public void close() {
        interactionListener.onAdPlayComplete();
        interactionListener.onAdClose();
    }

    // A won bid changes nothing: the ad stays ready to show.
    @Override
    public void sendBidWin() {
    }

    @Override
    public void sendBidLose() {
        ready = false;
    }
}
