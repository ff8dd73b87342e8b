/*
 * Reads four drawables and one size from the TabRadioButton attributes, gives each drawable the
 * same square bounds, and sets them as compound drawables.
 */
package com.bralerix.callrecording.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.bralerix.callrecording.R;

/**
 * RadioButton whose drawables on each side are drawn at drawableSize.
 */
public class TabRadioButton extends RadioButton {

    public TabRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TabRadioButton);
        // With no drawableSize, the size is 0 and every drawable gets 0 by 0 bounds.
        int size = a.getDimensionPixelSize(R.styleable.TabRadioButton_drawableSize, 0);
        Drawable left = sized(a.getDrawable(R.styleable.TabRadioButton_drawableLeft), size);
        Drawable top = sized(a.getDrawable(R.styleable.TabRadioButton_drawableTop), size);
        Drawable right = sized(a.getDrawable(R.styleable.TabRadioButton_drawableRight), size);
        Drawable bottom = sized(a.getDrawable(R.styleable.TabRadioButton_drawableBottom), size);
        a.recycle();
        // setCompoundDrawables keeps the bounds that sized set, unlike the intrinsic-bounds
        // variant; that is what makes the size take effect.
        setCompoundDrawables(left, top, right, bottom);
    }

    /**
     * A null drawable passes through, so that side stays empty.
     */
    private static Drawable sized(Drawable drawable, int size) {
        if (drawable != null) {
            drawable.setBounds(0, 0, size, size);
        }
        return drawable;
    }
}
