package com.draverio.framecal;

public class CStringTreeNode {

	public static boolean m_FinishedCalculate;

	public CListNode [] m_LineList;

	public CListNode m_CurLink;

	public CStringTreeNode m_ParentTreeNode;
	public CListNode m_ParentLink;

	/*
	 * Inserts one input code into the expression at the cursor and returns
	 * the tree node that should receive further input.
	 */
	public CStringTreeNode AddChar(int code) {

		m_FinishedCalculate = false;

		String tmpString;

		CStringTreeNode ResultNode;

		if (!CheckAcceptableInput(code)) {
			ResultNode = this;
		} else {

			switch (code) 
			{
			case 5:

				if (m_CurLink.GetProperty() == 0
						&& m_CurLink.GetString().length() > 0
						&& m_CurLink.GetCursorPos() != 0) {
					return this;
				}
				if ((m_CurLink.GetPre() != null && IsOperator(m_CurLink
						.GetPre().GetProperty()))
						|| (m_CurLink.GetPre() != null && m_CurLink.GetPre().GetProperty() != 0)
						|| m_CurLink.GetPre() == null) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					m_CurLink = newLink;
					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case 6:
			case 11:

				if (m_CurLink.GetProperty() == 0
						&& m_CurLink.GetString().length() > 0) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.InsertAfter(newLink);
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					if (code == 11) {
						newLink.GetInnerTreeNode().m_LineList[1].SetString("2");
						m_CurLink = newLink.GetNext();
						m_CurLink.CursorPosSetStart();
					} else if (code == 6) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				} else {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

					m_CurLink.InsertAfter(newLink);

					if (newLink.GetNext() == null
							|| newLink.GetNext().GetProperty() != 0) {
						newLink.InsertAfter(new CListNode());
					}
					m_CurLink.CursorPosReset();

					if (code == 11) {
						newLink.GetInnerTreeNode().m_LineList[1].SetString("2");
						m_CurLink = newLink.GetNext();
						m_CurLink.CursorPosSetStart();
					} else if (code == 6) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				}
				return this;

			case 7:
			case 8:
			case 9:
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
			case 21:
			case 22:
			case 23:
			case 29:
			case 41:
			case 153:
			case 154:
			case 155:

				if ((m_CurLink.GetProperty() == 0)
						&& (m_CurLink.GetString().length() > 0)) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);

					newLink.SetProperty(code);

					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					if ((code == 41)
							|| (code == 14)
							|| (code == 7)
							|| (code == 29)) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[0];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
					m_CurLink = newLink.GetNext();
					m_CurLink.CursorPosSetStart();
				} else {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);

					newLink.SetProperty(code);

					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
					newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.InsertAfter(newLink);

					if (newLink.GetNext() == null
							|| newLink.GetNext().GetProperty() != 0) {
						newLink.InsertAfter(new CListNode());
					}
					m_CurLink.CursorPosReset();

					if ((code == 41)
							|| (code == 14)
							|| (code == 7)
							|| (code == 29)) {
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[0];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
					m_CurLink = newLink.GetNext();
					m_CurLink.CursorPosSetStart();
				}
				return this;

