/*
 * Tests BasicMath: with the switch on, the named function is applied to column 1 of each data row,
 * and the result is appended as a new column headed by the function name. A column index past the
 * width, or a missing switch, gives back the very same array.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class BasicMathTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * Row 2 holds text, so its appended cell is expected to be null rather than a number.
	 */
	private static final Object[][] indata = new Object[][] {{"Name", "Value"}, {"a", "-2.5"}, {"b", "x"}};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("basicMathEnable" + NTH, "true");
		params.put("basicMathColumnIndex" + NTH, "1");
		params.put("basicMathFunction" + NTH, "ABS");
		return params;
	}

	public void testFunctionColumnAppended() throws Exception {
		Object[][] out = new BasicMath().processNDS(indata, params(), NTH);
		assertEquals("ABS", out[0][2]);
		assertEquals(new Double(2.5), out[1][2]);
		assertNull(out[2][2]);
	}

	public void testDisabledOrBadColumnReturnsInput() throws Exception {
		Hashtable params = params();
		params.put("basicMathColumnIndex" + NTH, "2");
		assertSame(indata, new BasicMath().processNDS(indata, params, NTH));
		params = params();
		params.remove("basicMathEnable" + NTH);
		assertSame(indata, new BasicMath().processNDS(indata, params, NTH));
	}
}
