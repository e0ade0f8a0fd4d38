package com.draverio.framecal;
import java.util.Stack;

public class CStringTreeNode {
	class BOOLEAN {
		boolean x = false;
	}

	class CCalStackItem {
		public SquareRootPool m_value;
		int m_FunctionType;

		CCalStackItem() {
			m_value = new SquareRootPool();
			m_FunctionType = 0;
		}

		CCalStackItem(SquareRootPool value, int type) {
			m_value = value;
			m_FunctionType = type;
		}
	}

	public CListNode[] m_LineList;
	public CListNode m_CurLink;
	public CListNode m_ParentLink;
	public CStringTreeNode m_ParentTreeNode;
	public static boolean m_FinishedCalculate;

	public CStringTreeNode EraseChar() {
		m_FinishedCalculate = false;
		if (m_CurLink.EraseString() == true) {
			if (m_CurLink.GetPre() != null) {
				m_CurLink.CursorPosReset();
				m_CurLink = m_CurLink.GetPre();
				if ((m_CurLink.GetInnerTreeNode() != null)
						&& (!IsVariable(m_CurLink.GetProperty()))) // 关于向左EraseString，考虑到
																	// sin(1+2)+x这种情况删除-的时候特别处理一下
				{
					CStringTreeNode ChildTree;
					ChildTree = FindChildNodeLinkToLeft(m_CurLink
							.GetInnerTreeNode());
					// 光标移到子节点末尾后再擦除
					ChildTree.m_CurLink.CursorPosSetEnd();
					ChildTree.m_CurLink.EraseString();
					return ChildTree;
				} else {
					if (m_CurLink.GetNext().GetInnerTreeNode() != null)
					{
						m_CurLink.GetNext().Remove();
						m_CurLink.CursorPosSetEnd();
					} else if ((IsOperator(m_CurLink.GetProperty()) == true)
							|| (IsConstant(m_CurLink.GetProperty()) == true)
							|| (IsVariable(m_CurLink.GetProperty()) == true)
							|| (IsNoInnerNode(m_CurLink.GetProperty()) == true))
					{
						m_CurLink = m_CurLink.GetPre();
						m_CurLink.GetNext().Remove();
						m_CurLink.CursorPosSetEnd();
						if ((m_CurLink.GetProperty() == 0)
								&& (m_CurLink.GetNext().GetProperty() == 0)) // 相邻的两个普通字符串节点合并为一个
						{
							m_CurLink.SetString(m_CurLink.GetString()
									+ m_CurLink.GetNext().GetString());
							m_CurLink.GetNext().Remove();
						}
					} else {
						{
							m_CurLink.GetNext().Remove();
							m_CurLink.CursorPosSetEnd();
							m_CurLink.EraseString();
						}

					}
				}
			} else {
				if (m_CurLink == m_LineList[0] && m_ParentLink != null)
					switch (m_ParentLink.GetProperty()) {
					case 14:
						m_ParentLink
								.CursorPosReset();
						m_ParentLink.SetString(""
								+ 39);
						m_ParentLink
								.SetProperty(39);
						m_ParentTreeNode.m_CurLink = m_ParentLink.GetNext();
						m_ParentTreeNode.m_CurLink
								.CursorPosSetStart();
						m_ParentLink.SetInnerTreeNode(null);
						return m_ParentTreeNode;
					case 41:
						m_ParentLink
								.CursorPosReset();
						m_ParentLink.SetString(""
								+ 30);
						m_ParentLink
								.SetProperty(30);
						m_ParentTreeNode.m_CurLink = m_ParentLink.GetNext();
						m_ParentTreeNode.m_CurLink
								.CursorPosSetStart();
						m_ParentLink.SetInnerTreeNode(null);
						return m_ParentTreeNode;
					default:
						break;
					}
				else {
					if (m_CurLink.GetPre() == null
							&& m_CurLink.GetProperty() == 0
							&& m_CurLink.GetString().length() <= 0
							&& m_CurLink.GetNext() != null
							&& (m_CurLink.GetNext().GetProperty() == 11 || m_CurLink
									.GetNext().GetProperty() == 6))
					{
						// 将分母的第二行接到当前位置，并合并分母之后节点的字符串
						CListNode Denominator = m_CurLink.GetNext();
						CListNode NextOfDenominator = Denominator.GetNext();
						CListNode LineZeroOfDenom = Denominator.GetInnerTreeNode().m_LineList[1];
						CListNode Tmp = LineZeroOfDenom;
						while (Tmp.next != null) {
							Tmp = Tmp.next;
						}
						for (int i = 0; i < 3; i++) {
							if (m_LineList[i] == m_CurLink) {
								m_LineList[i] = LineZeroOfDenom;
							}
						}
						m_CurLink = LineZeroOfDenom; // 调整m_CurLink
						Tmp.next = NextOfDenominator;
						NextOfDenominator.pre = Tmp;
						Tmp.SetString(Tmp.GetString()
								+ NextOfDenominator.GetString()); // 将NextOfDenominator字符串合并进去
						NextOfDenominator.RemoveLink();
						m_CurLink.CursorPosSetStart();
						return this;
					}
					if (m_CurLink == m_LineList[1]
							&& ((m_ParentLink.GetProperty() == 11)
									|| (m_ParentLink.GetProperty() == 6)))
					{
						if (m_CurLink.next == null) {
							int NumofCharAfterOp;
							NumofCharAfterOp = m_ParentLink.GetPre()
									.GetString().length();
							m_ParentLink.GetPre().SetString(
									m_ParentLink.GetPre().GetString()
											+ m_LineList[1].GetString()
											+ m_ParentLink.GetNext()
													.GetString());
							m_ParentTreeNode.m_CurLink = m_ParentLink.GetPre();
							m_ParentTreeNode.m_CurLink
									.SetCursorPos(NumofCharAfterOp);
							m_ParentLink.GetNext().RemoveLink();
							m_ParentLink.RemoveLink();
							return m_ParentTreeNode;
						} else if (m_CurLink.next != null) {
							CListNode HeadOfHead = m_LineList[1];
							CListNode HeadOfHeadTail = m_LineList[1];
							int NumofCharAfterOp;

							while (HeadOfHeadTail.next != null) {
								HeadOfHeadTail = HeadOfHeadTail.next;
							}
							m_ParentLink.GetPre().next = HeadOfHead;
							HeadOfHead.pre = m_ParentLink.GetPre();
							m_ParentLink.GetNext().pre = HeadOfHeadTail;
							HeadOfHeadTail.next = m_ParentLink.GetNext();
							m_ParentTreeNode.m_CurLink = HeadOfHead.pre;
							NumofCharAfterOp = HeadOfHead.pre.GetString()
									.length();
							HeadOfHead.pre.SetString(HeadOfHead.pre
									.GetString() + HeadOfHead.GetString());
							HeadOfHead.RemoveLink();
							m_ParentTreeNode.m_CurLink
									.SetCursorPos(NumofCharAfterOp);
							HeadOfHeadTail.SetString(HeadOfHeadTail
									.GetString() + HeadOfHeadTail.next.GetString());
							HeadOfHeadTail.next.RemoveLink();
							return m_ParentTreeNode;
						}
					} else {
						if (m_CurLink == m_LineList[1])
						{
							CStringTreeNode ChildTree;
							m_CurLink.CursorPosReset();
							m_CurLink = m_LineList[0];
							m_CurLink = m_CurLink.GetLastLink(m_CurLink);
							if ((m_CurLink == m_LineList[0])
									&& (m_CurLink.GetInnerTreeNode() != null))
							{
								m_CurLink.next = null; // 删除第一行的所有内容
								m_LineList[1] = null;
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								CListNode LinkOfBrackets = m_ParentLink.GetPre();
								CListNode TmpLink = m_ParentLink;

								m_ParentLink = m_ParentTreeNode.m_ParentLink;
								CStringTreeNode TmpTreeNode = m_ParentTreeNode;
								m_ParentTreeNode = m_ParentTreeNode.m_ParentTreeNode;
								TmpLink.Remove();
								if (LinkOfBrackets != null) {
									LinkOfBrackets.InsertAfter(m_CurLink);
								} else {
									for (int i = 0; i < 3; i++) {
										TmpTreeNode.m_LineList[i] = m_LineList[i];
									}
								}

								return ChildTree;
							} else if ((m_CurLink.GetInnerTreeNode() != null)
									&& (!IsVariable(m_CurLink.GetProperty()))) // 这里和erase的地方一样，为了让sin(1+5)变成sin(1+5|)
							{
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								m_CurLink.EraseString();
								return ChildTree;
							} else {
								if ((IsOperator(m_CurLink.GetProperty()) == true)
										|| (IsConstant(m_CurLink.GetProperty()) == true)
										|| (IsVariable(m_CurLink.GetProperty()) == true)
										|| (IsNoInnerNode(m_CurLink
												.GetProperty()) == true))
								{
									m_CurLink = m_CurLink.GetPre();
									m_CurLink.GetNext().Remove();
									m_CurLink.CursorPosSetEnd();
								} else {
									{
										m_CurLink.CursorPosSetEnd();
										m_CurLink.EraseString();
									}

								}
								return this;
							}
						} else if (m_CurLink == m_LineList[2]) {
							CStringTreeNode ChildTree;
							m_CurLink.CursorPosReset();
							m_CurLink = m_LineList[1];
							m_CurLink = m_CurLink.GetLastLink(m_CurLink);
							if ((m_CurLink == m_LineList[1])
									&& (m_CurLink.GetInnerTreeNode() != null))
							{
								m_CurLink.next = null; // 删除第二行的所有内容
								m_LineList[1] = null;
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								CListNode LinkOfBrackets = m_ParentLink.GetPre();
								CListNode TmpLink = m_ParentLink;

								m_ParentLink = m_ParentTreeNode.m_ParentLink;
								CStringTreeNode TmpTreeNode = m_ParentTreeNode;
								m_ParentTreeNode = m_ParentTreeNode.m_ParentTreeNode;
								TmpLink.Remove();
								if (LinkOfBrackets != null) {
									LinkOfBrackets.InsertAfter(m_CurLink);
								} else {
									for (int i = 0; i < 3; i++) {
										TmpTreeNode.m_LineList[i] = m_LineList[i];
									}
								}

								return ChildTree;
							} else if ((m_CurLink.GetInnerTreeNode() != null)
									&& (m_CurLink.GetProperty() != 1)
									&& (m_CurLink.GetProperty() != 40)
									&& (m_CurLink.GetProperty() != 2)
									&& (m_CurLink.GetProperty() != 3)
									&& (m_CurLink.GetProperty() != 4)) // 对这些特例单独再判断一次
							{
								ChildTree = FindChildNodeLinkToLeft(m_CurLink
										.GetInnerTreeNode());
								ChildTree.m_CurLink.CursorPosSetEnd();
								m_CurLink.EraseString();
								return ChildTree;
							} else {
								if ((IsOperator(m_CurLink.GetProperty()) == true)
										|| (IsConstant(m_CurLink.GetProperty()) == true)
										|| (IsVariable(m_CurLink.GetProperty()) == true)
										|| (IsNoInnerNode(m_CurLink
												.GetProperty()) == true))
								{
									m_CurLink = m_CurLink.GetPre();
									m_CurLink.GetNext().Remove();
									m_CurLink.CursorPosSetEnd();
								} else {
									{
										m_CurLink.CursorPosSetEnd();
										m_CurLink.EraseString();
									}

								}
								return this;
							}
						}
					}
				}

				if (m_ParentLink != null) {
					m_CurLink.CursorPosReset();
					m_ParentTreeNode.m_CurLink = m_ParentLink;
					return RemoveParentNodeLink(m_ParentTreeNode); // 回到父节点
				} else
				{
					return this;
				}
			}
		}
		return this;
	}

