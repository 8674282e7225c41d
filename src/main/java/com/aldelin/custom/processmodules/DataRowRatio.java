package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

/**
 * Divides two specified rows (the first parameter divided by the second
 * parameter)and outputs them as a new row.
 * 
 * @dependentproperty rowratiorownumerator the row to be divided.
 * @dependentproperty rowratiorowdenominator the row to divide by.
 * @dependentproperty rowratiorowname the new row name, placed in the first
 *                    column of the new row.
 * @dependentproperty rowratiorowindex the index of the new row in the output
 *                    array.
 * @dependentproperty includecolumnnames This property tells the post processor
 *                    whether or not to skip the first column of the dataset.
 *                    Defaults to false.
 */
public class DataRowRatio implements NDSPostProcessorInterface {
	/**
	 * The row number for the rows to be divided.
	 */
	public static String ROWRATIOROWNUMERATOR = "rowratiorownumerator";

	/**
	 * The row number for the row to divide by.
	 */
	public static String ROWRATIOROWDENOMINATOR = "rowratiorowdenominator";

	/**
	 * The name of the new row.
	 */
	public static String ROWRATIOROWNAME = "rowratiorowname";

	/**
	 * The index of the new row in the data.
	 */
	public static String ROWRATIOROWINDEX = "rowratiorowindex";

	/**
	 * Standard entry point for all NDSPostProcessors. This function is suppose
	 * to take in a 2D object array and return a 2D object array that represents
	 * whatever operation a user wanted performed.
	 */
	public Object[][] processNDS(Object[][] data, Hashtable parameters, int nth) {
		// extract information regarding Column Names
	  String includeColumnNamesParam = (String)parameters.get( "includecolumnnames");
	  // This key is all lowercase, unlike includeColumnNames in DataRowCount. Only the exact text
	  // "true" turns it on, and here it means column 0 holds row names and is left out of the
	  // division.
	  boolean includeColumnNames = false;
	  if ((includeColumnNamesParam != null) &&
	    (includeColumnNamesParam.equals( "true")))
	    includeColumnNames = true;
	  
		// The index as text is appended to each key. For nth 2 the numerator is read from
		// "rowratiorownumerator2".
		String modifier = String.valueOf(nth);
		// extract the numerator row number
		String numerator = (String) parameters.get(ROWRATIOROWNUMERATOR + modifier);
		// Falls back to the unsuffixed key, so one setting can serve every instance.
		if (numerator == null) {
			numerator = (String) parameters.get(ROWRATIOROWNUMERATOR);
		}
		if (numerator == null || numerator.length() == 0) {
			return data;
		} else {
			int theNumerator = 0;
			try {
				numerator = numerator.trim();
				// Trimmed first, so " 3 " parses. A bad value returns the data unchanged without a
				// debug message, unlike the denominator.
				theNumerator = Integer.parseInt(numerator);
			} catch (Exception e) {
				return data;
			}			
			// extract the denominator row number
			String denominator = (String) parameters.get(ROWRATIOROWDENOMINATOR + modifier);
			if (denominator == null) {
				denominator = (String) parameters.get(ROWRATIOROWDENOMINATOR);
			}
			if (denominator == null || denominator.length() == 0) {
				return data;
			} else {				
				int theDenominator = 0;
				try {
					denominator = denominator.trim();
					theDenominator = Integer.parseInt(denominator);
				} catch (Exception e) {
					debug("Invalid " + ROWRATIOROWDENOMINATOR + " value.");
					return data;
				}				
				// extract the new row's name
				String name = (String) parameters.get(ROWRATIOROWNAME + modifier);
				if (name == null) {
					name = (String) parameters.get(ROWRATIOROWNAME);
				}				
				// extract the new row's index
				String indexS = (String) parameters.get(ROWRATIOROWINDEX + modifier);
				if (indexS == null) {
					indexS = (String) parameters.get(ROWRATIOROWINDEX);
				}				
				// -1 marks the index as unset; divideData then uses the extra last row.
				int index = -1;
				if (indexS != null) {
					try {
						indexS = indexS.trim();
						index = Integer.parseInt(indexS);
					} catch (Exception e) {
						// An unparseable index is treated as unset.
						index = -1;
					}
				}				
				return divideData(data, theNumerator, theDenominator, name,
						index, includeColumnNames);
			}
		}
	}

