/*
 * Tests LinearRegression, which fits a least-squares line and appends the fitted values under "LR"
 * plus the y header, after the kept data.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class LinearRegressionTest extends TestCase {

	private static final int NTH = 0;

	public void testFittedLine() throws Exception {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames" + NTH, "true");
		params.put("includeOriginalData" + NTH, "true");
		params.put("xColumnIndex" + NTH, "0");
		params.put("yColumnIndex" + NTH, "1");
		Object[][] in = new Object[][] {{"x", "y"}, {"1", "3"}, {"2", "4"}, {"3", "8"}};
		Object[][] out = new LinearRegression().processNDS(in, params, NTH);
		assertEquals("y", out[0][1]);
		assertEquals("LRy", out[0][3]);
		assertEquals("3", out[3][2]);
		// Points (1,3), (2,4), (3,8) give slope 2.5 and intercept 0, hence 2.5, 5.0 and 7.5.
		assertEquals(2.5, ((Double) out[1][3]).doubleValue(), 1e-9);
		assertEquals(5.0, ((Double) out[2][3]).doubleValue(), 1e-9);
		assertEquals(7.5, ((Double) out[3][3]).doubleValue(), 1e-9);
	}
}
