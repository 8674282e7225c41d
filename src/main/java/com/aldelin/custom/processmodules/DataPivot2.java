package com.aldelin.custom.processmodules;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Turns a flat relational table into a pivot table.
 * This module supports multiple pivots.  The
 * parameter names carry a trailing number, for example:
 *   pivot2Enable1, pivot2Enable2
 * The number is the one passed as nth to this process.
 */
public class DataPivot2 implements NDSPostProcessorInterface
{

  public static final String PIVOTCOLUMN                    = "pivot2Column";

  public static final String PIVOTCOLUMNVALUES              = "pivot2ColumnValues";

  public static final String PIVOTROW                       = "pivot2UniqueRowColumns";

  public static final String PIVOTDATACOLUMNS               = "pivot2DataColumns";

  public static final String INCLUDECOLUMNNAMES             = "pivot2IncludeColumnNames";

  public static final String PIVOTCONCATCOLUMNNAMES         = "pivot2ConcatColumnNames";

  public static final String PIVOTFUNCTION                  = "pivot2Function";

  public static final String PIVOTENABLE                    = "pivot2Enable";

  
  /**
   * @see NDSPostProcessorInterface#processNDS(Object[][], Hashtable, int) for details.
   */
  public Object[][] processNDS(Object data[][], Hashtable params, int nth) {
  	
  	String modifier = nth+""; //modifier is the node number appended to the parameter names
  	return getPivotTable(data, params, modifier, nth);    
    	

  }
  

  /**
   * Same as getPivotTable(Object[][], Hashtable, String, int) with an
   * empty modifier and nth of -1.
   */
  public Object[][] getPivotTable(Object[][] rawData, Hashtable params) {
  	return getPivotTable(rawData, params, "", -1);
  }
  
  
  
  public Object[][] getPivotTable(Object[][] rawData, Hashtable params, String modifier, int nth) {
  	
  	debug("in getPivotTable (with Hashtable)");
  	if (rawData == null || rawData.length < 1 || params == null) {
  		return rawData;
  	}
    
    // The columns to make the pivot columns off of.
     String sPivotColumn = (String)params.get(PIVOTCOLUMN+modifier);
     // Restrict which values we're putting in the header row
     String sPivotColumnValues = (String)params.get(PIVOTCOLUMNVALUES+modifier);
     // The list of columns we're aggregating the data for
     String sPivotUniqueRow = (String)params.get(PIVOTROW+modifier);
     // The columns in the raw data to use as values.
     String sPivotDataColumns = (String)params.get(PIVOTDATACOLUMNS+modifier);
     String sPivotEnable = (String)params.get(PIVOTENABLE+modifier); // if false, then bypass this module    
    
    if (sPivotEnable != null && sPivotEnable.equalsIgnoreCase("false")) {
     	// bypass
      return rawData;
    }
    
    if (sPivotColumn == null || sPivotUniqueRow == null || sPivotDataColumns == null) {
      debug("Data pivot cannot execute - missing columns, unique rows, or data column parameters");
      return rawData; // no changes
    }
    
    Hashtable pivotColumnValues = null;
    if (sPivotColumnValues != null) {
    	pivotColumnValues = new Hashtable();
    	StringTokenizer pcvst = new StringTokenizer(sPivotColumnValues, ",");
    	int pcvi=0;
    	while (pcvst.hasMoreTokens()) {
    		pivotColumnValues.put(pcvst.nextToken(), new Integer(pcvi++));		
    	}
    	
    }
    
    
    
    
    int []pivotColumns = Utils.getColumnIndexes(params,PIVOTCOLUMN , nth, rawData[0].length);
    if (pivotColumns == null || pivotColumns.length < 1) {
    	debug("invalid pivot2Column parameter");
    	return rawData;
    }
    
    StringTokenizer st = new StringTokenizer(sPivotDataColumns, ",", false);
    
    if (st.countTokens() < 1) {
      debug("invalid pivot2DataColumns parameter");
      return rawData;
    }
    
    
    // tokenizer has correct number in it, now put the tokens in int[]
    int [] pivotDataColumns = new int[st.countTokens()];
    int count=0; 
    while (st.hasMoreTokens()) {
      pivotDataColumns[count] = Integer.parseInt(st.nextToken().trim());
      count++;
    }
    st = new StringTokenizer(sPivotUniqueRow, ",", false);
    
    if (st.countTokens() < 1) {
      debug("invalid pivot2UniqueRowColumns parameters");
      return rawData;
    }
    
    int [] pivotUniqueRowColumns = new int[st.countTokens()];
    
    // tokenizer has correct number in it, now put the tokens in int[]
    count=0;
    while (st.hasMoreTokens()) {
      pivotUniqueRowColumns[count] = Integer.parseInt(st.nextToken().trim());
      count++;
    
    }
    
    String sIncludeColumnNames = (String)params.get(INCLUDECOLUMNNAMES+modifier);
    boolean includedColumnNames = true;
    if (sIncludeColumnNames != null) {
    	includedColumnNames = Boolean.valueOf(sIncludeColumnNames).booleanValue();
    }

    String sConcatColumnNames = (String)params.get(PIVOTCONCATCOLUMNNAMES+modifier);
    boolean concatColumnNames = true;
    if (sConcatColumnNames != null) {
    	concatColumnNames = Boolean.valueOf(sConcatColumnNames).booleanValue();
    }      
    
    return getPivotTable(rawData, pivotColumns, pivotColumnValues, pivotUniqueRowColumns, pivotDataColumns, 
                         includedColumnNames, concatColumnNames);
  }
  