	/**
	 * Divides each column value by the other. If a divisor is 0, the result is
	 * null.
	 */
	private Object[][] divideData(Object[][] data, int theNumerator,
			int theDenominator, String columnName, int newRowIndex, boolean includeColumnNames) {
		// A numerator or denominator row outside the data returns it unchanged.
		if (data == null || data.length < 1 || theNumerator < 0 || theNumerator >= data.length
				|| theDenominator < 0 || theDenominator >= data.length) {
			return data;
		} else {
			// One extra row. Every cell starts null, and cells that get no quotient stay null.
			Object[][] outData = new Object[data.length + 1][data[0].length];
			// A negative or out-of-range index falls back to data.length, the extra last row. For
			// example, 5 input rows give 6 output rows, and index 9 becomes 5.
			int resultIndex = (newRowIndex >= 0 && newRowIndex < outData.length) ? newRowIndex
					: data.length;
			// copy, moving rows at and after resultIndex down one
			for (int row = 0; row < data.length; row++) {
				for (int col = 0; col < data[0].length; col++) {
					outData[row < resultIndex ? row : row + 1][col] = data[row][col];
				}
			}
			// insert row of quotients
			Double dividend = null;
			Double divisor = null;
			int colStart = (includeColumnNames) ? 1 : 0;
			for (int col = colStart; col < data[0].length; col++) {
				// convert the components of the pair to doubles
				if (data[theNumerator][col] != null
						&& data[theDenominator][col] != null) {
					dividend = convertToDouble(data[theNumerator][col],
							theNumerator, col);
					divisor = convertToDouble(data[theDenominator][col],
							theDenominator, col);
					if (dividend != null && divisor != null) {
						// A zero divisor yields null instead of Infinity or NaN.
						if (divisor.doubleValue() != 0) {
							// The division runs in float precision and is then widened. For
							// example, 1/3 gives 0.3333333432674408, not 0.3333333333333333.
							outData[resultIndex][col] = new Double(dividend
									.floatValue()
									/ divisor.floatValue());
						} else {
							outData[resultIndex][col] = null;
						}
					}
				}
			}
			// The name overwrites column 0, which holds a quotient when includeColumnNames is off.
			if (columnName != null) {
				outData[resultIndex][0] = columnName;
			}
			debug("leaving divideData.");
			debug("Returning " + outData.length + " rows and " + outData[0].length + " columns");
			return outData;
		}
	}

	/**
	 * A convenient method for converting a data element that is expected to be
	 * some kind of number into a non-primitive floating point type.
	 */
	private Double convertToDouble(Object value, int row, int col) {
		// Numbers of other types, such as Short or BigDecimal, yield null, as does any non-number
		// object.
		if (value instanceof Double) {
			return (Double) value;
		} else if (value instanceof Integer) {
			return new Double(((Integer) value).intValue());
		} else if (value instanceof Long) {
			return new Double(((Long) value).longValue());
		} else if (value instanceof Float) {
			return new Double(((Float) value).floatValue());
		} else if (value instanceof String) {
			try {
				return new Double(Double.parseDouble((String) value));
			} catch (NumberFormatException nfe) {
				debug("An unknown number value exists at row " + row + "/column " + col
						+ ".  Processing will continue.");
				return null;
			}
		}
		return null;
	}

	/**
	 * a debugging method for printing info through NFDebug.
	 */
	protected void debug(String msg) {
		NFDebug.print(2097152L, "DataRowRatio: " + msg);
	}
}
