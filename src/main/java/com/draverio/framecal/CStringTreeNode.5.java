package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode {

    public static int CURSOR_X_WIDTH;
    public static int CURSOR_Y_HEIGHT_HALF;
    public static int BRACKET_X_MARJIN;

    class BaseLine{
        int x;
        public BaseLine(int value){
            x = value;
        }
        BaseLine(){
            x = 0;
        }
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
            eqOffsetY = (eqH[2]/2 - (y_baseline.x + txt_size/2));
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
            canvas.drawBitmap(eq[0], dwY + intW, y_baseline.x - fontMetrics.ascent, null);
            canvas.drawBitmap(eq[1], dwY + intW, y_baseline.x - eqH[1] + CURSOR_Y_HEIGHT_HALF, null);
            canvas.drawBitmap(eq[2], dwY + intW + waku + CURSOR_X_WIDTH * 2, y_baseline.x + txt_size / 2 - eqH[2] / 2, null);
            Cursor1[0].set(dwY + (intW + waku - eqW[0]) / 2, (int) (y_baseline.x - fontMetrics.ascent), dwY + (intW + waku - eqW[0]) / 2 + eqW[0], (int) (y_baseline.x - fontMetrics.ascent + eqH[0]));
            Cursor1[1].set(dwY + (intW + waku - eqW[1]) / 2, y_baseline.x - eqH[1] + CURSOR_Y_HEIGHT_HALF, dwY + (intW + waku - eqW[1]) / 2 + eqW[1], y_baseline.x + CURSOR_Y_HEIGHT_HALF);
            Cursor1[2].set(dwY + intW + waku, y_baseline.x + txt_size / 2 - eqH[2] / 2, dwY + intW + waku + CURSOR_X_WIDTH * 2 + eqW[2] + CURSOR_X_WIDTH * 2, y_baseline.x + txt_size / 2 + eqH[2] / 2);
            canvas.drawText("dx", dwY + intW + waku + CURSOR_X_WIDTH * 2 + eqW[2], y_baseline.x - fontMetrics.ascent, pntTmp);
        }


        return bitmap;
    }
}
