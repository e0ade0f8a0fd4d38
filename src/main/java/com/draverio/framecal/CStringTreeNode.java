package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Point;
import android.graphics.Rect;
import java.util.List;
import java.util.Stack;

import org.apache.commons.math3.util.FastMath;


public class CStringTreeNode {

    public static final int FUNCTION_ROOT = 7;
    public static final int FUNCTION_nROOT = 12;
    public static final int FUNCTION_x_EXP_y = 6;
    public static final int FUNCTION_FRACTION = 5;
    public static final int FUNCTION_REVERSE_FRACTION = 156;
    public static final int TYPE_SIGMA_VARIABLE = 2;
    // Feet & Inch code
    public static final int FUNCTION_FEET = 157;
    public static final int FUNCTION_INCH = 158;
    public static final int FUNCTION_SIXTEEN_FRACTION = 159;
    public static final int FUNCTION_MM = 160;                    // mili meter conversion
    public static final int FUNCTION_PERCENT = 161;               // percent code
    public static final int FUNCTION_PAREN_ALL = 162;

    // integration
    public static final int FUNCTION_INTEGRATION = 151;
    // deffrentiation
    public static final int FUNCTION_DEFFERENTIATION = 152;
    public static final int FUNCTION_SIGMA = 150;

    public static final int FUNCTION_LOG_0 = 164;
    public static final int FUNCTION_LN_0 = 165;
    public static final int FUNCTION_SIN_0 = 167;
    public static final int FUNCTION_SIN_1_0 = 173;
    public static final int FUNCTION_COS_0 = 168;
    public static final int FUNCTION_COS_1_0 = 174;


    public static final int FUNCTION_COS_H_1_0 = 178;

    public static final int FUNCTION_SIN_H_1_0 = 177;

    public static final int FUNCTION_TAN_H_1_0 = 179;
    public static final int FUNCTION_TAN_0 = 169;
    public static final int FUNCTION_TAN_1_0 = 176;
    public static final int FUNCTION_TAN_H_0 = 172;
    public static final int FUNCTION_SIN_H_0 = 170;
    public static final int FUNCTION_COS_H_0 = 171;
    public static final int FUNCTION_PAREN_L = 24;
    public static final int FUNCTION_PAREN_R = 25;

    public static final int FUNCTION_E_n = 14;
    public static final int FUNCTION_LOG_n_M = 13;
    public static final int FUNCTION_LOG = 8;
    public static final int FUNCTION_LN = 9;
    public static final int FUNCTION_NEGATIVE = 10;
    public static final int FUNCTION_SQUARE = 11;

    public static final int FUNCTION_FUNCTION_CALL = 40;
    public static final int FUNCTION_PAI_n = 41;
    public static final int FUNCTION_PAREN_n = 42;
    public static final int FUNCTION_MIXED_FRACTION = 43;
    public static final int FUNCTION_ANSWER = 44;
    public static final int TYPE_INTEGRALE_VARIABLE = 3;

    public static final int FUNCTION_SIN = 15;
    public static final int FUNCTION_COS = 16;
    public static final int FUNCTION_TAN = 17;
    public static final int FUNCTION_SIN_H = 18;
    public static final int FUNCTION_COS_H = 19;
    public static final int FUNCTION_TAN_H = 20;
    public static final int FUNCTION_SIN_1 = 21;
    public static final int FUNCTION_COS_1 = 22;
    public static final int FUNCTION_TAN_1 = 23;

    public static final int FUNCTION_10n = 31;
    public static final int FUNCTION_PAI = 30;
    public static final int FUNCTION_nPn = 27;
    public static final int FUNCTION_nCn = 28;
    public static final int FUNCTION_FACTORIA = 26;
    public static final int FUNCTION_ABS = 29;

    public static final int FUNCTION_EQUAL = 38;
    public static final int FUNCTION_DIV = 35;
    public static final int FUNCTION_MUL = 34;
    public static final int FUNCTION_MINUS = 33;
    public static final int FUNCTION_PLUS = 32;
    public static final int FUNCTION_MOD = 36;
    public static final int FUNCTION_DOT = 37;

    // differentiation
    public static final int TYPE_DEFFERENCIATE_VARIABLE = 4;

    public static boolean m_SigmaValuale = false, m_IntegraleValue = false, m_differentiateValue = false;
    public static boolean m_ApprochedLimit=false,m_EquationMode=false;
    public static boolean m_FinishedCalculate = false;
    public static SquareRootPool m_AnswerValue = new SquareRootPool();


    public static final int FUNCTION_COS_H_1 = 154;

    public static final int FUNCTION_TAN_H_1 = 155;
    public static final int FUNCTION_SIN_H_1 = 153;
    public static final int FUNCTION_E = 39;
    public static final String STRING_SIGMA_N = "Ν";
    public static final String STRING_INTEGRALE_N = "x";

    public static final String STRING_DEFFERENCIATE_N = "t";
    public static final int TYPE_FUNC_VARIABLE = 1;
    public static final int TYPE_FUNC_NUMERIC = 0;                  // numeric type

    public static final int MOVE_CUR_LEFT = 1;
    public static final int MOVE_CUR_RIGHT = 2;
    public static final int MOVE_CUR_UP = 3;
    public static final int MOVE_CUR_DOWN = 4;
    static int depth = 0;
    static boolean m_CursorFound = false;

    static CListNode m_CursorNode;

    public CStringTreeNode m_ParentTreeNode;            // parent node
    public CListNode m_ParentLink;                      // list node contained this instance

    static final int ROOT_EMPTY_EXTEND = 5;
    static final int ROOT_LINE_WIDTH = 2;                // line width for root sign
    public CListNode m_CurLink;
    public static Rect m_CursorPosRect = new Rect(0, 0, 0, 0);
    public static int m_DisplayMetrics = 1;

    public static int CURSOR_Y_HEIGHT = 24;
    public static int CURSOR_Y_HEIGHT_HALF = 12;
    public static int CURSOR_Y_HEIGHT_TWO_THREE = 16;
    public static int CURSOR_X_WIDTH = 3;
    public static int BRACKET_X_MARJIN = 3;
    int mInt;

    public boolean IsNumber(int nRead) {

        if (nRead >= 48 && nRead <= 57) {

            return true;

        } else {

            return false;
        }
    }

    public boolean IsOperator(int nRead) {
        if (nRead == FUNCTION_DIV || nRead == FUNCTION_MUL ||
                nRead == FUNCTION_MINUS || nRead == FUNCTION_PLUS
                || nRead == FUNCTION_MOD || nRead == FUNCTION_EQUAL) {
            return true;
        } else {
            return false;
        }
    }

    public boolean IsConstant(int nRead) {
        if (nRead == FUNCTION_E || nRead == FUNCTION_PAI || nRead == FUNCTION_PERCENT
                || nRead == FUNCTION_FACTORIA) {
            return true;
        } else
            return false;
    }


    public boolean IsNoInnerNode(int nRead) {
        switch (nRead) {
            case FUNCTION_PAREN_L:
            case FUNCTION_PAREN_R:
            case FUNCTION_LOG_0:
            case FUNCTION_LN_0:
            case FUNCTION_SIN_0:
            case FUNCTION_SIN_1_0:
            case FUNCTION_COS_0:
            case FUNCTION_COS_1_0:
            case FUNCTION_COS_H_1_0:
            case FUNCTION_SIN_H_1_0:
            case FUNCTION_TAN_H_1_0:
            case FUNCTION_TAN_0:
            case FUNCTION_TAN_1_0:
            case FUNCTION_TAN_H_0:
            case FUNCTION_SIN_H_0:
            case FUNCTION_COS_H_0:
                return true;
            default:
                return false;
        }

    }

    public boolean IsNoInnerStrNode(int nRead) {
        switch (nRead) {
            case FUNCTION_LOG_0:
            case FUNCTION_LN_0:
            case FUNCTION_SIN_0:
            case FUNCTION_SIN_1_0:
            case FUNCTION_COS_0:
            case FUNCTION_COS_1_0:
            case FUNCTION_COS_H_1_0:
            case FUNCTION_SIN_H_1_0:
            case FUNCTION_TAN_H_1_0:
            case FUNCTION_TAN_0:
            case FUNCTION_TAN_1_0:
            case FUNCTION_TAN_H_0:
            case FUNCTION_SIN_H_0:
            case FUNCTION_COS_H_0:
                return true;
            default:
                return false;
        }
    }

    public boolean IsVariable(int nRead) {
        if (nRead == TYPE_FUNC_VARIABLE || nRead == FUNCTION_FUNCTION_CALL ||
                nRead == FUNCTION_ANSWER || nRead == TYPE_SIGMA_VARIABLE || nRead == TYPE_INTEGRALE_VARIABLE
                || nRead == TYPE_DEFFERENCIATE_VARIABLE) {
            return true;
        } else {
            return false;
        }
    }

    public SquareRootPool GetCalculatedValue() {
        return m_CalValue[0];
    }

    public void InitCalculatedValue() {
        m_CalValue[0].setZero();
    }

    public static void setFontAdjust(int nWidthPixel, int nPortLand) {
        if (nWidthPixel < 240) {

            if (nPortLand == 0) {
                CURSOR_Y_HEIGHT = 24;
                CURSOR_Y_HEIGHT_TWO_THREE = 16;
                CURSOR_Y_HEIGHT_HALF = 12;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 1;
                BRACKET_X_MARJIN = 3;

            } else {
                CURSOR_Y_HEIGHT = 36;
                CURSOR_Y_HEIGHT_TWO_THREE = 24;
                CURSOR_Y_HEIGHT_HALF = 18;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 1;
                BRACKET_X_MARJIN = 3;
            }
        } else if (nWidthPixel <= 320) {

            if (nPortLand == 0) {
                CURSOR_Y_HEIGHT = 48;
                CURSOR_Y_HEIGHT_TWO_THREE = 32;
                CURSOR_Y_HEIGHT_HALF = 24;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 2;
                BRACKET_X_MARJIN = 3;
            } else {
                CURSOR_Y_HEIGHT = 72;
                CURSOR_Y_HEIGHT_TWO_THREE = 48;
                CURSOR_Y_HEIGHT_HALF = 36;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 3;
                BRACKET_X_MARJIN = 6;
            }
        } else if (nWidthPixel <= 500) {
            if (nPortLand == 0) {
                CURSOR_Y_HEIGHT = 96;
                CURSOR_Y_HEIGHT_TWO_THREE = 64;
                CURSOR_Y_HEIGHT_HALF = 48;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 4;
                BRACKET_X_MARJIN = 6;
            } else {
                CURSOR_Y_HEIGHT = 144;
                CURSOR_Y_HEIGHT_TWO_THREE = 96;
                CURSOR_Y_HEIGHT_HALF = 72;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 6;
                BRACKET_X_MARJIN = 6;
            }

        } else {

            if (nPortLand == 0) {
                CURSOR_Y_HEIGHT = 144;
                CURSOR_Y_HEIGHT_TWO_THREE = 96;
                CURSOR_Y_HEIGHT_HALF = 72;

                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 6;
                BRACKET_X_MARJIN = 6;
            } else {
                CURSOR_Y_HEIGHT = 192;
                CURSOR_Y_HEIGHT_TWO_THREE = 128;
                CURSOR_Y_HEIGHT_HALF = 96;
                CURSOR_X_WIDTH = 3;
                m_DisplayMetrics = 8;
                BRACKET_X_MARJIN = 6;
            }
        }
    }

    static int m_TextColor = 0xffffffff;                   // text color
    static int m_NonTextColor = 0xff0000ff;                //non text color
    static int m_StrokeWidth = 2;                          // stroke width
    static int m_sepTextColor = 0xff00ffff;                            // separation textcolor
    static int m_SeparatorType = 0;                        // text seperation type

    public static int GetCursorColor() {
        return 0xffff0000;
    }

    public static int GetNonTextColor() {
        return m_NonTextColor;
    }

    public static void SetNonTextColor(int nNonTextColor) {
        m_NonTextColor = nNonTextColor;
    }

    public static int GetSepTextColor() {
        return m_sepTextColor;
    }

    public static void SetSepTextColor(int nSepTextColor) {
        m_sepTextColor = nSepTextColor;
    }

    static int GetStrokeWidth() {
        return m_StrokeWidth;
    }

    ;

    static public int GetTextColor() {
        return m_TextColor;
    }

    ;

    public static void SetTextColor(int nTextColor) {
        m_TextColor = nTextColor;
    }

    ;

    public static int GetSeparatorType() {
        return m_SeparatorType;
    }

    public static void SetSeparatorType(int nType) {
        m_SeparatorType = nType;
    }


    static Paint GetTextPaint(int nTextSize) {
        Paint tmpPaint = new Paint();
        tmpPaint.setColor(CStringTreeNode.GetTextColor());
        tmpPaint.setAntiAlias(true);
        tmpPaint.setTextSize(nTextSize);
        tmpPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        return tmpPaint;
    }

    static Paint GetNonTextPaint(int nTextSize) {
        Paint tmpPaint = new Paint();
        tmpPaint.setAntiAlias(true);
        tmpPaint.setTextSize(nTextSize);
        tmpPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        tmpPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
        tmpPaint.setColor(CStringTreeNode.GetNonTextColor());
        return tmpPaint;
    }

    public static int m_DgreeMode=0;

    Point GetScrBitmapSize(Bitmap bmp) {
        Point bmpsize;
        if (bmp != null) {
            bmpsize = new Point(bmp.getWidth(), bmp.getHeight());
        } else {
            bmpsize = new Point(0, 0);

        }
        return bmpsize;
    }


    static void DrawRoot(Canvas canvas, int nLeft, int nBottom, int nWidth, int nHeight,
                         int nRowsize, Paint tmpPaint) {
        // short rising tick of the root sign
        canvas.drawLine(nLeft, nBottom - 5 * m_DisplayMetrics, nLeft + 3 * m_DisplayMetrics, nBottom - 10 * m_DisplayMetrics
                , tmpPaint);
        // stroke going down to the bottom
        canvas.drawLine(nLeft + 3 * m_DisplayMetrics, nBottom - 10 * m_DisplayMetrics, nLeft + 6 * m_DisplayMetrics, nBottom,
                tmpPaint);

        // long rising stroke, then the bar over the content
        canvas.drawLine(nLeft + 6 * m_DisplayMetrics, nBottom, nLeft + nRowsize, nBottom - nHeight - 2, tmpPaint);
        canvas.drawLine(nLeft + nRowsize, nBottom - nHeight - 2 + 1,
                nLeft + nRowsize + nWidth + CURSOR_X_WIDTH + 5, nBottom - nHeight - 2 + 1, tmpPaint);

    }


    public static Bitmap DrawSquareRoot(String preview, String left, String right,
                                        String upper, int nTextSize) {
        Paint tmpPaint = GetTextPaint(nTextSize);
        Paint.FontMetrics metrics = tmpPaint.getFontMetrics();

        int nwidth = 0, nupper = 0, nPrev = 0, nRootWidth = 0, nRowsize;
        int nLower = (int) Math.abs(metrics.ascent);
        int nUpper = (int) Math.abs(metrics.ascent);
        if (right == null) {
            nUpper = 0;
        }
        int nPrevVal = (int) Math.abs(metrics.ascent);
        int nNextrevVal = (int) Math.abs(metrics.ascent);
        nRowsize = (int) (4 * Math.abs(metrics.ascent)) / 8;
        if (Math.abs(metrics.ascent) >= CURSOR_Y_HEIGHT * 2) {
            nRowsize = (int) (4 * Math.abs(metrics.ascent)) / 10;
        }


        //최련의 x축 길이와 최련의 높이를 정한다.
        if (preview != null) {
            nPrev = (int) tmpPaint.measureText(preview);
        }
        if (left != null) {
            nwidth = (int) tmpPaint.measureText(left);
        }
        if (right != null) {
            nupper = (int) tmpPaint.measureText(right) + (CURSOR_X_WIDTH * 2);
        }
        if (upper != null) {
            nRootWidth = (int) tmpPaint.measureText(upper) + nRowsize + CURSOR_X_WIDTH + 5 + CURSOR_X_WIDTH;
        }


        Point bmpSize = new Point(0, 0);
        int nMaxNum;
        nMaxNum = nwidth + nRootWidth > nupper ? nwidth + nRootWidth : nupper;
        bmpSize.x = nPrev + nMaxNum;


        bmpSize.y = nNextrevVal + 4;
        if (right != null) {
            bmpSize.y += nUpper + 4;
        }
        Bitmap tmpBmp = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565);
        Canvas tmpCanvas = new Canvas(tmpBmp);

        if (nPrev != 0) {
            tmpCanvas.drawText(preview, 0, bmpSize.y / 2 + nPrevVal / 2, tmpPaint);
        }
        int nMax = 0;
        nMax = nwidth + nRootWidth > nupper ? nwidth + nRootWidth : nupper;
        //분자를 그린다.
        if (left != null) {
            tmpCanvas.drawText(left, nPrev + (nMax - nwidth - nRootWidth) / 2, nLower + 4, tmpPaint);
        }
        // root sign and its content
        if (upper != null) {
            tmpCanvas.drawText(upper, nPrev + (nMax - nwidth - nRootWidth) / 2 + nwidth + nRowsize + CURSOR_X_WIDTH, nLower + 4, tmpPaint);
            DrawRoot(tmpCanvas, nPrev + (nMax - nwidth - nRootWidth) / 2 + nwidth, nNextrevVal + 4,
                    nRootWidth, nNextrevVal, nRowsize, tmpPaint);
        }

