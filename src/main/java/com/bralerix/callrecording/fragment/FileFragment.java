/*
 * Lists the files in the CallRecording folder on external storage whose names contain "amr", shows
 * their count, and opens TurnTextActivity for a tapped name. searchFile rebuilds the list and the
 * adapter when the view is created and again whenever the rename broadcast arrives. The adapter's
 * delete callback hands back a list, which is sorted, reversed and kept in deleteList.
 */
package com.bralerix.callrecording.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bralerix.callrecording.R;
import com.bralerix.callrecording.activity.TurnTextActivity;
import com.bralerix.callrecording.adapter.FileAdapter;
import com.bralerix.callrecording.base.BaseFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FileFragment extends BaseFragment {

    private TextView tvFileNum;
    private ListView lvFile;
    private FileAdapter adapter;
    private List<String> list;
    private List<String> deleteList;
    /**
     * Static, so the path is computed once when the class loads.
     */
    private static final String basePath = Environment.getExternalStorageDirectory() + File.separator + "CallRecording" + File.separator;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_file, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tvFileNum = view.findViewById(R.id.tv_file_num);
        lvFile = view.findViewById(R.id.lv_file);
        // Runs after both views are found, because searchFile writes to tvFileNum and lvFile.
        searchFile();

        lvFile.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {


                Intent intent = new Intent(getActivity(), TurnTextActivity.class);
                // list is the same object given to the adapter, so row i maps to list.get(i). That
                // holds until searchFile replaces both.
                intent.putExtra("name", list.get(i));
                startActivity(intent);
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.bralerix.callrecording.rename");
        // Registered on each view creation with the same receiver object, and unregistered when
        // that view is destroyed.
        getActivity().registerReceiver(mReceiver,filter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(mReceiver);
    }

    /**
     * A field initializer, so the receiver exists before initView registers it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            searchFile();
        }
    };
    private void searchFile() {
        // A missing or unreadable folder makes listFiles return null. In that case only the
        // counter reads "0项", and list and the adapter keep their earlier values.
        File firFile = new File(basePath);
        File[] files = firFile.listFiles();
        if (files != null) {
            list = new ArrayList<>();
            if (files.length > 0) {
                for (File file : files) {
                    // Matches "amr" anywhere in the name. For example, "call.amr" and
                    // "amr_note.txt" both match, while "call.mp3" does not.
                    if (file.getName().indexOf("amr") >= 0) {
                        list.add(file.getName());
                    }
                }
                // The count is taken before the reversal: three matching files give "3项". The
                // reversal only flips the order that listFiles returned.
                tvFileNum.setText(list.size() + "项");
                Collections.reverse(list);
                adapter = new FileAdapter(mContext, list);
                adapter.setOnDeleteListener(mListener);
                lvFile.setAdapter(adapter);
            } else {
                // Only an empty folder reaches this branch, and it binds an empty adapter so that
                // old rows disappear.
                list.clear();
                tvFileNum.setText("0项");
                adapter = new FileAdapter(mContext, list);
                adapter.setOnDeleteListener(mListener);
                lvFile.setAdapter(adapter);
            }

        } else {
            tvFileNum.setText("0项");
        }
    }

    private FileAdapter.DeleteCallBack mListener = new FileAdapter.DeleteCallBack() {
        @Override
        public void deleteListener(List<String> list) {
            // Sorted ascending and then reversed, so names end up in descending order. For
            // example, [a, c, b] becomes [c, b, a].
            Collections.sort(list);
            Collections.reverse(list);
            deleteList = list;
        }
    };
}
