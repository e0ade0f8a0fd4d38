package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode
{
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
		
		for(int i = 0; i < 3; ++ i)
		{
			if(BitMap[i] != null)
			{
				if(Node.m_LineList[i].GetCursorPos() < 0 && Node.m_LineList[i].GetProperty() == 0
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

	public static int m_DisplayMetrics;
	public CStringTreeNode m_ParentTreeNode; //该变量为当前节点父亲节点指针
	public CListNode m_ParentLink; //改值表示当前节点是父亲节点的哪个link_node_list中的节点
	class BaseLine
	{
		BaseLine()
		{
			x = 0;
		}
		public BaseLine(int base_y)
		{
			x = base_y;
		}
		int x;
	}

	public CListNode m_LineList[];
	public CListNode m_CurLink;

	public static int CURSOR_X_WIDTH;
	public static int BRACKET_X_MARJIN;

}
