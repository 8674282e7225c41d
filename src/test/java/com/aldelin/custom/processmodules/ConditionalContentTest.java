/*
 * Tests ConditionalContent and the validator its Info class gives the column list.
 * ConditionalContent replaces each cell in the chosen columns that meets a comparison with new
 * content, leaving the header row and other columns as they were. Every key is suffixed with NTH
 * to match the index passed to processNDS.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;

public class ConditionalContentTest extends TestCase {

	private static final int NTH = 0;

	/**
	 * With condition > and value 5, only 9 and 12 match, 3 stays, and the header "Units" is left
	 * as it is.
	 */
	private static final Object[][] indata = new Object[][] {{"Name", "Units"}, {"a", "3"}, {"b", "9"}, {"c", "12"}};

	private Hashtable params() {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("conditionalContentEnable" + NTH, "true");
		params.put("conditionalContentColumns" + NTH, "1");
		params.put("conditionalContentCondition" + NTH, ">");
		params.put("conditionalContentValue" + NTH, "5");
		params.put("conditionalContentNewContent" + NTH, "high");
		return params;
	}

	public void testReplacesMatchingCells() throws Exception {
		Object[][] out = new ConditionalContent().processNDS(indata, params(), NTH);
		assertEquals("Units", out[0][1]);
		assertEquals("3", out[1][1]);
		assertEquals("high", out[2][1]);
		assertEquals("high", out[3][1]);
		assertEquals("b", out[2][0]);
	}

	/**
	 * A data subset (all columns of row 3 on, here) is changed alone and put back into the table.
	 */
	public void testDataSubsetOnly() throws Exception {
		Hashtable params = params();
		params.put("conditionalContentDataSubset" + NTH, "0,3,LAST,LAST");
		params.put("includeColumnNames", "false");
		// Row 1's 7 exceeds 5 yet stays, because it lies outside the subset; only row 3's 12
		// becomes "high".
		Object[][] in = new Object[][] {{"Name", "Units"}, {"a", "7"}, {"b", "9"}, {"c", "12"}};
		Object[][] out = new ConditionalContent().processNDS(in, params, NTH);
		assertEquals("7", out[1][1]);
		assertEquals("9", out[2][1]);
		assertEquals("high", out[3][1]);
	}

	/**
	 * The third parameter's validator ties the column list to the check-all flag. While all
	 * content is off, the list is enabled and an empty value fails. While it is on, the list is
	 * disabled and an empty value passes.
	 */
	public void testInfoColumnsDependOnCheckAll() throws Exception {
		NDSPostProcessorInterfaceParameterInfo columns = new ConditionalContentInfo().getParameters()[2];
		assertEquals("conditionalContentColumns", columns.getParameter());
		Hashtable others = new Hashtable();
		others.put("conditionalContentAllContent", "false");
		assertTrue(columns.getValidator().enable("", others));
		assertFalse(columns.getValidator().validate("", others));
		others.put("conditionalContentAllContent", "true");
		assertFalse(columns.getValidator().enable("", others));
		assertTrue(columns.getValidator().validate("", others));
	}
}
