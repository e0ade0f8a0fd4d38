package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Point;
import android.graphics.Rect;

/** 定义字符串树节点 */
public class CStringTreeNode {
	
	public static int m_DisplayMetrics;
	public static int CURSOR_X_WIDTH;
	public static int BRACKET_X_MARJIN;
	
	class  BaseLine{
		 int x;
		 
		 
		 public BaseLine(int x) {
			this.x = x;
		
		}
		 
		 BaseLine() {
			this.x = 0;
		}
	}
	
	
	
	 
	 public static Bitmap DrawFraction(String sürfix,String upperStr,String lowerStr,String endix,int textSize){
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
			
			if(sürfix!= null)
			 surWidth =  (int)DenominatorPaint.measureText(sürfix);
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
				canva.drawText(sürfix,0,ScrSize.y/2+SymbolHeight/2,DenominatorPaint);	
			}
			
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
				
				if(endWidth != 0) 
					canva.drawText(endix, (UpperWidth > LowerWidth ? surWidth+UpperWidth+CURSOR_X_WIDTH : LowerWidth == UpperWidth ? surWidth+LowerWidth+CURSOR_X_WIDTH*2 :surWidth+LowerWidth+CURSOR_X_WIDTH), ScrSize.y/2+SymbolHeight/2, DenominatorPaint);
				}
		
			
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
		 Paint denominatorPaint = GetTextPaint(textSize);
			FontMetrics denominatorFM = denominatorPaint.getFontMetrics();
			
			int surWidth =  (int)denominatorPaint.measureText("log");
		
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
				
				if (baseHeight - (currline.x - denominatorFM.ascent - denominatorFM.descent) < UpperHeight) {
					 endX = (int) ( UpperHeight- (baseHeight - (currline.x - denominatorFM.ascent - denominatorFM.descent)));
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
		
		canva.drawText("lo",  baseWidth, currline.x - denominatorFM.ascent,
				denominatorPaint);
			canva.drawText("g", (int)denominatorPaint.measureText("lo")+baseWidth, currline.x - denominatorFM.ascent
			- denominatorFM.descent,
		denominatorPaint);
		

		if (children[0] != null) {
			canva.drawBitmap(children[0], surWidth+baseWidth+1, currline.x
					-  denominatorFM.ascent-  denominatorFM.descent,
					null);
			rects[0].set(
					surWidth+baseWidth+1,
					(int) (currline.x -  denominatorFM.ascent -  denominatorFM.descent),
					surWidth +baseWidth+1
							+ UpperWidth,
					(int) (currline.x -  denominatorFM.ascent 
							-  denominatorFM.descent + UpperHeight));
			
			
		}
		
		denominatorPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
		denominatorPaint.setColor(CStringTreeNode.GetNonTextColor());
		//底数为默认宽度时括号右移
		int bracketLeft = surWidth+baseWidth+UpperWidth;
		if(UpperWidth ==CURSOR_X_WIDTH*m_DisplayMetrics)
			bracketLeft+=6;
		DrawLeftBracket(canva, bracketLeft, currline.x + textSize/2 - LowerHeight/2, LowerHeight, denominatorPaint);	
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
				 currline.x + textSize/2 - LowerHeight/2, LowerHeight, denominatorPaint);
		

		return bmpTemp;
	}
	 
	 
	 
	 Bitmap DrawPermu(Bitmap base,Bitmap[] children,BaseLine currline,int textSize ,String mid, Rect outerRect,Rect[] rects,Point offset){

		 Point ScrSize = GetScrBitmapSize(base);
		 Paint denominatorPaint = GetTextPaint(textSize);
			FontMetrics denominatorFM = denominatorPaint.getFontMetrics();
			
			int surWidth =  (int)denominatorPaint.measureText(mid);
		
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
				int tempheight1 =baseHeight>allheightMax?ScrSize.y:allheightMax;
				ScrSize.y= tempheight1;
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
					-  denominatorFM.ascent-  children[0].getHeight(),
					null);
			rects[0].set(
					baseWidth,
					(int) (currline.x -  denominatorFM.ascent -  children[0].getHeight()),
					baseWidth
							+ children[0].getWidth(),
					(int) (currline.x -  denominatorFM.ascent));
			
			
		}
			
		
		
		canva.drawText(mid,  baseWidth+UpperWidth-beginMark, currline.x - denominatorFM.ascent,
				denominatorPaint);

		if (children[1] != null) {
			canva.drawBitmap(children[1], baseWidth+UpperWidth+surWidth-beginMark, currline.x
					-  denominatorFM.ascent-  LowerHeight,
					null);
			rects[1].set(
					baseWidth+UpperWidth+surWidth-beginMark,
					 (int) (currline.x -  denominatorFM.ascent-LowerHeight),
					baseWidth+UpperWidth+surWidth + LowerWidth,
					(int) (currline.x - denominatorFM.ascent));
			
			
		}
		

		return bmpTemp;
	}
	 
	 
	
	  Bitmap DrawFunction(Bitmap base,Bitmap[] children,BaseLine currline,int textSize){
		  Point ScrSize = GetScrBitmapSize(base);
		  Paint denominatorPaint = GetTextPaint(textSize);
		  FontMetrics denominatorFM = denominatorPaint.getFontMetrics();
			
			int surWidth =  (int)denominatorPaint.measureText("f()=");
		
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
				
				
				
				
				if (baseHeight - (currline.x - denominatorFM.ascent - denominatorFM.descent) < UpperHeight) {
					 endX = (int) ( UpperHeight- (baseHeight - (currline.x - denominatorFM.ascent - denominatorFM.descent)));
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
		
		
			canva.drawText("f()=",  baseWidth, currline.x - denominatorFM.ascent,
					denominatorPaint);

		

		return bmpTemp;
	  }
	  
	  Bitmap DrawPow(Bitmap base,Bitmap[] children,BaseLine currline,int textSize ,Rect outerRect,Rect[] rects,Point offset){

			 Point ScrSize = GetScrBitmapSize(base);
			 Paint denominatorPaint = GetTextPaint(textSize);
				denominatorPaint.getFontMetrics();
			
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
			
			denominatorPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
			denominatorPaint.setColor(CStringTreeNode.GetNonTextColor());
			DrawLeftBracket(canva, baseWidth+CURSOR_X_WIDTH, currline.x + textSize/2 - UpperHeight/2, UpperHeight, denominatorPaint);	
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
					 currline.x + textSize/2 - UpperHeight/2, UpperHeight, denominatorPaint);
			
			
			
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
			 Paint denominatorPaint = GetTextPaint(textSize);
				denominatorPaint.getFontMetrics();
			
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
							
			
		
			
			denominatorPaint.setStrokeWidth(CStringTreeNode.GetStrokeWidth());
			denominatorPaint.setColor(CStringTreeNode.GetNonTextColor());
			
			DrawLeftBracket(canva, baseWidth+CURSOR_X_WIDTH, currline.x + textSize/2 - InnerHeight/2, InnerHeight, denominatorPaint);	
			if (inner != null) {
				canva.drawBitmap(inner,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN,
						currline.x + textSize/2 - InnerHeight/2, null);
				rects[0].set(baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN,
						currline.x + textSize/2 - InnerHeight/2,
						baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN+2
								+ InnerWidth,
						currline.x + textSize/2);
			}
			DrawRightBracket(canva, baseWidth+CURSOR_X_WIDTH + BRACKET_X_MARJIN
					+ InnerWidth,
					 currline.x + textSize/2 - InnerHeight/2, InnerHeight, denominatorPaint);
			
			
			return bmpTemp;
		}
	  
	  
	  
}
