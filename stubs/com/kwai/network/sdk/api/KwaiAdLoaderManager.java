package com.kwai.network.sdk.api;

import app.ads.b_2;
import b2.a_2;
import b2.c_2;

import java.util.function.Supplier;

/**
 * Stand-in for the Kwai ad SDK's loader manager, which builds the interstitial and reward ad
 * loaders. The network bids PRICE for every ad, so a request whose "bidfloor" is higher gets no ad.
 */
public final class KwaiAdLoaderManager {
    // In USD.
    public static final double PRICE = 1.0;

    public c_2<t1.c_2> buildInterstitialAdLoader(t1.b_2 config) {
        return new Loader<>(config.a, () -> new t1.a_2(PRICE, config.b));
    }

    public c_2<w1.c_2> buildRewardAdLoader(w1.b_2 config) {
        return new Loader<>(config.a, () -> new w1.a_2(PRICE, config.b));
    }

    private static final class Loader<R extends app.ads.c_2, A extends b_2> implements c_2<R> {
        private a_2<A> listener;
        private final Supplier<A> ads;

        Loader(a_2<A> listener, Supplier<A> ads) {
            this.listener = listener;
            this.ads = ads;
        }

        // Once released, the loader loads no more.
        @Override
        public void loadAd(R request) {
            if (listener == null) {
                return;
            }
            listener.onAdLoadStart(request.a);
            String floor = request.b.get("bidfloor");
            if (floor != null && Double.parseDouble(floor) > PRICE) {
                listener.onAdLoadFailed(request.a, new s1.c_2(1, "No ad bids above the floor " + floor + "."));
            } else {
                listener.onAdLoadSuccess(request.a, ads.get());
            }
        }

        @Override
        public void release() {
            listener = null;
        }
    }
}
