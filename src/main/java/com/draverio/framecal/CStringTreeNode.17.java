package com.draverio.framecal;

import android.graphics.Bitmap;

public class CStringTreeNode {
	public CListNode m_LineList[];
    Bitmap m_Bitmap[];
    SquareRootPool m_CalValue[];

    public static boolean m_FinishedCalculate = false;
    public CStringTreeNode m_ParentTreeNode;
    public CListNode m_ParentLink;
    public CListNode m_CurLink;

    public CStringTreeNode TraverseFindCurPos() { // 无论光标位于哪一行，都统一在四则运算表达式里查找，如果无法找到返回空
        int i;

        for (i = 0; i < 3; ++i) {
            CListNode ptr = m_LineList[i];
            while(ptr != null) {
                CStringTreeNode pTreeNode;
                if (ptr.GetInnerTreeNode() != null) {
                    ptr.GetInnerTreeNode().m_ParentTreeNode = this;
                    ptr.GetInnerTreeNode().m_ParentLink = ptr;
                    pTreeNode = ptr.GetInnerTreeNode().TraverseFindCurPos();
                    if (pTreeNode != null)
                        return pTreeNode;
                }
                if (ptr.m_cursorPos >= 0 && ptr.GetInnerTreeNode()  == null) {
                    this.m_CurLink = ptr;
                    return this;
                }
                ptr = ptr.GetNext();
            }
        }
        return null;
    }


    public boolean TraverseCopyTree(CStringTreeNode TreeNode) // 把本树拷贝到TreeNode
    {
        int i;
        CListNode pListNode;
        CListNode pListNodeCopy;

        for (i = 0; i < 3; ++i) {
            if (m_LineList[i] == null) {
                TreeNode.m_LineList[i] = null;
            } else {
                pListNode = m_LineList[i];
                //第一次直接拷贝
                TreeNode.m_LineList[i] = new CListNode(pListNode);
                pListNodeCopy = TreeNode.m_LineList[i];
                while (pListNode != null) {// 拷贝组成链表的每个结点
                    if (pListNode.GetInnerTreeNode() != null) {
                        pListNodeCopy.SetInnerTreeNode(new CStringTreeNode(TreeNode, pListNodeCopy));
                        pListNode.GetInnerTreeNode().TraverseCopyTree(pListNodeCopy.GetInnerTreeNode());
                    }
                    if (pListNode.GetFuctionTreeNode() != null) {
                        pListNodeCopy.SetFunctionTreeNode(new CStringTreeNode(TreeNode, pListNodeCopy));
                        pListNode.GetFuctionTreeNode().TraverseCopyTree(pListNodeCopy.GetFuctionTreeNode());
                    }
                    if (pListNode.m_FunParaArray != null) {// 直接拷贝关联了函数对象的指针
                        pListNodeCopy.m_FunParaArray = pListNode.m_FunParaArray;
                    }
                    pListNode = pListNode.GetNext();
                    if (pListNode != null) {
                        CListNode pPrevCopy = pListNodeCopy;
                        pListNodeCopy = new CListNode(pListNode);
                        pPrevCopy.InsertAfter(pListNodeCopy);
                    }
                }
            }
        }
        return true;
    }

