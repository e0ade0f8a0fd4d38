package com.draverio.framecal;
import java.util.Stack;

public class CStringTreeNode
{
	public static SquareRootPool m_AnswerValue;
	public static final int TYPE_FUNC_NUMERIC;
	public static int m_DgreeMode;
	SquareRootPool[] m_CalValue;//计算结果

	//计算值
	boolean CaculateLine(ValuableArray varray,int linenumber,double precalculatevalue)
	{
		m_CalValue[linenumber].setZero();
		CListNode node = m_LineList[linenumber];
		Stack<CCalStackItem> st = new Stack<CCalStackItem>();
	
		for(;node != null;node = node.GetNext())
		{
		
			boolean needcalintegerthentimegetappended = false;
			SquareRootPool adjustdvalue = new SquareRootPool();
			if(node.GetInnerTreeNode()!=null)
			{
				if(node.GetInnerTreeNode().TraverseCalcurate(varray,precalculatevalue) == false)
				{
					return false;
				}
				if(node.GetInnerTreeNode().m_LineList[0] == null)
				{
					return false;
				}
				if(node.GetInnerTreeNode().m_LineList[0].GetNext() == null &&
				   node.GetInnerTreeNode().m_LineList[0].GetProperty() == 0 && 
				   node.GetInnerTreeNode().m_LineList[0].GetString().length() == 0  )
				{
					return false;
				}
			
				SquareRootPool adjustvalue[];
				adjustvalue = null;
				SquareRootPool dsquareroot;

				BOOLEAN successoradjust = new BOOLEAN();
				int propty = node.GetProperty();
				switch(propty)
				{
					case 15:	//sin
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val2;
								val2=Math.round(adjustvalue[0].valueOf()%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if((dsquareroot = SinAngleToKnownValue(adjustvalue[0].valueOf()%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val2=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if((dsquareroot = SinAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val2=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360*(1e10))/((1e10));
								if(val2==0||val2==180||val2==-180)
								{
									adjustdvalue.setZero();
								}
								else if(val2==90||val2==-270)
								{
									adjustdvalue.setValue(1);
								}
								else if(val2==-90||val2==270)
								{
									adjustdvalue.setValue(-1);
								}
								else if ((dsquareroot = SinAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360))==null)
									adjustdvalue.setValue(Math.sin(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case 16:	//cos
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val;																
								val=Math.round(adjustvalue[0].valueOf()%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if((dsquareroot = CosAngleToKnownValue(adjustvalue[0].valueOf()%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if((dsquareroot = CosAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360*(1e10))/((1e10));
								if(val<0)
									val*=-1;
								if(val==90||val==270)
								{
									adjustdvalue.setZero();
								}
								else if(val==180)
								{
									adjustdvalue.setValue(-1);
								}
								else if(val==0)
								{
									adjustdvalue.setValue(1);
								}
								else if ((dsquareroot = CosAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%360))==null)
									adjustdvalue.setValue(Math.cos(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case 17:	//tan
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						switch(m_DgreeMode)
						{
							case 0://deg
								double val;
								val=Math.round(adjustvalue[0].valueOf()%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(adjustvalue[0].valueOf()%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 1:
								val=Math.round(Math.toDegrees(adjustvalue[0].valueOf())%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(Math.toDegrees(adjustvalue[0].valueOf())%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
							case 2:
								val=Math.round(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%180*(1e10))/((1e10));
								if(val==0)
								{
									adjustdvalue.setZero();
								}
								else if(val==90||val==-90)
								{
									adjustdvalue.setValue(SquareRoot.NaN,SquareRoot.NaN);
								}
								else if((dsquareroot = TanAngleToKnownValue(Math.toDegrees(ConverToRandian(adjustvalue[0].valueOf()))%180))==null)
									adjustdvalue.setValue(Math.tan(ConverToRandian(adjustvalue[0].valueOf())));
								else
									adjustdvalue.setValue(dsquareroot);
								break;
						}
						break;
					case 18:	//sinh
						adjustdvalue.setValue(Math.sinh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case 19:	//cosh
						adjustdvalue.setValue(Math.cosh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case 20:	//tanh
						adjustdvalue.setValue(Math.tanh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
						break;
					case 21:	//sin-1
						adjustdvalue.setValue(ReverFromRandian(Math.asin(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case 22:	//cos-1
						adjustdvalue.setValue(ReverFromRandian(Math.acos(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case 23:	//tan-1
						adjustdvalue.setValue(ReverFromRandian(Math.atan(node.GetInnerTreeNode().GetCalValue()[0].valueOf())));
						break;
					case 26:	//!
						//阶乘计算
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int precount;
						precount=(int)adjustvalue[0].valueOf();
						if(precount!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
						{
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150)
							{
								adjustdvalue.setValue(Factorial(precount));
							}
							else
							{
								return false;
							}
						}
						break;
					case 27:	//P
						if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							 node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							 node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
						{
							return false;
						}
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int precount1;
						int precount2;
						precount1=(int)adjustvalue[0].valueOf();
						precount2=(int)adjustvalue[1].valueOf();
						if(precount1!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
							if(precount2!=adjustvalue[1].valueOf())
						{
							return false;
						}
						else
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150&&precount1>=precount2)
							{
								if(adjustvalue[1].valueOf()>=0&&adjustvalue[1].valueOf()<=150)
								{
									adjustdvalue.setValue(Permutation(precount1,precount2));
								}
								else
								{
									return false;
								}
							}
							else
							{
								return false;
							}
								break;
					case 28:	//C
						if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							 node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							 node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
						{
							return false;
						}
						adjustvalue = node.GetInnerTreeNode().GetCalValue();
						int prectr1;
						int prectr2;
						prectr1=(int)adjustvalue[0].valueOf();
						prectr2=(int)adjustvalue[1].valueOf();
						if(prectr1!=adjustvalue[0].valueOf())
						{
							return false;
						}
						else
							if(prectr2!=adjustvalue[1].valueOf())
						{
							return false;
						}
						else
							if(adjustvalue[0].valueOf()>=0&&adjustvalue[0].valueOf()<=150&&prectr1>=prectr2)
							{
								if(adjustvalue[1].valueOf()>=0&&adjustvalue[1].valueOf()<=150)
									adjustdvalue.setValue(Combination(prectr1,prectr2));
								else
								{
									return false;
								}
							}
							else
							{
								return false;
							}
								break;
						case 29:	//abs
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(Math.abs(adjustvalue[0].valueOf()));
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
						case 41:	//epi
							adjustdvalue.setValue(Math.pow(Math.PI,node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 43:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue((Math.abs(adjustvalue[0].valueOf()*adjustvalue[2].valueOf())+Math.abs(adjustvalue[1].valueOf()))/Math.abs(adjustvalue[2].valueOf()));
							if(adjustvalue[0].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(adjustvalue[1].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(adjustvalue[2].valueOf()<0)
							{
								adjustdvalue.setValue(adjustdvalue.multiply(-1.0));
							}
							if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//在后面加一个阶乘
							{
								int factorialcount=(int)adjustdvalue.valueOf();
								if(factorialcount!=adjustdvalue.valueOf())
								{
									return false;
								}
								if(adjustdvalue.valueOf()>=0&&adjustdvalue.valueOf()<=150)
								{
									adjustdvalue.setValue(Factorial(factorialcount));
									node=node.GetNext();
									adjustdvalue.setUnitType(0);
								}
								else
								{
									return false;
								}
							}
							break;
						case 5://除
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							if(adjustvalue[0].getUnitType()==0&&adjustvalue[1].getUnitType()==0)
							{
								adjustdvalue.setValue(adjustvalue[0].divide(adjustvalue[1]));
							}
							else
							{
								successoradjust = new BOOLEAN();
								adjustdvalue=adjustvalue[0].unitValAdjust(adjustvalue[1],35,successoradjust);
								if(successoradjust.x)
									return false;
							}
							//执行运算的百分号
							if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
							{
								adjustdvalue = adjustdvalue.multiply(100.0);
								node = node.GetNext();
								adjustdvalue.setUnitType(0);
							}
							else if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&(node.GetNext().GetNext().GetProperty()==161))
							{
								adjustdvalue = adjustdvalue.multiply(100.0);
								node = node.GetNext().GetNext();
								adjustdvalue.setUnitType(0);
							}
							break;
						case 6://次方
						case 11:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							long powercount=(long)adjustvalue[1].valueOf();
							if(powercount==adjustvalue[1].valueOf()&&powercount<=5&&powercount>0)
							{
								if(adjustvalue[0].getUnitType()!=3)
								{
									SquareRootPool resultvalue = adjustvalue[0];
									for(long k=0;k<powercount-1;k++)
									{
										resultvalue = resultvalue.multiply(adjustvalue[0]);
									}
									adjustdvalue.setValue(resultvalue);
									adjustdvalue.setUnitType(adjustvalue[0].unitType);
								}
								else
								{
									double base = adjustvalue[0].valueOf()/12.0;
									SquareRootPool resultvalue = new SquareRootPool(base);
									for(long k=0;k<powercount-1;k++)
									{
										resultvalue = resultvalue.multiply(base);
									}
									adjustdvalue.setValue(resultvalue.multiply(12.0));
									adjustdvalue.setUnitType(3);
								}
							}
							else if(powercount==adjustvalue[1].valueOf()&&powercount>=-5&&powercount<0)
							{
								if(adjustvalue[0].getUnitType()!=3)
								{
									SquareRootPool resultvalue = adjustvalue[0];
									long negcount = powercount*-1;
									for(long k=0;k<negcount-1;k++)
									{
										resultvalue = resultvalue.multiply(adjustvalue[0]);
									}
									adjustdvalue.setValue(1.0);
									adjustdvalue.setValue(adjustdvalue.divide(resultvalue));
									adjustdvalue.setUnitType(adjustvalue[0].unitType);
								}
								else
								{
									double base = adjustvalue[0].valueOf()/12.0;
									SquareRootPool resultvalue = new SquareRootPool(base);
									long negcount = powercount*-1;
									for(long k=0;k<negcount-1;k++)
									{
										resultvalue = resultvalue.multiply(base);
									}
									adjustdvalue.setValue(1.0);
									adjustdvalue.setValue(adjustdvalue.divide(resultvalue));
									adjustdvalue = adjustdvalue.multiply(12.0);
									adjustdvalue.setUnitType(3);
								}
							}
							else if(adjustvalue[0].getUnitType()!=3)
							{
								adjustdvalue.setValue(Math.pow((double)adjustvalue[0].valueOf(),(double)adjustvalue[1].valueOf()));	
								adjustdvalue.setUnitType(adjustvalue[0].unitType);
							}
							else
							{
								adjustdvalue.setValue(Math.pow((double)adjustvalue[0].valueOf()/12,(double)adjustvalue[1].valueOf()));	
								adjustdvalue = adjustdvalue.multiply(12.0);
								adjustdvalue.setUnitType(3);
							}
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
						case 12://次方根
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							double predok;
							if ((long)adjustvalue[0].valueOf()==adjustvalue[0].valueOf()&&adjustvalue[0].valueOf()==2)//平方根
							{
								adjustdvalue.setValue(adjustvalue[1].sqrt());
							}
							else
							{
								if(adjustvalue[1].valueOf()>=0)
								{
									if(adjustvalue[0].valueOf()>=0)
										adjustdvalue.setValue(Math.pow(adjustvalue[1].valueOf(),1.0/adjustvalue[0].valueOf()));
									else
										adjustdvalue.setValue(1/Math.pow(adjustvalue[1].valueOf(),(1/adjustvalue[0].valueOf()*-1.0)));
								}
								else
								{
									if(adjustvalue[0].valueOf()>=0)
										adjustdvalue.setValue(Math.pow(adjustvalue[1].valueOf()*-1.0,1.0/adjustvalue[0].valueOf()));											
									else											
										adjustdvalue.setValue(1/Math.pow(adjustvalue[1].valueOf(),(1/adjustvalue[0].valueOf()*-1.0)));
									predok=Math.abs(adjustvalue[0].valueOf());
									adjustdvalue.setValue(adjustdvalue.valueOf() * Math.pow((double)-1.0,predok));
								}
							}
							adjustdvalue.setUnitType(adjustvalue[1].unitType);
							break;
						case 7://平方根
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							if(adjustvalue[0].getUnitType()!=3)
							{
								adjustdvalue.setValue(adjustvalue[0].sqrt());
								adjustdvalue.setUnitType(adjustvalue[0].unitType);
							}
							else
							{
								double t = adjustvalue[0].valueOf()/12;
								SquareRootPool sqv = new SquareRootPool(t);
								adjustdvalue.setValue(sqv.sqrt().multiply(12.0));
								adjustdvalue.setUnitType(3);
							}
							break;
						case 8://logN
							adjustdvalue.setValue(Math.log10(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 9://ln
							adjustdvalue.setValue(Math.log(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 13://log
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(Math.log10(adjustvalue[1].valueOf())/Math.log10(adjustvalue[0].valueOf()));
							break;
						case 14://e次方
							adjustdvalue.setValue(Math.exp(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 150:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[2]);
							break;
						case 152:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[1]);
							break;
						case 153:
							adjustdvalue.setValue(FastMath.asinh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 154:
							adjustdvalue.setValue(FastMath.acosh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 155:
							adjustdvalue.setValue(FastMath.atanh(node.GetInnerTreeNode().GetCalValue()[0].valueOf()));
							break;
						case 151:
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							if(node.GetInnerTreeNode().m_LineList[2].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[2].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[2].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[2]);
							break;
						case 159://分数
							if(node.GetInnerTreeNode().m_LineList[1].GetNext() == null &&
							   node.GetInnerTreeNode().m_LineList[1].GetProperty() == 0 && 
							   node.GetInnerTreeNode().m_LineList[1].GetString().length() == 0  )
							{
								return false;
							}
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[0].divide(adjustvalue[1]));
							adjustdvalue.setUnitType(2);
							break;
						case 162:
							adjustvalue = node.GetInnerTreeNode().GetCalValue();
							adjustdvalue.setValue(adjustvalue[0]);
							adjustdvalue.setUnitType(adjustvalue[0].unitType);
							break;
					default:
						return false;
				}
			
				successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)//后面跟百分号
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==40)
			{
				if(node.GetFuctionTreeNode().TraverseCalcurate(varray,precalculatevalue)==false)
				{
					return false;
				}
				else
				{
					adjustdvalue = node.GetFuctionTreeNode().m_CalValue[0];
					BOOLEAN successoradjust = new BOOLEAN();
					needcalintegerthentimegetappended = false;
					if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
					{
						needcalintegerthentimegetappended = true;
						node = node.GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
					{
						needcalintegerthentimegetappended = true;
						node = node.GetNext().GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
					{
						adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
						if(successoradjust.x)
							return false;
						node=node.GetNext();
					}
					else
					if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
					{
						adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
						if(successoradjust.x)
							return false;
						node=node.GetNext().GetNext();
					}
					SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
					if(successoradjust.x)
					{
						return false;
					}
					st.push(new CCalStackItem(calculatedvalue,0));
					continue;
				}
			}
			else if(node.GetProperty()==1)//变量说明是函数节点
			{
				int findflag=0;
				for(findflag=0;findflag<varray.m_FunValCount;findflag++)
				{
					if(node.GetString().compareTo(varray.m_FunValStrArr[findflag]) == 0)
					{
						break;
					}
				}
				if(findflag<varray.m_FunValCount)
				{
					if(varray.m_IsCalculated[findflag]==true)
					{
						adjustdvalue = varray.m_FunValCalculatedValue[findflag];//塞进数字
						BOOLEAN successoradjust = new BOOLEAN();
						needcalintegerthentimegetappended = false;
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
						{
							needcalintegerthentimegetappended = true;
							node = node.GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
						{
							needcalintegerthentimegetappended = true;
							node = node.GetNext().GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
						{
							adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
							if(successoradjust.x)
								return false;
							node=node.GetNext();
						}
						else
						if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
						{
							adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
							if(successoradjust.x)
								return false;
							node=node.GetNext().GetNext();
						}
						SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
						if(!successoradjust.x)
						{
							st.push(new CCalStackItem(calculatedvalue,0));
							continue;
						}
						else
						{
							return false;
						}
					}
					else
					{
						return false;
					}
				}
				else
				{
						return false;
				}
			}
			else if(node.GetProperty()==2)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==3)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==4)
			{
				adjustdvalue.setValue(precalculatevalue);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==44)//ans
			{
				adjustdvalue.setValue(m_AnswerValue);
				adjustdvalue.setUnitType(m_AnswerValue.getUnitType());
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==32)//正负号计算
			{
				if(st.empty()==false)
				{
					if(st.peek().m_FunctionType==33)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,33));
					}
					else if(st.peek().m_FunctionType!=32)
					{
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,32));
					}
				}
				else
				{
					SquareRootPool sr = new SquareRootPool();
					st.push(new CCalStackItem(sr,32));
				}
			}
			else if(node.GetProperty()==33)//正负号计算
			{
				if(st.empty()==false)
				{
					if(st.peek().m_FunctionType==33)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,32));
					}
					else if(st.peek().m_FunctionType==32)
					{
						st.pop();
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,33));
					}
					else
					{
						SquareRootPool sr = new SquareRootPool();
						st.push(new CCalStackItem(sr,33));
					}
				}
				else
				{
					SquareRootPool sr = new SquareRootPool();
					st.push(new CCalStackItem(sr,33));
				}
			}
			else if(node.GetProperty()==34)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,34));
			}
			else if(node.GetProperty()==36)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,36));
			}
			else if(node.GetProperty()==35)
			{
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
				}
				SquareRootPool sr = new SquareRootPool();
				st.push(new CCalStackItem(sr,35));
			}
			else if(node.GetProperty()==30)//pi
			{
				adjustdvalue.setValue(Math.PI);
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==161)
			{
				//100 的计算
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
					if(st.peek().m_FunctionType==TYPE_FUNC_NUMERIC)
					{
						CCalStackItem testing = st.pop();
						int unittype = testing.m_value.getUnitType();
						if(unittype!=0)
							return false;
						adjustdvalue.setValue(testing.m_value.valueOf()/100.0);
						adjustdvalue.setUnitType(unittype);
						st.push(new CCalStackItem(adjustdvalue,0));
					}
				}
				else
					return false;
			}
			else if(node.GetProperty()==26)
			{
				//阶乘
				if(st.empty()==false)
				{
					if((IsOperator(st.peek().m_FunctionType)))
						return false;
					if(st.peek().m_FunctionType==TYPE_FUNC_NUMERIC)
					{
						CCalStackItem testing = st.pop();
						int precount=(int)testing.m_value.valueOf();
						if(precount!=testing.m_value.valueOf())
						{
							return false;
						}
						if(testing.m_value.valueOf()>=0&&testing.m_value.valueOf()<=150)
						{
							adjustdvalue.setValue(Factorial(precount));
							st.push(new CCalStackItem(adjustdvalue,0));
						}
						else
						{
							return false;
						}
					}
				}
				else
					return false;
			}
			else if(node.GetProperty()==39)//e
			{
				adjustdvalue.setValue(Math.exp(1));
				BOOLEAN successoradjust = new BOOLEAN();
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					adjustdvalue.setValue(GetFactoria(adjustdvalue.valueOf(),successoradjust));
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,adjustdvalue,successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
			else if(node.GetProperty()==0&&node.GetString().length()>0)//纯数字说明没有字节点
			{
				double getnumber=0;
				int getnumbertype=0;
				//获得数字
				if(node.GetString().indexOf("'")<0&&node.GetString().indexOf("\"")<0)//可能是分数或者是普通数字
				{
					//当成日常数字处理
					if(node.GetString().indexOf("\u339c")>=0)
					{
						getnumbertype=3;
						int tempposition=node.GetString().indexOf("\u339c");
						if(tempposition==0)
							return false;
						String striiongnumber = node.GetString().substring(0, tempposition);
						try
						{
							getnumber=Double.valueOf(striiongnumber);
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetString().length()>tempposition+1)
							return false;
					}
					else
					{
						String striiongnumber;
						int tempposition=node.GetString().indexOf(".");
						if(tempposition>=0)
						{
							if(node.GetString().indexOf(".",tempposition+1)>=0||node.GetString().length()==1)
								return false;
						}
						striiongnumber = node.GetString();
						try
						{
							getnumber=Double.valueOf(striiongnumber);
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetNext()!=null&&node.GetNext().GetProperty()==159)
							getnumbertype=2;
					}
				}
				else
				{
					//head for '
					int posiandposition;
					int trationallength=0;
					if((posiandposition=node.GetString().indexOf("\'"))>0)
					{
						String striiongnumber;
						striiongnumber = node.GetString().substring(0,posiandposition);
						try
						{

							getnumber=Double.valueOf(striiongnumber)*12;
							trationallength=posiandposition+1;
							getnumbertype=1;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
					}
					else if(posiandposition==0)
						return false;
					if((posiandposition=node.GetString().indexOf("\""))>0)
					{
						try
						{
							getnumber+= Double.valueOf(node.GetString().substring(trationallength,posiandposition));
							if(getnumbertype!=1)
								getnumbertype=2;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetString().length()>posiandposition+1)
							return false;
					}
					else if(posiandposition==0)
						return false;
					else 
					{
						//posiandposition<0,no have " ,continue
						String striiongnumber;
						try
						{
							striiongnumber = node.GetString().substring(trationallength);
							if(striiongnumber.length() == 0)
								striiongnumber = "0";
							getnumber+=Double.valueOf(striiongnumber);
							getnumbertype=1;
						}
						catch(NumberFormatException ex)
						{
							return false;
						}
						if(node.GetString().length()>trationallength+1)
							return false;
					}
				}
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==159)
				{
					node = node.GetNext();
					try
					{
						String position =node.GetInnerTreeNode().m_LineList[0].GetString();
						if(position == null)
							return false;
						String position1 =node.GetInnerTreeNode().m_LineList[1].GetString();
						if(position1 == null)
							return false;
						getnumber+=Double.valueOf(position)/Double.valueOf(position1);
					
					}
					catch(NumberFormatException ex)
					{
						return false;
					}
					//这个也算是分数
					if(getnumbertype!=1)											
						getnumbertype=2;
				}	
				BOOLEAN successoradjust = new BOOLEAN();
				int valuetype=0;
				if(getnumbertype==1)
					valuetype=3;
				else if(getnumbertype==2)
					valuetype=2;
				else if(getnumbertype==3)
					valuetype=1;
				needcalintegerthentimegetappended = false;
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==161)
				{
					needcalintegerthentimegetappended = true;
					node = node.GetNext().GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					getnumber=GetFactoria(getnumber,successoradjust);
					if(successoradjust.x)
						return false;
					node=node.GetNext();
				}
				else
				if(node.GetNext()!=null&&node.GetNext().GetString().length()<=0&&node.GetNext().GetNext()!=null&&node.GetNext().GetNext().GetProperty()==26)//其它运算：在后面加一个阶乘
				{
					getnumber=GetFactoria(getnumber,successoradjust);
					if(successoradjust.x)
						return false;
					node=node.GetNext().GetNext();
				}
				SquareRootPool calculatedvalue = calcaulateOperator(st,new SquareRootPool(getnumber,valuetype),successoradjust,needcalintegerthentimegetappended);
				if(successoradjust.x)
				{
					return false;
				}
				st.push(new CCalStackItem(calculatedvalue,0));
			}
		}
		while(st.empty()==false)
		{
			CCalStackItem cc;
			cc = st.pop();
			if(cc.m_FunctionType==0)
			{
				BOOLEAN successoradjust = new BOOLEAN();
				m_CalValue[linenumber] = m_CalValue[linenumber].unitValAdjust(cc.m_value,32,successoradjust);
				if(successoradjust.x)
					return false;
			}
			else
			{
				return false;
			}
		}
		return true;

	}
	public CListNode m_LineList[]; //表示等级被抽象分解成m_LineList个线等级的数量，每一个线等级都是对等的
	class BOOLEAN
	{
		boolean x = false;
	}
	class CCalStackItem
	{
		CCalStackItem()
		{
			m_value = new SquareRootPool();
			m_FunctionType = 0;
		}
		CCalStackItem(SquareRootPool p,int i)
		{
			m_value = p;
			m_FunctionType = i;
		}
		public SquareRootPool m_value;
		int m_FunctionType;
	};

}
