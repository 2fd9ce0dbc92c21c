package w1;

import app.ads.b_2;

/**
 * Stand-in for the Kwai ad SDK's reward ad: closing it after the video rewards the user.
 */
public final class a_2 extends b_2 {
    private final x1.a_2 interactionListener;

    public a_2(double price, x1.a_2 interactionListener) {
        super(price, interactionListener);
        this.interactionListener = interactionListener;
    }

    @Override
    public void close() {
        interactionListener.onRewardEarned();
        super.close();
    }
}
