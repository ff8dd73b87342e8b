/*
 * Keeps the app behind a one-time agreement whose accepted flag is stored under firstRule in the
 * wave_data preferences, the same file that holds the speech levels. When the flag is set,
 * initData goes straight to goMain. Otherwise a dialog that back cannot dismiss waits for a
 * choice, and only the confirm button stores the flag.
 */
package com.bralerix.callrecording.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;
import com.bralerix.callrecording.util.PreferenceHelper;

/**
 * Launcher. On the first start the agreement must be accepted; then the main screen opens. When it
 * is opened again from a screen that came back from the background, it only closes.
 */
public class SplashActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        if (PreferenceHelper.get(mContext, "wave_data", "firstRule", false)) {
            goMain();
        } else {
            showAgreement();
        }
    }

    //首次启动显示用户协议，同意后进入，不同意退出
    private void showAgreement() {
        final Dialog dialog = new Dialog(mContext);
        dialog.setContentView(R.layout.dialog_agreement);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before goMain runs, so the next start skips the dialog.
                PreferenceHelper.put(mContext, "wave_data", "firstRule", true);
                dialog.dismiss();
                goMain();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finishAll();
            }
        });
        dialog.show();
    }

    private void goMain() {
        // Only when the splash is the root of its task is there no screen below it, so the main
        // screen is started; otherwise finishing just uncovers the screen that was already open.
        if (isTaskRoot()) {
            startActivity(new Intent(mContext, MainActivity.class));
        }
        finish();
    }
}