	public String Traverse() {
		String Expression = "";
		for (int i = 0; i < 3; i++) {
			CListNode node = m_LineList[i];
			while (node != null) {
				Expression = Expression + node.GetString();
				if (node.GetInnerTreeNode() != null) {
					Expression = Expression
							+ node.GetInnerTreeNode().Traverse();
				}
				node = node.GetNext();
			}
		}
		return Expression;
	}

	double Factorial(int input) {
		double result = 1;

		while (input > 0) {
			result *= input;
			input--;
		}

		return result;
	}

	double Permutation(int Num, int Choose) // 从Num种不同元素中选出Choose个元素的排列数
	{
		return Factorial(Num) / Factorial(Num - Choose);
	}

	double Combination(int Num, int Choose) // 从Num种不同元素中选出Choose个元素的组合数
	{
		return Factorial(Num) / (Factorial(Choose) * Factorial(Num - Choose));
	}

	SquareRootPool calcaulateOperator(Stack<CCalStackItem> calStack, // 栈顶表现为：运算符和运算数
			SquareRootPool number, BOOLEAN error) {
		SquareRootPool result = number;
		if (calStack.empty() == false) {
			if (calStack.peek().m_FunctionType == 34)
			{
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, 34,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == 36)
			{
				calStack.pop();
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, 36,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == 35)
			{
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) // 数值
				{
					result = calStack.pop().m_value.unitValAdjust(
							number, 35,
							error);
					if (error.x) {
						result = new SquareRootPool();
					}
				} else {
					error.x = true;
					result = new SquareRootPool();
				}
			} else if (calStack.peek().m_FunctionType == 33) {
				calStack.pop(); // 点操作符
				number.setValue(number.multiply(-1));
				if (calStack.empty() == false) {
					if (calStack.peek().m_FunctionType == 34) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									34, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == 36) {
						calStack.pop();
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									36, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == 35) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number, 35,
									error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					}
				}
			} else if (calStack.peek().m_FunctionType == 32) {
				calStack.pop(); // 点操作符
				if (calStack.empty() == false) {
					if (calStack.peek().m_FunctionType == 34) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									34, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == 36) {
						calStack.pop();
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number,
									36, error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					} else if (calStack.peek().m_FunctionType == 35) {
						calStack.pop(); // 点操作符
						if (calStack.empty() == false) // 数值
						{
							result = calStack.pop().m_value.unitValAdjust(
									number, 35,
									error);
							if (error.x) {
								result = new SquareRootPool();
							}
						} else {
							error.x = true;
							result = new SquareRootPool();
						}
					}
				}
			}
			else if (calStack.peek().m_FunctionType == 0) {
				result = calStack.pop().m_value.unitValAdjust(number,
						34, error);
				if (error.x == true) {
					result = new SquareRootPool();
				}
			}
		}
		return result;
	}

}
