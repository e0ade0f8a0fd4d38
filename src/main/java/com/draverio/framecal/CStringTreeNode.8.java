package com.draverio.framecal;

import android.graphics.Bitmap;
import android.graphics.Rect;

import java.util.List;

public class CStringTreeNode {

	public final int LINE_LIST_SIZE = 3;

	// Variable for draw tree
	public Rect[] m_DrawInnerItemPosRect = new Rect[LINE_LIST_SIZE];
	Bitmap[] m_Bitmap = new Bitmap[LINE_LIST_SIZE];
	SquareRootPool[] m_CalValue = new SquareRootPool[LINE_LIST_SIZE];
	public CListNode[] m_LineList = new CListNode[LINE_LIST_SIZE];
	public CListNode m_CurLink;
	public CStringTreeNode m_ParentTreeNode;
	public CListNode m_ParentLink;
	int count = 0;
	final int EMPTY_X_MARJIN = 3;
	final boolean m_SuareInsertEmpty = true;
	public static boolean m_FinishedCalculate = false;
	// Max factorial calculate
	final int MAX_FACTORIAL_INT = 150;

	CStringTreeNode FindChildNodeLinkToLeft(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode line_link;

		// Take the last line that is in use
		if (_node.m_LineList[2] != null) {
			line_link = _node.m_LineList[2];
		} else if (_node.m_LineList[1] != null) {
			line_link = _node.m_LineList[1];
		} else {
			line_link = _node.m_LineList[0];
		}

		CListNode last_link = line_link.GetLastLink(line_link);
		if (last_link.GetInnerTreeNode() != null) {
			ret_node = FindChildNodeLinkToLeft(last_link.GetInnerTreeNode());
		} else {
			_node.m_CurLink = last_link;
		}
		return ret_node;
	}

	CStringTreeNode FindChildNodeLinkToRight(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;

		// A variable at the head of the first line is skipped
		if (_node.m_LineList[0] != null) {
			if (!IsVariable(_node.m_LineList[0].GetProperty())) {
				_node.m_CurLink = _node.m_LineList[0];
			} else {
				_node.m_CurLink = _node.m_LineList[1];
			}
		} else {
			_node.m_CurLink = _node.m_LineList[1];
		}

		return _node.m_CurLink.GetInnerTreeNode() != null
				? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
				: ret_node;
	}

	CStringTreeNode FindChildNodeLink(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode cur_link = _node.m_CurLink;

		if (cur_link.GetNext() != null) {
			if (cur_link.GetNext().GetInnerTreeNode() != null) {
				ret_node = FindChildNodeLinkToRight(cur_link.GetNext().GetInnerTreeNode());
			} else {
				_node.m_CurLink = cur_link.GetNext();
			}
		} else {
			// End of a line: go on with the next line, else leave to the parent
			if (_node.m_LineList[0] == cur_link.GetFirstLink(cur_link)) {
				if (_node.m_LineList[1] != null) {
					_node.m_CurLink = _node.m_LineList[1];
					return _node.m_CurLink.GetInnerTreeNode() != null
							? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
							: ret_node;
				}
			} else if (_node.m_LineList[1] == cur_link.GetFirstLink(cur_link)
					&& _node.m_LineList[2] != null) {
				_node.m_CurLink = _node.m_LineList[2];
				return _node.m_CurLink.GetInnerTreeNode() != null
						? FindChildNodeLinkToRight(_node.m_CurLink.GetInnerTreeNode())
						: ret_node;
			}

			if (_node.m_ParentTreeNode != null) {
				_node.m_ParentTreeNode.m_CurLink = _node.m_ParentLink;
				ret_node = FindChildNodeLink(_node.m_ParentTreeNode);
			}
		}
		return ret_node;
	}

	CStringTreeNode RemoveChildNodeLinkToLeft(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode line_link;

		// Take the last line that is in use
		if (_node.m_LineList[2] != null) {
			line_link = _node.m_LineList[2];
		} else if (_node.m_LineList[1] != null) {
			line_link = _node.m_LineList[1];
		} else {
			line_link = _node.m_LineList[0];
		}

		CListNode last_link = line_link.GetLastLink(line_link);
		if (last_link.GetInnerTreeNode() != null) {
			ret_node = RemoveChildNodeLinkToLeft(last_link.GetInnerTreeNode());
		} else {
			_node.m_CurLink = last_link;
			_node.m_CurLink.CursorPosSetEnd();
			_node.m_CurLink.EraseString();
		}
		return ret_node;
	}

