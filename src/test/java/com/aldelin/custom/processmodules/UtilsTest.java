/*
 * Tests Utils in JUnit 3 style: one test copies a rectangular two-dimensional array with
 * arraycopy2d and checks that the dimensions and every value match, and the other passes the
 * malformed range "0,x" to getDataSubset and putDataSubset and expects an IllegalArgumentException
 * whose message quotes that range.
 */
package com.aldelin.custom.processmodules;

import junit.framework.TestCase;

public class UtilsTest extends TestCase 
{
    public void testArraycopy2dOneParam()
    throws Exception
    {
        // The rows have equal width, as the one-argument copy requires.
        Object[][] indata = {{"1","3","2","5"},{"6","13","2","75"}};

        Object[][] outdata = Utils.arraycopy2d(indata);
        assertEquals(indata.length, outdata.length);
        // Only the first row's width is compared, which is enough because both rows are four wide.
        assertEquals(indata[0].length, outdata[0].length);
        for(int row=0;row<indata.length; row++)
        {
            for (int col=0; col<indata[row].length; col++)
            {
                // This uses equals, so it confirms values and dimensions but not whether elements
                // are shared.
                assertEquals(indata[row][col],outdata[row][col]);
            }
        }
    }

    public void testBadRangeIsReported()
    {
        Object[][] indata = {{"1","3"},{"6","13"}};
        try {
            Utils.getDataSubset("0,x", indata);
            // fail throws an AssertionFailedError, which the IllegalArgumentException handler
            // below does not catch, so the test fails if no exception is thrown.
            fail("a bad range should be reported");
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage().indexOf("0,x") >= 0);
        }
        try {
            Utils.putDataSubset("0,x", indata, indata);
            fail("a bad range should be reported");
        } catch (IllegalArgumentException ex) {
            assertTrue(ex.getMessage().indexOf("0,x") >= 0);
        }
    }
}
