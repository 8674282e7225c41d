package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class AggregateGroupNamesTest extends TestCase {

	private static final int NTH = 1;

	private static final Object[][] indata = new Object[][] {
		{"Region", "Amt"}, {"East", "5"}, {"West", "10"}, {"East", "3"}, {null, "2"},
	};

	private Hashtable params(String sortBy, String sortOrder) {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("enableProcessing" + NTH, "Yes");
		params.put("groupColumn" + NTH, "0");
		params.put("aggregateColumn" + NTH, "1");
		params.put("nullValue" + NTH, "Blank");
		params.put("includeData" + NTH, "No");
		params.put("sortBy" + NTH, sortBy);
		params.put("sortOrder" + NTH, sortOrder);
		return params;
	}

	public void testSumPerGroupSortedBySumDescending() throws Exception {
		Object[][] out = new AggregateGroupNames().processNDS(indata, params("Sum", "Desc"), NTH);
		assertEquals(4, out.length);
		assertEquals("Name", out[0][0]);
		assertEquals("West", out[1][0]);
		assertEquals(new Double(10), out[1][1]);
		assertEquals("East", out[2][0]);
		assertEquals(new Double(8), out[2][1]);
		assertEquals("Blank", out[3][0]);
	}

	/**
	 * Name order ascending; with includeData the groups go beside the data below the labels; a
	 * group column past the width leaves the table as it was.
	 */
	public void testNameOrderIncludeDataAndBadColumn() throws Exception {
		Hashtable params = params("Name", "Asc");
		params.put("includeData" + NTH, "Yes");
		Object[][] out = new AggregateGroupNames().processNDS(indata, params, NTH);
		assertEquals("Sum", out[0][3]);
		assertEquals("Blank", out[1][2]);
		assertEquals("East", out[2][2]);
		assertEquals("West", out[3][2]);
		assertEquals("East", out[3][0]);

		params.put("groupColumn" + NTH, "2");
		assertSame(indata, new AggregateGroupNames().processNDS(indata, params, NTH));
	}

	/**
	 * The header row starts no group, even when its value cell is a number, and numeric names
	 * share the map with the null name.
	 */
	public void testHeaderRowAndNumericNames() throws Exception {
		Hashtable params = params("Sum", "Desc");
		params.put("includeData" + NTH, "Yes");
		Object[][] out = new AggregateGroupNames().processNDS(new Object[][] {{"Name", "2020"}, {"A", "1"}, {"B", "2"}}, params, NTH);
		assertEquals("B", out[1][2]);
		assertEquals("A", out[2][2]);

		out = new AggregateGroupNames().processNDS(new Object[][] {{"Code", "Amt"}, {new Integer(7), "1"}, {null, "2"}}, params("Sum", "Desc"), NTH);
		assertEquals(3, out.length);
		assertEquals("Blank", out[1][0]);
		assertEquals("7", out[2][0]);
	}
}
