package t1;

/**
 * Stand-in for the Kwai ad SDK's interstitial ad request.
 */
public final class c_2 extends app.ads.c_2 {

    public c_2(String tagId) {
        super(tagId);
    }
}
