/*
 * A dialog with a settable message and two buttons: confirm runs the listener with this dialog and
 * then dismisses it, while cancel only dismisses it.
 */
package com.bralerix.callrecording.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bralerix.callrecording.R;

/**
 * Asks for the permissions that recording needs; confirm hands over to the listener.
 */
public class PremissDialog extends Dialog {
    private TextView tvMsg;

    public PremissDialog(Context context, final DialogListener listener) {
        super(context);
        setContentView(R.layout.dialog_premiss);
        tvMsg = findViewById(R.id.tv_msg);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it can still use the dialog while it is
                // showing.
                listener.onConfirmClick(PremissDialog.this);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * tvMsg is found in the constructor, so this works at any point after construction, before or
     * after show.
     */
    public void setMsg(String msg) {
        tvMsg.setText(msg);
    }

    public interface DialogListener {
        void onConfirmClick(Dialog dialog);
    }
}
