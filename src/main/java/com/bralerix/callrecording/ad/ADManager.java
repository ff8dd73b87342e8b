/*
 * Process-wide holder for the reward video ad. getInstance creates one instance lazily under the
 * class lock, and initAD starts the SDK and then a first load. The load callback publishes the ad
 * and the ready flag as public fields.
 */
package com.bralerix.callrecording.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Holds the ad SDK and the reward ad that was loaded last.
 */
public class ADManager {
    private static ADManager instance;
    public TTRewardVideoAd mttRewardVideoAd;
    public boolean mIsLoaded;

    public static synchronized ADManager getInstance() {
        if (instance == null) {
            instance = new ADManager();
        }
        return instance;
    }

    public void initAD(Context context) {
        TTAdSdk.init(context);
        loadRewardVideoAd(context);
    }

    public void loadRewardVideoAd(Context context) {
        // The flag drops at the start of each load, while mttRewardVideoAd keeps the previous ad
        // until the callback replaces it.
        mIsLoaded = false;
        TTAdSdk.loadRewardVideoAd(context, new TTAdSdk.RewardVideoAdListener() {
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                mttRewardVideoAd = ad;
                mIsLoaded = true;
            }
        });
    }
}
