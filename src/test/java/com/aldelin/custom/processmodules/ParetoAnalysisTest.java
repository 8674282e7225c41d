package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ParetoAnalysisTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Cause", "Count"}, {"A", "20"}, {"B", "50"}, {"C", "30"}};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put(ParetoAnalysis.COLUMNINDEXVALUES + NTH, "1");
		return params;
	}

	public void testSortedWithCumulativePercentages() throws Exception {
		Object[][] out = new ParetoAnalysis().processNDS(indata, params(), NTH);
		assertEquals("Cumulative Percentage", out[0][2]);
		assertEquals("B", out[1][0]);
		assertEquals("50.0", out[1][2]);
		assertEquals("C", out[2][0]);
		assertEquals("80.0", out[2][2]);
		assertEquals("A", out[3][0]);
		assertEquals("100.0", out[3][2]);
		assertEquals("100.0", out[1][9]);
	}

	/**
	 * A top extent keeps that many rows, and the right-hand maximum is the last kept percentage.
	 */
	public void testTopExtent() throws Exception {
		Hashtable params = params();
		params.put(ParetoAnalysis.TOPEXTENT + NTH, "2");
		Object[][] out = new ParetoAnalysis().processNDS(indata, params, NTH);
		assertEquals(3, out.length);
		assertEquals("C", out[2][0]);
		assertEquals("80.0", out[2][9]);
	}

	/**
	 * Without a header row, the 20% line counts only the items and the top extent gives that many
	 * rows.
	 */
	public void testWithoutHeaderCountsItemRows() throws Exception {
		Object[][] in = new Object[][] {{"A", "20"}, {"B", "50"}, {"C", "30"}, {"D", "10"}, {"E", "5"}};
		Hashtable params = params();
		params.remove("includeColumnNames");
		assertEquals("1.0", new ParetoAnalysis().processNDS(in, params, NTH)[0][5]);
		assertEquals("1.0", new ParetoAnalysis().processNDS(new Object[][] {{"Cause", "Count"}, in[0], in[1], in[2], in[3], in[4]}, params(), NTH)[1][5]);
		params.put(ParetoAnalysis.TOPEXTENT + NTH, "3");
		assertEquals(3, new ParetoAnalysis().processNDS(in, params, NTH).length);
	}

	/**
	 * The 20% line steps over the item rows alone, and a table too short for the axis rows is
	 * still analysed.
	 */
	public void testLine20StepAndShortTable() throws Exception {
		Object[][] out = new ParetoAnalysis().processNDS(indata, params(), NTH);
		assertEquals("0.0", out[1][6]);
		assertEquals("50.0", out[2][6]);

		out = new ParetoAnalysis().processNDS(new Object[][] {{"Cause", "Count"}, {"A", "20"}}, params(), NTH);
		assertEquals("100.0", out[1][2]);
	}
}