			case 12:
			case 13:
			case 27:
			case 28:
			case 152:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);

				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));
				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);
				m_CurLink.CursorPosReset();

				m_CurLink = newLink;

				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			case 24:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case 25:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case 26:
			case 30:
			case 32:
			case 33:
			case 34:
			case 35:
			case 36:
			case 38:
			case 39:
			case 44:
			case 161:
			case 164:
			case 165:
			case 167:
			case 168:
			case 169:
			case 170:
			case 171:
			case 172:
			case 173:
			case 174:
			case 176:
			case 177:
			case 178:
			case 179:
			{
				CListNode newLink = new CListNode();
				tmpString = "";

				// display text of the symbol
				switch (code) {
				case 26:
					tmpString = "!";
					break;
				case 30:
					tmpString = "\u03c0";
					break;
				case 32:
					tmpString = "+";
					break;
				case 33:
					tmpString = "-";
					break;
				case 34:
					tmpString = "\u00d7";
					break;
				case 35:
					tmpString = "\u00f7";
					break;
				case 36:
					tmpString = "%";
					break;
				case 37:
					tmpString = ".";
					break;
				case 38:
					tmpString = "=";
					break;
				case 39:
					tmpString = "e";
					break;
				case 44:
					tmpString = "Ans";
					break;
				case 161:
					tmpString = "%";
					break;
				case 164:
					tmpString = "log(";
					break;
				case 165:
					tmpString = "ln(";
					break;
				case 167:
					tmpString = "sin(";
					break;
				case 168:
					tmpString = "cos(";
					break;
				case 169:
					tmpString = "tan(";
					break;
				case 170:
					tmpString = "sinh(";
					break;
				case 171:
					tmpString = "cosh(";
					break;
				case 172:
					tmpString = "tanh";
					break;
				case 173:
					tmpString = "asin(";
					break;
				case 174:
					tmpString = "acos(";
					break;
				case 176:
					tmpString = "atan(";
					break;
				case 177:
					tmpString = "asinh";
					break;
				case 178:
					tmpString = "acosh";
					break;
				case 179:
					tmpString = "atanh";
					break;
				default:
					break;
				}

				newLink.AddString(tmpString);
				newLink.SetProperty(code);

				m_CurLink.InsertAfter(newLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				m_CurLink.CursorPosReset();
				newLink.CursorPosReset();

				if (cAfter.length() > 0) {
					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);
					afterCursorLink.SetString(cAfter);
					afterCursorLink.CursorPosSetStart();
					m_CurLink = afterCursorLink;
					break;
				}
				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);
				afterCursorLink.CursorPosSetStart();
				m_CurLink = afterCursorLink;
				break;
			}

			case 42:
				// turns the preceding node into code 6 and moves into its second line
				m_CurLink.CursorPosReset();
				tmpString = "";

				tmpString += 6;

				m_CurLink.GetPre().SetString(tmpString);
				m_CurLink.GetPre().SetProperty(6);

				m_CurLink.GetPre().GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetPre().GetInnerTreeNode().m_CurLink = m_CurLink.GetPre().GetInnerTreeNode().m_LineList[1];
				m_CurLink = m_CurLink.GetPre();
				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();

			case 43:
				if (m_CurLink.GetProperty() == 0
						&& m_CurLink.GetString().length() > 0
						&& m_CurLink.GetCursorPos() != 0) {
					return this;
				}
				if ((m_CurLink.GetPre() != null && IsOperator(m_CurLink
						.GetPre().GetProperty()))
						|| (m_CurLink.GetPre() != null && m_CurLink.GetPre().GetProperty() != 0)
						|| m_CurLink.GetPre() == null) {
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += code;
					newLink.AddString(tmpString);
					newLink.SetProperty(code);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					CListNode afterCursorLink = new CListNode();
					newLink.InsertAfter(afterCursorLink);

					String cFore = m_CurLink.GetCursorForeString();
					String cAfter = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString(cFore);
					afterCursorLink.SetString(cAfter);
					m_CurLink.CursorPosReset();

					m_CurLink = newLink;
					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_LineList[2] = new CListNode();

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case 150:
			case 151:
			{
				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);
				m_CurLink.CursorPosReset();

				m_CurLink = newLink;
				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_LineList[2] = new CListNode();

				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			case 156:

				if ((m_CurLink.GetProperty() == 0)
						&& (m_CurLink.GetCursorPos() == 0)) {

					if (m_CurLink.GetPre() == null
							|| IsOperator(m_CurLink.GetPre().GetProperty())
							|| (m_CurLink.GetPre().GetProperty() == 43)
							|| (m_CurLink.GetPre().GetProperty() == 5)) {
						// new fraction with "1" as its first line
						CListNode newLink = new CListNode();
						tmpString = "";
						tmpString += 5;
						newLink.AddString(tmpString);
						newLink.SetProperty(5);

						newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

						m_CurLink.InsertAfter(newLink);

						newLink.InsertAfter(new CListNode());

						m_CurLink.CursorPosReset();

						m_CurLink = newLink;

						m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
						m_CurLink.GetInnerTreeNode().m_LineList[0].AddString("1");
						m_CurLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

						m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
						m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[1];

						m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return m_CurLink.GetInnerTreeNode();
					}

					if (m_CurLink.GetPre() != null) {
						// the preceding node becomes the first line of the new fraction
						CListNode newLink = new CListNode();
						tmpString = "";
						tmpString += 5;
						newLink.AddString(tmpString);
						newLink.SetProperty(5);
						newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

						CListNode topLink = m_CurLink.GetPre();

						m_CurLink.InsertBefore(newLink);
						topLink.RemoveLink();
						topLink.SetPre((CListNode) null);
						topLink.SetNext((CListNode) null);

						if (topLink.m_InnerNode != null) {
							topLink.m_InnerNode.m_ParentLink = topLink;
							topLink.m_InnerNode.m_ParentTreeNode = newLink.GetInnerTreeNode();
						}

						m_CurLink.CursorPosReset();

						m_CurLink = newLink;
						newLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
						newLink.GetInnerTreeNode().m_LineList[0].InsertAfter(topLink);

						topLink.InsertAfter(new CListNode());
						newLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

						newLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
						newLink.GetInnerTreeNode().m_CurLink = newLink.GetInnerTreeNode().m_LineList[1];
						newLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

						return newLink.GetInnerTreeNode();
					}
				} else if (m_CurLink.GetProperty() == 0) {
					// the text before the cursor becomes the first line of the new fraction
					CListNode newLink = new CListNode();
					tmpString = "";
					tmpString += 5;
					newLink.AddString(tmpString);
					newLink.SetProperty(5);
					newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

					m_CurLink.InsertAfter(newLink);

					String cForeString = m_CurLink.GetCursorForeString();
					String cAfterString = m_CurLink.GetCursorAfterString();

					m_CurLink.SetString("");

					CListNode aNextLink = new CListNode();
					aNextLink.SetString(cAfterString);
					newLink.InsertAfter(aNextLink);

					m_CurLink.CursorPosReset();

					m_CurLink = newLink;

					m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_LineList[0].AddString(cForeString);
					m_CurLink.GetInnerTreeNode().m_LineList[0].CursorPosReset();

					m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();
					m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[1];

					m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

					return m_CurLink.GetInnerTreeNode();
				}
				return this;

			case 159:
			{
				if (m_CurLink.GetProperty() != 0) {
					return this;
				}

				CListNode newLink = new CListNode();
				tmpString = "";
				tmpString += code;
				newLink.AddString(tmpString);
				newLink.SetProperty(code);
				newLink.SetInnerTreeNode(new CStringTreeNode(this, newLink));

				m_CurLink.InsertAfter(newLink);

				CListNode afterCursorLink = new CListNode();
				newLink.InsertAfter(afterCursorLink);

				String cFore = m_CurLink.GetCursorForeString();
				String cAfter = m_CurLink.GetCursorAfterString();

				m_CurLink.SetString(cFore);
				afterCursorLink.SetString(cAfter);

				m_CurLink.CursorPosReset();

				m_CurLink = newLink;
				m_CurLink.GetInnerTreeNode().m_LineList[0] = new CListNode();
				m_CurLink.GetInnerTreeNode().m_CurLink = m_CurLink.GetInnerTreeNode().m_LineList[0];

				m_CurLink.GetInnerTreeNode().m_LineList[1] = new CListNode();

				m_CurLink.GetInnerTreeNode().m_CurLink.CursorPosSetStart();

				return m_CurLink.GetInnerTreeNode();
			}

			default:

				if (code == 37) {
					tmpString = ".";
				} 
				else if (code == 160) {
					tmpString = "\u339c";
				} 
				else if (code == 157) {
					tmpString = "\'";
				} 
				else if (code == 158) {
					tmpString = "\"";
				} 
				else {
					tmpString = (new Character((char) code)).toString();
				}

				m_CurLink.AddString(tmpString);
				break;
			}

			ResultNode = this;
		}

		return ResultNode;
	}

}
