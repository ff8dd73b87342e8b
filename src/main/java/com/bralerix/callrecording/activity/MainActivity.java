/*
 * Hosts the four tab pages in one container and swaps them when the bottom radio group changes.
 * initData builds all four fragments once, adds the record page to R.id.content, passes it to
 * switchContent, and then maps each radio id to one fragment. It uses rgTabBottom, which initView
 * looks up, so initView has to have run first. The same fragment objects are handed back on every
 * tab change, so no page is rebuilt here.
 */
package com.bralerix.callrecording.activity;

import android.widget.RadioGroup;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.base.BaseActivity;
import com.bralerix.callrecording.fragment.AboutFragment;
import com.bralerix.callrecording.fragment.FileFragment;
import com.bralerix.callrecording.fragment.RecordFragment;
import com.bralerix.callrecording.fragment.SetFragment;

/**
 * Main screen: the bottom tabs switch the record, file, set and about fragments.
 */
public class MainActivity extends BaseActivity {
    private RadioGroup rgTabBottom;
    private RecordFragment recordFragment;
    private FileFragment fileFragment;
    private SetFragment setFragment;
    private AboutFragment aboutFragment;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        rgTabBottom = findViewById(R.id.rg_tab_bottom);
    }

    @Override
    protected void initData() {
        recordFragment = new RecordFragment();
        fileFragment = new FileFragment();
        setFragment = new SetFragment();
        aboutFragment = new AboutFragment();
        // switchContent only records the first fragment, so it is added here.
        getSupportFragmentManager().beginTransaction().add(R.id.content, recordFragment).commit();
        switchContent(recordFragment, R.id.content);
        rgTabBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Ids are matched by value: rb_tool opens the set page and rb_mine opens the about
                // page. Any id outside these four changes nothing.
                if (checkedId == R.id.rb_record) {
                    switchContent(recordFragment, R.id.content);
                } else if (checkedId == R.id.rb_file) {
                    switchContent(fileFragment, R.id.content);
                } else if (checkedId == R.id.rb_tool) {
                    switchContent(setFragment, R.id.content);
                } else if (checkedId == R.id.rb_mine) {
                    switchContent(aboutFragment, R.id.content);
                }
            }
        });
    }
}
