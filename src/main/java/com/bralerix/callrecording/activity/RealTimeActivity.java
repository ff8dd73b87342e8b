/*
 * Turns live speech into text. The speak button starts a free-form recognition session, the stop
 * button ends listening, and results arrive at ShowTextListener, which writes them into showText.
 * The recognizer is built in initData but used by the handlers that initView installs, so a click
 * only works once initData has run. onDestroy releases the recognizer. ShowTextListener is public
 * and static so that TurnTextActivity reuses it for its own recognizer.
 */
package com.bralerix.callrecording.activity;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;

import java.util.ArrayList;

/**
 * Live speech to text from the microphone through the platform's SpeechRecognizer.
 */
public class RealTimeActivity extends BaseActivity {
    private SpeechRecognizer speechRecognizer;
    private TextView showText;

    @Override
    protected int initLayout() {
        return R.layout.activity_real_time;
    }

    @Override
    protected void initView() {
        showText = findViewById(R.id.showText);
        findViewById(R.id.speak).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                speechRecognizer.startListening(intent);
                // The prompt is set after startListening and stays until onResults or onError
                // overwrites it.
                showText.setText("请说话...");
            }
        });
        findViewById(R.id.stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopListening ends audio capture; the text still arrives afterwards through
                // onResults.
                speechRecognizer.stopListening();
            }
        });
    }

    @Override
    protected void initData() {
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        speechRecognizer.setRecognitionListener(new ShowTextListener(showText));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        speechRecognizer.destroy();
    }

    /**
     * Shows the first recognised text, or the error code, in the given TextView.
     */
    public static class ShowTextListener implements RecognitionListener {
        private final TextView textView;

        public ShowTextListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onResults(Bundle results) {
            // Only the top hypothesis is shown; a missing or empty list clears the view instead of
            // throwing.
            ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            textView.setText(texts == null || texts.isEmpty() ? "" : texts.get(0));
        }

        @Override
        public void onError(int error) {
            // The raw SpeechRecognizer error constant is shown as a number.
            textView.setText("识别出错：" + error);
        }

        /**
         * The remaining callbacks are empty, so readiness, volume and partial results never reach
         * the view.
         */
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
