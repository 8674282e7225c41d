/*
 * Tests NDSMerge, which loads a second table from a project path and file path and merges it into
 * the input. It either joins rows on matching key columns or places the second table beside the
 * first. Each case writes that table as CSV into a fresh temporary directory.
 */
package com.aldelin.custom.processmodules;

import java.io.File;
import java.io.FileWriter;
import java.util.Hashtable;

import junit.framework.TestCase;

public class NDSMergeTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Region", "Units"}, {"North", "5"}, {"South", "7"}};

	private Hashtable params(String secondData) throws Exception {
		// Deleting the reserved temp file and making a directory in its place gives an empty
		// project folder for each call.
		File project = File.createTempFile("ndsmerge", "");
		project.delete();
		project.mkdir();
		project.deleteOnExit();
		File file = new File(project, "second.csv");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write(secondData);
		writer.close();
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("ndsMergeEnable" + NTH, "true");
		params.put("ndsMergeProjectName" + NTH, project.getPath());
		params.put("ndsMergeNDXPath" + NTH, "second.csv");
		return params;
	}

	public void testJoinOnColumns() throws Exception {
		Hashtable params = params("Region,Manager\nWest,Dee\nNorth,Ann\n");
		// 0,0 joins column 0 to column 0; South has no match, so it gets the null value "-", and
		// West adds no row.
		params.put("ndsMergeJoinOnColumns" + NTH, "0,0");
		params.put("ndsMergeNullValue" + NTH, "-");
		Object[][] out = new NDSMerge().processNDS(indata, params, NTH);
		assertEquals(3, out.length);
		assertEquals("Manager", out[0][3]);
		assertEquals("North", out[1][2]);
		assertEquals("Ann", out[1][3]);
		assertEquals("7", out[2][1]);
		assertEquals("-", out[2][3]);
	}

	/**
	 * Without join columns the second table goes beside the first, the variables named in
	 * "variables" are handed to the fetch, and the taller table sets the height.
	 */
	public void testSideBySideWithVariables() throws Exception {
		// ${boss} in the CSV is filled from the boss parameter, which is listed under "variables".
		Hashtable params = params("Note\n${boss}\nx\ny\n");
		params.put("variables", "boss");
		params.put("boss", "Zed");
		params.put("ndsMergeVariableNames" + NTH, "boss");
		Object[][] out = new NDSMerge().processNDS(indata, params, NTH);
		assertEquals(4, out.length);
		assertEquals("Note", out[0][2]);
		assertEquals("Zed", out[1][2]);
		assertEquals("y", out[3][2]);
		// The second table is one row taller, so row 3 exists and its input cells are null.
		assertNull(out[3][0]);
	}

	/**
	 * Every primary row with a matching key is joined, and a taller second table adds no rows.
	 */
	public void testJoinRepeatedKeyKeepsPrimaryRows() throws Exception {
		Hashtable params = params("Region,Manager\nNorth,Ann\nSouth,Bob\nWest,Dee\nEast,Eve\n");
		params.put("ndsMergeJoinOnColumns" + NTH, "0,0");
		Object[][] in = new Object[][] {{"Region", "Units"}, {"North", "12"}, {"North", "3"}};
		// Both North rows get Ann, and the extra second-table rows add nothing.
		Object[][] out = new NDSMerge().processNDS(in, params, NTH);
		assertEquals(3, out.length);
		assertEquals("Ann", out[1][3]);
		assertEquals("Ann", out[2][3]);
	}
}
