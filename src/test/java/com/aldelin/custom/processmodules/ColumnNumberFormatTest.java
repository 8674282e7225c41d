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
}
