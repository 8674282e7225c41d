/*
 * Turns a table into Pareto chart data. processNDS reads the value column, top extent, header flag
 * and an on/off switch from the parameters, then hands the work to findParetoAnalysis. That method
 * totals the value column and sorts whole rows in descending order of value with qsort. It then
 * appends eight columns: the running percentage of the total, coordinates for an 80 line and a 20
 * line, and two axis rows. With a top extent it returns only the leading rows, and cells that do
 * not parse as numbers are logged through debug.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class ParetoAnalysis implements NDSPostProcessorInterface
{
   /**
    * Parameter name prefixes. processNDS first looks each one up with the nth index appended, for
    * example columnIndexValues2 when nth is 2, and then without it.
    */
   static public final String  COLUMNINDEXNAMES                      = "columnIndexNames";
   static public final String  COLUMNINDEXVALUES                     = "columnIndexValues";
   static public final String  TOPEXTENT                             = "topExtent";
   static public final String  ENABLEPROCESSING                      = "enableProcessing";
   /**
    * Used for an unparsable cell in the running sum, so such a row adds nothing to it.
    */
   static protected final Double ZERO                                = new Double(0);

   public ParetoAnalysis()
    {
    }
   

    public Object[][] processNDS(Object[][] data, Hashtable parameters, int nth)
    {
        // Suffix for the per-index parameter names; an indexed name wins over the plain one when
        // both are set.
        String modifier = nth + "";
        // Headers for the eight appended columns, in the order findParetoAnalysis fills them; they
        // are written only when row 0 is a header row.
        String[] columnLabels   = new String[] { "Cumulative Percentage", "Line 80 X", "Line 80 Y", "Line 20 X", "Line 20 Y", "Axis", "Min", "Max" };    
        // Only the exact string "true" marks row 0 as a header, and this key is never looked up
        // with the index suffix.
        boolean  includeColNames  = "true".equals(parameters.get("includeColumnNames"))?true:false;
        
        String colIndexNames  = (String)parameters.get(COLUMNINDEXNAMES+modifier);
        if (colIndexNames == null)
           colIndexNames = (String)parameters.get(COLUMNINDEXNAMES);
        
        String sColIndexVal = (String)parameters.get(COLUMNINDEXVALUES+modifier);
        if (sColIndexVal == null)
           sColIndexVal = (String)parameters.get(COLUMNINDEXVALUES);
        // -1 makes findParetoAnalysis throw, so a missing or unparsable value column stops
        // processing with a RuntimeException.
        int colIndexVal = -1;
        if (sColIndexVal != null)
        {
           try
           {
              colIndexVal = Integer.parseInt(sColIndexVal);
           }
           catch (NumberFormatException nfe)
           {
              debug(sColIndexVal+" is an unknown number");        
              colIndexVal = -1;
           }
        }
        
        String sTopExtent  = (String)parameters.get(TOPEXTENT+modifier);
        if (sTopExtent == null)
           sTopExtent = (String)parameters.get(TOPEXTENT);
        // -1 means no top extent, so every row is processed and returned; unparsable text also
        // falls back to this.
        int topExtent = -1;
        if (sTopExtent != null)
        {
           try
           {
              topExtent = Integer.parseInt(sTopExtent);
           }
           catch (NumberFormatException nfe)
           {
              debug(sTopExtent+" is an unknown number");        
              topExtent = -1;
           }
        }
        String enableProcessing = (String)parameters.get(ENABLEPROCESSING+modifier);
        if (enableProcessing == null)
           enableProcessing = (String)parameters.get(ENABLEPROCESSING);
        // Only the exact value "no" returns the input unchanged; a missing or any other value runs
        // the analysis.
        if ("no".equals(enableProcessing)) return data;
        return findParetoAnalysis(data, colIndexVal, columnLabels, topExtent, includeColNames, nth);
    }
    

   /**
    * Expects every row to be at least as wide as row 0. Returns a new table eight columns wider,
    * and qsort reorders only the new table's rows, so inData itself is not changed.
    */
   protected Object[][] findParetoAnalysis(Object[][] inData, int colIndex, String[] columnLabels, int topExtent, boolean includeColNames, int nth)
   {
        if (inData == null || inData.length < 1)
            return inData;
        // Also rejects the -1 that processNDS passes when the value column parameter is missing or
        // not an integer.
        if (colIndex < 0 || colIndex >= inData[0].length)
            throw new RuntimeException("Illegal values column index ("+colIndex+").");

        Object[][] outData = new Object[inData.length][inData[0].length + 8];
        int firstRow  = includeColNames==true?1:0;
        // lastRow is exclusive and counts topExtent from the first item row. Example: a header and
        // 10 rows with topExtent 3 give lastRow 4, so rows 0 to 3 are processed and returned.
        int lastRow   = topExtent == -1 || firstRow + topExtent >= inData.length?inData.length:firstRow + topExtent;
        // put values into output array + find column total
        double total = 0;
        // The total covers every item row, not just the top extent, so percentages in a trimmed
        // result stay relative to the whole table. Example: values 50, 30, 20 with top extent 1
        // return one row at 50 percent.
        for (int col = 0; col < inData[0].length; col++)
        {
            for (int row = 0; row < inData.length; row++)
            {
                // Summing only on the col 0 pass adds each row once, and row 0 is skipped only
                // when it is a header. Unparsable cells are logged and left out of the total.
                if ((row != 0 || firstRow != 1) && col == 0)
                {
                    // find total
                    Double d = null;
                    try
                    {
                        d = new Double(String.valueOf(inData[row][colIndex]));
                        total += d.doubleValue();
                    }
                    catch (NumberFormatException nfe)
                    {
                        debug(String.valueOf(inData[row][colIndex])+" is an unknown number");
                    }
                }
                outData[row][col] = inData[row][col];
            }
        }
        // sort values, descending order
        qsort(outData, firstRow, outData.length - 1, colIndex, true);
        
        double rowIndex      = 0;
        // Running sum of sorted values; after the loop it holds the sum over the processed items
        // and becomes the LHS maximum.
        double maxLeftScale  = 0;
        double line20YPos    = 0;
        // compute cumulative percentages and line coordinates
        
        for (int row = firstRow; row < lastRow; row++)
        {
            Double d = null;
            double value = 0;
            // compare orders non-numeric cells after all numbers, so they reach this loop last and
            // add 0 here.
            try
            {
                d = new Double(String.valueOf(outData[row][colIndex]));
            }
            catch (NumberFormatException nfe)
            {
                debug(((String)outData[row][colIndex])+" is an unknown number");        
                d = ZERO;
            }
            maxLeftScale += d.doubleValue();
            // When the running sum equals the total the result is 100, which also covers a total
            // of 0 that would otherwise divide 0 by 0. Example: total 200 and running sum 150 give
            // 75.0.
            outData[row][inData[0].length] = String.valueOf(maxLeftScale == total?100:(maxLeftScale/total) * 100);
            outData[row][inData[0].length + 1] = String.valueOf(rowIndex);
            // line 80
            outData[row][inData[0].length + 2] = String.valueOf(80.0);
            // line 20
            outData[row][inData[0].length + 3] = String.valueOf((inData.length - firstRow) * 0.2);
            outData[row][inData[0].length + 4] = String.valueOf(line20YPos);
            // Each row gets the value before this step. Example: 3 item rows give 0, 50, 100, with
            // the last row forced to 100.
            line20YPos = row < lastRow - 2?line20YPos + (100.0 / (lastRow - firstRow - 1)):100.0;
            rowIndex++;
        }
        
        // Set LHS/RHS in rows 1 and 2 when the table has them. A top extent of 0 without a header
        // leaves no row to read the RHS max from.
        if (outData.length > 2 && lastRow > 0)
        {
            // With a header, rows 1 and 2 are the first two items; without one they are the second
            // and third. LHS spans 0 to the summed processed values, and RHS spans 0 to the last
            // processed cumulative percentage.
            outData[1][inData[0].length + 5] = "LHS";
            outData[2][inData[0].length + 5] = "RHS";
            outData[1][inData[0].length + 6] = String.valueOf(0.0);
            outData[2][inData[0].length + 6] = String.valueOf(0.0);
            outData[1][inData[0].length + 7] = String.valueOf(maxLeftScale);
            outData[2][inData[0].length + 7] = outData[lastRow - 1][inData[0].length];
        }

        
        // put column labels in output array
        if (includeColNames)
           for (int i = 0; i < columnLabels.length; i++)                
              outData[0][inData[0].length + i] = columnLabels[i];
                
        // Copies the first lastRow rows, header included. Example: no header and top extent 2 give
        // 2 rows, and an extent above the item count returns every row.
        if (topExtent != -1)
        {
           Object[][] topData = new Object[lastRow][outData[0].length];
           for (int col = 0; col < outData[0].length; col++)
           {
              for (int row = 0; row < lastRow; row++)
                 topData[row][col] = outData[row][col];
           }
           return topData;
        }
        return outData;
   }
   
   /**
    * Exchanges whole row arrays, so labels and all other cells move with their value.
    */
   private void swap(Object[][] v, int i, int j, int col)
   {
      Object[] tmp;
      tmp = v[i];
      v[i] = v[j];
      v[j] = tmp;
   }

   /**
    * Parses both cells from their string form, and text that is not a number becomes null. With
    * reverse the arguments are swapped, so larger numbers order first and non-numbers last.
    */
   private int compare(Object d1, Object d2, boolean reverse)
   {
        Double a = null;
        Double b = null;

        try
        {
            a = new Double(String.valueOf(d1));
        }
        catch (NumberFormatException ae)
        {
            a = null;
        }

        try
        {
            b = new Double(String.valueOf(d2));
        }
        catch (NumberFormatException be)
        {
            b = null;
        }
        return (reverse?compareNumbers(b, a):compareNumbers(a, b));
    }

    private int compareNumbers(Double d1, Double d2)
    {
        // if both null, consider them equal
        if ((null == d1) && (null == d2))
            return 0;

        // if the column1 value is null, consider it less than column2
        if ((null == d1) && (null != d2))
            return -1;

        // if the column1 value is not null and column2 is null,
        // consider column1 to be greater
        if ((null != d1) && (null == d2))
            return 1;

        // finally, return the compareTo of the column1 value with the
        // column2 value
        return d1.compareTo(d2);
    }

   /**
    * Recursive quicksort on rows left to right inclusive. The middle row moves to left as pivot,
    * rows ordering before it are gathered after it, and the pivot is then swapped into place
    * between the two parts. A range of zero or one row returns at once, and equal values may
    * change their relative order.
    */
   private void qsort(Object[][] v, int left, int right, int col, boolean reverse)
   {
      int i;
      int last;
      if (left >= right)
          return;
      swap(v, left, (left + right) / 2, col);
      last = left;
      for (i = left + 1; i <= right; i++)
      {
          if (compare(v[i][col], v[left][col], reverse) < 0)
              swap(v, ++last, i, col);
      }
      swap(v, left, last, col);
      qsort(v, left, last - 1, col, reverse);
      qsort(v, last + 1, right, col, reverse);
   }

   /**
    * Every parse warning in this class goes through here.
    */
   protected void debug(String msg)
   {
      NFDebug.print(1048576L, msg);
   }
}