    public boolean TraverseArangeTree() {
        int i;
        for (i = 0; i < 3; ++i) {
            if (m_LineList[i] != null) {
                CListNode ptr = m_LineList[i];
                while (ptr != null) {
                    if (ptr.GetInnerTreeNode() != null)
                        ptr.GetInnerTreeNode().TraverseArangeTree();
                    if (ptr.GetFuctionTreeNode() != null)
                        ptr.GetFuctionTreeNode().TraverseArangeTree();
                    if (ptr.GetProperty() == 24 || ptr.GetProperty() == 167
                            || ptr.GetProperty() == 168
                            || ptr.GetProperty() == 169
                            || ptr.GetProperty() == 173
                            || ptr.GetProperty() == 174
                            || ptr.GetProperty() == 176
                            || ptr.GetProperty() == 170
                            || ptr.GetProperty() == 171
                            || ptr.GetProperty() == 172
                            || ptr.GetProperty() == 177
                            || ptr.GetProperty() == 178
                            || ptr.GetProperty() == 179
                            || ptr.GetProperty() == 164 || ptr.GetProperty() == 165) {
                        int brack_count = 1;
                        CListNode pNode = ptr;
                        pNode.SetInnerTreeNode(new CStringTreeNode(this, pNode));
                        ptr = pNode.GetNext();
                        CListNode pTail = null;
                        // 把后面的结点移入内嵌表达式，直到括号配对
                        while (ptr != null && brack_count != 0) {
                            CListNode pMoved = ptr.PullOffLink();
                            if (pNode.GetInnerTreeNode().m_LineList[0] == null) {
                                pNode.GetInnerTreeNode().m_LineList[0] = pMoved;
                            } else {
                                pTail.InsertAfter(pMoved);
                            }
                            pTail = pMoved;
                            ptr = pNode.GetNext();
                            if (ptr != null) {
                                if (ptr.GetProperty() == 24
                                        || ptr.GetProperty() == 167
                                        || ptr.GetProperty() == 168
                                        || ptr.GetProperty() == 169
                                        || ptr.GetProperty() == 173
                                        || ptr.GetProperty() == 174
                                        || ptr.GetProperty() == 176
                                        || ptr.GetProperty() == 170
                                        || ptr.GetProperty() == 171
                                        || ptr.GetProperty() == 172
                                        || ptr.GetProperty() == 177
                                        || ptr.GetProperty() == 178
                                        || ptr.GetProperty() == 179
                                        || ptr.GetProperty() == 164
                                        || ptr.GetProperty() == 165) {
                                    brack_count++;
                                } else if (ptr.GetProperty() == 25) {
                                    brack_count--;
                                }
                            }
                        }
                        //pTail为最后一个移入的结点
                        pNode.GetInnerTreeNode().TraverseArangeTree();
                        if (ptr == null) {
                            continue;
                        }
                        if (ptr.GetProperty() == 25) {
                            CListNode pNext = ptr.GetNext();
                            ptr.PullOffLink();
                            ptr = pNext;

                            switch (pNode.GetProperty()) {
                            case 24:
                                pNode.SetProperty(162);
                                break;
                            case 164:
                                pNode.SetProperty(8);
                                break;
                            case 165:
                                pNode.SetProperty(9);
                                break;
                            case 167:
                                pNode.SetProperty(15);
                                break;
                            case 168:
                                pNode.SetProperty(16);
                                break;
                            case 169:
                                pNode.SetProperty(17);
                                break;
                            case 170:
                                pNode.SetProperty(18);
                                break;
                            case 171:
                                pNode.SetProperty(19);
                                break;
                            case 172:
                                pNode.SetProperty(20);
                                break;
                            case 173:
                                pNode.SetProperty(21);
                                break;
                            case 174:
                                pNode.SetProperty(22);
                                break;
                            case 176:
                                pNode.SetProperty(23);
                                break;
                            case 177:
                                pNode.SetProperty(153);
                                break;
                            case 178:
                                pNode.SetProperty(154);
                                break;
                            case 179:
                                pNode.SetProperty(155);
                                break;
                            default:
                                break;
                            }
                        }
                    } else if (ptr.GetProperty() == 25) {
                        // 把前面的全部结点移入内嵌表达式
                        ptr.SetInnerTreeNode(new CStringTreeNode(this, ptr));
                        CListNode pLeft = ptr.GetPre();
                        CListNode pHead = null;
                        for (; pLeft != null; pLeft = ptr.GetPre()) {
                            CListNode pMoved = pLeft.PullOffLink();
                            if (ptr.GetInnerTreeNode().m_LineList[0] == null) {
                                ptr.GetInnerTreeNode().m_LineList[0] = pMoved;
                            } else {
                                pMoved.next = pHead;
                                pHead.pre = pMoved;
                            }
                            pHead = pMoved;
                        }
                        ptr.GetInnerTreeNode().m_LineList[0] = pHead;
                        m_LineList[i] = new CListNode();
                        ptr.InsertBefore(m_LineList[i]);
                    } else if (ptr.GetProperty() == 6 || ptr.GetProperty() == 11) {
                        CListNode pPow = ptr.GetPre();
                        if (pPow != null && pPow.GetProperty() == 0) {
                            if (pPow.GetString().length() > 0) {
                                CListNode pListNode = pPow.PullOffLink(); //move base expression from parent
                                ptr.GetInnerTreeNode().m_LineList[0] = pListNode; //add base expression to inner expression
                                if (pListNode == m_LineList[i]) {
                                    //The base expression starts from the start head of the linked list
                                    m_LineList[i] = new CListNode(); //insert empty node at the head
                                    m_LineList[i].next = ptr;
                                    ptr.pre = m_LineList[i];
                                }
                            } else { //empty node: move its left brother and the node itself into the inner expression
                                CListNode pre_pPow = pPow.GetPre();
                                if (pre_pPow != null) {
                                    if (pre_pPow.GetProperty() == 162 || pre_pPow.GetProperty() == 25
                                            || pre_pPow.GetProperty() == 15 || pre_pPow.GetProperty() == 16
                                            || pre_pPow.GetProperty() == 17 || pre_pPow.GetProperty() == 21
                                            || pre_pPow.GetProperty() == 22 || pre_pPow.GetProperty() == 23
                                            || pre_pPow.GetProperty() == 18 || pre_pPow.GetProperty() == 19
                                            || pre_pPow.GetProperty() == 20 || pre_pPow.GetProperty() == 153
                                            || pre_pPow.GetProperty() == 154 || pre_pPow.GetProperty() == 155
                                            || pre_pPow.GetProperty() == 8 || pre_pPow.GetProperty() == 9) {
                                            // move left brother from base
                                            CListNode pListNode = pre_pPow.PullOffLink();
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        } else if (IsConstant(pre_pPow.GetProperty()) || IsVariable(pre_pPow.GetProperty())) {
                                            CListNode pListNode = pre_pPow.PullOffLink(); // 将左兄弟移出来
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        } else if (pre_pPow.GetInnerTreeNode() != null) {
                                            CListNode pListNode = pre_pPow.PullOffLink(); // 将括号结构移出来
                                            ptr.GetInnerTreeNode().m_LineList[0] = new CListNode();
                                            ptr.GetInnerTreeNode().m_LineList[0].SetNext(pListNode);
                                            pListNode.SetPre(ptr.GetInnerTreeNode().m_LineList[0]);

                                            (pListNode.next = pPow.PullOffLink()).pre = pListNode;
                                            if (pListNode == m_LineList[i]) {
                                                m_LineList[i] = new CListNode(); // insert empty node
                                                m_LineList[i].next = ptr;
                                                ptr.pre = m_LineList[i];
                                            }
                                        }
                                    }
                                }
                            }
                    }
                    ptr = ptr.GetNext();
                }
            }
        }
        return true;
    }

