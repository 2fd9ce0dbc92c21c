/*
 * Loads and shows ironSource demand-only rewarded videos for one instance id and relays the SDK's
 * results to the mediation listeners. A load reads app_key, instance_id and payload from the
 * server extras, checks them, initializes the SDK through the shared IronsourceTUInitManager, and
 * then loads either by instance id or with the payload as ad markup. Load and playback results
 * come back through the notify methods once the adapter is registered under the key "rv_" plus the
 * instance id. The manager's mVideoAdLastShowTime is shared by all adapters: show sets it and the
 * playback callbacks clear it, and while it lies in the future any load is refused.
 */
package com.torvolia.network.ironsource;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.torvolia.core.api.MediationBidManager;
import com.torvolia.core.api.TUBidRequestInfoListener;
import com.torvolia.core.api.TUInitMediation;
import com.torvolia.core.api.TUSDK;
import com.torvolia.network.facebook.FacebookBidkitManager;
import com.torvolia.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;

import java.util.Map;

/**
 * Rewarded video adapter for ironSource demand-only mode. Load and playback events come back through
 * the IronsourceTUEventListener callbacks, which reach this adapter once a load or show registers it.
 */
public class IronsourceTURewardedVideoAdapter extends CustomRewardVideoAdapter implements IronsourceTUEventListener {

    /**
     * Set by getBidRequestInfo and loadCustomNetworkAd, and stays empty until one of them runs. It
     * is the id passed to every demand-only IronSource call and part of the listener key.
     */
    String instanceId = "";
    /**
     * A non-empty payload selects the load with ad markup; an empty or missing one selects the
     * plain load by instance id.
     */
    String payload;

    @Override
    public void destory() {
        // The clear call takes no instance id, so it acts on the SDK's rewarded video server
        // parameters as a whole rather than only on this adapter's instance.
        IronSource.clearRewardedVideoServerParameters();
    }

    @Override
    public MediationBidManager getBidManager() {
        // Any Throwable raised while getting the bid manager is swallowed, and the adapter then
        // reports no bid manager.
        try {
            return FacebookBidkitManager.getInstance();
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUBidRequestInfoListener tuBidRequestInfoListener) {
        // The instance id is stored before the bid request so that getNetworkPlacementId already
        // reports it while bidding.
        instanceId = TUInitMediation.getStringFromMap(serverExtra, "instance_id");
        IronsourceTUInitManager.getInstance().requestBidInfo(context, serverExtra,tuBidRequestInfoListener);
    }

    @Override
    public TUInitMediation getMediationInitManager() {
        return IronsourceTUInitManager.getInstance();
    }

    @Override
    public String getNetworkName() {
        return IronsourceTUInitManager.getInstance().getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        return instanceId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return IronsourceTUInitManager.getInstance().getNetworkVersion();
    }

    @Override
    public boolean isAdReady() {
        return IronSource.isISDemandOnlyRewardedVideoAvailable(instanceId);
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        String appKey = TUInitMediation.getStringFromMap(serverExtra, "app_key");
        instanceId = TUInitMediation.getStringFromMap(serverExtra, "instance_id");
        payload = TUInitMediation.getStringFromMap(serverExtra, "payload");
        // Both values are required. An empty app_key or instance_id ends the load at once, and the
        // SDK is never initialized.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(instanceId)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "Ironsource app_key or instance_id is empty.");
                return;
            }
            return;
        }

