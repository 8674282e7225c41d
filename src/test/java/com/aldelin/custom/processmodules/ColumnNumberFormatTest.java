package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ColumnNumberFormatTest extends TestCase {

	private static final int NTH = 0;

	public void testDollarPresetHasNoLeadingZero() throws Exception {
		Hashtable params = new Hashtable();
		params.put("columnNumberFormatColumns" + NTH, "0");
		params.put("columnNumberFormatFormat" + NTH, "$123.45");
		Object[][] out = new ColumnNumberFormat().processNDS(new Object[][] {{"5"}, {"0.5"}}, params, NTH);
		assertEquals("$5.00", out[0][0]);
		assertEquals("$0.50", out[1][0]);
	}

	/**
	 * With a new column, the source stays and the formatted copy goes to its right; text cells
	 * and bad column indexes are passed over.
	 */
	public void testNewFormattedColumn() throws Exception {
		Hashtable params = new Hashtable();
		params.put("columnNumberFormatColumns" + NTH, "1,7");
		params.put("columnNumberFormatFormat" + NTH, "123,456");
		params.put("columnNumberFormatNewCol" + NTH, "true");
		Object[][] in = new Object[][] {{"Name", "Units"}, {"a", "1234567"}};
		Object[][] out = new ColumnNumberFormat().processNDS(in, params, NTH);
		assertEquals(3, out[0].length);
		assertEquals("Units", out[0][2]);
		assertEquals("1234567", out[1][1]);
		assertEquals("1,234,567", out[1][2]);
	}
}
