/*
 * Opens a page in a WebView under a caption; both values come from the starting intent's extras.
 */
package com.bralerix.callrecording.activity;

import android.webkit.WebView;
import android.widget.TextView;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;

/**
 * Shows the "title" extra and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        TextView tvTitle = findViewById(R.id.tv_title);
        // A missing title extra passes null, which leaves the caption empty.
        tvTitle.setText(getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.webview);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initData() {
    }
}
