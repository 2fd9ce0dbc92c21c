package t1;

/**
 * Stand-in for the Kwai ad SDK's interstitial loader config.
 */
public final class b_2 extends app.ads.a_2<a_2, u1.a_2> {

    b_2(b2.a_2<a_2> loadListener) {
        super(loadListener);
    }

    public static final class b_3 extends app.ads.a_2.b_3<a_2, u1.a_2, b_2> {

        public b_3(b2.a_2<a_2> loadListener) {
            super(new b_2(loadListener));
        }
    }
}
