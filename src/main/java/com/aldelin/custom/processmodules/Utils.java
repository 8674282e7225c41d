/*
 * Static helpers that read module parameters from a Hashtable of string values and copy cells
 * between Object[][] tables. Each parameter lookup goes through resolveName, which appends an
 * index to the key when nth is zero or more. The string is then parsed as a boolean, an int or a
 * comma-separated column list, and bad input falls back to a default or -1 with a debug message.
 * Range strings are turned into a six-int array by getSubsetRange and resolveLASTIndex, and
 * getDataSubset, putDataSubset and the ranged arraycopy2d use that array to copy rectangular
 * blocks.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netcharts.util.NFDebug;

/**
 * Utility routines to help with input parsing and so on.
 */
public class Utils 
{
    public static boolean includeColumnNames(Hashtable params)
    {
        // An nth of -1 uses the key unchanged, and a missing key gives false.
        return checkBoolean(params,"includeColumnNames",-1);
    }

    public static String resolveName(String iname, int nth)
    {
        String oname = null;
        // For example ("col",2) gives "col2", while ("col",-1) gives "col".
        if (nth >= 0)
        {
            oname = iname + nth;
        }
        else
        {
            oname = iname;
        }
        return oname;
    }

    public static int getColumnIndex(Hashtable params, String pname,
        int nth, int maxcols)
    {
        // getParamInt returns -1 for a missing or unparsable value, so those cases also fail the
        // range check below; with maxcols 5, a value of 5 also yields -1.
        int v = getParamInt(params, pname, nth);
        if (v>= 0 && v < maxcols)
        {
            return v;
        }
        else
        {
            debug(pname+":Illegal Column Index");
        }
        return -1;
    }

    public static boolean checkColumnIndexes(int[] indexes, int maxcols)
    {
        // An empty array passes and returns true.
        for (int i=0; i<indexes.length; i++)
        {
            if (indexes[i] < 0 || indexes[i] >= maxcols)
            {
                return false;
            }
        }
        return true;
    }

    public static int[] getColumnIndexes(Hashtable params, String pname,
        int nth, int maxcols)
    {
        String name = resolveName(pname, nth);
        String val = (String) params.get(name);
        Vector v = new Vector();
        try {
            // A missing key leaves val null, so this throws and the catch returns null; a token
            // with spaces such as " 3" fails Integer parsing and also makes the whole result null.
            StringTokenizer st = new StringTokenizer(val,",");
            while(st.hasMoreTokens()) 
            {
                v.addElement(new Integer(st.nextToken()));
            }
            int[] out = new int[v.size()];
            for (int i=0; i<v.size(); i++)
            {
                Integer ii = (Integer) v.elementAt(i);
                int iv = ii.intValue();
                // Out-of-range entries are kept as -1 rather than dropped, so positions still
                // match the list: "0,7,2" with maxcols 5 gives {0,-1,2}.
                if (iv < 0 || iv >= maxcols)
                {
                    debug(pname+":Illegal Column Index");
                    iv = -1;
                }
                out[i] = iv;
            }
            return out;
        } catch (Exception ex) {
            debug("Utils:getColumnIndexes() failed, bad value.");
            ex.printStackTrace();
        }
        return null;
    }

    public static void copyRow(Object[][] indata, Object[][] outdata, 
        int rowIndex, int ncols)
    {
        for (int col=0; col<ncols; col++)
        {
            // Only the given row is copied, into the same row index of outdata, and both rows must
            // have at least ncols cells.
            outdata[rowIndex][col] = indata[rowIndex][col]; 
        }
    }

    public static boolean checkColumn(int[] colIndexes, int ncol)
    {
        // Linear membership test, true on the first match.
        for (int i=0; i<colIndexes.length; i++)
        {
            if (ncol == colIndexes[i])
            {
                return true;
            }
        }
        return false;
    }

    public static boolean checkBoolean(Hashtable params, String pname, 
        int nth,boolean defaultValue)
    {
        String sval = (String) params.get(resolveName(pname,nth));
        // A missing key gives the default, and any other text except "true" in any case, such as
        // "yes" or "1", gives false.
        if (sval == null)
        {
            return defaultValue;
        }
        else
        {
            if (sval != null && sval.equalsIgnoreCase("true"))
            {
                return true;
            }
        }
        return false;
    }
    public static boolean checkBoolean(Hashtable params, String pname, int nth)
    {
        return checkBoolean(params,pname,nth,false);
    }

    public static int getParamInt(Hashtable params, String pname, int nth)
    {
        String name = resolveName(pname, nth);
        String val = (String) params.get(name);
        // An unparsable value leaves retValue at -1, so callers cannot tell it apart from a
        // missing key or an explicit "-1".
        int retValue = -1;
        if (val == null)
        {
            return -1;
        }
        else
        {
            try {
                retValue = Integer.parseInt(val);
            } catch (Exception ex) {
                debug("Utils:getParamInt() failed, bad value.");
                ex.printStackTrace();
            }
        }
        return retValue;
    }

    public static String getParamString(Hashtable params, String pname, int nth)
    {
        String name = resolveName(pname, nth);
        String val = (String) params.get(name);
        return val;
    }

    public static Double getNumber(Object val)
    {
        double dv = 1.0;
        if (val instanceof Number)
        {
            dv = ((Number)val).doubleValue();
        }
        else
        {
            // A null val fails at toString inside this try and returns null, like any unparsable
            // text.
            try {
                dv = Double.parseDouble(val.toString());
            } catch (Exception ex) {
                return null;
            }
        }
        return new Double(dv);
    }

    public static void debug(String msg)
    {
        NFDebug.print(2097152L,msg);
    }

