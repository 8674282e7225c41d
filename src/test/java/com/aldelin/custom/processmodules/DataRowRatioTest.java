/*
 * Tests DataRowRatio, which divides one row by another cell by cell and inserts the quotients as a
 * new row at a given index. When a named row is missing, the input array comes back.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class DataRowRatioTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * The ratio row goes in at its index, and the rows from there move down one.
	 */
	public void testRatioRowInsertedAtIndex() throws Exception {
		Hashtable params = new Hashtable();
		params.put(DataRowRatio.ROWRATIOROWNUMERATOR + NTH, "0");
		params.put(DataRowRatio.ROWRATIOROWDENOMINATOR + NTH, "1");
		params.put(DataRowRatio.ROWRATIOROWINDEX + NTH, "2");
		Object[][] in = new Object[][] {{"6", "9"}, {"2", "0"}, {"a", "b"}, {"c", "d"}};
		Object[][] out = new DataRowRatio().processNDS(in, params, NTH);
		assertEquals(5, out.length);
		// 6/2 gives 3.0, while 9/0 gives null rather than a value.
		assertEquals(new Double(3), out[2][0]);
		assertNull(out[2][1]);
		assertEquals("a", out[3][0]);
		assertEquals("d", out[4][1]);
	}

	public void testRowOutsideDataLeavesTable() throws Exception {
		Hashtable params = new Hashtable();
		params.put(DataRowRatio.ROWRATIOROWNUMERATOR + NTH, "0");
		// Row 2 does not exist in a two-row table.
		params.put(DataRowRatio.ROWRATIOROWDENOMINATOR + NTH, "2");
		Object[][] in = new Object[][] {{"6", "9"}, {"2", "3"}};
		assertSame(in, new DataRowRatio().processNDS(in, params, NTH));
	}
}
