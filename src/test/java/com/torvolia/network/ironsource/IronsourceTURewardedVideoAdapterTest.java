/*
 * Drives IronsourceTURewardedVideoAdapter through the calls the mediation core makes: bid token,
 * load, show, then click, reward and close. Each host callback is recorded in an EventRecorder.
 * load() calls internalLoad and then idles the main looper, so callbacks posted there reach the
 * recorder before the assertions. The server extras carry app_key and instance_id, and the
 * instance id is also reported as the network placement id.
 */
package com.torvolia.network.ironsource;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.IronSource;
import com.torvolia.core.api.EventRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IronsourceTURewardedVideoAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final EventRecorder host = new EventRecorder();

    private static Map<String, Object> extras(String appKey, String instanceId) {
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("app_key", appKey);
        serverExtra.put("instance_id", instanceId);
        return serverExtra;
    }

    private void load(IronsourceTURewardedVideoAdapter adapter, Context context, Map<String, Object> serverExtra) {
        adapter.internalLoad(context, serverExtra, new HashMap<>(), host);
        idleMainLooper();
    }

    @Test
    public void rewardedVideoLoadsAndShowsAsTheMediationCoreCallsIt() {
        IronsourceTURewardedVideoAdapter adapter = new IronsourceTURewardedVideoAdapter();
        Map<String, Object> serverExtra = extras("key", "1");
        Map<String, Object> bidInfo = new HashMap<>();
        // bidInfo::putAll acts as the callback that receives the bid info map, and a non-empty
        // token is expected in it.
        adapter.getBidRequestInfo(activity, serverExtra, new HashMap<>(), bidInfo::putAll);
        assertFalse(bidInfo.get("token").toString().isEmpty());
        assertEquals("1", adapter.getNetworkPlacementId());

        serverExtra.put("payload", "bid ad markup");
        load(adapter, activity, serverExtra);
        assertTrue(adapter.isAdReady());
        adapter.internalShow(activity, host);
        // Until the video starts, the show holds off other loads.
        IronsourceTURewardedVideoAdapter other = new IronsourceTURewardedVideoAdapter();
        // This load happens while instance 1 is showing and fails. After instance 1 is clicked and
        // closed through IronSource and the looper is idled, the same load succeeds and adds the
        // final "loaded".
        load(other, activity, extras("key", "2"));
        IronSource.clickAd("1");
        IronSource.closeAd("1");
        idleMainLooper();
        load(other, activity, extras("key", "2"));

        assertEquals(asList("loaded", "load error : Ironsource can not load while other interstitial or rewarded video showing.",
                "play start", "click", "reward", "play end", "closed", "loaded"), host.events);
        // After the ad has been shown and closed, it is no longer ready.
        assertFalse(adapter.isAdReady());
    }

    @Test
    public void loadChecksAndInitFailureReachTheLoadListenerAndShowWithoutAdDoesNothing() {
        IronsourceTURewardedVideoAdapter adapter = new IronsourceTURewardedVideoAdapter();
        // An empty app_key, an empty instance_id and an application context instead of an activity
        // each fail before anything is loaded.
        load(adapter, activity, extras("", "3"));
        load(adapter, activity, extras("key", ""));
        load(adapter, activity.getApplication(), extras("key", "3"));
        // A load whose init fails leaves the instance's events to the adapter that loaded it.
        adapter.internalLoad(activity, extras("key", "3"), new HashMap<>(), host);
        EventRecorder otherHost = new EventRecorder();
        // A different app_key on instance 3 gives this adapter an init error on its own host. The
        // show on a fresh adapter that has no loaded ad records no event on host.
        new IronsourceTURewardedVideoAdapter().internalLoad(activity, extras("other key", "3"), new HashMap<>(), otherHost);
        new IronsourceTURewardedVideoAdapter().internalShow(activity, host);
        idleMainLooper();

        assertEquals(asList("load error : Ironsource app_key or instance_id is empty.",
                "load error : Ironsource app_key or instance_id is empty.",
                "load error : Ironsource context must be activity.",
                "loaded"), host.events);
        assertEquals(asList("load error : init error: Ironsource is initialised with another app_key."), otherHost.events);
    }
}
