package com.bralerix.callrecording.widget;

import android.app.Dialog;
import android.content.Context;

import com.bralerix.callrecording.R;

/**
 * Progress dialog shown while the cache is cleared.
 */
public class RefreshView extends Dialog {

    public RefreshView(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.layout_refresh);
        // Back does not close it, so whoever shows it must dismiss it.
        setCancelable(false);
    }
}
