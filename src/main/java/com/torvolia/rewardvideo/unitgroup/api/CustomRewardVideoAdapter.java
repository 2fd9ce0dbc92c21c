/*
 * Base of rewarded video adapters. The load path records the user id before the normal load runs.
 * The show path keeps a weak reference to the activity and the mediation listener before calling
 * show, so a subclass can use both while it shows the ad.
 */
package com.torvolia.rewardvideo.unitgroup.api;

import android.app.Activity;
import android.content.Context;

import com.torvolia.core.api.TUBaseAdAdapter;
import com.torvolia.core.api.TUCustomLoadListener;
import com.torvolia.core.api.TUInitMediation;

import java.lang.ref.WeakReference;
import java.util.Map;

/**
 * The base of the networks' rewarded video adapters.
 */
public abstract class CustomRewardVideoAdapter extends TUBaseAdAdapter {

    protected CustomRewardedVideoEventListener mImpressionListener;
    // The user to reward, from the load's localExtra under "user_id".
    protected String mUserId;
    protected WeakReference<Activity> mActivityRef;

    @Override
    public void internalLoad(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, TUCustomLoadListener loadListener) {
        mUserId = TUInitMediation.getStringFromMap(localExtra, "user_id");
        // Called after mUserId is set, so the id is ready when the subclass's load runs.
        super.internalLoad(context, serverExtra, localExtra, loadListener);
    }

    // The mediation core's show call.
    public void internalShow(Activity activity, CustomRewardedVideoEventListener impressionListener) {
        // A weak reference, so the adapter does not keep the activity alive once it is destroyed;
        // get() can then return null.
        mActivityRef = new WeakReference<>(activity);
        mImpressionListener = impressionListener;
        show(activity);
    }
}
