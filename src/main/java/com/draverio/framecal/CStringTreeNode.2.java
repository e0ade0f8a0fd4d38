package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode {
	public static int CURSOR_X_WIDTH;
	public static int CURSOR_Y_HEIGHT;
	public static int CURSOR_Y_HEIGHT_HALF;
	public static int CURSOR_Y_HEIGHT_TWO_THREE;
    
	public static int m_DisplayMetrics;
	public static Rect m_CursorPosRect;

	
	class BaseLine{
		public BaseLine(int x) {
			this.x = x;
		}
		
		BaseLine() {
			this.x = 0;
		}

		int x;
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
					strSepValue=new StringBuffer().append('-').append(strSepValue).toString();	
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
				strResult = new StringBuffer().append(strResult).append(",").toString();
				if (nCursorPos[0] > nLength)
					nCursorPos[0]++;
			}
			nTmpStr = strValue.substring(nTmpLen, nTmpLen + 3);
			strResult = new StringBuffer().append(strResult).append(nTmpStr).toString();
			nLength += nTmpStr.length();
			nTmpLen += 3;
		}
		
		return new StringBuffer().append(strResult).append(decimalPointValue).toString();
	}

}
