package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ParentChildLayoutTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * The header row is no node, so the layout runs and places root and child one level apart.
	 */
	public void testLayoutSkipsHeaderRow() throws Exception {
		Hashtable params = params();
		Object[][] in = new Object[][] {{"parent", "child", "label"}, {"root", "root", "Root"}, {"root", "a", "A"}};
		Object[][] out = new ParentChildLayout().processNDS(in, params, NTH);
		assertEquals(2, out.length);
		assertEquals("root", out[0][0]);
		assertEquals(new Integer(10), out[0][3]);
		assertEquals("A", out[1][1]);
		assertEquals(new Integer(70), out[1][3]);
	}

	/**
	 * A repeated edge, a child of two parents, a cycle and an edge the root does not reach still
	 * give a layout; the shared subtree is counted once.
	 */
	public void testRepeatedSharedAndUnreachableEdges() throws Exception {
		Object[][] in = new Object[][] {{"parent", "child", "label"}, {"root", "root", "Root"}, {"root", "a", "A"},
			{"root", "a", "A"}, {"root", "b", "B"}, {"a", "c", "C"}, {"b", "c", "C"}, {"c", "d", "D"}, {"d", "c", "C"},
			{"x", "y", "Y"}};
		Object[][] out = new ParentChildLayout().processNDS(in, params(), NTH);
		assertEquals(9, out.length);
		assertEquals(out[1][2], out[2][2]);
		assertEquals(new Integer(310), out[0][7]);
		assertEquals(new Integer(0), out[8][3]);
	}

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("parentChildLayoutEnable" + NTH, "true");
		params.put("parentChildLayoutUParent" + NTH, "root");
		params.put("parentChildLayoutParentColumn" + NTH, "0");
		params.put("parentChildLayoutChildColumn" + NTH, "1");
		params.put("parentChildLayoutLabelColumn" + NTH, "2");
		return params;
	}
}
