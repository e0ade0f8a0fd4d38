/*
 * Draws a calculator's input expression, one "name=" line per function variable, and the computed
 * answer, and maps touches back onto them. onDraw stacks the bitmap of m_InputLineCopy and each
 * entry of m_funVarInputLineCopy into m_ViewBitmap, draws it at the scroll offset m_DisplayPosX/Y,
 * then draws the answer at the bottom-right corner. On the first draw after m_AnswerMode is 0,
 * DrawAnswer picks a display mode; a tap inside m_AnswerDrawPos then advances m_AnswerState, and
 * the next onDraw shows a different form of the same value, such as a fraction, root, decimal feet
 * or feet-inch. A tap elsewhere moves the editing cursor through m_InputLine and hands control to
 * FrameActivity.doCommonProcess. The remaining methods turn doubles into display strings:
 * doubleToString rounds and picks fixed or E notation, and the Inch/Mm helpers give feet and
 * inches rounded to sixteenths.
 */
package com.draverio.framecal;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

/**
 * A custom View that keeps the scroll, cursor-tree and answer-cycling state described above; all
 * drawing reads the "Copy" trees, while touch editing works on m_InputLine and m_CurInputLine.
 */
class MyView extends View {
	private static final String ERROR = "Error";
	private static final String INFINITY = "Infinity";
	private static final String INFINITY_UNICODE = "\u221e";
	private static final int LINE_LENGTH_LANDSCAPE = 21;
	private static final int LINE_LENGTH_PORTRAIT = 14;
	/**
	 * Typographic minus sign; each formatter replaces the ASCII '-' from Double/Integer.toString
	 * with this before measuring or drawing.
	 */
	static final char MINUS = '\u2212';
	/**
	 * Owner activity, supplying m_CalculateState, m_ValuableArr, m_SavedInputValuableLine and
	 * doCommonProcess; the constructor leaves it null, so it must be assigned before the first
	 * onDraw or ACTION_UP.
	 */
	FrameActivity  m_FrameActivity;
	
	static boolean isInit = false;
	/**
	 * Last touch position in view coordinates; ACTION_DOWN and each ACTION_MOVE overwrite it, so a
	 * move's delta is always measured from the previous event.
	 */
	float 	m_CurPosX = 0;
	float	m_CurPosY = 0;
	/**
	 * Scroll offset at which m_ViewBitmap is drawn; it is kept at or below 0 so the bitmap's
	 * left/top edge never moves right of or below the view's edge.
	 */
	float	m_DisplayPosX = 0;
	float	m_DisplayPosY = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * Rebuilt on every onDraw; it stays null until the first draw, which is why ACTION_MOVE does
	 * nothing before then.
	 */
	Bitmap m_ViewBitmap = null;
	/**
	 * Canvas size cached by onDraw and read by the text-fitting loops and by CalculateCursor, so
	 * those only see the size from the most recent draw.
	 */
	int m_CanvasWidth = 0;
	int m_CanvasHeight = 0;
	
	/**
	 * Cleared in the constructor and after each input tap.
	 */
	boolean			m_FunValCalculateState = false;
	/**
	 * Compared against ANS_DISPLAY_MODE_NORMAL in DrawAnswer: when it equals NORMAL, only plain
	 * and length-unit forms are offered, never fraction or root forms.
	 */
	public int		m_AnswerDisplayMode = 0;
	/**
	 * Display modes returned by DrawAnswer and stored in m_AnswerMode; NOT_YET (0) makes onDraw
	 * call DrawAnswer again to choose one.
	 */
	final int ANS_DISPLAY_MODE_NOT_YET = 0;
	final int ANS_DISPLAY_MODE_NORMAL = 1;
	final int ANS_DISPLAY_MODE_FRACTION = 2;
	final int ANS_DISPLAY_MODE_MIXED_FRACTION = 3;
	final int ANS_DISPLAY_MODE_SQ_ROOT = 4;
	final int ANS_DISPLAY_MODE_PAI = 5;
	final int ANS_DISPLAY_MODE_EXP = 6;
	final int ANS_DISPLAY_MODE_NORMAL_FEET_INCH = 7;
	final int ANS_DISPLAY_MODE_NORMAL_FEET = 8;
	final int ANS_DISPLAY_MODE_NORMAL_INCH = 9;
	final int ANS_DISPLAY_MODE_NORMAL_MM = 10;
	
	

	/**
	 * Mode chosen by DrawAnswer for the current answer; onDraw only re-chooses while it is 0.
	 */
	int				m_AnswerMode = 0;
	/**
	 * Index of the form shown within m_AnswerMode: 0 or 1 for fraction, root, pi and e modes, 0 to
	 * 2 for mixed fraction, 0 to 3 for the four length modes; onDraw resets it to 0 whenever
	 * DrawAnswer runs.
	 */
	int				m_AnswerState = 0;
	
	/**
	 * Root of the editable expression tree; touch hit-testing uses its bitmap height to tell
	 * input-line taps from variable-line taps.
	 */
	CStringTreeNode		m_InputLine;
																
	 /**
	  * Node that currently holds the cursor; starts as the root and is replaced by
	  * moveTouchPointerToCursorPos on a tap.
	  */
	 CStringTreeNode		m_CurInputLine;
	
	/**
	 * Fixed 255 slots, one per function variable index; onDraw reads only the first m_FunValCount
	 * entries, and a null slot is laid out as an empty line CURSOR_Y_HEIGHT tall.
	 */
	CStringTreeNode[]		m_funVarInputLine;
	CStringTreeNode[]		m_funVarInputLineCopy;
	
	

	/**
	 * Screen rectangle of the answer last drawn, used by onTouchEvent to route taps; set to all
	 * zeros for "Error" and infinite/NaN answers so no tap can land in it.
	 */
	Rect					m_AnswerDrawPos;
	
	
	/**
	 * Tree that onDraw renders and whose GetCalculatedValue supplies every answer value; all
	 * answer drawers read from it rather than from m_InputLine.
	 */
	CStringTreeNode		m_InputLineCopy;
	
	public MyView (Context context, AttributeSet attrs) {
		super(context,attrs);
		m_InputLine = new CStringTreeNode();
		m_CurInputLine = m_InputLine;

		// StartStringTreeNode is run on both trees here so that onDraw and onTouchEvent can call
		// GetBitmap on them from the first event.
		m_InputLine.StartStringTreeNode();
		m_funVarInputLine = new CStringTreeNode[255];
		m_funVarInputLineCopy = new CStringTreeNode[255];
		m_FunValCalculateState = false;
		
		m_AnswerDrawPos = new Rect(0,0,0,0);
		m_AnswerDisplayMode = ANS_DISPLAY_MODE_NOT_YET;

		m_InputLineCopy = new CStringTreeNode();
		m_InputLineCopy.StartStringTreeNode();
	}
	
