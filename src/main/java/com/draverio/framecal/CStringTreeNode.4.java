package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode {

    public static int m_DisplayMetrics;
    static public int CURSOR_X_WIDTH;
    static public int BRACKET_X_MARJIN;

    class BaseLine {
        int x;
        public BaseLine(int y) {
            x = y;
        }
        BaseLine() {
            x = 0;
        }
    }

    // Appends a left bracket followed by the enclosed content to the right of the operand bitmap.
    // The baseline and regionSize are shifted down when the enclosed content is taller than the text.
    Bitmap  DrawContentBracketL(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            iIncremengTall = bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += CURSOR_X_WIDTH + iIncremengTall + BRACKET_X_MARJIN * 1;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);

        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth + CURSOR_X_WIDTH;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawLeftBracket(canvas, base_x, baseline.x + iTextSize/2 - iIncremengWidth / 2, iIncremengWidth, paintElement);
        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengWidth/2, null);
            pLists[0].set(base_x + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengWidth/2,
                    iOperandWidth + BRACKET_X_MARJIN + 1 +  iIncremengTall, baseline.x + iTextSize/2);
        }

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketLEmplty(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                      int iTextSize, Rect bracketRect) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth + CURSOR_X_WIDTH;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        DrawLeftBracket(canvas, base_x, baseline.x + iTextSize/2 - iIncremengWidth / 2, iIncremengWidth, paintElement);
        bracketRect.set(base_x - CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth/2,
                base_x +  BRACKET_X_MARJIN, baseline.x + iTextSize/2);

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketR(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            iIncremengTall = bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += iIncremengTall + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 1;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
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
            canvas.drawBitmap(bIncremental, base_x, baseline.x + iTextSize/2 - iIncremengWidth/2, null);
            pLists[0].set(base_x, baseline.x + iTextSize/2 - iIncremengWidth/2,
                    base_x +  iIncremengTall, baseline.x + iTextSize/2);
        }
        DrawRightBracket(canvas, base_x + iIncremengTall , baseline.x + iTextSize/2 - iIncremengWidth/2, iIncremengWidth, paintElement);

        return bitmapFinal;
    }

    Bitmap  DrawContentBracketREmpty(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline,
                                     int iTextSize, Rect bracketRect) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            iIncremengTall = bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += CURSOR_X_WIDTH + BRACKET_X_MARJIN;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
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
                baseline.x + iTextSize/2 - iIncremengWidth / 2, iIncremengWidth, paintElement);
        bracketRect.set(base_x,  baseline.x + iTextSize/2 - iIncremengWidth/2,
                base_x + BRACKET_X_MARJIN + CURSOR_X_WIDTH, baseline.x + iTextSize/2);

        return bitmapFinal;
    }

    Bitmap  DrawABS(Bitmap bitmapOperand, Bitmap bIncremental, BaseLine baseline, int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            iIncremengTall = bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bar need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengTall + CURSOR_X_WIDTH + CURSOR_X_WIDTH;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmapFinal);

        int base_x = 0, base_y = 0;
        if (bitmapOperand != null) {
            canvas.drawBitmap(bitmapOperand, base_x, iAdjustY1, null);
        }
        base_x += iOperandWidth;

        Paint paintElement = paint;
        paintElement.setStrokeWidth(GetStrokeWidth());
        paintElement.setColor(GetNonTextColor());

        canvas.drawLine(base_x + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth / 2,
                base_x + CURSOR_X_WIDTH, baseline.x + iTextSize/2 + iIncremengWidth / 2, paintElement);

        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth/2, null);
            pLists[0].set(base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth/2,
                    base_x +  CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengTall, baseline.x + iTextSize/2 + iIncremengWidth/2);
        }
        canvas.drawLine(base_x + CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengTall + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth / 2,
                base_x  + CURSOR_X_WIDTH + CURSOR_X_WIDTH + iIncremengTall + CURSOR_X_WIDTH,
                baseline.x + iTextSize/2 + iIncremengWidth / 2, paintElement);

        return bitmapFinal;
    }

    Bitmap  DrawContentSquare(Bitmap bitmapOperand, Bitmap[] bIncremental, BaseLine baseline, int iTextSize, Rect bracketRect, Rect[] pLists, Point regionSize) {
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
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

        regionSize1.x += iIncremengWidth + iOperandWidth;
        if(iOperandWidth == CURSOR_X_WIDTH * m_DisplayMetrics) { // second part has the default width
            regionSize1.x += 3;
        }
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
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
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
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
        regionSize1.x += iOperandWidth - CURSOR_X_WIDTH*3;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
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
        Point regionSize1 = this.GetScrBitmapSize(bitmapOperand);
        Paint paint = GetTextPaint(iTextSize);
        Paint.FontMetrics fontmetrics = paint.getFontMetrics();
        int length = (int)paint.measureText(chFunction);

        int iIncremengTall = CURSOR_X_WIDTH, iIncremengWidth = iTextSize;
        if (bIncremental != null) {
            iIncremengTall = bIncremental.getWidth();
            iIncremengWidth = bIncremental.getHeight();
        }

        int iOperandWidth = 0, iOperandHeight = 0;
        if (bitmapOperand != null) {
            iOperandWidth = bitmapOperand.getWidth();
            iOperandHeight = bitmapOperand.getHeight();
        }


        // bracket need to adjust (also text being adjust);
        int iAdjustY1 = 0;
        if (baseline.x + iTextSize/2 < iIncremengWidth / 2) {
            iAdjustY1 = (iIncremengWidth / 2 - (baseline.x + iTextSize/2));
            baseline.x = (baseline.x + (iIncremengWidth / 2 - (baseline.x + iTextSize/2)));
        }
        int iAdjustY2 = 0;
        if (iOperandHeight + iAdjustY1 >= baseline.x + iTextSize/2 + iIncremengWidth / 2)
            iAdjustY2 = 0;
        else iAdjustY2 = baseline.x + iTextSize/2 + iIncremengWidth / 2 - (iOperandHeight + iAdjustY1);

        regionSize1.x += length + CURSOR_X_WIDTH + iIncremengTall + CURSOR_X_WIDTH + BRACKET_X_MARJIN * 2;
        regionSize1.y += iAdjustY1 + iAdjustY2;
        regionSize.y += iAdjustY1;
        Bitmap bitmapFinal = Bitmap.createBitmap(regionSize1.x, regionSize1.y, Bitmap.Config.RGB_565);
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

        DrawLeftBracket(canvas, base_x + length + CURSOR_X_WIDTH, baseline.x + iTextSize/2 - iIncremengWidth / 2, iIncremengWidth, paintElement);
        if (bIncremental != null) {
            canvas.drawBitmap(bIncremental, base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengWidth/2, null);
            pLists[0].set(base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN, baseline.x + iTextSize/2 - iIncremengWidth/2,
                    base_x +  length + CURSOR_X_WIDTH + BRACKET_X_MARJIN + iIncremengTall, baseline.x + iTextSize/2 + iIncremengWidth/2);
        }
        DrawRightBracket(canvas, base_x + length + CURSOR_X_WIDTH + BRACKET_X_MARJIN + iIncremengTall , baseline.x + iTextSize/2 - iIncremengWidth/2, iIncremengWidth, paintElement);

        return bitmapFinal;
    }
}