  /**
   * Builds the pivot table from the given column indexes.
   * Returns null if the pivot fails.
   */
  public Object[][] getPivotTable(Object[][] rawData, 
                                  int [] columnHeaderColumns,
                                  Hashtable predefinedColumnValues,
                                  int [] uniqueRowColumns,
                                  int [] dataColumns,
                                  boolean includedColumnNames,
                                  boolean concatColumnNames) {
  	
  	debug("in getPivotTable (with values)");
  		
  	// data structures to hold column numbers
  	// key is the value of the column
  	// element is the row/col number, beginning w 0
  	Hashtable rowData = null;
    Hashtable colData = null;
  	Object[] [] outData = null;
  	
  	int colCount = 0;
  	int rowCount = 0;
  	int startIdx = includedColumnNames ? 1 : 0;
  	
  	try {
  		
  		// we use a pseudo group by to find unique entries
  		rowData = doGroupBy(rawData, uniqueRowColumns, startIdx);
  	  
      if (predefinedColumnValues != null && predefinedColumnValues.size() > 0) {
      	colData = predefinedColumnValues;
      } else {
      	colData = doGroupBy(rawData, columnHeaderColumns, startIdx);
      }
  		
  		// make output array
      int numCols;
      int numRows;      
      
      if (dataColumns.length == 1) {
        numCols = colData.size() + uniqueRowColumns.length;
        numRows = rowData.size() + columnHeaderColumns.length;
      } else {
        numCols = colData.size()*dataColumns.length + uniqueRowColumns.length;
        numRows = rowData.size() + columnHeaderColumns.length;
  		}
      
      if ((dataColumns.length > 1) && !concatColumnNames) {
        numRows ++;
      }
      
  		outData = new Object[numRows] [numCols];
  		
  		// get the vector (an ordered list) of headers
  		// this gives an easy way to look them up by index rather
      // than hash key
  		Vector headerVector = getHeaderVector(rowData);
  		Vector columnVector = getHeaderVector(colData);
  		
  		// figure out how many column headers this output table will have
  		// width of the searched columns
  		int columnHeaderRows = columnHeaderColumns.length;
  		// height of the searched row headers
  		int rowHeaderColumns = uniqueRowColumns.length;			
  		
  		// run through the arrays again, aggregating the output data
      if (dataColumns.length == 1) {
    		for (int row=startIdx; row<rawData.length; row++) {
    			String rowKey = getUniqueRowID(rawData, row, uniqueRowColumns);
    			// this index is offset by the # of columns, count from 0
    			int rowIdx = ((Integer) rowData.get(rowKey)).intValue();
    			String colKey = getUniqueRowID(rawData, row, columnHeaderColumns);
    			Integer colIdxValue = (Integer) colData.get(colKey);

          if (colIdxValue != null) {
            int colIdx = colIdxValue.intValue();
            // pass it off to the allocator, offsetting for
            // the # of pseudo column headers
            doAggregate(outData, 
                        rowIdx+columnHeaderRows, 
                        colIdx+rowHeaderColumns, 
                        rawData, 
                        row, 
                        dataColumns[0]);
    			}
    		}

        // processing row headers
    		for (int i=0; i<headerVector.size(); i++) {
    			String id = (String) headerVector.elementAt(i);
    			String [] els = splitUniqueRowID(id);
    			for (int j=0; j<els.length; j++) {
    				outData[i+columnHeaderRows] [j] = els[j];
    			}
    		}

        // processing column headers
    		for (int i=0; i<columnVector.size(); i++) {
    			String id = (String) columnVector.elementAt(i);
    			String [] els = splitUniqueRowID(id);
    			for (int j=0; j<els.length; j++) {
    				outData[j] [i+rowHeaderColumns] = els[j];
    			}
    		}
      } else {
        Vector columnNameVector = new Vector(numCols+1);
        int colIndex = 0;
        // loop through columns flattening out the column names, 
        // multiple columns could be filled having two levels of columns
        for (int i=0; i<columnVector.size(); i++){
          String colValue = (String) columnVector.elementAt(i);
          for (int dataC=0; dataC<dataColumns.length; dataC++){
            //check include column names flag
            if (includedColumnNames) {
              //add column value first, then the separator, then the data column name
              columnNameVector.add(colIndex, colValue + '\u0001' + (String)rawData[0][dataColumns[dataC]]);
            } else {
              columnNameVector.add(colIndex, colValue + '\u0001' + "Field"+(dataC+1));
            }
            colIndex++;
          }
        }
        
        // this formatted cross tab table outputs the column headers on the first or second row only depending
        // on if the columns (input data) were concatenated
        int outRow = concatColumnNames ? columnHeaderColumns.length : columnHeaderColumns.length + 1;

        // offset all content by the number of column and row header columns
        // the following loop populates the output data with data values
        for (int row=startIdx; row<rawData.length; row++) {
          String rowKey = getUniqueRowID(rawData, row, uniqueRowColumns);
          int rowIdx = headerVector.indexOf(rowKey) + outRow;

          String colKey = getUniqueRowID(rawData, row, columnHeaderColumns);

          for (int dataC=0; dataC<dataColumns.length; dataC++) {
            String fullColumnName = null;
            if (includedColumnNames) {
              //column key, separator, data column name
              fullColumnName = colKey + '\u0001' + (String)rawData[0][dataColumns[dataC]];
            } else {
              fullColumnName = colKey + '\u0001' + "Field"+(dataC+1);
            }
            int colNum = columnNameVector.indexOf(fullColumnName) + uniqueRowColumns.length;
            doAggregate(outData, rowIdx, colNum, rawData, row, dataColumns[dataC]);
          }
        
        }

        // processing headers
    		for (int i=0; i<headerVector.size(); i++) {
    			// each element of the vector is an array of
    			// keys that have been concatenated w null
    			String id = (String) headerVector.elementAt(i);
    			// split it back up 
    			String [] els = splitUniqueRowID(id);
    			for (int j=0; j<els.length; j++) {
    				outData[i+outRow] [j] = els[j];
    			}
    		}

        // process columns
    		for (int i=0; i<columnNameVector.size(); i++) {
    			// each element of the vector is a column key and a
    			// data column name separated by \u0001
    			String name = (String) columnNameVector.elementAt(i);
          String cl = name.substring(0, name.indexOf('\u0001'));
          String sub = name.substring(name.indexOf('\u0001')+1);
          String [] els = splitUniqueRowID(cl);
          if (concatColumnNames) {
            for (int j=0; j<columnHeaderColumns.length; j++) {
              //column value, underscore, data column name
              outData[j] [i+uniqueRowColumns.length] = els[j] + "_" + sub;
            }
          } else {
            for (int j=0; j<columnHeaderColumns.length; j++) {
              outData[j] [i+uniqueRowColumns.length] = els[j];
            }
            outData[columnHeaderColumns.length] [i+uniqueRowColumns.length] = sub;
          }
    		}
      }
      

      if (includedColumnNames) {
        for (int i=0; i<uniqueRowColumns.length; i++) {
          outData[0][i] = rawData[0][uniqueRowColumns[i]];
    		}     
      } 
      

    } catch (Exception ex) { // end try clause, start error handler
    
      debug("getPivotTable failed " + ex);
      return null;
    }
    
    
    
    debug("Done data pivot.");
    debug("Returning " + outData.length+ " rows and " + outData[0].length+ " columns");
			
    return outData;
  }
          


