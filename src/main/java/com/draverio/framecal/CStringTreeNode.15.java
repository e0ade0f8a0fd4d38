package com.draverio.framecal;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class CStringTreeNode {
	//cursor position properties
	public static int  CURSOR_Y_HEIGHT, CURSOR_X_WIDTH;
	//0->degree 1->radian 2->grad
	public static int m_DgreeMode;
	public CListNode m_CurLink;
	public CListNode []m_LineList;
	public static SquareRootPool m_AnswerValue;
	public static boolean m_SigmaValuale,m_IntegraleValue,m_differentiateValue;
class BaseLine
{
	int x;
	public BaseLine(int y)
	{
		x=y;
	}
	BaseLine()
	{
	  x=0;
	}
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
		
			}else if(plist.GetProperty()==1)
			{
				if(!array.contains(plist.GetString()))
				{
					array.add(plist.GetString());
				}
			}
			else if(plist.GetProperty()==40)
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
		if(key==0||key==1||key==2||key==3||key==4)
		{
			pNode.AddString(funscript.GetToken());
			pNode.CursorPosReset();
			if(key==3) //integral
			{
				m_IntegraleValue=true;
			}else if(key==2)//sigma
			{
				m_SigmaValuale=true;
			}else if(key==4)
			{
				m_differentiateValue=true;
			}
		}else if(key==40)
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
				if(plist.GetProperty()==44)
				{
					// the answer node is written as a plain number node holding the current answer
					str2="<"+0+">";
				}else
				{
				    str2="<"+plist.GetProperty()+">";
				}
				if(plist.GetProperty()==0||plist.GetProperty()==1||plist.GetProperty()==2||plist.GetProperty()==3||plist.GetProperty()==4)
				{
					str2=str2+plist.GetString();
				}else if(plist.GetProperty()==44)
				{
					   str2=str2+m_AnswerValue.valueOf();
				}
				else if(plist.GetProperty()==40)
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
}
