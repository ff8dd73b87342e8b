/*
 * Collects feedback text and hands it to whichever app the user picks from the send chooser;
 * initData has nothing to load.
 */
package com.bralerix.callrecording.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;

/**
 * Feedback: the text goes to the system share chooser.
 */
public class OpinBackActivity extends BaseActivity {
    private EditText etInput;

    @Override
    protected int initLayout() {
        return R.layout.activity_opin;
    }

    @Override
    protected void initView() {
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.btn_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = etInput.getText().toString();
                // Empty input shows a toast and returns here, so no chooser opens for blank
                // feedback.
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入反馈内容");
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(intent, "意见反馈"));
                // The screen closes right after the chooser starts, whether or not an app is then
                // picked, so the typed text is not kept here.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
    }
}
