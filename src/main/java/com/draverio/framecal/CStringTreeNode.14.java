package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

public class CStringTreeNode {
	static int depth = 0;
	
////绘制树
	/*简单D框架计算思路是这样的：
	 * 1. 计算出每个节点的所有属性（元素，功能，位置等）
	 * 2. 根据每个节点的属性，递归绘制所有的子节点。
	 * 仅此而已*/
	/*简单理解递归下降的深度遍历：
	 * 1. 首先得明白坐标系。对于一棵树来说，右边是x坐标的正方向，下方是y坐标的正方向。
	 * 这个坐标系比较方便，如此一来，说到上方，就是y坐标的负方向；说到左方，就是x坐标的负方向
	 * 2. 先计算最底层的（最小的子树），然后以此类推，头尾递归。倒序（先左后右，先上后下），逐层往上遍历。*/
    
	class BaseLine{
		int	x;//基线的x坐标
		public BaseLine(int x){
			this.x = x;
		}
		BaseLine(){
			x = 0;
		}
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
			if (m_ParentLink !=null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(12)) && i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			} else if(m_ParentLink !=null&& m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(13)) && i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(27))) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(28))) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(43))&& i == 0) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(150))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(151))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_HALF;
			}else if(m_ParentLink != null && m_ParentLink.GetString().equalsIgnoreCase(String.valueOf(159))&& (i == 0 || i == 1)) {
				currentHeight = CURSOR_Y_HEIGHT_TWO_THREE;
			}
			for( ;NodePtr!=null; NodePtr=NodePtr.GetNext()){
				Bitmap child = null;
				center.set(0, 0);
				if(NodePtr.GetInnerTreeNode()!=null){//有子树
					isAdd = NodePtr.GetInnerTreeNode().TraverseDraw(currentHeight);
					switch(NodePtr.GetProperty()){
					//数字字符等
					case 1:
					case 2:
					case 3:
					case 4:
						NodePtr.GetCursorPos();
						child = DrawGenContent(m_Bitmap[i], NodePtr.GetString(), -1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
						break;
						//方根
					case 7:
						Bitmap[] tmpPicArr0;
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawSquareRoot(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
						//分式
					case 5:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center, false);
						break;
					case 6:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						if(NodePtr.GetInnerTreeNode().m_LineList[0] == null)
							DrawEmptyRect(m_Bitmap[i]);
						child = DrawContentSquare(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 11:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						if(NodePtr.GetInnerTreeNode().m_LineList[0] == null)
							DrawEmptyRect(m_Bitmap[i]);
						child = DrawContentSquare(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 150:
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
					case 151:
						//积分
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();
						isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
						child = DrawIntegrale(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 152:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        child = DrawDifferenciation(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 153:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose13 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose13 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose13, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case 154:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose14 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose14 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose14, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case 155:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean isclose15 = false;
                        if(NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
                                isclose15 = true;
                        child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose15, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
                        break;
					case 159:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                        isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                        boolean tempClose = false;
                        if (NodePtr.GetPre().GetProperty() != 0 || (NodePtr.GetPre().GetProperty() == 0 && NodePtr.GetPre().GetString().length() == 0))
                         	tempClose = true;
                        if(NodePtr.GetPre().GetProperty() == 0 && NodePtr.GetPre().GetString().length() > 0 && NodePtr.GetPre().GetString().indexOf('\"')<0)
                       		tempClose = true;
                      	child = DrawFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center, tempClose);
                        break;
					case 162:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawContentBracket(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 164:
				        tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLog0(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 165:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLN0(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 167:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose9 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose9 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose9, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 168:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose10 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                            isclose10 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose10, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 169:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose11 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose11 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose11, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 170:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose12 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose12 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose12, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 171:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose16 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose16 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose16, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 172:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose17 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose17 = true;
	                    child = DrawSin0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose17, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 173:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose18 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose18 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose18, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 174:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose19 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose19 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose19, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 176:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose20 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose20 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose20, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 177:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose21 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose21 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose21, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 178:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose22 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose22 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose22, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 179:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose23 = false;
	                    if (NodePtr.GetInnerTreeNode() != null && NodePtr.GetInnerTreeNode().m_LineList[1] != null && NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                    	isclose23 = true;
	                    child = DrawSinReverse0(m_Bitmap[i], tmpPicArr0[0], blChild, isclose23, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 24:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawContentBracketL(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 25:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                    	isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                    	child = DrawContentBracketR(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 26:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawFactoria(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 27:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawPermu(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, "P", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 28:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
                    	isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
                    	child = DrawPermu(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, "C", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 29:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawABS(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 41:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawExp(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, "\u03C0", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 14:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawExp(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, "e", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 44:
						NodePtr.GetCursorPos();
						child = DrawGenContent(m_Bitmap[i], "Ans", -1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, false);
						break;
					case 8:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLog(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 9:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLN(m_Bitmap[i], tmpPicArr0[0], blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 13:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawLognN(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 12:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawNRootN(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 43:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    child = DrawQuotientFraction(m_Bitmap[i], tmpPicArr0, blChild, currentHeight, NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 15:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 16:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose2 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose2 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose2, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 17:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose3 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose3 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose3, currentHeight, "tan", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 18:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose7 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose7 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose7, currentHeight, "sinh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 19:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose8 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose8 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose8, currentHeight, "cosh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 20:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose24 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose24 = true;
	                    child = DrawSin(m_Bitmap[i], tmpPicArr0[0], blChild, isclose24, currentHeight, "tanh", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 21:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose4 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose4 = true;
	                    child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose4, currentHeight, "sin", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 22:
						tmpPicArr0 = NodePtr.GetInnerTreeNode().GetBitmap();    
	                    isAdd = DrawEmptyRect(tmpPicArr0, NodePtr.GetInnerTreeNode());
	                    boolean isclose5 =  false;
	                    if( NodePtr.GetInnerTreeNode()!=null && NodePtr.GetInnerTreeNode().m_LineList[1]!=null&& NodePtr.GetInnerTreeNode().m_LineList[1].GetString() == (")"))
	                        isclose5 = true;
	                    child = DrawSinReverse(m_Bitmap[i], tmpPicArr0[0], blChild, isclose5, currentHeight, "cos", NodePtr.m_DrawItemPosRect, NodePtr.GetInnerTreeNode().m_DrawInnerItemPosRect, center);
						break;
					case 23:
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
					NodePtr.m_DrawItemPosRect = new Rect(m_Bitmap[i].getWidth(), 0, child.getWidth(), child.getHeight());
				}
				else{		
					if (NodePtr.GetProperty() == 40){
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
						case 32:
							tempValue = "+";
							break;
						case 33:
							tempValue = "-";
							break;
						case 34:
							tempValue = "\u00D7";
							break;
						case 35:
							tempValue = "\u00F7";
							break;
						case 24:
							tempValue = "(";
							break;
						case 25:
							tempValue = ")";
							break;
						case 36:
							tempValue = "%";
							break;
						case 38:
							tempValue = "=";
							CStringTreeNode.m_EquationMode = true;
							break;
						case 37:
							tempValue = ".";
							break;
						case 30:
							tempValue = "\u03C0";
							break;
						case 39:
							tempValue = "e";
							break;
						case 161:
							tempValue = "%";
							break;
						case 26:
							tempValue = "!";
							break;
						default:
							break;
						}
						tempLen = -1;
						tempLen = NodePtr.GetCursorPos();
						if(tempLen > -1)CStringTreeNode.m_CursorNode = NodePtr;
						if(NodePtr.GetProperty() == 0){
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
							case 167:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sin", NodePtr.m_DrawItemPosRect);
								break;
							case 168:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cos", NodePtr.m_DrawItemPosRect);
								break;
							case 169:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tan", NodePtr.m_DrawItemPosRect);
								break;
							case 170:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sinh", NodePtr.m_DrawItemPosRect);
								break;
							case 171:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cosh", NodePtr.m_DrawItemPosRect);
								break;
							case 172:
								child = DrawSinEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tanh", NodePtr.m_DrawItemPosRect);
								break;
							case 173:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "sin", NodePtr.m_DrawItemPosRect);
								break;
							case 174:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "cos", NodePtr.m_DrawItemPosRect);
								break;
							case 176:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "tan", NodePtr.m_DrawItemPosRect);
								break;
							case 177:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "asinh", NodePtr.m_DrawItemPosRect);
								break;
							case 178:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "acosh", NodePtr.m_DrawItemPosRect);
								break;
							case 179:
								child = DrawSinReverse0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, "atanh", NodePtr.m_DrawItemPosRect);
								break;
							case 164:
								child = DrawLogEmpty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect, tmpPoint);
								break;
							case 165:
								child = DrawLN0Empty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect);
								break;
						default:
							break;
						}
						if(NodePtr.GetProperty() == 24){
					      	child = DrawContentBracketLEmplty(m_Bitmap[i], tmpPicArr1, blChild, currentHeight, NodePtr.m_DrawItemPosRect);	
					    }
					    else if (NodePtr.GetProperty() == 25){					      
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

	public CListNode[] m_LineList;//存储
	public CListNode     m_ParentLink;//双亲结点
	public static boolean m_EquationMode;
	/////////////////////////////////////
	Bitmap[]	m_Bitmap;
	//每个去点都维护有属于自己的Bitmap数组，数组长度为3，即每个节点最多可以有3行，每行的图形存到各 自的数组里
	/////////////////////////////////////
	static CListNode    m_CursorNode;
	public static int CURSOR_Y_HEIGHT_HALF;
    public static int CURSOR_Y_HEIGHT_TWO_THREE;
}