    public CStringTreeNode MoveCursor(int orientation) { // 点击鼠标或键盘“左移”，“右移”时，光标移动操作
		CStringTreeNode pTreeNode = null;

        m_FinishedCalculate = false; // 移动光标，所有坐标值无效，要重新计算

        switch (orientation) {
        case 1:
        	pTreeNode = MoveLeft();
        	break;
        case 2:
        	pTreeNode = MoveRight();
        	break;
        case 3:
        	pTreeNode = MoveLeft();
        	break;
        case 4:
        	pTreeNode = MoveRight();
        	break;
		default:
			break;
		}

        return pTreeNode;
    }
    
    public CStringTreeNode MoveRight() {
		CStringTreeNode pTreeNode = null;
		if (m_CurLink == null)
			return this;
		else if (!m_CurLink.CursorPosMoveRight())
			return this;
		else if (m_CurLink.GetNext() != null) {
			m_CurLink.CursorPosReset();
			if (m_CurLink.GetNext().GetInnerTreeNode() != null
					&& !IsVariable(m_CurLink.GetNext().GetProperty())) { // 转移到下一结点的内嵌表达式的Line0
				pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
				pTreeNode.m_CurLink.CursorPosSetStart();
				return pTreeNode;
			} else if (IsOperator(m_CurLink.GetNext().GetProperty())
					|| IsConstant(m_CurLink.GetNext().GetProperty())
					|| IsVariable(m_CurLink.GetNext().GetProperty())
					|| IsNoInnerNode(m_CurLink.GetNext().GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
				m_CurLink = m_CurLink.GetNext();
				if (m_CurLink.GetNext().GetInnerTreeNode() != null
						&& !IsVariable(m_CurLink.GetNext().GetProperty())) {// 要转移到下下个结点的内嵌表达式的Line0
					pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext()
							.GetInnerTreeNode());
					pTreeNode.m_CurLink.CursorPosSetStart();
					return pTreeNode;
				}
			}
			m_CurLink = m_CurLink.GetNext();
			m_CurLink.CursorPosSetStart();
			return this;
		} else {
			if (this.m_LineList[0] == m_CurLink.GetFirstLink(m_CurLink)) {
				if (m_LineList[1] != null) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[1];
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetStart();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsVariable(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
						m_CurLink = m_CurLink.GetNext();
						if (m_CurLink.GetNext().GetInnerTreeNode() != null
								&& !IsVariable(m_CurLink.GetNext().GetProperty())) {// 要转移到下下个结点的内嵌表达式的Line0
							pTreeNode = FindChildNodeLinkToRight(m_CurLink
									.GetNext().GetInnerTreeNode());
							pTreeNode.m_CurLink.CursorPosSetStart();
							return pTreeNode;
						}
					}
					m_CurLink.CursorPosSetStart();
					return this;
				}
			} else if (this.m_LineList[1] == m_CurLink.GetFirstLink(m_CurLink)) {
				if (m_LineList[2] != null) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[2];
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetStart();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsVariable(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到下一个操作符、常数、或变量，要多移动一下
						m_CurLink = m_CurLink.GetNext();
						if (m_CurLink.GetNext().GetInnerTreeNode() != null
								&& m_CurLink.GetNext().GetProperty() != 1
								&& m_CurLink.GetNext().GetProperty() != 40
								&& m_CurLink.GetProperty() == 44
								&& m_CurLink.GetProperty() == 2
								&& m_CurLink.GetProperty() == 3
								&& m_CurLink.GetProperty() == 4
								) {
							pTreeNode = FindChildNodeLinkToRight(m_CurLink.GetNext().GetInnerTreeNode());
							pTreeNode.m_CurLink.CursorPosSetStart();
							return pTreeNode;
						}
					}
					m_CurLink.CursorPosSetStart();
					return this;
				}
			}
			if (m_ParentTreeNode != null) { // 最后一个操作数，找父表达式
				m_CurLink.CursorPosReset();
				m_ParentTreeNode.m_CurLink = m_ParentLink;
				pTreeNode = FindChildNodeLink(m_ParentTreeNode);
				pTreeNode.m_CurLink.CursorPosSetStart();
				return pTreeNode;
			} else
				return this;
		}
	}

    public CStringTreeNode MoveLeft() {
		CStringTreeNode pTreeNode = null;

		if (!m_CurLink.CursorPosMoveLeft()) {
			return this;
		} else if (m_CurLink.GetPre() != null) {
			m_CurLink.CursorPosReset();
			m_CurLink = m_CurLink.GetPre();
			if (m_CurLink.GetInnerTreeNode() != null
					&& !IsVariable(m_CurLink.GetProperty())) {
				pTreeNode = FindChildNodeLinkToLeft(m_CurLink
						.GetInnerTreeNode());
				pTreeNode.m_CurLink.CursorPosSetEnd();
				return pTreeNode;
			} else if (IsOperator(m_CurLink.GetProperty())
					|| IsConstant(m_CurLink.GetProperty())
					|| IsVariable(m_CurLink.GetProperty())
					|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到前一个操作符、常数、或变量，要多移动一下
				m_CurLink = m_CurLink.GetPre();
			}
			m_CurLink.CursorPosSetEnd();
			return this;
		} else {
			if (this.m_LineList[0] != null) {
				if (this.m_CurLink == this.m_LineList[1]) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[0];
					m_CurLink = m_CurLink.GetLastLink(m_CurLink);
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToLeft(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetEnd();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())) { // 转移到前一个操作符、常数，要多移动一下
						m_CurLink = m_CurLink.GetPre();
					}
					if (m_CurLink.GetProperty() != 1
							&& !IsVariable(m_CurLink.GetProperty())) {
						m_CurLink.CursorPosSetEnd();
						return this;
					}

				} else if (m_CurLink == m_LineList[2]) {
					m_CurLink.CursorPosReset();
					m_CurLink = m_LineList[1];
					m_CurLink = m_CurLink.GetLastLink(m_CurLink);
					if (m_CurLink.GetInnerTreeNode() != null
							&& !IsVariable(m_CurLink.GetProperty())) {
						pTreeNode = FindChildNodeLinkToLeft(m_CurLink.GetInnerTreeNode());
						pTreeNode.m_CurLink.CursorPosSetEnd();
						return pTreeNode;
					} else if (IsOperator(m_CurLink.GetProperty())
							|| IsConstant(m_CurLink.GetProperty())
							|| IsNoInnerNode(m_CurLink.GetProperty())
					) { // 转移到前一个操作符、常数，要多移动一下
						m_CurLink = m_CurLink.GetPre();
					}
					if (!IsVariable(m_CurLink.GetProperty())) {
						m_CurLink.CursorPosSetEnd();
						return this;
					}
				}
			}
			if (m_ParentLink != null) { // 最后一个操作数，找父表达式
				m_CurLink.CursorPosReset();
				m_ParentTreeNode.m_CurLink = m_ParentLink;

				if (m_ParentTreeNode == null) {
					return this;
				} else {
					pTreeNode = m_ParentTreeNode;
					pTreeNode.m_CurLink = m_ParentLink.GetPre();
					if (IsOperator(pTreeNode.m_CurLink.GetProperty())
							|| IsConstant(pTreeNode.m_CurLink.GetProperty())
							|| IsVariable(pTreeNode.m_CurLink.GetProperty())
							|| IsNoInnerNode(pTreeNode.m_CurLink.GetProperty())) { // 转移到前一个操作符、常数、或变量，要多移动一下
						pTreeNode.m_CurLink = pTreeNode.m_CurLink.GetPre();
					}
					pTreeNode.m_CurLink.CursorPosSetEnd();
					return pTreeNode;
				}
			} else
				return this;
		}
	}

	public Bitmap[] GetBitmap() {
		return m_Bitmap;
	}

	public SquareRootPool[] GetCalValue() {
		return m_CalValue;
	}

	void Destroy() {
	}
}