	CStringTreeNode RemoveParentNodeLink(CStringTreeNode _node) {
		CStringTreeNode ret_node = _node;
		CListNode cur_link = _node.m_CurLink;

		if (cur_link.GetPre() != null) {
			CListNode pre_link = cur_link.GetPre();
			if (pre_link.GetInnerTreeNode() == null
					&& !IsOperator(pre_link.GetProperty())
					&& !IsConstant(pre_link.GetProperty())
					&& !IsNoInnerNode(pre_link.GetProperty())) {
				// Join the previous plain link with the following one
				_node.m_CurLink = pre_link;
				if (_node.m_CurLink.GetNext().GetInnerTreeNode() != null) {
					_node.m_CurLink.GetNext().Remove();
				}
				_node.m_CurLink.CursorPosSetEnd();
				_node.m_CurLink.SetString(new StringBuffer()
						.append(_node.m_CurLink.GetString())
						.append(_node.m_CurLink.GetNext().GetString()).toString());
				_node.m_CurLink.GetNext().Remove();
			} else if (pre_link.GetNext().GetProperty() != 11
					&& pre_link.GetNext().GetProperty() != 6) {
				pre_link.GetNext().Remove();
				ret_node = RemoveChildNodeLinkToLeft(pre_link.GetInnerTreeNode());
			} else {
				pre_link.GetNext().Remove();
				_node.m_CurLink = pre_link.GetNext();
				_node.m_CurLink.CursorPosSetEnd();
			}
		} else if (_node.m_ParentTreeNode != null) {
			_node.m_ParentTreeNode.m_CurLink = _node.m_ParentLink;
			ret_node = RemoveParentNodeLink(_node.m_ParentTreeNode);
		}
		return ret_node;
	}

	public CStringTreeNode(CStringTreeNode _parentTreeNode,	CListNode _parentLink) {
		for (int i = 0; i < LINE_LIST_SIZE; i++) {
			m_LineList[i] = null;
			m_DrawInnerItemPosRect[i] = new Rect(0, 0, 0, 0);
			m_CalValue[i] = new SquareRootPool();
		}
		m_CurLink = null;
		m_ParentTreeNode = _parentTreeNode;
		m_ParentLink = _parentLink;
	}

	public CStringTreeNode() {
		for (int i = 0; i < LINE_LIST_SIZE; i++) {
			m_LineList[i] = null;
			m_DrawInnerItemPosRect[i] = new Rect(0, 0, 0, 0);
			m_CalValue[i] = new SquareRootPool();
		}

		m_CurLink = null;
		m_ParentTreeNode = null;
		m_ParentLink = null;
	}

	public void StartStringTreeNode() {
		if (m_LineList[0] == null) {
			m_LineList[0] = new CListNode();
			m_CurLink = m_LineList[0];
			m_CurLink.CursorPosSetStart();
		}
	}

	public CStringTreeNode AddVar(String _str) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CListNode new_link = new CListNode();

		new_link.AddString(new StringBuffer().append("").append(_str)
				.toString());

		// Current 1: Variable
		new_link.SetProperty(1);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	CStringTreeNode GetParentTree() {
		return m_ParentTreeNode;
	}

	CListNode GetParentLink() {
		return m_ParentLink;
	}

