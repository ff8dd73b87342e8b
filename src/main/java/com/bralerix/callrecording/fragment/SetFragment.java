/*
 * Settings screen with three sliders and four mutually exclusive voice buttons, all written to the
 * "wave_data" preferences. Each slider runs 0–10, starts at 5, and saves its value as a string
 * (for example "7") only when the drag ends. A click on a voice button unchecks the other three by
 * hand and stores that button's label code. Nothing is read back, so the sliders show 5 again each
 * time the view is created.
 */
package com.bralerix.callrecording.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseFragment;
import com.bralerix.callrecording.util.PreferenceHelper;
import com.bralerix.callrecording.widget.TabRadioButton;

public class SetFragment extends BaseFragment implements View.OnClickListener {

    private TabRadioButton rbWoman;
    private TabRadioButton rbMan;
    private TabRadioButton rbChild;
    private TabRadioButton rbHot;
    private SeekBar sbLoad;
    private SeekBar sbSize;
    private SeekBar sbSpeed;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_set, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rbWoman = view.findViewById(R.id.rb_woman);
        rbMan = view.findViewById(R.id.rb_man);
        rbChild = view.findViewById(R.id.rb_child);
        rbHot = view.findViewById(R.id.rb_hot);
        rbWoman.setOnClickListener(this);
        rbMan.setOnClickListener(this);
        rbChild.setOnClickListener(this);
        rbHot.setOnClickListener(this);

        sbLoad = view.findViewById(R.id.sb_load); //音量
        sbSize = view.findViewById(R.id.sb_size); //音高
        sbSpeed = view.findViewById(R.id.sb_speed); //语速

        // The progress is set before the max; 5 is within the default maximum, so it is kept when
        // the max becomes 10.
        sbLoad.setProgress(5);
        sbLoad.setMax(10);
        sbLoad.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Saves only on release, so moving the slider writes once per drag, not once per
                // step.
                int progress = sbLoad.getProgress();
                PreferenceHelper.put(mContext,"wave_data","LOAD",progress+"");
            }
        });

        sbSize.setProgress(5);
        sbSize.setMax(10);
        sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = sbSize.getProgress();
                PreferenceHelper.put(mContext,"wave_data","SIZE",progress+"");
            }
        });

        sbSpeed.setProgress(5);
        sbSpeed.setMax(10);
        sbSpeed.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = sbSpeed.getProgress();
                PreferenceHelper.put(mContext,"wave_data","SPEED",progress+"");
            }
        });
    }

    /**
     * The buttons don't exclude each other by themselves, so each branch unchecks the other three.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rb_woman) {
            rbMan.setChecked(false);
            rbHot.setChecked(false);
            rbChild.setChecked(false);
            // Label codes are "0" for rb_woman, "1" for rb_man, "3" for rb_hot and "4" for
            // rb_child; no branch writes "2".
            PreferenceHelper.put(mContext, "wave_data", "label_data", "0");
        } else if (id == R.id.rb_man) {
            rbWoman.setChecked(false);
            rbHot.setChecked(false);
            rbChild.setChecked(false);
            PreferenceHelper.put(mContext, "wave_data", "label_data", "1");
        } else if (id == R.id.rb_hot) {
            rbMan.setChecked(false);
            rbWoman.setChecked(false);
            rbChild.setChecked(false);
            PreferenceHelper.put(mContext, "wave_data", "label_data", "3");
        } else if (id == R.id.rb_child) {
            rbMan.setChecked(false);
            rbHot.setChecked(false);
            rbWoman.setChecked(false);
            PreferenceHelper.put(mContext, "wave_data", "label_data", "4");
        }
    }
}
