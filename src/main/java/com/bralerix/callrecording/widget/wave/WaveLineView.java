/*
 * Draws one sine-shaped stroke across the view's width. setVolume only stores the height, which
 * shows on the next draw since it does not invalidate. startAnim begins a loop in which each
 * onDraw shifts the phase and schedules the next frame.
 */
package com.bralerix.callrecording.widget.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a wave line whose height follows the last volume; after startAnim it keeps moving.
 */
public class WaveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private float phase;
    private boolean isRunning;

    public WaveLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.WHITE);
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void startAnim() {
        isRunning = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float middle = getHeight() / 2f;
        // Volume 100 and above fills the height.
        float amplitude = middle * Math.min(volume, 100) / 100f;
        path.reset();
        path.moveTo(0, middle);
        // One point every 4 px; at 0.05 rad per px, one sine period spans about 126 px.
        for (int x = 0; x <= getWidth(); x += 4) {
            path.lineTo(x, middle + amplitude * (float) Math.sin(x * 0.05f + phase));
        }
        canvas.drawPath(path, paint);
        if (isRunning) {
            // Adding 0.2 rad moves the wave 4 px to the left per frame (0.2 / 0.05), and
            // postInvalidateOnAnimation schedules the next onDraw.
            phase += 0.2f;
            postInvalidateOnAnimation();
        }
    }
}
