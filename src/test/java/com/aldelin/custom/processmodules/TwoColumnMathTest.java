/*
 * Runs TwoColumnMath on a two-column table with a header row, multiplying column 0 by column 1,
 * and checks both where the result column goes and when the input comes back untouched.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class TwoColumnMathTest extends TestCase {

	/**
	 * Each parameter key gets this index appended, so a value of 1 shows that keys are looked up
	 * by suffix and not fixed at 0.
	 */
	private static final int NTH = 1;

	/**
	 * The second data row holds "x", which cannot be read as a number, so it exercises the error
	 * string.
	 */
	private static final Object[][] indata = new Object[][] {{"Units", "Price"}, {"4", "2.5"}, {"x", "1"}};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put(TwoColumnMath.TWOCOLUMNMATHOPERANDONE + NTH, "0");
		params.put(TwoColumnMath.TWOCOLUMNMATHOPERANDTWO + NTH, "1");
		params.put(TwoColumnMath.TWOCOLUMNMATHOPERATOR + NTH, "MUL");
		params.put(TwoColumnMath.TWOCOLUMNMATHRESULTCOLUMNNAME + NTH, "Total");
		return params;
	}

	/**
	 * The result column goes in at its index; a cell that is no number gets the error string.
	 */
	public void testOperatorColumn() throws Exception {
		Hashtable params = params();
		params.put(TwoColumnMath.TWOCOLUMNMATHRESULTCOLUMNINDEX + NTH, "1");
		params.put(TwoColumnMath.TWOCOLUMNMATHERRORSTRING + NTH, "n/a");
		Object[][] out = new TwoColumnMath().processNDS(indata, params, NTH);
		assertEquals("Total", out[0][1]);
		assertEquals("Price", out[0][2]);
		// Row 1 multiplies 4 by 2.5 to give the Double 10.0.
		assertEquals(new Double(10), out[1][1]);
		assertEquals("n/a", out[2][1]);
	}

	public void testDisabledOrBadOperandReturnsInput() throws Exception {
		Hashtable params = params();
		// With processing turned off, the very same array object comes back, which assertSame
		// checks.
		params.put(TwoColumnMath.TWOCOLUMNMATHENABLEPROCESSING + NTH, "No");
		assertSame(indata, new TwoColumnMath().processNDS(indata, params, NTH));
		params = params();
		// An operand given as a column name instead of an index also leaves the input array
		// returned unchanged.
		params.put(TwoColumnMath.TWOCOLUMNMATHOPERANDTWO + NTH, "Price");
		assertSame(indata, new TwoColumnMath().processNDS(indata, params, NTH));
	}
}
