// Stand-in for the ad SDK, which no registry here serves: init only logs; loading a reward ad
// always succeeds and, like the real SDK, calls back later on the main thread.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class TTAdSdk {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public static void init(Context context) {
        Log.i("TTAdSdk", "init");
    }

    public static void loadRewardVideoAd(Context context, final RewardVideoAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
            }
        });
    }
}
