/*
 * Exercises each main-screen tab through its views: the file list built from the recordings
 * directory, speech-to-text on a chosen recording, the voice and level settings stored in the
 * "wave_data" preferences, cache clearing with its timed progress dialog, the feedback form, and
 * the two policy pages. Each test opens MainActivity on a tab through startOnTab, then follows
 * clicks into the activities the tab starts by replaying their recorded intents. Files are created
 * in the recordings directory before the screen is built because the list is read when the tab is
 * shown and again on the rename broadcast.
 */
package com.bralerix.callrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.webkit.WebView;

import com.bralerix.callrecording.activity.MainActivity;
import com.bralerix.callrecording.activity.OpinBackActivity;
import com.bralerix.callrecording.activity.TurnTextActivity;
import com.bralerix.callrecording.activity.WebViewActivity;
import com.bralerix.callrecording.adapter.FileAdapter;
import com.bralerix.callrecording.base.BaseActivity;
import com.bralerix.callrecording.util.PreferenceHelper;
import com.bralerix.callrecording.widget.RefreshView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TabsTest extends AppTestBase {

    /**
     * Starts the main screen, clicks the given tab, and runs posted work so the tab's fragment
     * views exist before lookups.
     */
    private MainActivity startOnTab(int tabId) {
        MainActivity main = startMain();
        main.findViewById(tabId).performClick();
        idle();
        return main;
    }

    /**
     * Throws ClassCastException if the view is not a TextView and NullPointerException if the id
     * is not in the current layout.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fileListShowsRecordingsAndReloadsOnRename() throws IOException {
        // Two .amr recordings and one .txt file are created; the count "2项" shows only the two
        // recordings are listed.
        for (String name : new String[]{"录音文件_1.amr", "录音文件_2.amr", "note.txt"}) {
            new File(recordings, name).createNewFile();
        }
        MainActivity main = startOnTab(R.id.rb_file);
        ListView listView = main.findViewById(R.id.lv_file);
        FileAdapter adapter = (FileAdapter) listView.getAdapter();
        assertEquals("2项", text(main, R.id.tv_file_num));
        // Compared as sets because this test does not fix the adapter's order.
        assertEquals(new HashSet<>(Arrays.asList("录音文件_1.amr", "录音文件_2.amr")),
                new HashSet<>(Arrays.asList(adapter.getItem(0), adapter.getItem(1))));

        final List<String> checked = new ArrayList<>();
        adapter.setOnDeleteListener(new FileAdapter.DeleteCallBack() {
            @Override
            public void deleteListener(List<String> list) {
                checked.clear();
                checked.addAll(list);
            }
        });
        ((CheckBox) adapter.getView(1, null, listView).findViewById(R.id.cb_delete)).performClick();
        // Ticking the checkbox in row 1 reports a list of checked names through the delete
        // callback, here just that row's name.
        assertEquals(Collections.singletonList(adapter.getItem(1)), checked);

        // Tapping row 0 opens TurnTextActivity with that file's name in the "name" extra.
        listView.performItemClick(null, 0, 0);
        assertEquals(adapter.getItem(0), nextStarted(main, TurnTextActivity.class).getStringExtra("name"));

        new File(recordings, "录音文件_3.amr").createNewFile();
        // The rename broadcast makes the tab reread the directory, so the third file raises the
        // count to "3项".
        main.sendBroadcast(new Intent("com.bralerix.callrecording.rename"));
        idle();
        assertEquals("3项", text(main, R.id.tv_file_num));

        // Destroying the activity must unregister the rename receiver from the application.
        mainController.destroy();
        assertFalse(shadowOf(main.getApplication()).hasReceiverForIntent(new Intent("com.bralerix.callrecording.rename")));
    }

    @Test
    public void turnTextRecognisesTheRecordingFile() throws IOException {
        new File(recordings, "录音文件_1.amr").createNewFile();
        MainActivity main = startOnTab(R.id.rb_file);
        ((ListView) main.findViewById(R.id.lv_file)).performItemClick(null, 0, 0);
        Intent open = nextStarted(main, TurnTextActivity.class);
        // The replayed intent builds a TurnTextActivity that shows the name from its extra.
        TurnTextActivity turnText = Robolectric.buildActivity(TurnTextActivity.class, open).setup().get();
        assertEquals("录音文件_1.amr", text(turnText, R.id.tv_name));

        turnText.findViewById(R.id.tv_turn).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent recognize = shadowOf(recognizer).getLastRecognizerIntent();
        // Recognition is started with the recording passed as a file descriptor in
        // EXTRA_AUDIO_SOURCE.
        assertTrue(recognize.getParcelableExtra(RecognizerIntent.EXTRA_AUDIO_SOURCE) instanceof ParcelFileDescriptor);
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("录音内容")));
        // The result string is shown as is in the content view.
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("录音内容", text(turnText, R.id.tv_content));
        // Errors show "识别出错：" followed by the numeric code; ERROR_NO_MATCH is 7, giving "识别出错：7".
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals("识别出错：7", text(turnText, R.id.tv_content));

        // the file is gone: no recognition starts
        new File(recordings, "录音文件_1.amr").delete();
        // With the file deleted, the tap shows "文件不存在" instead of starting recognition.
        turnText.findViewById(R.id.tv_turn).performClick();
        assertEquals("文件不存在", text(turnText, R.id.tv_content));
    }

    @Test
    public void voiceButtonsStayExclusiveAndLevelsAreStored() {
        MainActivity main = startOnTab(R.id.rb_tool);
        int[] buttons = {R.id.rb_woman, R.id.rb_man, R.id.rb_hot, R.id.rb_child};
        // Each button stores its own label in label_data; the labels skip "2", so they are not the
        // button positions.
        String[] labels = {"0", "1", "3", "4"};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(labels[i], PreferenceHelper.get(main, "wave_data", "label_data", ""));
            for (int other : buttons) {
                // After each click only the clicked button is checked.
                assertEquals(other == buttons[i], ((CompoundButton) main.findViewById(other)).isChecked());
            }
        }

        int[] bars = {R.id.sb_load, R.id.sb_size, R.id.sb_speed};
        String[] keys = {"LOAD", "SIZE", "SPEED"};
        for (int i = 0; i < bars.length; i++) {
            SeekBar bar = main.findViewById(bars[i]);
            // setProgress alone writes nothing; the value is stored as a string only when tracking
            // stops, e.g. sb_size at 8 stores "8" under SIZE.
            bar.setProgress(i + 7);
            assertEquals("", PreferenceHelper.get(main, "wave_data", keys[i], ""));
            shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
            assertEquals(String.valueOf(i + 7), PreferenceHelper.get(main, "wave_data", keys[i], ""));
        }
    }

    @Test
    public void clearCacheShowsProgressThenToasts() {
        MainActivity main = startOnTab(R.id.rb_mine);
        // The clear row shows a RefreshView dialog that closes after two seconds of main-looper
        // time and then toasts "清理完成".
        main.findViewById(R.id.rl_clear).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RefreshView && dialog.isShowing());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());

        // leaving before the two seconds are up
        main.findViewById(R.id.rl_clear).performClick();
        // Destroying the screen while the delayed step is still pending must not throw when that
        // step runs.
        mainController.destroy();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    @Test
    public void feedbackGoesToTheShareChooser() throws InterruptedException {
        OpinBackActivity opin = clickAndOpen(startOnTab(R.id.rb_mine), R.id.rl_help, OpinBackActivity.class);
        // Sending with an empty input only toasts and keeps the screen open.
        opin.findViewById(R.id.btn_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertFalse(opin.isFinishing());

        // the first toast of the app asked for from a thread without a Looper
        ReflectionHelpers.setStaticField(BaseActivity.class, "toast", null);
        Thread worker = new Thread(() -> opin.showToast("请输入反馈内容!"));
        worker.setDaemon(true);
        worker.start();
        // The call from the worker must finish within two seconds; the toast text appears only
        // after idle() runs the main looper.
        worker.join(2000);
        assertFalse(worker.isAlive());
        idle();
        assertEquals("请输入反馈内容!", ShadowToast.getTextOfLatestToast());

        ((EditText) opin.findViewById(R.id.et_input)).setText("很好用");
        opin.findViewById(R.id.btn_send).performClick();
        // With text entered, send starts a chooser wrapping an ACTION_SEND intent whose EXTRA_TEXT
        // is the input, and the screen finishes.
        Intent chooser = shadowOf(opin).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("很好用", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(opin.isFinishing());
    }

    @Test
    public void policiesOpenInWebView() throws IOException {
        MainActivity main = startOnTab(R.id.rb_mine);
        int[] links = {R.id.tv_fw, R.id.tv_ys};
        String[] titles = {"服务政策", "隐私协议"};
        // The service page loads from the app's assets and the privacy page from a web address.
        String[] urls = {"file:///android_asset/yh.html",
                "https://www.policy-site.example/wp-content/uploads/callrecording.html"};
        for (int i = 0; i < links.length; i++) {
            // Both links are clicked on the same main screen, each opening its own
            // WebViewActivity.
            WebViewActivity web = clickAndOpen(main, links[i], WebViewActivity.class);
            assertEquals(titles[i], text(web, R.id.tv_title));
            assertEquals(urls[i], shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        }
        // Opening yh.html throws IOException if the asset the service link loads is not packaged.
        main.getAssets().open("yh.html").close();
    }
}
