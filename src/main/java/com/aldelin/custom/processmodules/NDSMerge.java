/*
 * Reads the merge settings from params, fetches the second data set through NSWebToolKit using a
 * project name and NDX path, and can forward named request variables to that fetch. The join side
 * decides which set is primary; its rows and columns are copied first into a new wider array, and
 * the other set's columns go to the right. A blank join spec lines rows up by position, while a
 * spec of two column numbers matches rows by string key. An optional pass then replaces empty
 * cells with a given value. When the module is disabled, a setting is missing, the fetch returns
 * nothing or any step throws, the input array is returned as it came in.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NSWebToolKit;

// Process module that merges the columns of a second NDS data source into the input data,
// either side by side or joined on a pair of columns.

public class NDSMerge implements NDSPostProcessorInterface {

    /* (non-Javadoc)
     * @see NDSPostProcessorInterface#processNDS(java.lang.Object[][], java.util.Hashtable, int)
     */
    @Override
    public Object[][] processNDS(Object[][] data, Hashtable params, int index) {
       if ( data == null || data.length < 1 ) {
            return data;
        }
        try {
        	boolean ndsmergeEnable = Utils.checkBoolean(params, "ndsMergeEnable", index);
        	// When Utils.checkBoolean reports false for the indexed enable key, nothing is fetched
        	// and the input is returned.
        	if (!ndsmergeEnable)
  	    	  return data;
            // get value of boolean parameter
            String colNamesStr = (String) params.get( "includeColumnNames" );
            // Unlike the other keys here, this one is read without the index suffix; a missing
            // value counts as false.
            boolean includeColumnNames = (colNamesStr != null && colNamesStr.equalsIgnoreCase( "true" ));
            String ndx2Str = (String) params.get( "ndsMergeNDXPath" + index);
            String projectname2 = (String) params.get("ndsMergeProjectName" + index);
            String passAlongDataStr = (String) params.get( "ndsMergePassVariables" + index);
            String passAlongData2 = (String) params.get( "ndsMergeVariableNames"+index);
            String joinOnSide = (String) params.get( "ndsMergeJoinOnSide"+index);
            String joinOnColumns = (String) params.get( "ndsMergeJoinOnColumns"+index);
            String replaceNullValue = (String) params.get( "ndsMergeNullValue"+index);

	    // A value of only spaces counts as no join, so the side-by-side copy is used.
	    if (joinOnColumns != null && joinOnColumns.trim().length() < 1)
	      joinOnColumns = null;

  	    // Forwarding is on unless the value is "false" in any case; a missing value turns it on.
  	    boolean passAlongData = (passAlongDataStr == null || !passAlongDataStr.equalsIgnoreCase( "false" ));
            if (ndx2Str != null && projectname2 != null) {
                Hashtable extraParms = new Hashtable();
                if (passAlongData) {
                  String vars = (String) params.get("variables");
                  // Only the presence of ndsMergeVariableNames is checked; the names actually
                  // forwarded come from the comma-separated "variables" entry.
                  if (vars != null && passAlongData2 != null)
                  {
                    StringTokenizer  st = new StringTokenizer(vars,",");
                    while (st.hasMoreTokens())
                    {
                      String var = st.nextToken();
                      Object val = params.get(var);
                      if (val != null)
                      {
                        Utils.debug("NDSMerge: pass along variable " + var + ", value " + val);
                        extraParms.put(var,val);
                      } else
                        Utils.debug("NDSMerge: pass along variable " + var + " not found!");
                    }
                  }
                }
                NSWebToolKit mytk = new NSWebToolKit(projectname2);
                Object[][] data2 = mytk.getNDSData(ndx2Str, extraParms);
                if (data2 == null || data2.length < 1 )
                  return data;
                Object[][] primarysource = data;
                Object[][] secondarysource = data2;
                // "right" swaps the roles, so the fetched data supplies the leading columns and,
                // in a join, the output rows.
                if (joinOnSide != null && joinOnSide.equalsIgnoreCase( "right" ))
                {
                  primarysource = data2;
                  secondarysource = data;
                }
                int nrows1 = primarysource.length;
                int ncols1 = primarysource[0].length;

                int nrows2 = secondarysource.length;
                int ncols2 = secondarysource[0].length;

                int ncols = ncols1 + ncols2;
                // Side by side, the output height is the taller source. With 3 and 5 rows, rows 3 and
                // 4 hold nulls in the shorter source's columns. A join keeps the primary's rows.
                int nrows = (nrows1 > nrows2 || joinOnColumns != null) ? nrows1 : nrows2;
                Object outdata[][] = new Object[nrows][ncols];
                for (int row = 0; row < nrows1; row++)
                  for (int col = 0; col < ncols1; col++) {
                    outdata[row][col] = primarysource[row][col];
                  }

                if (joinOnColumns == null) // default: just add it sideways
                {
                  for (int row = 0; row < nrows2; row++)
                    for (int col = 0; col < ncols2; col++) {
                      outdata[row][col + ncols1] = secondarysource[row][col];
                    }

                } else {
                  // The spec is "primaryColumn,secondaryColumn"; "0,2" matches primary column 0
                  // against secondary column 2.
                  StringTokenizer st = new StringTokenizer(joinOnColumns,",");
                  if (st.countTokens() < 1) // invalid join on columns
                    return data;
                  int leftColumnNum = Integer.parseInt(st.nextToken()); // primary column
                  int rightColumnNum = Integer.parseInt(st.nextToken()); // join column in new source
                  int row;
                  int col;
                  Hashtable primary = new Hashtable();
                  for (row = 0; row < nrows1; row++) { // hash primary
                    // Keys must be Strings or the cast throws. A repeated key keeps all its rows.
                    String name = (String)primarysource[row][leftColumnNum];
                    if (name != null) {
                      if (primary.get(name) == null)
                        primary.put(name, new Vector());
                      ((Vector)primary.get(name)).addElement(new Integer(row));
                    }
                  }
                  Vector thisrows = new Vector();
                  // Starting with row 0 lets the secondary header row land in primary row 0
                  // without a lookup when includeColumnNames is true.
                  thisrows.addElement(new Integer(0));
                  for (row = 0; row < nrows2; row++) { // join up secondary
                    if (row > 0 || !includeColumnNames) {
                      String name = (String)secondarysource[row][rightColumnNum];
                      if (name == null)
                        continue; // null entry
                      // Every primary row sharing the key receives this secondary row; a later
                      // secondary row with the same key overwrites an earlier one.
                      thisrows = (Vector)primary.get(name);
                      if (thisrows == null)
                        continue; // no match
                    }
                    for (int i = 0; i < thisrows.size(); i++) {
                      int thisrow = ((Integer)thisrows.elementAt(i)).intValue();
                      for (col = 0; col < ncols2; col++) {
                        outdata[thisrow][col + ncols1] = secondarysource[row][col];
                      }
                    }
                  }
                }
                if (replaceNullValue != null) {
                  for (int row = 0; row < outdata.length; row++)
                    for (int col = 0; col < outdata[0].length; col++) {
                      Object val = outdata[row][col];
                      // Cells holding null or the text "null" in any case are replaced, in primary
                      // and secondary columns alike.
                      if (val == null || (val instanceof String && ((String)val).equalsIgnoreCase("null")))
                        outdata[row][col] = replaceNullValue;
                    }
                }

                return outdata;
            }
            return data;
        } // end try
        catch ( Exception e ) {
            // A bad join spec, a non-String key or an out-of-range column all end here and leave
            // the input unchanged.
            e.printStackTrace();
            return data;
        }
    }
}
