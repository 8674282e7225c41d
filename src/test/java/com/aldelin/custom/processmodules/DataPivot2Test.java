/*
 * Tests DataPivot2. It turns the distinct values of a pivot column into new columns and gives one
 * output row per distinct row key, with each cell filled from the data column. The keys are its
 * public constants plus NTH.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class DataPivot2Test extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {
		{"Region", "Quarter", "Sales"}, {"North", "Q1", "10"}, {"North", "Q2", "5"}, {"South", "Q1", "7"}, {"North", "Q1", "3"},
	};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put(DataPivot2.PIVOTCOLUMN + NTH, "1");
		params.put(DataPivot2.PIVOTROW + NTH, "0");
		params.put(DataPivot2.PIVOTDATACOLUMNS + NTH, "2");
		return params;
	}

	public void testPivotWithSums() throws Exception {
		Object[][] out = new DataPivot2().processNDS(indata, params(), NTH);
		assertEquals(3, out.length);
		assertEquals("Region", out[0][0]);
		assertEquals("Q1", out[0][1]);
		assertEquals("Q2", out[0][2]);
		assertEquals("North", out[1][0]);
		// North has two Q1 rows, 10 and 3, summed to Integer 13. A single value such as Q2's 5
		// stays the original string, and a missing pairing is null.
		assertEquals(new Integer(13), out[1][1]);
		assertEquals("5", out[1][2]);
		assertEquals("South", out[2][0]);
		assertEquals("7", out[2][1]);
		assertNull(out[2][2]);
	}

	/**
	 * Given column values restrict the pivot columns; a missing data column parameter leaves the
	 * table as it was.
	 */
	public void testColumnValuesAndMissingParameter() throws Exception {
		Hashtable params = params();
		// Listing only Q2 leaves two columns: Region and Q2.
		params.put(DataPivot2.PIVOTCOLUMNVALUES + NTH, "Q2");
		Object[][] out = new DataPivot2().processNDS(indata, params, NTH);
		assertEquals(2, out[0].length);
		assertEquals("Q2", out[0][1]);
		assertEquals("5", out[1][1]);
		assertNull(out[2][1]);

		params.remove(DataPivot2.PIVOTDATACOLUMNS + NTH);
		assertSame(indata, new DataPivot2().processNDS(indata, params, NTH));
	}

	public void testEmptyCellKeepsRunningSum() throws Exception {
		// The null middle cell is passed over, so the sum goes from 100 to 105.
		Object[][] in = new Object[][] {{"Region", "Quarter", "Sales"}, {"North", "Q1", "100"}, {"North", "Q1", null}, {"North", "Q1", "5"}};
		Object[][] out = new DataPivot2().processNDS(in, params(), NTH);
		assertEquals(new Integer(105), out[1][1]);
	}

	public void testEmptyRowKeyPartKeepsColumn() throws Exception {
		// The empty Area value still fills its own key column, so City stays at column 2.
		Object[][] in = new Object[][] {{"Region", "Area", "City", "Quarter", "Sales"}, {"North", "", "A", "Q1", "10"}};
		Hashtable params = params();
		params.put(DataPivot2.PIVOTCOLUMN + NTH, "3");
		params.put(DataPivot2.PIVOTROW + NTH, "0,1,2");
		params.put(DataPivot2.PIVOTDATACOLUMNS + NTH, "4");
		Object[][] out = new DataPivot2().processNDS(in, params, NTH);
		assertEquals("", out[1][1]);
		assertEquals("A", out[1][2]);
	}
}
