package com.draverio.framecal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Holds the key panels and shows one of them at a time; the others are GONE. moveLeft shows the
 * next panel (it slides in from the right), moveRight the previous one, and a horizontal swipe
 * across the keys does the same.
 */
public class PanelSwitcher extends FrameLayout
{
    private static final int ANIMATION_MS = 250;

    private int mCurrentIndex = 0;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;

    public PanelSwitcher(Context context)
    {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelSwitcher(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelSwitcher(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        showPanel(mCurrentIndex, 0);
    }

    public int getCurrentIndex()
    {
        return mCurrentIndex;
    }

    /**
     * Shows the next panel; does nothing on the last one.
     */
    public void moveLeft()
    {
        if (mCurrentIndex < getChildCount() - 1)
        {
            showPanel(mCurrentIndex + 1, 1);
        }
    }

    /**
     * Shows the previous panel; does nothing on the first one.
     */
    public void moveRight()
    {
        if (mCurrentIndex > 0)
        {
            showPanel(mCurrentIndex - 1, -1);
        }
    }

    /**
     * Makes panel index the only visible child. direction 1 slides it in from the right, -1 from
     * the left, 0 without animation.
     */
    private void showPanel(int index, int direction)
    {
        mCurrentIndex = index;
        for (int i = 0; i < getChildCount(); i++)
        {
            View child = getChildAt(i);
            child.clearAnimation();
            child.setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        if (direction != 0 && index < getChildCount() && getWidth() > 0)
        {
            Animation slide = new TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, direction, Animation.RELATIVE_TO_PARENT, 0,
                    Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0);
            slide.setDuration(ANIMATION_MS);
            getChildAt(index).startAnimation(slide);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mDownY = event.getY();
            mDragging = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dx = Math.abs(event.getX() - mDownX);
            float dy = Math.abs(event.getY() - mDownY);
            if (dx > mTouchSlop && dx > dy)
            {
                // From here on the gesture is a swipe, so the key under the finger is cancelled.
                mDragging = true;
            }
            break;
        default:
            break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        switch (event.getActionMasked())
        {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mDownY = event.getY();
            mDragging = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            if (Math.abs(event.getX() - mDownX) > mTouchSlop)
            {
                mDragging = true;
            }
            return true;
        case MotionEvent.ACTION_UP:
            float dx = event.getX() - mDownX;
            if (mDragging && Math.abs(dx) > Math.max(mTouchSlop * 2, getWidth() / 6f))
            {
                if (dx < 0)
                {
                    moveLeft();
                }
                else
                {
                    moveRight();
                }
            }
            mDragging = false;
            return true;
        case MotionEvent.ACTION_CANCEL:
            mDragging = false;
            return true;
        default:
            return true;
        }
    }
}
