/*
 * Formats numeric cells in selected columns of a table as strings, using a DecimalFormat pattern.
 * processNDS reads its indexed parameters (each key has nth appended), maps a preset format label
 * to a pattern, and checks the listed column indexes against the width of row 0. It then passes
 * every cell of each chosen column through formatNumber. The results either overwrite the input
 * array in place or go into extra columns appended on the right.
 */
package com.aldelin.custom.processmodules;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class ColumnNumberFormat implements NDSPostProcessorInterface
{
  /**
   * The input comes back unchanged when it is null or has no rows, when formatting is disabled, or
   * when any exception is thrown along the way.
   */
  public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) 
  {
    if ((indata != null) && (indata.length >= 1)) {
      try {
        //Check for enable/disable
        String enabled = (String) params.get("columnNumberFormatEnable" + nth);
        // Only a value of "false", in any case, disables formatting, so a missing key leaves it
        // enabled.
        if ((enabled != null) && enabled.equalsIgnoreCase("false"))
          return indata;
          
        //Read all needed parameters
        boolean makeNewColumn = Utils.checkBoolean(params, "columnNumberFormatNewCol", nth);
        String fcs = (String) params.get("columnNumberFormatColumns" + nth);
        String ipattern = (String) params.get("columnNumberFormatFormat" + nth);
       
        //Count rows and columns
        int nrows = indata.length;
        int ncols = indata[0].length;
        
        //Set format
        String pattern = "#0";
        // A missing format parameter makes this equals call throw, and the catch then returns the
        // input unchanged. Any string other than the six preset labels is used directly as the
        // pattern. For example, "123,456" becomes "#,##0", which renders 1234567 as "1,234,567".
        if (ipattern.equals("123456"))
          pattern = "#0";
        else if (ipattern.equals("123,456"))
          pattern = "#,##0";
        else if (ipattern.equals("123.45"))
          pattern = "#,##0.00";
        else if (ipattern.equals("123.456"))
          pattern = "0.000";
        else if (ipattern.equals("$123.45"))
          pattern = "$#,##0.00";
        else if (ipattern.equals("12%"))
          pattern = "#'%'";
        else
          pattern = ipattern;
                    
        //Find columns
        StringTokenizer st = new StringTokenizer(fcs, ",");
        // Holds the accepted indexes in list order, and duplicates are kept. Tokens that are out
        // of range or not integers are logged and skipped, so "0,x,9" on a 3-column table leaves
        // only 0.
        Vector tc = new Vector();
        while (st.hasMoreTokens()) {
          String s = st.nextToken();
          try {
            Integer in = Integer.valueOf(s);
            if ((in.intValue() < 0) || (in.intValue() >= ncols))
              NFDebug.print(2097152L, "Bad column index: " + s + ".  Should be between 0 and " + (ncols - 1));
            else
              tc.addElement(in);
          }
          catch (NumberFormatException nfe)
          {
            NFDebug.print(2097152L, "Bad column index: " + s);
          }
        }
        
        //Setup indices
        Object[][] outdata = null;
        // In new-column mode, the formatted copy of the i-th listed column goes to column ncols +
        // i, and the source columns keep their original values.
        if (makeNewColumn) {
          //Make new array
          outdata = new Object[nrows][ncols + tc.size()];
          Utils.arraycopy2d(indata, outdata);
        }
          
        //Process
        for (int cols = 0; cols < tc.size(); cols++) {
          int col = ((Integer) tc.elementAt(cols)).intValue();
          // Row 0 is formatted as well, so a header cell survives only because formatNumber
          // returns text that does not parse unchanged.
          for (int row = 0; row < nrows; row++) {
            Object value = indata[row][col];
            Object retv = formatNumber(value, pattern);
            // Without new columns, the caller's own array is modified in place.
            if (outdata != null)
              outdata[row][ncols + cols] = retv;
            else
              indata[row][col] = retv;
          }
        }
        
        if (outdata != null)
          return outdata;
        else
          return indata;
      }
      catch(Exception ex) {
        ex.printStackTrace();
      }
    }
    return indata;
  }
  
  /**
   * A String is parsed as a Double before formatting, so "2345" with "#,##0" gives "2,345". A
   * string that cannot be parsed, or any other type that is not a Number, is returned as is.
   */
  public Object formatNumber(Object idata, String pattern)
  {
    Object ret;
    Object data = idata;
    
    try {
      if ((data instanceof Number) == false) {
        if (data instanceof String) {
          data = new Double((String)data);
        }
      }
    } catch (NumberFormatException ex) { 
      return idata;
    }
    
    if ((data instanceof Number) == false) return idata;

    ret = "";
    DecimalFormat f = new DecimalFormat();
    f.applyPattern(pattern);
    try {
      ret = f.format(data);
    } catch(IllegalArgumentException iae) {
      return idata;
    }

    return ret;
  }
  
  /**
   * Formats column 0 with "####.00", so "2345" becomes "2345.00" and "Column 1" and "aaaa" stay as
   * they are. The result is not printed.
   */
  public static void main(String[] argv)
  {    
    Hashtable params = new Hashtable();
    Object[][] sourceObject = new Object[3][2];
    sourceObject[0][0] = "Column 1";
    sourceObject[0][1] = "Column 2";
    sourceObject[1][0] = "2345";
    sourceObject[1][1] = "2345";
    sourceObject[2][0] = "aaaa";
    sourceObject[2][1] = "aaaa";
    int nth = 1;

    //Set up for regular format run
    params.put("columnNumberFormatNewCol" + nth, "false");
    params.put("columnNumberFormatColumns" + nth, "0");
    params.put("columnNumberFormatFormat" + nth, "####.00");
    
    //Run and get result
    ColumnNumberFormat f =new ColumnNumberFormat();
    f.processNDS(sourceObject, params, nth);
    System.out.println("Done");
  }
}
