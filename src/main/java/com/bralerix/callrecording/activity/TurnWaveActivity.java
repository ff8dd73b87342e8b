/*
 * Reads typed text aloud with the platform TextToSpeech engine. initData creates the engine, and
 * its init result is posted to mainHandler, which only logs it. speak reads the SIZE, SPEED and
 * LOAD levels from wave_data on every click, so a change on the set tab applies to the next
 * utterance without reopening this screen. onDestroy shuts the engine down.
 */
package com.bralerix.callrecording.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;
import com.bralerix.callrecording.control.MainHandlerConstant;
import com.bralerix.callrecording.util.PreferenceHelper;

/**
 * Speaks the typed text through the platform's TextToSpeech with the levels that the set tab
 * stores (0 to 10): 5 is the normal pitch and speed, and the volume is the level in tenths.
 */
public class TurnWaveActivity extends BaseActivity implements MainHandlerConstant {
    private TextToSpeech textToSpeech;
    private EditText etInput;

    /**
     * Bound to the looper of the thread that creates the activity, so the init result and speak
     * both log from that thread.
     */
    private Handler mainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == INIT_SUCCESS) {
                Log.i(TAG, "语音合成引擎初始化成功");
            } else if (msg.what == PRINT) {
                Log.i(TAG, (String) msg.obj);
            }
        }
    };

    @Override
    protected int initLayout() {
        return R.layout.activity_turn_wave;
    }

    @Override
    protected void initView() {
        etInput = findViewById(R.id.et_input);
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak(etInput.getText().toString());
            }
        });
    }

    @Override
    protected void initData() {
        textToSpeech = new TextToSpeech(mContext, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    mainHandler.sendEmptyMessage(INIT_SUCCESS);
                } else {
                    mainHandler.obtainMessage(PRINT, "语音合成引擎初始化失败：" + status).sendToTarget();
                }
            }
        });
    }

    private void speak(String text) {
        if (TextUtils.isEmpty(text)) {
            showToast("请输入要合成的文字");
            return;
        }
        // For example, level 10 gives pitch and rate 2.0, and level 0 gives 0.
        textToSpeech.setPitch(level("SIZE") / 5f);
        textToSpeech.setSpeechRate(level("SPEED") / 5f);
        Bundle params = new Bundle();
        // For example, level 3 gives volume 0.3.
        params.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, level("LOAD") / 10f);
        // QUEUE_FLUSH drops any speech still playing, so each click replaces the previous
        // utterance.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params, "turn_wave");
        mainHandler.obtainMessage(PRINT, "开始合成：" + text).sendToTarget();
    }

    //设置页保存的等级，0到10，未设置时为5
    private int level(String key) {
        // The stored value must be a decimal string: the String default makes PreferenceHelper
        // read it with getString, and parseInt throws on anything else.
        return Integer.parseInt(PreferenceHelper.get(mContext, "wave_data", key, "5"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }
}
