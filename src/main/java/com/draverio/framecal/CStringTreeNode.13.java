package com.draverio.framecal;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;

public class CStringTreeNode {
	static CListNode m_CursorNode;
	public static boolean m_ApprochedLimit;
	public static int CURSOR_Y_HEIGHT;
	public static int CURSOR_Y_HEIGHT_HALF;
	public static int CURSOR_X_WIDTH;
	public Rect[] m_DrawInnerItemPosRect;
	SquareRootPool[] m_CalValue;
	public CListNode[] m_LineList;
	public CListNode m_CurLink;
	public CListNode m_ParentLink;

	public boolean TraverseCalcurate( ValuableArray varlist, double value )
	{
		for( int line = 0 ; line < 3 ; line++ )
		{
			//summation: line 2 is added up for every integer between the bounds of lines 0 and 1
			if( m_ParentLink != null && m_ParentLink.GetProperty() == 150 && line == 2 )
			{
				SquareRootPool[] bounds = GetCalValue();
				long lower = (long) bounds[0].valueOf();
				long upper = (long) bounds[1].valueOf();
				if( lower == bounds[0].valueOf() && upper == bounds[1].valueOf() )
				{
					double sum = 0;
					for( ; lower <= upper ; lower += 1L )
					{
						if( !CaculateLine( varlist, line, lower ) )
							return false;
						sum += m_CalValue[line].valueOf();
					}
					m_CalValue[line].setValue( sum );
					continue;
				}
				return false;
			}
			//integral: line 2 is integrated between the bounds of lines 0 and 1
			if( m_ParentLink != null && m_ParentLink.GetProperty() == 151 && line == 2 )
			{
				SquareRootPool[] bounds = GetCalValue();
				double lower = bounds[0].valueOf();
				double upper = bounds[1].valueOf();
				LegendreGaussIntegrator integrator = new LegendreGaussIntegrator( 5, 1e-14, 1e-10, 2, 20 );
				integrator.Setfunction( this, varlist, line );
				double integral = integrator.integrate( 50000, lower, upper );
				m_CalValue[line].setValue( integral );
				if( integrator.m_CalculateState == 2 )
					m_ApprochedLimit = true;
				if( integrator.m_CalculateState == 0 )
					return false;
			}
			else
			{
				//derivative of line 1 at the point given by line 0, by the five-point difference
				if( m_ParentLink != null && m_ParentLink.GetProperty() == 152 && line == 1 )
				{
					double point = GetCalValue()[0].valueOf();
					double[] samples = new double[4];
					for( int k = 0 ; k < 4 ; k++ )
						samples[k] = 0.0;
					if( !CaculateLine( varlist, line, point + 0.001 ) )
						return false;
					samples[0] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point - 0.001 ) )
						return false;
					samples[1] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point + 2.0 * 0.001 ) )
						return false;
					samples[2] = m_CalValue[line].valueOf();
					if( !CaculateLine( varlist, line, point - 2.0 * 0.001 ) )
						return false;
					samples[3] = m_CalValue[line].valueOf();
					double derivative = ( 8.0 * ( samples[0] - samples[1] ) - ( samples[2] - samples[3] ) ) / ( 12.0 * 0.001 );
					m_CalValue[line].setValue( derivative );
					continue;
				}
				if( !CaculateLine( varlist, line, value ) )
					return false;
			}
		}
		return true;
	}

	public CStringTreeNode moveTouchPointerToInnerCursorPos( Point point ) throws Exception
	{
		int line;
		for( line = 0 ; line < 3 && ( m_LineList[line] == null || !m_DrawInnerItemPosRect[line].contains( point.x, point.y ) ) ; line++ ) {}
		if( line != 3 )
		{
			point.x -= m_DrawInnerItemPosRect[line].left;
			point.y -= m_DrawInnerItemPosRect[line].top;
			for( CListNode listNode = m_LineList[line] ; listNode != null ; listNode = listNode.GetNext() )
			{
				if( listNode.m_DrawItemPosRect.left <= point.x && point.x <= listNode.m_DrawItemPosRect.right )
				{
					if( listNode.GetInnerTreeNode() != null )
					{
						Point innerPoint = new Point( point.x, point.y - listNode.m_DrawItemPosRect.top );
						return listNode.GetInnerTreeNode().moveTouchPointerToInnerCursorPos( innerPoint );
					}
					if( !IsOperator( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsVariable( listNode.GetProperty() ) && !IsNoInnerNode( listNode.GetProperty() )
							&& !IsNoInnerNode( listNode.GetProperty() ) )
					{
						m_CurLink = m_CursorNode = listNode;
						String text = m_CurLink.GetString();
						Paint paint = new Paint();
						paint.setColor( GetTextColor() );
						paint.setAntiAlias( true );
						if( listNode.m_DrawItemPosRect.height() > CURSOR_Y_HEIGHT_HALF + CURSOR_X_WIDTH )
							paint.setTextSize( CURSOR_Y_HEIGHT );
						else
							paint.setTextSize( CURSOR_Y_HEIGHT_HALF );
						paint.setStyle( Paint.Style.STROKE );
						Point pointInNode = new Point( point.x - listNode.m_DrawItemPosRect.left,
								point.y - listNode.m_DrawItemPosRect.top );
						//move the cursor right until it passes the touched character
						m_CurLink.CursorPosSetStart();
						for( int length = 1 ; length < text.length() + 1 ; length++ )
						{
							int textWidth = (int) paint.measureText( text.substring( 0, length ) );
							if( pointInNode.x < textWidth )
								return this;
							m_CurLink.CursorPosMoveRight();
						}
						m_CurLink.CursorPosSetEnd();
						return this;
					}
					if( ( listNode.m_DrawItemPosRect.left + listNode.m_DrawItemPosRect.right ) / 2 > point.x )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetPre();
						m_CurLink.CursorPosSetEnd();
					}
					else
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetNext();
						m_CurLink.CursorPosSetStart();
					}
					return this;
				}
			}
			throw new Exception();
		}
		if( ( ( GetParentLink().GetProperty() != 5 ? 0 : 1 ) | ( GetParentLink().GetProperty() != 159 ? 0 : 1 ) ) != 0 )
		{
			if( GetParentLink().m_DrawItemPosRect.centerY() > point.y )
			{
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
			}
			else
			{
				m_CurLink = m_CursorNode = m_LineList[1];
				m_CurLink.CursorPosSetStart();
			}
			return this;
		}
		if( GetParentLink().GetProperty() != 43 )
		{
			for( int index = 0 ; index < 3 && m_LineList[index] != null ; index++ ) {}
			if( m_LineList[0] != null && point.x < m_DrawInnerItemPosRect[0].left )
			{
				if( ( GetParentLink().GetPre().m_DrawItemPosRect.right + m_DrawInnerItemPosRect[0].left ) / 2 > point.x )
				{
					m_CurLink.CursorPosReset();
					m_CurLink = m_CursorNode = GetParentLink().GetPre();
					m_CurLink.CursorPosSetEnd();
					return this;
				}
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
				return this;
			}
			if( point.x < m_DrawInnerItemPosRect[0].left )
			{
				if( m_LineList[0] == null
						&& ( GetParentLink().GetProperty() == 11 || GetParentLink().GetProperty() == 11 ) )
				{
					GetParentTree().m_CurLink = GetParentLink().GetPre();
					GetParentLink().GetPre().CursorPosSetEnd();
					return GetParentTree();
				}
				m_CurLink = m_CursorNode = m_LineList[0];
				m_CurLink.CursorPosSetStart();
				return this;
			}
			if( m_LineList[0] == null
					&& ( GetParentLink().GetProperty() == 11 || GetParentLink().GetProperty() == 11 ) )
			{
				GetParentTree().m_CurLink = GetParentLink().GetPre();
				GetParentLink().GetPre().CursorPosSetEnd();
				return GetParentTree();
			}
			m_CurLink = m_CursorNode = m_LineList[0];
			m_CurLink.CursorPosSetEnd();
			return this;
		}
		if( GetParentLink().m_DrawItemPosRect.centerY() > point.y )
		{
			m_CurLink = m_CursorNode = m_LineList[1];
			m_CurLink.CursorPosSetStart();
		}
		else
		{
			m_CurLink = m_CursorNode = m_LineList[2];
			m_CurLink.CursorPosSetStart();
		}
		return this;
	}

	public CStringTreeNode moveTouchPointerToCursorPos( Point point ) throws Exception
	{
		CListNode listNode = m_LineList[0];
		CListNode lastNode = null;
		for( ; listNode != null ; listNode = listNode.GetNext() )
		{
			if( listNode.m_DrawItemPosRect.left <= point.x && point.x <= listNode.m_DrawItemPosRect.right )
			{
				if( listNode.GetInnerTreeNode() == null )
				{
					if( !IsOperator( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsVariable( listNode.GetProperty() ) && !IsConstant( listNode.GetProperty() )
							&& !IsNoInnerNode( listNode.GetProperty() ) )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = m_CursorNode = listNode;
						String text = m_CurLink.GetString();
						Paint paint = new Paint();
						paint.setColor( GetTextColor() );
						paint.setAntiAlias( true );
						paint.setTextSize( CURSOR_Y_HEIGHT );
						paint.setStyle( Paint.Style.STROKE );
						Point pointInNode = new Point( point.x - listNode.m_DrawItemPosRect.left,
								point.y - listNode.m_DrawItemPosRect.top );
						//move the cursor right until it passes the touched character
						m_CurLink.CursorPosSetStart();
						for( int length = 1 ; length < text.length() + 1 ; length++ )
						{
							int textWidth = (int) paint.measureText( text.substring( 0, length ) );
							if( pointInNode.x < textWidth )
								return this;
							m_CurLink.CursorPosMoveRight();
						}
						m_CurLink.CursorPosSetEnd();
						return this;
					}
					if( ( listNode.m_DrawItemPosRect.left + listNode.m_DrawItemPosRect.right ) / 2 > point.x )
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetPre();
						m_CurLink.CursorPosSetEnd();
					}
					else
					{
						m_CurLink.CursorPosReset();
						m_CurLink = listNode.GetNext();
						m_CurLink.CursorPosSetStart();
					}
					return this;
				}
				m_CurLink.CursorPosReset();
				Point innerPoint = new Point( point.x, point.y - listNode.m_DrawItemPosRect.top );
				CStringTreeNode innerTree = listNode.GetInnerTreeNode().moveTouchPointerToInnerCursorPos( innerPoint );
				if( innerTree != null )
					return innerTree;
			}
			lastNode = listNode;
		}
		//touched right of the last node: the cursor goes to the end of the line
		if( lastNode == null || point.x <= lastNode.m_DrawItemPosRect.right )
			throw new Exception();
		if( lastNode.GetInnerTreeNode() != null )
		{
			CStringTreeNode rightTree = FindChildNodeLinkToRight( lastNode.GetInnerTreeNode() );
			rightTree.m_CurLink.CursorPosSetStart();
			return rightTree;
		}
		m_CurLink = lastNode;
		m_CurLink.CursorPosSetEnd();
		return this;
	}
}