  /**
   * Joins the values of the given columns of a row, separated by a null character.
   */
  public String getUniqueRowID(Object [] [] rawData, int row, int [] cols) {
  	if (cols.length == 1) {
  		return (String)rawData[row][cols[0]];
  	}
  	
  	StringBuffer sb = new StringBuffer();
  	
  	for (int i=0; i<cols.length; i++) {
  		if (i > 0) sb.append((char) 0);
  		sb.append((String)rawData[row][cols[i]]);		
  	}
  	
  	return sb.toString();
  }
    
      
  /**
   * Splits an id built by getUniqueRowID back into its values.
   */
  public String [] splitUniqueRowID(String id) {
  	// An empty value stays in place, so later values keep their columns.
  	String [] out = id.split("" + (char)0, -1);
  	
  	return out;
  }
  
  
  

  /**
   * Utility to just scan an array column for unique values
   * and label them with sequential Integers starting at 0
   * that index the column/row in the output array.
   * @param startIdx the first row of rawData to scan
   */
  protected Hashtable doGroupBy(Object [][] rawData, int [] cols, int startIdx) {
  	
  	if (cols.length == 1) {
  		return doGroupBy(rawData, cols[0], startIdx);
  	}
  	
  	Hashtable hash = new Hashtable();
  	int count = 0;
  	for (int i=startIdx; i<rawData.length; i++) {
  		String val = getUniqueRowID(rawData, i, cols);
  		
  		Object idx = hash.get(val);
  		if (idx == null) {
  			hash.put(val, new Integer(count));
  			count++;
  		}
  	}
  	
  	return hash;
  }
  
  
  