        if (right != null) {
            // 줄을 그린다.
            float fStroke = tmpPaint.getStrokeWidth();
            tmpPaint.setStrokeWidth(GetStrokeWidth());
            // 눈금의 중앙에 선을 그린다.
            tmpCanvas.drawLine(nPrev, bmpSize.y / 2 + 4, nPrev + nMax,
                    bmpSize.y / 2 + 4, tmpPaint);
            tmpPaint.setStrokeWidth(fStroke);

            //분모를 그린다.

            tmpCanvas.drawText(right, nPrev + (nMax - nupper) / 2, bmpSize.y, tmpPaint);

        }
        return tmpBmp;
    }

    Bitmap DrawSquareRoot(Bitmap prevMap, Bitmap uppMap, BaseLine baseLine, int nTextSize,
                          Rect curPos, Rect[] insertPos, Point cusPos) {

        Point bmpsize = GetScrBitmapSize(prevMap);
        Paint pnontext = GetNonTextPaint(nTextSize);
        int nWidth = CURSOR_X_WIDTH, nHeight = nTextSize;
        if (uppMap != null) {
            nWidth = uppMap.getWidth();
            nHeight = uppMap.getHeight();
        }
        int nRowsize = nHeight * 4 / 8;
        if (nHeight >= CURSOR_Y_HEIGHT * 2) {
            nRowsize = nHeight * 4 / 10;
        }

        int nAsent = 0, nDcent = 0;


        int nBase = baseLine.x + nTextSize / 2;

        if (bmpsize.y - nBase < nHeight / 2) {
            nDcent = nHeight / 2 - (bmpsize.y - nBase);
        }
        if (nBase < nHeight / 2 + 4) {
            nAsent = nHeight / 2 + 4 - nBase;
            baseLine.x += nAsent;
            nBase += nAsent;
            cusPos.y += nAsent;
        }
        bmpsize.x += nWidth + nRowsize + CURSOR_X_WIDTH + 5 + CURSOR_X_WIDTH;
        bmpsize.y += nAsent + nDcent;
        Bitmap curBmp = Bitmap.createBitmap(bmpsize.x, bmpsize.y, Bitmap.Config.RGB_565);
        Canvas curCanvas = new Canvas(curBmp);
        int nPosX = 0, nPosY = 0;
        if (prevMap != null) {
            nPosX = prevMap.getWidth();
            nPosY = prevMap.getHeight();
            curCanvas.drawBitmap(prevMap, 0, nAsent, null);
        }
        nPosY = nBase + nHeight / 2;

        DrawRoot(curCanvas, nPosX, nPosY, nWidth, nHeight, nRowsize, pnontext);
        if (uppMap != null) {
            curCanvas.drawBitmap(uppMap, nPosX + nRowsize + CURSOR_X_WIDTH,
                    nPosY - nHeight, null);
            insertPos[0].set(nPosX + nRowsize + CURSOR_X_WIDTH,
                    nPosY - nHeight, nPosX + nRowsize + CURSOR_X_WIDTH + uppMap.getWidth(), nPosY - nHeight + uppMap.getHeight());
        }

        curPos.set(nPosX, nPosY - nHeight - 2,
                nPosX + nWidth + nRowsize + CURSOR_X_WIDTH + 5, nPosY);
        return curBmp;

    }


    class BaseLine {
        int x;

        public BaseLine(int x) {
            this.x = x;
        }

        BaseLine() {
            x = 0;
        }
    }
	
	Bitmap DrawNRootN(Bitmap bmpSrc,Bitmap[] bmpChilds,BaseLine cBaseLine,int nFontSize,Rect cBox,Rect[] cChildBox,Point bmpPos)
	{
		Point nBmpSrcSize;
		Bitmap bmpTemp  = null;  
		nBmpSrcSize = GetScrBitmapSize(bmpSrc);
		int nBaseX, nOffY = 0,nLeftWidth = CURSOR_X_WIDTH,nUpHeight = 0,nAddHeight = 0;
		Paint cPaint = GetNonTextPaint(nFontSize); 
		
		int nRootWidth = CURSOR_X_WIDTH,nRootHeight = nFontSize;
		int nUpRight = 5;
												
		if (bmpChilds[1] != null) {
			nRootWidth = bmpChilds[1].getWidth();
			nRootHeight = bmpChilds[1].getHeight();
		}
		else
			nRootHeight = CURSOR_Y_HEIGHT_HALF;
		
		if (bmpChilds[0] != null) {       
			nLeftWidth = bmpChilds[0].getWidth();
			nUpHeight = bmpChilds[0].getHeight();
		}else {
			nUpHeight = nFontSize;
		}
		
		int nRatioValue = (nRootHeight*4)/8;
		if(nRootHeight >= (2*CURSOR_Y_HEIGHT))
			nRatioValue = (nRootHeight*4)/10;
		nBaseX = cBaseLine.x+nFontSize/2;
		nOffY = 0;
		nAddHeight= 0;	
		
		if( (nBmpSrcSize.y - nBaseX) < (nRootHeight/2) )
		{
			nOffY = (nRootHeight/2) - (nBmpSrcSize.y - nBaseX);
		}
		
		if (nBaseX < ((nRootHeight/2)+4))
		{
			nAddHeight = (nRootHeight/2)+4-nBaseX;
			cBaseLine.x += nAddHeight;
			nBaseX += nAddHeight;
		}
		
		// make room above the root for the index
		if (nUpHeight > ((nBaseX + nRootHeight/2)-5))
		{
			int nTemp = nUpHeight - ((nBaseX + nRootHeight/2)-5);
			nAddHeight  += nTemp;
			cBaseLine.x += nTemp;
			nBaseX += nTemp;
		}

		
				
		nBmpSrcSize.x += (nLeftWidth + nRootWidth + nRatioValue +CURSOR_X_WIDTH + nUpRight +CURSOR_X_WIDTH );
		nBmpSrcSize.y += (nAddHeight+nOffY);	
		
		
		bmpPos.y += nAddHeight;
				
		bmpTemp = Bitmap.createBitmap(nBmpSrcSize.x, nBmpSrcSize.y, Bitmap.Config.RGB_565);		
		Canvas cCanvas = new Canvas(bmpTemp);
		int nXPos = 0;
		if (bmpSrc != null)
		{
			nXPos = bmpSrc.getWidth();  
			cCanvas.drawBitmap(bmpSrc, 0, nAddHeight, null);
		}
		
		
		if (bmpChilds[0] != null)
		{
			cCanvas.drawBitmap(bmpChilds[0], nXPos, ((nBaseX+nRootHeight/2)-5) - nUpHeight, null);
			cChildBox[0].set(nXPos, ((nBaseX+nRootHeight/2)-5) - nUpHeight, nXPos + nLeftWidth, (nBaseX+nRootHeight/2)-5);
		}   
		
		DrawRoot(cCanvas, nXPos + nLeftWidth, (nBaseX+nRootHeight/2), nRootWidth, nRootHeight, nRatioValue, cPaint);
				 
		if (bmpChilds[1] != null)
		{
			cCanvas.drawBitmap(bmpChilds[1], nXPos+ nLeftWidth +nRatioValue + CURSOR_X_WIDTH,(nBaseX+nRootHeight/2)-nRootHeight, null);
			cChildBox[1].set(nXPos+ nLeftWidth +nRatioValue + CURSOR_X_WIDTH, (nBaseX+nRootHeight/2)-nRootHeight, nXPos+ nLeftWidth +nRatioValue + CURSOR_X_WIDTH + nRootWidth, nBaseX+nRootHeight/2);
		} 
		
		return bmpTemp;
	}
	
	Bitmap DrawGenContent(Bitmap bmpSrc,String strValue,int nCursor,BaseLine cBaseLine, int nFontSize, Rect cBox,boolean isShwTwoDigits) 
	{
		Point nBmpSrcSize,nStringSize;
		Bitmap bmpTemp  = null; 
		nBmpSrcSize = GetScrBitmapSize(bmpSrc);
		Paint cPaint = GetTextPaint(nFontSize);
		Paint.FontMetrics fm = cPaint.getFontMetrics(); 
		nStringSize = new Point(0, 0);		
		String strSepValue=strValue ;
		if (strValue.length()<=0)   {
			nStringSize.y = nFontSize;			
			nStringSize.x = 0;		
		}
		else
		{
			int[] nCursorTemp = new int[1];
			if(GetSeparatorType()==1 && isShwTwoDigits)
			{
				nCursorTemp[0]=nCursor;
				if(strValue.charAt(0)=='-')
				{
					strSepValue=strValue.substring(1,strValue.length());					
					strSepValue=GetSeparatedAns(strSepValue, nCursorTemp);
					strSepValue="-"+strSepValue;	
				}
				else
				{
					strSepValue=GetSeparatedAns(strValue, nCursorTemp);
				}
				if(nCursor>-1)
					nCursor=nCursorTemp[0];

			}
			nStringSize.x = (int) cPaint.measureText(strSepValue);
			nStringSize.y = nFontSize;
		}
		
		nBmpSrcSize.x += (nStringSize.x +CURSOR_X_WIDTH*m_DisplayMetrics ) ;
		if (nBmpSrcSize.y < nStringSize.y)
		{
			nBmpSrcSize.y = nStringSize.y;
		}		
		
		
		
		bmpTemp = Bitmap.createBitmap(nBmpSrcSize.x, nBmpSrcSize.y, Bitmap.Config.RGB_565);
		Canvas cCanvas = new Canvas(bmpTemp);
		int nXPos = 0;
		if (bmpSrc != null)
		{
			nXPos = bmpSrc.getWidth();
			cCanvas.drawBitmap(bmpSrc, 0, 0, null);
		}
		

		
		if(!isShwTwoDigits)
			cCanvas.drawText(strValue, nXPos ,cBaseLine.x-fm.ascent,cPaint);
		else if(GetSeparatorType()==1)
			cCanvas.drawText(strSepValue,nXPos ,cBaseLine.x-fm.ascent,cPaint);
		else
		{
			DrawColoredAns(cCanvas, strValue, nXPos, cBaseLine.x-fm.ascent, cPaint);
		}
		
		if (nCursor>-1 )
		{	
			String strTemp = strSepValue.substring(0, nCursor);
			
			Point cCursorPos = new Point(0, nFontSize);
			cCursorPos.x = (int) cPaint.measureText(strTemp);
			
			
			if(strTemp.length()==0)
			{
				cCursorPos.x = 0;	
				if ( strValue.length() == 0  && m_DisplayMetrics==2)
					cCursorPos.x = CURSOR_X_WIDTH;

				cCursorPos.y =  nStringSize.y;
			}
			cPaint.setStrokeWidth(2*CURSOR_X_WIDTH);
			cPaint.setColor(GetCursorColor()); 
			if(strValue.length()==0){
				cCanvas.drawLine(nXPos+cCursorPos.x+CURSOR_X_WIDTH*m_DisplayMetrics/2, cBaseLine.x-fm.ascent+cPaint.getStrokeWidth(),nXPos+cCursorPos.x+CURSOR_X_WIDTH*m_DisplayMetrics/2, cBaseLine.x+fm.descent-cPaint.getStrokeWidth(), cPaint);
			}
			else{
				cCanvas.drawLine(nXPos+cCursorPos.x+CURSOR_X_WIDTH/2, cBaseLine.x-fm.ascent+cPaint.getStrokeWidth(),nXPos+cCursorPos.x + CURSOR_X_WIDTH/2, cBaseLine.x+fm.descent-cPaint.getStrokeWidth(), cPaint);
			}
			
			m_CursorPosRect.set(nXPos+cCursorPos.x + CURSOR_X_WIDTH/2, (int)(cBaseLine.x+fm.descent-cPaint.getStrokeWidth()), nXPos+cCursorPos.x + CURSOR_X_WIDTH/2,(int)(cBaseLine.x-fm.ascent+cPaint.getStrokeWidth()));
				
		}
		cBox.set(nXPos, (int)(cBaseLine.x+fm.descent-cPaint.getStrokeWidth()), nXPos+nStringSize.x+CURSOR_X_WIDTH+CURSOR_X_WIDTH/2 , (int)(cBaseLine.x-fm.ascent+cPaint.getStrokeWidth()));
		return bmpTemp;
	}		

	Bitmap DrawFraction(Bitmap bmpSrc,Bitmap[] bmpChilds,BaseLine cBaseLine,int nFontSize,Rect cBox,Rect[] cChildBox,Point bmpPos, boolean isQuotedFractionType) 
	{
		Point nBmpSrcSize;
		Bitmap bmpTemp  = null;  
		nBmpSrcSize = GetScrBitmapSize(bmpSrc);
		int nBaseX, nOffY = 0,nUpWidth = 0,nUpHeight = 0,nDownHeight = 0,nDownWidth= 0,nBmpHeight = 0,nBmpWidth = 0,nAddHeight = 0;
		
		Paint cPaint = GetNonTextPaint(nFontSize);
		
		nUpWidth = 0;
		nUpHeight = nFontSize;
		nDownWidth = 0;
		nDownHeight = nFontSize;
				
		if (bmpChilds[0] != null)
		{
			nUpWidth = bmpChilds[0].getWidth();
			nUpHeight = bmpChilds[0].getHeight();	
		}
		if (bmpChilds[1] != null)
		{
			nDownWidth = bmpChilds[1].getWidth();
			nDownHeight = bmpChilds[1].getHeight();	
		}
		if (bmpSrc != null)
		{			
			nBmpWidth = bmpSrc.getWidth();
			nBmpHeight = bmpSrc.getHeight();	
		}
		
		
		
		nBaseX = cBaseLine.x+nFontSize/2;
		nAddHeight= 0;
		
		if( (nBmpHeight - nBaseX) < (nDownHeight+2))
		{
			nOffY = (nDownHeight+2) - (nBmpHeight - nBaseX);
		}
		
		if (nBaseX < nUpHeight)
		{   
			nAddHeight = nUpHeight-nBaseX;
			cBaseLine.x += nAddHeight;
			nBaseX += nAddHeight;  	
		}
		
		
		nBmpSrcSize.x += (CURSOR_X_WIDTH*2+(nUpWidth > nDownWidth ? nUpWidth:nDownWidth));
		if(isQuotedFractionType)
			nBmpSrcSize.x += (int) cPaint.measureText("\"");

		if(nUpWidth==CURSOR_X_WIDTH*m_DisplayMetrics&&nDownWidth==CURSOR_X_WIDTH*m_DisplayMetrics)
			nBmpSrcSize.x += CURSOR_X_WIDTH;						
		nBmpSrcSize.y += (nAddHeight+2+nOffY+2);
		bmpPos.y += nAddHeight;
		
		bmpTemp = Bitmap.createBitmap(nBmpSrcSize.x, nBmpSrcSize.y, Bitmap.Config.RGB_565);
		Canvas cCanvas = new Canvas(bmpTemp);
		int nXPos = nBmpWidth;
		if (bmpSrc != null)
		{
			cCanvas.drawBitmap(bmpSrc, 0, nAddHeight, null);
		}
		
		// numerator and denominator are centred over the wider of the two
		int nMax = (nUpWidth > nDownWidth ? nUpWidth:nDownWidth)+CURSOR_X_WIDTH*2;
		
		if (bmpChilds[0] != null)
		{
			cCanvas.drawBitmap(bmpChilds[0],nXPos + (nMax-nUpWidth)/2 ,  (nBaseX-nUpHeight) , null);
			cChildBox[0].set(nXPos + (nMax-nUpWidth)/2 ,  (nBaseX-nUpHeight) ,nXPos + (nMax-nUpWidth)/2+nUpWidth ,  nBaseX);
		} 

		int nOffY2 = 2;
		
		if(!isQuotedFractionType)
		{
			if (nUpWidth > nDownWidth)
			{
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nUpWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
			}
			else if(nUpWidth == nDownWidth){
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nDownWidth+ CURSOR_X_WIDTH*2, nBaseX + nOffY2,cPaint);
			}
			else{
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nDownWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
			}
		}
		else
		{
			Paint fontPaint = GetTextPaint(CURSOR_Y_HEIGHT_TWO_THREE);				
			if (nUpWidth > nDownWidth)
			{
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nUpWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
				cCanvas.drawText("\"",nXPos+nUpWidth+CURSOR_X_WIDTH,nBaseX + nOffY2+nUpHeight/2,fontPaint);
			}
			else if(nUpWidth == nDownWidth){
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nDownWidth+ CURSOR_X_WIDTH*2, nBaseX + nOffY2,cPaint);
				cCanvas.drawText("\"",nXPos+nDownWidth+CURSOR_X_WIDTH*2,nBaseX + nOffY2+nUpHeight/2,fontPaint);
			}
			else{
				cCanvas.drawLine(nXPos, nBaseX+2,nXPos+nDownWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
				cCanvas.drawText("\"",nXPos+nDownWidth+CURSOR_X_WIDTH,nBaseX + nOffY2+nUpHeight/2,fontPaint);
			}
		}
				
		if (bmpChilds[1] != null)
		{   
			cCanvas.drawBitmap(bmpChilds[1],nXPos + (nMax-nDownWidth)/2 ,  nBaseX+nOffY2+2 , null);
			cChildBox[1].set(nXPos + (nMax-nDownWidth)/2 , nBaseX+nOffY2+2,nXPos + (nMax-nDownWidth)/2+nDownWidth , nBaseX+nOffY2+2+nDownHeight);
		} 
		
		cBox.set(nXPos, nBaseX-nUpHeight, nXPos + CURSOR_X_WIDTH*2+(nUpWidth > nDownWidth ? nUpWidth:nDownWidth), nBaseX+nOffY2+2+nDownHeight);
		return bmpTemp;
	}	
	
	Bitmap DrawQuotientFraction(Bitmap bmpSrc, Bitmap[] bmpChilds,
			BaseLine cBaseLine, int nFontSize, Rect cBox, Rect[] cChildBox,Point bmpPos) {
		Point nBmpSrcSize;
		Bitmap bmpTemp = null;
		nBmpSrcSize = GetScrBitmapSize(bmpSrc);
		int nBaseX, nOffY = 0, nUpWidth = 0, nUpHeight = 0, nDownHeight = 0, nDownWidth = 0, nOtherParamWidth = 0, nOtherParamHeight = 0, nBmpHeight = 0, nBmpWidth = 0, nAddHeight = 0;

		Paint cPaint = GetNonTextPaint(nFontSize);

		nUpWidth = 0;
		nUpHeight = CURSOR_Y_HEIGHT_HALF;
		nDownWidth = 0;
		nDownHeight = nFontSize;
		nOtherParamWidth = 0;
		nOtherParamHeight = nFontSize;

		if (bmpChilds[0] != null) {
			nUpWidth = bmpChilds[0].getWidth();
			nUpHeight = bmpChilds[0].getHeight();
		}
		if (bmpChilds[1] != null) {
			nDownWidth = bmpChilds[1].getWidth();
			nDownHeight = bmpChilds[1].getHeight();
		}
		if (bmpChilds[2] != null) {
			nOtherParamWidth = bmpChilds[2].getWidth();
			nOtherParamHeight = bmpChilds[2].getHeight();
		}

		if (bmpSrc != null) {
			nBmpWidth = bmpSrc.getWidth();
			nBmpHeight = bmpSrc.getHeight();
		}

		nBaseX = cBaseLine.x + nFontSize / 2;
		nAddHeight = 0;

		if ((nBmpHeight - nBaseX) < (nOtherParamHeight + 2))
		{
			nOffY = (nOtherParamHeight + 2) - (nBmpHeight - nBaseX);
		}

		if (nBaseX < nDownHeight)
		{
			nAddHeight = nDownHeight - nBaseX;
			cBaseLine.x += nAddHeight;
			nBaseX += nAddHeight;
		}

		nBmpSrcSize.x += (nUpWidth+CURSOR_X_WIDTH*2+(nDownWidth > nOtherParamWidth ? nDownWidth:nOtherParamWidth));
		if(nDownWidth==CURSOR_X_WIDTH*m_DisplayMetrics&&nOtherParamWidth==CURSOR_X_WIDTH*m_DisplayMetrics)
			nBmpSrcSize.x += CURSOR_X_WIDTH;						
		nBmpSrcSize.y += nAddHeight+nOffY+4;
		bmpPos.y += nAddHeight;
		bmpTemp = Bitmap.createBitmap(nBmpSrcSize.x, nBmpSrcSize.y, Bitmap.Config.RGB_565);
		Canvas cCanvas = new Canvas(bmpTemp);
		int nXPos = nBmpWidth;
		if (bmpSrc != null) {
			cCanvas.drawBitmap(bmpSrc, 0, nAddHeight, null);
		}
		
		
		// the whole part sits to the left, vertically centred on the fraction line
		if (bmpChilds[0] != null)
		{
			cCanvas.drawBitmap(bmpChilds[0],nXPos,  (nBaseX+2-nUpHeight/2) , null);
			cChildBox[0].set(nXPos , (nBaseX+2-nUpHeight/2),nXPos+nUpWidth, nBaseX+2+2+nUpHeight/2);
		} 

		int nMax = (nDownWidth > nOtherParamWidth ? nDownWidth:nOtherParamWidth)+CURSOR_X_WIDTH*2;
		int nOffY2 = 2;
		
		if (bmpChilds[1] != null)
		{   
			cCanvas.drawBitmap(bmpChilds[1],nXPos+nUpWidth + (nMax -(nDownWidth))/2,  (nBaseX-nDownHeight) , null);
			cChildBox[1].set(nXPos+nUpWidth + (nMax -(nDownWidth))/2, (nBaseX-nDownHeight),nXPos + nUpWidth + (nMax -(nDownWidth))/2+nDownWidth,  nBaseX);
		} 

		
		if (nDownWidth > nOtherParamWidth)
		{
			cCanvas.drawLine(nXPos+nUpWidth, nBaseX+2,nXPos+nUpWidth+nDownWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
		}
		else if(nDownWidth == nOtherParamWidth){
			cCanvas.drawLine(nXPos+nUpWidth, nBaseX+2,nXPos+nUpWidth+nOtherParamWidth+CURSOR_X_WIDTH*2, nBaseX + nOffY2,cPaint);
		}
		else{
			cCanvas.drawLine(nXPos+nUpWidth, nBaseX+2,nXPos+nUpWidth+nOtherParamWidth+CURSOR_X_WIDTH, nBaseX + nOffY2,cPaint);
		}
				
		if (bmpChilds[2] != null)
		{   
			cCanvas.drawBitmap(bmpChilds[2],nXPos+nUpWidth + (nMax -(nOtherParamWidth))/2,  (nBaseX+2+2) , null);
			cChildBox[2].set(nXPos+nUpWidth + (nMax -(nOtherParamWidth))/2, (nBaseX+2+2),nXPos+nUpWidth + (nMax -(nOtherParamWidth))/2+nOtherParamWidth,  (nBaseX+2+2+nOtherParamHeight));
		} 
		
		cBox.set(nXPos, (nBaseX-nDownHeight), nXPos + nUpWidth + CURSOR_X_WIDTH*2+(nDownWidth > nOtherParamWidth ? nDownWidth:nOtherParamWidth), nBaseX+2+2+nOtherParamHeight);
		return bmpTemp;
	}
		
	public static void DrawColoredAns(Canvas cCanvas,String strValue,float nXPos , float nYPos,Paint cPaint) 
	{
		String TmpValue;
		TmpValue = strValue;
		String decimalPointValue="";
		if(strValue.indexOf(".")!=-1)
		{
			int Klocation = strValue.indexOf(".");
			TmpValue = strValue.substring(0, Klocation);
			decimalPointValue = strValue.substring(Klocation, strValue.length());
		}
		else if(strValue.indexOf(".")==-1)
			decimalPointValue = "";
		int nLoopTime = TmpValue.length() / 3;
		int nTmpLen = TmpValue.length() % 3;

		int nEdge=nLoopTime + 1;
		String nTmpStr = strValue.substring(0, nTmpLen);

		// groups of three digits alternate between the two text colours
		if (nEdge%2 == 0)
		{
			cPaint.setColor(GetSepTextColor());
		}
		else
		{
			cPaint.setColor(GetTextColor());
		}
		nEdge=nEdge-1;
		cCanvas.drawText(nTmpStr,nXPos ,nYPos,cPaint);
		float nTextWidth = cPaint.measureText(nTmpStr);
		for (int i = 1; i < nLoopTime + 1; i++) {
			nTmpStr = TmpValue.substring(nTmpLen, nTmpLen + 3);
			if (nEdge%2 == 0)
			{
				cPaint.setColor(GetSepTextColor());
			}
			else
			{
				cPaint.setColor(GetTextColor());
			}
			cCanvas.drawText(nTmpStr,nXPos+nTextWidth ,nYPos,cPaint);
			nTmpLen += 3;
			nTextWidth += cPaint.measureText(nTmpStr);
			nEdge=nEdge-1;
		}
		
		cPaint.setColor(GetTextColor());
		cCanvas.drawText(decimalPointValue,nXPos+nTextWidth ,nYPos,cPaint);
	}

	public static String GetSeparatedAns(String strValue, int[] nCursorPos) 
	{
		String TmpValue;
		TmpValue = strValue;
		String decimalPointValue="";
		if(strValue.indexOf(".")!=-1)
		{
			int Klocation = strValue.indexOf(".");
			TmpValue = strValue.substring(0, Klocation);
			decimalPointValue = strValue.substring(Klocation, strValue.length());
		}
		int nLoopTime = TmpValue.length() / 3;
		int nTmpLen = TmpValue.length() % 3;
		String nTmpStr = strValue.substring(0, nTmpLen);
		String strResult = nTmpStr;
		int nLength = nTmpStr.length();

		for (int i = 1; i < nLoopTime + 1; i++) {
			// a comma goes before each group of three; a cursor behind it moves one place right
			if (nTmpStr.length() > 0)
			{
				strResult = strResult + ",";
				if (nCursorPos[0] > nLength)
					nCursorPos[0]++;
				nLength++;
			}
			nTmpStr = strValue.substring(nTmpLen, nTmpLen + 3);
			strResult = strResult + nTmpStr;
			nLength += nTmpStr.length();
			nTmpLen += 3;
		}
		
		return strResult + decimalPointValue;
	}
	
	
	
	 
	 public static Bitmap DrawFraction(String prefix,String upperStr,String lowerStr,String endix,int textSize){
			Paint DenominatorPaint = GetTextPaint(textSize);
			FontMetrics denominatorFM = DenominatorPaint.getFontMetrics();
			
			int surWidth = 0;
			int endWidth = 0;		
		
			int UpperHeight = (int)Math.abs(denominatorFM.ascent);
			int UpperWidth = 0;
			int LowerHeight = 0;
			int LowerWidth = 0;
			
			int SymbolHeight = (int)Math.abs(denominatorFM.ascent);
			int denominatorSymbolHeight = (int)Math.abs(denominatorFM.ascent);
			
			if(prefix!= null)
			 surWidth =  (int)DenominatorPaint.measureText(prefix);
			if(endix!= null)
			 endWidth =  (int)DenominatorPaint.measureText(endix);
			
			
			
			if(upperStr!= null){
				UpperWidth =  (int)DenominatorPaint.measureText(upperStr);
			}
			
			if(lowerStr!= null){
				LowerWidth =  (int)DenominatorPaint.measureText(lowerStr);
				LowerHeight = (int)Math.abs(denominatorFM.ascent);
			}
			

			
			

			
			Point ScrSize = new Point(0,0);
			ScrSize.x = surWidth+CURSOR_X_WIDTH*2+(UpperWidth > LowerWidth ? UpperWidth : LowerWidth)+endWidth;
			ScrSize.y = 	UpperHeight+LowerHeight+4;
			
			Bitmap bitmap = Bitmap.createBitmap( ScrSize.x, ScrSize.y,Config.RGB_565);
			Canvas canva = new Canvas(bitmap);


			if(surWidth != 0) {				
				canva.drawText(prefix,0,ScrSize.y/2+SymbolHeight/2,DenominatorPaint);	
			}
			
			if(upperStr != null)
			canva.drawText(upperStr,surWidth+(UpperWidth > LowerWidth ? UpperWidth+CURSOR_X_WIDTH*2-UpperWidth : LowerWidth+CURSOR_X_WIDTH*2-UpperWidth)/2,UpperHeight, DenominatorPaint);
			
			if(lowerStr != null){

				float denominatorPaintWidth = DenominatorPaint.getStrokeWidth();	 
				DenominatorPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
				if(UpperWidth > LowerWidth)
				canva.drawLine(surWidth,UpperHeight+2,surWidth+UpperWidth+CURSOR_X_WIDTH, ScrSize.y/2, DenominatorPaint);
				else if(UpperWidth == LowerWidth)
				canva.drawLine(surWidth,UpperHeight+2,surWidth+LowerWidth+ CURSOR_X_WIDTH*2, ScrSize.y/2, DenominatorPaint);
				else
				canva.drawLine(surWidth,UpperHeight+2,surWidth+LowerWidth+CURSOR_X_WIDTH, ScrSize.y/2, DenominatorPaint);
				
				DenominatorPaint.setStrokeWidth(denominatorPaintWidth);				
				canva.drawText(lowerStr,surWidth+(UpperWidth > LowerWidth ? UpperWidth+CURSOR_X_WIDTH*2-LowerWidth : LowerWidth+CURSOR_X_WIDTH*2-LowerWidth)/2,ScrSize.y, DenominatorPaint);
				}
				
			if(endWidth != 0) 
				canva.drawText(endix, (UpperWidth > LowerWidth ? surWidth+UpperWidth+CURSOR_X_WIDTH : LowerWidth == UpperWidth ? surWidth+LowerWidth+CURSOR_X_WIDTH*2 :surWidth+LowerWidth+CURSOR_X_WIDTH), ScrSize.y/2+SymbolHeight/2, DenominatorPaint);
		
			
			return bitmap;

		
		}
	 
	 
	 
	/**
	 * 绘制一个左括号
	 */
	void DrawLeftBracket(Canvas canvas, int x,int y,int height,Paint paint){
		canvas.drawLine(x+BRACKET_X_MARJIN, y, x, y+BRACKET_X_MARJIN, paint);
		canvas.drawLine(x, y+BRACKET_X_MARJIN, x, y+height-BRACKET_X_MARJIN, paint);
		canvas.drawLine(x, y+height-BRACKET_X_MARJIN, x+BRACKET_X_MARJIN, y+height, paint);
	}
	/**
	 * 绘制一个右括号
	 */
	void DrawRightBracket(Canvas canvas, int x,int y,int height,Paint paint){
		canvas.drawLine(x, y, x+BRACKET_X_MARJIN, y+BRACKET_X_MARJIN, paint);
		canvas.drawLine(x+BRACKET_X_MARJIN, y+BRACKET_X_MARJIN, x+BRACKET_X_MARJIN, y+height-BRACKET_X_MARJIN, paint);
		canvas.drawLine(x+BRACKET_X_MARJIN, y+height-BRACKET_X_MARJIN, x, y+height, paint);
	}
	
	
	  Bitmap DrawLognN(Bitmap base,Bitmap[] children,BaseLine currline,int textSize , Rect outerRect,Rect[] rects,Point offset){

		 Point ScrSize = GetScrBitmapSize(base);
		 Paint textPaint = GetTextPaint(textSize);
			FontMetrics textFM = textPaint.getFontMetrics();
			
			int surWidth =  (int)textPaint.measureText("log");
		
			int UpperHeight = textSize;
			int UpperWidth = CURSOR_X_WIDTH;
			int LowerHeight = 0;
			int LowerWidth = 0;
			
				if(children[0]!= null){
				UpperWidth =  children[0].getWidth();
				UpperHeight = children[0].getHeight();
				}
				LowerHeight = textSize;
				LowerWidth = CURSOR_X_WIDTH;
				if(children[1]!= null){
					
					LowerHeight = children[1].getHeight();
					LowerWidth = children[1].getWidth();
					}
			
			
				int baseWidth =0;
				 int baseHeight =0;
			
			if(base != null){
				baseWidth = base.getWidth();
				baseHeight = base.getHeight();
			}
			
			
			 int beginY = 0;
			 int endX = 0;
			 int endY = 0;
			
				
				/*BaseLine*/
				if (currline.x + textSize / 2 < LowerHeight/2) {
					 beginY = LowerHeight/2-(currline.x + textSize / 2);
					 currline.x+=beginY;
				}
				
				
				
				if (baseHeight + beginY - (currline.x + textSize / 2) < LowerHeight/2) {
					 endY = LowerHeight/2-(baseHeight + beginY - (currline.x + textSize / 2));
				}
				
				if (baseHeight - (currline.x - textFM.ascent - textFM.descent) < UpperHeight) {
					 endX = (int) ( UpperHeight- (baseHeight - (currline.x - textFM.ascent - textFM.descent)));
				}
				
				int endmax = endY > endX ? endY : endX;
				ScrSize.x=ScrSize.x+surWidth+1+UpperWidth+3+LowerWidth+CURSOR_X_WIDTH+BRACKET_X_MARJIN*2;
				if(UpperWidth ==CURSOR_X_WIDTH*m_DisplayMetrics)
					ScrSize.x+=3;
				ScrSize.y=ScrSize.y +beginY+endmax;
				ScrSize.y = ScrSize.y %2 +ScrSize.y;
				offset.y+=beginY;
			
			
			Bitmap bmpTemp = Bitmap.createBitmap(ScrSize.x,ScrSize.y,
					Config.RGB_565);
			Canvas canva = new Canvas(bmpTemp);
			if(base != null)
			 canva.drawBitmap(base,0,beginY, null);
			else
				baseWidth = 0;
		
		canva.drawText("lo",  baseWidth, currline.x - textFM.ascent,
				textPaint);
			canva.drawText("g", (int)textPaint.measureText("lo")+baseWidth, currline.x - textFM.ascent
			- textFM.descent,
		textPaint);
		

		if (children[0] != null) {
			canva.drawBitmap(children[0], surWidth+baseWidth+1, currline.x
					-  textFM.ascent-  textFM.descent,
					null);
			rects[0].set(
					surWidth+baseWidth+1,
					(int) (currline.x -  textFM.ascent -  textFM.descent),
					surWidth +baseWidth+1
							+ UpperWidth,
					(int) (currline.x -  textFM.ascent 
							-  textFM.descent + UpperHeight));
			
			
		}
		
		textPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
		textPaint.setColor(CStringTreeNode.GetNonTextColor());
		//底数为默认宽度时括号右移
		int bracketLeft = surWidth+baseWidth+UpperWidth;
		if(UpperWidth ==CURSOR_X_WIDTH*m_DisplayMetrics)
			bracketLeft+=6;
		DrawLeftBracket(canva, bracketLeft, currline.x + textSize/2 - LowerHeight/2, LowerHeight, textPaint);	
		if (children[1] != null) {
			canva.drawBitmap(children[1],
					bracketLeft + BRACKET_X_MARJIN,
					currline.x + textSize/2 - LowerHeight/2, null);
			rects[1].set(bracketLeft + BRACKET_X_MARJIN,
					currline.x + textSize/2 - LowerHeight/2,
					bracketLeft + BRACKET_X_MARJIN
							+ LowerWidth,
					currline.x + textSize/2 + LowerHeight/2);
		}
		DrawRightBracket(canva, bracketLeft + BRACKET_X_MARJIN
				+ LowerWidth,
				 currline.x + textSize/2 - LowerHeight/2, LowerHeight, textPaint);
		

		return bmpTemp;
	}
	 
	 
	 
	 Bitmap DrawPermu(Bitmap base,Bitmap[] children,BaseLine currline,int textSize ,String mid, Rect outerRect,Rect[] rects,Point offset){

		 Point ScrSize = GetScrBitmapSize(base);
		 Paint textPaint = GetTextPaint(textSize);
			FontMetrics textFM = textPaint.getFontMetrics();
			
			int surWidth =  (int)textPaint.measureText(mid);
		
			int UpperHeight = textSize;
			int UpperWidth = CURSOR_X_WIDTH;
			int LowerHeight = 0;
			int LowerWidth = 0;
			
				if(children[0]!= null){
				UpperWidth =  children[0].getWidth();
				UpperHeight = children[0].getHeight();
				}
				LowerHeight = textSize;
				LowerWidth = CURSOR_X_WIDTH;
				if(children[1]!= null){
					
					LowerHeight = children[1].getHeight();
					LowerWidth = children[1].getWidth();
					}
			
			
				int baseWidth =0;
				 int baseHeight =0;
			
			if(base != null){
				baseWidth = base.getWidth();
				baseHeight = base.getHeight();
			}
			
			
			 int beginY = 0;
			
				
				/*BaseLine*/
				 int allheightMax = (LowerHeight > UpperHeight ? LowerHeight:UpperHeight);
				 allheightMax = (textSize>allheightMax?textSize:allheightMax);
				if (currline.x + textSize < allheightMax) {
					 beginY = allheightMax-(currline.x + textSize);
					 currline.x+=beginY;				
				}				
				
				
				if(UpperWidth ==CURSOR_X_WIDTH*m_DisplayMetrics)
					ScrSize.x= ScrSize.x +UpperWidth+surWidth+LowerWidth+3;
				else
				ScrSize.x= ScrSize.x +UpperWidth+surWidth+LowerWidth;
				ScrSize.y= baseHeight+beginY>allheightMax?ScrSize.y+beginY:allheightMax;
				offset.y+=beginY;
			
			
			Bitmap bmpTemp = Bitmap.createBitmap(ScrSize.x,ScrSize.y,
					Config.RGB_565);
			Canvas canva = new Canvas(bmpTemp);
			if(base != null)
			 canva.drawBitmap(base,0,beginY, null);
			else
				baseWidth = 0;
			
		
		//上标为默认宽度时不回退
		int beginMark=(UpperWidth == CURSOR_X_WIDTH*m_DisplayMetrics)?0:3;

			

		if (children[0] != null) {
			canva.drawBitmap(children[0], baseWidth, currline.x
					-  textFM.ascent-  children[0].getHeight(),
					null);
			rects[0].set(
					baseWidth,
					(int) (currline.x -  textFM.ascent -  children[0].getHeight()),
					baseWidth
							+ children[0].getWidth(),
					(int) (currline.x -  textFM.ascent));
			
			
		}
			
		
		
		canva.drawText(mid,  baseWidth+UpperWidth-beginMark, currline.x - textFM.ascent,
				textPaint);

		if (children[1] != null) {
			canva.drawBitmap(children[1], baseWidth+UpperWidth+surWidth-beginMark, currline.x
					-  textFM.ascent-  LowerHeight,
					null);
			rects[1].set(
					baseWidth+UpperWidth+surWidth-beginMark,
					 (int) (currline.x -  textFM.ascent-LowerHeight),
					baseWidth+UpperWidth+surWidth-beginMark + LowerWidth,
					(int) (currline.x - textFM.ascent));
			
			
		}
		

		return bmpTemp;
	}
	 
	 
	
	  Bitmap DrawFunction(Bitmap base,Bitmap[] children,BaseLine currline,int textSize){
		  Point ScrSize = GetScrBitmapSize(base);
		  Paint textPaint = GetTextPaint(textSize);
		  FontMetrics textFM = textPaint.getFontMetrics();
			
			int surWidth =  (int)textPaint.measureText("f()=");
		
			int UpperHeight = textSize;
			int UpperWidth = CURSOR_X_WIDTH;
			int LowerHeight = 0;
			int LowerWidth = 0;
			
				if(children[0]!= null){
				UpperWidth =  children[0].getWidth();
				UpperHeight = children[0].getHeight();
				}
				LowerHeight = textSize;
				LowerWidth = CURSOR_X_WIDTH;
				if(children[1]!= null){
					
					LowerHeight = children[1].getHeight();
					LowerWidth = children[1].getWidth();
					}
			
			
				int baseWidth =0;
				 int baseHeight =0;
			
			if(base != null){
				baseWidth = base.getWidth();
				baseHeight = base.getHeight();
			}
			
			
			 int beginY = 0;
			 int endX = 0;
			
				
				/*BaseLine*/
				if (currline.x + textSize / 2 < LowerHeight/2) {
					 beginY = LowerHeight/2-(currline.x + textSize / 2);
					 currline.x+=beginY;
				}
				
				
				
				
				if (baseHeight - (currline.x - textFM.ascent - textFM.descent) < UpperHeight) {
					 endX = (int) ( UpperHeight- (baseHeight - (currline.x - textFM.ascent - textFM.descent)));
				}
				
				
				ScrSize.x = ScrSize.x + surWidth+ CURSOR_X_WIDTH;
				ScrSize.y = 	beginY+endX+ScrSize.y;
			
			
			Bitmap bmpTemp = Bitmap.createBitmap(ScrSize.x,ScrSize.y,
					Config.RGB_565);
			Canvas canva = new Canvas(bmpTemp);
			if(base != null)
			 canva.drawBitmap(base,0,beginY, null);
			else
				baseWidth = 0;
		
		
			canva.drawText("f()=",  baseWidth, currline.x - textFM.ascent,
					textPaint);

		

		return bmpTemp;
	  }
	  
	  Bitmap DrawPow(Bitmap base,Bitmap[] children,BaseLine currline,int textSize ,Rect outerRect,Rect[] rects,Point offset){

			 Point ScrSize = GetScrBitmapSize(base);
			 Paint textPaint = GetTextPaint(textSize);
				textPaint.getFontMetrics();
			
				int UpperHeight = textSize;
				int UpperWidth = CURSOR_X_WIDTH;
				int LowerHeight = textSize;
				int LowerWidth = CURSOR_X_WIDTH;
				
					if(children[0]!= null){
					UpperWidth =  children[0].getWidth();
					UpperHeight = children[0].getHeight();
					}
					
					if(children[1]!= null){
						
						LowerHeight = children[1].getHeight();
						LowerWidth = children[1].getWidth();
						}
				
				
					int baseWidth =0;
					 int baseHeight =0;
				
				if(base != null){
					baseWidth = base.getWidth();
					baseHeight = base.getHeight();
				}
				
				
				 int beginY = 0;
				 int endX = 0;
				
					
					/*BaseLine*/
					if (currline.x + textSize / 2 < UpperHeight/2) {
						 beginY = (
								  UpperHeight/2-(currline.x + textSize / 2));
						 currline.x+=beginY;
					}
					
					if (currline.x + textSize/2 - UpperHeight/2+textSize / 2 < LowerHeight) {
						beginY+=(LowerHeight-((currline.x + textSize/2 - UpperHeight/2+textSize / 2)));
						currline.x+=(LowerHeight-((currline.x + textSize/2 - UpperHeight/2+textSize / 2)));
						
				}
					
					if (currline.x - beginY+textSize/2+ UpperHeight/2 > baseHeight) {
						endX  =   (currline.x-beginY+textSize/2+ UpperHeight/2-baseHeight);
					} else {
						endX = 0;
					}
					
					ScrSize.x= ScrSize.x +CURSOR_X_WIDTH+UpperWidth+CURSOR_X_WIDTH+BRACKET_X_MARJIN*2+LowerWidth;
					ScrSize.y= ScrSize.y +beginY+endX;
					offset.y+=beginY;
				
				
				Bitmap bmpTemp = Bitmap.createBitmap(ScrSize.x,ScrSize.y,
						Config.RGB_565);
				Canvas canva = new Canvas(bmpTemp);
				if(base != null)
				 canva.drawBitmap(base,0,beginY, null);
				else
					baseWidth = 0;
			
			textPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
			textPaint.setColor(CStringTreeNode.GetNonTextColor());
			DrawLeftBracket(canva, baseWidth+CURSOR_X_WIDTH, currline.x + textSize/2 - UpperHeight/2, UpperHeight, textPaint);	
			if (children[0] != null) {
				canva.drawBitmap(children[0],
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN+2,
						currline.x + textSize/2 - UpperHeight/2, null);
				rects[0].set(baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN,
						currline.x + textSize/2 - UpperHeight/2,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN+2
								+ UpperWidth,
						currline.x + textSize/2 + UpperHeight/2);
			}
			DrawRightBracket(canva, baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN
					+ UpperWidth,
					 currline.x + textSize/2 - UpperHeight/2, UpperHeight, textPaint);
			
			
			
			if(children[1] != null)
			{
				
				
				canva.drawBitmap(children[1], baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN + UpperWidth+BRACKET_X_MARJIN,
						currline.x + textSize/2 - UpperHeight/2+textSize/2-LowerHeight
						, null);
				rects[1].set(baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN
								+ UpperWidth+BRACKET_X_MARJIN,
						currline.x + textSize/2 - UpperHeight/2+textSize/2-LowerHeight,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN + UpperWidth+BRACKET_X_MARJIN
								+ LowerWidth,
								currline.x + textSize/2 - UpperHeight/2+textSize/2);
			}
			
			return bmpTemp;
		}
	  
	  Bitmap DrawContentBracket(Bitmap base,Bitmap inner,BaseLine currline,int textSize ,Rect outerRect,Rect[] rects,Point offset){

			 Point ScrSize = GetScrBitmapSize(base);
			 Paint textPaint = GetTextPaint(textSize);
				textPaint.getFontMetrics();
			
				int InnerHeight = textSize;
				int InnerWidth = CURSOR_X_WIDTH;
				
					if(inner!= null){
					 InnerWidth =  inner.getWidth();
					 InnerHeight = inner.getHeight();
					}
					
				
				
				
					int baseWidth =0;
					 int baseHeight =0;
				
				if(base != null){
					baseWidth = base.getWidth();
					baseHeight = base.getHeight();
				}
				
				
				 int beginY = 0;
				 int endY = 0;
				
					
					/*BaseLine*/
					if (currline.x + textSize / 2 < InnerHeight/2) {
						 beginY = (
								 InnerHeight/2-(currline.x + textSize / 2));
						 currline.x+=beginY;
					}
					
					
					if (baseHeight+beginY < currline.x+textSize/2+ InnerHeight/2) {
						endY  =  currline.x+textSize/2+ InnerHeight/2 - (baseHeight+beginY);
					} else {
						endY = 0;
					}
					
				
					ScrSize.x= ScrSize.x +CURSOR_X_WIDTH+InnerWidth+CURSOR_X_WIDTH+BRACKET_X_MARJIN*2;/*base大小，院带的宽度，左右括号*/
					ScrSize.y= ScrSize.y +beginY+endY;
					offset.y+=beginY;
				
				
				Bitmap bmpTemp = Bitmap.createBitmap(ScrSize.x,ScrSize.y,
						Config.RGB_565);
				Canvas canva = new Canvas(bmpTemp);
				if(base != null)
				 canva.drawBitmap(base,0,beginY, null);
				else
					baseWidth = 0;
							
			
		
			
			textPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
			textPaint.setColor(CStringTreeNode.GetNonTextColor());
			
			DrawLeftBracket(canva, baseWidth+CURSOR_X_WIDTH, currline.x + textSize/2 - InnerHeight/2, InnerHeight, textPaint);	
			if (inner != null) {
				canva.drawBitmap(inner,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN,
						currline.x + textSize/2 - InnerHeight/2, null);
				rects[0].set(baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN,
						currline.x + textSize/2 - InnerHeight/2,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN+2
								+ InnerWidth,
						currline.x + textSize/2 + InnerHeight/2);
			}
			DrawRightBracket(canva, baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN
					+ InnerWidth,
					 currline.x + textSize/2 - InnerHeight/2, InnerHeight, textPaint);
			
			
			return bmpTemp;
		}

    // Appends a left bracket followed by the enclosed content to the right of the operand bitmap.
    // The baseline and regionSize are shifted down when the enclosed content is taller than the text.
    Bitmap  DrawContentBracketL(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            iIncremengWidth = bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += CURSOR_X_WIDTH + iIncremengWidth + BRACKET_X_MARJIN * 1;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth + CURSOR_X_WIDTH;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawLeftBracket(canvas, base_x, baseline.x + iTextSize/2 - iIncremengTall / 2, iIncremengTall, paintElement);
        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengTall/2, null);
            pLists[0].set(base_x + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengTall/2,
                    iOperandWidth + BRACKET_X_MARJIN + CURSOR_X_WIDTH +  iIncremengWidth, baseline.x + iTextSize/2 + iIncremengTall/2);
        }

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketLEmplty(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                      int iTextSize, Rect bracketRect) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth + CURSOR_X_WIDTH;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawLeftBracket(canvas, base_x, baseline.x + iTextSize/2 - iIncremengTall / 2, iIncremengTall, paintElement);
        bracketRect.set(base_x - CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall/2,
                base_x +  BRACKET_X_MARJIN, baseline.x + iTextSize/2);

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketR(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            iIncremengWidth = bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += iIncremengWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 1;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x, baseline.x + iTextSize/2 - iIncremengTall/2, null);
            pLists[0].set(base_x, baseline.x + iTextSize/2 - iIncremengTall/2,
                    base_x +  iIncremengWidth, baseline.x + iTextSize/2 + iIncremengTall/2);
        }
        DrawRightBracket(canvas, base_x + iIncremengWidth , baseline.x + iTextSize/2 - iIncremengTall/2, iIncremengTall, paintElement);

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketREmpty(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                     int iTextSize, Rect bracketRect) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            iIncremengWidth = bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawRightBracket(canvas, base_x + CURSOR_X_WIDTH ,
                baseline.x + iTextSize/2 - iIncremengTall / 2, iIncremengTall, paintElement);
        bracketRect.set(base_x,  baseline.x + iTextSize/2 - iIncremengTall/2,
                base_x + BRACKET_X_MARJIN + CURSOR_X_WIDTH, baseline.x + iTextSize/2);

        return bitmapFinal;
    }

    Bitmap  DrawABS(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline, int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            iIncremengWidth = bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bar need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengWidth + CURSOR_X_WIDTH + CURSOR_X_WIDTH;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        canvas.drawLine(base_x + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall / 2,
                base_x + CURSOR_X_WIDTH, baseline.x + iTextSize/2 + iIncremengTall / 2, paintElement);

        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall/2, null);
            pLists[0].set(base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall/2,
                    base_x +  CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengWidth, baseline.x + iTextSize/2 + iIncremengTall/2);
        }
        canvas.drawLine(base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengWidth + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall / 2,
                base_x  + CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengWidth + CURSOR_X_WIDTH,
                baseline.x + iTextSize/2 + iIncremengTall / 2, paintElement);

        return bitmapFinal;
    }

    Bitmap  DrawContentSquare(Bitmap bitmapOperand, Bitmap[] bIncremental, BaseLine baseline, int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        int iOperandWidth = CURSOR_X_WIDTH, iOperandHeight = iTextSize;
        int base_x, base_y;
        if (bIncremental[0] != null) {
            iIncremengWidth = bIncremental[0].getWidth();
            iIncremengTall = bIncremental[0].getHeight();
        }
        if (bIncremental[1] != null) {
            iOperandWidth = bIncremental[1].getWidth();
            iOperandHeight = bIncremental[1].getHeight();
        }

        int iOperandWidthOld = 0, iOperandHeightOld = 0;
        if (bitmapOperand != null) {
            iOperandWidthOld = bitmapOperand.getWidth();
            iOperandHeightOld = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall/2) {
            iAdjustY1 = (iIncremengTall/2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall/2 - (baseline.x + iTextSize/2)));
        }
        if (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2 < iOperandHeight) {
            iAdjustY1 += (iOperandHeight  - (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2));
            baseline.x = (baseline.x + (iOperandHeight  - (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2)));
        }

        int iAdjustY2 = 0;
        if (baseline.x - iAdjustY1 + iTextSize/2 + iIncremengTall/2 > iOperandHeightOld)
            iAdjustY2 = baseline.x - iAdjustY1 + iTextSize/2 + iIncremengTall/2 - iOperandHeightOld;

        bitmapSize.x += iIncremengWidth + iOperandWidth;
        if(iOperandWidth == CURSOR_X_WIDTH * m_DisplayMetrics) { // second part has the default width
            bitmapSize.x += 3;
        }
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        base_x = 0;
        base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidthOld;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        if (bIncremental[0] != null) {
            canvas.drawBitmap(bIncremental[0], base_x, baseline.x + iTextSize/2 - iIncremengTall/2, null);
            pLists[0].set(base_x, baseline.x + iTextSize/2 - iIncremengTall/2,
                    base_x +  iIncremengWidth, baseline.x + iTextSize/2 + iIncremengTall/2);
        }
        if (bIncremental[1] != null) {
            canvas.drawBitmap(bIncremental[1], base_x + iIncremengWidth, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2  - iOperandHeight, null);
            pLists[1].set(base_x + iIncremengWidth, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2  - iOperandHeight,
                    base_x +  iIncremengWidth + iOperandWidth, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2);
        }

        return bitmapFinal;
    }
    Bitmap  DrawContentSquare_(Bitmap bitmapOperand, Bitmap[] bIncremental, BaseLine baseline, int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = iTextSize;
        int iOperandWidth = CURSOR_X_WIDTH, iOperandHeight = iTextSize;
        int base_x, base_y;
        if (bIncremental[0] != null) {
            iIncremengTall = bIncremental[0].getHeight();
        }
        if (bIncremental[1] != null) {
            iOperandWidth = bIncremental[1].getWidth();
            iOperandHeight = bIncremental[1].getHeight();
        }

        int iOperandWidthOld = 0, iOperandHeightOld = 0;
        if (bitmapOperand != null) {
            iOperandWidthOld = bitmapOperand.getWidth();
            iOperandHeightOld = bitmapOperand.getHeight();
        }

        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall/2) {
            iAdjustY1 = (iIncremengTall/2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall/2 - (baseline.x + iTextSize/2)));
        }
        if (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2 < iOperandHeight) {
            iAdjustY1 += (iOperandHeight  - (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2));
            baseline.x = (baseline.x + (iOperandHeight  - (baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2)));
        }

        int iAdjustY2 = 0;
        if (baseline.x - iAdjustY1 + iTextSize/2 + iIncremengTall/2 > iOperandHeightOld)
            iAdjustY2 = baseline.x - iAdjustY1 + iTextSize/2 + iIncremengTall/2 - iOperandHeightOld;

        // the second part overlaps the end of the operand
        bitmapSize.x += iOperandWidth - CURSOR_X_WIDTH*3;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        base_x = 0;
        base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidthOld;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        if (bIncremental[0] != null) {
            pLists[0].set(base_x, baseline.x + iTextSize/2 - iIncremengTall/2,
                    base_x, baseline.x + iTextSize/2 + iIncremengTall/2);
        }
        if (bIncremental[1] != null) {
            canvas.drawBitmap(bIncremental[1], base_x - CURSOR_X_WIDTH*3, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2  - iOperandHeight, null);
            pLists[1].set(base_x - CURSOR_X_WIDTH*3, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2  - iOperandHeight,
                    base_x - CURSOR_X_WIDTH*3 + iOperandWidth, baseline.x + iTextSize/2 - iIncremengTall/2 + iTextSize/2);
        }

        return bitmapFinal;
    }

    Bitmap  DrawSin(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline, boolean bCos,
                    int iTextSize, String chFunction, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point bitmapSize = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int length = (int)paint.measureText(chFunction);

        int iIncremengWidth = CURSOR_X_WIDTH, iIncremengTall = iTextSize;
        if (bIncremental != null) {
            iIncremengWidth = bIncremental.getWidth();
            iIncremengTall = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengTall / 2) {
            iAdjustY1 = (iIncremengTall / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengTall / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengTall / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengTall / 2 - (iOperandHeight + iAdjustY1);

        bitmapSize.x += length + CURSOR_X_WIDTH + iIncremengWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 2;
        bitmapSize.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(bitmapSize.x, bitmapSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth;

        canvas.drawText(chFunction, base_x, baseline.x - fontmetrics.ascent, paint);

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawLeftBracket(canvas, base_x + length + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengTall / 2, iIncremengTall, paintElement);
        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengTall/2, null);
            pLists[0].set(base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengTall/2,
                    base_x +  length + CURSOR_X_WIDTH + BRACKET_X_MARJIN + iIncremengWidth, baseline.x + iTextSize/2 + iIncremengTall/2);
        }
        DrawRightBracket(canvas, base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN + iIncremengWidth , baseline.x + iTextSize/2 - iIncremengTall/2, iIncremengTall, paintElement);

        return bitmapFinal;
    }

    Bitmap DrawSin0(
            Bitmap bmp, Bitmap eq, BaseLine y_baseline, boolean LeftPar, int txt_size,
            String sin,  Rect Cursor0, Rect[] Cursor1, Point CentralCursorOffset)
    {

        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();


        int eqW = (int) pntTmp.measureText(sin); // width of the function name

        int eqBracketX = CURSOR_X_WIDTH;
        int eqBracketY = txt_size;

        if (eq != null) {
            eqBracketX = eq.getWidth();
            eqBracketY = eq.getHeight();
        }

        int dwY = 0;
        int dhY = 0;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }

        int eqOffsetY = 0;                //既存画像の下方向へのずらし量

        ///////////////////////////////////////////////////////////////
        if (y_baseline.x + txt_size/2 < eqBracketY/2){
            eqOffsetY = (eqBracketY/2 - (y_baseline.x + txt_size/2)); // dh > 0
            y_baseline.x += eqBracketY/2 - (y_baseline.x + txt_size/2);
        }
        dhY += eqOffsetY;


        int eqDhY = 0;
        if (dhY < y_baseline.x + (txt_size/2) + (eqBracketY/2)){
            eqDhY = (y_baseline.x + txt_size/2 + eqBracketY/2) - dhY;
        }
        //////////////////////////////////////////////////////////////


        bmpSize.x += eqW + CURSOR_X_WIDTH + eqBracketX + (BRACKET_X_MARJIN * 1);
        bmpSize.y += eqDhY + eqOffsetY;

        ///////////////////////////////////////////////////////////////
        // 中央座標の変更
        CentralCursorOffset.y += eqOffsetY;


        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565); //RGB_565で画質をピクセル当たり16ビット、
        Canvas canvas = new Canvas(bitmap);

        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }

        canvas.drawText(
                sin,
                dwY,
                y_baseline.x - fontMetrics.ascent,
                pntTmp
        );

        pntTmp.setStrokeWidth(GetStrokeWidth());
        pntTmp.setColor(GetNonTextColor());

        DrawLeftBracket(
                canvas,
                dwY + eqW + CURSOR_X_WIDTH,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                eqBracketY,
                pntTmp
        );
        if (eq != null) {
            canvas.drawBitmap(eq, dwY + eqW + CURSOR_X_WIDTH + (BRACKET_X_MARJIN * 1), y_baseline.x - eqBracketY/2 + txt_size/2, null);
            Cursor1[0].set(
                    dwY + eqW + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1),
                    y_baseline.x - eqBracketY/2 + txt_size/2,
                    dwY + eqW + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1) +  eqBracketX,
                    y_baseline.x + txt_size/2 + eqBracketY/2
            );
        }

        return bitmap;
    }

    Bitmap DrawSinEmpty(
            Bitmap bmp, Bitmap eq, BaseLine y_baseline,int txt_size,
            String sin, Rect Empty) {
        int eqOffsetY = 0;                //既存画像の下方向へのずらし量
        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();

        int eqW = (int) pntTmp.measureText(sin); // width of the function name

        int eqBracketX = CURSOR_X_WIDTH;
        int eqBracketY = txt_size;

        if (eq != null) {
            eqBracketX = eq.getWidth();
            eqBracketY = eq.getHeight();
        }

        int dwY = 0;
        int dhY = 0;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }


        ///////////////////////////////////////////////////////////////
        if (y_baseline.x + txt_size/2 < eqBracketY/2){
            eqOffsetY = (eqBracketY/2 - (y_baseline.x + txt_size/2)); // dh > 0
            y_baseline.x += eqBracketY/2 - (y_baseline.x + txt_size/2);
        }
        dhY += eqOffsetY;


        int eqDhY = 0;
        if (dhY < y_baseline.x + (txt_size/2) + (eqBracketY/2)){
            eqDhY = (y_baseline.x + txt_size/2 + eqBracketY/2) - dhY;
        }
        //////////////////////////////////////////////////////////////

        bmpSize.x += eqW + CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        bmpSize.y += eqDhY + eqOffsetY;

        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565); //RGB_565で画質をピクセル当たり16ビット、
        Canvas canvas = new Canvas(bitmap);

        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }

        canvas.drawText(
                sin,
                dwY,
                y_baseline.x - fontMetrics.ascent,
                pntTmp
        );

        pntTmp.setStrokeWidth(GetStrokeWidth());
        pntTmp.setColor(GetNonTextColor());

        DrawLeftBracket(
                canvas,
                dwY + eqW + CURSOR_X_WIDTH,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                eqBracketY,
                pntTmp
        );
        Empty.set(
                dwY,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                dwY + eqW + CURSOR_X_WIDTH + BRACKET_X_MARJIN,
                y_baseline.x + txt_size/2 + eqBracketY/2
        );

        return bitmap;
    }

    Bitmap DrawSinReverse(
            Bitmap bmp, Bitmap eq, BaseLine y_baseline, boolean LeftPar, int txt_size,
            String sin, Rect Cursor0, Rect[] Cursor1, Point CentralCursorOffset)
    {
        int eqOffsetY = 0;
        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();


        int eqW = (int) pntTmp.measureText(sin); // width of the function name

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        Paint.FontMetrics fontMetricsHalf = pntTmp.getFontMetrics();
        int ir = (int)pntTmp.measureText("-1");      // for this calcuration

        pntTmp.setTextSize(txt_size); //restore text size

        int eqBracketX = CURSOR_X_WIDTH;
        int eqBracketY = txt_size;

        if (eq != null) {
            eqBracketX = eq.getWidth();
            eqBracketY = eq.getHeight();
        }

        int dwY = 0;
        int dhY = 0;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }


        ///////////////////////////////////////////////////////////////
        if (y_baseline.x + txt_size/2 < eqBracketY/2){
            eqOffsetY = (eqBracketY/2 - (y_baseline.x + txt_size/2)); // dh > 0
            y_baseline.x += eqBracketY/2 - (y_baseline.x + txt_size/2);
        }
        dhY += eqOffsetY;


        int eqDhY = 0;
        if (dhY < y_baseline.x + (txt_size/2) + (eqBracketY/2)){
            eqDhY = (y_baseline.x + txt_size/2 + eqBracketY/2) - dhY;
        }
        //////////////////////////////////////////////////////////////

        bmpSize.x += eqW + CURSOR_X_WIDTH + ir + CURSOR_X_WIDTH + eqBracketX + (BRACKET_X_MARJIN * 2);
        bmpSize.y += eqDhY + eqOffsetY;

        ///////////////////////////////////////////////////////////////
        // 中央座標の変更
        CentralCursorOffset.y += eqOffsetY;

        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565); //RGB_565で画質をピクセル当たり16ビット、
        Canvas canvas = new Canvas(bitmap);

        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }

        canvas.drawText(
                sin,
                dwY,
                y_baseline.x - fontMetrics.ascent,
                pntTmp
        );

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        canvas.drawText(
                "-1",
                dwY + eqW,
                y_baseline.x - fontMetricsHalf.ascent,
                pntTmp
        );
        pntTmp.setTextSize(txt_size); //restore text size

        pntTmp.setStrokeWidth(GetStrokeWidth());
        pntTmp.setColor(GetNonTextColor());

        DrawLeftBracket(
                canvas,
                dwY + eqW + ir + CURSOR_X_WIDTH,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                eqBracketY,
                pntTmp
        );
        if (eq != null) {
            canvas.drawBitmap(eq, dwY + eqW + ir + CURSOR_X_WIDTH + (BRACKET_X_MARJIN * 1), y_baseline.x - eqBracketY/2 + txt_size/2, null);
            Cursor1[0].set(
                    dwY + eqW + ir + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1),
                    y_baseline.x - eqBracketY/2 + txt_size/2,
                    dwY + eqW + ir + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1) +  eqBracketX,
                    y_baseline.x + txt_size/2 + eqBracketY/2
            );
        }
        DrawRightBracket(
                canvas,
                dwY + eqW + ir + CURSOR_X_WIDTH + (BRACKET_X_MARJIN * 1)  + eqBracketX,
                y_baseline.x - eqBracketY/2 + txt_size/2,
                eqBracketY,
                pntTmp);

        return bitmap;
    }

    Bitmap DrawSinReverse0(
            Bitmap bmp, Bitmap eq, BaseLine y_baseline, boolean LeftPar, int txt_size,
            String sin, Rect Cursor0, Rect[] Cursor1, Point CentralCursorOffset)
    {

        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();


        int eqW = (int) pntTmp.measureText(sin); // width of the function name

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        Paint.FontMetrics fontMetricsHalf = pntTmp.getFontMetrics();
        int ir = (int)pntTmp.measureText("-1");      // for this calcuration

        pntTmp.setTextSize(txt_size); //restore text size

        int eqBracketX = CURSOR_X_WIDTH;
        int eqBracketY = txt_size;

        if (eq != null) {
            eqBracketX = eq.getWidth();
            eqBracketY = eq.getHeight();
        }

        int dwY = 0;
        int dhY = 0;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }

        int eqOffsetY = 0;                //既存画像の下方向へのずらし量

        ///////////////////////////////////////////////////////////////
        if (y_baseline.x + txt_size/2 < eqBracketY/2){
            eqOffsetY = (eqBracketY/2 - (y_baseline.x + txt_size/2)); // dh > 0
            y_baseline.x += eqBracketY/2 - (y_baseline.x + txt_size/2);
        }
        dhY += eqOffsetY;


        int eqDhY = 0;
        if (dhY < y_baseline.x + (txt_size/2) + (eqBracketY/2)){
            eqDhY = (y_baseline.x + txt_size/2 + eqBracketY/2) - dhY;
        }
        //////////////////////////////////////////////////////////////


        bmpSize.x += eqW + ir + CURSOR_X_WIDTH + eqBracketX + (BRACKET_X_MARJIN * 1);
        bmpSize.y += eqDhY + eqOffsetY;

        ///////////////////////////////////////////////////////////////
        // 中央座標の変更
        CentralCursorOffset.y += eqOffsetY;


        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565); //RGB_565で画質をピクセル当たり16ビット、
        Canvas canvas = new Canvas(bitmap);

        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }

        canvas.drawText(
                sin,
                dwY,
                y_baseline.x - fontMetrics.ascent,
                pntTmp
        );

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        canvas.drawText(
                "-1",
                dwY + eqW,
                y_baseline.x - fontMetricsHalf.ascent,
                pntTmp
        );
        pntTmp.setTextSize(txt_size); //restore text size

        pntTmp.setStrokeWidth(GetStrokeWidth());
        pntTmp.setColor(GetNonTextColor());

        DrawLeftBracket(
                canvas,
                dwY + eqW + ir + CURSOR_X_WIDTH,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                eqBracketY,
                pntTmp
        );
        if (eq != null) {
            canvas.drawBitmap(eq, dwY + eqW + ir + CURSOR_X_WIDTH + (BRACKET_X_MARJIN * 1), y_baseline.x - eqBracketY/2 + txt_size/2, null);
            Cursor1[0].set(
                    dwY + eqW + ir + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1),
                    y_baseline.x - eqBracketY/2 + txt_size/2,
                    dwY + eqW + ir + CURSOR_X_WIDTH +  (BRACKET_X_MARJIN * 1) +  eqBracketX,
                    y_baseline.x + txt_size/2 + eqBracketY/2
            );
        }

        return bitmap;
    }


    Bitmap DrawSinReverse0Empty(
            Bitmap bmp, Bitmap eq, BaseLine y_baseline, int txt_size,
            String sin, Rect Empty
    ){

        int eqOffsetY = 0;                //既存画像の下方向へのずらし量
        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();


        int eqW = (int) pntTmp.measureText(sin); // width of the function name

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        Paint.FontMetrics fontMetricsHalf = pntTmp.getFontMetrics();
        int ir = (int)pntTmp.measureText("-1");      // for this calcuration

        pntTmp.setTextSize(txt_size); //restore text size

        int eqBracketX = CURSOR_X_WIDTH;
        int eqBracketY = txt_size;

        if (eq != null) {
            eqBracketX = eq.getWidth();
            eqBracketY = eq.getHeight();
        }

        int dwY = 0;
        int dhY = 0;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }


        ///////////////////////////////////////////////////////////////
        if (y_baseline.x + txt_size/2 < eqBracketY/2){
            eqOffsetY = (eqBracketY/2 - (y_baseline.x + txt_size/2)); // dh > 0
            y_baseline.x += eqBracketY/2 - (y_baseline.x + txt_size/2);
        }
        dhY += eqOffsetY;

        int eqDhY = 0;
        if (dhY < y_baseline.x + (txt_size/2) + (eqBracketY/2)){
            eqDhY = (y_baseline.x + txt_size/2 + eqBracketY/2) - dhY;
        }
        //////////////////////////////////////////////////////////////

        bmpSize.x += eqW + ir + CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        bmpSize.y += eqDhY + eqOffsetY;

        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565); //RGB_565で画質をピクセル当たり16ビット、
        Canvas canvas = new Canvas(bitmap);

        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }

        canvas.drawText(
                sin,
                dwY,
                y_baseline.x - fontMetrics.ascent,
                pntTmp
        );

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF); // for this calcuration
        canvas.drawText(
                "-1",
                dwY + eqW,
                y_baseline.x - fontMetricsHalf.ascent,
                pntTmp
        );
        pntTmp.setTextSize(txt_size); //restore text size

        pntTmp.setStrokeWidth(GetStrokeWidth());
        pntTmp.setColor(GetNonTextColor());

        DrawLeftBracket(
                canvas,
                dwY + eqW + ir + CURSOR_X_WIDTH,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                eqBracketY,
                pntTmp
        );

        Empty.set(
                dwY + eqW + ir,
                y_baseline.x - (eqBracketY/2) + txt_size/2,
                dwY + eqW + ir + CURSOR_X_WIDTH + BRACKET_X_MARJIN,
                y_baseline.x + txt_size/2 + eqBracketY/2
        );

        return bitmap;
    }


    Bitmap DrawIntegrale(
            Bitmap bmp, Bitmap eq[], BaseLine y_baseline, int txt_size,
            Rect Cursor0,Rect[] Cursor1, Point CentralCursorOffset)
    {
        int eqOffsetY = 0;                //既存画像の下方向へのずらし量

        Point bmpSize = GetScrBitmapSize(bmp);

        Paint pntTmp = GetTextPaint(txt_size);
        Paint.FontMetrics fontMetrics = pntTmp.getFontMetrics();

        int eqW[] = {CURSOR_X_WIDTH, CURSOR_X_WIDTH, CURSOR_X_WIDTH};
        int eqH[] = {CURSOR_Y_HEIGHT_HALF, CURSOR_Y_HEIGHT_HALF, txt_size};
        int dxW = CURSOR_X_WIDTH;
        int intW = CURSOR_X_WIDTH;

        dxW = (int) pntTmp.measureText("dx");
        intW = (int) pntTmp.measureText("∫");

        pntTmp.setTextSize(CURSOR_Y_HEIGHT_HALF);
        pntTmp.setTextSize(txt_size); //restore text size

        if (eq[0] != null) {
            eqW[0] = eq[0].getWidth();
            eqH[0] = eq[0].getHeight();
        }
        if (eq[1] != null) {
            eqW[1] = eq[1].getWidth();
            eqH[1] = eq[1].getHeight();
        }
        if (eq[2] != null) {
            eqW[2] = eq[2].getWidth();
            eqH[2] = eq[2].getHeight();
        }

        int dwY = 0;
        int dhY = txt_size;
        if (bmp != null) {
            dwY = bmp.getWidth();
            dhY = bmp.getHeight();
        }

        ///////////////////////////////////////////////////////////////

        if (y_baseline.x + CURSOR_Y_HEIGHT_HALF <  eqH[1]){
            eqOffsetY = (eqH[1] - (y_baseline.x + CURSOR_Y_HEIGHT_HALF));
            y_baseline.x += eqH[1] - (y_baseline.x + CURSOR_Y_HEIGHT_HALF);
        }
        if (y_baseline.x + txt_size/2 <  eqH[2]/2){
            eqOffsetY += (eqH[2]/2 - (y_baseline.x + txt_size/2));
            y_baseline.x += eqH[2]/2 - (y_baseline.x + txt_size/2);
        }

        //////////////////////////////////////////////////////////////

        int eqDhY = 0;
        if (dhY < y_baseline.x - fontMetrics.ascent + eqH[0]){
            eqDhY = (int)((y_baseline.x - fontMetrics.ascent + eqH[0]) - dhY);
        }

        int dVar = eqDhY;

        int integralH = 0;
        if (dhY + eqDhY < y_baseline.x + (txt_size/2) + (eqH[2]/2)){
            integralH = (y_baseline.x + txt_size/2 + eqH[2]/2) - (dhY + eqDhY);
        }
        dVar += integralH;

        int waku = (eqW[0]>eqW[1])? eqW[0] : eqW[1]; //積分範囲の枠の大きさ

        bmpSize.x = dwY + intW + waku + CURSOR_X_WIDTH * 2 + eqW[2] + CURSOR_X_WIDTH * 2 + dxW;
        bmpSize.y = dhY + eqOffsetY + dVar;

        ///////////////////////////////////////////////////////////////
        // 中央座標の変更
        CentralCursorOffset.y += eqOffsetY;

        Bitmap bitmap = Bitmap.createBitmap(bmpSize.x, bmpSize.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        if (bmp != null) {
            canvas.drawBitmap(bmp, 0, eqOffsetY, null);
        } else {
            dwY = 0;
        }
        if (eq != null) {
            pntTmp.setColor(GetNonTextColor());

            canvas.drawText("∫", dwY, y_baseline.x - fontMetrics.ascent, pntTmp);
            pntTmp.setTextSize(txt_size); //restore

            pntTmp.setStrokeWidth(GetStrokeWidth());
            if (eq[0] != null) canvas.drawBitmap(eq[0], dwY + intW, y_baseline.x - fontMetrics.ascent, null);
            if (eq[1] != null) canvas.drawBitmap(eq[1], dwY + intW, y_baseline.x - eqH[1] + CURSOR_Y_HEIGHT_HALF, null);
            if (eq[2] != null) canvas.drawBitmap(eq[2], dwY + intW + waku + CURSOR_X_WIDTH * 2, y_baseline.x + txt_size / 2 - eqH[2] / 2, null);
            Cursor1[0].set(dwY + intW, (int) (y_baseline.x - fontMetrics.ascent), dwY + intW + eqW[0], (int) (y_baseline.x - fontMetrics.ascent + eqH[0]));
            Cursor1[1].set(dwY + intW, y_baseline.x - eqH[1] + CURSOR_Y_HEIGHT_HALF, dwY + intW + eqW[1], y_baseline.x + CURSOR_Y_HEIGHT_HALF);
            Cursor1[2].set(dwY + intW + waku, y_baseline.x + txt_size / 2 - eqH[2] / 2, dwY + intW + waku + CURSOR_X_WIDTH * 2 + eqW[2] + CURSOR_X_WIDTH * 2, y_baseline.x + txt_size / 2 + eqH[2] / 2);
            canvas.drawText("dx", dwY + intW + waku + CURSOR_X_WIDTH * 2 + eqW[2], y_baseline.x - fontMetrics.ascent, pntTmp);
        }


        return bitmap;
    }

		Bitmap DrawDifferenciation(Bitmap baseBitmap, Bitmap[] opeBitmap, BaseLine base, int fontsize, 
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;

			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();

			int differWidth = (int) pt.measureText("f'");
			
			int opeBracketWidth[]	= {CURSOR_X_WIDTH,CURSOR_X_WIDTH,};
			
			int opeWidth[] = {CURSOR_X_WIDTH,CURSOR_X_WIDTH};
			int opeHeight[] = {fontsize,fontsize};
			if ( opeBitmap[0] != null ) {
				opeWidth[0] = opeBitmap[0].getWidth();
				opeHeight[0] = opeBitmap[0].getHeight();
			}
			if ( opeBitmap[1] != null ) {
				opeWidth[1] = opeBitmap[1].getWidth();
				opeHeight[1] = opeBitmap[1].getHeight();
			}
			
			int base_width  = 0,
			    base_height = 0;
			if ( baseBitmap != null ) {
				base_width  = baseBitmap.getWidth();
				base_height = baseBitmap.getHeight();
			}

			int max_opeBracketHeight = (opeHeight[0] > opeHeight[1])?opeHeight[0]:opeHeight[1];
			// shift the base line down so the taller operand fits above it
			int i_heightAdjust = 0;
			if ( base.x+fontsize/2 < max_opeBracketHeight/2 ) {
				i_heightAdjust = max_opeBracketHeight/2 - ( base.x+fontsize/2 );
				base.x += max_opeBracketHeight/2 - ( base.x+fontsize/2 );
			}

			// extra room needed below the base bitmap
			int i_increase = 0;
			if ( base_height + i_heightAdjust < base.x+fontsize/2+max_opeBracketHeight/2 ) {
				i_increase = ( base.x+fontsize/2+max_opeBracketHeight/2 ) - ( base_height + i_heightAdjust );
			}

			Bitmapsize.x += differWidth + opeBracketWidth[0]
				+ opeWidth[0] + CURSOR_X_WIDTH + BRACKET_X_MARJIN*2 
				+ opeBracketWidth[1]
				+ opeWidth[1] + BRACKET_X_MARJIN*2;
			Bitmapsize.y += i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, null);
				x += base_width;
			}
			
			cvs.drawText("f'", x, base.x-fm.ascent, pt);
			x += differWidth;
			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(Color.GRAY);
			DrawLeftBracket(cvs, x + opeBracketWidth[0], base.x+fontsize/2-opeHeight[0]/2, opeHeight[0], pt);
			x += opeBracketWidth[0] + BRACKET_X_MARJIN;
			if ( opeBitmap[0] != null ) { 
				cvs.drawBitmap(opeBitmap[0], x, base.x+fontsize/2-opeHeight[0]/2, null);
				opeRect[0].set(x, base.x + fontsize/2 - opeHeight[0]/2, 
					x + opeWidth[0], base.x + fontsize/2 + opeHeight[0]/2);
			}
			x += opeWidth[0];
			DrawRightBracket(cvs, x, base.x+fontsize/2-opeHeight[0]/2, opeHeight[0], pt);
			x += BRACKET_X_MARJIN + opeBracketWidth[1];
			DrawLeftBracket(cvs, x, base.x+fontsize/2-opeHeight[1]/2, opeHeight[1], pt);
			x += BRACKET_X_MARJIN;
			if ( opeBitmap[1] != null ) { 
				cvs.drawBitmap(opeBitmap[1], x, base.x+fontsize/2-opeHeight[1]/2, null);
				opeRect[1].set(x, base.x + fontsize/2 - opeHeight[1]/2, x + opeWidth[1], base.x + fontsize/2 + opeHeight[1]/2);
			}
			x += opeWidth[1];
			DrawRightBracket(cvs, x, base.x+fontsize/2-opeHeight[1]/2, opeHeight[1], pt);
			return bitmap;
		}

		Bitmap DrawSigma(Bitmap baseBitmap, Bitmap[] opeBitmap, BaseLine base, int fontsize, 
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;

			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();

			String opeString = "\u039d" + "=";
			int opeWidth[] = {CURSOR_X_WIDTH,CURSOR_X_WIDTH,CURSOR_X_WIDTH};
			int opeHeight[] = {CURSOR_Y_HEIGHT_HALF,CURSOR_Y_HEIGHT_HALF,fontsize};
			int sigmaWidth = (int) pt.measureText("\u03a3");
			int opeStringWidth = 0;

			pt.setTextSize(CURSOR_Y_HEIGHT_HALF);
			opeStringWidth = (int) pt.measureText(opeString);
			pt.setTextSize(fontsize);
			if ( opeBitmap[0] != null ) {
				opeWidth[0] = opeBitmap[0].getWidth() + opeStringWidth;
				opeHeight[0] = opeBitmap[0].getHeight();
			}
			if ( opeBitmap[1] != null ) {
				opeWidth[1] = opeBitmap[1].getWidth();
				opeHeight[1] = opeBitmap[1].getHeight();
			}
			if ( opeBitmap[2] != null ) {
				opeWidth[2] = opeBitmap[2].getWidth();
				opeHeight[2] = opeBitmap[2].getHeight();
			}
			
			int base_width  = 0,
			    base_height = fontsize;
			if ( baseBitmap != null ) {
				base_width  = baseBitmap.getWidth();
				base_height = baseBitmap.getHeight();
			}

			int sigma_height = opeHeight[0]+opeHeight[1]+fontsize;
			int max_opeBracketHeight = (sigma_height > opeHeight[2])?sigma_height:opeHeight[2];

			int i_heightAdjust = 0;	
			if ( base.x+fontsize/2 < max_opeBracketHeight/2 ) {
				i_heightAdjust = max_opeBracketHeight/2 - ( base.x+fontsize/2 );
				base.x += max_opeBracketHeight/2 - ( base.x+fontsize/2 );	
			}

			int i_increase = 0;
			if ( base_height + i_heightAdjust < base.x+fontsize/2+max_opeBracketHeight/2 ) {
				i_increase = ( base.x+fontsize/2+max_opeBracketHeight/2 ) - ( base_height + i_heightAdjust );
			}
			// widest of the sigma sign, the lower and the upper operand
			int i_Max = opeWidth[0];
			if ( i_Max < sigmaWidth ) i_Max = sigmaWidth;
			if ( i_Max < opeWidth[1] ) i_Max = opeWidth[1];
			Bitmapsize.x = base_width + i_Max + opeWidth[2]
					+ (CURSOR_X_WIDTH + BRACKET_X_MARJIN)*2;
			Bitmapsize.y = base_height + i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, null);
				x += base_width;
			}

			if ( opeBitmap != null ) {
				cvs.drawText("\u03a3", x + (i_Max - sigmaWidth)/2, base.x-fm.ascent, pt);
				pt.setColor(Color.GRAY);
				pt.setTextSize(CURSOR_Y_HEIGHT_HALF);
				cvs.drawText(opeString, x + (i_Max - opeWidth[0])/2, base.x-fm.ascent+CURSOR_Y_HEIGHT_HALF, pt);
				pt.setTextSize(fontsize);
				pt.setStrokeWidth(GetStrokeWidth());
				DrawLeftBracket(cvs, x + i_Max + CURSOR_X_WIDTH, base.x + fontsize/2 - opeHeight[2]/2, opeHeight[2],pt);

				if ( opeBitmap[0] != null ) cvs.drawBitmap(opeBitmap[0],x + (i_Max - opeWidth[0])/2 + opeStringWidth, base.x-fm.ascent, null);
				if ( opeBitmap[1] != null ) cvs.drawBitmap(opeBitmap[1],x + (i_Max - opeWidth[1])/2, base.x - opeHeight[1] + fm.descent/2, null);
				if ( opeBitmap[2] != null ) cvs.drawBitmap(opeBitmap[2], x + i_Max + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					base.x + fontsize/2 - opeHeight[2]/2, null);

				opeRect[0].set(x + (i_Max - opeWidth[0])/2 + opeStringWidth, 
					(int)(base.x-fm.ascent), x + (i_Max - opeWidth[0])/2 + opeStringWidth + opeWidth[0], 
					(int)(base.x - fm.ascent + opeHeight[0]));
				opeRect[1].set(x + (i_Max - opeWidth[1])/2, (int)(base.x - opeHeight[1] + fm.descent/2), 
					x + (i_Max - opeWidth[1])/2 +opeWidth[1] , (int)(base.x + fm.descent/2));
				opeRect[2].set(x + i_Max + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					base.x + fontsize/2 - opeHeight[2]/2,
					x + i_Max + CURSOR_X_WIDTH + BRACKET_X_MARJIN + opeWidth[2],
					base.x + fontsize/2 + opeHeight[2]/2);
				DrawRightBracket(cvs, x + i_Max + CURSOR_X_WIDTH + BRACKET_X_MARJIN + opeWidth[2],
					base.x + fontsize/2 - opeHeight[2]/2, opeHeight[2],pt);
			}
			return bitmap;
		}
		

		Bitmap DrawExp(Bitmap baseBitmap, Bitmap opeBitmap, BaseLine base, int fontsize, String string,
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;
	
			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();
			int exponTrigWidth	= (int) pt.measureText(string);
			int opeWidth = CURSOR_X_WIDTH;
			int opeHeight = fontsize;
			
			if ( opeBitmap != null ) {
				opeWidth = opeBitmap.getWidth();
				opeHeight = opeBitmap.getHeight();
			}
			int base_width = 0;
			int base_height = fontsize;
			if ( baseBitmap != null ) {
				base_width = baseBitmap.getWidth();
				base_height = baseBitmap.getHeight();
			}
			
			// the exponent sits above the base line, so make room for it
			int i_hightAdjust = 0;
			if ( base.x+fontsize/2 < opeHeight ) {
				i_hightAdjust = opeHeight - base.x - fontsize/2;
				base.x += opeHeight - base.x - fontsize/2;
			}

			Bitmapsize.x = base_width+exponTrigWidth+opeWidth;
			if(opeWidth == CURSOR_X_WIDTH*m_DisplayMetrics) Bitmapsize.x +=3;
			Bitmapsize.y = base_height+i_hightAdjust;
			baseBitmapIncrement.y += i_hightAdjust;
			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);
			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_hightAdjust, null);
				x += base_width;
			}
			if ( opeBitmap != null ) {
				cvs.drawText(string, x, base.x-fm.ascent, pt);
				cvs.drawBitmap(opeBitmap, x+exponTrigWidth, base.x+fontsize/2-opeHeight, null);
				opeRect[0].set(x+exponTrigWidth, base.x+fontsize/2-opeHeight, x+exponTrigWidth+opeWidth, base.x+fontsize/2);
			}
			return bitmap;
		}

		public static Bitmap DrawExp(String preString,String powerString, String preFontString, String postFontString, int fontsize, int max){
			Bitmap	bitmap;

			int i_font = fontsize;
			int i_trigWidth	= 0;
			int i_powerWidth = 0;
			int i_prefontWidth = 0;
			int i_postfontWidth = 0;
			int i_powerHight = 0 ;
			
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();
			
			String trigString = "\u00d7";
			
			if ( powerString != null ) {
				i_trigWidth = (int) pt.measureText(trigString+powerString); 
			} else {
				powerString = "10";
				i_trigWidth = (int) pt.measureText(trigString+powerString); 
			}
			i_prefontWidth = 0;
			if ( preString != null ) {
				i_prefontWidth = (int) pt.measureText(preString); 
			}
			i_postfontWidth	= 0;
			i_powerHight = CURSOR_Y_HEIGHT_HALF;
			if ( preFontString != null ) {
				pt.setTextSize(i_powerHight);
				i_powerWidth = (int) pt.measureText(preFontString); 
				pt.setTextSize(fontsize);
			}

			if ( postFontString != null ) {
				i_postfontWidth = (int) pt.measureText(postFontString); 
			}

			// shrink the font until the whole text fits into max
			int i_result_width;
			while ( max - fm.leading*2  < (i_result_width = i_prefontWidth+i_trigWidth+i_powerWidth+i_postfontWidth) ) {
				pt.setTextSize(--i_font);

				if ( powerString != null ) {
					i_trigWidth = (int) pt.measureText(trigString+powerString); 
				} else {
					powerString = "10";
					i_trigWidth = (int) pt.measureText(trigString+powerString); 
				}
				i_prefontWidth = 0;
				if ( preString != null ) {
					i_prefontWidth = (int) pt.measureText(preString); 
				}
				i_postfontWidth	= 0;
				i_powerHight = CURSOR_Y_HEIGHT_HALF * i_font / fontsize;

				if ( preFontString != null ) {
					pt.setTextSize(i_powerHight);
					i_powerWidth = (int) pt.measureText(preFontString); 
					pt.setTextSize(i_font);
				}

				if ( postFontString != null ) {
					i_postfontWidth = (int) pt.measureText(postFontString); 
				}
			}
			Point	Bitmapsize	= 
				new Point(0,0);

			Bitmapsize.x += i_result_width;
			Bitmapsize.y += fontsize + i_powerHight/2;
			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);
			int x = 0;
			if ( preString != null ) {
				cvs.drawText(preString, x, Bitmapsize.y, pt);
			}
			x += i_prefontWidth;
			cvs.drawText(trigString+powerString, x, Bitmapsize.y, pt);
			x += i_trigWidth;
			pt.setTextSize(i_powerHight);
			if ( preFontString != null ) {
				cvs.drawText(preFontString, x, Bitmapsize.y - i_font/2, pt);
			}
			pt.setTextSize(i_font);
			x += i_powerWidth;
			if ( postFontString != null ) {
				cvs.drawText(postFontString, x, Bitmapsize.y, pt);
			}
			return bitmap;
		}

		Bitmap DrawLog(Bitmap baseBitmap, Bitmap logBitmap, BaseLine base, int fontsize, 
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;
	
			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);			
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();
			int logTextWidth	= (int) pt.measureText("log");
			int logBracketWidth = CURSOR_X_WIDTH;
			int logWidth = CURSOR_X_WIDTH;
			int logHeight = fontsize;
			
			if ( logBitmap != null ) {
				logWidth = logBitmap.getWidth();
				logHeight = logBitmap.getHeight();
			}
			int base_width = 0;
			int base_height = 0;
			
			if ( baseBitmap != null ) {
				base_width = baseBitmap.getWidth();
				base_height = baseBitmap.getHeight();
			}

			int i_heightAdjust = 0;
			if ( base.x+fontsize/2 < logHeight/2 ) {
				i_heightAdjust = logHeight/2 - ( base.x+fontsize/2 );
				base.x += logHeight/2 - ( base.x+fontsize/2 );
			}

			int i_increase = 0;
			if ( base_height + i_heightAdjust < base.x+fontsize/2+logHeight/2 ) {
				i_increase = ( base.x+fontsize/2+logHeight/2 ) - ( base_height + i_heightAdjust );
			}

			Bitmapsize.x += logTextWidth + logBracketWidth
					+ logWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN*2;
			Bitmapsize.y += i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, null);
				x += base_width;
			}
			
			cvs.drawText("lo", x, base.x-fm.ascent, pt);
			cvs.drawText("g", x + (int) pt.measureText("lo"), base.x-fm.ascent - fm.descent, pt);
			x += logTextWidth;

			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(GetNonTextColor());

			DrawLeftBracket(cvs, x + logBracketWidth, base.x+fontsize/2-logHeight/2, logHeight,pt);
			x += logBracketWidth;

			if ( logBitmap != null ) { 
				cvs.drawBitmap(logBitmap, x+BRACKET_X_MARJIN, base.x+fontsize/2-logHeight/2, null);
				opeRect[0].set(x+BRACKET_X_MARJIN, base.x + fontsize/2 - logHeight/2, 
					x + BRACKET_X_MARJIN + logWidth, base.x + fontsize/2-logHeight/2 + logHeight);
			}

			x += logWidth + BRACKET_X_MARJIN;
			DrawRightBracket(cvs, x, base.x+fontsize/2-logHeight/2, logHeight,pt);

			return bitmap;

		}

		Bitmap DrawLog0(Bitmap baseBitmap, Bitmap logBitmap, BaseLine base, int fontsize, 
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;
	
			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);			
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();
			int logTextWidth	= (int) pt.measureText("log");

			int logWidth = CURSOR_X_WIDTH;
			int logHeight = fontsize;
			
			if ( logBitmap != null ) {
				logWidth = logBitmap.getWidth();
				logHeight = logBitmap.getHeight();
			}
			int base_width = 0;
			int base_height = 0;
			
			if ( baseBitmap != null ) {
				base_width = baseBitmap.getWidth();
				base_height = baseBitmap.getHeight();
			}

			int i_heightAdjust = 0;
			if ( base.x+fontsize/2 < logHeight/2 ) {
				i_heightAdjust = logHeight/2 - ( base.x+fontsize/2 );
				base.x += logHeight/2 - ( base.x+fontsize/2 );	
			}

			int i_increase = 0;
			if ( base_height + i_heightAdjust < base.x+fontsize/2+logHeight/2 ) {
				i_increase = ( base.x+fontsize/2+logHeight/2 ) - ( base_height + i_heightAdjust );
			}

			// no closing bracket here, so only one margin
			Bitmapsize.x += logTextWidth + CURSOR_X_WIDTH + logWidth 
					+ BRACKET_X_MARJIN;
			Bitmapsize.y += i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, null);
				x += base_width;
			}
			
			cvs.drawText("lo", x, base.x-fm.ascent, pt);
			cvs.drawText("g", x + (int) pt.measureText("lo"), base.x-fm.ascent - fm.descent, pt);
			x += logTextWidth;
			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(GetNonTextColor());
			DrawLeftBracket(cvs, x + CURSOR_X_WIDTH, base.x+fontsize/2-logHeight/2, logHeight,pt);
			x += CURSOR_X_WIDTH;
			if ( logBitmap != null ) {
				cvs.drawBitmap(logBitmap, x + BRACKET_X_MARJIN, base.x+fontsize/2-logHeight/2, null);
				opeRect[0].set(x + BRACKET_X_MARJIN, base.x + fontsize/2 - logHeight/2, 
					x + BRACKET_X_MARJIN + logWidth, base.x + fontsize/2-logHeight/2 + logHeight);
			}

			return bitmap;

		}

	Bitmap DrawLogEmpty(Bitmap TreeOfPreBitmap, Bitmap TreeOfArgBitmap,
			BaseLine TreeBase, int lineHeight, Rect rcCursor, Point MapOfNodeLn)
	{
		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		int  usLogWidth = 0;
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		usLogWidth = (int)ptTextTool.measureText("log");
		
		if(TreeOfArgBitmap == null)
		{
			usXLen  = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}
		else
		{
			usXLen = TreeOfArgBitmap.getWidth();
			usYLen = TreeOfArgBitmap.getHeight();
		}
		
		if(TreeOfPreBitmap != null)
		{
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}
		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x += usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = (TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight) );
		}
		size.x += usLogWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN;
		size.y += y + iMoveDown;
		
		MapOfNodeLn.y += y;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			
			canvas.drawBitmap(TreeOfPreBitmap, 0, y, null);
		}
		// "g" is drawn raised next to "lo"
		canvas.drawText("lo", iLeft, 
				TreeBase.x - fm.ascent, ptTextTool);
		canvas.drawText("g", iLeft + (int)ptTextTool.measureText("lo"), 
				TreeBase.x - fm.ascent - fm.descent, ptTextTool);
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());

		DrawLeftBracket(canvas, usPreBitmapWidth + usLogWidth + CURSOR_X_WIDTH,
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		
		rcCursor.set(iLeft, TreeBase.x + lineHeight / 2 - usYLen / 2, 
				iLeft + usLogWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
				TreeBase.x + lineHeight / 2 - usYLen / 2 + usYLen);
		return Ret;
	}
	Bitmap DrawLN(Bitmap TreeOfPreBitmap, Bitmap LNBitmap,BaseLine TreeBase, int lineHeight,
			Rect rcCursor, Rect[] rcLogArg, Point MapOfNodeLn)
	{

		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		int  usLnWidth = (int)ptTextTool.measureText("ln");
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;
		
		if(LNBitmap == null){
			usXLen = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}else{
			usXLen = LNBitmap.getWidth();
			usYLen = LNBitmap.getHeight();
		}
		
		if(TreeOfPreBitmap != null){
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}
		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x +=  usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight);
		}
		
		size.x += usLnWidth + CURSOR_X_WIDTH + usXLen + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 2;
		size.y += y + iMoveDown;
		MapOfNodeLn.y += y;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			canvas.drawBitmap(TreeOfPreBitmap, 0, y, null);
		}

		canvas.drawText("ln", iLeft, 
				TreeBase.x - fm.ascent, ptTextTool);
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());

		DrawLeftBracket(canvas, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH,
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		if(LNBitmap != null)
		{
			canvas.drawBitmap(LNBitmap, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2, null);
			rcLogArg[0].set(usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2,
					usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen, 
					TreeBase.x + lineHeight / 2 + usYLen / 2);
		}

		DrawRightBracket(canvas, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen, 
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		return Ret;
	}
	
	Bitmap DrawLN0(Bitmap TreeOfPreBitmap, Bitmap LNBitmap,
			BaseLine TreeBase, int lineHeight, Rect rcCursor, Rect[] rcLogArg, Point MapOfNodeLn){

		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		int  usLnWidth = (int)ptTextTool.measureText("ln");
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;
		
		if(LNBitmap == null){
			usXLen = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}else{
			usXLen = LNBitmap.getWidth();
			usYLen = LNBitmap.getHeight();
		}
		
		if(TreeOfPreBitmap != null){
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}
		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x +=  usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight);
		}
		
		size.x += usLnWidth + CURSOR_X_WIDTH + usXLen + BRACKET_X_MARJIN * 1;
		size.y += y + iMoveDown;
		MapOfNodeLn.y += y;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			
			canvas.drawBitmap(TreeOfPreBitmap, 0, y , null);
		}
		
		canvas.drawText("ln", iLeft, 
				TreeBase.x - fm.ascent, ptTextTool);
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());

		DrawLeftBracket(canvas, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH,
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		if(LNBitmap != null)
		{
			canvas.drawBitmap(LNBitmap, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2, null);
			rcLogArg[0].set(usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2,
					usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen, 
					TreeBase.x + lineHeight / 2 + usYLen / 2);
		}
		
		return Ret;
	}
	
	Bitmap DrawLN0Empty(Bitmap TreeOfPreBitmap, Bitmap LNBitmap,
			BaseLine TreeBase, int lineHeight, Rect rcCursor){
		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		int  usLnWidth = (int)ptTextTool.measureText("ln");
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;
		
		if(LNBitmap == null){
			usXLen = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}else{
			usXLen = LNBitmap.getWidth();
			usYLen = LNBitmap.getHeight();
		}
		
		if(TreeOfPreBitmap != null){
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}
		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x +=  usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight);
		}
		
		size.x += usLnWidth + CURSOR_X_WIDTH  + BRACKET_X_MARJIN * 1;
		size.y += y + iMoveDown;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			
			canvas.drawBitmap(TreeOfPreBitmap, 0, y , null);
		}
		canvas.drawText("ln", iLeft, 
				TreeBase.x - fm.ascent, ptTextTool);
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());

		DrawLeftBracket(canvas, usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH,
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		rcCursor.set(usPreBitmapWidth + usLnWidth, TreeBase.x + lineHeight / 2 - usYLen / 2,
				usPreBitmapWidth + usLnWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
				TreeBase.x + lineHeight / 2 + usYLen / 2);
		return Ret;
	}
	Bitmap DrawFactoria(Bitmap TreeOfPreBitmap, Bitmap Fac,
			BaseLine TreeBase, int lineHeight, Rect rcCursor, Rect[] rcLogArg, Point MapOfNodeLn){
		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		int  usFActroiaWidth = (int)ptTextTool.measureText("!");
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;	
		
		
		if(Fac == null){
			usXLen = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}else{
			usXLen = Fac.getWidth();
			usYLen = Fac.getHeight();
		}
		
		if(TreeOfPreBitmap != null){
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}

		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x +=  usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight);
		}
		size.x += usFActroiaWidth + CURSOR_X_WIDTH + usXLen + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 2;
		if(m_DisplayMetrics == 1){
			//标准分辨率下稍加宽
			size.x += 3;
		}
		size.y += y + iMoveDown;
		MapOfNodeLn.y += y;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			
			canvas.drawBitmap(TreeOfPreBitmap, 0, y , null);
		}
		
		float oldStyle = ptTextTool.getStrokeWidth();
		int oldColor = ptTextTool.getColor();
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());
		
		DrawLeftBracket(canvas, iLeft + CURSOR_X_WIDTH,
				TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		if(Fac != null)
		{
			canvas.drawBitmap(Fac, iLeft + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2, null);
			rcLogArg[0].set(iLeft + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					TreeBase.x + lineHeight / 2 - usYLen / 2,
					iLeft + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen, 
					TreeBase.x + lineHeight / 2 + usYLen / 2);
		}
		DrawRightBracket(canvas, iLeft + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen,
				 TreeBase.x + lineHeight / 2 - usYLen / 2, usYLen, ptTextTool);
		ptTextTool.setColor(oldColor);
		ptTextTool.setStrokeWidth(oldStyle);
		
		canvas.drawText("!", iLeft + CURSOR_X_WIDTH + BRACKET_X_MARJIN + usXLen + BRACKET_X_MARJIN, 
				TreeBase.x - fm.ascent, ptTextTool);
		
		return Ret;
	}
	/**
	 * 
	 * @param TreeOfPreBitmap
	 *            第一个位图
	 * @param TreeOfNextBitmap
	 *            第二个位图
	 * @param Concents
	 *            绘制在第二个位图之后的字符串
	 * @param TreeBase
	 *            位图的基准线
	 * @return 拼合后的位图
	 */
	Bitmap DrawAddConcents(Bitmap TreeOfPreBitmap, Bitmap TreeOfNextBitmap,
			String Concents, BaseLine TreeBase, int lineHeight, Rect rctCursor, Rect[] rcLogArg, Point MapOfNodeLn){
		Bitmap Ret = null;
		Paint ptTextTool = null;
		Paint.FontMetrics fm = null;
		Point size = null;
		
		
		size = GetScrBitmapSize(TreeOfPreBitmap);
		ptTextTool = GetTextPaint(lineHeight);
		fm = ptTextTool.getFontMetrics();
		int  usConcentsWidth = (int)ptTextTool.measureText(Concents);
		int usXLen = 0;
		int usYLen = 0;
		int usPreBitmapWidth = 0;
		int usPreBitmapHeight = 0;	
		
		
		if(TreeOfNextBitmap == null){
			usXLen = CURSOR_X_WIDTH;
			usYLen = lineHeight;
		}else{
			usXLen = TreeOfNextBitmap.getWidth();
			usYLen = TreeOfNextBitmap.getHeight();
		}
		
		if(TreeOfPreBitmap != null){
			usPreBitmapWidth = TreeOfPreBitmap.getWidth();
			usPreBitmapHeight = TreeOfPreBitmap.getHeight();
		}

		
		int y = 0;
		if(TreeBase.x + lineHeight / 2 < usYLen / 2){
			y = usYLen / 2 - (TreeBase.x + lineHeight / 2);
			TreeBase.x +=  usYLen / 2 - (TreeBase.x + lineHeight / 2);
		}
		
		int iMoveDown = 0;
		if(y + usPreBitmapHeight < TreeBase.x + lineHeight / 2 + usYLen / 2){
			iMoveDown = TreeBase.x + lineHeight / 2 + usYLen / 2 - (y + usPreBitmapHeight);
		}
		size.x += usConcentsWidth + CURSOR_X_WIDTH + usXLen + CURSOR_X_WIDTH ;
		if(m_DisplayMetrics == 1){
			//标准分辨率下稍加宽
			size.x += 3;
		}
		size.y += y + iMoveDown;
		MapOfNodeLn.y += y;
		
		Ret = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(Ret);
		int iLeft = 0;
		if(TreeOfPreBitmap != null){
			iLeft = TreeOfPreBitmap.getWidth();
			
			canvas.drawBitmap(TreeOfPreBitmap, 0, y , null);
		}
		
		float oldStyle = ptTextTool.getStrokeWidth();
		int oldColor = ptTextTool.getColor();
		ptTextTool.setStrokeWidth(GetStrokeWidth());
		ptTextTool.setColor(GetNonTextColor());
		
		if(TreeOfNextBitmap != null)
		{
			canvas.drawBitmap(TreeOfNextBitmap, iLeft + CURSOR_X_WIDTH, 
					TreeBase.x + lineHeight / 2 - usYLen / 2, null);
			rcLogArg[0].set(iLeft + CURSOR_X_WIDTH, 
					TreeBase.x + lineHeight / 2 - usYLen / 2,
					iLeft + CURSOR_X_WIDTH + usXLen, 
					TreeBase.x + lineHeight / 2 + usYLen / 2);
		}
		ptTextTool.setColor(oldColor);
		ptTextTool.setStrokeWidth(oldStyle);
		
		canvas.drawText(Concents, iLeft + CURSOR_X_WIDTH + usXLen, 
				TreeBase.x - fm.ascent, ptTextTool);
		return Ret;		
	}
	/**
	 * 
	 *@param BitMap 绘制方框的位图
	 *@param Node 需要绘制方框的树
	 * @return 是否绘制成功
	 */
	boolean DrawEmptyRect(Bitmap[] BitMap, CStringTreeNode Node)
	{
		//绘制空子表达式时的方框
		Paint pen = null;
		Paint.FontMetrics fm = null;
		boolean bRet = false;
		
		pen = new Paint();
		pen.setColor(0xFF0099CC);
		pen.setAntiAlias(true);
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeWidth(GetStrokeWidth());
		fm = pen.getFontMetrics();
		
		for(int i = 0; i < LINE_LIST_SIZE; ++ i)
		{
			if(BitMap[i] != null)
			{
				if(Node.m_LineList[i].GetCursorPos() < 0 && Node.m_LineList[i].GetProperty() == TYPE_FUNC_NUMERIC
						&& Node.m_LineList[i].GetString().length() == 0)
				{
					//字符串为空 且 不是子树
					Canvas canvas = new Canvas(BitMap[i]);
					if(BitMap[i].getWidth() == CURSOR_X_WIDTH * m_DisplayMetrics)
					{
						//empty rect
						 canvas.drawLine(0, fm.descent,
								BitMap[i].getWidth(), fm.descent, pen);
						 canvas.drawLine(BitMap[i].getWidth(), fm.descent,
								BitMap[i].getWidth(), 
								BitMap[i].getHeight() - fm.descent, pen);
						 canvas.drawLine(BitMap[i].getWidth(), BitMap[i].getHeight() - fm.descent,
								0, BitMap[i].getHeight() - fm.descent, pen);
						 canvas.drawLine(0, BitMap[i].getHeight() - fm.descent,
								0, fm.descent, pen);
						 bRet = true;
					}
				}
			}
		}
		
		return bRet;
	}
	boolean DrawEmptyRect(Bitmap BitMap)
	{
		//在位图右端绘制空子表达式时的方框
		Paint pen = null;
		Paint.FontMetrics fm = null;
		
		pen = new Paint();
		pen.setColor(0xFF0099CC);
		pen.setAntiAlias(true);
		pen.setStyle(Paint.Style.STROKE);
		pen.setStrokeWidth(GetStrokeWidth());
		fm = pen.getFontMetrics();
		
		Canvas canvas = new Canvas(BitMap);
					
		 canvas.drawLine(BitMap.getWidth() - CURSOR_X_WIDTH * m_DisplayMetrics, fm.descent,
								BitMap.getWidth(), fm.descent, pen);
		 canvas.drawLine(BitMap.getWidth(), fm.descent,
								BitMap.getWidth(), 
								BitMap.getHeight() - fm.descent, pen);
		 canvas.drawLine(BitMap.getWidth(), BitMap.getHeight() - fm.descent,
								BitMap.getWidth() - CURSOR_X_WIDTH * m_DisplayMetrics, BitMap.getHeight() - fm.descent, pen);
		 canvas.drawLine(BitMap.getWidth() - CURSOR_X_WIDTH * m_DisplayMetrics, BitMap.getHeight() - fm.descent,
								BitMap.getWidth() - CURSOR_X_WIDTH * m_DisplayMetrics, fm.descent, pen);
		 return true;
	}
	CStringTreeNode FindParentNodeLinkToLeft(CStringTreeNode Node){

		CStringTreeNode Ret = null;

		Ret = Node.m_ParentTreeNode;

		CListNode ListNode = Node.m_ParentLink;

		if (ListNode.GetPre() == null) {

			//向前查找
			Ret = FindParentNodeLinkToLeft(Ret);
		}else{
			Ret.m_CurLink = ListNode.GetPre();//将Link指向当前节点的前一个节点
		}
		
        return Ret;
    }
	CStringTreeNode FindParentNodeLink(CStringTreeNode Node) {

        CStringTreeNode Ret = null;


        Node.m_CurLink = Node.m_LineList[0];//将Link指向第一行

        if(Node.m_CurLink.GetInnerTreeNode() != null) {
        	Ret = FindChildNodeLinkToRight(Node.m_CurLink.GetInnerTreeNode());//在Node第一行的子树中查找
        }
	    else {
	        Ret = Node;
	    }

	    return Ret;
	}


	public final int LINE_LIST_SIZE = 3;

	// Variable for draw tree
	public Rect[] m_DrawInnerItemPosRect = new Rect[LINE_LIST_SIZE];
	Bitmap[] m_Bitmap = new Bitmap[LINE_LIST_SIZE];
	SquareRootPool[] m_CalValue = new SquareRootPool[LINE_LIST_SIZE];
	public CListNode[] m_LineList = new CListNode[LINE_LIST_SIZE];
	int count = 0;
	final int EMPTY_X_MARJIN = 3;
	final boolean m_SuareInsertEmpty = true;
	// Max factorial calculate
	final int MAX_FACTORIAL_INT = 150;

	CStringTreeNode FindChildNodeLinkToLeft(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode line_link;

		// Take the last line that is in use
		if (_node.m_LineList[2] != null) {
			line_link = _node.m_LineList[2];
		} else if (_node.m_LineList[1] != null) {
			line_link = _node.m_LineList[1];
		} else {
			line_link = _node.m_LineList[0];
		}

		CListNode last_link = line_link.GetLastLink(line_link);
		if (last_link.GetInnerTreeNode() != null) {
			ret_node = FindChildNodeLinkToLeft(last_link.GetInnerTreeNode());
		} else {
			_node.m_CurLink = last_link;
		}
		return ret_node;
	}

	CStringTreeNode FindChildNodeLinkToRight(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;

		// A variable at the head of the first line is skipped
		if (_node.m_LineList[0] != null) {
			if (!IsVariable(_node.m_LineList[0].GetProperty())) {
				_node.m_CurLink = _node.m_LineList[0];
			} else {
				_node.m_CurLink = _node.m_LineList[1];
			}
		} else {
			_node.m_CurLink = _node.m_LineList[1];
		}

		return _node.m_CurLink.GetInnerTreeNode() != null
				? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
				: ret_node;
	}

	CStringTreeNode FindChildNodeLink(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode cur_link = _node.m_CurLink;

		if (cur_link.GetNext() != null) {
			if (cur_link.GetNext().GetInnerTreeNode() != null) {
				ret_node = FindChildNodeLinkToRight(cur_link.GetNext().GetInnerTreeNode());
			} else {
				_node.m_CurLink = cur_link.GetNext();
			}
		} else {
			// End of a line: go on with the next line, else leave to the parent
			if (_node.m_LineList[0] == cur_link.GetFirstLink(cur_link)) {
				if (_node.m_LineList[1] != null) {
					_node.m_CurLink = _node.m_LineList[1];
					return _node.m_CurLink.GetInnerTreeNode() != null
							? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
							: ret_node;
				}
			} else if (_node.m_LineList[1] == cur_link.GetFirstLink(cur_link)
					&& _node.m_LineList[2] != null) {
				_node.m_CurLink = _node.m_LineList[2];
				return _node.m_CurLink.GetInnerTreeNode() != null
						? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
						: ret_node;
			}

			if (_node.m_ParentTreeNode != null) {
				_node.m_ParentTreeNode.m_CurLink = _node.m_ParentLink;
				ret_node = FindChildNodeLink(_node.m_ParentTreeNode);
			}
		}
		return ret_node;
	}

	CStringTreeNode RemoveChildNodeLinkToLeft(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode line_link;

		// Take the last line that is in use
		if (_node.m_LineList[2] != null) {
			line_link = _node.m_LineList[2];
		} else if (_node.m_LineList[1] != null) {
			line_link = _node.m_LineList[1];
		} else {
			line_link = _node.m_LineList[0];
		}

		CListNode last_link = line_link.GetLastLink(line_link);
		if (last_link.GetInnerTreeNode() != null) {
			ret_node = RemoveChildNodeLinkToLeft(last_link.GetInnerTreeNode());
		} else {
			_node.m_CurLink = last_link;
			_node.m_CurLink.CursorPosSetEnd();
			_node.m_CurLink.EraseString();
		}
		return ret_node;
	}

	CStringTreeNode RemoveParentNodeLink(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode cur_link = _node.m_CurLink;

		if (cur_link.GetPre() != null) {
			CListNode pre_link = cur_link.GetPre();
			if (pre_link.GetInnerTreeNode() == null
					&& !IsOperator(pre_link.GetProperty())
					&& !IsConstant(pre_link.GetProperty())
					&& !IsNoInnerNode(pre_link.GetProperty())) {
				// Join the previous plain link with the following one
				_node.m_CurLink = pre_link;
				if (_node.m_CurLink.GetNext().GetInnerTreeNode() != null) {
					_node.m_CurLink.GetNext().Remove();
				}
				_node.m_CurLink.CursorPosSetEnd();
				_node.m_CurLink.SetString(_node.m_CurLink.GetString()
						+ _node.m_CurLink.GetNext().GetString());
				_node.m_CurLink.GetNext().Remove();
			} else if (pre_link.GetInnerTreeNode() != null && pre_link.GetNext().GetProperty() != FUNCTION_SQUARE
					&& pre_link.GetNext().GetProperty() != FUNCTION_x_EXP_y) {
				pre_link.GetNext().Remove();
				ret_node = RemoveChildNodeLinkToLeft(pre_link.GetInnerTreeNode());
			} else {
				pre_link.GetNext().Remove();
				_node.m_CurLink = pre_link.GetNext();
				_node.m_CurLink.CursorPosSetEnd();
			}
		} else if (_node.m_ParentTreeNode != null) {
			_node.m_ParentTreeNode.m_CurLink = _node.m_ParentLink;
			ret_node = RemoveParentNodeLink(_node.m_ParentTreeNode);
		}
		return ret_node;
	}

	public CStringTreeNode(CStringTreeNode _parentTreeNode,	CListNode _parentLink) {
		for (int i = 0; i < LINE_LIST_SIZE; i++) {
			m_LineList[i] = null;
			m_DrawInnerItemPosRect[i] = new Rect(0, 0, 0, 0);
			m_CalValue[i] = new SquareRootPool();
		}
		m_CurLink = null;
		m_ParentTreeNode = _parentTreeNode;
		m_ParentLink = _parentLink;
	}

	public CStringTreeNode() {
		for (int i = 0; i < LINE_LIST_SIZE; i++) {
			m_LineList[i] = null;
			m_DrawInnerItemPosRect[i] = new Rect(0, 0, 0, 0);
			m_CalValue[i] = new SquareRootPool();
		}

		m_CurLink = null;
		m_ParentTreeNode = null;
		m_ParentLink = null;
	}

	public void StartStringTreeNode() {
		if (m_LineList[0] == null) {
			m_LineList[0] = new CListNode();
			m_CurLink = m_LineList[0];
			m_CurLink.CursorPosSetStart();
		}
	}

	public CStringTreeNode AddVar(String _str) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CListNode new_link = new CListNode();

		new_link.AddString("" + _str);

		// Variable
		new_link.SetProperty(TYPE_FUNC_VARIABLE);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	CStringTreeNode GetParentTree() {
		return m_ParentTreeNode;
	}

	CListNode GetParentLink() {
		return m_ParentLink;
	}

	public CStringTreeNode AddSigmaN(String _str) {

		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for Sigma insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == FUNCTION_DEFFERENTIATION)
					|| (root_tree_n.GetParentLink().GetProperty() == FUNCTION_INTEGRATION)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == FUNCTION_SIGMA) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for Sigma insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == FUNCTION_SIGMA) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			} else if (i == 1) {
				return this;
			}

		}

		CListNode new_link = new CListNode();

		new_link.AddString("" + _str);

		// Sigma
		new_link.SetProperty(TYPE_SIGMA_VARIABLE);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddinteraleX(String _str) {

		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for interale dX insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == FUNCTION_DEFFERENTIATION)
					|| (root_tree_n.GetParentLink().GetProperty() == FUNCTION_SIGMA)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == FUNCTION_INTEGRATION) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for interale dX insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == FUNCTION_INTEGRATION) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			} else if (i == 1) {
				return this;
			}

		}

		CListNode new_link = new CListNode();

		new_link.AddString("" + _str);

		// interale dX
		new_link.SetProperty(TYPE_INTEGRALE_VARIABLE);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddDifferenciateX(String _str) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for differenciate dX insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == FUNCTION_INTEGRATION)
					|| (root_tree_n.GetParentLink().GetProperty() == FUNCTION_SIGMA)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == FUNCTION_DEFFERENTIATION) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for differenciate dX insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == FUNCTION_DEFFERENTIATION) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			}
		}

		CListNode new_link = new CListNode();

		new_link.AddString("" + _str);

		// differenciate dX
		new_link.SetProperty(TYPE_DEFFERENCIATE_VARIABLE);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddFunction(String _str, List<Object> nVariable,
			String _strInside) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;

		CListNode new_link = new CListNode();

		new_link.AddString("" + _str);

		// Function
		new_link.SetProperty(FUNCTION_FUNCTION_CALL);
		new_link.SetFunParameter(nVariable);
		new_link.CursorPosReset();

		CStringTreeNode inner_new_tree;
		inner_new_tree = new CStringTreeNode();
		inner_new_tree.MakeTreeNodeFromStr(_strInside);
		new_link.SetFunctionTreeNode(inner_new_tree);

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddMulTenX() {
		m_FinishedCalculate=false;
		CStringTreeNode tree_node;

		if (IsOperator(m_CurLink.GetProperty())==false) {
			tree_node = AddChar(FUNCTION_MUL);
			tree_node = tree_node.AddChar('1');
			tree_node.AddChar('0');
			tree_node.AddChar(FUNCTION_x_EXP_y);
		} else {
			tree_node = AddChar('1');
			tree_node.AddChar('0');
			tree_node.AddChar(FUNCTION_x_EXP_y);
		}
		return tree_node;
	}

	public boolean CheckAcceptableInput(int _key_code) {
		boolean bAcceptable = true;

		if (m_ParentLink == null) {
			return true;
		}

		CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
		int i = 0;
		for (i = 0; i < LINE_LIST_SIZE; i++) {
			if (m_LineList[i] == first_link) {
				break;
			}
		}

		switch (m_ParentLink.GetProperty()) {
		case FUNCTION_SIGMA: // SigmaN
			if (i == 0 || i == 1) {
				if (IsNumber(_key_code)) {
					break;
				}
				if (_key_code == TYPE_FUNC_VARIABLE) {
					break;
				}
				bAcceptable = false;
			}
			break;
		case FUNCTION_MIXED_FRACTION:
			if (i == 0) {
				if (IsNumber(_key_code)) {
					break;
				}
				if (((_key_code == FUNCTION_MINUS) || (_key_code == FUNCTION_PLUS))
						&& (m_CurLink.GetCursorPos() == 0)) {
					break;
				}
				bAcceptable = false;
			}
			break;

		}

		if ((_key_code == FUNCTION_FEET || _key_code == FUNCTION_INCH || _key_code == FUNCTION_SIXTEEN_FRACTION || _key_code == FUNCTION_MM)) {
			CStringTreeNode tree_node = this;
			while (tree_node != null) {
				if (tree_node.m_ParentLink == null) {
					break;
				}
				switch (tree_node.m_ParentLink.GetProperty()) {
				case FUNCTION_SIGMA:
				case FUNCTION_INTEGRATION:
				case FUNCTION_DEFFERENTIATION:
				case FUNCTION_COS_H_1:
				case FUNCTION_TAN_H_1:
				case FUNCTION_SIN_H_1:
				case FUNCTION_TAN_1:
				case FUNCTION_x_EXP_y:
				case FUNCTION_LOG:
				case FUNCTION_LN:
				case FUNCTION_nROOT:
				case FUNCTION_LOG_n_M:
				case FUNCTION_E_n:
				case FUNCTION_SIN:
				case FUNCTION_COS:
				case FUNCTION_TAN:
				case FUNCTION_SIN_H:
				case FUNCTION_COS_H:
				case FUNCTION_TAN_H:
				case FUNCTION_SIN_1:
				case FUNCTION_COS_1:
				case FUNCTION_PAI_n:
				case FUNCTION_FACTORIA:
				case FUNCTION_nPn:
				case FUNCTION_nCn:
				case FUNCTION_MIXED_FRACTION:
					return false;
				default:
					tree_node = tree_node.m_ParentTreeNode;
					break;
				}
			}
		}

		return bAcceptable;
	}

	/*
	 * Inserts one input code into the expression at the cursor and returns
	 * the tree node that should receive further input.
	 */
	public CStringTreeNode AddChar(int code) {

		m_FinishedCalculate = false;

		String tmpString;

		CStringTreeNode ResultNode;

		if (!CheckAcceptableInput(code)) {
			ResultNode = this;
		} else {

			switch (code) 
			{
			case FUNCTION_FRACTION:

				if (m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC
						&& m_CurLink.GetString().length() > 0
						&& m_CurLink.GetCursorPos() != 0) {
					return this;
				}
				if ((m_CurLink.GetPre() != null && IsOperator(m_CurLink
						.GetPre().GetProperty()))
						|| (m_CurLink.GetPre() != null && m_CurLink.GetPre().GetProperty() != TYPE_FUNC_NUMERIC)
						|| m_CurLink.GetPre() == null) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					m_CurLink = newLink;
					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case FUNCTION_x_EXP_y:
			case FUNCTION_SQUARE:

				if (m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC
						&& m_CurLink.GetString().length() > 0) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.InsertAfter(newLink);
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					if (code == FUNCTION_SQUARE) {
						newLink.GetInnerTreeNode().m_LineList[1].SetString("2");
						m_CurLink = newLink.GetNext();
						m_CurLink.CursorPosSetStart();
					} else if (code == FUNCTION_x_EXP_y) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				} else {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					m_CurLink.InsertAfter(newLink);

					if (newLink.GetNext() == null
							|| newLink.GetNext().GetProperty() != TYPE_FUNC_NUMERIC) {
						newLink.InsertAfter(new CListNode());
					}
					m_CurLink.CursorPosReset();

					if (code == FUNCTION_SQUARE) {
						newLink.GetInnerTreeNode().m_LineList[1].SetString("2");
						m_CurLink = newLink.GetNext();
						m_CurLink.CursorPosSetStart();
					} else if (code == FUNCTION_x_EXP_y) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				}
				return this;

			case FUNCTION_ROOT:
			case FUNCTION_LOG:
			case FUNCTION_LN:
			case FUNCTION_E_n:
			case FUNCTION_SIN:
			case FUNCTION_COS:
			case FUNCTION_TAN:
			case FUNCTION_SIN_H:
			case FUNCTION_COS_H:
			case FUNCTION_TAN_H:
			case FUNCTION_SIN_1:
			case FUNCTION_COS_1:
			case FUNCTION_TAN_1:
			case FUNCTION_ABS:
			case FUNCTION_PAI_n:
			case FUNCTION_SIN_H_1:
			case FUNCTION_COS_H_1:
			case FUNCTION_TAN_H_1:

				if ((m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC)
						&& (m_CurLink.GetString().length() > 0)) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);

					newLink.SetProperty(code);

					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					if ((code == FUNCTION_PAI_n)
							|| (code == FUNCTION_E_n)
							|| (code == FUNCTION_ROOT)
							|| (code == FUNCTION_ABS)) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[0];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
					m_CurLink = newLink.GetNext();
					m_CurLink.CursorPosSetStart();
				} else {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);

					newLink.SetProperty(code);

					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.InsertAfter(newLink);

					if (newLink.GetNext() == null
							|| newLink.GetNext().GetProperty() != TYPE_FUNC_NUMERIC) {
						newLink.InsertAfter(new CListNode());
					}
					m_CurLink.CursorPosReset();

					if ((code == FUNCTION_PAI_n)
							|| (code == FUNCTION_E_n)
							|| (code == FUNCTION_ROOT)
							|| (code == FUNCTION_ABS)) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[0];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
					m_CurLink = newLink.GetNext();
					m_CurLink.CursorPosSetStart();
				}
				return this;

			case FUNCTION_nROOT:
			case FUNCTION_LOG_n_M:
			case FUNCTION_nPn:
			case FUNCTION_nCn:
			case FUNCTION_DEFFERENTIATION:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);

				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);
				m_CurLink.CursorPosReset();

				m_CurLink = newLink;

				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			case FUNCTION_PAREN_L:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case FUNCTION_PAREN_R:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case FUNCTION_FACTORIA:
			case FUNCTION_PAI:
			case FUNCTION_PLUS:
			case FUNCTION_MINUS:
			case FUNCTION_MUL:
			case FUNCTION_DIV:
			case FUNCTION_MOD:
			case FUNCTION_EQUAL:
			case FUNCTION_E:
			case FUNCTION_ANSWER:
			case FUNCTION_PERCENT:
			case FUNCTION_LOG_0:
			case FUNCTION_LN_0:
			case FUNCTION_SIN_0:
			case FUNCTION_COS_0:
			case FUNCTION_TAN_0:
			case FUNCTION_SIN_H_0:
			case FUNCTION_COS_H_0:
			case FUNCTION_TAN_H_0:
			case FUNCTION_SIN_1_0:
			case FUNCTION_COS_1_0:
			case FUNCTION_TAN_1_0:
			case FUNCTION_SIN_H_1_0:
			case FUNCTION_COS_H_1_0:
			case FUNCTION_TAN_H_1_0:
			{
				CListNode newLink = new CListNode();
				tmpString = "";

				// display text of the symbol
				switch (code) {
				case FUNCTION_FACTORIA:
					tmpString = "!";
					break;
				case FUNCTION_PAI:
					tmpString = "\u03c0";
					break;
				case FUNCTION_PLUS:
					tmpString = "+";
					break;
				case FUNCTION_MINUS:
					tmpString = "-";
					break;
				case FUNCTION_MUL:
					tmpString = "\u00d7";
					break;
				case FUNCTION_DIV:
					tmpString = "\u00f7";
					break;
				case FUNCTION_MOD:
					tmpString = "%";
					break;
				case FUNCTION_DOT:
					tmpString = ".";
					break;
				case FUNCTION_EQUAL:
					tmpString = "=";
					break;
				case FUNCTION_E:
					tmpString = "e";
					break;
				case FUNCTION_ANSWER:
					tmpString = "Ans";
					break;
				case FUNCTION_PERCENT:
					tmpString = "%";
					break;
				case FUNCTION_LOG_0:
					tmpString = "log(";
					break;
				case FUNCTION_LN_0:
					tmpString = "ln(";
					break;
				case FUNCTION_SIN_0:
					tmpString = "sin(";
					break;
				case FUNCTION_COS_0:
					tmpString = "cos(";
					break;
				case FUNCTION_TAN_0:
					tmpString = "tan(";
					break;
				case FUNCTION_SIN_H_0:
					tmpString = "sinh(";
					break;
				case FUNCTION_COS_H_0:
					tmpString = "cosh(";
					break;
				case FUNCTION_TAN_H_0:
					tmpString = "tanh(";
					break;
				case FUNCTION_SIN_1_0:
					tmpString = "asin(";
					break;
				case FUNCTION_COS_1_0:
					tmpString = "acos(";
					break;
				case FUNCTION_TAN_1_0:
					tmpString = "atan(";
					break;
				case FUNCTION_SIN_H_1_0:
					tmpString = "asinh";
					break;
				case FUNCTION_COS_H_1_0:
					tmpString = "acosh";
					break;
				case FUNCTION_TAN_H_1_0:
					tmpString = "atanh";
					break;
				default:
					break;
				}

				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case FUNCTION_PAREN_n:
				// turns the preceding node into FUNCTION_x_EXP_y and moves into its second line
				m_CurLink.CursorPosReset();
				tmpString = "";

				tmpString += FUNCTION_x_EXP_y;

				m_CurLink.GetPre().SetString(tmpString);
				m_CurLink.GetPre().SetProperty(FUNCTION_x_EXP_y);

				m_CurLink.GetPre().GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetPre().GetInnerTreeNode().m_CurLink = m_CurLink.GetPre().GetInnerTreeNode().m_LineList[1];
				m_CurLink = m_CurLink.GetPre();
				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();

			case FUNCTION_MIXED_FRACTION:
				if (m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC
						&& m_CurLink.GetString().length() > 0
						&& m_CurLink.GetCursorPos() != 0) {
					return this;
				}
				if ((m_CurLink.GetPre() != null && IsOperator(m_CurLink
						.GetPre().GetProperty()))
						|| (m_CurLink.GetPre() != null && m_CurLink.GetPre().GetProperty() != TYPE_FUNC_NUMERIC)
						|| m_CurLink.GetPre() == null) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					m_CurLink = newLink;
					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_LineList[2] = new CListNode();

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case FUNCTION_SIGMA:
			case FUNCTION_INTEGRATION:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);
				m_CurLink.CursorPosReset();

				m_CurLink = newLink;
				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_LineList[2] = new CListNode();

				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			case FUNCTION_REVERSE_FRACTION:

				if ((m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC)
						&& (m_CurLink.GetCursorPos() == 0)) {

					if (m_CurLink.GetPre() == null
							|| IsOperator(m_CurLink.GetPre().GetProperty())
							|| (m_CurLink.GetPre().GetProperty() == FUNCTION_MIXED_FRACTION)
							|| (m_CurLink.GetPre().GetProperty() == FUNCTION_FRACTION)) {
						// new fraction with "1" as its first line
						CListNode newLink = new CListNode();
						tmpString = "";
						tmpString += FUNCTION_FRACTION;
						newLink.AddString(tmpString);
						newLink.SetProperty(FUNCTION_FRACTION);

						newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

						m_CurLink.InsertAfter(newLink);

						newLink.InsertAfter(new CListNode());

						m_CurLink.CursorPosReset();

						m_CurLink = newLink;

						m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
						m_CurLink.GetInnerTreeNode().m_LineList[0].AddString("1");
						m_CurLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

						m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
						m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[1];

						m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return m_CurLink.GetInnerTreeNode();
					}

					if (m_CurLink.GetPre() != null) {
						// the preceding node becomes the first line of the new fraction
						CListNode newLink = new CListNode();
						tmpString = "";
						tmpString += FUNCTION_FRACTION;
						newLink.AddString(tmpString);
						newLink.SetProperty(FUNCTION_FRACTION);
						newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

						CListNode topLink = m_CurLink.GetPre();

						m_CurLink.InsertBefore(newLink);
						topLink.RemoveLink();
						topLink.SetPre(null);
						topLink.SetNext(null);

						if (topLink.m_InnerNode != null) {
							topLink.m_InnerNode.m_ParentLink = topLink;
							topLink.m_InnerNode.m_ParentTreeNode = newLink.GetInnerTreeNode();
						}

						m_CurLink.CursorPosReset();

						m_CurLink = newLink;
						newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
						newLink.GetInnerTreeNode().m_LineList[0].InsertAfter(topLink);

						topLink.InsertAfter(new CListNode());
						newLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

						newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				} else if (m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC) {
					// the text before the cursor becomes the first line of the new fraction
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += FUNCTION_FRACTION;
					newLink.AddString(tmpString);
					newLink.SetProperty(FUNCTION_FRACTION);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					String cForeString = m_CurLink.GetCursorForeString();
					String cAfterString = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString("");

					CListNode aNextLink = new CListNode();
					aNextLink.SetString(cAfterString);
					newLink.InsertAfter(aNextLink);

					m_CurLink.CursorPosReset();

					m_CurLink = newLink;

					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_LineList[0].AddString(cForeString);
					m_CurLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[1];

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case FUNCTION_SIXTEEN_FRACTION:
			{
				if (m_CurLink.GetProperty() != TYPE_FUNC_NUMERIC) {
					return this;
				}

				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);

				m_CurLink.CursorPosReset();

				m_CurLink = newLink;
				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			default:

				if (code == FUNCTION_DOT) {
					tmpString = ".";
				} 
				else if (code == FUNCTION_MM) {
					tmpString = "\u339c";
				} 
				else if (code == FUNCTION_FEET) {
					tmpString = "\'";
				} 
				else if (code == FUNCTION_INCH) {
					tmpString = "\"";
				} 
				else {
					tmpString = (new Character((char) code)).toString();
				}

				m_CurLink.AddString(tmpString);
				break;
			}

			ResultNode = this;
		}

		return ResultNode;
	}

	class BOOLEAN {
		boolean x = false;
	}

	class CCalStackItem {
		public SquareRootPool m_value;
		int m_FunctionType;

		CCalStackItem() {
			m_value = new SquareRootPool();
			m_FunctionType = 0;
		}

		CCalStackItem(SquareRootPool value, int type) {
			m_value = value;
			m_FunctionType = type;
		}
	}

	public CStringTreeNode EraseChar() {
		m_FinishedCalculate = false;
		if (m_CurLink.EraseString() == true) {
			if (m_CurLink.GetPre() != null) {
				m_CurLink.CursorPosReset();
				m_CurLink = m_CurLink.GetPre();
				if ((m_CurLink.GetInnerTreeNode() != null)
						&& (!IsVariable(m_CurLink.GetProperty()))) // 关于向左EraseString，考虑到
																	// sin(1+2)+x这种情况删除-的时候特别处理一下
				{
					CStringTreeNode ChildTree;
					ChildTree = FindChildNodeLinkToLeft(m_CurLink
							.GetInnerTreeNode());
					// 光标移到子节点末尾后再擦除
					ChildTree.m_CurLink.CursorPosSetEnd();
					ChildTree.m_CurLink.EraseString();
					return ChildTree;
				} else {
					if (m_CurLink.GetNext().GetInnerTreeNode() != null)
					{
						m_CurLink.GetNext().Remove();
						m_CurLink.CursorPosSetEnd();
					} else if ((IsOperator(m_CurLink.GetProperty()) == true)
							|| (IsConstant(m_CurLink.GetProperty()) == true)
							|| (IsVariable(m_CurLink.GetProperty()) == true)
							|| (IsNoInnerNode(m_CurLink.GetProperty()) == true))
					{
						m_CurLink = m_CurLink.GetPre();
						m_CurLink.GetNext().Remove();
						m_CurLink.CursorPosSetEnd();
						if ((m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC)
								&& (m_CurLink.GetNext().GetProperty() == TYPE_FUNC_NUMERIC)) // 相邻的两个普通字符串节点合并为一个
						{
							m_CurLink.SetString(m_CurLink.GetString()
									+ m_CurLink.GetNext().GetString());
							m_CurLink.GetNext().Remove();
						}
					} else {
						{
							m_CurLink.GetNext().Remove();
							m_CurLink.CursorPosSetEnd();
							m_CurLink.EraseString();
						}

					}
				}
			} else {
				if (m_CurLink == m_LineList[0] && m_ParentLink != null)
					switch (m_ParentLink.GetProperty()) {
					case FUNCTION_E_n:
						m_ParentLink
								.CursorPosReset();
						m_ParentLink.SetString(""
								+ FUNCTION_E);
						m_ParentLink
								.SetProperty(FUNCTION_E);
						m_ParentTreeNode.m_CurLink = m_ParentLink.GetNext();
						m_ParentTreeNode.m_CurLink
								.CursorPosSetStart();
						m_ParentLink.SetInnerTreeNode(null);
						return m_ParentTreeNode;
					case FUNCTION_PAI_n:
						m_ParentLink
								.CursorPosReset();
						m_ParentLink.SetString(""
								+ FUNCTION_PAI);
						m_ParentLink
								.SetProperty(FUNCTION_PAI);
						m_ParentTreeNode.m_CurLink = m_ParentLink.GetNext();
						m_ParentTreeNode.m_CurLink
								.CursorPosSetStart();
						m_ParentLink.SetInnerTreeNode(null);
						return m_ParentTreeNode;
					default:
						break;
					}
				else {
					if (m_CurLink.GetPre() == null
							&& m_CurLink.GetProperty() == TYPE_FUNC_NUMERIC
							&& m_CurLink.GetString().length() <= 0
							&& m_CurLink.GetNext() != null
							&& (m_CurLink.GetNext().GetProperty() == FUNCTION_SQUARE || m_CurLink
									.GetNext().GetProperty() == FUNCTION_x_EXP_y))
					{
						// 将分母的第二行接到当前位置，并合并分母之后节点的字符串
						CListNode PowerLink = m_CurLink.GetNext();
						CListNode NextOfPower = PowerLink.GetNext();
						CListNode ExponentLine = PowerLink.GetInnerTreeNode().m_LineList[1];
						CListNode ExponentTail = ExponentLine;
						while (ExponentTail.next != null) {
							ExponentTail = ExponentTail.next;
						}
						for (int i = 0; i < 3; i++) {
							if (m_LineList[i] == m_CurLink) {
								m_LineList[i] = ExponentLine;
							}
						}
						m_CurLink = ExponentLine; // 调整m_CurLink
						ExponentTail.next = NextOfPower;
						NextOfPower.pre = ExponentTail;
						ExponentTail.SetString(ExponentTail.GetString()
								+ NextOfPower.GetString()); // 将NextOfPower字符串合并进去
						NextOfPower.RemoveLink();
						m_CurLink.CursorPosSetStart();
						return this;
					}
					if (m_CurLink == m_LineList[1]
							&& ((m_ParentLink.GetProperty() == FUNCTION_SQUARE)
									|| (m_ParentLink.GetProperty() == FUNCTION_x_EXP_y)))
					{
						if (m_CurLink.next == null) {
							int NumofCharAfterOp;
							NumofCharAfterOp = m_ParentLink.GetPre()
									.GetString().length();
							m_ParentLink.GetPre().SetString(
									m_ParentLink.GetPre().GetString()
											+ m_LineList[1].GetString()
											+ m_ParentLink.GetNext()
													.GetString());
							m_ParentTreeNode.m_CurLink = m_ParentLink.GetPre();
							m_ParentTreeNode.m_CurLink
									.SetCursorPos(NumofCharAfterOp);
							m_ParentLink.GetNext().RemoveLink();
							m_ParentLink.RemoveLink();
							return m_ParentTreeNode;
						} else if (m_CurLink.next != null) {
							CListNode HeadOfHead = m_LineList[1];
							CListNode HeadOfHeadTail = m_LineList[1];
							int NumofCharAfterOp;

							while (HeadOfHeadTail.next != null) {
								HeadOfHeadTail = HeadOfHeadTail.next;
							}
							m_ParentLink.GetPre().next = HeadOfHead;
							HeadOfHead.pre = m_ParentLink.GetPre();
							m_ParentLink.GetNext().pre = HeadOfHeadTail;
							HeadOfHeadTail.next = m_ParentLink.GetNext();
							m_ParentTreeNode.m_CurLink = HeadOfHead.pre;
							NumofCharAfterOp = HeadOfHead.pre.GetString()
									.length();
							HeadOfHead.pre.SetString(HeadOfHead.pre
									.GetString() + HeadOfHead.GetString());
							HeadOfHead.RemoveLink();
							m_ParentTreeNode.m_CurLink
									.SetCursorPos(NumofCharAfterOp);
							HeadOfHeadTail.SetString(HeadOfHeadTail
									.GetString() + HeadOfHeadTail.next.GetString());
							HeadOfHeadTail.next.RemoveLink();
							return m_ParentTreeNode;
						}
					} else {
						if (m_CurLink == m_LineList[1])
						{
							CStringTreeNode ChildTree;
							m_CurLink.CursorPosReset();
							m_CurLink = m_LineList[0];
							m_CurLink = m_CurLink.GetLastLink(m_CurLink);
							if ((m_CurLink == m_LineList[0])
									&& (m_CurLink.GetInnerTreeNode() != null))
							{
								m_CurLink.next = null; // 删除第一行的所有内容
								m_LineList[1] = null;
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								CListNode LinkOfBrackets = m_ParentLink.GetPre();
								CListNode TmpLink = m_ParentLink;

								m_ParentLink = m_ParentTreeNode.m_ParentLink;
								CStringTreeNode TmpTreeNode = m_ParentTreeNode;
								m_ParentTreeNode = m_ParentTreeNode.m_ParentTreeNode;
								TmpLink.Remove();
								if (LinkOfBrackets != null) {
									LinkOfBrackets.InsertAfter(m_CurLink);
								} else {
									for (int i = 0; i < 3; i++) {
										TmpTreeNode.m_LineList[i] = m_LineList[i];
									}
								}

								return ChildTree;
							} else if ((m_CurLink.GetInnerTreeNode() != null)
									&& (!IsVariable(m_CurLink.GetProperty()))) // 这里和erase的地方一样，为了让sin(1+5)变成sin(1+5|)
							{
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								m_CurLink.EraseString();
								return ChildTree;
							} else {
								if ((IsOperator(m_CurLink.GetProperty()) == true)
										|| (IsConstant(m_CurLink.GetProperty()) == true)
										|| (IsVariable(m_CurLink.GetProperty()) == true)
										|| (IsNoInnerNode(m_CurLink
												.GetProperty()) == true))
								{
									m_CurLink = m_CurLink.GetPre();
									m_CurLink.GetNext().Remove();
									m_CurLink.CursorPosSetEnd();
								} else {
									{
										m_CurLink.CursorPosSetEnd();
										m_CurLink.EraseString();
									}

								}
								return this;
							}
						} else if (m_CurLink == m_LineList[2]) {
							CStringTreeNode ChildTree;
							m_CurLink.CursorPosReset();
							m_CurLink = m_LineList[1];
							m_CurLink = m_CurLink.GetLastLink(m_CurLink);
							if ((m_CurLink == m_LineList[1])
									&& (m_CurLink.GetInnerTreeNode() != null))
							{
								m_CurLink.next = null; // 删除第二行的所有内容
								m_LineList[2] = null;
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								CListNode LinkOfBrackets = m_ParentLink.GetPre();
								CListNode TmpLink = m_ParentLink;

								m_ParentLink = m_ParentTreeNode.m_ParentLink;
								CStringTreeNode TmpTreeNode = m_ParentTreeNode;
								m_ParentTreeNode = m_ParentTreeNode.m_ParentTreeNode;
								TmpLink.Remove();
								if (LinkOfBrackets != null) {
									LinkOfBrackets.InsertAfter(m_CurLink);
								} else {
									for (int i = 0; i < 3; i++) {
										TmpTreeNode.m_LineList[i] = m_LineList[i];
									}
								}

								return ChildTree;
							} else if ((m_CurLink.GetInnerTreeNode() != null)
									&& (m_CurLink.GetProperty() != TYPE_FUNC_VARIABLE)
									&& (m_CurLink.GetProperty() != FUNCTION_FUNCTION_CALL)
									&& (m_CurLink.GetProperty() != TYPE_SIGMA_VARIABLE)
									&& (m_CurLink.GetProperty() != TYPE_INTEGRALE_VARIABLE)
									&& (m_CurLink.GetProperty() != TYPE_DEFFERENCIATE_VARIABLE)) // 对这些特例单独再判断一次
							{
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								m_CurLink.EraseString();
								return ChildTree;
							} else {
								if ((IsOperator(m_CurLink.GetProperty()) == true)
										|| (IsConstant(m_CurLink.GetProperty()) == true)
										|| (IsVariable(m_CurLink.GetProperty()) == true)
										|| (IsNoInnerNode(m_CurLink
												.GetProperty()) == true))
								{
									m_CurLink = m_CurLink.GetPre();
									m_CurLink.GetNext().Remove();
									m_CurLink.CursorPosSetEnd();
								} else {
									{
										m_CurLink.CursorPosSetEnd();
										m_CurLink.EraseString();
									}

								}
								return this;
							}
						}
					}
				}

				if (m_ParentLink != null) {
					m_CurLink.CursorPosReset();
					m_ParentTreeNode.m_CurLink = m_ParentLink;
					return RemoveParentNodeLink(m_ParentTreeNode); // 回到父节点
				} else
				{
					return this;
				}
			}
		}
		return this;
	}

	public String Traverse() {
		String Expression = "";
		for (int i = 0; i < 3; i++) {
			CListNode node = m_LineList[i];
			while (node != null) {
				Expression = Expression + node.GetString();
				if (node.GetInnerTreeNode() != null) {
					Expression = Expression
							+ node.GetInnerTreeNode().Traverse();
				}
				node = node.GetNext();
			}
		}
		return Expression;
	}

	double Factorial(int input) {
		double result = 1;

		while (input > 0) {
			result *= input;
			input--;
		}

		return result;
	}

	double Permutation(int Num, int Choose) // 从Num种不同元素中选出Choose个元素的排列数
	{
		return Factorial(Num) / Factorial(Num - Choose);
	}

	double Combination(int Num, int Choose) // 从Num种不同元素中选出Choose个元素的组合数
	{
		return Factorial(Num) / (Factorial(Choose) * Factorial(Num - Choose));
	}

	SquareRootPool calcaulateOperator(Stack<CCalStackItem> calStack, // 栈顶表现为：运算符和运算数
			SquareRootPool number, BOOLEAN error) {
		SquareRootPool result = number;
		if (calStack.empty() == false) {
			if (calStack.peek().m_FunctionType == FUNCTION_MUL)
			{
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, FUNCTION_MUL,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == FUNCTION_MOD)
			{
				calStack.pop();
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, FUNCTION_MOD,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == FUNCTION_DIV)
			{
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, FUNCTION_DIV,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == FUNCTION_MINUS) {
				calStack.pop(); // 点操作符
				number.setValue(number.multiply(-1));
				if (calStack.empty() == false) {
					if (calStack.peek().m_FunctionType == FUNCTION_MUL) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									FUNCTION_MUL, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == FUNCTION_MOD) {
						calStack.pop();
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									FUNCTION_MOD, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == FUNCTION_DIV) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number, FUNCTION_DIV,
									error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					}
				}
			} else if (calStack.peek().m_FunctionType == FUNCTION_PLUS) {
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) {
					if (calStack.peek().m_FunctionType == FUNCTION_MUL) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									FUNCTION_MUL, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == FUNCTION_MOD) {
						calStack.pop();
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									FUNCTION_MOD, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == FUNCTION_DIV) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number, FUNCTION_DIV,
									error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					}
				}
			}
			else if (calStack.peek().m_FunctionType == TYPE_FUNC_NUMERIC) {
				result = calStack.pop().m_value.unitValAdjust(number,
						FUNCTION_MUL, error);
				if (error.x == true) {
					result = new SquareRootPool();
				}
			}
		}
		return result;
	}

    SquareRootPool calcaulateOperator(Stack<CCalStackItem> iStack, SquareRootPool operanN, BOOLEAN pnResult, boolean bPercentile) {
        SquareRootPool operanN1 = operanN;
        if (!iStack.empty()) {

            if (iStack.peek().m_FunctionType == FUNCTION_MUL) {
                iStack.pop();
                if (!iStack.empty()) {
                    if (bPercentile) {
                        if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            return new SquareRootPool();
                        }
                        operanN1 = operanN.divide(100.0);
                        operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                    }

                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, FUNCTION_MUL, pnResult);
                    if (pnResult.x) {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == FUNCTION_MOD) {
                iStack.pop();
                if (!iStack.empty()) {
                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_MOD, pnResult);
                    if (pnResult.x) {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == FUNCTION_DIV) {
                iStack.pop();
                if (!iStack.empty()) {
                    operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_DIV, pnResult);
                    if (!pnResult.x) {
                        if (bPercentile) {
                            operanN1 = operanN1.multiply(100.0);
                            operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                        }
                    } else {
                        operanN1 = new SquareRootPool();
                    }
                } else {
                    operanN1 = new SquareRootPool();
                    pnResult.x = true;
                }
            } else if (iStack.peek().m_FunctionType == FUNCTION_MINUS) {
                iStack.pop();
                operanN.setValue(operanN.multiply(-1)); // negate the operand
                if (!iStack.empty()) {
                    if (iStack.peek().m_FunctionType == FUNCTION_MUL) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            if (bPercentile) {
                                if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                                    pnResult.x = true;
                                    return new SquareRootPool();
                                }
                                operanN1 = operanN.divide(100.0);
                                operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                            }
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, FUNCTION_MUL, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == FUNCTION_MOD) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_MOD, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == FUNCTION_DIV) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_DIV, pnResult);
                            if (!pnResult.x) {
                                if (bPercentile) {
                                    operanN1 = operanN1.multiply(100.0);
                                    operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                                }
                            } else {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == TYPE_FUNC_NUMERIC) {
                        if (bPercentile) {
                            if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                                pnResult.x = true;
                                operanN1 = new SquareRootPool();
                            } else {

                                int unitType = iStack.peek().m_value.getUnitType();
                                operanN.setValue(iStack.peek().m_value.valueOf() * operanN.valueOf() / 100);
                                operanN.setUnitType(unitType);
                            }
                        }
                    }
                } else {
                    if (bPercentile) {
                        if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            operanN1 = new SquareRootPool();
                        } else {
                            operanN1 = operanN.divide(100.0);
                            operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                        }
                    }
                }
            } else if (iStack.peek().m_FunctionType == FUNCTION_PLUS) {
                iStack.pop();
                if (!iStack.empty()) {
                    if (iStack.peek().m_FunctionType == FUNCTION_MUL) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            if (bPercentile) {
                                if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                                    pnResult.x = true;
                                    return new SquareRootPool();
                                }
                                operanN1 = operanN.divide(100.0);
                                operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                            }
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN1, FUNCTION_MUL, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == FUNCTION_MOD) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_MOD, pnResult);
                            if (pnResult.x) {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == FUNCTION_DIV) {
                        iStack.pop();
                        if (!iStack.empty()) {
                            operanN1 = iStack.pop().m_value.unitValAdjust(operanN, FUNCTION_DIV, pnResult);
                            if (!pnResult.x) {
                                if (bPercentile) {
                                    operanN1 = operanN1.multiply(100.0);
                                    operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                                }
                            } else {
                                operanN1 = new SquareRootPool();
                            }
                        } else {
                            operanN1 = new SquareRootPool();
                            pnResult.x = true;
                        }
                    } else if (iStack.peek().m_FunctionType == TYPE_FUNC_NUMERIC) {
                        if (bPercentile) {
                            if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                                pnResult.x = true;
                                operanN1 = new SquareRootPool();
                            } else {

                                int unitType = iStack.peek().m_value.getUnitType();
                                operanN.setValue(iStack.peek().m_value.valueOf() * operanN.valueOf() / 100);
                                operanN.setUnitType(unitType);
                            }
                        }
                    }
                } else {
                    if (bPercentile) {
                        if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                            pnResult.x = true;
                            operanN1 = new SquareRootPool();
                        } else {
                            operanN1 = operanN.divide(100.0);
                            operanN1.setUnitType(SquareRootPool.UNIT_NONE);
                        }
                    }
                }
            } else if (iStack.peek().m_FunctionType == TYPE_FUNC_NUMERIC) {
                if (bPercentile && operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                    pnResult.x = true;
                    operanN1 = new SquareRootPool();
                } else {
                    CCalStackItem item = iStack.pop();
                    SquareRootPool exp1 = item.m_value;
                    int unitType = exp1.getUnitType();
                    operanN1 = exp1.unitValAdjust(operanN, FUNCTION_MUL, pnResult);

                    if (!pnResult.x) {
                        if (bPercentile) {
                            operanN1 = operanN1.divide(100.0);
                            operanN1.setUnitType(unitType);
                        }
                    } else {
                        operanN1 = new SquareRootPool();
                    }
                }
            }
        } else if (bPercentile) {
            if (operanN.getUnitType() != SquareRootPool.UNIT_NONE) { // bPercentile can't be appear together with there unit.
                pnResult.x = true;
                operanN1 = new SquareRootPool();

            } else {
                operanN1 = operanN.divide(100.0);
                operanN1.setUnitType(SquareRootPool.UNIT_NONE);
            }
        }
        return operanN1;
    }

    private double ConverToRandian(double dAngle) {
        double dRadian = 0;
        if (m_DgreeMode == 0) {
            dRadian = Math.toRadians(dAngle);
        } else if (m_DgreeMode == 1) {
            dRadian = dAngle;
        } else if (m_DgreeMode == 2) {
            dRadian = dAngle * Math.PI / 200.0;
        }
        return dRadian;
    }

    private double ReverFromRandian(double dRadian) {
        double dAngle = 0;
        if (m_DgreeMode == 0) {
            dAngle = Math.toDegrees(dRadian);
        } else if (m_DgreeMode == 1) {
            dAngle = dRadian;
        } else if (m_DgreeMode == 2) {
            dAngle = dRadian / Math.PI * 200.0;
        }
        return dAngle;
    }

    private SquareRootPool SinAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp == 15.0 || dAngleTemp == 165.0
                || dAngleTemp == -195.0 || dAngleTemp == -345.0) {
            result = result.setValue(-1 / 4.0, 2.0, 1 / 4.0, 6.0);    // sin 15 = ( root(6) - root(2) ) /4
        } else if (dAngleTemp == 30.0 || dAngleTemp == 150.0
                || dAngleTemp == -210.0 || dAngleTemp == -330.0) {
            result = result.setValue(1 / 2.0);    // sin 30 = 1/2
        } else if (dAngleTemp == 45.0 || dAngleTemp == 135.0
                || dAngleTemp == -225.0 || dAngleTemp == -315.0) {
            result = result.setValue(1 / 2.0, 2.0);   // sin 45 = 1/2 root 2
        } else if (dAngleTemp == 60.0 || dAngleTemp == 120.0
                || dAngleTemp == -240.0 || dAngleTemp == -300.0) {
            result = result.setValue(1 / 2.0, 3.0);   // sin 60 = 1/2 root 3
        } else if (dAngleTemp == 75.0 || dAngleTemp == 105.0
                || dAngleTemp == -255.0 || dAngleTemp == -285.0) {
            result = result.setValue(1 / 4.0, 2.0, 1 / 4.0, 6.0);   // sin 75 = ( root(6) + root(2) ) / 4
        } else if (dAngleTemp == 195.0 || dAngleTemp == 345.0
                || dAngleTemp == -15.0 || dAngleTemp == -165.0) {
            result = result.setValue(1 / 4.0, 2.0, -1 / 4.0, 6.0);   // sin 195 = ( root(2) - root(6) ) / 4
        } else if (dAngleTemp == 210.0 || dAngleTemp == 330.0
                || dAngleTemp == -30.0 || dAngleTemp == -150.0) {
            result = result.setValue(-1 / 2.0);   // sin 210 = -1/2
        } else if (dAngleTemp == 225.0 || dAngleTemp == 315.0
                || dAngleTemp == -45.0 || dAngleTemp == -135.0) {
            result = result.setValue(-1 / 2.0, 2.0);   // sin 225 = - 1/2 root2
        } else if (dAngleTemp == 240.0 || dAngleTemp == 300.0
                || dAngleTemp == -60.0 || dAngleTemp == -120.0) {
            result = result.setValue(-1 / 2.0, 3.0);   // sin 240 = - 1/2 root(3)
        } else if (dAngleTemp == 255.0 || dAngleTemp == 285.0
                || dAngleTemp == -75.0 || dAngleTemp == -105.0) {
            result = result.setValue(-1 / 4.0, 2.0, -1 / 4.0, 6.0);   // sin 255 = - ( root(6) + root(2) ) / 4
        } else {
            result = null;
        }
        return result;
    }

    private SquareRootPool TanAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp == 15.0 || dAngleTemp == -165.0) {
            result = result.setValue(2.0, 1.0, -1.0, 3.0);    // tan 15 = 2 - sqrt(3)
        } else if (dAngleTemp == 30.0 || dAngleTemp == -150.0) {
            result = result.setValue(1 / 3.0, 3.0);    // tan 30 = root(3)/3
        } else if (dAngleTemp == 45.0 || dAngleTemp == -135.0) {
            result = result.setValue(1.0, 1.0);   // tan 45 = 1
        } else if (dAngleTemp == 60.0 || dAngleTemp == -120.0) {
            result = result.setValue(1.0, 3.0);   // tan 60 = sqrt(3)
        } else if (dAngleTemp == 75.0 || dAngleTemp == -105.0) {
            result = result.setValue(2.0, 1.0, 1.0, 3.0);   // tan 75 = 2 + sqrt(3)
        } else if (dAngleTemp == -75.0 || dAngleTemp == 105.0) {
            result = result.setValue(-2.0, 1.0, -1.0, 3.0);   // tan 105 = -(2 + sqrt(3))
        } else if (dAngleTemp == -60.0 || dAngleTemp == 120.0) {
            result = result.setValue(-1.0, 3.0);   // tan 120 = -sqrt(3)
        } else if (dAngleTemp == -45.0 || dAngleTemp == 135.0) {
            result = result.setValue(-1.0, 1.0);   // tan 135 = -1
        } else if (dAngleTemp == -30.0 || dAngleTemp == 150.0) {
            result = result.setValue(-1 / 3.0, 3.0);   // tan 150 = -root(3)/3
        } else if (dAngleTemp == -15.0 || dAngleTemp == 165.0) {
            result = result.setValue(-2.0, 1.0, 1.0, 3.0);   // tan 165 = sqrt(3) - 2
        } else {
            result = null;
        }
        return result;
    }

    private SquareRootPool CosAngleToKnownValue(double dAngle) {
        SquareRootPool result = new SquareRootPool();

        // first remain 10 number after the point
        double dAngleTemp = Math.round(dAngle * 10000000000.0) / 10000000000.0;
        if (dAngleTemp < 0)
            dAngleTemp *= -1;

        if (dAngleTemp == 15.0 || dAngleTemp == 345.0) {
            result = result.setValue(1 / 4.0, 2.0, 1 / 4.0, 6.0);    // cos 15 = ( root(6) + root(2) ) /4
        } else if (dAngleTemp == 30.0 || dAngleTemp == 330.0) {
            result = result.setValue(1 / 2.0, 3.0);    // cos 30 = 1/2 root 3
        } else if (dAngleTemp == 45.0 || dAngleTemp == 315.0) {
            result = result.setValue(1 / 2.0, 2.0);   // cos 45 = 1/2 root 2
        } else if (dAngleTemp == 60.0 || dAngleTemp == 300.0) {
            result = result.setValue(1 / 2.0);   // cos 60 = 1/2
        } else if (dAngleTemp == 75.0 || dAngleTemp == 285.0) {
            result = result.setValue(-1 / 4.0, 2.0, 1 / 4.0, 6.0);   // cos 75 = ( root(6) - root(2) ) / 4
        } else if (dAngleTemp == 105.0 || dAngleTemp == 255.0) {
            result = result.setValue(1 / 4.0, 2.0, -1 / 4.0, 6.0);   // cos 105 = ( root(2) - root(6) ) / 4
        } else if (dAngleTemp == 120.0 || dAngleTemp == 240.0) {
            result = result.setValue(-1 / 2.0);   // cos 120 = -1/2
        } else if (dAngleTemp == 135.0 || dAngleTemp == 225.0) {
            result = result.setValue(-1 / 2.0, 2.0);   // cos 135 = - 1/2 root2
        } else if (dAngleTemp == 150.0 || dAngleTemp == 210.0) {
            result = result.setValue(-1 / 2.0, 3.0);   // cos 150 = - 1/2 root(3)
        } else if (dAngleTemp == 165.0 || dAngleTemp == 195.0) {
            result = result.setValue(-1 / 4.0, 2.0, -1 / 4.0, 6.0);   // cos 165 = - ( root(6) + root(2) ) / 4
        } else {
            result = null;
        }
        return result;
    }

    double GetFactoria(double dValue, BOOLEAN bValid) {
        int nTempValue = (int) dValue;
        double result = 0;
        if (nTempValue != dValue) {
            bValid.x = true;
            return result;
        }

        if (dValue < 0 || dValue > 150) {
            bValid.x = true;
            return result;
        } else {
            result = Factorial(nTempValue);
        }
        return result;
    }

	//计算值
	boolean CaculateLine(ValuableArray varray,int linenumber,double precalculatevalue)
	{
		m_CalValue[linenumber].setZero();
		CListNode node = m_LineList[linenumber];
		Stack<CCalStackItem> st = new Stack<CCalStackItem>();
	
		for(;node != null;node = node.GetNext())
		{
		
			boolean needcalintegerthentimegetappended = false;
			SquareRootPool adjustdvalue = new SquareRootPool();
			if(node.GetInnerTreeNode()!=null)
			{
				if(node.GetInnerTreeNode().TraverseCalcurate(varray,precalculatevalue) == false)
				{
					return false;
				}
				if(node.GetInnerTreeNode().m_LineList[0] == null)
				{
					return false;
				}
				if(node.GetInnerTreeNode().m_LineList[0].GetNext() == null &&
				   node.GetInnerTreeNode().m_LineList[0].GetProperty() == TYPE_FUNC_NUMERIC && 
				   node.GetInnerTreeNode().m_LineList[0].GetString().length() == 0  )
				{
					return false;
				}
			
				SquareRootPool adjustvalue[];
				adjustvalue = null;
				SquareRootPool dsquareroot;

				BOOLEAN successoradjust = new BOOLEAN();
				int propty = node.GetProperty();
				switch(propty)
				{
					case FUNCTION_SIN:	//sin
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val2;
								val2=Math.round(adjustvalue[0].valueOf()%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if((dsquareroot = SinAngleToKnownValue(adjustvalue[0].valueOf()%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val2=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if((dsquareroot = SinAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val2=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if ((dsquareroot = SinAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case FUNCTION_COS:	//cos
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val;																
								val=Math.round(adjustvalue[0].valueOf()%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if((dsquareroot = CosAngleToKnownValue(adjustvalue[0].valueOf()%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if((dsquareroot = CosAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if ((dsquareroot = CosAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case FUNCTION_TAN:	//tan
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val;
								val=Math.round(adjustvalue[0].valueOf()%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(adjustvalue[0].valueOf()%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case FUNCTION_SIN_H:	//sinh
						adjustdvalue.setValue(Math.sinh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case FUNCTION_COS_H:	//cosh
						adjustdvalue.setValue(Math.cosh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case FUNCTION_TAN_H:	//tanh
						adjustdvalue.setValue(Math.tanh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case FUNCTION_SIN_1:	//sin-1
						adjustdvalue.setValue(ReverFromRandian(Math.asin(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case FUNCTION_COS_1:	//cos-1
						adjustdvalue.setValue(ReverFromRandian(Math.acos(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case FUNCTION_TAN_1:	//tan-1
						adjustdvalue.setValue(ReverFromRandian(Math.atan(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case FUNCTION_FACTORIA:	//!
						//阶乘计算
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int precount;
						precount=(int)adjustvalue[0].valueOf();
						if(precount!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
						{
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150)
							{
								adjustdvalue.setValue(Factorial(precount));
							}
							else
							{
								return false;
							}
						}
						break;
					case FUNCTION_nPn:	//P
						if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							 node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							 node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
						{
							return false;
						}
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int precount1;
						int precount2;
						precount1=(int)adjustvalue[0].valueOf();
						precount2=(int)adjustvalue[1].valueOf();
						if(precount1!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
							if(precount2!=adjustvalue[1].valueOf())
						{
							return false;
						}
						else
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150&&precount1>=precount2)
							{
								if(adjustvalue[1].valueOf()>=0&&adjustvalue[1].valueOf()<=150)
								{
									adjustdvalue.setValue(Permutation(precount1,precount2));
								}
								else
								{
									return false;
								}
							}
							else
							{
								return false;
							}
								break;
					case FUNCTION_nCn:	//C
						if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							 node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							 node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
						{
							return false;
						}
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int prectr1;
						int prectr2;
						prectr1=(int)adjustvalue[0].valueOf();
						prectr2=(int)adjustvalue[1].valueOf();
						if(prectr1!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
							if(prectr2!=adjustvalue[1].valueOf())
						{
							return false;
						}
						else
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150&&prectr1>=prectr2)
							{
								if(adjustvalue[1].valueOf()>=0&&adjustvalue[1].valueOf()<=150)
									adjustdvalue.setValue(Combination(prectr1,prectr2));
								else
								{
									return false;
								}
							}
							else
							{
								return false;
							}
								break;
						case FUNCTION_ABS:	//abs
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(Math.abs(adjustvalue[0].valueOf()));
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
						case FUNCTION_PAI_n:	//epi
							adjustdvalue.setValue(Math.pow(Math.PI,node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_MIXED_FRACTION:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue((Math.abs(adjustvalue[0].valueOf()*adjustvalue[2].valueOf())+Math.abs(adjustvalue[1].valueOf()))/Math.abs(adjustvalue[2].valueOf()));
							if(adjustvalue[0].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(adjustvalue[1].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(adjustvalue[2].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//在后面加一个阶乘
							{
								int factorialcount=(int)adjustdvalue.valueOf();
								if(factorialcount!=adjustdvalue.valueOf())
								{
									return false;
								}
								if(adjustdvalue.valueOf()>=0&&adjustdvalue.valueOf()<=150)
								{
									adjustdvalue.setValue(Factorial(factorialcount));
									node=node.GetNext();
									adjustdvalue.setUnitType(SquareRootPool.UNIT_NONE);
								}
								else
								{
									return false;
								}
							}
							break;
						case FUNCTION_FRACTION://除
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							if(adjustvalue[0].getUnitType()==SquareRootPool.UNIT_NONE&&adjustvalue[1].getUnitType()==SquareRootPool.UNIT_NONE)
							{
								adjustdvalue.setValue(adjustvalue[0].divide(adjustvalue[1]));
							}
							else
							{
								successoradjust = new BOOLEAN();
								adjustdvalue=adjustvalue[0].unitValAdjust(adjustvalue[1],FUNCTION_DIV,successoradjust);
								if(successoradjust.x)
									return false;
							}
							//执行运算的百分号
							if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
							{
								adjustdvalue = adjustdvalue.multiply(100.0);
								node = node.GetNext();
								adjustdvalue.setUnitType(SquareRootPool.UNIT_NONE);
							}
							else if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&(node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT))
							{
								adjustdvalue = adjustdvalue.multiply(100.0);
								node = node.GetNext().GetNext();
								adjustdvalue.setUnitType(SquareRootPool.UNIT_NONE);
							}
							break;
						case FUNCTION_x_EXP_y://次方
						case FUNCTION_SQUARE:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							long powercount=(long)adjustvalue[1].valueOf();
							if(powercount==adjustvalue[1].valueOf()&&powercount<=5&&powercount>0)
							{
								if(adjustvalue[0].getUnitType()!=SquareRootPool.UNIT_FEET)
								{
									SquareRootPool resultvalue = adjustvalue[0];
									for(long k=0;k<powercount-1;k++)
									{
										resultvalue = resultvalue.multiply(adjustvalue[0]);
									}
									adjustdvalue.setValue(resultvalue);
									adjustdvalue.setUnitType(adjustvalue[0].unitType);
								}
								else
								{
									double base = adjustvalue[0].valueOf()/12.0;
									SquareRootPool resultvalue = new SquareRootPool(base);
									for(long k=0;k<powercount-1;k++)
									{
										resultvalue = resultvalue.multiply(base);
									}
									adjustdvalue.setValue(resultvalue.multiply(12.0));
									adjustdvalue.setUnitType(SquareRootPool.UNIT_FEET);
								}
							}
							else if(powercount==adjustvalue[1].valueOf()&&powercount>=-5&&powercount<0)
							{
								if(adjustvalue[0].getUnitType()!=SquareRootPool.UNIT_FEET)
								{
									SquareRootPool resultvalue = adjustvalue[0];
									long negcount = powercount*-1;
									for(long k=0;k<negcount-1;k++)
									{
										resultvalue = resultvalue.multiply(adjustvalue[0]);
									}
									adjustdvalue.setValue(1.0);
									adjustdvalue.setValue(adjustdvalue.divide(resultvalue));
									adjustdvalue.setUnitType(adjustvalue[0].unitType);
								}
								else
								{
									double base = adjustvalue[0].valueOf()/12.0;
									SquareRootPool resultvalue = new SquareRootPool(base);
									long negcount = powercount*-1;
									for(long k=0;k<negcount-1;k++)
									{
										resultvalue = resultvalue.multiply(base);
									}
									adjustdvalue.setValue(1.0);
									adjustdvalue.setValue(adjustdvalue.divide(resultvalue));
									adjustdvalue = adjustdvalue.multiply(12.0);
									adjustdvalue.setUnitType(SquareRootPool.UNIT_FEET);
								}
							}
							else if(adjustvalue[0].getUnitType()!=SquareRootPool.UNIT_FEET)
							{
								adjustdvalue.setValue(Math.pow(adjustvalue[0].valueOf(),adjustvalue[1].valueOf()));	
								adjustdvalue.setUnitType(adjustvalue[0].unitType);
							}
							else
							{
								adjustdvalue.setValue(Math.pow(adjustvalue[0].valueOf()/12,adjustvalue[1].valueOf()));	
								adjustdvalue = adjustdvalue.multiply(12.0);
								adjustdvalue.setUnitType(SquareRootPool.UNIT_FEET);
							}
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
						case FUNCTION_nROOT://次方根
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							double predok;
							if ((long)adjustvalue[0].valueOf()==adjustvalue[0].valueOf()&&adjustvalue[0].valueOf()==2)//平方根
							{
								adjustdvalue.setValue(adjustvalue[1].sqrt());
							}
							else
							{
								if(adjustvalue[1].valueOf()>=0)
								{
									if(adjustvalue[0].valueOf()>=0)
										adjustdvalue.setValue(Math.pow(adjustvalue[1].valueOf(),1.0/adjustvalue[0].valueOf()));
									else
										adjustdvalue.setValue(1/Math.pow(adjustvalue[1].valueOf(),(1/adjustvalue[0].valueOf()*-1.0)));
								}
								else
								{
									if(adjustvalue[0].valueOf()>=0)
										adjustdvalue.setValue(Math.pow(adjustvalue[1].valueOf()*-1.0,1.0/adjustvalue[0].valueOf()));											
									else											
										adjustdvalue.setValue(1/Math.pow(adjustvalue[1].valueOf()*-1.0,(1/adjustvalue[0].valueOf()*-1.0)));
									predok=Math.abs(adjustvalue[0].valueOf());
									adjustdvalue.setValue(adjustdvalue.valueOf() * (predok % 2 == 1 ? -1.0 : Double.NaN));
								}
							}
							adjustdvalue.setUnitType(adjustvalue[1].unitType);
							break;
						case FUNCTION_ROOT://平方根
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							if(adjustvalue[0].getUnitType()!=SquareRootPool.UNIT_FEET)
							{
								adjustdvalue.setValue(adjustvalue[0].sqrt());
								adjustdvalue.setUnitType(adjustvalue[0].unitType);
							}
							else
							{
								double t = adjustvalue[0].valueOf()/12;
								SquareRootPool sqv = new SquareRootPool(t);
								adjustdvalue.setValue(sqv.sqrt().multiply(12.0));
								adjustdvalue.setUnitType(SquareRootPool.UNIT_FEET);
							}
							break;
						case FUNCTION_LOG://logN
							adjustdvalue.setValue(Math.log10(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_LN://ln
							adjustdvalue.setValue(Math.log(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_LOG_n_M://log
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(Math.log10(adjustvalue[1].valueOf())/Math.log10(adjustvalue[0].valueOf()));
							break;
						case FUNCTION_E_n://e次方
							adjustdvalue.setValue(Math.exp(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_SIGMA:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[2]);
							break;
						case FUNCTION_DEFFERENTIATION:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[1]);
							break;
						case FUNCTION_SIN_H_1:
							adjustdvalue.setValue(FastMath.asinh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_COS_H_1:
							adjustdvalue.setValue(FastMath.acosh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_TAN_H_1:
							adjustdvalue.setValue(FastMath.atanh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case FUNCTION_INTEGRATION:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[2]);
							break;
						case FUNCTION_SIXTEEN_FRACTION://分数
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == TYPE_FUNC_NUMERIC && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[0].divide(adjustvalue[1]));
							adjustdvalue.setUnitType(SquareRootPool.UNIT_INCH);
							break;
						case FUNCTION_PAREN_ALL:
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[0]);
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
					default:
						return false;
				}
			
				successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)//后面跟百分号
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==FUNCTION_FUNCTION_CALL)
			{
				if(node.GetFuctionTreeNode().TraverseCalcurate(varray,precalculatevalue)==false)
				{
					return false;
				}
				else
				{
					adjustdvalue = node.GetFuctionTreeNode().m_CalValue[0];
					BOOLEAN successoradjust = new BOOLEAN();
					needcalintegerthentimegetappended = false;
					if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
					{
						needcalintegerthentimegetappended = true;
						node = node.GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
					{
						needcalintegerthentimegetappended = true;
						node = node.GetNext().GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
					{
						adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
						if(successoradjust.x)
							return false;
						node=node.GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
					{
						adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
						if(successoradjust.x)
							return false;
						node=node.GetNext().GetNext();
					}
					SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
					if(successoradjust.x)
					{
						return false;
					}
					st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
					continue;
				}
			}
			else if(node.GetProperty()==TYPE_FUNC_VARIABLE)//变量说明是函数节点
			{
				int varIndex=0;
				for(varIndex=0;varIndex<varray.m_FunValCount;varIndex++)
				{
					if(node.GetString().compareTo(varray.m_FunValStrArr[varIndex]) == 0)
					{
						break;
					}
				}
				if(varIndex<varray.m_FunValCount)
				{
					if(varray.m_IsCalculated[varIndex]==true)
					{
						adjustdvalue = new SquareRootPool(varray.m_FunValCalculatedValue[varIndex]);//塞进数字
						BOOLEAN successoradjust = new BOOLEAN();
						needcalintegerthentimegetappended = false;
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
						{
							needcalintegerthentimegetappended = true;
							node = node.GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
						{
							needcalintegerthentimegetappended = true;
							node = node.GetNext().GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
						{
							adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
							if(successoradjust.x)
								return false;
							node=node.GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
						{
							adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
							if(successoradjust.x)
								return false;
							node=node.GetNext().GetNext();
						}
						SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
						if(!successoradjust.x)
						{
							st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
							continue;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				else
				{
						return false;
				}
			}
			else if(node.GetProperty()==TYPE_SIGMA_VARIABLE)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==TYPE_INTEGRALE_VARIABLE)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==TYPE_DEFFERENCIATE_VARIABLE)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==FUNCTION_ANSWER)//ans
			{
				adjustdvalue.setValue(m_AnswerValue);
				adjustdvalue.setUnitType(m_AnswerValue.getUnitType());
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==FUNCTION_PLUS)//正负号计算
			{
				if(st.empty()==false)
				{
					if(st.peek().m_FunctionType==FUNCTION_MINUS)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,FUNCTION_MINUS));
					}
					else if(st.peek().m_FunctionType!=FUNCTION_PLUS)
					{
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,FUNCTION_PLUS));
					}
				}
				else
				{
					SquareRootPool sr = new SquareRootPool();
					st.push(new CCalStackItem(sr,FUNCTION_PLUS));
				}
			}
			else if(node.GetProperty()==FUNCTION_MINUS)//正负号计算
			{
				if(st.empty()==false)
				{
					if(st.peek().m_FunctionType==FUNCTION_MINUS)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,FUNCTION_PLUS));
					}
					else if(st.peek().m_FunctionType==FUNCTION_PLUS)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,FUNCTION_MINUS));
					}
					else
					{
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,FUNCTION_MINUS));
					}
				}
				else
				{
					SquareRootPool sr = new SquareRootPool();
					st.push(new CCalStackItem(sr,FUNCTION_MINUS));
				}
			}
			else if(node.GetProperty()==FUNCTION_MUL)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,FUNCTION_MUL));
			}
			else if(node.GetProperty()==FUNCTION_MOD)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,FUNCTION_MOD));
			}
			else if(node.GetProperty()==FUNCTION_DIV)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,FUNCTION_DIV));
			}
			else if(node.GetProperty()==FUNCTION_PAI)//pi
			{
				adjustdvalue.setValue(Math.PI);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==FUNCTION_PERCENT)
			{
				//100 的计算
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
					if(st.peek().m_FunctionType==TYPE_FUNC_NUMERIC)
					{
						CCalStackItem top = st.pop();
						int unittype = top.m_value.getUnitType();
						if(unittype!=SquareRootPool.UNIT_NONE)
							return false;
						adjustdvalue.setValue(top.m_value.valueOf()/100.0);
						adjustdvalue.setUnitType(unittype);
						st.push(new CCalStackItem(adjustdvalue,TYPE_FUNC_NUMERIC));
					}
				}
				else
					return false;
			}
			else if(node.GetProperty()==FUNCTION_FACTORIA)
			{
				//阶乘
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
					if(st.peek().m_FunctionType==TYPE_FUNC_NUMERIC)
					{
						CCalStackItem top = st.pop();
						int precount=(int)top.m_value.valueOf();
						if(precount!=top.m_value.valueOf())
						{
							return false;
						}
						if(top.m_value.valueOf()>=0&&top.m_value.valueOf()<=150)
						{
							adjustdvalue.setValue(Factorial(precount));
							st.push(new CCalStackItem(adjustdvalue,TYPE_FUNC_NUMERIC));
						}
						else
						{
							return false;
						}
					}
				}
				else
					return false;
			}
			else if(node.GetProperty()==FUNCTION_E)//e
			{
				adjustdvalue.setValue(Math.exp(1));
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
			else if(node.GetProperty()==TYPE_FUNC_NUMERIC&&node.GetString().length()>0)//纯数字说明没有字节点
			{
				double getnumber=0;
				int getnumbertype=0;
				//获得数字
				if(node.GetString().indexOf("'")<0&&node.GetString().indexOf("\"")<0)//可能是分数或者是普通数字
				{
					//当成日常数字处理
					if(node.GetString().indexOf("\u339c")>=0)
					{
						getnumbertype=3;
						int tempposition=node.GetString().indexOf("\u339c");
						if(tempposition==0)
							return false;
						String striiongnumber = node.GetString().substring(0, tempposition);
						try
						{
							getnumber=Double.valueOf(striiongnumber);
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetString().length()>tempposition+1)
							return false;
					}
					else
					{
						String striiongnumber;
						int tempposition=node.GetString().indexOf(".");
						if(tempposition>=0)
						{
							if(node.GetString().indexOf(".",tempposition+1)>=0||node.GetString().length()==1)
								return false;
						}
						striiongnumber = node.GetString();
						try
						{
							getnumber=Double.valueOf(striiongnumber);
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_SIXTEEN_FRACTION)
							getnumbertype=2;
					}
				}
				else
				{
					//head for '
					int posiandposition;
					int trationallength=0;
					if((posiandposition=node.GetString().indexOf("\'"))>0)
					{
						String striiongnumber;
						striiongnumber = node.GetString().substring(0,posiandposition);
						try
						{

							getnumber=Double.valueOf(striiongnumber)*12;
							trationallength=posiandposition+1;
							getnumbertype=1;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
					}
					else if(posiandposition==0)
						return false;
					if((posiandposition=node.GetString().indexOf("\""))>0)
					{
						try
						{
							getnumber+= Double.valueOf(node.GetString().substring(trationallength,posiandposition));
							if(getnumbertype!=1)
								getnumbertype=2;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetString().length()>posiandposition+1)
							return false;
					}
					else if(posiandposition==0)
						return false;
					else 
					{
						//posiandposition<0,no have " ,continue
						String striiongnumber;
						try
						{
							striiongnumber = node.GetString().substring(trationallength);
							if(striiongnumber.length() == 0)
								striiongnumber = "0";
							getnumber+=Double.valueOf(striiongnumber);
							getnumbertype=1;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
					}
				}
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_SIXTEEN_FRACTION)
				{
					node = node.GetNext();
					try
					{
						String numerator =node.GetInnerTreeNode().m_LineList[0].GetString();
						if(numerator == null)
							return false;
						String denominator =node.GetInnerTreeNode().m_LineList[1].GetString();
						if(denominator == null)
							return false;
						getnumber+=Double.valueOf(numerator)/Double.valueOf(denominator);
					
					}
					catch(NumberFormatException ex)
					{
						return false;
					}
					//这个也算是分数
					if(getnumbertype!=1)											
						getnumbertype=2;
				}	
				BOOLEAN successoradjust = new BOOLEAN();
				int valuetype=SquareRootPool.UNIT_NONE;
				if(getnumbertype==1)
					valuetype=SquareRootPool.UNIT_FEET;
				else if(getnumbertype==2)
					valuetype=SquareRootPool.UNIT_INCH;
				else if(getnumbertype==3)
					valuetype=SquareRootPool.UNIT_MiLLIMETER;
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_PERCENT)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					getnumber=GetFactoria(getnumber,successoradjust);
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==FUNCTION_FACTORIA)//其它运算：在后面加一个阶乘
				{
					getnumber=GetFactoria(getnumber,successoradjust);
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,new SquareRootPool(getnumber,valuetype),successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,TYPE_FUNC_NUMERIC));
			}
		}
		while(st.empty()==false)
		{
			CCalStackItem item;
			item = st.pop();
			if(item.m_FunctionType==TYPE_FUNC_NUMERIC)
			{
				BOOLEAN successoradjust = new BOOLEAN();
				m_CalValue[linenumber] = m_CalValue[linenumber].unitValAdjust(item.m_value,FUNCTION_PLUS,successoradjust);
				if(successoradjust.x)
					return false;
			}
			else
			{
				return false;
			}
		}
		return true;

	}

	public boolean TraverseCalcurate( ValuableArray varlist, double value )
	{
		for( int line = 0 ; line < 3 ; line++ )
		{
			//summation: line 2 is added up for every integer between the bounds of lines 0 and 1
			if( m_ParentLink != null && m_ParentLink.GetProperty() == FUNCTION_SIGMA && line == 2 )
			{
				SquareRootPool[] bounds = GetCalValue();
				long lower = (long) bounds[0].valueOf();
				long upper = (long) bounds[1].valueOf();
				if( lower == bounds[0].valueOf() && upper == bounds[1].valueOf() )
				{
					double sum = 0;
					for( ; lower <= upper ; lower += 1L )
					{
						if( !CaculateLine( varlist, line, lower ) )
							return false;
						sum += m_CalValue[line].valueOf();
					}
					m_CalValue[line].setValue( sum );
					continue;
				}
				return false;
			}
			//integral: line 2 is integrated between the bounds of lines 0 and 1
			if( m_ParentLink != null && m_ParentLink.GetProperty() == FUNCTION_INTEGRATION && line == 2 )
			{
				SquareRootPool[] bounds = GetCalValue();
				double lower = bounds[0].valueOf();
				double upper = bounds[1].valueOf();
				LegendreGaussIntegrator integrator = new LegendreGaussIntegrator( 5, 1e-14, 1e-10, 2, 20 );
				integrator.Setfunction( this, varlist, line );
				double integral = integrator.integrate( 50000, lower, upper );
				m_CalValue[line].setValue( integral );
				if( integrator.m_CalculateState == 2 )
					m_ApprochedLimit = true;
				if( integrator.m_CalculateState == 0 )
					return false;
			}
			else
			{
				//derivative of line 1 at the point given by line 0, by the five-point difference
				if( m_ParentLink != null && m_ParentLink.GetProperty() == FUNCTION_DEFFERENTIATION && line == 1 )
				{
					double point = GetCalValue()[0].valueOf();
					double[] samples = new double[4];
					for( int k = 0 ; k < 4 ; k++ )
						samples[k] = 0.0;
					if( !CaculateLine( varlist, line, point + 0.001 ) )
						return false;
					samples[0] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point - 0.001 ) )
						return false;
					samples[1] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point + 2.0 * 0.001 ) )
						return false;
					samples[2] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point - 2.0 * 0.001 ) )
						return false;
					samples[3] = m_CalValue[line].valueOf();
					double derivative = ( 8.0 * ( samples[0] - samples[1] ) - ( samples[2] - samples[3] ) ) / ( 12.0 * 0.001 );
					m_CalValue[line].setValue( derivative );
					continue;
				}
				if( !CaculateLine( varlist, line, value ) )
					return false;
			}
		}
		return true;
	}

	public CStringTreeNode moveTouchPointerToInnerCursorPos( Point point ) throws Exception
	{
		int line;
		for( line = 0 ; line < 3 && ( m_LineList[line] == null || !m_DrawInnerItemPosRect[line].contains( point.x, point.y ) ) ; line++ ) {}
		if( line != 3 )
		{
			point.x -= m_DrawInnerItemPosRect[line].left;
			point.y -= m_DrawInnerItemPosRect[line].top;
			for( CListNode listNode = m_LineList[line] ; listNode != null ; listNode = listNode.GetNext() )
			{
				if( listNode.m_DrawItemPosRect.left <= point.x && point.x <= listNode.m_DrawItemPosRect.right )
				{
					if( listNode.GetInnerTreeNode() != null )
					{
						Point innerPoint = new Point( point.x, point.y - listNode.m_DrawItemPosRect.top );
						return listNode.GetInnerTreeNode().moveTouchPointerToInnerCursorPos( innerPoint );
					}
					if( !IsOperator( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsVariable( listNode.GetProperty() ) && !IsNoInnerNode( listNode.GetProperty() )
							&& !IsNoInnerNode( listNode.GetProperty() ) )
					{
						m_CurLink = m_CursorNode = listNode;
						String text = m_CurLink.GetString();
						Paint paint = new Paint();
						paint.setColor( GetTextColor() );
						paint.setAntiAlias( true );
						if( listNode.m_DrawItemPosRect.height() > CURSOR_Y_HEIGHT_HALF + CURSOR_X_WIDTH )
							paint.setTextSize( CURSOR_Y_HEIGHT );
						else
							paint.setTextSize( CURSOR_Y_HEIGHT_HALF );
						paint.setStyle( Paint.Style.STROKE );
						Point pointInNode = new Point( point.x - listNode.m_DrawItemPosRect.left,
								point.y - listNode.m_DrawItemPosRect.top );
						//move the cursor right until it passes the touched character
						m_CurLink.CursorPosSetStart();
						for( int length = 1 ; length < text.length() + 1 ; length++ )
						{
							int textWidth = (int) paint.measureText( text.substring( 0, length ) );
							if( pointInNode.x < textWidth )
								return this;
							m_CurLink.CursorPosMoveRight();
						}
						m_CurLink.CursorPosSetEnd();
						return this;
					}
					if( ( listNode.m_DrawItemPosRect.left + listNode.m_DrawItemPosRect.right ) / 2 > point.x )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetPre();
						m_CurLink.CursorPosSetEnd();
					}
					else
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetNext();
						m_CurLink.CursorPosSetStart();
					}
					return this;
				}
			}
			throw new Exception();
		}
		if( GetParentLink().GetProperty() == FUNCTION_FRACTION || GetParentLink().GetProperty() == FUNCTION_SIXTEEN_FRACTION )
		{
			if( GetParentLink().m_DrawItemPosRect.centerY() > point.y )
			{
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
			}
			else
			{
				m_CurLink = m_CursorNode = m_LineList[1];
				m_CurLink.CursorPosSetStart();
			}
			return this;
		}
		if( GetParentLink().GetProperty() != FUNCTION_MIXED_FRACTION )
		{
			for( int index = 0 ; index < 3 && m_LineList[index] != null ; index++ ) {}
			if( m_LineList[0] != null && point.x < m_DrawInnerItemPosRect[0].left )
			{
				if( ( GetParentLink().GetPre().m_DrawItemPosRect.right + m_DrawInnerItemPosRect[0].left ) / 2 > point.x )
				{
					m_CurLink.CursorPosReset();
					m_CurLink = m_CursorNode = GetParentLink().GetPre();
					m_CurLink.CursorPosSetEnd();
					return this;
				}
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
				return this;
			}
			if( point.x < m_DrawInnerItemPosRect[0].left )
			{
				if( m_LineList[0] == null
						&& ( GetParentLink().GetProperty() == FUNCTION_SQUARE || GetParentLink().GetProperty() == FUNCTION_x_EXP_y ) )
				{
					GetParentTree().m_CurLink = GetParentLink().GetPre();
					GetParentLink().GetPre().CursorPosSetEnd();
					return GetParentTree();
				}
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
				return this;
			}
			if( m_LineList[0] == null
					&& ( GetParentLink().GetProperty() == FUNCTION_SQUARE || GetParentLink().GetProperty() == FUNCTION_x_EXP_y ) )
			{
				GetParentTree().m_CurLink = GetParentLink().GetPre();
				GetParentLink().GetPre().CursorPosSetEnd();
				return GetParentTree();
			}
			m_CurLink = m_CursorNode = m_LineList[0];
			m_CurLink.CursorPosSetEnd();
			return this;
		}
		if( GetParentLink().m_DrawItemPosRect.centerY() > point.y )
		{
			m_CurLink = m_CursorNode = m_LineList[1];
			m_CurLink.CursorPosSetStart();
		}
		else
		{
			m_CurLink = m_CursorNode = m_LineList[2];
			m_CurLink.CursorPosSetStart();
		}
		return this;
	}

	public CStringTreeNode moveTouchPointerToCursorPos( Point point ) throws Exception
	{
		CListNode listNode = m_LineList[0];
		CListNode lastNode = null;
		for( ; listNode != null ; listNode = listNode.GetNext() )
		{
			if( listNode.m_DrawItemPosRect.left <= point.x && point.x <= listNode.m_DrawItemPosRect.right )
			{
				if( listNode.GetInnerTreeNode() == null )
				{
					if( !IsOperator( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsVariable( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsNoInnerNode( listNode.GetProperty() ) )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = m_CursorNode = listNode;
						String text = m_CurLink.GetString();
						Paint paint = new Paint();
						paint.setColor( GetTextColor() );
						paint.setAntiAlias( true );
						paint.setTextSize( CURSOR_Y_HEIGHT );
						paint.setStyle( Paint.Style.STROKE );
						Point pointInNode = new Point( point.x - listNode.m_DrawItemPosRect.left,
								point.y - listNode.m_DrawItemPosRect.top );
						//move the cursor right until it passes the touched character
						m_CurLink.CursorPosSetStart();
						for( int length = 1 ; length < text.length() + 1 ; length++ )
						{
							int textWidth = (int) paint.measureText( text.substring( 0, length ) );
							if( pointInNode.x < textWidth )
								return this;
							m_CurLink.CursorPosMoveRight();
						}
						m_CurLink.CursorPosSetEnd();
						return this;
					}
					if( ( listNode.m_DrawItemPosRect.left + listNode.m_DrawItemPosRect.right ) / 2 > point.x )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetPre();
						m_CurLink.CursorPosSetEnd();
					}
					else
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetNext();
						m_CurLink.CursorPosSetStart();
					}
					return this;
				}
				m_CurLink.CursorPosReset();
				Point innerPoint = new Point( point.x, point.y - listNode.m_DrawItemPosRect.top );
				CStringTreeNode innerTree = listNode.GetInnerTreeNode().moveTouchPointerToInnerCursorPos( innerPoint );
				if( innerTree != null )
					return innerTree;
			}
			lastNode = listNode;
		}
		//touched right of the last node: the cursor goes to the end of the line
		if( lastNode == null || point.x <= lastNode.m_DrawItemPosRect.right )
			throw new Exception();
		if( lastNode.GetInnerTreeNode() != null )
		{
			CStringTreeNode rightTree = FindChildNodeLinkToRight( lastNode.GetInnerTreeNode() );
			rightTree.m_CurLink.CursorPosSetStart();
			return rightTree;
		}
		m_CurLink = lastNode;
		m_CurLink.CursorPosSetEnd();
		return this;
	}
	public boolean TraverseDraw(int parentOldHeight)
	{
		boolean isAdd = false;
		String tempValue = null;
		int tempLen = 0;
		depth++;
		for(int i = 0; i < 3; ++i)
		{
			BaseLine blChild = new BaseLine();//每一行的基线
			Point center = new Point(0, 0);
			//以下为绘制方式
			m_Bitmap[i] = null;//每个行位图变量初始化为空
			/////////////////////////////
			CListNode  NodePtr = m_LineList[i];
			//相关处理
			int currentHeight = parentOldHeight;
			if (m_ParentLink !=null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_nROOT)) && i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			} else if(m_ParentLink !=null&& m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_LOG_n_M)) && i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_nPn))) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_nCn))) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_MIXED_FRACTION))&& i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_SIGMA))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_INTEGRATION))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(FUNCTION_SIXTEEN_FRACTION))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_TWO_THREE;
			}
			for( ;NodePtr!=null; NodePtr=NodePtr.GetNext()){
				Bitmap child = null;
				center.set(0, 0);
				if(NodePtr.GetInnerTreeNode()!=null){//有子树
					isAdd = NodePtr.GetInnerTreeNode().TraverseDraw(currentHeight);
					switch(NodePtr.GetProperty()){
					//数字字符等
					case TYPE_FUNC_VARIABLE:
					case TYPE_SIGMA_VARIABLE:
					case TYPE_INTEGRALE_VARIABLE:
					case TYPE_DEFFERENCIATE_VARIABLE:
						NodePtr.GetCursorPos();
						child = DrawGenContent(m_Bitmap[i], NodePtr.GetString(), -1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
						break;
						//方根
					case FUNCTION_ROOT:
						Bitmap[] tmpPicArr0;
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawSquareRoot(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
						//分式
					case FUNCTION_FRACTION:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center, false);
						break;
					case FUNCTION_x_EXP_y:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						if(NodePtr.GetInnerTreeNode().m_LineList[0] == null)
							DrawEmptyRect(m_Bitmap[i]);
						child = DrawContentSquare(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SQUARE:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						if(NodePtr.GetInnerTreeNode().m_LineList[0] == null)
							DrawEmptyRect(m_Bitmap[i]);
						child = DrawContentSquare(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIGMA:
                        //求和                        
                        //算法情况说明：
                        //1: 首先用一个Bitmap数组，用来保存深度遍历该功能函数时得到的Bitmap数组。
                        //2: 其次，判断该函数的内层树根节点中，存储的字符串是否为""，即空。
                        //3: 如果是，就相应地加画一个空白矩形框（该矩形框的函数和画法，自己封装）。
                        //4: 接下来，对该功能函数进行绘制，此时内层树和外层树分离。
                        //5: 在深度递归的其他情况中，操作类似。
                        tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        child = DrawSigma(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case FUNCTION_INTEGRATION:
						//积分
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawIntegrale(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_DEFFERENTIATION:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        child = DrawDifferenciation(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_H_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose13 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose13 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose13, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case FUNCTION_COS_H_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose14 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose14 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose14, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case FUNCTION_TAN_H_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose15 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose15 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose15, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case FUNCTION_SIXTEEN_FRACTION:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean tempClose = false;
                        if (NodePtr.GetPre().GetProperty() != TYPE_FUNC_NUMERIC || (NodePtr.GetPre().GetProperty() == TYPE_FUNC_NUMERIC && NodePtr.GetPre().GetString().length() == 0))
                         	tempClose = true;
                        if(NodePtr.GetPre().GetProperty() == TYPE_FUNC_NUMERIC && NodePtr.GetPre().GetString().length() > 0 && NodePtr.GetPre().GetString().indexOf('\"')<0)
                       		tempClose = true;
                      	child = DrawFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center, tempClose);
                        break;
					case FUNCTION_PAREN_ALL:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawContentBracket(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_LOG_0:
				        tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLog0(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_LN_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLN0(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose9 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose9 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose9, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose10 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                            isclose10 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose10, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose11 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose11 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose11, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_H_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose12 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose12 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose12, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_H_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose16 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose16 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose16, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_H_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose17 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose17 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose17, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose18 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose18 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose18, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose19 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose19 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose19, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose20 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose20 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose20, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_H_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose21 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose21 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose21, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_H_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose22 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose22 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose22, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_H_1_0:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose23 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose23 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose23, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_PAREN_L:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawContentBracketL(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_PAREN_R:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                    	isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                    	child = DrawContentBracketR(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_FACTORIA:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawFactoria(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_nPn:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawPermu(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, "P", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_nCn:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                    	isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                    	child = DrawPermu(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, "C", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_ABS:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawABS(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_PAI_n:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawExp(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, "\u03C0", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_E_n:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawExp(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, "e", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_ANSWER:
						NodePtr.GetCursorPos();
						child = DrawGenContent(m_Bitmap[i], "Ans", -1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
						break;
					case FUNCTION_LOG:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLog(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_LN:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLN(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_LOG_n_M:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLognN(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_nROOT:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawNRootN(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_MIXED_FRACTION:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawQuotientFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose2 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose2 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose2, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose3 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose3 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose3, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_H:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose7 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose7 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose7, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_H:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose8 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose8 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose8, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_H:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose24 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose24 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose24, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_SIN_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose4 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose4 = true;
	                    child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose4, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_COS_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose5 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose5 = true;
	                    child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose5, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case FUNCTION_TAN_1:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose6 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose6 = true;
	                    child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose6, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					default:
						break;
					}
					if (child != null)
						NodePtr.m_DrawItemPosRect = new Rect(m_Bitmap[i] == null ? 0 : m_Bitmap[i].getWidth(), 0, child.getWidth(), child.getHeight());
				}
				else{		
					if (NodePtr.GetProperty() == FUNCTION_FUNCTION_CALL){
						NodePtr.GetCursorPos();
						List<Object> Param = NodePtr.GetFunParaArr();
						String Memory = NodePtr.GetString();
						Memory += "(";
						
						
						if (Param != null ) {
							for (int j = 0; j < Param.size(); ++j)
							{
								Memory += Param.get(j);
								if (j != Param.size() - 1)Memory += ",";
							}
						}
						Memory += ")";
						
						child = DrawGenContent(m_Bitmap[i], Memory, -1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
					}
					else
					if(!IsNoInnerNode(NodePtr.GetProperty()))
					{
						tempValue = NodePtr.GetString();
						switch (NodePtr.GetProperty())
						{
						case FUNCTION_PLUS:
							tempValue = "+";
							break;
						case FUNCTION_MINUS:
							tempValue = "-";
							break;
						case FUNCTION_MUL:
							tempValue = "\u00D7";
							break;
						case FUNCTION_DIV:
							tempValue = "\u00F7";
							break;
						case FUNCTION_PAREN_L:
							tempValue = "(";
							break;
						case FUNCTION_PAREN_R:
							tempValue = ")";
							break;
						case FUNCTION_MOD:
							tempValue = "%";
							break;
						case FUNCTION_EQUAL:
							tempValue = "=";
							CStringTreeNode.m_EquationMode = true;
							break;
						case FUNCTION_DOT:
							tempValue = ".";
							break;
						case FUNCTION_PAI:
							tempValue = "\u03C0";
							break;
						case FUNCTION_E:
							tempValue = "e";
							break;
						case FUNCTION_PERCENT:
							tempValue = "%";
							break;
						case FUNCTION_FACTORIA:
							tempValue = "!";
							break;
						default:
							break;
						}
						tempLen = -1;
						tempLen = NodePtr.GetCursorPos();
						if(tempLen > -1)CStringTreeNode.m_CursorNode = NodePtr;
						if(NodePtr.GetProperty() == TYPE_FUNC_NUMERIC){
					      	child = DrawGenContent(m_Bitmap[i], tempValue, tempLen, blChild, currentHeight, NodePtr.m_DrawItemPosRect, true);
					    }
					    else{
					      	child = DrawGenContent(m_Bitmap[i], tempValue, tempLen, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
					    }
						
					}
					else
					{
						Bitmap tmpPicArr1 = null;
						Point tmpPoint = new Point();
						switch (NodePtr.GetProperty())//判断是否为无内层树结构的功能
						{
							case FUNCTION_SIN_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sin", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_COS_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cos", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_TAN_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tan", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_SIN_H_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sinh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_COS_H_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cosh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_TAN_H_0:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tanh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_SIN_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sin", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_COS_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cos", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_TAN_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tan", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_SIN_H_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sinh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_COS_H_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cosh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_TAN_H_1_0:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tanh", NodePtr.m_DrawItemPosRect);
								break;
							case FUNCTION_LOG_0:
								child = DrawLogEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, tmpPoint);
								break;
							case FUNCTION_LN_0:
								child = DrawLN0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect);
								break;
						default:
							break;
						}
						if(NodePtr.GetProperty() == FUNCTION_PAREN_L){
					      	child = DrawContentBracketLEmplty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect);	
					    }
					    else if (NodePtr.GetProperty() == FUNCTION_PAREN_R){					      
					      	child = DrawContentBracketREmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect);	
					    }
					}
				}
				//算法解析：这个算法树的最大难度就在此处了。
				//由于数据结构是单叉树，必定有一条树枝到头，方向为下右，其他为上右
				//如果需要处理当某一个子树的高度比另一个子树的高度大（相同高度时，也以该公式处理），则需要将高树的高度赋予给低树
				if(center.y > 0)//已填充好的BITMAP的位置调正
				{
					CListNode    NodePtrLTmp = NodePtr.GetPre();
					while(NodePtrLTmp!=null)
					{
						NodePtrLTmp.m_DrawItemPosRect.offset(0, center.y);
						NodePtrLTmp = NodePtrLTmp.GetPre();
					}
				}
				m_Bitmap[i] = null;
				if(child != null)
				{
					m_Bitmap[i] = child;//整理位图，追加完毕。
				}
			}
		}
		depth--;
		return  isAdd;
	}
public void TraverseFindValuable(List<Object> array)
{
	CListNode plist;
	CStringTreeNode pInnerNode;
	int index;
	BaseLine pos=new BaseLine(0);
	 pos.x=0;
	for(index=0;index<3;index++)
	{
		pos.x=0;
		plist=m_LineList[index];
		while(plist!=null)
		{
			if((pInnerNode=plist.GetInnerTreeNode())!=null)
			{
				pInnerNode.TraverseFindValuable(array);
		
			}else if(plist.GetProperty()==TYPE_FUNC_VARIABLE)
			{
				if(!array.contains(plist.GetString()))
				{
					array.add(plist.GetString());
				}
			}
			else if(plist.GetProperty()==FUNCTION_FUNCTION_CALL)
			{
				List<Object> list=plist.GetFunParaArr();
				if(list!=null)
				{
					for(int iindex=0;iindex<list.size();iindex++)
					{
						if(!array.contains(list.get(iindex)))
						{
							array.add(list.get(iindex));
						}
					}
				}
			}
			plist=plist.GetNext();
		}
	}
}
public String TraverseTrace(int x,int y,Canvas  dc)
{
	int pos_y=y;
	CListNode plist;
	CStringTreeNode pInnerNode;
	int index;
	String str="";
	Paint   paint=new Paint();
	Rect rect=new Rect(0,0,0,0);
	paint.setColor(Color.BLUE);
	paint.setAntiAlias(true);
	paint.setTextSize(24);
	paint.setStyle(Paint.Style.STROKE);
	for(index=0;index<3;index++)
	{
		plist=m_LineList[index];
		while(plist!=null)
		{
			str=plist.GetString();
			if(str.length()>0)
			{
				 if(plist.GetCursorPos()>-1)
				 {
					 paint.setColor(Color.RED);
				 }
				 
				 paint.getTextBounds(str, 0,str.length(), rect);
				 dc.drawText(str,x,y+rect.height(), paint);
				 dc.drawLine(x, y,  x+rect.width(), y, paint);
		    	 dc.drawLine(x+rect.width(),y, x+rect.width(), y+rect.height(), paint);
		    	 dc.drawLine(x+rect.width(), y+rect.height(), x, y+rect.height(), paint);
		    	 dc.drawLine(x, y+rect.height(), x, y, paint);
		    	 paint.setColor(Color.BLUE);
				
			}else{
				 if(plist.GetCursorPos()>-1)
				 {
					 paint.setColor(Color.RED);
				 }
				 rect.top=0;
				 rect.left=0;
				 rect.bottom=CURSOR_Y_HEIGHT;
				 rect.right=CURSOR_X_WIDTH;
		    	 dc.drawLine(x, y,  x+CURSOR_X_WIDTH, y, paint);
		    	 dc.drawLine(x+CURSOR_X_WIDTH,y, x+CURSOR_X_WIDTH, y+CURSOR_Y_HEIGHT, paint);
		    	 dc.drawLine(x+CURSOR_X_WIDTH, y+CURSOR_Y_HEIGHT, x, y+CURSOR_Y_HEIGHT, paint);
		    	 dc.drawLine(x, y+CURSOR_Y_HEIGHT, x, y, paint);
		    	 paint.setColor(Color.BLUE);
			}

			
			
			 pInnerNode=plist.GetInnerTreeNode();
			 if(pInnerNode!=null)
			 {
				 dc.drawLine(x+(rect.width()/2),y+ rect.height(), x+(rect.width()/2), pos_y+30, paint);
				 pos_y=pos_y+30;
				 str=str+pInnerNode.TraverseTrace(x+(rect.width()/2), pos_y, dc);
			 }
			 plist=plist.GetNext();
			 if(plist!=null)
			 {
				 Rect rectunit=new Rect(0,0,0,0);
				 paint.getTextBounds(".", 0, ".".length(), rectunit);
				 dc.drawText(".",x+rect.width()+2,y+rectunit.height(),paint);
				 x=x+rect.width()+rectunit.width()+2;
			 }else
			 {
		    	x=x+rect.width();
			 }
		}
		x=x+10;
	}
	return str;
}
void MakeInnerTreeNode(String arg,ParseFunScript funscript)
{
	int baraceindex=-1;
	String token;
	while(!funscript.IsEndOfParse())
	{
		token=funscript.GetToken();
		if(token.compareTo("line")==0)
		{
			baraceindex++;
			MakeSubLine(funscript, baraceindex);
		}else if(token.compareTo("/"+arg)==0)
		{
			break;
		}

	}
}
void MakeSubLine( ParseFunScript funscript,int index)
{
	String token;
	CListNode pNode;
	int key;
	while(!funscript.IsEndOfParse())
	{
		token=funscript.GetToken();
		if(token.compareTo("/line")==0)
		{
			break;
		}
		key=Integer.valueOf(token);
		pNode=new CListNode();
		pNode.CursorPosReset();
		pNode.SetProperty(key);
		if(key==TYPE_FUNC_NUMERIC||key==TYPE_FUNC_VARIABLE||key==TYPE_SIGMA_VARIABLE||key==TYPE_INTEGRALE_VARIABLE||key==TYPE_DEFFERENCIATE_VARIABLE)
		{
			pNode.AddString(funscript.GetToken());
			pNode.CursorPosReset();
			if(key==TYPE_INTEGRALE_VARIABLE) //integral
			{
				m_IntegraleValue=true;
			}else if(key==TYPE_SIGMA_VARIABLE)//sigma
			{
				m_SigmaValuale=true;
			}else if(key==TYPE_DEFFERENCIATE_VARIABLE)
			{
				m_differentiateValue=true;
			}
		}else if(key==FUNCTION_FUNCTION_CALL)
		{
			pNode.AddString(funscript.GetToken());
			pNode.CursorPosReset();
			pNode.SetFunctionTreeNode(new CStringTreeNode(this,pNode));
			pNode.GetFuctionTreeNode().MakeInnerTreeNode(token,funscript);
		}else if((IsOperator(key))||(IsConstant(key)))
		{
		}else if(IsNoInnerNode(key))
		{
			
		}else{
			pNode.SetInnerTreeNode(new CStringTreeNode(this,pNode));
			pNode.GetInnerTreeNode().MakeInnerTreeNode(token,funscript);
			
		}
		if(m_LineList[index]==null)
		{
			m_LineList[index]=m_CurLink=pNode;
		}else{
			m_CurLink.InsertAfter(pNode);
			m_CurLink=m_CurLink.GetNext();
		}
	}
}
public void MakeTreeNodeFromStr(String str)
{
	ParseFunScript funscript=new ParseFunScript(str);
	if(!funscript.IsEndOfParse()&&(funscript.GetToken().compareTo("line")==0))
	{
			
		MakeSubLine(funscript,0);
	}

}
public String TraverseMakefomulString()
{
	CListNode plist;
	int index;
	String str="";
	for(index=0;index<3;index++)
	{
		plist=m_LineList[index];
		if(plist!=null){
			str=str+"<line>";
			while(plist!=null)
			{
				String str2;
				if(plist.GetProperty()==FUNCTION_ANSWER)
				{
					// the answer node is written as a plain number node holding the current answer
					str2="<"+TYPE_FUNC_NUMERIC+">";
				}else
				{
				    str2="<"+plist.GetProperty()+">";
				}
				if(plist.GetProperty()==TYPE_FUNC_NUMERIC||plist.GetProperty()==TYPE_FUNC_VARIABLE||plist.GetProperty()==TYPE_SIGMA_VARIABLE||plist.GetProperty()==TYPE_INTEGRALE_VARIABLE||plist.GetProperty()==TYPE_DEFFERENCIATE_VARIABLE)
				{
					str2=str2+plist.GetString();
				}else if(plist.GetProperty()==FUNCTION_ANSWER)
				{
					   str2=str2+m_AnswerValue.valueOf();
				}
				else if(plist.GetProperty()==FUNCTION_FUNCTION_CALL)
				{
					   str2=str2+plist.GetString();
					   str2=str2+plist.GetFuctionTreeNode().TraverseMakefomulString();
				}else if(plist.GetInnerTreeNode()!=null){

					str2=str2+plist.GetInnerTreeNode().TraverseMakefomulString();
				}
				str=str+str2+"</"+plist.GetProperty()+">";
				plist=plist.GetNext();
			}
			str=str+"</line>";
		}else if(index==0){
			str=str+"<line></line>";
			
		}
	}

	return str;
}
public boolean TraverseMakeTextString(String []str)
{
	String []pStr;
	int index;
	pStr=new String[3];
	for(index=0;index<3;index++)
	{
		pStr[index]="";
	}
	boolean flag=TraverseMakeString(pStr);
	str[0]=pStr[0];
	return flag;
	
}
String ConverRandian(String radia)
{
	if(m_DgreeMode==0)
	{
		radia="toradians("+radia+")";
	}
	else if(m_DgreeMode==1)
	{
		
	}
	else if(m_DgreeMode==2)
	{
		radia="("+radia+")*\u03c0"+"/200";	
	}
	return radia;
}
String ReverConverRandian(String radia )
{
	if(m_DgreeMode==0)
	{
		radia="todegrees("+radia+")";
	}
	else if(m_DgreeMode==1)
	{
		
	}
	else if(m_DgreeMode==2)
	{
		radia="("+radia+")"+"/\u03c0*200";	
	}
	return radia;
	
	
}
    
  	public boolean TraverseMakeString(String[] inputString)
  	{
  		boolean bValue=true;
  		
  		for( int ii=0;ii<3;ii++ )
  		{
  			CListNode tpNode=m_LineList[ii];
  			while( tpNode!=null )
  			{
  				if( tpNode.GetInnerTreeNode()!=null )
  				{
  					String[] tpString=new String[3];
  					for( int jj=0;jj<3;jj++ )
  					{
  						tpString[jj]="";
  					}
  					
  					
  					bValue=tpNode.GetInnerTreeNode().TraverseMakeString(tpString);
  					if (!bValue)
  					{
  						return false;
  					}
  					
  					switch( tpNode.GetProperty() )
  					{	  					

  					case FUNCTION_FRACTION:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=tpString[1];
   						strRightNum+=")";	
 						
    					String strAdd="";
     					strAdd+=strLeftNum;
     					strAdd+="/";							
     					strAdd+=strRightNum;
     						
 						String strBack="";
 						strBack+="(";
 						strBack+=strAdd;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case FUNCTION_LOG_n_M:
  					{
 						String strLeftNum="";
 						strLeftNum+="log(";
 						strLeftNum+=tpString[1];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="log(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";	
 						
    					String strAdd="";
     					strAdd+=strLeftNum;
     					strAdd+="/";							
     					strAdd+=strRightNum;
     						
 						String strBack="";
 						strBack+="(";
 						strBack+=strAdd;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case FUNCTION_nROOT:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=tpString[1];
   						strRightNum+=")";	
 						
    					strRightNum+="^(1";
    					strRightNum+="/";								
    					strRightNum+=strLeftNum;
    					strRightNum+=")";   						
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strRightNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case FUNCTION_x_EXP_y:
  					case FUNCTION_SQUARE:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						strLeftNum+="^(";						
   						strLeftNum+=tpString[1];
   						strLeftNum+=")"; 						
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strLeftNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
 					}  	    					
  	    					
  					case FUNCTION_ROOT:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+=strLeftNum;
 						strRightNum+="^(1/2)";
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strRightNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
 					}  	    					
  	    					
  					case FUNCTION_LN:
  					{
 						String strLeftNum="";
 						strLeftNum+="ln(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						inputString[ii]+=strLeftNum;
						break;  						
 					}  	    					
  	    					
  					case FUNCTION_LOG:
  					{
 						String strLeftNum="";
 						strLeftNum+="log10(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						inputString[ii]+=strLeftNum;
						break;  						
 					}  	    					
  	    					
  					case FUNCTION_E_n:
  					{
 						String strLeftNum="";
 						strLeftNum+="e^(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=strLeftNum;
   						strRightNum+=")";							
 						
 						inputString[ii]+=strRightNum;
						break;  						
 					}  	    					
  	    					
  					case FUNCTION_SIN:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="sin(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case FUNCTION_COS:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="cos(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case FUNCTION_TAN:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="tan(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case FUNCTION_SIN_H:
  					{								
 						String strLeftNum="";
 						strLeftNum+="sinh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_COS_H:
  					{								
 						String strLeftNum="";
 						strLeftNum+="cosh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_TAN_H:
  					{								
 						String strLeftNum="";
 						strLeftNum+="tanh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_SIN_1:
  					{
  						String strRightNum="";
   						strRightNum+="asin(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case FUNCTION_COS_1:
  					{
  						String strRightNum="";
   						strRightNum+="acos(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case FUNCTION_TAN_1:
  					{
  						String strRightNum="";
   						strRightNum+="atan(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case FUNCTION_PAREN_L:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					
  					case FUNCTION_PAREN_R:
  					{
 						String strLeftNum="";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  	    					
  	    					
  					case FUNCTION_FACTORIA:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";							
  						strLeftNum+="!";  						
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}  	    					
  	    					
  					case FUNCTION_nPn:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";
 						strLeftNum+="!";
 						
  						String strRightNum="";
   						strRightNum+=strLeftNum;
   						strRightNum+="/";
   						
  						String strMiddleNum="";
   						strMiddleNum+="(";
   						strMiddleNum+=tpString[0];
   						strMiddleNum+="-";
   						strMiddleNum+=tpString[1];
   						strMiddleNum+=")";
   						strMiddleNum+="!";
   						strRightNum+=strMiddleNum;
   						
   						
  						String strBack="";
  						strBack+="(";
  						strBack+=strRightNum; 
  						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}   	    					
  	    					
  	    					
  					case FUNCTION_nCn:
  					{
  						String strRightNum="";
   						strRightNum+="(";						
   						strRightNum+=tpString[0];
   						strRightNum+=")";
   						strRightNum+="!";
   						
  						String strMiddleNum="";
  						strMiddleNum+=strRightNum;
  						strMiddleNum+="/";     						
  						
  	  					String strMiddleMiddleNum="";
  	  					strMiddleMiddleNum+="(";  						
   						strMiddleMiddleNum+="(";
   						strMiddleMiddleNum+=tpString[0];
   						strMiddleMiddleNum+="-";
   						strMiddleMiddleNum+=tpString[1]; 
   						strMiddleMiddleNum+=")";
   						strMiddleMiddleNum+="!";
   						
   						strMiddleMiddleNum+="*";

   						
   						strMiddleMiddleNum+="(";
   						strMiddleMiddleNum+=tpString[1];
   						strMiddleMiddleNum+=")";
   						strMiddleMiddleNum+="!";
   						strMiddleMiddleNum+=")";

   						strMiddleNum+=strMiddleMiddleNum;
   						
  						String strBack="";
  						strBack+="(";
  						strBack+=strMiddleNum; 
  						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}  							
  	    			
  					case FUNCTION_ABS:
  					{
  						String strRightNum="";
   						strRightNum+="abs(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=strRightNum;
  						
  						break;
  					}
  					
  					case FUNCTION_PAI_n:
  					{
     					String strRightNum="";
      					strRightNum+="\u03c0^(";
      					strRightNum+=tpString[0];
      					strRightNum+=")";
        						
    					inputString[ii]+="("+strRightNum+")";
     						
     					break;	   						
  					}
  					
  					case FUNCTION_MIXED_FRACTION:
  					{
 						String strRightNum="";
  						strRightNum+="(";
  						strRightNum+=tpString[0];
  						strRightNum+="+";

  						strRightNum+="(";
  						strRightNum+=tpString[1];
  						strRightNum+=")";
  						
  						strRightNum+="/";
  						strRightNum+="(";
  						strRightNum+=tpString[2];
  						strRightNum+=")";
  						strRightNum+=")";
     						
 						inputString[ii]+=strRightNum;
  						
  						break;
  					}
  	    					
  	    					
  					case FUNCTION_SIGMA:
  					{
  						String strRightNum="";
     					strRightNum+="(";
     					strRightNum+="sum ";
     					strRightNum+=tpString[2];
     					strRightNum+=" ,";
     					strRightNum+="\u039d";
     					strRightNum+="=";
     						
     					strRightNum+=tpString[0];
     					strRightNum+=" to ";
     					strRightNum+=tpString[1];							
     					strRightNum+=")";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;				
  					}
  					
  					case FUNCTION_INTEGRATION:
  					{
  						String strRightNum="";
     					strRightNum+="(integrate ";
     					strRightNum+=tpString[2];
     					strRightNum+=" d";
     					strRightNum+="x";
     					strRightNum+=" from ";
     					strRightNum+="x";
     					strRightNum+=" =";
     						
     					strRightNum+=tpString[0];
     					strRightNum+=" to ";
     					strRightNum+=tpString[1];							
     					strRightNum+=")";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;								
  					}
  					
  					case FUNCTION_DEFFERENTIATION:
  					{
  						String strRightNum="";
     						
     					strRightNum+=" ( derivative of ";
     						     						
     					strRightNum+=tpString[1];
     					strRightNum+=" where ";
     					strRightNum+="t";
     					strRightNum+=" = ";
     					strRightNum+=tpString[0];
     					strRightNum+=" )";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;							
  					}
  					
  					case FUNCTION_SIN_H_1:
					{								
 						String strLeftNum="";
 						strLeftNum+="asinh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_COS_H_1:
					{								
 						String strLeftNum="";
 						strLeftNum+="acosh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_TAN_H_1:
					{								
 						String strLeftNum="";
 						strLeftNum+="atanh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case FUNCTION_SIXTEEN_FRACTION:
					{
 						return false;
  					}
  					
  					case FUNCTION_PAREN_ALL:
					{
 						String strRightNum="";
  						strRightNum+="(";
  						strRightNum+=tpString[0];
  						strRightNum+=")";						
 						
 						inputString[ii]+=strRightNum;
  						break;
  					}
  					
		            default: 
		               break;  								
  					}
			  
  				}else{
  					
  					if( tpNode.GetProperty()==FUNCTION_ANSWER )
  					{
 						String strNum="";
 						strNum+="(";
 						strNum+=m_AnswerValue.valueOf();
 						strNum+=")";								
 						
 						inputString[ii]+=strNum;
  					}else
  					{
  						if( tpNode.GetProperty()==TYPE_SIGMA_VARIABLE )
  						{
     						inputString[ii]+="\u039d";
  							
  						}else
  						{
  							if( tpNode.GetProperty()==TYPE_INTEGRALE_VARIABLE )
  							{
     							inputString[ii]+="x";
  							}else
  							{
  							  if( tpNode.GetProperty()==TYPE_DEFFERENCIATE_VARIABLE )
    							{
       							inputString[ii]+="t";
    							}else  							
  							  {
  								  
	  						if( tpNode.GetProperty()==FUNCTION_FUNCTION_CALL )
	  						{
	  							// the nested function tree replaces the line text
	     						String[] tpString2=new String[3];
	    						for( int jj=0;jj<3;jj++ )
	    						{
	      						tpString2[jj]="";
	    						}
	    						
	    						bValue=tpNode.GetFuctionTreeNode().TraverseMakeString(tpString2);
	    						if (!bValue)
	    						{
	    							return false;
	    						}
	     						
     			    			inputString[ii]=tpString2[0];
	  							
	  						}else{						
  						
	  						String tpInstance=tpNode.GetString();
	  						
	  						if (FUNCTION_PAREN_L == tpNode.GetProperty())
	  						{
	  							tpInstance="(";
	  							
	  						}else if (FUNCTION_PAREN_R == tpNode.GetProperty())
	  						{
	  							tpInstance=")";
	  						}else if (FUNCTION_FACTORIA == tpNode.GetProperty())
	  						{
	  							tpInstance="!";
	  						}else if (FUNCTION_PAI == tpNode.GetProperty())
	  						{
	  							tpInstance="\u03c0";
	  							
	  						}else if( FUNCTION_PLUS == tpNode.GetProperty() )
     						{
	  							tpInstance="+";
     						}else if( FUNCTION_MINUS == tpNode.GetProperty() )
     						{
	  							tpInstance="-";
     						}else if( FUNCTION_MUL == tpNode.GetProperty() )
     						{
	  							tpInstance="\u00d7";
     						}else if( FUNCTION_DIV == tpNode.GetProperty() )
     						{
	  							tpInstance="\u00f7";
     						}else if( FUNCTION_MOD == tpNode.GetProperty() )
     						{
     							tpInstance="%";
     						}else if( FUNCTION_DOT == tpNode.GetProperty() )
     						{
     							tpInstance=".";
     						}else if( FUNCTION_EQUAL == tpNode.GetProperty() )
     						{
     							tpInstance="=";
     						}else if( FUNCTION_PERCENT == tpNode.GetProperty() )
     						{
     							tpInstance="%";
     						}else if( FUNCTION_E == tpNode.GetProperty() )
     						{
     							tpInstance="e";
     						}
     						
     						inputString[ii]+=tpInstance;
             					
     					  }  								
    							}    								
  							}    								
  						}   	    						
  					}
  					
  				}
  				
  				tpNode=tpNode.GetNext();
  			}
  		}
  		
  		return bValue;
  	}	 				

    public CStringTreeNode TraverseFindCurPos() { // 无论光标位于哪一行，都统一在四则运算表达式里查找，如果无法找到返回空
        int i;

        for (i = 0; i < 3; ++i) {
            CListNode ptr = m_LineList[i];
            while(ptr != null) {
                CStringTreeNode pTreeNode;
                if (ptr.GetInnerTreeNode() != null) {
                    ptr.GetInnerTreeNode().m_ParentTreeNode = this;
                    ptr.GetInnerTreeNode().m_ParentLink = ptr;
                    pTreeNode = ptr.GetInnerTreeNode().TraverseFindCurPos();
                    if (pTreeNode != null)
                        return pTreeNode;
                }
                if (ptr.m_cursorPos >= 0 && ptr.GetInnerTreeNode()  == null) {
                    this.m_CurLink = ptr;
                    return this;
                }
                ptr = ptr.GetNext();
            }
        }
        return null;
    }


    public boolean TraverseCopyTree(CStringTreeNode TreeNode) // 把本树拷贝到TreeNode
    {
        int i;
        CListNode pListNode;
        CListNode pListNodeCopy;

        for (i = 0; i < 3; ++i) {
            if (m_LineList[i] == null) {
                TreeNode.m_LineList[i] = null;
            } else {
                pListNode = m_LineList[i];
                //第一次直接拷贝
                TreeNode.m_LineList[i] = new CListNode(pListNode);
                pListNodeCopy = TreeNode.m_LineList[i];
                while (pListNode != null) {// 拷贝组成链表的每个结点
                    if (pListNode.GetInnerTreeNode() != null) {
                        pListNodeCopy.SetInnerTreeNode(new CStringTreeNode(TreeNode, pListNodeCopy));
                        pListNode.GetInnerTreeNode().TraverseCopyTree(pListNodeCopy.GetInnerTreeNode());
                    }
                    if (pListNode.GetFuctionTreeNode() != null) {
                        pListNodeCopy.SetFunctionTreeNode(new CStringTreeNode(TreeNode, pListNodeCopy));
                        pListNode.GetFuctionTreeNode().TraverseCopyTree(pListNodeCopy.GetFuctionTreeNode());
                    }
                    if (pListNode.m_FunParaArray != null) {// 直接拷贝关联了函数对象的指针
                        pListNodeCopy.m_FunParaArray = pListNode.m_FunParaArray;
                    }
                    pListNode = pListNode.GetNext();
                    if (pListNode != null) {
                        CListNode pPrevCopy = pListNodeCopy;
                        pListNodeCopy = new CListNode(pListNode);
                        pPrevCopy.InsertAfter(pListNodeCopy);
                    }
                }
            }
        }
        return true;
    }

    public boolean TraverseArangeTree() {
        int i;
        for (i = 0; i < 3; ++i) {
            if (m_LineList[i] != null) {
                CListNode ptr = m_LineList[i];
                while (ptr != null) {
                    if (ptr.GetInnerTreeNode() != null)
                        ptr.GetInnerTreeNode().TraverseArangeTree();
                    if (ptr.GetFuctionTreeNode() != null)
                        ptr.GetFuctionTreeNode().TraverseArangeTree();
                    if (ptr.GetProperty() == FUNCTION_PAREN_L || IsNoInnerStrNode(ptr.GetProperty())) {
                        int brack_count = 1;
                        CListNode pNode = ptr;
                        pNode.SetInnerTreeNode(new CStringTreeNode(this, pNode));
                        ptr = pNode.GetNext();
                        CListNode pTail = null;
                        // 把后面的结点移入内嵌表达式，直到括号配对
                        while (ptr != null && brack_count != 0) {
                            CListNode pMoved = ptr.PullOffLink();
                            if (pNode.GetInnerTreeNode().m_LineList[0] == null) {
                                pNode.GetInnerTreeNode().m_LineList[0] = pMoved;
                            } else {
                                pTail.InsertAfter(pMoved);
                            }
                            pTail = pMoved;
                            ptr = pNode.GetNext();
                            if (ptr != null) {
                                if (ptr.GetProperty() == FUNCTION_PAREN_L || IsNoInnerStrNode(ptr.GetProperty())) {
                                    brack_count++;
                                } else if (ptr.GetProperty() == FUNCTION_PAREN_R) {
                                    brack_count--;
                                }
                            }
                        }
                        //pTail为最后一个移入的结点
                        pNode.GetInnerTreeNode().TraverseArangeTree();
                        if (ptr == null) {
                            continue;
                        }
                        if (ptr.GetProperty() == FUNCTION_PAREN_R) {
                            CListNode pNext = ptr.GetNext();
                            ptr.PullOffLink();
                            ptr = pNext;

                            switch (pNode.GetProperty()) {
                            case FUNCTION_PAREN_L:
                                pNode.SetProperty(FUNCTION_PAREN_ALL);
                                break;
                            case FUNCTION_LOG_0:
                                pNode.SetProperty(FUNCTION_LOG);
                                break;
                            case FUNCTION_LN_0:
                                pNode.SetProperty(FUNCTION_LN);
                                break;
                            case FUNCTION_SIN_0:
                                pNode.SetProperty(FUNCTION_SIN);
                                break;
                            case FUNCTION_COS_0:
                                pNode.SetProperty(FUNCTION_COS);
                                break;
                            case FUNCTION_TAN_0:
                                pNode.SetProperty(FUNCTION_TAN);
                                break;
                            case FUNCTION_SIN_H_0:
                                pNode.SetProperty(FUNCTION_SIN_H);
                                break;
                            case FUNCTION_COS_H_0:
                                pNode.SetProperty(FUNCTION_COS_H);
                                break;
                            case FUNCTION_TAN_H_0:
                                pNode.SetProperty(FUNCTION_TAN_H);
                                break;
                            case FUNCTION_SIN_1_0:
                                pNode.SetProperty(FUNCTION_SIN_1);
                                break;
                            case FUNCTION_COS_1_0:
                                pNode.SetProperty(FUNCTION_COS_1);
                                break;
                            case FUNCTION_TAN_1_0:
                                pNode.SetProperty(FUNCTION_TAN_1);
                                break;
                            case FUNCTION_SIN_H_1_0:
                                pNode.SetProperty(FUNCTION_SIN_H_1);
                                break;
                            case FUNCTION_COS_H_1_0:
                                pNode.SetProperty(FUNCTION_COS_H_1);
                                break;
                            case FUNCTION_TAN_H_1_0:
                                pNode.SetProperty(FUNCTION_TAN_H_1);
                                break;
                            default:
                                break;
                            }
                        }
                    } else if (ptr.GetProperty() == FUNCTION_PAREN_R) {
                        // 把前面的全部结点移入内嵌表达式
                        ptr.SetInnerTreeNode(new CStringTreeNode(this, ptr));
                        CListNode pLeft = ptr.GetPre();
                        CListNode pHead = null;
                        for (; pLeft != null; pLeft = ptr.GetPre()) {
                            CListNode pMoved = pLeft.PullOffLink();
                            if (ptr.GetInnerTreeNode().m_LineList[0] == null) {
                                ptr.GetInnerTreeNode().m_LineList[0] = pMoved;
                            } else {
                                pMoved.next = pHead;
                                pHead.pre = pMoved;
                            }
                            pHead = pMoved;
                        }
                        ptr.GetInnerTreeNode().m_LineList[0] = pHead;
                        m_LineList[i] = new CListNode();
                        ptr.InsertBefore(m_LineList[i]);
                    } else if (ptr.GetProperty() == FUNCTION_x_EXP_y || ptr.GetProperty() == FUNCTION_SQUARE) {
                        CListNode pPow = ptr.GetPre();
                        if (pPow != null && pPow.GetProperty() == TYPE_FUNC_NUMERIC) {
                            if (pPow.GetString().length() > 0) {
                                CListNode pListNode = pPow.PullOffLink(); //move base expression from parent
                                ptr.GetInnerTreeNode().m_LineList[0] = pListNode; //add base expression to inner expression
                                if (pListNode == m_LineList[i]) {
                                    //The base expression starts from the start head of the linked list
                                    m_LineList[i] = new CListNode(); //insert empty node at the head
                                    m_LineList[i].next = ptr;
                                    ptr.pre = m_LineList[i];
                                }
                            } else { //empty node: move its left brother and the node itself into the inner expression
                                CListNode pre_pPow = pPow.GetPre();
                                if (pre_pPow != null) {
                                    if (pre_pPow.GetProperty() == FUNCTION_PAREN_ALL || pre_pPow.GetProperty() == FUNCTION_PAREN_R
                                            || pre_pPow.GetProperty() == FUNCTION_SIN || pre_pPow.GetProperty() == FUNCTION_COS
                                            || pre_pPow.GetProperty() == FUNCTION_TAN || pre_pPow.GetProperty() == FUNCTION_SIN_1
                                            || pre_pPow.GetProperty() == FUNCTION_COS_1 || pre_pPow.GetProperty() == FUNCTION_TAN_1
                                            || pre_pPow.GetProperty() == FUNCTION_SIN_H || pre_pPow.GetProperty() == FUNCTION_COS_H
                                            || pre_pPow.GetProperty() == FUNCTION_TAN_H || pre_pPow.GetProperty() == FUNCTION_SIN_H_1
                                            || pre_pPow.GetProperty() == FUNCTION_COS_H_1 || pre_pPow.GetProperty() == FUNCTION_TAN_H_1
                                            || pre_pPow.GetProperty() == FUNCTION_LOG || pre_pPow.GetProperty() == FUNCTION_LN) {
                                            // move left brother from base
                                            CListNode pListNode = pre_pPow.PullOffLink();
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        } else if (IsConstant(pre_pPow.GetProperty()) || IsVariable(pre_pPow.GetProperty())) {
                                            CListNode pListNode = pre_pPow.PullOffLink(); // 将左兄弟移出来
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        } else if (pre_pPow.GetInnerTreeNode() != null) {
                                            CListNode pListNode = pre_pPow.PullOffLink(); // 将括号结构移出来
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        }
                                    }
                                }
                            }
                    }
                    ptr = ptr.GetNext();
                }
            }
        }
        return true;
    }

    public CStringTreeNode MoveCursor(int orientation) { // 点击鼠标或键盘“左移”，“右移”时，光标移动操作
		CStringTreeNode pTreeNode = null;

        m_FinishedCalculate = false; // 移动光标，所有坐标值无效，要重新计算

        switch (orientation) {
        case MOVE_CUR_LEFT:
        	pTreeNode = MoveLeft();
        	break;
        case MOVE_CUR_RIGHT:
        	pTreeNode = MoveRight();
        	break;
        case MOVE_CUR_UP:
        	pTreeNode = MoveLeft();
        	break;
        case MOVE_CUR_DOWN:
        	pTreeNode = MoveRight();
        	break;
		default:
			break;
		}

        return pTreeNode;
    }
    
    public CStringTreeNode MoveRight() {
		CStringTreeNode pTreeNode = null;
		if (m_CurLink == null)
			return this;
		else if (!m_CurLink.CursorPosMoveRight())
			return this;
		else if (m_CurLink.GetNext() != null) {
			m_CurLink.CursorPosReset();
			if (m_CurLink.GetNext().GetInnerTreeNode() != null
					&& !IsVariable(m_CurLink.GetNext().GetProperty())) { // 转移到下一结点的内嵌表达式的Line0
				pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
				pTreeNode.m_CurLink.CursorPosSetStart();
				return pTreeNode;
			} else if (IsOperator(m_CurLink.GetNext().GetProperty())
					|| IsConstant(m_CurLink.GetNext().GetProperty())
					|| IsVariable(m_CurLink.GetNext().GetProperty())
					|| IsNoInnerNode(m_CurLink.GetNext().GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
				m_CurLink = m_CurLink.GetNext();
				if (m_CurLink.GetNext().GetInnerTreeNode() != null
						&& !IsVariable(m_CurLink.GetNext().GetProperty())) {// 要转移到下下个结点的内嵌表达式的Line0
					pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext()
							.GetInnerTreeNode());
					pTreeNode.m_CurLink.CursorPosSetStart();
					return pTreeNode;
				}
			}
			m_CurLink = m_CurLink.GetNext();
			m_CurLink.CursorPosSetStart();
			return this;
		} else {
			if (this.m_LineList[0] == m_CurLink.GetFirstLink(m_CurLink)) {
				if (m_LineList[1] != null) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[1];
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetStart();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsVariable(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
						m_CurLink = m_CurLink.GetNext();
						if (m_CurLink.GetNext().GetInnerTreeNode() != null
								&& !IsVariable(m_CurLink.GetNext().GetProperty())) {// 要转移到下下个结点的内嵌表达式的Line0
							pTreeNode = FindChildNodeLinkToRight(m_CurLink
									.GetNext().GetInnerTreeNode());
							pTreeNode.m_CurLink.CursorPosSetStart();
							return pTreeNode;
						}
					}
					m_CurLink.CursorPosSetStart();
					return this;
				}
			} else if (this.m_LineList[1] == m_CurLink.GetFirstLink(m_CurLink)) {
				if (m_LineList[2] != null) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[2];
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetStart();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsVariable(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
						m_CurLink = m_CurLink.GetNext();
						if (m_CurLink.GetNext().GetInnerTreeNode() != null
								&& m_CurLink.GetNext().GetProperty() != TYPE_FUNC_VARIABLE
								&& m_CurLink.GetNext().GetProperty() != FUNCTION_FUNCTION_CALL
								&& m_CurLink.GetNext().GetProperty() != FUNCTION_ANSWER
								&& m_CurLink.GetNext().GetProperty() != TYPE_SIGMA_VARIABLE
								&& m_CurLink.GetNext().GetProperty() != TYPE_INTEGRALE_VARIABLE
								&& m_CurLink.GetNext().GetProperty() != TYPE_DEFFERENCIATE_VARIABLE
								) {
							pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
							pTreeNode.m_CurLink.CursorPosSetStart();
							return pTreeNode;
						}
					}
					m_CurLink.CursorPosSetStart();
					return this;
				}
			}
			if (m_ParentTreeNode != null) { // 最后一个操作数，找父表达式
				m_CurLink.CursorPosReset();
				m_ParentTreeNode.m_CurLink = m_ParentLink;
				pTreeNode = FindChildNodeLink(m_ParentTreeNode);
				pTreeNode.m_CurLink.CursorPosSetStart();
				return pTreeNode;
			} else
				return this;
		}
	}

    public CStringTreeNode MoveLeft() {
		CStringTreeNode pTreeNode = null;

		if (!m_CurLink.CursorPosMoveLeft()) {
			return this;
		} else if (m_CurLink.GetPre() != null) {
			m_CurLink.CursorPosReset();
			m_CurLink = m_CurLink.GetPre();
			if (m_CurLink.GetInnerTreeNode() != null
					&& !IsVariable(m_CurLink.GetProperty())) {
				pTreeNode = FindChildNodeLinkToLeft(m_CurLink
						.GetInnerTreeNode());
				pTreeNode.m_CurLink.CursorPosSetEnd();
				return pTreeNode;
			} else if (IsOperator(m_CurLink.GetProperty())
					|| IsConstant(m_CurLink.GetProperty())
					|| IsVariable(m_CurLink.GetProperty())
					|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到前一个操作符、常数、或变量，要多移动一下
				m_CurLink = m_CurLink.GetPre();
			}
			m_CurLink.CursorPosSetEnd();
			return this;
		} else {
			if (this.m_LineList[0] != null) {
				if (this.m_CurLink == this.m_LineList[1]) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[0];
					m_CurLink = m_CurLink.GetLastLink(m_CurLink);
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToLeft(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetEnd();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到前一个操作符、常数，要多移动一下
						m_CurLink = m_CurLink.GetPre();
					}
					if (m_CurLink.GetProperty() != TYPE_FUNC_VARIABLE
							&& !IsVariable(m_CurLink.GetProperty())) {
						m_CurLink.CursorPosSetEnd();
						return this;
					}

				} else if (m_CurLink == m_LineList[2]) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[1];
					m_CurLink = m_CurLink.GetLastLink(m_CurLink);
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToLeft(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetEnd();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())
					) { // 转移到前一个操作符、常数，要多移动一下
						m_CurLink = m_CurLink.GetPre();
					}
					if (!IsVariable(m_CurLink.GetProperty())) {
						m_CurLink.CursorPosSetEnd();
						return this;
					}
				}
			}
			if (m_ParentLink != null) { // 最后一个操作数，找父表达式
				m_CurLink.CursorPosReset();
				m_ParentTreeNode.m_CurLink = m_ParentLink;

				if (m_ParentTreeNode == null) {
					return this;
				} else {
					pTreeNode = m_ParentTreeNode;
					pTreeNode.m_CurLink = m_ParentLink.GetPre();
					if (IsOperator(pTreeNode.m_CurLink.GetProperty())
							|| IsConstant(pTreeNode.m_CurLink.GetProperty())
							|| IsVariable(pTreeNode.m_CurLink.GetProperty())
							|| IsNoInnerNode(pTreeNode.m_CurLink.GetProperty())) { // 转移到前一个操作符、常数、或变量，要多移动一下
						pTreeNode.m_CurLink = pTreeNode.m_CurLink.GetPre();
					}
					pTreeNode.m_CurLink.CursorPosSetEnd();
					return pTreeNode;
				}
			} else
				return this;
		}
	}

	public Bitmap[] GetBitmap() {
		return m_Bitmap;
	}

	public SquareRootPool[] GetCalValue() {
		return m_CalValue;
	}

	void Destroy() {
	}

	
	public class CListNode {
		String     mString;
       int        m_FunctionType;//存储函数的类型,线，表达式，函数，方程，根号，矩阵
       List<Object>        m_FunParaArray;//存储函数中的参数
       Rect    m_DrawItemPosRect;

       CStringTreeNode m_InnerNode;//这个是用来保存根式，或者购选表达式如（）的内部内容的树
       CStringTreeNode m_FunctionNode;//用来保存函数功能树
       
       CListNode	   next;
       CListNode	   pre;
      public int m_cursorPos;
      
      public CListNode()
      {
     	 m_FunctionNode=null;
     	 m_InnerNode=null;
     	 mString="";
     	 next=null;
     	 pre=null;
     	 m_cursorPos=-1;
     	 m_FunctionType=TYPE_FUNC_NUMERIC;
     	 m_DrawItemPosRect=new Rect(0,0,0,0);
      }
      
      public CListNode(CListNode item)
      {
     	 m_FunctionNode=null;
     	 m_InnerNode=null;
     	 mString=new String(item.mString);
     	 next=null;
     	 pre=null;
     	 m_FunctionType=item.m_FunctionType;
     	 m_DrawItemPosRect=new Rect(0,0,0,0);
     	 m_cursorPos=item.m_cursorPos;
      }
     public void init()
     {
    	 
       m_FunctionNode=null;
       m_InnerNode=null;
       mString="";
       next=null;
       pre=null;
       m_cursorPos=-1;
       m_FunctionType=TYPE_FUNC_NUMERIC;
       m_DrawItemPosRect=new Rect(0,0,0,0);
       m_SigmaValuale=false;
       m_IntegraleValue=false;
       m_differentiateValue=false;
       m_EquationMode=false;
     }
      
      public CListNode GetNext()
      {
     	 return next;
      }
      
      public CListNode GetPre()
      {
     	 return pre;
      }
      
      public CListNode GetFirstLink(CListNode item)
      {
     	 CListNode currentNode=item;
     	 while(currentNode.GetPre()!=null)
     	 {
     		 currentNode =currentNode.GetPre();
     	 }
     	 
     	 return currentNode;
      }
      
      public CListNode GetLastLink(CListNode item)
      {
     	 CListNode currentNode=item;
     	 while(currentNode.GetNext()!=null)
     	 {
     		 currentNode =currentNode.GetNext();
     	 }
     	 
     	 return currentNode;
      }
      
      public void SetNext(CListNode item)
      {
     	 next=item;
      }
      
      public void SetPre(CListNode item)
      {
     	 pre=item;
      }
      
      public void SetInnerTreeNode(CStringTreeNode item)
      {
     	 m_InnerNode=item;
      }
      
      public void SetFunctionTreeNode(CStringTreeNode item)
      {
     	 m_FunctionNode=item;
      }
      
      public void SetString(String lpc)
      {
     	 mString=lpc;
      }
      
      public void AddString(String lpc)
      {
     	 if(m_cursorPos!=-1)
     	 {
     		 mString= mString.substring(0, m_cursorPos) + lpc + mString.substring(m_cursorPos);
     	 }else{
     		 mString=lpc;
     	 }
     	 
      	 m_cursorPos++;
      }
       public boolean  EraseString()
      {      
       	  if(m_cursorPos<=0)return true;
   
              mString=mString.substring(0, m_cursorPos-1) + mString.substring(m_cursorPos);
   		 
   		 m_cursorPos--;
   		 
   		return false; 
      }       
       
       public boolean DeleteString()
       {
       	if(m_cursorPos<0)return false;
       	if(m_cursorPos==mString.length())return true;
       	
		 mString=mString.substring(0, m_cursorPos) + mString.substring(m_cursorPos+1);
		return false;
       }
      
      public String  GetString()
      {
     	 return mString;
      }
      
      public String GetCursorForeString()
      {
     	if(m_cursorPos<0)
     	return "";
     	else
         return mString.substring(0, m_cursorPos);
       }
       
      public String GetCursorAfterString()
      {
     	if(m_cursorPos<0)
     	return mString;
     	else
        return mString.substring(m_cursorPos, mString.length());
       }
       
      public CStringTreeNode GetInnerTreeNode()
      {
     	 return m_InnerNode;
      }
      
      public CStringTreeNode  GetFuctionTreeNode()
      {
     	 return m_FunctionNode;
      }
      
      public CListNode InsertBefore(CListNode item)
      {
     	 
     	 item.pre=pre;
     	 if(pre!=null)
     	 {
     	 pre.next=item;
     	 }
     	 
     	 item.next=this;
     	 pre=item;
     	 
     	 return item;
      }
      
      public CListNode InsertAfter(CListNode item)
      {
     	 item.pre=this;
     	 item.next=next;
     	 if(next!=null)
     	 {
     	   next.pre=item;
     	 }
     	 
     	 next=item;
     	 
     	 return item;
      }
      
       CListNode RemoveLink()
      {    
   		 if(next!=null)
   		 {
   			 next.pre=pre;
   			 if(pre!=null)
   			 	pre.next=next;
   			 else
   				 next.pre=null;
   		 }
   		 else if(pre!=null)
   		 {
   			 pre.next=null;
   		 }
   		 
   		 return this;
      }
       
       
      CListNode PullOffLink()
      {    
   		 if(next!=null)
   		 {
   			 next.pre=pre;
   			 if(pre!=null)
   			 	pre.next=next;
   			 else
   				 next.pre=null;
   		 }
   		 else if(pre!=null)
   		 {
   			 pre.next=null;
   		 }
   		 
   		 pre=null;
   		 next=null;
   		 return this;
      }
      
      public int GetProperty()
      {
     	 return m_FunctionType;
      }
      
      public void SetProperty(int nType)
      {
     	 m_FunctionType=nType;
      }
      
      public void  SetFunParameter(List<Object> item)
      {
     	 m_FunParaArray=item;
      }
      
      public List<Object> GetFunParaArr()
      {
     	 return m_FunParaArray;
      }
   
      void Remove()
      {
   		 if(next!=null)
   		 {
   			 next.pre=pre;
   			 if(pre!=null)
   			 {
   			 pre.next=next;
   			 }else{
   				 next.pre=null;
   			 }
   		 }
   		 else if(pre!=null)
   		 {
   			 pre.next=null;
   		 }
   		 
          if(m_InnerNode!=null)
          {          

        	 m_InnerNode=null;

          }		 
   		 
      }
      
      public void SetCursorPos(int pos)
      {
     	if(pos>=-1&&pos<=mString.length())
     	{
     	m_cursorPos=pos;
     	}
     	
      } 
       
      public void CursorPosReset()
      {
     	 m_cursorPos=-1;
      }
       
      public void CursorPosSetEnd()
      {
     	 m_cursorPos=mString.length();
      }
       
      public void CursorPosSetStart()
      {
     	 m_cursorPos=0;
      }
       
      boolean CursorPosMoveLeft()
      {
     	 if(m_cursorPos>0)
     	 {
     		 m_cursorPos--;
     		 return false;
     	 }
     	 
     	 return true;
      }
       
      boolean CursorPosMoveRight()
      {
     	 if(m_cursorPos<mString.length())
     	 {
     		 m_cursorPos++;
     		 return false;
     	 }
     	 
     	 return true;
      }
       
      public int GetCursorPos()
      {
     	 return m_cursorPos;
      }
  }
   ///用于解析字符串的类
    class ParseFunScript
    {
    	
    	    final int       STATE_FIND_PROPERTY= 0;
    		final int		STATE_FIND_STRING   = 1;
    		final int		STATE_FIND_FUN_STRING =2;
            String          m_Script;
    		int             m_NextState;
    		int             m_curPos;
    	    ParseFunScript(String item)
    	    {
    	    	m_Script=item;
    	    	m_curPos=0;
    	    	m_NextState=STATE_FIND_PROPERTY;
    	    }
    	    
    	    boolean IsEndOfParse()
    	    {
    	    	if(m_curPos>=m_Script.length())return true;
    	    	
    	    	return false;	
    	    }
    	    
    	    String GetToken()
    	    {
    	        String returnValue;
    			String lastc="";
    			String temp="";
    	    	if(m_NextState==STATE_FIND_PROPERTY)
    	    	{
    	    		
    	    		int tempPos=m_Script.indexOf("<", m_curPos);
                    lastc=m_Script.substring(tempPos+1,tempPos+2);
    	    		int nendPos=m_Script.indexOf(">", m_curPos);
    	    		temp=m_Script.substring(tempPos+"<".length(), nendPos);
    	    		m_curPos=nendPos+">".length();
    	    	}else if(m_NextState==STATE_FIND_STRING)
    	        {
    	    		
    	    		int tempPos=m_Script.indexOf("<", m_curPos);
    	    		returnValue=m_Script.substring(m_curPos, tempPos);
    	    		tempPos=m_Script.indexOf(">", tempPos);
    	    		m_curPos=tempPos+1;
                    m_NextState=STATE_FIND_PROPERTY;
    	    		return returnValue;
    	    		
    	    	}else if(m_NextState==STATE_FIND_FUN_STRING)
    		    {
    		    		int tempPos=m_Script.indexOf("<", m_curPos);
    		    		returnValue=m_Script.substring(m_curPos, tempPos);
    		    		m_curPos=tempPos;
    	                m_NextState=STATE_FIND_PROPERTY;    		    		
    		    		return returnValue;   			    	
    		    }

    	    	// opening tags of numeric, variable and sigma variable nodes are followed by plain text
    	    	if(lastc.compareTo("/")!=0)
    	    	{
    	    		if(temp.compareTo(""+TYPE_FUNC_NUMERIC)==0
    	    				||temp.compareTo(""+TYPE_FUNC_VARIABLE)==0
    	    				||temp.compareTo(""+TYPE_SIGMA_VARIABLE)==0)
    	    		{
    	    			m_NextState=STATE_FIND_STRING;
    	    			return temp;
    	    		}
    	    	}
    	    	
    	    	if(temp.compareTo(""+TYPE_INTEGRALE_VARIABLE)==0||temp.compareTo(""+TYPE_DEFFERENCIATE_VARIABLE)==0)
    	    	{
    	    		m_NextState=STATE_FIND_STRING;
    	    		return temp;
    	    	} else if(temp.compareTo(""+FUNCTION_FUNCTION_CALL)==0)
    	    	{

    	    		m_NextState=STATE_FIND_FUN_STRING;
    	    		return temp;
    	    	} else if(lastc.compareTo("/")!=0&&temp.compareTo("line")!=0)
    	    	{
    	    		     int ntemp=Integer.valueOf(temp);
                         if(IsOperator(ntemp)||IsConstant(ntemp)||IsNoInnerNode(ntemp))
                         {
                        	int tempPos=m_Script.indexOf("<", m_curPos);
                            m_Script.substring(m_curPos, tempPos);
       	    		        tempPos=m_Script.indexOf(">", tempPos);
       	    		        m_curPos=tempPos+1;
                         }
    	    		
    	    		m_NextState=STATE_FIND_PROPERTY;
    	    		return temp;
    	    	}else
    	    	{
    	    		m_NextState=STATE_FIND_PROPERTY;
    	    		return temp;
    	    	}

    	    }
    		    	
    }

}
