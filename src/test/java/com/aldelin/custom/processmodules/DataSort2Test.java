/*
 * Tests DataSort2, which sorts the rows of the whole table or of a row subset by one column, and
 * its Info validator.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;

public class DataSort2Test extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Name", "Units"}, {"b", "10"}, {"c", "9"}, {"a", "100"}};

	private Hashtable params(String subset) {
		Hashtable params = new Hashtable();
		params.put(DataSort2.DATASORTENABLE + NTH, "true");
		params.put(DataSort2.DATASUBSET + NTH, subset);
		params.put(DataSort2.COLUMNSORT + NTH, "1");
		return params;
	}

	public void testSortByNumericColumn() throws Exception {
		// Units compare as numbers, so the order is 9, 10, 100; compared as text, 100 would come
		// before 9.
		Object[][] out = new DataSort2().processNDS(new Object[][] {{"b", "10"}, {"c", "9"}, {"a", "100"}}, params("All"), NTH);
		assertEquals("c", out[0][0]);
		assertEquals("b", out[1][0]);
		assertEquals("a", out[2][0]);
	}

	/**
	 * A subset below the header sorts only its rows, here in reverse, and text in reverse too.
	 */
	public void testSubsetAndReverse() throws Exception {
		// Subset 0,1,LAST,LAST starts at row 1, so the header stays at row 0 while 100, 10, 9 come
		// out reversed.
		Hashtable params = params("0,1,LAST,LAST");
		params.put(DataSort2.DATASORTREVERSE + NTH, "true");
		Object[][] out = new DataSort2().processNDS(indata, params, NTH);
		assertEquals("Name", out[0][0]);
		assertEquals("a", out[1][0]);
		assertEquals("b", out[2][0]);
		assertEquals("c", out[3][0]);

		// Sorting on Name in reverse gives c, b, a.
		params.put(DataSort2.COLUMNSORT + NTH, "0");
		out = new DataSort2().processNDS(indata, params, NTH);
		assertEquals("c", out[1][0]);
		assertEquals("a", out[3][0]);
	}

	public void testInfoRejectsEmptyColumn() throws Exception {
		NDSPostProcessorInterfaceParameterInfo column = new DataSort2Info().getParameters()[1];
		assertEquals(DataSort2.COLUMNSORT, column.getParameter());
		// The second parameter is the sort column, and an empty value fails.
		assertFalse(column.getValidator().validate("", new Hashtable()));
	}
}
