/*
 * Wires one ironSource rewarded-video load to a show that follows it. Two string-keyed maps carry
 * the app key, instance id and user id into internalLoad. The show call sits inside the load
 * listener, so control passes from the load callback straight into internalShow. That call uses
 * the same adapter, activity and events object captured from run. Nothing is returned or awaited,
 * and the outcome appears only as printed lines once the callbacks run.
 */
package example;

import android.app.Activity;

import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.network.ironsource.IronsourceTURewardedVideoAdapter;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardedVideoEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The host's part for an adapter: the mediation core's calls that load an ironSource rewarded
 * video and show it once it has loaded. The events come on the main thread.
 */
public class AdapterExample {

    public static void run(Activity activity) {
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put("app_key", "example-app-key");
        serverExtra.put("instance_id", "0");
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("user_id", "example-user");

        IronsourceTURewardedVideoAdapter adapter = new IronsourceTURewardedVideoAdapter();
        // This listener only prints each playback event. It is created before the load so that the
        // load callback can hand it to internalShow.
        CustomRewardedVideoEventListener events = new CustomRewardedVideoEventListener() {
            @Override
            public void onRewardedVideoAdPlayStart() {
                System.out.println("Rewarded video play start");
            }

            @Override
            public void onRewardedVideoAdPlayEnd() {
                System.out.println("Rewarded video play end");
            }

            @Override
            public void onRewardedVideoAdPlayFailed(String errorCode, String errorMsg) {
                System.out.println("Rewarded video play failed: " + errorMsg);
            }

            @Override
            public void onRewardedVideoAdPlayClicked() {
                System.out.println("Rewarded video clicked");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                System.out.println("Rewarded video closed");
            }

            @Override
            public void onReward() {
                System.out.println("Reward");
            }
        };
        adapter.internalLoad(activity, serverExtra, localExtra, new TUCustomLoadListener() {
            @Override
            public void onAdCacheLoaded() {
                System.out.println("Rewarded video loaded");
                adapter.internalShow(activity, events);
            }

            @Override
            public void onAdLoadError(String errorCode, String errorMsg) {
                // On a load error nothing is shown and run has no further step. The message is
                // printed and the error code is dropped.
                System.out.println("Rewarded video load failed: " + errorMsg);
            }
        });
    }
}
