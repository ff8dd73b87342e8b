/*
 * Fragment for the about screen. It inflates its layout, makes the status bar spacer transparent,
 * and sends clicks from four views to a single onClick. The cache row shows refreshView and posts
 * a delayed message, and mHandler later dismisses the view and shows a toast. The feedback row
 * opens OpinBackActivity, and the two policy texts open WebViewActivity with a url and a title.
 */
package com.bralerix.callrecording.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.activity.OpinBackActivity;
import com.bralerix.callrecording.activity.WebViewActivity;
import com.bralerix.callrecording.base.BaseFragment;
import com.bralerix.callrecording.widget.RefreshView;

public class AboutFragment extends BaseFragment implements View.OnClickListener {
    private RefreshView refreshView;
    private static final String ruleUrl = "https://www.policy-site.example/wp-content/uploads/callrecording.html";
    /**
     * Loaded from the app's bundled assets, unlike ruleUrl, which is fetched over the network.
     */
    private static final String agreeUrl = "file:///android_asset/yh.html";
    private RelativeLayout rlClear;
    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs this
     * fragment. Any message, whatever its what value, dismisses refreshView and shows the
     * completion toast.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            refreshView.dismiss();
            Toast.makeText(getContext(), "清理完成", Toast.LENGTH_SHORT).show();
        }
    };
    private RelativeLayout rlOpin;
    private TextView tvFw;
    private TextView tvYs;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        setStatusBarColor(view, R.id.tv_status_bar, Color.TRANSPARENT);
        initView(view);
        return view;
    }


    private void initView(View view) {
        // A new instance is created each time the view is created, and the cache row shows and
        // dismisses that same instance.
        refreshView = new RefreshView(getContext(), R.style.CustomDialog);
        this.rlClear = view.findViewById(R.id.rl_clear);
        this.rlOpin = view.findViewById(R.id.rl_help);
        this.tvFw = view.findViewById(R.id.tv_fw);
        this.tvYs = view.findViewById(R.id.tv_ys);
        rlOpin.setOnClickListener(this);
        rlClear.setOnClickListener(this);
        tvFw.setOnClickListener(this);
        tvYs.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {

        int id = view.getId();
        if (id == R.id.rl_clear) {// 清除缓存：显示进度框，2秒后提示完成
            refreshView.show();
            // Only a 2000 ms delay runs before the completion message; nothing here deletes
            // files. onDestroyView drops the message if the view goes before then.
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else if (id == R.id.rl_help) {// 意见反馈
            startActivity(new Intent(mActivity, OpinBackActivity.class));
        } else if (id == R.id.tv_fw) {// 服务政策
            Intent intent1 = new Intent(getActivity(), WebViewActivity.class);
            // Both policy views send type 1 to WebViewActivity and differ only in url and title.
            intent1.putExtra("type", 1);
            intent1.putExtra("url", agreeUrl);
            intent1.putExtra("title", "服务政策");
            startActivity(intent1);
        } else if (id == R.id.tv_ys) {// 隐私协议
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("url", ruleUrl);
            intent.putExtra("title", "隐私协议");
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A null token removes every pending message, including the delayed completion message.
        mHandler.removeCallbacksAndMessages(null);
    }

}
