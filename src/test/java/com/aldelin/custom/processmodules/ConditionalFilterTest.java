/*
 * Tests ConditionalFilter, which keeps or drops data rows by comparing one column against a value,
 * keeping the header row when column names are on.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class ConditionalFilterTest extends TestCase {

	private static final int NTH = 0;

	private static final Object[][] indata = new Object[][] {{"Name", "Units"}, {"apple", "3"}, {"banana", "9"}, {"avocado", "12"}};

	private Hashtable params(String doInclude, String condition, String column, String value) {
		Hashtable params = new Hashtable();
		params.put("includeColumnNames", "true");
		params.put("conditionalFilterEnable" + NTH, "true");
		params.put("conditionalFilterDoInclude" + NTH, doInclude);
		params.put("conditionalFilterCondition" + NTH, condition);
		params.put("conditionalFilterColumn" + NTH, column);
		params.put("conditionalFilterValue" + NTH, value);
		return params;
	}

	public void testKeepsMatchingRowsAndHeader() throws Exception {
		// Include with >= 9 on Units keeps banana (9) and avocado (12) after the header, so three
		// rows.
		Object[][] out = new ConditionalFilter().processNDS(indata, params("true", ">=", "1", "9"), NTH);
		assertEquals(3, out.length);
		assertEquals("Name", out[0][0]);
		assertEquals("banana", out[1][0]);
		assertEquals("avocado", out[2][0]);
	}

	/**
	 * Exclude drops the matching rows; a text condition compares the raw value; between takes
	 * both bounds inclusive.
	 */
	public void testExcludeTextAndBetween() throws Exception {
		// startswith "a" on Name matches apple and avocado; excluding them leaves the header and
		// banana.
		Object[][] out = new ConditionalFilter().processNDS(indata, params("false", "startswith", "0", "a"), NTH);
		assertEquals(2, out.length);
		assertEquals("banana", out[1][0]);

		// Between 3 and 9 keeps apple (3) and banana (9), showing both bounds count, and drops
		// avocado (12).
		Hashtable params = params("true", "between", "1", "3");
		params.put("conditionalFilterValue2" + NTH, "9");
		out = new ConditionalFilter().processNDS(indata, params, NTH);
		assertEquals(3, out.length);
		assertEquals("apple", out[1][0]);
		assertEquals("banana", out[2][0]);
	}
}
