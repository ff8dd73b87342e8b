/*
 * Has no logic of its own; the layout alone fills the screen, and initView and initData are left
 * empty.
 */
package com.bralerix.callrecording.activity;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;

/**
 * The list of recordings; activity_wave_list holds a FileFragment.
 */
public class WaveListActivity extends BaseActivity {

    @Override
    protected int initLayout() {
        return R.layout.activity_wave_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }
}
