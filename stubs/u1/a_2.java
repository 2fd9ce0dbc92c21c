package u1;

/**
 * Stand-in for the Kwai ad SDK's interstitial interaction listener.
 */
public interface a_2 {
    void onAdShow();

    void onAdShowFailed(s1.c_2 error);

    void onAdClick();

    void onAdPlayComplete();

    void onAdClose();
}