	/**
	 * Handles three actions: down records the touch point, move drags the content within clamped
	 * bounds, and up either moves the cursor or cycles the answer form. It always returns true so
	 * the view keeps receiving the rest of the gesture.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float distance;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			m_CurPosX = event.getX();
			m_CurPosY = event.getY();
			

			break;
		case MotionEvent.ACTION_MOVE:
			 
			
				// Without a built bitmap there is nothing to clamp against, so the drag is ignored
				// but still consumed.
				if (m_ViewBitmap == null) return true;
				float xStep = event.getX() - m_CurPosX;
				float yStep = event.getY() - m_CurPosY;
				float newX, newY;
				
				m_CurPosX = event.getX();
				m_CurPosY = event.getY();
				
				newX = m_DisplayPosX + xStep;
				m_DisplayPosX = newX;
				// If the bitmap is narrower than the view it is pinned at 0; otherwise X is
				// clamped to [viewWidth - bitmapWidth, 0]. Example: view 1080, bitmap 1500 gives a
				// lower limit of -420, so dragging 600 px left stops at -420.
				if (m_ViewBitmap.getWidth() < this.getWidth()) {
					m_DisplayPosX = 0;
				} else {
					distance = this.getWidth()-m_ViewBitmap.getWidth();
					if (m_DisplayPosX < distance) {
						m_DisplayPosX = distance;
					}
					if (m_DisplayPosX > 0) {
						m_DisplayPosX = 0;
					}
				}
				
				newY = m_DisplayPosY + yStep;
				m_DisplayPosY = newY;
				// Same clamp vertically: a bitmap shorter than the view stays at 0, a taller one
				// may scroll up by at most bitmapHeight - viewHeight.
				if (m_ViewBitmap.getHeight() < this.getHeight()) {
					m_DisplayPosY = 0;
				} else {
					distance = this.getHeight()-m_ViewBitmap.getHeight();
					if (m_DisplayPosY < distance) {
						m_DisplayPosY = distance;
					}
					if (m_DisplayPosY > 0) {
						m_DisplayPosY = 0;
					}
				}
				
	
				invalidate();
			break;
		case MotionEvent.ACTION_UP:
			Log.e("MyView", "ACTION_UP input x=" + event.getX() + " Y=" + event.getY());
			// Taps outside the answer box go to cursor placement; taps inside it change
			// m_AnswerState. An all-zero m_AnswerDrawPos contains no point, so after "Error" every
			// tap goes to cursor placement.
			if (!m_AnswerDrawPos.contains((int)event.getX(), (int)event.getY())) {
				// Converts the stored touch point into bitmap coordinates by removing the scroll
				// offset; it uses m_CurPosX/Y from the down or last move, not the up event's
				// coordinates.
				Point tmpPoint = new Point((int) (m_CurPosX - m_DisplayPosX),
						(int) (m_CurPosY - m_DisplayPosY));

				// Only points above the bottom of the main input line's bitmap move the cursor;
				// taps on the variable lines below it are ignored here.
				Rect inputRect = new Rect(0,0,m_InputLine.GetBitmap()[0].getWidth(),m_InputLine.GetBitmap()[0].getHeight());
				if (tmpPoint.y < inputRect.bottom) {
					// The current cursor line, link and position are saved before CursorPosReset
					// so the catch block can put all three back if mapping the point throws.
					CStringTreeNode tmpCurInputLine=m_CurInputLine;
					CStringTreeNode.CListNode cur_curlink=m_CurInputLine.m_CurLink;
					int cursorPos = m_CurInputLine.m_CurLink.GetCursorPos();
					m_CurInputLine.m_CurLink.CursorPosReset();	
					try {
						m_CurInputLine = m_InputLine.moveTouchPointerToCursorPos(tmpPoint);	
					} catch(Exception e) {
						// restore the previous cursor when the touch point cannot be mapped
						m_CurInputLine = tmpCurInputLine;
						m_CurInputLine.m_CurLink=cur_curlink;
						m_CurInputLine.m_CurLink.SetCursorPos(cursorPos);
					}
					
					m_FunValCalculateState = false;
					// doCommonProcess runs after every input-line tap, whether the cursor moved or
					// was restored.
					m_FrameActivity.doCommonProcess();
				}
			} else {
				
				// Two-state modes toggle between 0 and 1; each branch calls invalidate so onDraw
				// draws the newly selected form.
				if (m_AnswerMode == ANS_DISPLAY_MODE_FRACTION) {
					if (m_AnswerState == 0) {
						m_AnswerState = 1;
					} else {
						m_AnswerState = 0;
					}
					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_MIXED_FRACTION) {
					// Mixed fraction cycles 0 → 1 → 2 → 0: decimal, mixed fraction, improper
					// fraction, matching onDraw's branches.
					if (m_AnswerState == 0) {
						m_AnswerState = 1;
					} else if (m_AnswerState == 1) {
						m_AnswerState = 2;
					} else {
						m_AnswerState = 0;
					}
					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_SQ_ROOT) {
					if (m_AnswerState == 0) {
						m_AnswerState = 1;
					} else {
						m_AnswerState = 0;
					}
					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_PAI) {
					if (m_AnswerState == 0) {
						m_AnswerState = 1;
					} else {
						m_AnswerState = 0;
					}
					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_EXP) {
					if (m_AnswerState == 0) {
						m_AnswerState = 1;
					} else {
						m_AnswerState = 0;
					}
					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_FEET_INCH) {
					// The four length modes step through states 0 to 3 with wrap-around, e.g.
					// state 3 becomes 4 % 4 = 0.
					m_AnswerState++;
					m_AnswerState %= 4;

					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_FEET) {
					m_AnswerState++;
					m_AnswerState %= 4;

					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_INCH) {
					m_AnswerState++;
					m_AnswerState %= 4;

					invalidate();

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_MM) {
					m_AnswerState++;
					m_AnswerState %= 4;

					invalidate();

				}
				
				
				
			}
			break;
		}

		return true;
	}

	/**
	 * Builds m_ViewBitmap from the input line plus each variable line, draws it at the scroll
	 * offset, then draws the answer (or the "Equation Mode" label) at the bottom-right. If the
	 * input copy has no bitmap yet, nothing but super.onDraw runs.
	 */
	@Override
	protected void onDraw(Canvas canvas) {

		
		m_CanvasWidth = canvas.getWidth();
		m_CanvasHeight = canvas.getHeight();
		
		
		
		// Paint for the "name=" labels, sized to CURSOR_Y_HEIGHT so the labels match the line
		// height used for empty variable lines.
		Paint paint = new Paint();
		paint.setColor(CStringTreeNode.GetTextColor());
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.FILL_AND_STROKE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		int height, width;
		int txtWidth;
		
		
		
		
		
		
		
		if (m_InputLineCopy.GetBitmap()[0]!=null) {
			
			// The bitmap is made at least the view's height when the input line is shorter than
			// the view minus one text size, and at least the canvas width, so the drawn area
			// always covers the visible view.
			if (m_InputLineCopy.GetBitmap()[0].getHeight() < this.getHeight()-paint.getTextSize())
			height = this.getHeight()
					;
			else height = m_InputLineCopy.GetBitmap()[0].getHeight();
		
			if (m_InputLineCopy.GetBitmap()[0].getWidth() < canvas.getWidth()) {
				width = canvas.getWidth();
			} else {
				width = m_InputLineCopy.GetBitmap()[0].getWidth();
			}
			
			
	
	
	
			// First pass only measures: y accumulates the input height plus each variable line's
			// height, and width grows to the widest label-plus-line. Example: input 100 tall, one
			// null line and one 60 tall with CURSOR_Y_HEIGHT 40 gives y = 200.
			int y = 0;
			
			if (m_InputLineCopy.GetBitmap()[0] != null) {
				y += m_InputLineCopy.GetBitmap()[0].getHeight();
			}
			
			
			// the view bitmap has to hold the input line and every "name=" variable line
			for (int index = 0; index < m_FrameActivity.m_ValuableArr.m_FunValCount; index++) {
				String str = m_FrameActivity.m_ValuableArr.m_FunValStrArr[index] + "=";


				int tmpWidth = (int) paint.measureText(str);
				txtWidth = tmpWidth;
	
				if (m_funVarInputLineCopy[index] != null) {
					if (m_funVarInputLineCopy[index].GetBitmap()[0] != null) {
						txtWidth = tmpWidth+m_funVarInputLineCopy[index].GetBitmap()[0].getWidth();
					}
				}
				if (width < txtWidth) width = txtWidth;
				
				// A missing slot or a slot without a bitmap still takes one CURSOR_Y_HEIGHT row,
				// so the label has room and CalculateCursor's walk, which uses the same rule,
				// lands on the same rows.
				if (m_funVarInputLineCopy[index] == null
						|| m_funVarInputLineCopy[index].GetBitmap()[0] == null) {
					
					y+=CStringTreeNode.CURSOR_Y_HEIGHT;
					continue;
				}
				
				y+=m_funVarInputLineCopy[index].GetBitmap()[0].getHeight();
				
			}
			
			// The total height never drops below the height chosen above, so a short expression
			// still fills the view.
			if (y<height) y = height;
			// A new RGB_565 bitmap (no alpha) is allocated on every draw, sized from the first
			// pass.
			m_ViewBitmap = Bitmap.createBitmap(width,y,Config.RGB_565);
			Canvas tmpCanvas = new Canvas(m_ViewBitmap);
			
			// Second pass draws in the same order and with the same height rules as the first
			// pass, so each line lands at the y that was measured for it.
			tmpCanvas.drawBitmap(m_InputLineCopy.GetBitmap()[0],0, 0, (Paint) null);
			
			y = m_InputLineCopy.GetBitmap()[0].getHeight();
			
			
			for (int index = 0; index < m_FrameActivity.m_ValuableArr.m_FunValCount; index++) {
				String str = m_FrameActivity.m_ValuableArr.m_FunValStrArr[index] + "=";
				
				width = (int) paint.measureText(str);
				
				if (m_funVarInputLineCopy[index] == null
							|| m_funVarInputLineCopy[index].GetBitmap()[0] == null) {
					
					// Ascent is negative, so y - ascent puts the label's top at y for an empty
					// row.
					tmpCanvas.drawText(str, 0, (y - metrics.ascent), paint);
					
					y+=CStringTreeNode.CURSOR_Y_HEIGHT;
					continue;
				}
				
				// The label's baseline is set at y + h/2 - ascent/2, which lowers it to roughly
				// the middle of the line bitmap h; the line bitmap itself starts right after the
				// label's width.
				tmpCanvas.drawText(str, 0, y + m_funVarInputLineCopy[index].GetBitmap()[0].getHeight()/2-metrics.ascent / 2, paint);
				
				tmpCanvas.drawBitmap(m_funVarInputLineCopy[index].GetBitmap()[0], width, y, (Paint) null);
				y+=m_funVarInputLineCopy[index].GetBitmap()[0].getHeight();
				
			}
			canvas.drawBitmap(m_ViewBitmap, m_DisplayPosX, m_DisplayPosY, (Paint) null);
			
			// In equation mode no answer is drawn; the label's baseline sits at the view's bottom
			// edge, right-aligned.
			if (!CStringTreeNode.m_EquationMode) {
				// With no mode chosen yet, DrawAnswer draws the first form and returns the mode;
				// the state restarts at 0 so the first tap shows the next form.
				if (m_AnswerMode==0) {
					m_AnswerMode = DrawAnswer(canvas);
					m_AnswerState = 0;
				} else if (m_AnswerMode == ANS_DISPLAY_MODE_FRACTION && !IsUnitValue()) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
					} else {
						DrawFraction(canvas);
						
					}
					
				} else if (m_AnswerMode == ANS_DISPLAY_MODE_MIXED_FRACTION && !IsUnitValue()) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
			        } else if (m_AnswerState == 1) {
			            DrawMixedFraction(canvas);
			        } else {
			            DrawFraction(canvas);
			        }

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_SQ_ROOT && !IsUnitValue()) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
				    } else
				    	DrawSquareRoot(canvas);

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_PAI && !IsUnitValue()) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
					} else
						DrawPaiValue(canvas);

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_EXP && !IsUnitValue()) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
					} else
						DrawExpValue(canvas);

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_FEET) {
					// Feet mode: state 0 decimal feet, 1 feet-inch with sixteenths, 2 inches with
					// sixteenths, 3 plain answer. Inch and mm modes below use the same four slots
					// in other orders.
					if (m_AnswerState == 0) {
						DrawToFeetDecAns(canvas, true);
					} else if (m_AnswerState == 1) {
						DrawToFeetAns(canvas, true);
					} else if (m_AnswerState == 2) {
						DrawToInchAns(canvas, true);
					} else {
						DrawNomalAns(canvas, true);
					}

				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_INCH) {
					if (m_AnswerState == 0) {
						DrawToInchDecAns(canvas, true);
					} else if (m_AnswerState == 1) {
						DrawToInchAns(canvas, true);
					} else if (m_AnswerState == 2) {
						DrawToFeetAns(canvas, true);
					} else
						DrawNomalAns(canvas, true);


				} else if (m_AnswerMode == ANS_DISPLAY_MODE_NORMAL_MM) {
					if (m_AnswerState == 0) {
						DrawNomalAns(canvas, true);
					} else if (m_AnswerState == 1) {
						DrawToInchDecAns(canvas, true);
					} else if (m_AnswerState == 2) {
						DrawToInchAns(canvas, true);
					} else
						DrawToFeetAns(canvas, true);

				}  else {
					// Reached for NORMAL mode and for fraction-type modes whose value has a unit:
					// plain answer, no surrounding box.
					DrawNomalAns(canvas, false);

				}
				
			} else {
				String str = "Equation Mode";
				txtWidth = (int) paint.measureText(str);
				canvas.drawText(str, canvas.getWidth() - txtWidth, this.getHeight(),  paint);
			}
			


		}

		super.onDraw(canvas);
	}
	
	/**
	 * True when the calculated value's unit is inch, millimetre or feet; the fraction, root, pi
	 * and e forms are refused for such values.
	 */
	boolean IsUnitValue() {
		return m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH
				|| m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER
				|| m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET;
	}
	
	/**
	 * Draws the answer as a decimal inch value with a '"' suffix. It takes the calculated value,
	 * converts it, formats it to at most 14 characters, and draws it right-aligned at the bottom,
	 * recording its rectangle in m_AnswerDrawPos for tap routing.
	 */
	void DrawToInchDecAns(Canvas canvas, boolean BoundaryDraw) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.FILL_AND_STROKE);
	
		Paint.FontMetrics metrics = paint.getFontMetrics();
	
		double value = m_InputLineCopy.GetCalculatedValue().valueOf();
		
		// The three tests reduce to "unit is millimetre": only then is the value divided by 25.4;
		// inch and feet values are used unchanged.
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()!=SquareRootPool.UNIT_INCH&&
				m_InputLineCopy.GetCalculatedValue().getUnitType()!=SquareRootPool.UNIT_FEET&&
				m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER) {
			value/=25.4;
		}
		
		
		
		
		
		
		
		
		String str;
		
		int width;
		// When the calculation failed, "Error" is drawn with its baseline on the view's bottom
		// edge and the answer rectangle is emptied, so taps fall through to cursor placement.
		if (!m_FrameActivity.m_CalculateState) {
			width = (int) paint.measureText("Error");
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText("Error", canvas.getWidth() - width,
					this.getHeight(), paint);
			m_AnswerDrawPos.set(0,0,0,0);
		} else if (Double.isInfinite(value)||Double.isNaN(value)) {
			str = doubleToString(value,14,1);
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
						
			str = new StringBuffer().append(str).append("\"").toString();
			width = (int)paint.measureText(str);
			int textSize = (int)paint.getTextSize();
			// Shrinks the text one size step at a time until it fits the canvas width minus twice
			// the font leading. The metrics were read at the original size, so the box and
			// baseline offsets still use the unshrunk values.
			while(!(m_CanvasWidth-metrics.leading*2>=width)) {
				paint.setTextSize(--textSize);
				width = (int)paint.measureText(str);
			}
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText(str, canvas.getWidth() - width, this.getHeight(),
					paint);
			
			m_AnswerDrawPos.set(0,0,0,0);
		} else {
			// Finite value: formatted with 14 significant digits and truncated to 14 characters by
			// doubleToString.
			str = doubleToString(value,14,1);
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			
			// Without an exponent the number may be grouped: when the separator type is 1 the sign
			// is removed first so GetSeparatedAns sees only digits, then MINUS is put back in
			// front.
			if (str.indexOf("E")==-1) {
				if (CStringTreeNode.GetSeparatorType()==1) {
					int[] cnt = new int[1];
					cnt[0] = 0;
					if (str.charAt(0)==MINUS) {
						str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), cnt);
						StringBuffer tmpSb = new StringBuffer();
						tmpSb.append(MINUS);
						tmpSb.append(str);
						str = tmpSb.toString();
						
					} else {
						str = CStringTreeNode.GetSeparatedAns(str, cnt);
					}
				}
				str = new StringBuffer().append(str).append("\"").toString();
				width = (int)paint.measureText(str);
				int textSize = (int)paint.getTextSize();
				while(!(m_CanvasWidth-metrics.leading*2>=width)) {
					paint.setTextSize(--textSize);
					width = (int)paint.measureText(str);
				}
				if (BoundaryDraw) {
					paint.setStyle(Style.STROKE);
					float strokeWidth = paint.getStrokeWidth();
					paint.setStrokeWidth(5);
					// The box top is raised by the descent because the text baseline below is
					// lifted by the descent from the bottom edge.
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent-metrics.descent, canvas.getWidth(),this.getHeight(),
							paint);
					paint.setStrokeWidth(strokeWidth);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				// Separator type 1 draws the grouped string in the tree's text colour; other types
				// use DrawColoredAns.
				if (CStringTreeNode.GetSeparatorType()==1) {
					paint.setColor(CStringTreeNode.GetTextColor());
					canvas.drawText(str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				} else CStringTreeNode.DrawColoredAns(canvas, str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				m_AnswerDrawPos.set(canvas.getWidth() - width,(int)(this.getHeight()+metrics.ascent), canvas.getWidth(),this.getHeight());
			} else {
				// E-notation is split at "E" into mantissa and exponent and drawn by DrawExp as
				// mantissa × 10 to that power plus the suffix. Example: "1.2345E12" gives mantissa
				// "1.2345" and exponent "12".
				String fMantissa = str.substring(0,str.indexOf("E"));
				String fBase = "10";
				String fExponent = str.substring(str.indexOf("E")+1,str.length());
				String suffix = "\"";
				Bitmap bmp = CStringTreeNode.DrawExp(fMantissa, fBase, fExponent,suffix, CStringTreeNode.CURSOR_Y_HEIGHT,m_CanvasWidth);
				width = bmp.getWidth();
				canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
				
				if (BoundaryDraw) {
					paint.setStyle(Style.STROKE);
					float strokeWidth = paint.getStrokeWidth();
					paint.setStrokeWidth(5);
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(),this.getHeight(),
							paint);
					paint.setStrokeWidth(strokeWidth);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				
				m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
						canvas.getWidth(),this.getHeight());
				
			}
			

		}
		
	}
	
	/**
	 * Draws the answer as decimal feet with a "'" suffix, using the same error, infinite and
	 * finite branches, fitting loop and box logic as DrawToInchDecAns.
	 */
	void DrawToFeetDecAns(Canvas canvas, boolean BoundaryDraw) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.FILL_AND_STROKE);
	
		Paint.FontMetrics metrics = paint.getFontMetrics();
	
		double value = m_InputLineCopy.GetCalculatedValue().valueOf();
		
		// Every length unit is divided by 12, and millimetres additionally by 25.4. Examples: 30
		// inch gives 2.5; 304.8 mm gives 304.8 / 12 / 25.4 = 1.
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET) {
			value/=12.0;
		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
			value/=12.0;
		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER) {
			value/=12.0;
			value/=25.4;
		}
		
		
		
		
		
		
		
		
		String str;
		
		int width;
		if (!m_FrameActivity.m_CalculateState) {
			width = (int) paint.measureText("Error");
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText("Error", canvas.getWidth() - width,
					this.getHeight(), paint);
			m_AnswerDrawPos.set(0,0,0,0);
		} else if (Double.isInfinite(value)||Double.isNaN(value)) {
			str = doubleToString(value,14,1);
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
						
			str = new StringBuffer().append(str).append("'").toString();
			width = (int)paint.measureText(str);
			int textSize = (int)paint.getTextSize();
			while(!(m_CanvasWidth-metrics.leading*2>=width)) {
				paint.setTextSize(--textSize);
				width = (int)paint.measureText(str);
			}
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText(str, canvas.getWidth() - width, this.getHeight(),
					paint);
			m_AnswerDrawPos.set(0,0,0,0);
		} else {
			str = doubleToString(value,14,1);
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			
			if (str.indexOf("E")==-1) {
				if (CStringTreeNode.GetSeparatorType()==1) {
					int[] cnt = new int[1];
					cnt[0] = 0;
					if (str.charAt(0)==MINUS) {
						str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), cnt);
						StringBuffer tmpSb = new StringBuffer();
						tmpSb.append(MINUS);
						tmpSb.append(str);
						str = tmpSb.toString();
						
					} else {
						str = CStringTreeNode.GetSeparatedAns(str, cnt);
					}
				}
				str = new StringBuffer().append(str).append("'").toString();
				width = (int)paint.measureText(str);
				int textSize = (int)paint.getTextSize();
				while(!(m_CanvasWidth-metrics.leading*2>=width)) {
					paint.setTextSize(--textSize);
					width = (int)paint.measureText(str);
				}
				if (BoundaryDraw) {
					paint.setStyle(Style.STROKE);
					float strokeWidth = paint.getStrokeWidth();
					paint.setStrokeWidth(5);
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent-metrics.descent, canvas.getWidth(),this.getHeight(),
							paint);
					paint.setStrokeWidth(strokeWidth);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				if (CStringTreeNode.GetSeparatorType()==1) {
					paint.setColor(CStringTreeNode.GetTextColor());
					canvas.drawText(str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				} else CStringTreeNode.DrawColoredAns(canvas, str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				m_AnswerDrawPos.set(canvas.getWidth() - width,(int)(this.getHeight()+metrics.ascent), canvas.getWidth(),this.getHeight());
			} else {
				String fMantissa = str.substring(0,str.indexOf("E"));
				String fBase = "10";
				String fExponent = str.substring(str.indexOf("E")+1,str.length());
				String suffix = "'";
				Bitmap bmp = CStringTreeNode.DrawExp(fMantissa, fBase, fExponent,suffix, CStringTreeNode.CURSOR_Y_HEIGHT,m_CanvasWidth);
				width = bmp.getWidth();
				canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
				
				if (BoundaryDraw) {
					paint.setStyle(Style.STROKE);
					float strokeWidth = paint.getStrokeWidth();
					paint.setStrokeWidth(5);
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(),this.getHeight(),
							paint);
					paint.setStrokeWidth(strokeWidth);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				
				m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
						canvas.getWidth(),this.getHeight());
				
			}
			

		}
		
	}

	/**
	 * Draws the plain answer. The number comes from doubleToString and is then grouped, shrunk to
	 * fit, boxed when BoundaryDraw is set, and right-aligned at the bottom. m_AnswerDrawPos gets
	 * the drawn rectangle, or zeros for error and infinite/NaN values.
	 */
	void DrawNomalAns(Canvas canvas, boolean BoundaryDraw) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.FILL_AND_STROKE);
	
		Paint.FontMetrics metrics = paint.getFontMetrics();
	
		double value = m_InputLineCopy.GetCalculatedValue().valueOf();
		
		// Inch and feet values are multiplied by 25.4 before display, e.g. 2 becomes 50.8;
		// millimetre and unitless values are shown as stored.
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
			value*=25.4;
		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET) {
			value*=25.4;
		}
		
		
		
		
		
		
		
		
		String str;
		
		int width;
		if (!m_FrameActivity.m_CalculateState) {
			width = (int) paint.measureText("Error");
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText("Error", canvas.getWidth() - width,
					this.getHeight(), paint);
			m_AnswerDrawPos.set(0,0,0,0);
		} else if (Double.isInfinite(value)||Double.isNaN(value)) {
			str = doubleToString(value,14,1);
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			if ((m_InputLineCopy.GetCalculatedValue().getUnitType() != SquareRootPool.UNIT_NONE)) {
	    		str = new StringBuffer().append(str).append("\u339c").toString();
	    	}				
						
			
			width = (int)paint.measureText(str);
			int textSize = (int)paint.getTextSize();
			while(!(m_CanvasWidth-metrics.leading*2>=width)) {
				paint.setTextSize(--textSize);
				width = (int)paint.measureText(str);
			}
			if (BoundaryDraw) {
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent, canvas.getWidth(),this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				paint.setStyle(Style.FILL_AND_STROKE);
			}
			canvas.drawText(str, canvas.getWidth() - width, this.getHeight(),
					paint);
			m_AnswerDrawPos.set(0,0,0,0);
		} else {
			str = doubleToString(value,14,1);
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			
			if (str.indexOf("E")==-1) {
				if (CStringTreeNode.GetSeparatorType()==1) {
					int[] cnt = new int[1];
					cnt[0] = 0;
					if (str.charAt(0)==MINUS) {
						str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), cnt);
						StringBuffer tmpSb = new StringBuffer();
						tmpSb.append(MINUS);
						tmpSb.append(str);
						str = tmpSb.toString();
						
					} else {
						str = CStringTreeNode.GetSeparatedAns(str, cnt);
					}
				}
				if ((m_InputLineCopy.GetCalculatedValue().getUnitType() != SquareRootPool.UNIT_NONE)) {
		    		str = new StringBuffer().append(str).append("\u339c").toString();
		    	}				
				width = (int)paint.measureText(str);
				int textSize = (int)paint.getTextSize();
				while(!(m_CanvasWidth-metrics.leading*2>=width)) {
					paint.setTextSize(--textSize);
					width = (int)paint.measureText(str);
				}
				if (BoundaryDraw) {
					paint.setStyle(Style.STROKE);
					float strokeWidth = paint.getStrokeWidth();
					paint.setStrokeWidth(5);
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent-metrics.descent, canvas.getWidth(),this.getHeight(),
							paint);
					paint.setStrokeWidth(strokeWidth);
					paint.setStyle(Style.FILL_AND_STROKE);
				}
				if (CStringTreeNode.GetSeparatorType()==1) {
					paint.setColor(CStringTreeNode.GetTextColor());
					canvas.drawText(str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				} else CStringTreeNode.DrawColoredAns(canvas, str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
				m_AnswerDrawPos.set(canvas.getWidth() - width,(int)(this.getHeight()+metrics.ascent), canvas.getWidth(),this.getHeight());
			} else {
				String fMantissa = str.substring(0,str.indexOf("E"));
				String fBase = "10";
				String fExponent = str.substring(str.indexOf("E")+1,str.length());
	    		Bitmap bmp;
	    		// In E-notation, length-unit values pass an empty suffix to DrawExp and unitless
	    		// ones pass null.
	    		if (m_InputLineCopy.GetCalculatedValue().getUnitType() == SquareRootPool.UNIT_MiLLIMETER
						|| m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET
						|| m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
		    		bmp = CStringTreeNode.DrawExp(fMantissa, fBase, fExponent,"", CStringTreeNode.CURSOR_Y_HEIGHT,m_CanvasWidth);
		    	} else
					bmp = CStringTreeNode.DrawExp(fMantissa, fBase, fExponent,null, CStringTreeNode.CURSOR_Y_HEIGHT,m_CanvasWidth);
				width = bmp.getWidth();
				canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
				// The stroke style and width are changed regardless of BoundaryDraw; only the
				// rectangle itself depends on it.
				paint.setStyle(Style.STROKE);
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				if (BoundaryDraw) {
					canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(),this.getHeight(),
							paint);
				}
				paint.setStrokeWidth(strokeWidth);
				
				m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
						canvas.getWidth(),this.getHeight());
				
			}
			

		}
		
	}
	
	/**
	 * Returns the plain answer text without drawing: zero short-circuits to "0", and E-notation
	 * strings are returned without digit grouping.
	 */
	String GetNomalAnsStr(double value) {
    	String str = null;
    	int[] sepCnt = {0};
		if (value==0) return "0";
		if (Double.isInfinite(value)||Double.isNaN(value)) {
			str = doubleToString(value,14,1);
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			
		} else {
	    	str = doubleToString(value,14,1);
		
	    	str = str.replace('-', MINUS);
	    	str = str.replace(INFINITY, INFINITY_UNICODE);
	    
		
	    	if (str.indexOf("E")==-1) {
	    		if (CStringTreeNode.GetSeparatorType()==1) {
	    			if (str.charAt(0)==MINUS) {
	    				str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), sepCnt);
	    				StringBuffer tmpSb = new StringBuffer();
	    				tmpSb.append(MINUS);
	    				tmpSb.append(str);
	    				str = tmpSb.toString();
						
	    			} else {
	    				str = CStringTreeNode.GetSeparatedAns(str, sepCnt);
	    			}
	    		}
	    		
	    	}
	    	
		}
		
		return str;
    }
	
	
	

	/**
	 * Draws the answer as feet, inches and sixteenths. Feet and inch values are passed unchanged
	 * to InchtoFeetString; millimetre and other values go to MmtoFeetString. Zero is shown as
	 * "0'".
	 */
	void DrawToFeetAns(Canvas canvas, boolean BoundaryDraw) {
		
        Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		// The paint starts in stroke style; only the BoundaryDraw branch switches it to
		// fill-and-stroke before the text is drawn.
		paint.setStyle(Style.STROKE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		double value = m_InputLineCopy.GetCalculatedValue().valueOf();
		String str;
		
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET||
				m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
			if (value==0) str = new StringBuffer().append("0").append("'").toString();
	    	else {
	    		str = InchtoFeetString(value);
	    	}
		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER){
			if (value==0) str = new StringBuffer().append("0").append("'").toString();
	    	else {
	    		str = MmtoFeetString(value);
	    		
	    	}
			
		} else {
			if (value==0) str = "0'";
	    	else {
	    		str = MmtoFeetString(value);
	    		
	    	}
			
		}
		
		
    	
    	str = str.replace('-', MINUS);
    	str = str.replace(INFINITY, INFINITY_UNICODE);
    	
    	int[] sepCnt = {0};
    	// Grouping is applied to the whole feet-inch string, with any leading MINUS removed first
    	// and put back afterwards.
    	if (CStringTreeNode.GetSeparatorType()==1) {
    		if (str.charAt(0)==MINUS) {
    			str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), sepCnt);
				StringBuffer tmpSb = new StringBuffer();
				tmpSb.append(MINUS);
				tmpSb.append(str);
				str = tmpSb.toString();
				
    		} else {
    			str = CStringTreeNode.GetSeparatedAns(str, sepCnt);
    		}
    	}
		int width = (int)paint.measureText(str);
		int textSize = (int)paint.getTextSize();
		while(!(m_CanvasWidth-metrics.leading*2>=width)) {
			paint.setTextSize(--textSize);
			width = (int)paint.measureText(str);
		}
    	if (BoundaryDraw) {
    		paint.setStyle(Style.STROKE);
    		float strokeWidth = paint.getStrokeWidth();
			paint.setStrokeWidth(5);
			canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent-metrics.descent, canvas.getWidth(),this.getHeight(),
					paint);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Style.FILL_AND_STROKE);
		}
		if (CStringTreeNode.GetSeparatorType()==1) {
			paint.setColor(CStringTreeNode.GetTextColor());
			canvas.drawText(str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
		} else {
			CStringTreeNode.DrawColoredAns(canvas, str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
		}
		
		
		// The tap rectangle spans one ascent above the bottom edge and is set even when the box
		// was not drawn.
		m_AnswerDrawPos.set(canvas.getWidth() - width,(int)(this.getHeight()+metrics.ascent), canvas.getWidth(),this.getHeight());
	}
	
	/**
	 * Draws the answer as whole inches plus sixteenths, e.g. 2.5 inch as 2"1/2; feet and inch
	 * values use InchtoInchString, everything else MmtoInchString, and zero is shown as 0".
	 */
	void DrawToInchAns(Canvas canvas, boolean BoundaryDraw) {
		
        Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.FILL_AND_STROKE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		double value = m_InputLineCopy.GetCalculatedValue().valueOf();
		String str;
		
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET||
				m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
			if (value==0) str = new StringBuffer().append("0").append("\"").toString();
	    	else {
	    		str = InchtoInchString(value);
	    	}
		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER) {
			if (value==0) str = new StringBuffer().append("0").append("\"").toString();
	    	else {
	    		str = MmtoInchString(value);
	    		
	    	}
			
		} else {
			if (value==0) str = "0\"";
	    	else {
	    		str = MmtoInchString(value);
	    		
	    	}
			
		}
		
		
    	
    	str = str.replace('-', MINUS);
    	str = str.replace(INFINITY, INFINITY_UNICODE);
    	int[] sepCnt = {0};
    	if (CStringTreeNode.GetSeparatorType()==1) {
    		if (str.charAt(0)==MINUS) {
    			str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), sepCnt);
				StringBuffer tmpSb = new StringBuffer();
				tmpSb.append(MINUS);
				tmpSb.append(str);
				str = tmpSb.toString();
				
    		} else {
    			str = CStringTreeNode.GetSeparatedAns(str, sepCnt);
    		}
    	}
		int width = (int)paint.measureText(str);
		int textSize = (int)paint.getTextSize();
		while(!(m_CanvasWidth-metrics.leading*2>=width)) {
			paint.setTextSize(--textSize);
			width = (int)paint.measureText(str);
		}
		if (BoundaryDraw) {
    		paint.setStyle(Style.STROKE);
    		float strokeWidth = paint.getStrokeWidth();
			paint.setStrokeWidth(5);
			canvas.drawRect(canvas.getWidth() - width, this.getHeight()+metrics.ascent-metrics.descent, canvas.getWidth(),this.getHeight(),
					paint);
			paint.setStrokeWidth(strokeWidth);
			paint.setStyle(Style.FILL_AND_STROKE);
		}
		if (CStringTreeNode.GetSeparatorType()==1) {
			paint.setColor(CStringTreeNode.GetTextColor());
			canvas.drawText(str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
		} else {
			CStringTreeNode.DrawColoredAns(canvas, str, canvas.getWidth() - width, this.getHeight()-metrics.descent, paint);
		}
		
		
		m_AnswerDrawPos.set(canvas.getWidth() - width,(int)(this.getHeight()+metrics.ascent), canvas.getWidth(),this.getHeight());
    }
	
	/**
	 * Allows the feet/inch forms only for a unit value that is nonzero, calculated without error,
	 * finite, and formatted without an exponent. Example: 1E12 mm formats as "1E12", so it returns
	 * false.
	 */
	boolean IsPossibleToFeetInch() {
		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_NONE) return false;
		if (m_InputLineCopy.GetCalculatedValue().valueOf()==0) return false;
		if (!m_FrameActivity.m_CalculateState)	return false;
		else {
			if (Double.isInfinite(m_InputLineCopy.GetCalculatedValue().valueOf())||Double.isNaN(m_InputLineCopy.GetCalculatedValue().valueOf())) return false;
			String str = doubleToString(m_InputLineCopy.GetCalculatedValue().valueOf(),14,1);
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			if(str.indexOf("E")==-1) return true;
		}
		return false;
	}
	
	/**
	 * Renders a number followed by strAfterBmp into a new bitmap, for a π or e coefficient. Error
	 * and infinite values become a text bitmap one ascent tall. Finite values are grouped, shrunk
	 * so number and suffix fit together, or drawn by DrawExp in E-notation.
	 */
	Bitmap DrawNomalValue(double ansVal, String strAfterBmp) {
		Bitmap bmp;
        Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		Paint.FontMetrics metrics = paint.getFontMetrics();
		
		if (!m_FrameActivity.m_CalculateState) {
			bmp = Bitmap.createBitmap((int)paint.measureText("Error"), (int)-metrics.ascent, Config.RGB_565);
			new Canvas(bmp).drawText("Error", 0, -metrics.ascent, paint);
			
		} else if (Double.isInfinite(ansVal)||Double.isNaN(ansVal)) {
			String str = doubleToString(ansVal,14,1);
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			bmp = Bitmap.createBitmap((int)paint.measureText(str), (int)-metrics.ascent, Config.RGB_565);
			new Canvas(bmp).drawText(str, 0, -metrics.ascent, paint);
			
		} else {
			String str = doubleToString(ansVal,14,1);
			
			// a coefficient of 1 or -1 in front of a symbol is shown as blank or sign only
			if (strAfterBmp!=null) {
								if (ansVal==1.0||ansVal==-1.0) {
									if (ansVal==1.0) {
										str=" ";
									} else {
										str="-";
									}
									
								}
									
								
			}
			
			str = str.replace('-', MINUS);
			str = str.replace(INFINITY, INFINITY_UNICODE);
			
			
			if (str.indexOf("E")==-1) {
				if (CStringTreeNode.GetSeparatorType()==1) {
		    		if (str.charAt(0)==MINUS) {
		    			int[] cnt = new int[1]; 
		    			str = CStringTreeNode.GetSeparatedAns(str.substring(1,str.length()), cnt);
						StringBuffer tmpSb = new StringBuffer();
						tmpSb.append(MINUS);
						tmpSb.append(str);
						str = tmpSb.toString();
						
		    		} else {
		    			int[] cnt = new int[1]; 
		    			str = CStringTreeNode.GetSeparatedAns(str, cnt);
		    		}
		    	}
				int width = (int)paint.measureText(str),tmpWidth=0;
				
									
				if (strAfterBmp!=null)
					tmpWidth = (int)paint.measureText(strAfterBmp);
				int textSize = (int)paint.getTextSize();
				while(!(m_CanvasWidth-metrics.leading*2>=width+tmpWidth)) {
					paint.setTextSize(--textSize);
					width = (int)paint.measureText(str);
					
					if (strAfterBmp!=null)
						tmpWidth = (int)paint.measureText(strAfterBmp);
					
					
				}
				
				// The bitmap height is ascent plus descent, with the baseline at -ascent, so
				// descenders stay inside.
				bmp = Bitmap.createBitmap(width+tmpWidth, (int)(-metrics.ascent+metrics.descent), Config.RGB_565);
				Canvas tmpCanvas = new Canvas(bmp);
				
				if (CStringTreeNode.GetSeparatorType()==1) {
					paint.setColor(CStringTreeNode.GetTextColor());
					tmpCanvas.drawText(str, 0, -metrics.ascent, paint);
					if (strAfterBmp!=null) {
						tmpCanvas.drawText(strAfterBmp, width, -metrics.ascent, paint);
					}
				} else {
					CStringTreeNode.DrawColoredAns(tmpCanvas, str, 0, -metrics.ascent, paint);
					if (strAfterBmp!=null) {
						tmpCanvas.drawText(strAfterBmp, width, -metrics.ascent, paint);
					}
				}
				
				
				
			} else {
				bmp = CStringTreeNode.DrawExp(str.substring(0,str.indexOf("E")), "10", str.substring(str.indexOf("E")+1,str.length()), strAfterBmp, CStringTreeNode.CURSOR_Y_HEIGHT,m_CanvasWidth);
			}
		}
		return bmp;
	}
	
	/**
	 * Draws the answer as a sum of terms, each with a rational coefficient and an optional
	 * radicand. makeAnswerForm prepares the terms. Each term is rendered and joined to the right
	 * of the previous ones, centred vertically. The result is boxed and right-aligned at the
	 * bottom. When the calculation failed, the plain answer is drawn instead.
	 */
	void DrawSquareRoot(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		paint.getFontMetrics();
		
		if (m_FrameActivity.m_CalculateState) {
			// A 1×1 seed lets the join code below run the same way for the first term; it adds one
			// pixel column at the left.
			Bitmap src = Bitmap.createBitmap(1,1, Config.RGB_565);
			
			String strLeft, strMid, strRight;
			String opr = null;
			m_InputLineCopy.GetCalculatedValue().makeAnswerForm();
			// each term is rendered and appended to the right of the terms before it
            for (int i = 0; i < m_InputLineCopy.GetCalculatedValue().getValueCount(); i++) {
                strLeft = strMid = strRight = null;

                SquareRoot sq = m_InputLineCopy.GetCalculatedValue().getValue(i);

                Fraction f = new Fraction(sq.getReal());
                Bitmap dst;
                // A valid fraction gives the absolute numerator as the middle text and the
                // denominator as the left text, which is dropped when it is 1. With a radicand
                // above 1 a root is drawn, omitting a coefficient of ±1; otherwise only the
                // fraction is drawn.
                if (!(f == null || !f.isValid() 
                		|| Double.isInfinite(m_InputLineCopy.GetCalculatedValue().valueOf())
                		|| Double.isNaN(m_InputLineCopy.GetCalculatedValue().valueOf())
                		)) {
                    
                    strMid = Integer.toString(Math.abs(f.getNumerator()));
                    strLeft = Integer.toString(f.getDenominator());
                    if (f.getDenominator() == 1) {
                        strLeft = null;
                    }
                    strRight = Integer.toString((int) sq.getImaginary());

                    if(sq.getImaginary()>1) {
                    	if(Math.abs(f.getNumerator())==1) {
                    		strMid = null;
                    	}
                        // The leading operator is MINUS for a negative term and otherwise opr:
                        // null for the first term, "+" after it.
                        dst = CStringTreeNode.DrawSquareRoot(sq.valueOf() < 0 ? ((Character)'-').toString().replace('-',MINUS) : opr, strMid, strLeft, strRight, CStringTreeNode.CURSOR_Y_HEIGHT);
                    } else {
                        dst = CStringTreeNode.DrawFraction(f.getNumerator() < 0 ? ((Character)'-').toString().replace('-',MINUS) : opr, strMid, strLeft, null, CStringTreeNode.CURSOR_Y_HEIGHT);
                    }

                } else {
                     // If no valid fraction exists, the real part is written as an integer when
                     // whole or via Double.toString otherwise, and a radicand is shown only when
                     // it exceeds 1.
                     double dv = sq.getReal();
                     if ((int)sq.getReal()==dv) {
                    	 strMid = Integer.toString((int)Math.abs(sq.getReal()));
                     } else {
                    	 strMid = Double.toString(Math.abs(sq.getReal()));
                     }
                     strRight = null;
                     if(sq.getImaginary() > 1) {
                     	if(Math.abs(sq.getReal())==1.0) {
                     		strMid = null;
                     	}
                        strRight = Integer.toString((int)sq.getImaginary());
                     }
                     dst = CStringTreeNode.DrawSquareRoot(sq.valueOf() < 0 ? ((Character)'-').toString().replace('-',MINUS) : opr, strMid, null, strRight, CStringTreeNode.CURSOR_Y_HEIGHT);
                }
                int height;
                if (src.getHeight()>dst.getHeight()) height = src.getHeight();
                else height = dst.getHeight();
                // Each step allocates a new bitmap as wide as both parts and as tall as the
                // taller, then draws both centred on its midline.
                Bitmap cpyBmp = Bitmap.createBitmap(src.getWidth()+dst.getWidth(),height,Config.RGB_565);
                Canvas tmpCanvas = new Canvas(cpyBmp);
                tmpCanvas.drawBitmap(src, 0, height/2-src.getHeight()/2, (Paint)null);
                tmpCanvas.drawBitmap(dst, src.getWidth(), height/2-dst.getHeight()/2, (Paint)null);
                
                src = cpyBmp;
                opr = "+";
            }
            int width = src.getWidth();
            canvas.drawBitmap(src, canvas.getWidth() - width, this.getHeight()-src.getHeight(), (Paint)null);
            
            float strokeWidth = paint.getStrokeWidth();
			paint.setStrokeWidth(5);
			canvas.drawRect(canvas.getWidth() - width, this.getHeight()-src.getHeight(), canvas.getWidth(), this.getHeight(),
					paint);
			paint.setStrokeWidth(strokeWidth);
		
			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-src.getHeight(),
					canvas.getWidth(),this.getHeight());
		} else {
			DrawNomalAns(canvas,false);
		}
			
	}
	
	
	/**
	 * Draws the whole answer as one fraction with any sign in front, dropping the denominator when
	 * it is 1. Invalid, infinite or NaN values and failed calculations fall back to the plain
	 * answer without a box.
	 */
	void DrawFraction(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		paint.getFontMetrics();
		
		if (m_FrameActivity.m_CalculateState) {
			
			String strLeft, strMid;
			Fraction f = new Fraction(m_InputLineCopy.GetCalculatedValue().valueOf());
            Bitmap src;
            if (!(f == null || !f.isValid() 
            		|| Double.isInfinite(m_InputLineCopy.GetCalculatedValue().valueOf())
            		|| Double.isNaN(m_InputLineCopy.GetCalculatedValue().valueOf())
            		)) {
               
                strMid = Integer.toString(f.getNumerator()<0?f.getNumerator()*(-1):f.getNumerator());
                strLeft = Integer.toString(f.getDenominator());
                if (f.getDenominator() == 1) {
                    strLeft = null;
                }
                
                
                src = CStringTreeNode.DrawFraction(f.getNumerator() < 0 ? ((Character)'-').toString().replace('-',MINUS) : null, strMid, strLeft, null, CStringTreeNode.CURSOR_Y_HEIGHT);
            

            } else {
            	DrawNomalAns(canvas, false);
            	return;
            	 
                
            }
            
            int width = src.getWidth();
            canvas.drawBitmap(src, canvas.getWidth() - width, this.getHeight()-src.getHeight(), (Paint)null);
            
            float strokeWidth = paint.getStrokeWidth();
            paint.setStrokeWidth(5);
            canvas.drawRect(canvas.getWidth() - width, this.getHeight()-src.getHeight(), canvas.getWidth(), this.getHeight(),
					paint);
            paint.setStrokeWidth(strokeWidth);
			
			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-src.getHeight(),
					canvas.getWidth(),this.getHeight());
		} else {
			DrawNomalAns(canvas,false);
		}
			
	}
	
	/**
	 * Shows the answer as a multiple of π. The coefficient value/π is rounded to 12 decimals. A
	 * non-integer coefficient is drawn as a fraction followed by π, an integer one through
	 * DrawNomalValue with the π suffix. If the coefficient gives no valid fraction, nothing is
	 * drawn and m_AnswerDrawPos keeps its old value.
	 */
	void DrawPaiValue(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		paint.getFontMetrics();
		Bitmap bmp;
		
		double ansVal;
		ansVal = m_InputLineCopy.GetCalculatedValue().valueOf();
		// coefficient of pi, rounded to 12 decimal places
		ansVal = Math.round(ansVal/Math.PI*1000000000000.0)/1000000000000.0;
		
		if (!isInteger(ansVal)) {
			Fraction f = new Fraction(ansVal);
			if (!(f == null || !f.isValid())) {
				String strLeft = null,strMid = null;
				
				strMid = Integer.toString(f.getNumerator()<0?f.getNumerator()*(-1):f.getNumerator());
		        strLeft = Integer.toString(f.getDenominator());
		        if (f.getDenominator() == 1) {
		            strLeft = null;
		        }
		        
		        
		        bmp = CStringTreeNode.DrawFraction(f.getNumerator() < 0 ? ((Character)'-').toString().replace('-',MINUS) : null, strMid, strLeft, "\u03C0", CStringTreeNode.CURSOR_Y_HEIGHT);
		        int width = bmp.getWidth();
				canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
				
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(), this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				
				m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
						canvas.getWidth(),this.getHeight());
			}
		} else {
			bmp = DrawNomalValue(ansVal,"\u03C0");
			
	        
	        
	        int width = bmp.getWidth();
			canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
			
			float strokeWidth = paint.getStrokeWidth();
			paint.setStrokeWidth(5);
			canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(), this.getHeight(),
					paint);
			paint.setStrokeWidth(strokeWidth);
			
			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
					canvas.getWidth(),this.getHeight());
		}
		
	}
	
	/**
	 * Same as DrawPaiValue with Math.E and the symbol "e": the coefficient value/e, rounded to 12
	 * decimals, is drawn as a fraction or an integer followed by "e".
	 */
	void DrawExpValue(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		paint.getFontMetrics();
		Bitmap bmp;
		
		double ansVal;
		ansVal = m_InputLineCopy.GetCalculatedValue().valueOf();
		// coefficient of e, rounded to 12 decimal places
		ansVal = Math.round(ansVal/Math.E*1000000000000.0)/1000000000000.0;
		
		if (!isInteger(ansVal)) {
			Fraction f = new Fraction(ansVal);
			if (!(f == null || !f.isValid())) {
				String strLeft = null,strMid = null;
				
				strMid = Integer.toString(f.getNumerator()<0?f.getNumerator()*(-1):f.getNumerator());
		        strLeft = Integer.toString(f.getDenominator());
		        if (f.getDenominator() == 1) {
		            strLeft = null;
		        }
		        
		        
		        bmp = CStringTreeNode.DrawFraction(f.getNumerator() < 0 ? ((Character)'-').toString().replace('-',MINUS) : null, strMid, strLeft, "e", CStringTreeNode.CURSOR_Y_HEIGHT);
		        int width = bmp.getWidth();
				canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
				
				float strokeWidth = paint.getStrokeWidth();
				paint.setStrokeWidth(5);
				canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(), this.getHeight(),
						paint);
				paint.setStrokeWidth(strokeWidth);
				
				m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
						canvas.getWidth(),this.getHeight());
			}
		} else {
			bmp = DrawNomalValue(ansVal,"e");
			
	        
	        
	        int width = bmp.getWidth();
			canvas.drawBitmap(bmp, canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), (Paint)null);
			
			float strokeWidth = paint.getStrokeWidth();
			paint.setStrokeWidth(5);
			canvas.drawRect(canvas.getWidth() - width, this.getHeight()-bmp.getHeight(), canvas.getWidth(), this.getHeight(),
					paint);
			paint.setStrokeWidth(strokeWidth);
			
			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-bmp.getHeight(),
					canvas.getWidth(),this.getHeight());
		}
		
	}
	
	/**
	 * Draws the answer as a mixed fraction. Valid fractions with a denominator other than 1
	 * qualify; everything else gets the plain answer. Improper values get a signed whole part and
	 * the remainder's magnitude over the denominator. Proper ones are drawn as numerator over
	 * denominator with the sign kept in the numerator text.
	 */
	void DrawMixedFraction(Canvas canvas) {
		Paint paint = new Paint();
		paint.setColor(0xFF0099CC);
		paint.setAntiAlias(true);
		paint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		paint.setStyle(Style.STROKE);
		paint.getFontMetrics();
		
		if (m_FrameActivity.m_CalculateState) {
			
			String strLeft, strMid, strRight;
			Fraction f = new Fraction(m_InputLineCopy.GetCalculatedValue().valueOf());
			int width;
            Bitmap src;
            if (!(f == null || !f.isValid() 
            		|| Double.isInfinite(m_InputLineCopy.GetCalculatedValue().valueOf())
            		|| Double.isNaN(m_InputLineCopy.GetCalculatedValue().valueOf())
            		|| f.getDenominator() == 1
            		)) {
            	if (Math.abs(f.getDenominator())<Math.abs(f.getNumerator())) {
            		// Integer division truncates toward zero, so -7/2 gives whole "−3" and
            		// remainder 7 % 2 = 1, drawn as −3 1/2.
            		strLeft = Integer.toString(f.getNumerator()/f.getDenominator());
                    strLeft = strLeft.replace('-', MINUS);
                    strMid = Integer.toString(f.getNumerator()<0?(f.getNumerator()*(-1))%f.getDenominator():f.getNumerator()%f.getDenominator());
                    strRight = Integer.toString(f.getDenominator());
                    
                    
                    src = CStringTreeNode.DrawFraction(strLeft, strMid, strRight, null, CStringTreeNode.CURSOR_Y_HEIGHT);
        			width = src.getWidth();
                	
        			canvas.drawBitmap(src, canvas.getWidth() - width, this.getHeight()-src.getHeight(), (Paint)null);
                    float strokeWidth = paint.getStrokeWidth();
                    paint.setStrokeWidth(5);
                    canvas.drawRect(canvas.getWidth() - width, this.getHeight()-src.getHeight(), canvas.getWidth(), this.getHeight(),
        					paint);
                    paint.setStrokeWidth(strokeWidth);
        			
        			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-src.getHeight(),
        					canvas.getWidth(),this.getHeight());
        			return;
            	} else {
            		strLeft = null;
                    strMid = Integer.toString(f.getNumerator());
                    strRight = Integer.toString(f.getDenominator());
                    
                    
                    src = CStringTreeNode.DrawFraction(strLeft, strMid, strRight, null, CStringTreeNode.CURSOR_Y_HEIGHT);
        			width = src.getWidth();
                	
        			canvas.drawBitmap(src, canvas.getWidth() - width, this.getHeight()-src.getHeight(), (Paint)null);
                    float strokeWidth = paint.getStrokeWidth();
                    paint.setStrokeWidth(5);
                    canvas.drawRect(canvas.getWidth() - width, this.getHeight()-src.getHeight(), canvas.getWidth(), this.getHeight(),
        					paint);
                    paint.setStrokeWidth(strokeWidth);
        			
        			m_AnswerDrawPos.set(canvas.getWidth() - width,this.getHeight()-src.getHeight(),
        					canvas.getWidth(),this.getHeight());
        			return;
            	}  

            } else {
            	DrawNomalAns(canvas,false);
            	return;
            	 
                
            }
            
            
           
            
		} else {
			DrawNomalAns(canvas,false);
		}
			
	}
	
	// draws the plain answer and returns the display mode that a tap on it cycles through
	int DrawAnswer(Canvas canvas) {
		Fraction f;
        int nextAnsDisplayMode = 0;
        
        if (!m_FrameActivity.m_CalculateState||m_AnswerDisplayMode==ANS_DISPLAY_MODE_NORMAL) {
        	if (IsPossibleToFeetInch()) {
        		if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET) {
        			DrawToFeetDecAns(canvas,true);
        			nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_FEET;
        			return nextAnsDisplayMode;
        		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
        			DrawToInchDecAns(canvas,true);
        			nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_INCH;
        			return nextAnsDisplayMode;
        		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER) {
    				DrawNomalAns(canvas,true);
    				nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_MM;
        			return nextAnsDisplayMode;
    			}
        	}
        	DrawNomalAns(canvas,false);
			nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL;
			return nextAnsDisplayMode;
        } else {
        	if (m_InputLineCopy.GetCalculatedValue().isPossibleShowSquareRoot()&&!IsUnitValue()) {
        		DrawNomalAns(canvas,false);
        		nextAnsDisplayMode = ANS_DISPLAY_MODE_SQ_ROOT;
            	return nextAnsDisplayMode;
        	} else if (isPossibleShowPai(m_InputLineCopy.GetCalculatedValue().valueOf())&&!IsUnitValue()) {
        		DrawNomalAns(canvas,false);
        		nextAnsDisplayMode = ANS_DISPLAY_MODE_PAI;
            	return nextAnsDisplayMode;
        	} else if (isPossibleShowExp(m_InputLineCopy.GetCalculatedValue().valueOf())&&!IsUnitValue()) {
        		DrawNomalAns(canvas,false);
        		nextAnsDisplayMode = ANS_DISPLAY_MODE_EXP;
            	return nextAnsDisplayMode;
        	} else
                f = new Fraction(m_InputLineCopy.GetCalculatedValue().valueOf());
                if (!(f == null || !f.isValid() 
    	        		|| Double.isInfinite(m_InputLineCopy.GetCalculatedValue().valueOf())
    	        		|| Double.isNaN(m_InputLineCopy.GetCalculatedValue().valueOf())
    	        		||f.getNumerator()==0
    	        		)&&!IsPossibleToFeetInch()&&!IsUnitValue()) {
    	        	// A mixed fraction needs a numerator larger in magnitude than the denominator
    	        	// and a denominator other than 1; e.g. 7/2 gives MIXED_FRACTION, while 1/4 or
    	        	// 3/1 give FRACTION.
    	        	if (Math.abs(f.getDenominator())<Math.abs(f.getNumerator())&&f.getDenominator()!=1) {
    	        		DrawNomalAns(canvas,false);
    		        	nextAnsDisplayMode = ANS_DISPLAY_MODE_MIXED_FRACTION;
    		        	return nextAnsDisplayMode;
    	        	} else {
    	        		DrawNomalAns(canvas,false);
    		        	nextAnsDisplayMode = ANS_DISPLAY_MODE_FRACTION;
    		        	return nextAnsDisplayMode;
    	        	}
    	        } else {
    	        	if (IsPossibleToFeetInch()) {

            			if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_FEET) {
                			DrawToFeetDecAns(canvas,true);
                			nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_FEET;
                			return nextAnsDisplayMode;
                		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_INCH) {
                			DrawToInchDecAns(canvas,true);
                			nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_INCH;
                			return nextAnsDisplayMode;
                		} else if (m_InputLineCopy.GetCalculatedValue().getUnitType()==SquareRootPool.UNIT_MiLLIMETER) {
            				DrawNomalAns(canvas,true);
            				nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL_MM;
                			return nextAnsDisplayMode;
            			}
                	}
    	        	DrawNomalAns(canvas,false);
    	        	nextAnsDisplayMode = ANS_DISPLAY_MODE_NORMAL;
    	            return nextAnsDisplayMode;
    	        }	
        }
        
       
        
	}
	/**
	 * True when the value survives a round trip through long: 2.0 gives true, 2.5 false, NaN false
	 * (it casts to 0), and 1e19 false because the cast clamps to Long.MAX_VALUE.
	 */
	public boolean isInteger(double d) {
		return d == (long) d;
	}
	
	public boolean isPossibleShowPai(double d) {
		return false;
	}
	
	public boolean isPossibleShowExp(double d) {
		return false;
	}
	
	
	
	/**
	 * Works out the cursor's rectangle in m_ViewBitmap coordinates and scrolls so it stays
	 * visible. It returns the static CStringTreeNode.m_CursorPosRect, which it offsets in place,
	 * so each call adds to whatever that rectangle held on entry.
	 */
	Rect CalculateCursor() {
		Paint tmpPaint = new Paint();
		tmpPaint.setColor(0xFF0099CC);
		tmpPaint.setAntiAlias(true);
		tmpPaint.setTextSize(CStringTreeNode.CURSOR_Y_HEIGHT);
		tmpPaint.setStyle(Style.STROKE);
		
		
		Rect m_CursorPosRect = CStringTreeNode.m_CursorPosRect;
		
		CStringTreeNode curPosNode;
		
		
		// TraverseFindCurPos gives the innermost node holding the cursor; with null no tree
		// offsets are added.
		curPosNode = m_InputLineCopy.TraverseFindCurPos();
		
		
		// walk up the tree, adding each nested line's offset to the cursor rect
		if (curPosNode!=null) {
			
			CStringTreeNode.CListNode curtmpNode = curPosNode.m_CurLink;
			
			// For each level, the link is rewound to its list head and compared with the node's
			// three m_LineList entries; the matching inner item's left/top offset is added, then
			// the walk moves to the parent link and parent node until the root has no parent.
			while (true) {
				if (curPosNode==null) break;
				
				while(true) {
					if (curtmpNode.GetPre()!=null) {
						curtmpNode = curtmpNode.GetPre();
					} else
						break;
					
				}
				
				for(int i=0;i<3;i++) {
					if (curtmpNode==curPosNode.m_LineList[i]) {
						m_CursorPosRect.offset(curPosNode.m_DrawInnerItemPosRect[i].left, curPosNode.m_DrawInnerItemPosRect[i].top);
						break;
					}
				}
				
				curtmpNode = curPosNode.m_ParentLink;
				curPosNode = curPosNode.m_ParentTreeNode;
			}
			
			
			
		}
		
		
		

		int textWidth = 0;
		// When a variable line is being edited, its row is found with the same height rules onDraw
		// uses, and the cursor is shifted right by the row's "name=" width and down by the rows
		// above. Rows are matched by identity against m_funVarInputLine, while heights come from
		// the copies.
		if (m_FrameActivity.m_SavedInputValuableLine != null) {
			textWidth = 0;
			int y=0;
			if (m_InputLineCopy.GetBitmap()[0] != null) {
				y += m_InputLineCopy.GetBitmap()[0].getHeight();
			}
			for (int index = 0; index < m_FrameActivity.m_ValuableArr.m_FunValCount; index++) {
				
				textWidth = (int) tmpPaint.measureText(m_FrameActivity.m_ValuableArr.m_FunValStrArr[index]
						+ "=");
	
				if (m_FrameActivity.m_SavedInputValuableLine == m_funVarInputLine[index]) {
					m_CursorPosRect.offset(textWidth, y);
					break;
				}
	
				if (m_funVarInputLineCopy[index] == null
						|| m_funVarInputLineCopy[index].GetBitmap()[0] == null) {
					
					y+=CStringTreeNode.CURSOR_Y_HEIGHT;
					continue;
				}
				
				y+=m_funVarInputLineCopy[index].GetBitmap()[0].getHeight();
				
	
			}
			
			
		}
		
		
		// scroll so that the cursor stays visible
		if (m_DisplayPosX + (m_CursorPosRect.left + CStringTreeNode.CURSOR_X_WIDTH*CStringTreeNode.m_DisplayMetrics) > m_CanvasWidth) {
			m_DisplayPosX = m_CanvasWidth-(m_CursorPosRect.left+CStringTreeNode.CURSOR_X_WIDTH*CStringTreeNode.m_DisplayMetrics
					);
		} else if (m_DisplayPosX * (-1) > m_CursorPosRect.left) {
			if (m_CursorPosRect.left < CStringTreeNode.CURSOR_X_WIDTH*CStringTreeNode.m_DisplayMetrics)
				m_DisplayPosX = 0;
			else m_DisplayPosX = (-1) * m_CursorPosRect.left+CStringTreeNode.CURSOR_X_WIDTH*CStringTreeNode.m_DisplayMetrics;
		}
		// Vertical scroll uses the view height and the cursor rectangle's own height as the
		// margin, in the same way as the horizontal case.
		if (m_DisplayPosY + m_CursorPosRect.bottom
				> this.getHeight()) {
			m_DisplayPosY = this.getHeight() - m_CursorPosRect.bottom;
				
		} else if (m_DisplayPosY * (-1) > m_CursorPosRect.top) {
			if (m_CursorPosRect.top < m_CursorPosRect.height())
				m_DisplayPosY = 0;
			else m_DisplayPosY = (-1) * m_CursorPosRect.top+m_CursorPosRect.height();
		}

		return m_CursorPosRect;
	}
	
	// cuts the mantissa so that the whole string, exponent included, fits in maxLength characters
	public String sizeTruncate(String str, int maxLength) {
		int ePos = str.lastIndexOf('E');
		String tail = ePos != -1 ? str.substring(ePos) : "";
		int tailLength = tail.length();
		return new StringBuffer().append(str.substring(0, Math.min(str.length() - tailLength, maxLength - tailLength))).append(tail).toString();
	}
	
	/**
	 * Every caller here passes maxLength 14 and rounding 1, so displayed numbers have at most 14
	 * significant digits and 14 characters.
	 */
	public String doubleToString(double value, int maxLength, int rounding) {
		return sizeTruncate(doubleToString(value, rounding), maxLength);
	}
	
	// formats the value with the given rounding, switching to E notation outside 1E-5 .. 1E10
	public String doubleToString(double value, int rounding) {
		if (rounding > 13) {
			rounding = 0;
		}
		int precision = rounding == 0 ? 17 : 15 - rounding;
		String str = Double.toString(Math.abs(value));
		StringBuffer sb = new StringBuffer(str);
		int ePos = str.lastIndexOf('E');
		int exponent = ePos != -1 ? Integer.parseInt(str.substring(ePos + 1)) : 0;
		if (ePos != -1) {
			sb.setLength(ePos);
		}
		int len = sb.length();
		int dotPos;
		for (dotPos = 0; dotPos < len && sb.charAt(dotPos) != '.'; dotPos++) {}
		// After this the exponent is the number of digits before the decimal point. Example:
		// "0.6666666666666666" gives exponent 1 and digits "06666666666666666".
		exponent += dotPos;
		if (dotPos < len) {
			sb.deleteCharAt(dotPos);
			len--;
		}
		// Each leading zero extends the precision, so the kept digits are significant ones: the
		// example above keeps 15 characters, i.e. 14 sixes after the zero.
		for (int pos = 0; pos < len && sb.charAt(pos) == '0'; pos++) {
			precision++;
		}
		// Rounds half up on the digit string: a dropped digit of 5 or more increments the last
		// kept digit, turning trailing 9s to 0. If every kept digit was 9, a '1' is prepended and
		// the exponent grows. The example becomes "066666666666667".
		if (precision < len) {
			if (sb.charAt(precision) >= '5') {
				int pos;
				for (pos = precision - 1; pos >= 0 && sb.charAt(pos) == '9'; pos--) {
					sb.setCharAt(pos, '0');
				}
				if (pos >= 0) {
					sb.setCharAt(pos, (char) (sb.charAt(pos) + 1));
				} else {
					sb.insert(0, '1');
					precision++;
					exponent++;
				}
			}
			sb.setLength(precision);
		}
		// Exponents from -5 to 10 use fixed notation, padded with zeros on either side. Example:
		// 1.0E-5 has digits "10" and exponent -4; five zeros are inserted and the dot added,
		// giving "0.000010" and, after trimming, "0.00001".
		if (exponent >= -5 && exponent <= 10) {
			for (; len < exponent; len++) {
				sb.append('0');
			}
			for (int pos = exponent; pos <= 0; pos++) {
				sb.insert(0, '0');
			}
			sb.insert(exponent <= 0 ? 1 : exponent, '.');
			exponent = 0;
		} else {
			// Outside that range one digit stays before the point. Example: 12345678901234.5
			// rounds to "12345678901235" with exponent 14 and becomes "1.2345678901235E13".
			sb.insert(1, '.');
			exponent--;
		}
		int pos;
		// Trailing zeros are trimmed, and a bare trailing dot goes too, so 2.50 prints as "2.5"
		// and 3.0 as "3".
		for (pos = sb.length() - 1; pos >= 0 && sb.charAt(pos) == '0'; pos--) {
			sb.deleteCharAt(pos);
		}
		if (pos >= 0 && sb.charAt(pos) == '.') {
			sb.deleteCharAt(pos);
		}
		if (exponent != 0) {
			sb.append('E').append(exponent);
		}
		// The sign comes from the original value; -0.0 is not below 0.0 and prints as "0".
		if (value < 0.0) {
			sb.insert(0, '-');
		}
		return sb.toString();
	}
	
	// inch value rounded to the nearest 1/16
	static String MmtoInchString(double mm) {
		if (mm < 0) return "-" + MmtoInchString(-mm);
		double inch = mm / 25.4;
		int wholeInch = (int) inch;
		int sixteenths = (int) Math.round((inch - wholeInch) * 16);
		if (wholeInch == 0) {
			switch (sixteenths) {
			case 0: return "0\"";
			case 1: return "1/16\"";
			case 2: return "1/8\"";
			case 3: return "3/16\"";
			case 4: return "1/4\"";
			case 5: return "5/16\"";
			case 6: return "3/8\"";
			case 7: return "7/16\"";
			case 8: return "1/2\"";
			case 9: return "9/16\"";
			case 10: return "5/8\"";
			case 11: return "11/16\"";
			case 12: return "3/4\"";
			case 13: return "13/16\"";
			case 14: return "7/8\"";
			case 15: return "15/16\"";
			default: break;
			}
		}
		String str;
		switch (sixteenths) {
		case 0: str = GetInch(wholeInch); break;
		case 1: str = GetInch(wholeInch) + "1/16"; break;
		case 2: str = GetInch(wholeInch) + "1/8"; break;
		case 3: str = GetInch(wholeInch) + "3/16"; break;
		case 4: str = GetInch(wholeInch) + "1/4"; break;
		case 5: str = GetInch(wholeInch) + "5/16"; break;
		case 6: str = GetInch(wholeInch) + "3/8"; break;
		case 7: str = GetInch(wholeInch) + "7/16"; break;
		case 8: str = GetInch(wholeInch) + "1/2"; break;
		case 9: str = GetInch(wholeInch) + "9/16"; break;
		case 10: str = GetInch(wholeInch) + "5/8"; break;
		case 11: str = GetInch(wholeInch) + "11/16"; break;
		case 12: str = GetInch(wholeInch) + "3/4"; break;
		case 13: str = GetInch(wholeInch) + "13/16"; break;
		case 14: str = GetInch(wholeInch) + "7/8"; break;
		case 15: str = GetInch(wholeInch) + "15/16"; break;
		// Rounding up to 16/16 carries into the next whole inch: 25.39 mm gives 0.9996 in, 16
		// sixteenths, and the result 1".
		case 16: str = GetInch(wholeInch + 1); break;
		default: str = "err"; break;
		}
		return str;
	}
	
	/**
	 * Zero feet yields an empty string so feet-inch strings omit a leading 0'.
	 */
	static String GetFeet(int feet) {
		String str;
		if (feet == 0) {
			str = "";
		} else {
			str = Integer.toString(feet) + "'";
		}
		return str;
	}
	
	/**
	 * Zero inches yields an empty string, so e.g. 2 feet and 0 inches plus a fraction prints as
	 * 2'1/2.
	 */
	static String GetInch(int inch) {
		String str;
		if (inch == 0) {
			str = "";
		} else {
			str = Integer.toString(inch) + "\"";
		}
		return str;
	}
	
	/**
	 * Splits an inch value into whole feet, whole inches and sixteenths. Exact whole feet print as
	 * "N'", e.g. 24 gives 2'. Otherwise the remainder is rounded to sixteenths, e.g. 30 gives
	 * 2'6".
	 */
	static String InchtoFeetString(double inch) {
		if (inch < 0) return "-" + InchtoFeetString(-inch);
		double feet = inch / 12.0;
		int wholeFeet = (int) feet;
		String str;
		if (feet - wholeFeet == 0) {
			str = Integer.toString(wholeFeet) + "'";
		} else {
			double restInch = (feet - wholeFeet) * 12;
			int wholeInch = (int) restInch;
			int sixteenths = (int) Math.round((restInch - wholeInch) * 16);
			// A total under one inch returns only the fraction, e.g. 0.25 gives 1/4".
			if (wholeFeet == 0 && wholeInch == 0) {
				switch (sixteenths) {
				case 0: return "0\"";
				case 1: return "1/16\"";
				case 2: return "1/8\"";
				case 3: return "3/16\"";
				case 4: return "1/4\"";
				case 5: return "5/16\"";
				case 6: return "3/8\"";
				case 7: return "7/16\"";
				case 8: return "1/2\"";
				case 9: return "9/16\"";
				case 10: return "5/8\"";
				case 11: return "11/16\"";
				case 12: return "3/4\"";
				case 13: return "13/16\"";
				case 14: return "7/8\"";
				case 15: return "15/16\"";
				default: break;
				}
			}
			String feetInch = GetFeet(wholeFeet) + GetInch(wholeInch);
			switch (sixteenths) {
			case 0: str = feetInch; break;
			case 1: str = feetInch + "1/16"; break;
			case 2: str = feetInch + "1/8"; break;
			case 3: str = feetInch + "3/16"; break;
			case 4: str = feetInch + "1/4"; break;
			case 5: str = feetInch + "5/16"; break;
			case 6: str = feetInch + "3/8"; break;
			case 7: str = feetInch + "7/16"; break;
			case 8: str = feetInch + "1/2"; break;
			case 9: str = feetInch + "9/16"; break;
			case 10: str = feetInch + "5/8"; break;
			case 11: str = feetInch + "11/16"; break;
			case 12: str = feetInch + "3/4"; break;
			case 13: str = feetInch + "13/16"; break;
			case 14: str = feetInch + "7/8"; break;
			case 15: str = feetInch + "15/16"; break;
			// A sixteenth count of 16 carries into the next inch, and 12 inches carry into the
			// next foot: 11.99 inch gives 0 feet, 11 inches and 16 sixteenths, so the result is
			// 1'.
			case 16:
				if (wholeInch + 1 == 12) {
					str = GetFeet(wholeFeet + 1);
					break;
				}
				str = GetFeet(wholeFeet) + GetInch(wholeInch + 1);
				break;
			default: str = "err"; break;
			}
		}
		return str;
	}
	
	/**
	 * Converts millimetres to feet, inches and sixteenths. Values under one foot are delegated to
	 * MmtoInchString; exact feet print as "N'". Example: 400 mm is 1.3123 ft, leaving 3.748 in;
	 * 0.748 × 16 rounds to 12, giving 1'3"3/4.
	 */
	static String MmtoFeetString(double mm) {
		if (mm < 0) return "-" + MmtoFeetString(-mm);
		double feet = mm / 25.4 / 12.0;
		int wholeFeet = (int) feet;
		String str;
		if (wholeFeet == 0) {
			str = MmtoInchString(mm);
		} else if (feet - wholeFeet == 0) {
			str = Integer.toString(wholeFeet) + "'";
		} else {
			double restInch = (feet - wholeFeet) * 12;
			int wholeInch = (int) restInch;
			int sixteenths = (int) Math.round((restInch - wholeInch) * 16);
			if (wholeFeet == 0 && wholeInch == 0) {
				switch (sixteenths) {
				case 1: return "1/16\"";
				case 2: return "1/8\"";
				case 3: return "3/16\"";
				case 4: return "1/4\"";
				case 5: return "5/16\"";
				case 6: return "3/8\"";
				case 7: return "7/16\"";
				case 8: return "1/2\"";
				case 9: return "9/16\"";
				case 10: return "5/8\"";
				case 11: return "11/16\"";
				case 12: return "3/4\"";
				case 13: return "13/16\"";
				case 14: return "7/8\"";
				case 15: return "15/16\"";
				default: break;
				}
			}
			String feetInch = GetFeet(wholeFeet) + GetInch(wholeInch);
			switch (sixteenths) {
			case 0: str = feetInch; break;
			case 1: str = feetInch + "1/16"; break;
			case 2: str = feetInch + "1/8"; break;
			case 3: str = feetInch + "3/16"; break;
			case 4: str = feetInch + "1/4"; break;
			case 5: str = feetInch + "5/16"; break;
			case 6: str = feetInch + "3/8"; break;
			case 7: str = feetInch + "7/16"; break;
			case 8: str = feetInch + "1/2"; break;
			case 9: str = feetInch + "9/16"; break;
			case 10: str = feetInch + "5/8"; break;
			case 11: str = feetInch + "11/16"; break;
			case 12: str = feetInch + "3/4"; break;
			case 13: str = feetInch + "13/16"; break;
			case 14: str = feetInch + "7/8"; break;
			case 15: str = feetInch + "15/16"; break;
			// As in InchtoFeetString, 16 sixteenths carry into the next inch and a twelfth inch
			// into the next foot.
			case 16:
				if (wholeInch + 1 == 12) {
					str = GetFeet(wholeFeet + 1);
					break;
				}
				str = GetFeet(wholeFeet) + GetInch(wholeInch + 1);
				break;
			default: str = "err"; break;
			}
		}
		return str;
	}
	
	/**
	 * Whole inches plus the nearest sixteenth, with the same sign handling and carry as
	 * MmtoInchString but without the 25.4 conversion. Example: 2.5 gives 2"1/2; 0.0 gives 0".
	 */
	static String InchtoInchString(double inch) {
		if (inch < 0) return "-" + InchtoInchString(-inch);
		int wholeInch = (int) inch;
		int sixteenths = (int) Math.round((inch - wholeInch) * 16);
		if (wholeInch == 0) {
			switch (sixteenths) {
			case 0: return "0\"";
			case 1: return "1/16\"";
			case 2: return "1/8\"";
			case 3: return "3/16\"";
			case 4: return "1/4\"";
			case 5: return "5/16\"";
			case 6: return "3/8\"";
			case 7: return "7/16\"";
			case 8: return "1/2\"";
			case 9: return "9/16\"";
			case 10: return "5/8\"";
			case 11: return "11/16\"";
			case 12: return "3/4\"";
			case 13: return "13/16\"";
			case 14: return "7/8\"";
			case 15: return "15/16\"";
			default: break;
			}
		}
		String str;
		switch (sixteenths) {
		case 0: str = GetInch(wholeInch); break;
		case 1: str = GetInch(wholeInch) + "1/16"; break;
		case 2: str = GetInch(wholeInch) + "1/8"; break;
		case 3: str = GetInch(wholeInch) + "3/16"; break;
		case 4: str = GetInch(wholeInch) + "1/4"; break;
		case 5: str = GetInch(wholeInch) + "5/16"; break;
		case 6: str = GetInch(wholeInch) + "3/8"; break;
		case 7: str = GetInch(wholeInch) + "7/16"; break;
		case 8: str = GetInch(wholeInch) + "1/2"; break;
		case 9: str = GetInch(wholeInch) + "9/16"; break;
		case 10: str = GetInch(wholeInch) + "5/8"; break;
		case 11: str = GetInch(wholeInch) + "11/16"; break;
		case 12: str = GetInch(wholeInch) + "3/4"; break;
		case 13: str = GetInch(wholeInch) + "13/16"; break;
		case 14: str = GetInch(wholeInch) + "7/8"; break;
		case 15: str = GetInch(wholeInch) + "15/16"; break;
		case 16: str = GetInch(wholeInch + 1); break;
		default: str = "err"; break;
		}
		return str;
	}
}