    public static Object[][] arraycopy2d(Object[][] indata)
    {
        // Reading indata[0] means an empty outer array throws; every new row takes row 0's width,
        // and the element objects are shared.
        Object[][] outdata = new Object[indata.length][indata[0].length];
        arraycopy2d(indata,outdata);
        return outdata;
    }
    public static void arraycopy2d(Object[][] indata,Object[][]outdata)
    {
        // Each row copies row 0's width, so a shorter row makes System.arraycopy throw.
        int ncols = indata[0].length;
        for (int row=0; row<indata.length; row++)
        {
            System.arraycopy(indata[row],0,outdata[row],0,ncols);
        }
    }

    public static void arraycopy2d(Object[][] indata,Object[][]outdata, 
        int[] ranges)
    {
        // ranges[] = { startcol, startrow, endcol, endrow, ncols, nrows } 
        int startcol = ranges[0];
        int startrow = ranges[1];
        int ncols = ranges[4];
        int nrows = ranges[5];
        // ranges comes from getSubsetRange; the block lands at outdata[0][0] and up.
        for (int row=0; row<nrows; row++)
        {
            System.arraycopy(indata[startrow+row],startcol,outdata[row],0,ncols);
        }
    }

    // shallow copy: the returned array holds the same element objects as indata
    public static Object[][] getDataSubset(String rangeString, Object[][]indata)
    {
        debug("in getDataSubset");
        // A bad range string propagates as IllegalArgumentException from getSubsetRange.
        int[] ranges = getSubsetRange(rangeString, indata);
        // ranges[] = { startcol, startrow, endcol, endrow, ncols, nrows } 
        int startcol = ranges[0];
        int startrow = ranges[1];
        int ncols = ranges[4];
        int nrows = ranges[5];
        Object[][] subsetData = new Object[nrows][ncols];
        for (int row=0; row<nrows; row++)
        {
            System.arraycopy(indata[startrow+row],startcol,subsetData[row],0,ncols);
        }
        return subsetData;
    }

    // put newData in the referenced range in origData.
    public static Object[][] putDataSubset(String rangeString, Object[][]newData, Object[][] origData)
    {
        debug("in putDataSubset");
        int[] ranges = getSubsetRange(rangeString, origData);
        // ranges[] = { startcol, startrow, endcol, endrow, ncols, nrows } 
        int startcol = ranges[0];
        int startrow = ranges[1];
        int ncols = ranges[4];
        int nrows = ranges[5];
        for (int row=0; row<nrows; row++)
        {
            // origData is changed in place and returned as the same reference; newData must have
            // at least nrows rows of ncols cells.
            System.arraycopy(newData[row],0,origData[startrow+row],startcol,ncols);
        }
        return origData;
    }

    // gets a six element array with startcol, startrow, endcol, endrow, 
    // ncols and nrows represented from rangeString from indata. A range that does not parse
    // throws IllegalArgumentException naming it.
    public static int[] getSubsetRange(String rangeString, Object[][]indata)
    {
        int[] outRange = new int[6]; // startcol, startrow, endcol, endrow, ncols, nrows 
        int nrows = indata.length;
        // Defaults cover the whole table, so any omitted field keeps its default, and end values
        // are exclusive. For a table of 4 rows and 5 columns, "1,2" gives start column 1, start
        // row 2, end column 5, end row 4, so ncols is 4 and nrows is 2.
        int ncols = indata[0].length;
        outRange[0] = 0;
        outRange[1] = 0;
        outRange[2] = ncols;
        outRange[3] = nrows;
        outRange[4] = ncols;
        outRange[5] = nrows;

        try {
            // A null rangeString throws inside the try and surfaces as IllegalArgumentException.
            if (rangeString.equalsIgnoreCase("ALL"))
            {
                return outRange;
            }
            else
            {
                // The tokenizer does not trim, so " 2" reaches Integer.parseInt with a space,
                // fails, and is reported as a bad range.
                StringTokenizer st = new StringTokenizer(rangeString, ",");
                if (st.hasMoreTokens())
                {
                    outRange[0] = resolveLASTIndex(st.nextToken(),ncols);
                }
                if (st.hasMoreTokens())
                {
                    outRange[1] = resolveLASTIndex(st.nextToken(),nrows);
                }
                if (st.hasMoreTokens())
                {
                    outRange[2] = resolveLASTIndex(st.nextToken(),ncols);
                }
                if (st.hasMoreTokens())
                {
                    outRange[3] = resolveLASTIndex(st.nextToken(),nrows);
                }
                // Counts are end minus start; "0,0,3,2" gives 3 columns and 2 rows.
                outRange[4] = outRange[2] - outRange[0];
                outRange[5] = outRange[3] - outRange[1];
            }
        } catch (Exception ex) {
            debug("getSubsetRange failed " + ex);
            throw new IllegalArgumentException("Bad range: " + rangeString);
        }
        return outRange;
    }

    public static int resolveLASTIndex(String value, int maxDimensionSize)
    {
        if (value.trim().startsWith("LAST"))
        {
            // For "LAST-2" with size 10, the suffix "-2" is parsed including its sign, giving 8;
            // offidx is above 0 because the dash follows "LAST".
            int offidx = value.trim().lastIndexOf("-");
            if (offidx > 0)
            {
                String offset = value.trim().substring(offidx);
                return maxDimensionSize + Integer.parseInt(offset);
            }
            else
            {
                // A plain "LAST", or a suffix without a dash such as "LAST+1", resolves to the
                // full size.
                return maxDimensionSize;
            }
        }
        else
        {
            // Non-LAST values are parsed untrimmed, so surrounding spaces make this throw
            // NumberFormatException.
            return Integer.parseInt(value);
        }
    }

}
