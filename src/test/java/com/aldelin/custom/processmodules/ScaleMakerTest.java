/*
 * Runs ScaleMaker on small tables with no header row, reading a low from column 0 and a high from
 * column 1, and checks the three values it appends to each row at columns 2, 3 and 4.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ScaleMakerTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * Without a header row, row 0 is data and gets its scale too.
	 */
	public void testScaleForFirstRowWithoutHeader() throws Exception {
		Hashtable params = new Hashtable();
		params.put("scaleMakerEnable" + NTH, "true");
		params.put("scaleMakerMinColumnIndex" + NTH, "0");
		params.put("scaleMakerMaxColumnIndex" + NTH, "1");
		// A positive low of 20 with a high of 100 gives 0, 100 and 20, so the low in column 2 is
		// taken down to zero here.
		Object[][] out = new ScaleMaker().processNDS(new Object[][] {{"20", "100"}}, params, NTH);
		assertEquals(new Double(0), out[0][2]);
		assertEquals(new Double(100), out[0][3]);
		assertEquals(new Double(20), out[0][4]);
	}

	public void testNegativeLowNotAnchoredAtZero() throws Exception {
		Hashtable params = new Hashtable();
		params.put("scaleMakerEnable" + NTH, "true");
		params.put("scaleMakerMinColumnIndex" + NTH, "0");
		params.put("scaleMakerMaxColumnIndex" + NTH, "1");
		// Both lows are negative, so column 2 keeps each row's own low (-40.5 and -2.5) instead of
		// zero.
		Object[][] out = new ScaleMaker().processNDS(new Object[][] {{"-40.5", "-10.5"}, {"-2.5", "7.5"}}, params, NTH);
		assertEquals(new Double(-40.5), out[0][2]);
		assertEquals(new Double(6), out[0][4]);
		assertEquals(new Double(-2.5), out[1][2]);
		assertEquals(new Double(2), out[1][4]);
	}
}
