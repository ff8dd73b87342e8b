/*
 * Base fragment that stores its hosting activity in onCreate and sizes a status bar spacer view to
 * the status bar height.
 */
package com.bralerix.callrecording.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bralerix.callrecording.util.StatusBarCompat;

public class BaseFragment extends Fragment {
    protected Context mContext;
    protected Activity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields hold the same activity and stay null until onCreate has run.
        this.mContext = getActivity();
        this.mActivity = getActivity();
    }

    /**
     * Needs onCreate to have run, since it uses mActivity and mContext. textViewId must name a
     * TextView inside view.
     */
    protected void setStatusBarColor(View view, int textViewId, int color) {
        //设置状态栏颜色
        StatusBarCompat.compat(mActivity,color);
        TextView textView = view.findViewById(textViewId);
        ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = StatusBarCompat.getStatusBarHeight(mContext);
        textView.setLayoutParams(layoutParams);
    }
}