  protected Hashtable doGroupBy(Object [][] rawData, int col, int startIdx) {
  	Hashtable hash = new Hashtable();
  	int count = 0;
  	for (int i=startIdx; i<rawData.length; i++) {
  		String val = (String)rawData[i][col];
  		
  		Object idx = hash.get(val);
  		if (idx == null) {
  			hash.put(val, new Integer(count));
  			count++;
  		}
  	}
  	
  	return hash;
  }

  
  /**
   * Utility to stuff the (k,v) pairs of a hashtable into
   * a vector with v[hash.get(k)] = k.
   */
  protected Vector getHeaderVector(Hashtable hash) {
  	Vector outv = new Vector();
  	
  	outv.setSize(hash.size());
  	Enumeration keys = hash.keys();
  	
  	while (keys.hasMoreElements()) {
  		String key = (String) keys.nextElement();
  		Integer val = (Integer) hash.get(key);
  		outv.setElementAt(key, val.intValue());
  	}
  	
  	return outv;
  }
  
  

  /**
   * A utility to aggregate arrays of data.
   * 
   * <ul>
   * <li>The only kind of aggregation supported is SUM.</li>
   * <li>An input that is null or the string "null" (any case) is skipped.</li>
   * <li>If the output cell is empty, the input value is copied into it.</li>
   * <li>Otherwise both values are parsed as numbers and their sum is stored,
   * as an Integer if it is whole, else as a Double.</li>
   * <li>If parsing fails, the output is whatever is last copied from the input array.</li>
   * <li>No exceptions or messages are thrown; the only signal is the output array value.
   * Increases robustness, but make debugging harder.</li>
   * </ul>
   */
  protected void doAggregate(Object [] [] outData,
                             int rowIdx, 
                             int colIdx, 
                             Object [][] rawData, 
                             int row, 
                             int col)
  {
    Object val = rawData[row][col];
    try {

      // populate values wo/ summing
      if (val == null || (val instanceof String) && ((String)val).toLowerCase()
              .trim().equals("null")) {
        return;
      }
      if (outData[rowIdx][colIdx] == null){
  			outData[rowIdx][colIdx] = rawData[row][col];
        return; 
      }

      Double d = new Double(val.toString());
  		Double v = new Double(outData[rowIdx][colIdx].toString());
  
      double total = d.doubleValue() + v.doubleValue();

      Object outv = null;

      if (total == (int) total) {
        outv = new Integer((int)total);
      } else {
        outv = new Double(total);
      }
      outData[rowIdx][colIdx] = outv;
    } catch (Exception ex) {
      // not numeric: keep the raw value
       outData[rowIdx][colIdx] = rawData[row][col];
    }
  }
  
  
  
  private void debug(String msg) {
  	Utils.debug(msg);
  }
  
  
}
