/*
 * Shows a rendered expression bitmap taken from a CStringTreeNode copy and lets the user drag it
 * when it is larger than the view. onDraw copies the tree's first bitmap into m_ViewBitmap, which
 * is at least as wide as the canvas and at least as tall as the view, then draws it at the display
 * offset. onTouchEvent shifts that offset by each finger move and clamps it so the bitmap edge
 * never pulls inside the view. The offset does not change until onDraw has created m_ViewBitmap.
 */
package com.draverio.framecal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class FunView extends View{
	static final char    MINUS = '\u2212';
	private static final String ERROR = "Error";
	private static final String INFINITY = "Infinity";
	private  static final String INFINITY_UNICODE = "\u221e";

	private static final int LINE_LENGTH_PORTRAIT = 14;
	private static final int LINE_LENGTH_LANDSCAPE = 21;

	Paint   mPaint;
	
	/**
	 * Last touch position, used to turn each ACTION_MOVE into a delta from the previous event.
	 */
	float  m_CurPosX = 0;
	float  m_CurPosY = 0;
	/**
	 * Top-left offset where m_ViewBitmap is drawn; it is clamped between (view size − bitmap size)
	 * and 0, so it is zero or negative.
	 */
	float  m_DisplayPosX = 0;
	float  m_DisplayPosY = 0;

	
	/**
	 * Built in onDraw; it stays null until the tree copy has a bitmap, which is why ACTION_MOVE
	 * checks it first.
	 */
	Bitmap m_ViewBitmap = null;
	int    m_CanvasWidth = 0;
	int    m_CanvasHeight = 0;

	
	/**
	 * m_InputLine holds the parsed tree; m_InputLineCopy is the arranged and drawn copy whose
	 * bitmap onDraw shows, both filled by FunViewActivity.
	 */
	CStringTreeNode    m_InputLine = new CStringTreeNode();
	CStringTreeNode    m_InputLineCopy = new CStringTreeNode();
	
	public FunView(Context c, AttributeSet attrs) {
		super(c,attrs);

		mPaint = new Paint();
	}
	
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	float dx,dy;
        switch (event.getAction()) {
        // Only records the start point, so the first move yields a delta from where the finger
        // landed.
        case MotionEvent.ACTION_DOWN:
        	
        	m_CurPosX = event.getX();
        	m_CurPosY = event.getY();

        	break;
        case MotionEvent.ACTION_MOVE:
        	if(m_ViewBitmap == null) break;
	    	
        	dx = event.getX() - m_CurPosX;
        	dy = event.getY() - m_CurPosY;
        	
        	m_CurPosX = event.getX();
        	m_CurPosY = event.getY();

        	Log.e("MyView","ACTION_MOVE input x="+m_CurPosX+" Y="+m_CurPosY);
        	Log.e("MyView","ACTION_MOVE move  x="+dx      +" Y="+dy);
	    	

        	m_DisplayPosX += dx;
        	// A bitmap narrower than the view is pinned at x 0; otherwise the offset is clamped,
        	// e.g. a 1500 px bitmap in a 1000 px view allows offsets from −500 to 0.
        	if(m_ViewBitmap.getWidth() < this.getWidth()) {
        		m_DisplayPosX = 0;
        	}else {
	           	float limit = this.getWidth() - m_ViewBitmap.getWidth();
	        	if(m_DisplayPosX < limit)
	        		m_DisplayPosX = limit;
	        	if(m_DisplayPosX > 0)
	        		m_DisplayPosX = 0;
        	}
        	
        	m_DisplayPosY += dy;
        	if(m_ViewBitmap.getHeight() < this.getHeight()) {
        		m_DisplayPosY = 0;
        	}else {
	           	float limit = this.getHeight() - m_ViewBitmap.getHeight();
	        	Log.e("MyView","this.getHeight()="+this.getHeight()+" m_ViewBitmap.getHeight()="+m_ViewBitmap.getHeight());
	        	if(m_DisplayPosY < limit)
	        		m_DisplayPosY = limit;
	        	if(m_DisplayPosY > 0)
	        		m_DisplayPosY = 0;
        	}
          	Log.e("MyView","m_Display input x="+m_DisplayPosX+" Y="+m_DisplayPosY);
        	this.invalidate();
        	
            break;
        case MotionEvent.ACTION_UP:
            break;
        }
        // Returning true keeps the view receiving the MOVE and UP events of the same gesture.
        return true;
    }
    
    @Override
	protected void onDraw(Canvas canvas) {
    	m_CanvasWidth  = canvas.getWidth();
    	m_CanvasHeight = canvas.getHeight();
    	Paint paint = new Paint();
        paint .setColor   (0xff0099cc);
        paint.setAntiAlias(true);
        // This paint is never used to draw; its text size only serves as padding in the bitmap
        // height below.
        paint.setTextSize(m_InputLineCopy.CURSOR_Y_HEIGHT);
        paint.setStyle(Paint.Style.STROKE);
        paint.getFontMetrics();
        
        if( m_InputLineCopy.GetBitmap()[0] != null){
            int	 rowHeight = 0;
            
            // If the tree bitmap is shorter than the view minus one text size, the bitmap fills
            // the view height; otherwise one text size is added, e.g. an 800 px bitmap in a 600 px
            // view with text size 40 gives 840.
            if(m_InputLineCopy.GetBitmap()[0].getHeight() < this.getHeight()-paint.getTextSize()){
           		rowHeight = this.getHeight();
            }else{
            	rowHeight = m_InputLineCopy.GetBitmap()[0].getHeight() + (int)paint.getTextSize();
            }
        	rowHeight = 0 <= rowHeight ? rowHeight : 0;
            
            // Width is the larger of the tree bitmap and the canvas, so the horizontal clamp in
            // onTouchEvent sees at least the view width.
            int bitmapWidth = m_InputLineCopy.GetBitmap()[0].getWidth() < canvas.getWidth() ? canvas.getWidth() :	m_InputLineCopy.GetBitmap()[0].getWidth();
            
        	// A new bitmap is allocated on every draw, including each invalidate triggered by
        	// dragging.
        	m_ViewBitmap = Bitmap.createBitmap(bitmapWidth, rowHeight, Bitmap.Config.RGB_565);
        	
        	Canvas canvasTemp = new Canvas(m_ViewBitmap); 
        	canvasTemp.drawBitmap(m_InputLineCopy.GetBitmap()[0], 0, 0, null);
        	
        	rowHeight += m_InputLineCopy.GetBitmap()[0].getHeight();
        }

        canvas.drawBitmap(m_ViewBitmap, m_DisplayPosX, m_DisplayPosY, null);

		super.onDraw(canvas);
    }

}