	public CStringTreeNode AddSigmaN(String _str) {

		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for Sigma insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == 152)
					|| (root_tree_n.GetParentLink().GetProperty() == 151)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == 150) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for Sigma insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == 150) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			} else if (i == 1) {
				return this;
			}

		}

		CListNode new_link = new CListNode();

		new_link.AddString(new StringBuffer().append("").append(_str)
				.toString());

		// Current 2: Sigma
		new_link.SetProperty(2);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddinteraleX(String _str) {

		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for interale dX insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == 152)
					|| (root_tree_n.GetParentLink().GetProperty() == 150)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == 151) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for interale dX insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == 151) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			} else if (i == 1) {
				return this;
			}

		}

		CListNode new_link = new CListNode();

		new_link.AddString(new StringBuffer().append("").append(_str)
				.toString());

		// Current 3: interale dX
		new_link.SetProperty(3);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddDifferenciateX(String _str) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;
		CStringTreeNode root_tree_n = this;

		// ------------------------------------------------------------------
		// Stage 1 - check Root Tree-node for differenciate dX insertable
		// ------------------------------------------------------------------

		do {
			if (root_tree_n.GetParentLink() == null) {
				return this;
			}
			if ((root_tree_n.GetParentLink().GetProperty() == 151)
					|| (root_tree_n.GetParentLink().GetProperty() == 150)) {
				return this;
			}

			if (root_tree_n.GetParentLink().GetProperty() == 152) {
				break;
			}
			root_tree_n = root_tree_n.GetParentTree();

		} while (root_tree_n != null);

		if (root_tree_n == null) {
			return this;
		}

		// ------------------------------------------------------------------
		// Stage 2 - check Tree-node for differenciate dX insertable
		// ------------------------------------------------------------------
		if (m_ParentLink.GetProperty() == 152) {
			int i;

			CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
			for (i = 0; i < LINE_LIST_SIZE; i++) {
				if (m_LineList[i] == first_link) {
					break;
				}
			}

			if (i == 0) {
				return this;
			}
		}

		CListNode new_link = new CListNode();

		new_link.AddString(new StringBuffer().append("").append(_str)
				.toString());

		// Current 4: differenciate dX
		new_link.SetProperty(4);

		new_link.CursorPosReset();

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddFunction(String _str, List<Object> nVariable,
			String _strInside) {
		m_FinishedCalculate=false;
		String before_cursor_str, after_cursor_str;

		CListNode new_link = new CListNode();

		new_link.AddString(new StringBuffer().append("").append(_str)
				.toString());

		// Current 40: Function
		new_link.SetProperty(40);
		new_link.SetFunParameter(nVariable);
		new_link.CursorPosReset();

		CStringTreeNode inner_new_tree;
		inner_new_tree = new CStringTreeNode();
		inner_new_tree.MakeTreeNodeFromStr(_strInside);
		new_link.SetFunctionTreeNode(inner_new_tree);

		m_CurLink.InsertAfter(new_link);

		before_cursor_str = m_CurLink.GetCursorForeString();
		after_cursor_str = m_CurLink.GetCursorAfterString();

		m_CurLink.SetString(before_cursor_str);
		m_CurLink.CursorPosReset();

		if (after_cursor_str.length() > 0) {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.SetString(after_cursor_str);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		} else {
			CListNode new_ptr = new CListNode();
			new_link.InsertAfter(new_ptr);
			new_ptr.CursorPosSetStart();
			m_CurLink = new_ptr;
		}

		return this;
	}

	public CStringTreeNode AddMulTenX() {
		m_FinishedCalculate=false;
		CStringTreeNode tree_node;

		if (IsOperator(m_CurLink.GetProperty())==false) {
			tree_node = AddChar((int) '"');
			tree_node = tree_node.AddChar((int) '1');
			tree_node.AddChar((int) '0');
			tree_node.AddChar(6);
		} else {
			tree_node = AddChar((int) '1');
			tree_node.AddChar((int) '0');
			tree_node.AddChar(6);
		}
		return tree_node;
	}

	public boolean CheckAcceptableInput(int _key_code) {
		boolean bAcceptable = true;

		if (m_ParentLink == null) {
			return true;
		}

		CListNode first_link = m_CurLink.GetFirstLink(m_CurLink);
		int i = 0;
		for (i = 0; i < LINE_LIST_SIZE; i++) {
			if (m_LineList[i] == first_link) {
				break;
			}
		}

		switch (m_ParentLink.GetProperty()) {
		case 150: // SigmaN
			if (i == 0 || i == 1) {
				if (IsNumber(_key_code)) {
					break;
				}
				if (_key_code == 1) {
					break;
				}
				bAcceptable = false;
			}
			break;
		case 43:
			if (i == 0) {
				if (IsNumber(_key_code)) {
					break;
				}
				if (((_key_code == 33) || (_key_code == 32))
						&& (m_CurLink.GetCursorPos() == 0)) {
					break;
				}
				bAcceptable = false;
			}
			break;

		}

		if ((_key_code == 157 || _key_code == 158 || _key_code == 159 || _key_code == 160)) {
			CStringTreeNode m_pCTS = this;
			while (m_pCTS != null) {
				if (m_pCTS.m_ParentLink == null) {
					break;
				}
				switch (m_pCTS.m_ParentLink.GetProperty()) {
				case 150:
				case 151:
				case 152:
				case 154:
				case 155:
				case 153:
				case 23:
				case 6:
				case 8:
				case 9:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 41:
				case 26:
				case 27:
				case 28:
				case 43:
					return false;
				default:
					m_pCTS = m_pCTS.m_ParentTreeNode;
					break;
				}
			}
		}

		return bAcceptable;
	}

}
