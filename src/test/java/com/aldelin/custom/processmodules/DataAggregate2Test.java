/*
 * Tests DataAggregate2 and the enable rules of DataAggregate2Info. DataAggregate2 reduces a table
 * to column or row aggregates chosen by keys built from its public constants plus NTH. Results go
 * into new rows or columns, depending on the direction and on whether raw data is kept. With
 * function NONE the input array itself comes back.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;

public class DataAggregate2Test extends TestCase {

	private static final int NTH = 1;

	private Hashtable params(String function) {
		Hashtable params = new Hashtable();
		params.put(DataAggregate2.AGGREGATEFUNCTION + NTH, function);
		return params;
	}

	/**
	 * Column aggregates with a header row keep the header as labels; MIN and MAX start from the
	 * first number and AVG divides by the numeric cells.
	 */
	public void testColumnAggregatesWithHeader() throws Exception {
		Object[][] in = new Object[][] {{"a", "b"}, {"5", "2"}, {"8", "3"}};
		String[] functions = {"SUM", "MIN", "MAX", "AVG"};
		// For column b (2 and 3): SUM 5, MIN 2, MAX 3, AVG 2.5; integer results are Integer, and
		// AVG is Double.
		Object[] expected = {new Integer(5), new Integer(2), new Integer(3), new Double(2.5)};
		for (int i = 0; i < functions.length; i++) {
			Hashtable params = params(functions[i]);
			params.put("includeColumnNames", "true");
			Object[][] out = new DataAggregate2().processNDS(in, params, NTH);
			assertEquals("b", out[0][1]);
			assertEquals(functions[i], expected[i], out[1][1]);
		}
		// Without includeColumnNames the letter row is data, but "a" is not a number, so the SUM
		// of column a is 5 + 8 = 13.
		assertEquals(new Integer(13), new DataAggregate2().processNDS(in, params("SUM"), NTH)[0][0]);
		assertSame(in, new DataAggregate2().processNDS(in, params("NONE"), NTH));
	}

	public void testCountIncludesNullsWhenAskedForThisIndex() throws Exception {
		Hashtable params = params("COUNT");
		params.put(DataAggregate2.INCLUDENULLVALUESINCOUNT + NTH, "true");
		// The null cell is counted because the null flag carries this NTH suffix, so COUNT gives
		// 3.
		Object[][] out = new DataAggregate2().processNDS(new Object[][] {{"1"}, {null}, {"3"}}, params, NTH);
		assertEquals(new Integer(3), out[0][0]);
	}

	public void testOrderByUsedWhenAggregateByOff() throws Exception {
		Hashtable params = params("SUM");
		params.put(DataAggregate2.AGGREGATEBY + NTH, "OFF");
		params.put(DataAggregate2.ORDERBY + NTH, "ROW");
		// With aggregation OFF and order ROW, each row is summed on its own: 1+2=3 and 3+4=7, one
		// result per row.
		Object[][] out = new DataAggregate2().processNDS(new Object[][] {{"1", "2"}, {"3", "4"}}, params, NTH);
		assertEquals(2, out.length);
		assertEquals(new Integer(3), out[0][0]);
		assertEquals(new Integer(7), out[1][0]);
	}

	/**
	 * Without an output index, a row aggregate becomes the last column, whatever the row count.
	 */
	public void testRowAggregateDefaultsToLastColumn() throws Exception {
		Hashtable params = params("SUM");
		params.put(DataAggregate2.AGGREGATEBY + NTH, "ROW");
		params.put(DataAggregate2.AGGREGATEINCLUDE + NTH, "RAWDATA");
		// With four columns and three rows, the row sums 10 and 26 land in a fifth column at index
		// 4, after the raw data.
		Object[][] in = new Object[][] {{"1", "2", "3", "4"}, {"5", "6", "7", "8"}, {"0", "0", "0", "1"}};
		Object[][] out = new DataAggregate2().processNDS(in, params, NTH);
		assertEquals("4", out[0][3]);
		assertEquals(new Integer(10), out[0][4]);
		assertEquals(new Integer(26), out[1][4]);
	}

	/**
	 * Order By is enabled only while Aggregate By is OFF, Include Null Values only for COUNT.
	 */
	public void testInfoEnableRules() throws Exception {
		// Parameter 4 is Order By and parameter 5 is Include Null Values; their validators read
		// the other parameters by unsuffixed names.
		NDSPostProcessorInterfaceParameterInfo[] infos = new DataAggregate2Info().getParameters();
		assertEquals(DataAggregate2.ORDERBY, infos[4].getParameter());
		assertEquals(DataAggregate2.INCLUDENULLVALUESINCOUNT, infos[5].getParameter());
		Hashtable others = new Hashtable();
		others.put(DataAggregate2.AGGREGATEBY, "OFF");
		others.put(DataAggregate2.AGGREGATEFUNCTION, "COUNT");
		assertTrue(infos[4].getValidator().enable("ROW", others));
		assertTrue(infos[5].getValidator().enable("true", others));
		others.put(DataAggregate2.AGGREGATEBY, "ROW");
		others.put(DataAggregate2.AGGREGATEFUNCTION, "SUM");
		assertFalse(infos[4].getValidator().enable("ROW", others));
		assertFalse(infos[5].getValidator().enable("true", others));
	}

	/**
	 * Numeric column names are not aggregated, in column mode nor in row mode.
	 */
	public void testHeaderRowNotAggregated() throws Exception {
		Object[][] in = new Object[][] {{"Year", "2022", "2023"}, {"North", "10", "20"}, {"South", "4", "16"}};
		Hashtable params = params("SUM");
		params.put("includeColumnNames", "true");
		params.put(DataAggregate2.AGGREGATEINCLUDE + NTH, "RAWDATA");
		params.put(DataAggregate2.AGGREGATELABEL + NTH, "Total");
		Object[][] out = new DataAggregate2().processNDS(in, params, NTH);
		// Column 1 sums 10 and 4 to 14, and column 2 sums 20 and 16 to 36; the numeric names 2022
		// and 2023 are left out, and the Total row follows the raw data at row 3.
		assertEquals(new Integer(14), out[3][1]);
		assertEquals(new Integer(36), out[3][2]);
		params.remove(DataAggregate2.AGGREGATELABEL + NTH);
		params.put(DataAggregate2.AGGREGATEBY + NTH, "ROW");
		// In row mode the header row gets an empty cell in the new column, and North sums 10+20 to
		// 30.
		out = new DataAggregate2().processNDS(in, params, NTH);
		assertEquals("", out[0][3]);
		assertEquals(new Integer(30), out[1][3]);
	}
}
