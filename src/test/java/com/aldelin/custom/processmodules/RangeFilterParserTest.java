/*
 * JUnit tests for RangeFilterParser.processFilter, covering single indices, star ranges, dash
 * ranges, comma lists, mixes of these, and header names. Each case checks the exact returned
 * indices in order, several of them again with a smaller maxIndex to show clamping. The invalid
 * cases pass as long as any exception is thrown.
 */
package com.aldelin.custom.processmodules;

import junit.framework.TestCase;

public class RangeFilterParserTest extends TestCase
{
    /**
     * Five names at indices 0 to 4; header mode maps names to these positions.
     */
    private static final String[] HEADERS =
        new String[] { "headerOne",
                       "headerTwo",
                       "headerThree",
                       "headerFour",
                       "headerFive"};

    /**
     * Legal indices run from 0 to 5, one more than HEADERS has names, because processFilter checks
     * numbers only against maxIndex.
     */
    private static final int MAX = 5;

    public void testDefault() throws Exception
    {
        // A single number selects only that column.
        String expression = "2";
        int[] results = RangeFilterParser.processFilter(expression, MAX, HEADERS);
        assertEquals(1, results.length);
        assertEquals(2, results[0]);
    }

    public void testWildcard() throws Exception
    {
        // With maxIndex 5 the star reaches 5, giving six indices; the second call with 4 stops at
        // 4.
        String expression = "0*";
        int[] results = RangeFilterParser.processFilter(expression, MAX, HEADERS);
        assertEquals(6, results.length);
        assertEquals(0, results[0]);
        assertEquals(1, results[1]);
        assertEquals(2, results[2]);
        assertEquals(3, results[3]);
        assertEquals(4, results[4]);
        assertEquals(5, results[5]);

        results = RangeFilterParser.processFilter(expression, 4, HEADERS);
        assertEquals(5, results.length);
        assertEquals(0, results[0]);
        assertEquals(1, results[1]);
        assertEquals(2, results[2]);
        assertEquals(3, results[3]);
        assertEquals(4, results[4]);
    }

    public void testInvalidWildcard() throws Exception
    {
        // "6*" starts past maxIndex 5, so getRange throws an IllegalArgumentException, and the
        // empty catch accepts any exception.
        try
        {
            RangeFilterParser.processFilter("6*", MAX, HEADERS);
            fail("invalid expression should throw an exception");
        }
        catch (Exception e)
        {

        }
    }

    public void testRange() throws Exception
    {
        String expression = "2-4";
        int[] results = RangeFilterParser.processFilter(expression, MAX, HEADERS);
        assertEquals(3, results.length);
        assertEquals(2, results[0]);
        assertEquals(3, results[1]);
        assertEquals(4, results[2]);

        results = RangeFilterParser.processFilter(expression, 4, HEADERS);
        assertEquals(3, results.length);
        assertEquals(2, results[0]);
        assertEquals(3, results[1]);
        assertEquals(4, results[2]);

        // With maxIndex 3 the stop of 4 is clamped to 3, so only 2 and 3 remain.
        results = RangeFilterParser.processFilter(expression, 3, HEADERS);
        assertEquals(2, results.length);
        assertEquals(2, results[0]);
        assertEquals(3, results[1]);
    }

    public void testInvalidRange() throws Exception
    {
        try
        {
            // Both ends lie beyond maxIndex, and the start check throws.
            RangeFilterParser.processFilter("6-7", MAX, HEADERS);
            fail("invalid expression should throw an exception");
        }
        catch (Exception e)
        {

        }
    }

    public void testCommaSeparatedList() throws Exception
    {
        String expression = "1,2,3";
        int[] results = RangeFilterParser.processFilter(expression, MAX, HEADERS);
        assertEquals(3, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
        assertEquals(3, results[2]);

        results = RangeFilterParser.processFilter(expression, 4, HEADERS);
        assertEquals(3, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
        assertEquals(3, results[2]);
    }

    public void testInvalidCommaSeparatedList() throws Exception
    {
        try
        {
            // The first token, 6, already exceeds maxIndex and throws.
            RangeFilterParser.processFilter("6,7", MAX, HEADERS);
            fail("invalid expression should throw an exception");
        }
        catch (Exception e)
        {

        }
    }

    public void testCombination() throws Exception
    {
        // Ranges and single indices are concatenated in the order given.
        int[] results = RangeFilterParser.processFilter("1-2,3,5", MAX, HEADERS);
        assertEquals(4, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
        assertEquals(3, results[2]);
        assertEquals(5, results[3]);

        results = RangeFilterParser.processFilter("1-2,3*", MAX, HEADERS);
        assertEquals(5, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
        assertEquals(3, results[2]);
        assertEquals(4, results[3]);
        assertEquals(5, results[4]);

        // Index 3 is left out, and "4*" runs to 5.
        results = RangeFilterParser.processFilter("1,2,4*", MAX, HEADERS);
        assertEquals(4, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
        assertEquals(4, results[2]);
        assertEquals(5, results[3]);
    }

    public void testHeaders() throws Exception
    {
        // headerSix matches no name and is dropped, leaving indices 1 and 2.
        int[] results = RangeFilterParser.processFilter("headerTwo,headerThree,headerSix", MAX, HEADERS);
        assertEquals(2, results.length);
        assertEquals(1, results[0]);
        assertEquals(2, results[1]);
    }

    public void testHeaderWithoutHexLetters() throws Exception
    {
        // "Units" has no letter from a to f, yet it still switches to header mode because the
        // pattern matches any letter. It maps to index 1, which maxIndex 1 allows.
        int[] results = RangeFilterParser.processFilter("Units", 1, new String[] {"Region", "Units"});
        assertEquals(1, results.length);
        assertEquals(1, results[0]);
    }

}
