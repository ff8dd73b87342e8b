/*
 * Abstract base for the app's screens. onCreate registers the activity with ActivityCollector,
 * sets the layout from initLayout, fixes the orientation, and then calls initView followed by
 * initData. onStop records whether the app process is still in the foreground, and onRestart reads
 * that flag to open SplashActivity when it was not. Subclasses also get fragment switching that
 * hides rather than replaces, a status bar spacer sizer, a toast shared across activities,
 * keyboard helpers and two click listener bases.
 */
package com.bralerix.callrecording.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bralerix.callrecording.activity.SplashActivity;
import com.bralerix.callrecording.ad.ADManager;
import com.bralerix.callrecording.util.StatusBarCompat;

import java.util.List;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Built from the runtime class, so each subclass logs under its own simple name rather than
     * "BaseActivity".
     */
    protected final String TAG = getClass().getSimpleName();
    public Context mContext;
    /**
     * Static, so a single Toast instance is shared by every activity, and later texts reuse it
     * through setText. It keeps the context of whichever activity created it first.
     */
    private static Toast toast;
    protected Fragment mCurrFragment;
    private ADManager manager;
    private boolean isAllowScreenRoate = true;// true 竖屏，false 横屏
    /**
     * Written in onStop and read in the following onRestart.
     */
    private boolean isCurrentRunningForeground = true;

    /**
     * 初始化布局
     *
     * @return
     */
    protected abstract int initLayout();

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mContext = this;
        // Registered here and removed in onDestroy, so ActivityCollector.finishAll can reach this
        // activity while it is alive.
        ActivityCollector.addActivity(this);

        // The layout is set before initView so that subclasses can find their views there.
        setContentView(initLayout());
        if (!isAllowScreenRoate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        initView();
        initData();

    }

    /**
     * 设置屏幕方向：true 竖屏，false 横屏
     *
     * @param isAllowScreenRoate
     */
    public void setAllowScreenRoate(boolean isAllowScreenRoate) {
        // Only onCreate reads this flag, so a call made after the orientation step in onCreate has
        // no effect until the next onCreate.
        this.isAllowScreenRoate = isAllowScreenRoate;
    }

    protected void setStatusBarColor(int txtStautsBarId, int color) {
        //设置状态栏颜色
        StatusBarCompat.compat(this, color);
        // The id must name a TextView in this activity's layout. Its height is set to the status
        // bar height and its width fills the parent.
        TextView textView = findViewById(txtStautsBarId);
        textView.getParent();
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarCompat.getStatusBarHeight(this);
        textView.setLayoutParams(layoutParams);
    }

    /**
     * 切换碎片
     *
     * @param fragment
     * @param resourceId
     */
    protected void switchContent(Fragment fragment, int resourceId) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fft = fragmentManager.beginTransaction();
        // If there is no current fragment, or the same one is passed again, nothing is committed
        // and the call only records fragment as current. Hidden fragments stay added, so switching
        // back shows the existing instance instead of adding a new one.
        if (mCurrFragment != null && mCurrFragment != fragment) {
            if (!fragment.isAdded()) {
                fft.hide(mCurrFragment).add(resourceId, fragment).commitAllowingStateLoss();
            } else {
                fft.hide(mCurrFragment).show(fragment).commitAllowingStateLoss();
            }
        }
        mCurrFragment = fragment;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e("appdebug", "onRestart");
        manager = ADManager.getInstance();
        // False means the last onStop found the process outside the foreground. In that case
        // SplashActivity is started on top of this activity, which is not finished.
        if (!isCurrentRunningForeground) {
            Log.e("appdebug", "GoSplashActivity");
            startActivity(new Intent(this, SplashActivity.class));
        }

    }

    public void showToast(final String text) {
        try {
            // The first call creates the toast, and every later call only changes its text.
            if (toast == null) {
                toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
            } else {
                toast.setText(text);
            }
            // show is posted to the UI thread so that callers on other threads can use this
            // method.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    toast.show();
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
            // Fallback for a thread without a Looper: the toast is made and shown on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    public void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }

    /*** 一键退出程序 */
    public static void finishAll() {
        ActivityCollector.finishAll();
    }

    /**
     * 记录程序在停止时是否仍在前台运行
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Checked while stopping, so the flag reflects the process state at the moment this
        // activity left the screen.
        isCurrentRunningForeground = isRunningForeground();
        Log.e("appdebug", " isCurrentRunningForeground  = " + isCurrentRunningForeground);
    }

    /**
     * 获取程序是否在前台运行
     *
     * @return true  在前台
     * false 在后台
     */
    public boolean isRunningForeground() {
        ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();
        // Returns true at the first process that has foreground importance and whose name equals
        // this app's process name. Otherwise it returns false.
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcessInfo.processName.equals(getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Inner, not static, so each instance needs an enclosing BaseActivity.
     */
    public abstract class OnSingleClickListener implements View.OnClickListener {
        // 防止快速点击的时差
        private static final int MIN_CLICK_DELAY_TIME = 1000;
        private long lastClickTime;

        @Override
        public void onClick(View v) {
            // 获取当前的时间戳
            long currentTime = System.currentTimeMillis();
            // 时间差小于点击间隔就消费该事件
            if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
                lastClickTime = currentTime;
                // 单击事件的具体实现
                onSingleClick(v);
            }
        }

        // 使用抽象类进行操作
        public abstract void onSingleClick(View v);
    }

    public abstract class OnMultiClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Forwards every click with no time check.
            onMultiClick(v);
        }

        // 使用抽象类进行操作
        public abstract void onMultiClick(View v);
    }
}
