package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode { 

		class BaseLine{
			int x;
			public BaseLine(int x)
			{
				this.x = x;
			}
			BaseLine()
			{
				this.x = 0;
			}
		}
		
		public static int m_DisplayMetrics;
		public static int CURSOR_X_WIDTH;
		public static int CURSOR_Y_HEIGHT_HALF;
		public static int BRACKET_X_MARJIN;

		Bitmap DrawDifferenciation(Bitmap baseBitmap, Bitmap[] opeBitmap, BaseLine base, int fontsize, 
			Rect charRect, Rect[] opeRect, Point baseBitmapIncrement)
		{
			Bitmap	bitmap;

			Point	Bitmapsize	= GetScrBitmapSize(baseBitmap);
			Paint	pt = GetTextPaint(fontsize);
			Paint.FontMetrics fm = pt.getFontMetrics();

			int differWidth = (int) pt.measureText("f'");
			
			int opeBracketWidth[]	= {CURSOR_X_WIDTH,CURSOR_X_WIDTH,};
			
			int opeWidth[] = {CURSOR_X_WIDTH,0};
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
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, (Paint)null);
				x += base_width;
			}
			
			cvs.drawText("f'", x, base.x-fm.ascent, pt);
			x += differWidth;
			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(Color.GRAY);
			DrawLeftBracket(cvs, x + opeBracketWidth[0], base.x+fontsize/2-opeHeight[0]/2, opeHeight[0], pt);
			x += opeBracketWidth[0] + BRACKET_X_MARJIN;
			if ( opeBitmap != null ) { 
				cvs.drawBitmap(opeBitmap[0], x, base.x+fontsize/2-opeHeight[0]/2, (Paint)null);
				opeRect[0].set(x, base.x + fontsize/2 - opeHeight[0]/2, 
					x + opeWidth[0], base.x + fontsize/2 + opeHeight[0]/2);
			}
			x += opeWidth[0];
			DrawRightBracket(cvs, x, base.x+fontsize/2-opeHeight[0]/2, opeHeight[0], pt);
			x += BRACKET_X_MARJIN + opeBracketWidth[1];
			DrawLeftBracket(cvs, x, base.x+fontsize/2-opeHeight[1]/2, opeHeight[1], pt);
			x += BRACKET_X_MARJIN;
			if ( opeBitmap != null ) { 
				cvs.drawBitmap(opeBitmap[1], x, base.x+fontsize/2-opeHeight[1]/2, (Paint)null);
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
			int differWidth = (int) pt.measureText("\u03a3");
			int differWidth2 = 0;

			pt.setTextSize(CURSOR_Y_HEIGHT_HALF);
			differWidth2 = (int) pt.measureText(opeString);
			pt.setTextSize(fontsize);
			if ( opeBitmap[0] != null ) {
				opeWidth[0] = opeBitmap[0].getWidth() + differWidth2;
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
			if ( i_Max < differWidth ) i_Max = differWidth;
			if ( i_Max < opeWidth[1] ) i_Max = opeWidth[1];
			Bitmapsize.x = base_width + i_Max + opeWidth[2]
					+ (CURSOR_X_WIDTH + BRACKET_X_MARJIN)*2;
			Bitmapsize.y = base_height + i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, (Paint)null);
				x += base_width;
			}

			if ( opeBitmap != null ) {
				cvs.drawText("\u03a3", x + (i_Max - differWidth)/2, base.x-fm.ascent, pt);
				pt.setColor(Color.GRAY);
				pt.setTextSize(CURSOR_Y_HEIGHT_HALF);
				cvs.drawText(opeString, x + (i_Max - opeWidth[0])/2, base.x-fm.ascent+CURSOR_Y_HEIGHT_HALF, pt);
				pt.setTextSize(fontsize);
				pt.setStrokeWidth(GetStrokeWidth());
				DrawLeftBracket(cvs, x + i_Max + CURSOR_X_WIDTH, base.x + fontsize/2 - opeHeight[2]/2, opeHeight[2],pt);

				cvs.drawBitmap(opeBitmap[0],x + (i_Max - opeWidth[0])/2 + differWidth2, base.x-fm.ascent, (Paint)null);
				cvs.drawBitmap(opeBitmap[1],x + (i_Max - opeWidth[1])/2, base.x - opeHeight[1] + fm.descent/2, (Paint)null);
				cvs.drawBitmap(opeBitmap[2], x + i_Max + CURSOR_X_WIDTH + BRACKET_X_MARJIN, 
					base.x + fontsize/2 - opeHeight[2]/2, (Paint)null);

				opeRect[0].set(x + (i_Max - opeWidth[0])/2 + differWidth2, 
					(int)(base.x-fm.ascent), x + (i_Max - opeWidth[0])/2 + differWidth2 + opeWidth[0], 
					(int)(base.x - fm.ascent + opeHeight[0]));
				opeRect[1].set(x + (i_Max - opeWidth[1])/2, (int)(base.x - opeHeight[1] + fm.descent/2), 
					x + (i_Max - opeWidth[1])/2 +opeWidth[1] , base.x + opeHeight[1]);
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
				cvs.drawBitmap(baseBitmap, x, i_hightAdjust, (Paint)null);
				x += base_width;
			}
			if ( opeBitmap != null ) {
				cvs.drawText(string, x, base.x-fm.ascent, pt);
				cvs.drawBitmap(opeBitmap, x+exponTrigWidth, base.x+fontsize/2-opeHeight, (Paint)null);
				opeRect[0].set(x+exponTrigWidth, base.x+fontsize/2-opeHeight, x+exponTrigWidth+CURSOR_X_WIDTH+opeWidth, base.x+fontsize/2);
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
			cvs.drawText(preString, x, Bitmapsize.y, pt);
			x += i_prefontWidth;
			cvs.drawText(trigString+powerString, x, Bitmapsize.y, pt);
			x += i_trigWidth;
			pt.setTextSize(i_powerHight);
			cvs.drawText(preFontString, x, Bitmapsize.y - i_font/2, pt);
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
			int differTrigWidth	= (int) pt.measureText("log");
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

			Bitmapsize.x += differTrigWidth + logBracketWidth
					+ logWidth + CURSOR_X_WIDTH + BRACKET_X_MARJIN*2;
			Bitmapsize.y += i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, (Paint)null);
				x += base_width;
			}
			
			cvs.drawText("lo", x, base.x-fm.ascent, pt);
			cvs.drawText("g", x + (int) pt.measureText("lo"), base.x-fm.ascent - fm.descent, pt);
			x += differTrigWidth;

			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(GetNonTextColor());

			DrawLeftBracket(cvs, x + logBracketWidth, base.x+fontsize/2-logHeight/2, logHeight,pt);
			x += logBracketWidth;

			if ( logBitmap != null ) { 
				cvs.drawBitmap(logBitmap, x+BRACKET_X_MARJIN, base.x+fontsize/2-logHeight/2, (Paint)null);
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
			int differTrigWidth	= (int) pt.measureText("log");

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
			Bitmapsize.x += differTrigWidth + CURSOR_X_WIDTH + logWidth 
					+ BRACKET_X_MARJIN;
			Bitmapsize.y += i_heightAdjust + i_increase;
			baseBitmapIncrement.y += i_heightAdjust;

			bitmap = Bitmap.createBitmap(Bitmapsize.x, Bitmapsize.y, Bitmap.Config.RGB_565);
			Canvas cvs = new Canvas(bitmap);

			int x = 0;
			if ( baseBitmap != null ) {
				cvs.drawBitmap(baseBitmap, x, i_heightAdjust, (Paint)null);
				x += base_width;
			}
			
			cvs.drawText("lo", x, base.x-fm.ascent, pt);
			cvs.drawText("g", x + (int) pt.measureText("lo"), base.x-fm.ascent - fm.descent, pt);
			x += differTrigWidth;
			pt.setStrokeWidth(GetStrokeWidth());
			pt.setColor(GetNonTextColor());
			DrawLeftBracket(cvs, x + CURSOR_X_WIDTH, base.x+fontsize/2-logHeight/2, logHeight,pt);
			x += CURSOR_X_WIDTH;
			if ( logBitmap != null ) {
				cvs.drawBitmap(logBitmap, x + BRACKET_X_MARJIN, base.x+fontsize/2-logHeight/2, (Paint)null);
				opeRect[0].set(x + BRACKET_X_MARJIN, base.x + fontsize/2 - logHeight/2, 
					x + BRACKET_X_MARJIN + logWidth, base.x + fontsize/2-logHeight/2 + logHeight);
			}

			return bitmap;

		}

}
