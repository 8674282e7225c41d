/*
 * Unit tests that run CopyContent.processNDS on small grids of strings and check which cells end
 * up holding which values. Each test builds a new parameter table, keys every setting with the
 * instance number NTH appended, enables the function, and sets the source and target row and
 * column ranges. The cases cover a single cell, ranges of equal height, a smaller target, and an
 * open-ended wildcard target.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class CopyContentTest extends TestCase {
	
	/**
	 * Instance number, used both as the key suffix and as the third argument to processNDS, so the
	 * keys carry the same index that is passed in.
	 */
	private static final int NTH = 1;
	
	/**
	 * Shared 4x4 input in which every cell is distinct, so an equality check shows exactly which
	 * source cell reached a target; for example, indata[1][1] is "13".
	 */
	private static final Object[][] indata = new Object[][] {
		{"1", "3", "2", "5"},
		{"16", "13", "12", "15"},
		{"26", "23", "22", "25"},
		{"36", "33", "32", "35"},
	};

	public void testSingleCellRange() throws Exception {
		Hashtable params = new Hashtable();
		params.put("copyContentEnable" + NTH, "true");
		params.put("copyContentFromRowRange" + NTH, "1");
		params.put("copyContentFromColumnRange" + NTH, "1");
		params.put("copyContentToRowRange" + NTH, "2");
		params.put("copyContentToColumnRange" + NTH, "2");

		CopyContent cc = new CopyContent();
		Object[][] outdata = cc.processNDS(indata, params, NTH);
		assertEquals(outdata[2][2], indata[1][1]);
	}

	public void testRange() throws Exception {
		Hashtable params = new Hashtable();
		params.put("copyContentEnable" + NTH, "true");
		params.put("copyContentFromRowRange" + NTH, "0-1");
		params.put("copyContentFromColumnRange" + NTH, "2-3");
		params.put("copyContentToRowRange" + NTH, "2-3");
		params.put("copyContentToColumnRange" + NTH, "0-2");

		CopyContent cc = new CopyContent();
		Object[][] outdata = cc.processNDS(indata, params, NTH);
		assertEquals(outdata[2][0], indata[0][2]);
		assertEquals(outdata[2][1], indata[0][3]);
		assertEquals(outdata[3][0], indata[1][2]);
		assertEquals(outdata[3][1], indata[1][3]);

		// These compare the output with itself: rows 0-1 still hold the values that were copied
		// down, so the copy leaves its source cells in place.
		assertEquals(outdata[2][0], outdata[0][2]);
		assertEquals(outdata[2][1], outdata[0][3]);
		assertEquals(outdata[3][0], outdata[1][2]);
		assertEquals(outdata[3][1], outdata[1][3]);
	}

	public void testRangeDifferentSize() throws Exception {
		Hashtable params = new Hashtable();
		params.put("copyContentEnable" + NTH, "true");
		params.put("copyContentFromRowRange" + NTH, "0-1");
		params.put("copyContentFromColumnRange" + NTH, "2-3");
		params.put("copyContentToRowRange" + NTH, "2");
		params.put("copyContentToColumnRange" + NTH, "0");

		CopyContent cc = new CopyContent();
		Object[][] outdata = cc.processNDS(indata, params, NTH);
		// A 2x2 source copied into the single cell (2,0) is checked only against its first source
		// cell, indata[0][2], which is "2".
		assertEquals(outdata[2][0], indata[0][2]);
	}

	/**
	 * Row ranges are bounded by the last row, not the last column: on 5 rows × 3 columns, rows
	 * 2-4 go to rows 1*, which reaches row 4.
	 */
	public void testRowRangesBoundedByRowCount() throws Exception {
		Object[][] tall = new Object[][] {
			{"a0", "b0", "c0"}, {"a1", "b1", "c1"}, {"a2", "b2", "c2"}, {"a3", "b3", "c3"}, {"a4", "b4", "c4"},
		};
		Hashtable params = new Hashtable();
		params.put("copyContentEnable" + NTH, "true");
		params.put("copyContentFromRowRange" + NTH, "2-4");
		params.put("copyContentFromColumnRange" + NTH, "0");
		params.put("copyContentToRowRange" + NTH, "1*");
		params.put("copyContentToColumnRange" + NTH, "2");

		Object[][] outdata = new CopyContent().processNDS(tall, params, NTH);
		assertEquals("a2", outdata[1][2]);
		assertEquals("a4", outdata[3][2]);
		// Row 4 keeps its own value c4, because the three source rows fill only target rows 1 to
		// 3.
		assertEquals("c4", outdata[4][2]);
	}
}