        // The SDK init and the integration check below both take an Activity, so any other Context
        // type fails the load.
        if (!(context instanceof Activity)) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "Ironsource context must be activity.");
            }
            return;
        }

        // The load is refused while another show is pending. For example, a show at
        // elapsedRealtime 100000 sets the gate to 105000, so a load at 103000 fails, while a load
        // at 105000 or later, or after playback has started, proceeds.
        if (SystemClock.elapsedRealtime() < IronsourceTUInitManager.getInstance().mVideoAdLastShowTime) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", "Ironsource can not load while other interstitial or rewarded video showing.");
            }
            return;
        }
        Activity ctx = (Activity) context;
        // The integration check runs only when network debug logging is on.
        if(TUSDK.isNetworkLogDebug()){
            IntegrationHelper.validateIntegration(ctx);
        }
        // A non-empty user id is passed to the SDK as both the user id and the dynamic user id; an
        // empty one leaves both unchanged.
        if (!TextUtils.isEmpty(mUserId)) {
            IronSource.setUserId(mUserId);
            IronSource.setDynamicUserId(mUserId);
        }

        IronsourceTUInitManager.getInstance().initSDK(ctx, serverExtra, new IronsourceTUInitManager.InitCallback() {
            @Override
            public void onInitFinished(String error) {
                // A null or empty error means init succeeded. A non-empty payload selects the load
                // with ad markup (bidding); otherwise a plain load by instance id runs. The load
                // result arrives later through notifyLoaded or notifyLoadFail, so the adapter is
                // registered for this instance's events only here, when its load is made.
                if (TextUtils.isEmpty(error)) {
                    IronsourceTUInitManager.getInstance().putEventListener("rv_" + instanceId, IronsourceTURewardedVideoAdapter.this);
                    if(TextUtils.isEmpty(payload)) {
                        IronSource.loadISDemandOnlyRewardedVideo(instanceId);
                    }else {
                        IronSource.loadISDemandOnlyRewardedVideoWithAdm(instanceId, payload);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "init error: " + error);
                    }
                }
            }
        });
    }

    @Override
    public void notifyClick() {
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayClicked();
        }
    }

    @Override
    public void notifyClose() {
        // Clearing the shared gate lets other loads run again. Play end is reported before close,
        // so listeners always see that order.
        IronsourceTUInitManager.getInstance().mVideoAdLastShowTime = 0L;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayEnd();
            mImpressionListener.onRewardedVideoAdClosed();
        }

        // The pause call needs the activity stored in mActivityRef, so it is skipped once that
        // reference is empty. Any Throwable is printed and does not reach the close listeners.
        try {
            if (mActivityRef.get() != null) {
                IronSource.onPause(mActivityRef.get());
            }
        } catch (Throwable e ){
            e.printStackTrace();
        }
    }

    @Override
    public void notifyLoadFail(String adError, String errorMsg) {
        if (mLoadListener != null) {
            mLoadListener.onAdLoadError(adError, errorMsg);
        }
    }

    @Override
    public void notifyLoaded() {
        if (mLoadListener != null) {
            mLoadListener.onAdCacheLoaded();
        }
    }

    @Override
    public void notifyPlayEnd() {

    }

    @Override
    public void notifyPlayFail(String error, String errorMsg) {
        // A failed playback also clears the gate, so loads are not blocked for the rest of the 5s
        // window.
        IronsourceTUInitManager.getInstance().mVideoAdLastShowTime = 0L;
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayFailed(error, errorMsg);
        }
    }

    @Override
    public void notifyPlayStart() {
        if (mImpressionListener != null) {
            mImpressionListener.onRewardedVideoAdPlayStart();
        }
        // The gate is cleared only after the play-start listener has run.
        IronsourceTUInitManager.getInstance().mVideoAdLastShowTime = 0L;
    }

    @Override
    public void notifyReward() {
        if (mImpressionListener != null) {
            mImpressionListener.onReward();
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isEUTraffic, boolean isConsent) {
        return IronsourceTUInitManager.getInstance().setUserDataConsent(context, isEUTraffic, isConsent);
    }

    @Override
    public void show(Activity activity) {
        // When no ad is available for the instance, show returns without calling any listener.
        if (isAdReady()) {
            // The delegate is refreshed and this adapter is registered again before showing, so
            // the playback events for this instance id reach this adapter's impression listener.
            IronsourceTUInitManager.getInstance().refreshRewardedVideoDelegate();
            IronsourceTUInitManager.getInstance().putEventListener("rv_"+instanceId, this);
            // Blocks other loads until playback starts or 5s have passed
            IronsourceTUInitManager.getInstance().mVideoAdLastShowTime = SystemClock.elapsedRealtime() + 5000;
            IronSource.showISDemandOnlyRewardedVideo(instanceId);
        }
    }

    private void initSDKAndLoad(Activity activity, Map<String, Object> serverExtra) {
        if(TUSDK.isNetworkLogDebug()){
            IntegrationHelper.validateIntegration(activity);
        }
        if (!TextUtils.isEmpty(mUserId)) {
            IronSource.setUserId(mUserId);
            IronSource.setDynamicUserId(mUserId);
        }

        IronsourceTUInitManager.getInstance().initSDK(activity, serverExtra, new IronsourceTUInitManager.InitCallback() {
            @Override
            public void onInitFinished(String error) {
                if (TextUtils.isEmpty(error)) {
                    if(TextUtils.isEmpty(payload)) {
                        IronSource.loadISDemandOnlyRewardedVideo(instanceId);
                    }else {
                        IronSource.loadISDemandOnlyRewardedVideoWithAdm(instanceId, payload);
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", "init error: " + error);
                    }
                }
            }
        });
    }

}
