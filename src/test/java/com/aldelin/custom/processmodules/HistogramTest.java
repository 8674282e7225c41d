/*
 * Tests Histogram, which bins one numeric column. For each bin it writes the index, the lower and
 * upper edge, and a count or percentage, under a "Histogram" header. Its includeColumnNames key is
 * suffixed with NTH.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class HistogramTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Value"}, {"1"}, {"2"}, {"3"}, {"4"}, {"5"}, {"6"}};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames" + NTH, "true");
		params.put("histogramColumnIndex" + NTH, "0");
		params.put("histogramBinType" + NTH, "By Number");
		params.put("histogramBinSize" + NTH, "2");
		return params;
	}

	public void testBinsAndCounts() throws Exception {
		Object[][] out = new Histogram().processNDS(indata, params(), NTH);
		assertEquals("Histogram", out[0][3]);
		assertEquals(new Double(0), out[1][0]);
		assertEquals(new Double(1), out[1][1]);
		assertEquals(new Double(3.5), out[1][2]);
		assertEquals(new Double(3), out[1][3]);
		assertEquals(new Double(6), out[2][2]);
		// By number with size 2 makes two bins over 1 to 6, split at 3.5, each holding three
		// values.
		assertEquals(new Double(3), out[2][3]);
	}

	/**
	 * Values beyond the given bounds are forced into the end bins; by width, the bin count is the
	 * range over the width, rounded up; a percentage is of the numeric rows.
	 */
	public void testBoundsWidthAndPercentage() throws Exception {
		Hashtable params = params();
		params.put("histogramMinValue" + NTH, "2");
		params.put("histogramMaxValue" + NTH, "4");
		params.put("histogramType" + NTH, "Percentage");
		Object[][] out = new Histogram().processNDS(indata, params, NTH);
		assertEquals(new Double(50), out[1][3]);
		// With bounds 2 to 4, the outlying values are forced into the end bins, and the six values
		// split evenly at 50% each.
		assertEquals(new Double(50), out[2][3]);

		params = params();
		params.put("histogramBinType" + NTH, "By Width");
		out = new Histogram().processNDS(indata, params, NTH);
		assertEquals(new Double(5), out[3][1]);
		assertEquals(new Double(7), out[3][2]);
		// A width of 2 over a range of 5 gives 2.5, rounded up to three bins; the last runs from 5
		// to 7 and holds one value.
		assertEquals(new Double(1), out[3][3]);
	}

	public void testPercentageLeavesOutTextRows() throws Exception {
		Hashtable params = params();
		params.put("histogramType" + NTH, "Percentage");
		Object[][] out = new Histogram().processNDS(new Object[][] {{"Value"}, {"1"}, {"x"}, {"2"}}, params, NTH);
		// Only two rows are numeric, so each bin holds 50% rather than a third.
		assertEquals(new Double(50), out[1][3]);
		assertEquals(new Double(50), out[2][3]);
	}
}
