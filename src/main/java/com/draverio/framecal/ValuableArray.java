/*
 * Holds parallel arrays of 255 entries each (a string, a SquareRootPool value and a boolean flag
 * per slot), plus a count in m_FunValCount.
 */
package com.draverio.framecal;

public class ValuableArray {
  

	public static final int MAX_OF_VALYABLES = 255;
	public int m_FunValCount;
	public String[] 	  m_FunValStrArr;
	public SquareRootPool[] m_FunValCalculatedValue;
	public boolean[]	  m_IsCalculated;
	
	public ValuableArray() {

		m_FunValCount=0;
		m_FunValStrArr = new String [MAX_OF_VALYABLES];
		m_FunValCalculatedValue =new SquareRootPool[MAX_OF_VALYABLES];
		m_IsCalculated = new boolean [MAX_OF_VALYABLES];
		for(int i=0;i<MAX_OF_VALYABLES;i++){
    		m_IsCalculated[i]=false;
    		m_FunValCalculatedValue[i]=new  SquareRootPool();
		}
		m_FunValCount=0;
	}
	
	/**
	 * Resets every flag to false and each pooled value through setZero, leaving the strings and
	 * m_FunValCount unchanged.
	 */
	public void InitValue(){

		for(int i=0;i<MAX_OF_VALYABLES;i++){
    		m_IsCalculated[i]=false;
    		m_FunValCalculatedValue[i].setZero();
		}
	}
	
}
