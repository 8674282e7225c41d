package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class DataRollupTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {
		{"Region", "City", "Sales"}, {"North", "A", "10"}, {"North", "B", "5"}, {"South", "C", "7"},
	};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("rollupGroupColumns" + NTH, "0,1");
		params.put("rollupDataColumns" + NTH, "2");
		return params;
	}

	public void testSubtotalsAndGrandTotal() throws Exception {
		Object[][] out = new DataRollup().processNDS(indata, params(), NTH);
		assertEquals(7, out.length);
		assertEquals("Sales", out[0][2]);
		assertEquals("_Total_", out[0][3]);
		assertEquals("10", out[1][2]);
		assertEquals("North", out[3][0]);
		assertEquals("Total ", out[3][1]);
		assertEquals(new Integer(15), out[3][2]);
		assertEquals("C", out[4][1]);
		assertEquals("Total", out[6][0]);
		assertEquals(new Integer(22), out[6][2]);
	}

	/**
	 * A group column without totals drops its subtotal rows; a bad data column leaves the table
	 * as it was.
	 */
	public void testNoTotalColumnsAndBadColumn() throws Exception {
		Hashtable params = params();
		params.put("rollupGroupNoTotalColumns" + NTH, "1");
		Object[][] out = new DataRollup().processNDS(indata, params, NTH);
		assertEquals(5, out.length);
		assertEquals("C", out[3][1]);
		assertEquals(new Integer(22), out[4][2]);

		params.put("rollupDataColumns" + NTH, "3");
		assertSame(indata, new DataRollup().processNDS(indata, params, NTH));
	}

	/**
	 * A rollup key hides only its own group's detail rows, not those of a group whose name it
	 * begins, and an empty group value keeps its column.
	 */
	public void testRollupKeyAndEmptyGroupValue() throws Exception {
		Object[][] in = new Object[][] {{"Region", "Area", "City", "Sales"}, {"North", "", "A", "10"}, {"NorthEast", "", "B", "5"}};
		Hashtable params = params();
		params.put("rollupGroupColumns" + NTH, "0,1,2");
		params.put("rollupDataColumns" + NTH, "3");
		params.put("rollupNoRawDataKeys" + NTH, "North");
		Object[][] out = new DataRollup().processNDS(in, params, NTH);
		assertEquals(6, out.length);
		assertEquals("NorthEast", out[2][0]);
		assertEquals("", out[2][1]);
		assertEquals("B", out[2][2]);
	}

	/**
	 * A cell that is not a number is skipped, and the row's later data columns are still summed.
	 */
	public void testTextCellSkipsOnlyItself() throws Exception {
		Hashtable params = params();
		params.put("rollupDataColumns" + NTH, "2,1");
		Object[][] out = new DataRollup().processNDS(new Object[][] {{"Region", "Units", "Sales"}, {"North", "4", "x"}}, params, NTH);
		assertEquals("4", out[1][3]);
	}
}
