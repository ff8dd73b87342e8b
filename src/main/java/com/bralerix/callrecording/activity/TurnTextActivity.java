/*
 * Feeds a saved recording, not the microphone, to the platform speech recognizer and shows the
 * result through RealTimeActivity.ShowTextListener. initView reads the file name from the intent
 * and wires the convert button. initData builds the recognizer with the listener bound to
 * tvContent, which initView must already have found. onDestroy releases the recognizer.
 */
package com.bralerix.callrecording.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Turns the recording named by the "name" extra into text through the platform's
 * SpeechRecognizer.
 */
public class TurnTextActivity extends BaseActivity {
    private SpeechRecognizer speechRecognizer;
    private TextView tvContent;
    private String name;

    @Override
    protected int initLayout() {
        return R.layout.activity_turn_text;
    }

    @Override
    protected void initView() {
        name = getIntent().getStringExtra("name");
        TextView tvName = findViewById(R.id.tv_name);
        tvName.setText(name);
        tvContent = findViewById(R.id.tv_content);
        findViewById(R.id.tv_turn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The file sits in the CallRecording folder at the root of external storage; for
                // example, name "录音文件_3.amr" gives <storage>/CallRecording/录音文件_3.amr.
                File file = new File(new File(Environment.getExternalStorageDirectory(), "CallRecording"), name);
                try {
                    Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    // EXTRA_AUDIO_SOURCE points the recognizer at the opened descriptor. open
                    // throws FileNotFoundException for a missing file, and the catch below handles
                    // it before any session starts.
                    intent.putExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE,
                            ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
                    speechRecognizer.startListening(intent);
                    tvContent.setText("正在转换...");
                } catch (FileNotFoundException e) {
                    tvContent.setText("文件不存在");
                }
            }
        });
    }

    @Override
    protected void initData() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        speechRecognizer.setRecognitionListener(new RealTimeActivity.ShowTextListener(tvContent));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechRecognizer.destroy();
    }
}
