package w1;

/**
 * Stand-in for the Kwai ad SDK's reward ad request.
 */
public final class c_2 extends app.ads.c_2 {

    public c_2(String tagId) {
        super(tagId);
    }
}
