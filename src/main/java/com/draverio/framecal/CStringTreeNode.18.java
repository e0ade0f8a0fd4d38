package com.draverio.framecal;
import android.graphics.Rect;

import java.util.List;

public class CStringTreeNode {
	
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
     	 m_FunctionType=0;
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
       m_FunctionType=0;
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
     		 mString= new StringBuffer().append(new StringBuffer().append(mString.substring(0, m_cursorPos)).append(lpc).toString())
                                                              .append(mString.substring(m_cursorPos)).toString();
     	 }else{
     		 mString=lpc;
     	 }
     	 
      	 m_cursorPos++;
      }
       public boolean  EraseString()
      {      
       	  if(m_cursorPos<=0)return true;
   
              mString=new StringBuffer().append(mString.substring(0, m_cursorPos-1)).append(mString.substring(m_cursorPos)).toString();
   		 
   		 m_cursorPos--;
   		 
   		return false; 
      }       
       
       public boolean DeleteString()
       {
       	if(m_cursorPos<0)return false;
       	if(m_cursorPos==mString.length())return true;
       	
		 mString=new StringBuffer().append(mString.substring(0, m_cursorPos))
         .append(mString.substring(m_cursorPos+1)).toString();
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

  public static boolean m_SigmaValuale;
  public static boolean m_IntegraleValue;
  public static boolean m_differentiateValue;
 
 public static boolean m_EquationMode;
		  

class BaseLine
{
	public BaseLine(int item)
	{
		x=item;
	}
	
	BaseLine()
	{
		x=0;
	}
	
	int x;
	
}
	
	
//////4级运算用到的存储结构。
class CCalStackItem{
	
	public SquareRootPool             m_value; 
	int                    m_FunctionType;
    CCalStackItem()
    {
    	 m_value=new SquareRootPool();
    	 m_FunctionType=0;
    }
    CCalStackItem(SquareRootPool value,int type)
    {
    	 m_value=value;
    	 m_FunctionType=type;
    }
}
   
   class BOOLEAN
   {
	   boolean x=false;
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

    	    	// opening tags 0..2 are followed by plain text
    	    	if(lastc.compareTo("/")!=0)
    	    	{
    	    		if(temp.compareTo(""+0)==0
    	    				||temp.compareTo(""+1)==0
    	    				||temp.compareTo(""+2)==0)
    	    		{
    	    			m_NextState=STATE_FIND_STRING;
    	    			return temp;
    	    		}
    	    	}
    	    	
    	    	if(temp.compareTo(""+3)==0||temp.compareTo(""+4)==0)
    	    	{
    	    		m_NextState=STATE_FIND_STRING;
    	    		return temp;
    	    	} else if(temp.compareTo(""+40)==0)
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
