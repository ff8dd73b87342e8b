/*
 * Feeds a ListView with recording names and tracks which rows the user has ticked. Tick state
 * lives in checkList, keyed by name rather than position, so getView redraws a reused row view
 * from that list. Every tick or untick passes the adapter's own checkList to the DeleteCallBack,
 * so the listener also sees later changes.
 */
package com.bralerix.callrecording.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bralerix.callrecording.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of recording names; each row's check box adds or removes its name from the checked list,
 * which goes to the DeleteCallBack.
 */
public class FileAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;
    /**
     * Keyed by name, so two rows with the same name share one tick state when redrawn, and
     * unticking one removes only one of the duplicate entries.
     */
    private List<String> checkList = new ArrayList<>();
    private DeleteCallBack mListener;

    public FileAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.list = list;
    }

    public void setOnDeleteListener(DeleteCallBack listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so ids shift whenever list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_file_list, viewGroup, false);
        }
        final String name = list.get(i);
        TextView tvName = view.findViewById(R.id.tv_name);
        CheckBox cbDelete = view.findViewById(R.id.cb_delete);
        tvName.setText(name);
        // The listener is cleared first so that restoring a reused row's state reports nothing.
        cbDelete.setOnCheckedChangeListener(null);
        // A name already in checkList shows as ticked, so the state survives scrolling and view
        // reuse.
        cbDelete.setChecked(checkList.contains(name));
        cbDelete.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    checkList.add(name);
                } else {
                    checkList.remove(name);
                }
                // Without a listener, ticks are still recorded in checkList; a listener set later
                // only hears about changes made after that point.
                if (mListener != null) {
                    mListener.deleteListener(checkList);
                }
            }
        });
        return view;
    }

    public interface DeleteCallBack {
        void deleteListener(List<String> list);
    }
}
