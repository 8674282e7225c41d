/*
 * Tests DataRowCount, which appends a "Row Count" column numbered from the given start; without
 * the start parameter the input array is returned.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class DataRowCountTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Name"}, {"a"}, {"b"}};

	public void testRowNumberColumn() throws Exception {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("rowCountStart" + NTH, "1");
		Object[][] out = new DataRowCount().processNDS(indata, params, NTH);
		assertEquals("Row Count", out[0][1]);
		assertEquals(new Integer(1), out[1][1]);
		assertEquals(new Integer(2), out[2][1]);
	}

	/**
	 * Without a header, row 0 is numbered; without a start, the table is left as it was.
	 */
	public void testNoHeaderAndMissingStart() throws Exception {
		Hashtable params = new Hashtable();
		params.put("rowCountStart" + NTH, "5");
		// Without includeColumnNames the Name row counts as data, so it gets the start number 5.
		assertEquals(new Integer(5), new DataRowCount().processNDS(indata, params, NTH)[0][1]);
		params.remove("rowCountStart" + NTH);
		assertSame(indata, new DataRowCount().processNDS(indata, params, NTH));
	}
}
