package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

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
    public final int LINE_LIST_SIZE;                    // size of line list array
    public CListNode[] m_LineList;
    public CListNode m_CurLink;

    final int EMPTY_X_MARJIN;

    final boolean m_SuareInsertEmpty;
    public static Rect m_CursorPosRect = new Rect(0, 0, 0, 0);
    public static int m_DisplayMetrics = 1;

    public static int CURSOR_Y_HEIGHT = 24;
    public static int CURSOR_Y_HEIGHT_HALF = 12;
    public static int CURSOR_Y_HEIGHT_TWO_THREE = 16;
    public static int CURSOR_X_WIDTH = 3;
    public static int BRACKET_X_MARJIN = 3;
    public Rect[] m_DrawInnerItemPosRect;

    Bitmap[] m_Bitmap;
    SquareRootPool[] m_CalValue;

    final int MAX_FACTORIAL_INT;


    int count;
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


    static void DrawRoot(Canvas canvas, int nLeft, int nRight, int nUpper, int nLower,
                         int nRowsize, Paint tmpPaint) {
        // short rising tick of the root sign
        canvas.drawLine(nLeft, nRight - 5 * m_DisplayMetrics, nLeft + 3 * m_DisplayMetrics, nRight - 10 * m_DisplayMetrics
                , tmpPaint);
        // stroke going down to the bottom
        canvas.drawLine(nLeft + 3 * m_DisplayMetrics, nRight - 10 * m_DisplayMetrics, nLeft + 6 * m_DisplayMetrics, nRight,
                tmpPaint);

        // long rising stroke, then the bar over the content
        canvas.drawLine(nLeft + 6 * m_DisplayMetrics, nRight, nLeft + nRowsize, nRight - nLower - 2, tmpPaint);
        canvas.drawLine(nLeft + nRowsize, nRight - nLower - 2 + 1,
                nLeft + nRowsize + nUpper + CURSOR_X_WIDTH + 5, nRight - nLower - 2 + 1, tmpPaint);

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

    Bitmap DrawSquareRoot(Bitmap prevMap, Bitmap uppMap, BaseLine left, int nTextSize,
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


        int nBase = left.x + nTextSize / 2;

        if (bmpsize.y - nBase < nHeight / 2) {
            nDcent = nHeight / 2 - (bmpsize.y - nBase);
        }
        if (nBase < nHeight / 2 + 4) {
            nAsent = nHeight / 2 + 4 - nBase;
            left.x += nAsent;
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
}
