package com.aldelin.custom.processmodules;

import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class DataAggregate2 implements NDSPostProcessorInterface
{

	public static final int AVG = 0;
	public static final int SUM = 1;
	public static final int MAX = 2;
	public static final int MIN = 3;
	public static final int COUNT = 4;
	public static final String AGGREGATEFUNCTION = "DataAggregate2AggregateFunction";
	public static final String AGGREGATELABEL = "DataAggregate2AggregateLabel";
	public static final String AGGREGATEINCLUDE = "DataAggregate2AggregateInclude";
	public static final String AGGREGATEBY = "DataAggregate2AggregateBy";
	public static final String ORDERBY = "DataAggregate2OrderBy";
	public static final String INCLUDENULLVALUESINCOUNT = "DataAggregate2IncludeNullValuesInCount";
	public static final String OUTPUTINDEX = "DataAggregate2OutputIndex";

	/* AGGREGATEBY and AGGREGATEINCLUDE Options */
	public static final String OFF = "OFF";
	public static final String BOTH = "BOTH";
	public static final String ROW = "ROW";
	public static final String COLUMN = "COLUMN";
	
	/* AGGREGATEFUNCTION Options */
	public static final String AGGREGATEFUNCTION_NONE = "NONE";
	public static final String AGGREGATEFUNCTION_SUM = "SUM";
	public static final String AGGREGATEFUNCTION_AVG = "AVG";
	public static final String AGGREGATEFUNCTION_MIN = "MIN";
	public static final String AGGREGATEFUNCTION_MAX = "MAX";
	public static final String AGGREGATEFUNCTION_COUNT = "COUNT";

	/* AGGREGATEINCLUDE Options */
	public static final String AGGREGATEINCLUDE_OFF = "OFF";
	public static final String AGGREGATEINCLUDE_RAW_DATA = "RAWDATA";
	
	private long debugInt = 1048576;
	
	/**
	 * The instance number becomes the key suffix, so instance 1 reads
	 * "DataAggregate2AggregateFunction1". A missing function or NONE returns data untouched.
	 */
	public Object[][] processNDS(Object[][] data, Hashtable params, int nth )
	{
		debugInt = 2097152;
		String modifier = String.valueOf(nth);
		String aggregateFunction = (String)params.get(AGGREGATEFUNCTION + modifier);
		if (aggregateFunction != null && !aggregateFunction.equalsIgnoreCase(AGGREGATEFUNCTION_NONE)) {
			return aggregateData(data,params, modifier);
		}
		return data;
	}

	/* API Calls*/
	public Object[][] aggregateData(Object[][] rawData, Hashtable params) {
		return aggregateData(rawData,params,"");
	}

	/**
	* <B>Call Type:API</B> Cross Aggregates data arrays.  This method aggregates data rows or columns,
	* or rows and columns and appends the aggregated data to the original data.
	* params must contain: AGGREGATEFUNCTION (one of AGGREGATEFUNCTION_*)
	* optional parameters are: AGGREGATEBY (COLUMN, ROW, or BOTH), 
	* AGGREGATEINCLUDE (OFF or RAWDATA), OUTPUTINDEX
	* and AGGREGATELABEL.
	* @return the aggregated data
	*/
	public Object[][] aggregateData(Object[][] data, Hashtable params, String modifier) {
		debug("in DataAggregate2.aggregateData");
		// Null or empty data, and null params, come back as the same array.
		if (data == null || data.length < 1) return data;
		if (params == null) return data;
		boolean colBased = true;
		boolean includeColNames = "true".equals(params.get("includeColumnNames"));
		String function = (String) params.get(AGGREGATEFUNCTION + modifier);
		String sOutputIndex = (String) params.get(OUTPUTINDEX + modifier);
		int outputIndex=-1;
		// A missing or non-numeric index means the last row or column, set once the orientation
		// is known. With 4 column-based rows, the aggregate becomes a fifth row at index 4.
		try {
			outputIndex = Integer.parseInt(sOutputIndex);
		} catch (Exception e) {
			outputIndex=-1;
		}
		String label = (String) params.get(AGGREGATELABEL + modifier);
		String include = (String) params.get(AGGREGATEINCLUDE + modifier);
				
		//aggregate by column or row (or both?)
		String orientation = (String) params.get(AGGREGATEBY + modifier); 
		// ORDERBY is the fallback key when AGGREGATEBY is missing or OFF. Upper-casing makes the
		// value case-insensitive, and no value means COLUMN.
		if (orientation == null || orientation.equalsIgnoreCase(OFF))
			orientation = (String) params.get(ORDERBY + modifier);
		if (orientation == null) 
			orientation = COLUMN;
		else 
			orientation = orientation.toUpperCase();

		// Any value starting with ROW, such as "ROWS", is row-based.
		if (orientation.startsWith(ROW))
			colBased = false;

		// BOTH runs a row pass that keeps the raw data, then rewrites the caller's params to
		// RAWDATA/COLUMN. The recursive call then aggregates columns and does not recurse again.
		// The caller's table keeps these values afterwards.
		if (orientation.equals(BOTH)) {
			colBased = false;
			include = AGGREGATEINCLUDE_RAW_DATA;
			params.put(AGGREGATEINCLUDE + modifier, AGGREGATEINCLUDE_RAW_DATA);
			params.put(AGGREGATEBY + modifier, COLUMN);
		}	
		if (outputIndex == -1)
			outputIndex = colBased ? data.length : data[0].length;
		
		Object[] agg = null;
		if (function.equalsIgnoreCase(AGGREGATEFUNCTION_SUM))	
			agg = aggregate(data, colBased, label, includeColNames, SUM);
		if (function.equalsIgnoreCase(AGGREGATEFUNCTION_AVG))	
			agg = aggregate(data, colBased, label, includeColNames, AVG);
		if (function.equalsIgnoreCase(AGGREGATEFUNCTION_MIN))	
			agg = aggregate(data, colBased, label, includeColNames, MIN);
		if (function.equalsIgnoreCase(AGGREGATEFUNCTION_MAX))	
			agg = aggregate(data, colBased, label, includeColNames, MAX);
		// includeColumnNames is read without the suffix, so it applies to every instance.
		if (function.equalsIgnoreCase(AGGREGATEFUNCTION_COUNT))	
			agg = count(data, colBased, label, includeColNames, "true".equals(params.get(INCLUDENULLVALUESINCOUNT + modifier)));		

		debug("aggregate is " + agg);
		// An unrecognised function name returns data unchanged.
		if (agg == null)
			return data;
		
		Object[][] out = null;
		if (include != null && include.equals(AGGREGATEINCLUDE_RAW_DATA)) {
			debug("including raw data ");
			//include raw data and aggregated row(s) or col(s)
			if (colBased) {
				// Rows from outputIndex onward shift down one place. With 3 rows and outputIndex
				// 1, the result is data[0], agg, data[1], data[2]. A null row becomes an empty
				// row.
				out = new Object[data.length+1][];
				int offset = 0;
				for (int i=0; i<data.length; i++) {
					if (i == outputIndex)
						offset++;
					out[i+offset] = new Object[data[i] == null ? 0 : data[i].length]; 
					if (data[i] != null)
						System.arraycopy(data[i], 0, out[i+offset] , 0, data[i].length);
				}	
				out[outputIndex] = agg;
			} else {
				out = new Object[data.length][];
				int offset=0;
				for (int i=0; i<data.length; i++) {
					// Each row gains one cell at outputIndex, and later cells move right, so
					// [a,b,c] with index 1 becomes [a,agg,b,c]. A null row becomes a one-cell row
					// holding agg[i].
					out[i] = new Object[data[i] == null ? 1 : data[i].length + 1];
					if (data[i] != null) {
						if (outputIndex==out[i].length-1)
							System.arraycopy(data[i], 0, out[i], 0, data[i].length);
						else {
							System.arraycopy(data[i], 0, out[i], 0, outputIndex);
							System.arraycopy(data[i], outputIndex, out[i], outputIndex+1, data[i].length-outputIndex );
						}

					}
					out[i][outputIndex] = agg[i];
				}
			}
		} 
		else 
		{
			// Without raw data, the first column (row mode) or first row (column mode) is kept as
			// labels beside the aggregates.
			if (includeColNames) {
				debug("including label row");
				if (!colBased) {
					out = new Object[data.length][2];
					for (int i=0; i<data.length; i++) {
						out[i][0] = data[i][0]; //labels
						out[i][1] = agg[i]; //data
					}
				} else {
					out = new Object[2][];
					out[0] = data[0]; //labels
					out[1] = agg; //data
				}

			} else {
				if (!colBased) {
					out = new Object[data.length][1];
					for (int i=0; i<data.length; i++) {
						out[i][0] = agg[i]; //data
					}
				} else {
					out = new Object[1][];
					out[0] = agg; //data
				}
			}
		}

		//if both row and col, the rows were aggregated first; now aggregate the columns of that result
		if (orientation.equals(BOTH))
			out = aggregateData(out, params, modifier);

		if (out == null) {
			debug("Aggregation failed. out array is null");
			return data;
		}
		
		debug("Done aggregation.");
		// Assumes out has at least one row.
		debug("Returning " +out.length + " rows and " + out[0].length + " columns");
	

		return out;
	}


	/**
	 * aggregate
	 *
	 * Returns an array of the column aggregates (AVG, SUM, MIN, or MAX)
	 * (columns are used as opposed to rows if colBased == true). If a label is specified,
	 * it will be the first value in the column (row). A header row is not aggregated.
	*/
	public static Object[] aggregate(Object[][] data,boolean colBased, String label, boolean includesColNames, int function)
	{
		int ncols = data[0].length;
		int nrows = data.length;
		int size = colBased? ncols:nrows;

		int cnt = 0;
		Object out[] = new Object[size]; 
		if (label != null)
			out[cnt++] = label;

		int outerloop = colBased ? ncols : nrows;
		int innerloop = colBased ? nrows : ncols;
		

		for (int col = 0; col < outerloop; col++)
		{
			double val = 0.0;
			boolean numeric = false;
			boolean initialized=false;
			int numericRowCount=0;
			for (int row = 0; row < innerloop; row++) {

				//skip cells outside ragged or missing rows
				if (colBased) {
					if (row < data.length && data[row] != null) {
						if (col < data[row].length) {
							//do nothing
						} else
							continue;
					} else
						continue;
				} else {
					if (col < data.length && data[col] != null) {
						if (row < data[col].length) {
							//do nothing
						} else
							continue;
					} else
						continue;				
				}
				if (includesColNames && (colBased ? row : col) == 0)
					continue;
				

				Double d = null;
				try {
					Object o = colBased ? data[row][col] : data[col][row];
					if (o == null) {
						o = "0";
					}
					d = new Double(String.valueOf(o));
					numeric = true;
					numericRowCount++;
				} catch (NumberFormatException e) {
				}
				if (d != null) {
					switch (function) {
					case MIN:
					case MAX:
						// MIN and MAX start from the first numeric value rather than 0, so a
						// column of 5 and 8 reports MIN 5.
						if (numeric && !initialized) {val = d; initialized=true; break;}
						if (function == MIN) {
							if (val > d)
								val = d;
						} else {
							if (val < d)
								val = d; 
						}
						break;
					case SUM:
					case AVG:
						val += d;
						break;
					}
				}
			}

			// The divisor includes null cells, because they were counted as numeric.
			if (function == AVG && val != 0d && numericRowCount!=0)
				val /= numericRowCount;
			if (numeric) {
				// Whole values become Integer. A value beyond the int range fails this comparison
				// and stays a Double.
				if (val == (int) val)
					out[col] = new Integer((int) val);
				else
					out[col] = new Double(val);
			} else
				out[col] = "";
		}
		if (label != null)
			out[0] = label;
		return out;
	}


	/**
	 * count
	 *
	 * Returns the number of values in each column (or row, if colBased is false).
	 */
	public static Object[] count(Object[][] data, boolean colBased, String label, boolean includesColNames, boolean includeNullValues)
	{
		Vector v = new Vector();

		if (colBased) {
			for (int col = 0; col < data[0].length; col++) {
				int cnt = 0;
				for (int row = includesColNames ? 1 : 0; row < data.length; row++) {
					if (data[row][col] != null || includeNullValues)
						cnt++;
				}
				v.addElement(new Integer(cnt));
			}
		} else {
			if (includesColNames)
				v.addElement("");
			for (int row = includesColNames ? 1 : 0; row < data.length; row++) {
				int cnt=0;
				for (int col = 0; col < data[row].length; col++) {
					if (data[row][col] != null || includeNullValues)
						cnt++;
				}
				v.addElement(new Integer(cnt));
			}
		}
		if (label != null)
			v.setElementAt(label, 0);
		return v.toArray(new Object[v.size()]);

	}
	
	private void debug(String msg) {
		NFDebug.print(debugInt, "DataAggregate2: " + msg);
	}
}
