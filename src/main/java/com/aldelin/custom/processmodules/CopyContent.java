package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Copies one block of cells onto another block of the same table using four range strings. Returns
 * the input unchanged when disabled, when empty, or when any range is blank.
 */
public class CopyContent implements NDSPostProcessorInterface {
	
	static final String COPY_FROM_ROW_RANGE = "copyContentFromRowRange";
	static final String COPY_FROM_COLUMN_RANGE = "copyContentFromColumnRange";
	static final String COPY_TO_ROW_RANGE = "copyContentToRowRange";
	static final String COPY_TO_COLUMN_RANGE = "copyContentToColumnRange";
	static final String COPY_CONTENT_ENABLE = "copyContentEnable";

	
	
	public Object[][] processNDS(Object[][] data, Hashtable parameters, int nth) {

		if (data == null ||data.length < 1) {
			return data;
		}
		
		if (!Utils.checkBoolean( parameters, COPY_CONTENT_ENABLE, nth ))
			return data;

		String fromRowsStr = Utils.getParamString(parameters, COPY_FROM_ROW_RANGE,  nth);
		String fromColumnsStr = Utils.getParamString(parameters, COPY_FROM_COLUMN_RANGE,  nth);
		String toRowsStr = Utils.getParamString(parameters, COPY_TO_ROW_RANGE,  nth);
		String toColumnsStr = Utils.getParamString(parameters, COPY_TO_COLUMN_RANGE,  nth);

		// If any parameters are empty then just return what was sent in.
		if ( fromRowsStr.trim().equals("") ||
		     fromColumnsStr.trim().equals("") ||
		     toRowsStr.trim().equals("") ||
		     toColumnsStr.trim().equals(""))
			return data;

		int [] fromRows = RangeFilterParser.processFilter(fromRowsStr, data.length-1, data[0]);
		int [] fromColumns = RangeFilterParser.processFilter(fromColumnsStr, data[0].length-1, data[0]);
		int [] toRows = RangeFilterParser.processFilter(toRowsStr, data.length-1, data[0]);
		int [] toColumns = RangeFilterParser.processFilter(toColumnsStr, data[0].length-1, data[0]);
				
		Object[][] result = copy(data, fromRows, fromColumns, toRows, toColumns);

		return result;
	}

	/*
	 * Copies the cells at fromRows x fromColumns onto toRows x toColumns, pairing
	 * indexes by position. Extra indexes in the longer list of each pair are ignored.
	 */
	private Object[][] copy(Object[][] indata, int[] fromRows, int[] fromColumns, int[] toRows, int[] toColumns) {

		// Work on a copy of the input data.
		Object[][] outdata = Utils.arraycopy2d(indata);
		
		// Example: fromRows {1,2,3} and toRows {5,6} copy row 1 to row 5 and row 2 to row 6. Row 3
		// is ignored.
		int rowLength = Math.min(fromRows.length, toRows.length);
		int columnLength = Math.min(fromColumns.length, toColumns.length);

		for (int i = 0; i < rowLength; i++)
		{
			for (int j = 0; j < columnLength; j++) {
				// Reads from indata, not outdata, so overlapping ranges copy original values. For
				// example, from columns {0,1} to {1,2} puts the old column 1, not the old column
				// 0, into column 2. An index outside the table throws out of this method.
				outdata[toRows[i]][toColumns[j]] = indata[fromRows[i]][fromColumns[j]];
			}
		}
		
		return outdata;
	}
	
}
