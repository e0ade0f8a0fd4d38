package com.draverio.framecal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * A calculator key. Besides its main label it can draw a small second label in its top-right
 * corner (the action of a long press), and it can be coloured red or magenta.
 */
public class ColorButton extends Button
{
    private static final float SUB_TEXT_SCALE = 0.6f;

    private final Paint mSubPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mSubText = "";

    public ColorButton(Context context)
    {
        super(context);
        init();
    }

    public ColorButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public ColorButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        mSubPaint.setTextAlign(Paint.Align.RIGHT);
    }

    /**
     * Shows text as the small second label, at a size derived from the main label; "" hides it.
     */
    public void setSubText(String text)
    {
        setSubText(text, getTextSize() * SUB_TEXT_SCALE);
    }

    /**
     * Shows text as the small second label at the given size in pixels; "" hides it.
     */
    public void setSubText(String text, float textSizePx)
    {
        mSubText = text == null ? "" : text;
        mSubPaint.setTextSize(textSizePx);
        invalidate();
    }

    /**
     * Makes the main label the plain fraction form (a tap enters a fraction).
     */
    public void setFractionButton()
    {
        setText("a/b");
    }

    /**
     * Adds the mixed fraction form as the second label (a long press enters one).
     */
    public void setMixedFractionButton()
    {
        setSubText("a b/c");
    }

    /**
     * Colours the key red with white text.
     */
    public void initRed()
    {
        tint(Color.rgb(0xd0, 0x30, 0x30));
    }

    /**
     * Colours the key magenta with white text.
     */
    public void initMag()
    {
        tint(Color.rgb(0xc0, 0x30, 0xc0));
    }

    private void tint(int color)
    {
        Drawable background = getBackground();
        if (background != null)
        {
            background.mutate().setColorFilter(
                    new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
        else
        {
            setBackgroundColor(color);
        }
        setTextColor(Color.WHITE);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (mSubText.length() > 0)
        {
            mSubPaint.setColor(getCurrentTextColor());
            float margin = getHeight() / 12f;
            float x = getWidth() - margin - getWidth() / 16f;
            float y = margin + mSubPaint.getTextSize();
            canvas.drawText(mSubText, x, y, mSubPaint);
        }
    }
}
