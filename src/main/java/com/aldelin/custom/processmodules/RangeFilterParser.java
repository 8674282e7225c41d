/*
 * Turns a column filter such as "1-2,3,5", or a list of header names, into an int array of column
 * indices. processFilter selects every column from 0 to maxIndex when the filter is null or yields
 * nothing. parse first swaps header names for their indices when the filter holds any letter.
 * getRange then turns each comma token into a RangeFilter after bounds checks, and convertToArray
 * expands the ranges into distinct indices in the order given. Bad numbers end in a
 * NumberFormatException and out-of-range starts in an IllegalArgumentException, both logged
 * through Utils.debug first.
 */
package com.aldelin.custom.processmodules;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RangeFilterParser
{
    private static final String UNDEFINED = "undefined";
    /**
     * Any single letter anywhere in the string switches to header-name mode. "headerTwo"
     * qualifies, and so does any name containing a letter.
     */
    private static final String PATTERN = "[a-zA-Z]";

    /**
     *
     * @param stringToParse  Coma separated list of zero based ranges to parse into columns
     * @param maxIndex max legal column index from available input data
     * @return array of columns in which data will be extracted into new chart
     */
    public static int[] processFilter(String stringToParse, int maxIndex, Object[] headers)
    {
        if (maxIndex < 0)
        {
            // With a negative maximum, column 0 stays the only legal index.
            maxIndex = 0; // make a reasonable assumption
        }

        List results = new ArrayList();
        if (stringToParse == null)
        {
            results.add(new RangeFilter(0, maxIndex));
        }
        else
        {
            parse(stringToParse, headers, results, maxIndex);
            // An empty string, only commas, or header names that match nothing all land here and
            // select every column.
            if (results.size() == 0 )
            {
                results.add(new RangeFilter(0, maxIndex));
            }
        }
        return convertToArray(results);
	}

    /**
     * Parse the range filter and put range filter values into an array list.
     * Does some checking to make sure indices provided are valid
     *
     * @param stringToParse
     * @param maxIndex
     * @param results
     */
    private static void parse(String stringToParse, Object[] headers, List results, int maxIndex)
    {
        Pattern p = Pattern.compile(PATTERN);
        Matcher m = p.matcher(stringToParse);
        // One letter anywhere is enough, so "1-2,Units" is treated entirely as names.
        boolean hasLiterals = m.find();

        // First need to map headers to the indexes
        // if there are headers in the string
        if (hasLiterals)
        {
            StringBuffer indicies = new StringBuffer();
            // In header mode each token must equal a header exactly, with no trimming. Numeric
            // tokens such as "3" are dropped unless a header is spelled that way, and unknown
            // names are dropped silently. Example: "headerTwo,headerSix" becomes "1".
            StringTokenizer tokenizer = new StringTokenizer(stringToParse,",");
            String sep = "";
            while (tokenizer.hasMoreTokens())
            {
                String header = tokenizer.nextToken();
                // A name that appears several times in headers yields each matching index.
                for (int i =0; i < headers.length; i++)
                {
                    if  (header.equals(headers[i]))
                    {
                        indicies.append(sep).append(i);
                        sep = ",";
                    }
                }
            }
            stringToParse = indicies.toString();
        }
        getRange(stringToParse, maxIndex, results);
	}

    private static void getRange(String stringToParse, int maxIndex, List results)
    {
        StringTokenizer fieldsToken = new StringTokenizer(stringToParse,",");
        while (fieldsToken.hasMoreTokens())
        {
            // Tokens are trimmed, so " 2 - 4 " works in numeric mode.
            String token = fieldsToken.nextToken().trim();
            try
            {
                int start = 0;
                int stop = 0;
                int lastStop = -1;
                // A dash must follow at least one character, so "-3" falls to the single-index
                // branch, parses as -3 and is rejected below.
                if (token.indexOf("-") > 0)
                {
                    start = Integer.parseInt(token.substring(0, token.indexOf("-")).trim());
                    stop = Integer.parseInt(token.substring(token.indexOf("-")+ 1).trim());
                }
                else if (token.indexOf("*") > 0)
                {
                    // Text after the star is ignored, so "2*9" gives 2 to maxIndex.
                    start = Integer.parseInt(token.substring(0, token.indexOf("*")).trim());
                    stop = maxIndex;
                }
                else
                {
                    start = (Integer.parseInt(token));
                    stop = start;
                }
                // An oversized stop is clamped, so "2-9" with maxIndex 5 gives 2 to 5, while an
                // oversized start throws below.
                if (stop > maxIndex)
                {
                    Utils.debug("Bad filter field: " +
                                stringToParse +
                                ".  Stop index greater than maximum index of data.  Adjusting to maximum index.");
                    stop = maxIndex;
                }
                if (start > maxIndex)
                {
                    Utils.debug("Bad filter field: " +
                                stringToParse +
                                ".  Start index greater than maximum index of data.");
                    throw new IllegalArgumentException("Bad filter field: " +
                                                       stringToParse +
                                                       ".  Start index greater than maximum index of data.");
                }
                // Also rejects reversed ranges such as "4-2".
                if (start < 0 || stop < 0 || start > stop)
                {
                    Utils.debug("Illegal filter:" + stringToParse);
                    throw new IllegalArgumentException("Bad filter field:" +
                                                       token +
                                                       ".");
                }
                if (start < lastStop)
                {
                    Utils.debug("Bad filter at token: " + token);
                    throw new IllegalArgumentException("Bad filter field.  Overlapping fields or not sequential"+
                                                       stringToParse);
                }
                lastStop = stop;
                results.add(new RangeFilter(start, stop));
            }
            catch (NumberFormatException ex)
            {
                if (stringToParse.equals(UNDEFINED))
                {
                    Utils.debug("undefined found.  No data returned.");
                }
                else
                {
                    Utils.debug("Illegal filter:" + stringToParse);
                }
                // Rethrown unchanged, so a token such as "1-" or "2.5" fails the whole call with a
                // NumberFormatException.
                throw ex;
            }
        }
    }

    /**
     * Expands each range in list order and keeps the first occurrence of a repeated index. The
     * output is not sorted, so "3,1" gives [3, 1] and "1-3,2" gives [1, 2, 3].
     */
    private static int[] convertToArray(List results)
    {
        List values = new ArrayList();
        Iterator iter = results.iterator();
        while (iter.hasNext())
        {
            RangeFilter rFilter = (RangeFilter)iter.next();
            for (int j = rFilter.getStart(); j <= rFilter.getStop(); j++)
            {
                if  (!values.contains(new Integer(j)))
                {
                    values.add(new Integer(j));
                }
            }
        }
        Integer[] vArray = new Integer[values.size()];
        values.toArray(vArray);
        return toPrimitive(vArray);
    }

    /**
     * Unboxes into a new int array; null maps to null, though convertToArray always passes an
     * array.
     */
    private static int[] toPrimitive(Integer[] array)
    {
        if (array == null)
        {
            return null;
        }
        else if (array.length == 0)
        {
            return new int[0];
        }
        int[] result = new int[array.length];
        for (int i = 0; i < array.length; i++)
        {
            result[i] = array[i].intValue();
        }
        return result;
    }
}
