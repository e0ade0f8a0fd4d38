// Stand-in for the Google Mobile Ads banner view: the ad service is not rebuilt here, so the
// banner is a placeholder that draws a grey bar with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View
{
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdRequest mRequest;

    public AdView(Context context)
    {
        super(context);
        init();
    }

    public AdView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public AdView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        setBackgroundColor(Color.GRAY);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    /** Keeps the request; no ad is fetched. */
    public void loadAd(AdRequest request)
    {
        mRequest = request;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        float y = (getHeight() - mPaint.ascent() - mPaint.descent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, y, mPaint);
    }
}
