/*
 * Records microphone audio into numbered AMR-WB files in a folder on external storage, with a
 * running clock and a wave animation driven by volume. A tap on the record area goes through
 * checkPermission and then doRecording. Based on the isWave flag, doRecording either starts
 * through takeRecord, sometimes only after a reward ad, or stops through stopRecord. While
 * recording, two loops feed one main-thread handler: a Timer sends clock messages (what 1), and
 * updateMicStatus re-posts itself to send volume messages (what 0). Other taps switch a mode label
 * or open other screens.
 */
package com.bralerix.callrecording.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bralerix.callrecording.R;
import com.bralerix.callrecording.activity.RealTimeActivity;
import com.bralerix.callrecording.activity.TurnWaveActivity;
import com.bralerix.callrecording.activity.WaveListActivity;
import com.bralerix.callrecording.ad.ADManager;
import com.bralerix.callrecording.base.BaseFragment;
import com.bralerix.callrecording.util.DateUtil;
import com.bralerix.callrecording.util.PreferenceHelper;
import com.bralerix.callrecording.widget.PremissDialog;
import com.bralerix.callrecording.widget.wave.WaveLineView;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RecordFragment extends BaseFragment implements View.OnClickListener {

    private ADManager manager;

    private RelativeLayout rlLy;
    private TextView cmTime;
    private TextView tvType;
    private RelativeLayout rlWave;
    private RelativeLayout rlDecode;
    private RelativeLayout rlTurnText;
    private RelativeLayout rlTurnWave;
    private WaveLineView waveLineView;

    private Timer timer;
    private TimerTask timerTask;
    private File soundFile;
    private MediaRecorder mediaRecorder;
    /**
     * Divisor for getMaxAmplitude in updateMicStatus; with 1, the ratio is the raw amplitude.
     */
    private int BASE = 1;
    /**
     * Delay in milliseconds between volume samples.
     */
    private int SPACE = 500;
    private boolean isWave = false;
    /**
     * Wall-clock start of the current recording; the clock shows now minus this value.
     */
    private long indexTime;
    /**
     * Number in the current file name, taken from the persisted counter.
     */
    private int index = 0;

    /**
     * Created with the fragment, so it runs on that thread's looper, which lets the Timer's
     * background thread update the views through it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // The dB value is lowered by 10 when above 10 and then truncated, so 60.4 becomes
                // 50 while 8.0 stays 8.
                double volume = (double) msg.obj;
                if (volume > 10) {
                    volume = volume - 10;
                }
                waveLineView.setVolume((int) volume);
            } else if (msg.what == 1) {
                long currentTime = System.currentTimeMillis();
                // Formats the elapsed milliseconds as minutes, seconds and milliseconds, so
                // 65,430 ms shows as 01:05.430.
                String formattedTime = DateUtil.getDateStr("mm:ss.SS", currentTime - indexTime);
                cmTime.setText(formattedTime);
            }
        }
    };

    /**
     * Re-posted by updateMicStatus itself, which keeps volume sampling going until the recorder is
     * gone.
     */
    private Runnable mUpdateMicStatusTimer = new Runnable() {
        public void run() {
            updateMicStatus();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        setStatusBarColor(view, R.id.tv_status_bar, Color.TRANSPARENT);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rlLy = view.findViewById(R.id.rl_ly);
        rlLy.setOnClickListener(this);
        waveLineView = view.findViewById(R.id.wv_line);
        cmTime = view.findViewById(R.id.cm_time);
        cmTime.setText("00:00.00");
        tvType = view.findViewById(R.id.tv_type);
        rlWave = view.findViewById(R.id.rl_wave);
        rlDecode = view.findViewById(R.id.rl_decode);
        rlTurnText = view.findViewById(R.id.rl_turn_text);
        rlTurnWave = view.findViewById(R.id.rl_turn_wave);
        rlWave.setOnClickListener(this);
        rlDecode.setOnClickListener(this);
        rlTurnWave.setOnClickListener(this);
        rlTurnText.setOnClickListener(this);
    }


    /**
     * The MediaRecorder calls must run in this order (source, format, encoder, output file,
     * prepare, start), or they throw IllegalStateException, which is caught below. It reuses an
     * existing recorder if there is one, and it needs timer and timerTask already built by
     * takeRecord.
     */
    public void startRecord() {
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }

        try {
            mediaRecorder.setAudioSource(android.media.MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(android.media.MediaRecorder.OutputFormat.AMR_WB);
            mediaRecorder.setAudioEncoder(android.media.MediaRecorder.AudioEncoder.AMR_WB);

            File mRecAudioPath = new File(Environment.getExternalStorageDirectory(), "CallRecording");
            if (!mRecAudioPath.exists()) {
                mRecAudioPath.mkdirs();
            }
            // Persistent counter: a stored 4 gives file number 5, and 5 is saved back, so the next
            // recording gets 6.
            Integer wave_data = PreferenceHelper.get(mContext, "wave_data", "save_data", 0);
            index = wave_data + 1;
            PreferenceHelper.put(mContext, "wave_data", "save_data", index);

            soundFile = new File(mRecAudioPath, "录音文件_" + index + ".amr");
            if (!soundFile.exists()) {
                try {
                    //如果文件不存在，创建该文件
                    soundFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            mediaRecorder.setOutputFile(soundFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Starts the volume loop and the clock only after start has succeeded.
            updateMicStatus();
            indexTime = System.currentTimeMillis();
            // No initial delay and a 1 ms period, so the clock text is refreshed as fast as the
            // handler can take messages.
            timer.schedule(timerTask, 0, 1);
            waveLineView.startAnim();

        } catch (IllegalStateException e) {
            Log.e("lihua", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        } catch (IOException e) {
            Log.e("lihua", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
        }
    }

    /**
     * Both paths release the recorder and set it to null, which also ends the updateMicStatus
     * loop. stop can throw a RuntimeException, and in that case the recorder is reset before
     * release. The rename broadcast goes out either way.
     */
    public void stopRecord() {
        try {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
            Toast.makeText(getContext(), "结束录音", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            mediaRecorder.reset();      //重置MediaRecorder
            mediaRecorder.release();
            mediaRecorder = null;
        }
        getActivity().sendBroadcast(new Intent("com.bralerix.callrecording.rename"));
    }

    /**
     * Turns the peak amplitude since the last call into decibels: amplitude 1000 gives
     * 20·log10(1000) = 60 dB. A ratio of 1 or less, including silence, gives 0.
     */
    private void updateMicStatus() {
        if (mediaRecorder != null) {
            double ratio = (double) mediaRecorder.getMaxAmplitude() / BASE;
            double db = 0;// 分贝
            if (ratio > 1) {
                db = 20 * Math.log10(ratio);
            }

            // Schedules the next sample before sending this one.
            mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
            Message msg = new Message();
            msg.what = 0;
            msg.obj = db;
            mHandler.sendMessage(msg);
        }
    }

    //检测录音和存储权限
    private void checkPermission() {
        // Set to 1 only when both permissions for this Android version are granted, else 0.
        int permissionStatus;
        // Below Android 13 the storage permission is WRITE_EXTERNAL_STORAGE; from 13 on it is
        // READ_MEDIA_AUDIO. RECORD_AUDIO is needed in both cases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int permissionStatus1 = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int permissionStatus2 = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
            permissionStatus = permissionStatus1 == PackageManager.PERMISSION_GRANTED && permissionStatus2 == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        } else {
            int permissionStatus1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_AUDIO);
            int permissionStatus2 = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO);
            permissionStatus = permissionStatus1 == PackageManager.PERMISSION_GRANTED && permissionStatus2 == PackageManager.PERMISSION_GRANTED ? 1 : 0;
        }

        if (permissionStatus == 0) {
            PremissDialog mPremissDialog = new PremissDialog(mContext, new PremissDialog.DialogListener() {
                @Override
                public void onConfirmClick(Dialog dialog) {
                    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                        for (String permission : permissions) {
                            int permissionStatus = ContextCompat.checkSelfPermission(getContext(), permission);
                            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                                // Asks for both permissions together under request code 200.
                                ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                            }
                        }
                    } else {
                        String[] permissions = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.RECORD_AUDIO};
                        for (String permission : permissions) {
                            int permissionStatus = ContextCompat.checkSelfPermission(getContext(), permission);
                            if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(getActivity(), permissions, 200);
                            }
                        }
                    }

                    // From Android 11, where it exists, this settings screen always opens after the
                    // requests, whatever their outcome. Recording does not start from this path;
                    // the user has to tap again.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                        startActivity(intent);
                    }
                }
            });
            mPremissDialog.setMsg("制作铃声需要录音和存储权限，请您授予该权限");
            mPremissDialog.show();

        } else {
            // With everything granted, the tap goes straight to the start/stop toggle.
            doRecording();
        }
    }

    /**
     * The dialog can't be closed by touching outside it; its button dismisses it and goes on to
     * the reward ad.
     */
    private void showDialog() {
        Dialog mAdDialog = new Dialog(mContext);
        mAdDialog.setContentView(R.layout.dialog_ad1);
        mAdDialog.setCanceledOnTouchOutside(false);
        TextView tvLook = mAdDialog.findViewById(R.id.tv_look);
        tvLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdDialog.dismiss();
                showAd();
            }
        });
        mAdDialog.show();
    }

    /**
     * Recording starts only from the ad callbacks: when the ad closes or when its video fails.
     */
    private void showAd() {
        manager = ADManager.getInstance();
        if (null != manager.mttRewardVideoAd && manager.mIsLoaded) {

            manager.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                @Override
                public void onAdShow() {
                    Log.d("ADManager", "Callback --> rewardVideoAd show");
                }

                @Override
                public void onAdVideoBarClick() {
                    Log.d("ADManager", "Callback --> rewardVideoAd bar click");
                }

                @Override
                public void onAdClose() {
                    Log.d("ADManager", "Callback --> rewardVideoAd close");

                    // Loads the next ad so a later tap has one ready.
                    manager.loadRewardVideoAd(mContext);
                    takeRecord();
                }

                @Override
                public void onVideoComplete() {
                    Log.d("ADManager", "Callback --> rewardVideoAd complete");
                    manager.loadRewardVideoAd(mContext);
                }

                @Override
                public void onVideoError() {
                    Log.e("ADManager", "Callback --> rewardVideoAd error");
                    takeRecord();
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    String logString = "verify:" + rewardVerify + " amount:" + rewardAmount +
                            " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                    Log.e("ADManager", "Callback --> " + logString);
                }

                @Override
                public void onRewardArrived(boolean b, int i, Bundle bundle) {

                }

                @Override
                public void onSkippedVideo() {
                    Log.e("ADManager", "Callback --> rewardVideoAd has onSkippedVideo");
                }
            });
            manager.mttRewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
            // Drops the reference so the ad just shown can't be shown a second time.
            manager.mttRewardVideoAd = null;

        } else {
            // With no ad ready, it only starts loading one, so this tap records nothing.
            Log.e("ADManager", "-----------------------广告加载失败------------------------");
            manager.loadRewardVideoAd(mContext);
        }
    }

    /**
     * isWave tracks whether recording is active. takeRecord sets it when the recording starts, so
     * a tap whose ad never plays leaves it false and the next tap tries again.
     */
    private void doRecording() {
        if (!isWave) {
            long cureentDate = System.currentTimeMillis();
            // The cut-off from the date literal comes back in seconds and is multiplied by 1000 to
            // compare with milliseconds.
            long paramDate = DateUtil.commonChangeUnixDate("yyyy-MM-dd", "2025-09-16") * 1000L;
            if (cureentDate > paramDate) {
                showDialog();
            } else {
                takeRecord();
            }
        } else {
            isWave = false;
            rlLy.setBackground(mContext.getDrawable(R.drawable.bg_ly));
            stopRecord();
            // A cancelled Timer can't schedule again, and a TimerTask can be scheduled only once,
            // so both are dropped here for takeRecord to build new ones.
            timer.cancel();
            if (timer != null) {
                timer = null;
            }
            if (timerTask != null) {
                timerTask = null;
            }
        }
    }

    /**
     * Sets the flag and the pressed background, builds a daemon Timer (which doesn't keep the
     * process alive) and a TimerTask that sends clock messages, then opens the recorder.
     */
    private void takeRecord() {
        isWave = true;
        rlLy.setBackground(mContext.getDrawable(R.drawable.bg_lying));
        if (timer == null) {
            timer = new Timer(true);
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    Message msg = new Message();
                    msg.what = 1;
                    mHandler.sendMessage(msg);
                }
            };
        }
        startRecord();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The record area goes through the permission check, which starts or stops recording.
        if (id == R.id.rl_ly) {
            checkPermission();
        } else if (id == R.id.rl_wave) {
            // Switches only the mode label and clears the clock text; any recording in progress
            // goes on.
            if ("普通录音".equals(tvType.getText().toString())) {
                tvType.setText("通话录音");
            } else {
                tvType.setText("普通录音");
            }

            cmTime.setText("00:00.00");
        } else if (id == R.id.rl_decode) {
            startActivity(new Intent(getActivity(), RealTimeActivity.class));
        } else if (id == R.id.rl_turn_text) {
            startActivity(new Intent(getActivity(), WaveListActivity.class));
        } else if (id == R.id.rl_turn_wave) {
            startActivity(new Intent(getActivity(), TurnWaveActivity.class));
        }
    }

    /**
     * A recording still running when the screen goes is stopped, which releases the microphone
     * and the timer and keeps the file.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isWave) {
            doRecording();
        }
    }


}
