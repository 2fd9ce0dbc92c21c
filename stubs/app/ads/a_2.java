package app.ads;

/**
 * Stand-in for the Kwai ad SDK's loader config, the base of the interstitial and reward ones: a is
 * the load listener for ads of type A, b the interaction listener of type L. b_3 builds it.
 */
public abstract class a_2<A, L> {
    public final b2.a_2<A> a;
    public L b;

    protected a_2(b2.a_2<A> loadListener) {
        a = loadListener;
    }

    public static class b_3<A, L, C extends a_2<A, L>> {
        private final C config;

        protected b_3(C config) {
            this.config = config;
        }

        public b_3<A, L, C> b(L interactionListener) {
            config.b = interactionListener;
            return this;
        }

        public C a() {
            return config;
        }
    }
}
