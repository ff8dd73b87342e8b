/*
 * Always pre-initializes the UMConfigure analytics SDK at launch, then fully initializes it and
 * ADManager only when the stored "firstRule" flag is true and the clock has passed a fixed start
 * date. attachBaseContext installs MultiDex before onCreate runs.
 */
package com.bralerix.callrecording;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.multidex.MultiDex;

import com.bralerix.callrecording.ad.ADManager;
import com.bralerix.callrecording.util.DateUtil;
import com.bralerix.callrecording.util.PreferenceHelper;
import com.umeng.commonsdk.UMConfigure;

public class CallRecordingApplication extends Application{

    @Override
    public void onCreate() {
        super.onCreate();
        //预初始化umeng sdk
        UMConfigure.preInit(this, "UMENG_APP_KEY_PLACEHOLDER", Build.BRAND);
        //用户已同意协议且过了指定日期后才正式初始化统计和广告
        if (PreferenceHelper.get(CallRecordingApplication.this,
                "wave_data", "firstRule", false)) {
            long startDate = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2025-09-16");
            // startDate is treated as seconds, so it is scaled by 1000 to compare with the
            // millisecond clock; the strict comparison means nothing initializes before that
            // instant.
            if(System.currentTimeMillis() > (startDate * 1000L)){
                if (PreferenceHelper.get(CallRecordingApplication.this,
                        "wave_data", "firstRule", false)) {
                    UMConfigure.init(this, "UMENG_APP_KEY_PLACEHOLDER", Build.BRAND, UMConfigure.DEVICE_TYPE_PHONE, "");
                    ADManager.getInstance().initAD(this);
                }

            }

        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        // The framework calls this before onCreate, so secondary dex classes are loadable by the
        // time the SDKs start.
        super.attachBaseContext(base);
        //适配分包
        MultiDex.install(base);
    }
}
