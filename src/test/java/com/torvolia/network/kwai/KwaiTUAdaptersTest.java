/*
 * Drives the Kwai interstitial and rewarded adapters through load, show, bidding, a bid-loss
 * notice and failure paths, with an EventRecorder as host. Clicks and closes are triggered through
 * the adapters' kwaiAd and rewardAd fields, and no looper is idled before the assertions. extras()
 * builds the app_id, tagid and bid_floor server extras that each call receives.
 */
package com.torvolia.network.kwai;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.kwai.network.sdk.KwaiAdSDK;
import com.torvolia.core.api.EventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class KwaiTUAdaptersTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EventRecorder host = new EventRecorder();
    private final Map<String, Object> localExtras = new HashMap<>();

    // The network bids 1.0 USD for every ad.
    private static Map<String, Object> extras(String tagId, double bidFloor) {
        Map<String, Object> serverExtras = new HashMap<>();
        serverExtras.put("app_id", "app");
        serverExtras.put("tagid", tagId);
        serverExtras.put("bid_floor", bidFloor);
        return serverExtras;
    }

    @Test
    public void interstitialLoadsBidsAndShowsAsTheMediationCoreCallsIt() {
        KwaiTUInterstitialAdapter adapter = new KwaiTUInterstitialAdapter();
        // Without bidding the floor is not sent, so the lower bid still fills.
        adapter.internalLoad(activity, extras("tag", 2), localExtras, host);
        adapter.internalShow(activity, host);
        adapter.kwaiAd.click();
        adapter.kwaiAd.close();
        KwaiTUInterstitialAdapter bidder = new KwaiTUInterstitialAdapter();
        // The 0.5 floor is below the 1.0 bid, so bidding succeeds and reports "bid 1.0 USD".
        bidder.internalStartBidding(activity, extras("tag", 0.5), localExtras, host);

        assertEquals(asList("loaded", "show", "click", "closed", "bid 1.0 USD"), host.events);
        assertTrue(bidder.isAdReady());
        // After destory the ad is no longer reported as ready.
        bidder.destory();
        assertFalse(bidder.isAdReady());
    }

    @Test
    public void rewardedVideoLoadsBidsAndShowsWithItsReward() {
        KwaiTURewardedVideoAdapter adapter = new KwaiTURewardedVideoAdapter();
        adapter.internalLoad(activity, extras("tag", 2), localExtras, host);
        adapter.internalShow(activity, host);
        adapter.rewardAd.click();
        adapter.rewardAd.close();
        KwaiTURewardedVideoAdapter bidder = new KwaiTURewardedVideoAdapter();
        bidder.internalStartBidding(activity, extras("tag", 0.5), localExtras, host);

        assertEquals(asList("loaded", "play start", "click", "reward", "play end", "closed", "bid 1.0 USD"), host.events);
        assertTrue(bidder.isAdReady());
        bidder.destory();
        assertFalse(bidder.isAdReady());
    }

    @Test
    public void aLostBidReachesTheNetworksBidResponse() throws Exception {
        KwaiTUInterstitialAdapter loser = new KwaiTUInterstitialAdapter();
        loser.internalStartBidding(activity, extras("tag", 0), localExtras, host);
        // Reports the loss to another bidder at 1.5 through the notice that the recorder kept.
        host.biddingNotice.notifyBidLoss("other", 1.5, localExtras);

        // The network discards the ad whose bid lost.
        assertFalse(loser.isAdReady());
    }

    @Test
    public void failedLoadsAndShowsReachTheHost() throws Exception {
        KwaiTUInterstitialAdapter interstitial = new KwaiTUInterstitialAdapter();
        // Each step fails in turn: a show before any load, an empty tag id, a missing app_id, and
        // bidding with a 2.0 floor above the 1.0 bid.
        interstitial.internalShow(activity, host);
        interstitial.internalLoad(activity, extras("", 0), localExtras, host);
        Map<String, Object> noAppId = extras("tag", 0);
        noAppId.remove("app_id");
        interstitial.internalLoad(activity, noAppId, localExtras, host);
        interstitial.internalStartBidding(activity, extras("tag", 2), localExtras, host);

        KwaiTURewardedVideoAdapter rewarded = new KwaiTURewardedVideoAdapter();
        // Clears KwaiAdSDK's static loaderManager by reflection for one load, and restores it in
        // finally so that later loads and tests find it as before.
        Field loaderManager = KwaiAdSDK.class.getDeclaredField("loaderManager");
        loaderManager.setAccessible(true);
        Object manager = loaderManager.get(null);
        loaderManager.set(null, null);
        try {
            rewarded.internalLoad(activity, extras("tag", 0), localExtras, host);
        } finally {
            loaderManager.set(null, manager);
        }
        rewarded.internalLoad(activity, extras("tag", 0), localExtras, host);
        // The ad loads, but the activity is finishing before the show, so the show fails.
        activity.finish();
        rewarded.internalShow(activity, host);

        assertEquals(asList("video error : Interstitial Ad is not ready.",
                "load error : tagId is null or empty.",
                "load error : Kwai app_id is empty.",
                "bid error 1: No ad bids above the floor 2.0.",
                "load error : Initialization failed or the SDK was not initialized, and the obtained loaderManager was empty.",
                "loaded",
                "play failed : show failed: The activity is finishing."), host.events);
    }
}
