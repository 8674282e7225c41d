package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ParentChildLayoutTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * The header row is no node, so the layout runs and places root and child one level apart.
	 */
	public void testLayoutSkipsHeaderRow() throws Exception {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("parentChildLayoutEnable" + NTH, "true");
		params.put("parentChildLayoutUParent" + NTH, "root");
		params.put("parentChildLayoutParentColumn" + NTH, "0");
		params.put("parentChildLayoutChildColumn" + NTH, "1");
		params.put("parentChildLayoutLabelColumn" + NTH, "2");
		Object[][] in = new Object[][] {{"parent", "child", "label"}, {"root", "root", "Root"}, {"root", "a", "A"}};
		Object[][] out = new ParentChildLayout().processNDS(in, params, NTH);
		assertEquals(2, out.length);
		assertEquals("root", out[0][0]);
		assertEquals(new Integer(10), out[0][3]);
		assertEquals("A", out[1][1]);
		assertEquals(new Integer(70), out[1][3]);
	}
}
