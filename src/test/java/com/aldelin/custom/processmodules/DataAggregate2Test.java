package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import junit.framework.TestCase;

public class DataAggregate2Test extends TestCase {

	private static final int NTH = 1;

	private Hashtable params(String function) {
		Hashtable params = new Hashtable();
		params.put(DataAggregate2.AGGREGATEFUNCTION + NTH, function);
		return params;
	}

	public void testCountIncludesNullsWhenAskedForThisIndex() throws Exception {
		Hashtable params = params("COUNT");
		params.put(DataAggregate2.INCLUDENULLVALUESINCOUNT + NTH, "true");
		Object[][] out = new DataAggregate2().processNDS(new Object[][] {{"1"}, {null}, {"3"}}, params, NTH);
		assertEquals(new Integer(3), out[0][0]);
	}

	public void testOrderByUsedWhenAggregateByOff() throws Exception {
		Hashtable params = params("SUM");
		params.put(DataAggregate2.AGGREGATEBY + NTH, "OFF");
		params.put(DataAggregate2.ORDERBY + NTH, "ROW");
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
		Object[][] in = new Object[][] {{"1", "2", "3", "4"}, {"5", "6", "7", "8"}, {"0", "0", "0", "1"}};
		Object[][] out = new DataAggregate2().processNDS(in, params, NTH);
		assertEquals("4", out[0][3]);
		assertEquals(new Integer(10), out[0][4]);
		assertEquals(new Integer(26), out[1][4]);
	}
}
