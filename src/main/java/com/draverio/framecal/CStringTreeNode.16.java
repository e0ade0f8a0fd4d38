package com.draverio.framecal;

//遍历生成每行的字符串文本描述。
public class CStringTreeNode {
    public static SquareRootPool m_AnswerValue;
    
  	public boolean TraverseMakeString(String[] inputString)
  	{
  		boolean bValue=true;
  		
  		for( int ii=0;ii<3;ii++ )
  		{
  			CListNode tpNode=m_LineList[ii];
  			while( tpNode!=null )
  			{
  				if( tpNode.GetInnerTreeNode()!=null )
  				{
  					String[] tpString=new String[3];
  					for( int jj=0;jj<3;jj++ )
  					{
  						tpString[jj]="";
  					}
  					
  					
  					bValue=tpNode.GetInnerTreeNode().TraverseMakeString(tpString);
  					if (!bValue)
  					{
  						return false;
  					}
  					
  					switch( tpNode.GetProperty() )
  					{	  					

  					case 5:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=tpString[1];
   						strRightNum+=")";	
 						
    					String strAdd="";
     					strAdd+=strLeftNum;
     					strAdd+="/";							
     					strAdd+=strRightNum;
     						
 						String strBack="";
 						strBack+="(";
 						strBack+=strAdd;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case 13:
  					{
 						String strLeftNum="";
 						strLeftNum+="log(";
 						strLeftNum+=tpString[1];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="log(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";	
 						
    					String strAdd="";
     					strAdd+=strLeftNum;
     					strAdd+="/";							
     					strAdd+=strRightNum;
     						
 						String strBack="";
 						strBack+="(";
 						strBack+=strAdd;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case 12:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=tpString[1];
   						strRightNum+=")";	
 						
    					strRightNum+="^(1";
    					strRightNum+="/";								
    					strRightNum+=strLeftNum;
    					strRightNum+=")";   						
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strRightNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
  					}  	    					
  	    					
  					case 6:
  					case 11:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						strLeftNum+="^(";						
   						strLeftNum+=tpString[1];
   						strLeftNum+=")"; 						
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strLeftNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
 					}  	    					
  	    					
  					case 7:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+=strLeftNum;
 						strRightNum+="^(1/2)";
 						
 						String strBack="";
 						strBack+="(";
 						strBack+=strRightNum;
 						strBack+=")";
 						
 						inputString[ii]+=strBack;
						break;  						
 					}  	    					
  	    					
  					case 9:
  					{
 						String strLeftNum="";
 						strLeftNum+="ln(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						inputString[ii]+=strLeftNum;
						break;  						
 					}  	    					
  	    					
  					case 8:
  					{
 						String strLeftNum="";
 						strLeftNum+="log10(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
 						inputString[ii]+=strLeftNum;
						break;  						
 					}  	    					
  	    					
  					case 14:
  					{
 						String strLeftNum="";
 						strLeftNum+="e^(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";	
 						
  						String strRightNum="";
   						strRightNum+="(";
   						strRightNum+=strLeftNum;
   						strRightNum+=")";							
 						
 						inputString[ii]+=strRightNum;
						break;  						
 					}  	    					
  	    					
  					case 15:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="sin(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case 16:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="cos(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case 17:
  					{
  						String strRightNum="";
   						strRightNum+=ConverRandian(tpString[0]);
     						
 						String strBack="";
 						strBack+="tan(";
 						strBack+=strRightNum;
 						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}
  					
  					case 18:
  					{								
 						String strLeftNum="";
 						strLeftNum+="sinh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 19:
  					{								
 						String strLeftNum="";
 						strLeftNum+="cosh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 20:
  					{								
 						String strLeftNum="";
 						strLeftNum+="tanh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 21:
  					{
  						String strRightNum="";
   						strRightNum+="asin(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case 22:
  					{
  						String strRightNum="";
   						strRightNum+="acos(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case 23:
  					{
  						String strRightNum="";
   						strRightNum+="atan(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=ReverConverRandian(strRightNum);
  						
  						break;
  					}
  					
  					case 24:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					
  					case 25:
  					{
 						String strLeftNum="";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  	    					
  	    					
  					case 26:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";							
  						strLeftNum+="!";  						
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}  	    					
  	    					
  					case 27:
  					{
 						String strLeftNum="";
 						strLeftNum+="(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";
 						strLeftNum+="!";
 						
  						String strRightNum="";
   						strRightNum+=strLeftNum;
   						strRightNum+="/";
   						
  						String strMiddleNum="";
   						strMiddleNum+="(";
   						strMiddleNum+=tpString[0];
   						strMiddleNum+="-";
   						strMiddleNum+=tpString[1];
   						strMiddleNum+=")";
   						strMiddleNum+="!";
   						strRightNum+=strMiddleNum;
   						
   						
  						String strBack="";
  						strBack+="(";
  						strBack+=strRightNum; 
  						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}   	    					
  	    					
  	    					
  					case 28:
  					{
  						String strRightNum="";
   						strRightNum+="(";						
   						strRightNum+=tpString[0];
   						strRightNum+=")";
   						strRightNum+="!";
   						
  						String strMiddleNum="";
  						strMiddleNum+=strRightNum;
  						strMiddleNum+="/";     						
  						
  	  					String strMiddleMiddleNum="";
  	  					strMiddleMiddleNum+="(";  						
   						strMiddleMiddleNum+="(";
   						strMiddleMiddleNum+=tpString[0];
   						strMiddleMiddleNum+="-";
   						strMiddleMiddleNum+=tpString[1]; 
   						strMiddleMiddleNum+=")";
   						strMiddleMiddleNum+="!";
   						
   						strMiddleMiddleNum+="*";

   						
   						strMiddleMiddleNum+="(";
   						strMiddleMiddleNum+=tpString[1];
   						strMiddleMiddleNum+=")";
   						strMiddleMiddleNum+="!";
   						strMiddleMiddleNum+=")";

   						strMiddleNum+=strMiddleMiddleNum;
   						
  						String strBack="";
  						strBack+="(";
  						strBack+=strMiddleNum; 
  						strBack+=")";
     						
 						inputString[ii]+=strBack;
  						
  						break;
  					}  							
  	    			
  					case 29:
  					{
  						String strRightNum="";
   						strRightNum+="abs(";
   						strRightNum+=tpString[0];
   						strRightNum+=")";
     						
 						inputString[ii]+=strRightNum;
  						
  						break;
  					}
  					
  					case 41:
  					{
     					String strRightNum="";
      					strRightNum+="\u03c0^(";
      					strRightNum+=tpString[0];
      					strRightNum+=")";
        						
    					inputString[ii]+="("+strRightNum+")";
     						
     					break;	   						
  					}
  					
  					case 43:
  					{
 						String strRightNum="";
  						strRightNum+="(";
  						strRightNum+=tpString[0];
  						strRightNum+="+";

  						strRightNum+="(";
  						strRightNum+=tpString[1];
  						strRightNum+=")";
  						
  						strRightNum+="/";
  						strRightNum+="(";
  						strRightNum+=tpString[2];
  						strRightNum+=")";
  						strRightNum+=")";
     						
 						inputString[ii]+=strRightNum;
  						
  						break;
  					}
  	    					
  	    					
  					case 150:
  					{
  						String strRightNum="";
     					strRightNum+="(";
     					strRightNum+="sum ";
     					strRightNum+=tpString[2];
     					strRightNum+=" ,";
     					strRightNum+="\u039d";
     					strRightNum+="=";
     						
     					strRightNum+=tpString[0];
     					strRightNum+=" to ";
     					strRightNum+=tpString[1];							
     					strRightNum+=")";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;				
  					}
  					
  					case 151:
  					{
  						String strRightNum="";
     					strRightNum+="(integrate ";
     					strRightNum+=tpString[2];
     					strRightNum+=" d";
     					strRightNum+="x";
     					strRightNum+=" from ";
     					strRightNum+="x";
     					strRightNum+=" =";
     						
     					strRightNum+=tpString[0];
     					strRightNum+=" to ";
     					strRightNum+=tpString[1];							
     					strRightNum+=")";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;								
  					}
  					
  					case 152:
  					{
  						String strRightNum="";
     						
     					strRightNum+=" ( derivative of ";
     						     						
     					strRightNum+=tpString[1];
     					strRightNum+=" where ";
     					strRightNum+="t";
     					strRightNum+=" = ";
     					strRightNum+=tpString[0];
     					strRightNum+=" )";
    						
    					inputString[ii]+=strRightNum;
    						
    					break;							
  					}
  					
  					case 153:
					{								
 						String strLeftNum="";
 						strLeftNum+="asinh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 154:
					{								
 						String strLeftNum="";
 						strLeftNum+="acosh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 155:
					{								
 						String strLeftNum="";
 						strLeftNum+="atanh(";
 						strLeftNum+=tpString[0];
 						strLeftNum+=")";								
 						
 						inputString[ii]+=strLeftNum;
  						
  						break;
  					}
  					
  					case 159:
					{
 						return false;
  					}
  					
  					case 162:
					{
 						String strRightNum="";
  						strRightNum+="(";
  						strRightNum+=tpString[0];
  						strRightNum+=")";						
 						
 						inputString[ii]+=strRightNum;
  						break;
  					}
  					
		            default: 
		               break;  								
  					}
			  
  				}else{
  					
  					if( tpNode.GetProperty()==44 )
  					{
 						String strNum="";
 						strNum+="(";
 						strNum+=m_AnswerValue.valueOf();
 						strNum+=")";								
 						
 						inputString[ii]+=strNum;
  					}else
  					{
  						if( tpNode.GetProperty()==2 )
  						{
     						inputString[ii]+="\u039d";
  							
  						}else
  						{
  							if( tpNode.GetProperty()==3 )
  							{
     							inputString[ii]+="x";
  							}else
  							{
  							  if( tpNode.GetProperty()==4 )
    							{
       							inputString[ii]+="t";
    							}else  							
  							  {
  								  
	  						if( tpNode.GetProperty()==40 )
	  						{
	  							// the nested function tree replaces the line text
	     						String[] tpString2=new String[3];
	    						for( int jj=0;jj<3;jj++ )
	    						{
	      						tpString2[jj]="";
	    						}
	    						
	    						bValue=tpNode.GetFuctionTreeNode().TraverseMakeString(tpString2);
	     						
     			    			inputString[ii]=tpString2[0];
	  							
	  						}else{						
  						
	  						String tpInstance=tpNode.GetString();
	  						
	  						if (24 == tpNode.GetProperty())
	  						{
	  							tpInstance="(";
	  							
	  						}else if (25 == tpNode.GetProperty())
	  						{
	  							tpInstance=")";
	  						}else if (26 == tpNode.GetProperty())
	  						{
	  							tpInstance="!";
	  						}else if (30 == tpNode.GetProperty())
	  						{
	  							tpInstance="\u03c0";
	  							
	  						}else if( 32 == tpNode.GetProperty() )
     						{
	  							tpInstance="+";
     						}else if( 33 == tpNode.GetProperty() )
     						{
	  							tpInstance="-";
     						}else if( 34 == tpNode.GetProperty() )
     						{
	  							tpInstance="\u00d7";
     						}else if( 35 == tpNode.GetProperty() )
     						{
	  							tpInstance="\u00f7";
     						}else if( 36 == tpNode.GetProperty() )
     						{
     							tpInstance="%";
     						}else if( 37 == tpNode.GetProperty() )
     						{
     							tpInstance=".";
     						}else if( 38 == tpNode.GetProperty() )
     						{
     							tpInstance="=";
     						}else if( 161 == tpNode.GetProperty() )
     						{
     							tpInstance="%";
     						}else if( 39 == tpNode.GetProperty() )
     						{
     							tpInstance="e";
     						}
     						
     						inputString[ii]+=tpInstance;
             					
     					  }  								
    							}    								
  							}    								
  						}   	    						
  					}
  					
  				}
  				
  				tpNode=tpNode.GetNext();
  			}
  		}
  		
  		return bValue;
  	}	 				
	
	public CListNode[]				m_LineList;	
}
