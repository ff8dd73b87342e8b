/*
 * Drives the record tab and the screens it opens: recording behind the ad dialog, the permission
 * prompt, the record-type toggle, live speech, the recordings list, text to speech and the date
 * helpers. Each test starts from the empty CallRecording folder that AppTestBase prepares and
 * checks results through Robolectric shadows.
 */
package com.bralerix.callrecording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralerix.callrecording.activity.MainActivity;
import com.bralerix.callrecording.activity.RealTimeActivity;
import com.bralerix.callrecording.activity.TurnTextActivity;
import com.bralerix.callrecording.activity.TurnWaveActivity;
import com.bralerix.callrecording.activity.WaveListActivity;
import com.bralerix.callrecording.ad.ADManager;
import com.bralerix.callrecording.util.DateUtil;
import com.bralerix.callrecording.util.PreferenceHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class RecordTabTest extends AppTestBase {

    /**
     * Taps the record button, chooses tv_look in the dialog that opens, then drains the main
     * looper so posted steps finish before the asserts.
     */
    private void tapRecordAndWatchAd(MainActivity main) {
        main.findViewById(R.id.rl_ly).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_look).performClick();
        idle();
    }

    @Test
    public void recordsAfterTheAdAndStopsOnTheNextTap() {
        // Both permissions are granted up front, so the tap reaches the ad dialog instead of the
        // permission dialog checked below.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // Clearing the singleton's ad makes the first tap find no ready ad, whatever an earlier
        // test left behind.
        ADManager.getInstance().mttRewardVideoAd = null;
        MainActivity main = startMain();

        // no ad ready: a reload starts, nothing is recorded, and the next tap tries again
        tapRecordAndWatchAd(main);
        assertEquals(0, recordings.list().length);
        tapRecordAndWatchAd(main);
        // The second attempt records; the file name carries 1, the same value save_data holds
        // next.
        assertTrue(new File(recordings, "录音文件_1.amr").exists());
        assertEquals(1, (int) PreferenceHelper.get(main, "wave_data", "save_data", 0));

        // A tap during recording must stop it with a toast and send the rename broadcast.
        main.findViewById(R.id.rl_ly).performClick();
        assertEquals("结束录音", ShadowToast.getTextOfLatestToast());
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.bralerix.callrecording.rename", broadcast.getAction());

        // closing the screen while recording stops the recording the way a tap does
        tapRecordAndWatchAd(main);
        mainController.destroy();
        // Two broadcasts and two toasts in all: one of each from the tap and one of each from
        // destroy.
        assertEquals(2, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size());
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void missingPermissionAsksForIt() {
        // No permissions are granted here, so the tap shows the permission dialog.
        MainActivity main = startMain();
        main.findViewById(R.id.rl_ly).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("制作铃声需要录音和存储权限，请您授予该权限",
                ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());

        // Confirm must close the dialog, request RECORD_AUDIO and open the all-files-access
        // settings screen.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void recordTypeTogglesAndResetsTheClock() {
        MainActivity main = startMain();
        TextView type = main.findViewById(R.id.tv_type);
        TextView time = main.findViewById(R.id.cm_time);
        // A non-zero clock shows that switching the type resets it.
        time.setText("01:05.430");
        main.findViewById(R.id.rl_wave).performClick();
        assertEquals("通话录音", type.getText().toString());
        assertEquals("00:00.00", time.getText().toString());
        // A second tap switches back to the first label.
        main.findViewById(R.id.rl_wave).performClick();
        assertEquals("普通录音", type.getText().toString());
    }

    @Test
    public void realTimeSpeechShowsTheText() {
        RealTimeActivity realTime = clickAndOpen(startMain(), R.id.rl_decode, RealTimeActivity.class);
        realTime.findViewById(R.id.speak).performClick();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // The speak button must start recognition with the speech action.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH,
                shadowOf(recognizer).getLastRecognizerIntent().getAction());

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("你好")));
        // One hypothesis fed through the shadow must appear as the displayed text.
        shadowOf(recognizer).triggerOnResults(results);
        assertEquals("你好", ((TextView) realTime.findViewById(R.id.showText)).getText().toString());
    }

    @Test
    public void recordingsListOpensTurnText() throws Exception {
        // An empty file is enough; it is the only file in the folder, so it sits at index 0.
        new File(recordings, "录音文件_3.amr").createNewFile();
        WaveListActivity list = clickAndOpen(startMain(), R.id.rl_turn_text, WaveListActivity.class);
        ListView listView = list.findViewById(R.id.lv_file);
        assertEquals("录音文件_3.amr", listView.getAdapter().getItem(0));

        // Clicking that row must open TurnTextActivity with the file name as the name extra.
        listView.performItemClick(null, 0, 0);
        assertEquals("录音文件_3.amr", nextStarted(list, TurnTextActivity.class).getStringExtra("name"));
    }

    @Test
    public void textToSpeechSpeaksWithTheStoredLevels() {
        // Stored as the string "10" because level reads it with getString and parses it; 10 tenths
        // gives volume 1.0.
        PreferenceHelper.put(RuntimeEnvironment.getApplication(), "wave_data", "LOAD", "10");
        TurnWaveActivity turnWave = clickAndOpen(startMain(), R.id.rl_turn_wave, TurnWaveActivity.class);
        turnWave.findViewById(R.id.btn).performClick();
        // An empty field shows the toast and speaks nothing.
        assertEquals("请输入要合成的文字", ShadowToast.getTextOfLatestToast());

        ((EditText) turnWave.findViewById(R.id.et_input)).setText("你好");
        turnWave.findViewById(R.id.btn).performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("你好", shadowOf(tts).getLastSpokenText());
        // The delta is 0 because 10 / 10f is exactly 1.0.
        assertEquals(1f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0f);
    }

    @Test
    public void datesAreReadInSecondsAndDurationsInUtc() {
        // 65430 ms is 1 min, 5 s and 430 ms; formatting in UTC keeps the output the same in any
        // device zone.
        assertEquals("01:05.430", DateUtil.getDateStr("mm:ss.SS", 65430));
        // The +0000 zone makes the parse independent of the device zone, and one day is 86400 s.
        assertEquals(86400, DateUtil.commonChangeUnixDate("yyyy-MM-dd Z", "1970-01-02 +0000"));
    }
}
