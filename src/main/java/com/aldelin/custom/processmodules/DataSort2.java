package com.aldelin.custom.processmodules;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Sorts a data table based on the contents of the specificed column. The sort
 * options are specified in the dependent properties array. For this
 * instance, DataSort2 is used, so the property names start with "dataSort2".
 * 
 * @dependentproperty dataSort2Column The column to base the sort on.
 * @dependentproperty dataSort2DataSubset Specifies the index range for the data
 *                    in the data array to be operated upon by the postprocessor.
 * @dependentproperty dataSort2ColumnSimpleDateFormat If sorting, specifies the
 *                    pattern to use for date columns. For example, the date and
 *                    time pattern 'EEE, d MMM yyyy HH:mm:ss' would be
 *                    interpreted as 'Wed, 4 Jul 2004 12:08:56.'
 * @dependentproperty dataSort2Reverse When true, reverse the sort order.
 * @dependentproperty dataSort2CaseSensitive When true, sort is case-sensitive.
 */
public class DataSort2 implements NDSPostProcessorInterface {
	/*
	 * The name of the column to base the sort on.
	 */
	public static final String COLUMNSORT = "dataSort2Column";

	/**
	 * The subset of data to be processed.
	 */
	public static final String DATASUBSET = "dataSort2DataSubset";

	/**
	 * This property enables or disables the postprocessor.
	 */
	public static final String DATASORTENABLE = "dataSort2Enable";

	/**
	 * This property determines the direction of sort.
	 */
	public static final String DATASORTREVERSE = "dataSort2Reverse";

	/**
	 * This property determines whether the sort is case sensitive or not.
	 */
	public static final String CASESENSITIVE = "dataSort2CaseSensitive";

	/**
	 * The property that dictates the date format to expect if the data to be
	 * sorted is of a date type. The syntax of the date format string is dictated
	 * by the java.text.SimpleDateFormat class.
	 */
	public static final String SIMPLEDATEFORMAT = "dataSort2ColumnSimpleDateFormat";

	/**
	 * Both fields are set per call and read by compare. The date format is only replaced when a
	 * new one is given, so it carries over into later calls that pass none.
	 */
	private SimpleDateFormat simpleDateFormat = null;

	private boolean caseSensitivity = true;

	/**
	 * This method reads in the properties described above and returns the
	 * sorted data.
	 */
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		// short-circuit
		if (indata == null || indata.length < 1 || params == null) {
			return indata;
		}

		// Get the state of the enable/disable flag.
		if (!Utils.checkBoolean(params, DataSort2.DATASORTENABLE, nth)) {
			return indata;
		}

		// Get the restricted range language.
		String range = Utils.getParamString(params, DataSort2.DATASUBSET, nth);

		// If the range is set to "All," set the range to null.
		if (range.trim().equalsIgnoreCase("All")) {
			range = null;
		}

		// If a valid range was specified, apply it.
		Object[][] dataset = indata;
		if (range != null) {
			dataset = Utils.getDataSubset(range, indata);
		}

		// Get the index of the column to sort by.
		int sortColumn = Utils.getColumnIndex(params,
				DataSort2.COLUMNSORT, nth, dataset[0].length);
		if (sortColumn < 0)
			return indata; // < 0 means error

		// Get the format specifier for date sorting.
		String dateFormat = Utils.getParamString(params,
				DataSort2.SIMPLEDATEFORMAT, nth);

		// Determine whether case sensitivity is needed or not.
		this.caseSensitivity = Utils.checkBoolean(params,
				DataSort2.CASESENSITIVE, nth, true);

		// Determine if we're sorting in reverse.
		boolean reverse = Utils.checkBoolean(params,
				DataSort2.DATASORTREVERSE, nth, false);

		// Do the sort.
		dataset = sortData(dataset, sortColumn, dateFormat, reverse);

		// If we're doing this against a subset of the data, return
		// the sorted data in full.
		if (range != null) {
			// The sorted subset is written back into the full data.
			return Utils.putDataSubset(range, dataset, indata);
		}
		return dataset;
	}

	/**
	 * Sorts an object array based on the contents of a particular column.
	 */
	public Object[][] sortData(Object[][] data, int sortColumn,
			String formatDate, boolean reverse) {
		int start = 0;
		// stop is an inclusive index, as qsort expects.
		int stop = data.length - 1;

		if (formatDate != null)
			this.simpleDateFormat = new SimpleDateFormat(formatDate);

		try {
			Object[][] sortData = null;
			synchronized (data) {
				// The clone is shallow: a new outer array sharing the same row arrays. Rows are
				// only swapped, never edited, so the caller's row order is left as it was.
				sortData = data.clone();
			}

			qsort(sortData, start, stop, sortColumn, reverse);
			Utils.debug("done with qsort");
			return sortData;
		} catch (Exception ex) {
			ex.printStackTrace();
			Utils.debug("sort failed " + ex);
			return data;
		}
	}

	/**
	 * Swaps the current row with the comparison row.
	 */
	private void swap(Object[][] v, int i, int j, int col) {
		// Whole rows are swapped so every column moves with its sort key.
		Object[] tmp = v[i];
		v[i] = v[j];
		v[j] = tmp;
	}

	/**
	 * Compares the contents of the current row with the comparison row for the
	 * particular column.
	 */
	private int compare(Object d1, Object d2, boolean reverse) {
		// A null cell makes toString throw, which lands in the catch. There nulls sort first, or
		// last when reversed.
		try {
			// try treating the objects as doubles first.
			Double a = new Double(d1.toString());
			Double b = new Double(d2.toString());
			if (reverse)
				return compareNumbers(b, a);
			else
				return compareNumbers(a, b);
		} catch (Exception e) {
			// One or both is not a recognizable number. Treat them as dates
			// or strings instead.
			if (d1 == null && d2 == null)
				return 0;
			if (d1 == null) {
				if (!reverse)
					return -1;
				return 1;
			} else if (d2 == null) {
				if (!reverse)
					return 1;
				return -1;
			}

			Date d2Date = null;
			Date d1Date = null;
			// treat them as dates.
			try {
				// Dates are tried only when a format was given. If either value fails to parse,
				// both are dropped and the values compare as strings.
				if (this.simpleDateFormat != null) {
					d2Date = this.simpleDateFormat.parse(d2.toString());
					d1Date = this.simpleDateFormat.parse(d1.toString());
				}
			} catch (Exception ex) {
				d2Date = null;
				d1Date = null;
			}

			// We were able to determine valid date objects.
			if (d2Date != null && d1Date != null) {
				// Reverse order swaps the operands instead of negating the result.
				if (reverse)
					return d2Date.compareTo(d1Date);
				else
					return d1Date.compareTo(d2Date);
			}

			// Fall back to a string comparison.
			if (reverse) {
				// if reverse comparison is set
				if (!this.caseSensitivity)
					return d2.toString().toLowerCase().compareTo(
							d1.toString().toLowerCase());
				return d2.toString().compareTo(d1.toString());
			}

			// Text comparison is not set to be reversed.
			if (!this.caseSensitivity)
				return d1.toString().toLowerCase().compareTo(
						d2.toString().toLowerCase());
			return d1.toString().compareTo(d2.toString());
		}
	}

	/**
	 * Compares the contents of the current row with the comparison row for the
	 * particular column using numerical logic.
	 */
	private int compareNumbers(Number d1, Number d2) {
		// NaN is neither greater nor less than anything, so it compares equal to every value.
		double a = d1.doubleValue();
		double b = d2.doubleValue();

		if (a > b)
			return 1;
		if (a < b)
			return -1;
		return 0;
	}

	/**
	 * This method implements the module's primary process, sorting.
	 */
	private void qsort(Object[][] v, int left, int right, int col,
			boolean reverse) {
		// Quicksort with the middle row as pivot. It is not stable: rows with equal keys can
		// change order.
		if (left >= right) // do nothing if array contains fewer than two
			// elements
			return;
		swap(v, left, (left + right) / 2, col); // move partition elem
		int last = left; // to v[left]
		// Only rows strictly below the pivot move left, so equal keys end up to its right.
		for (int i = left + 1; i <= right; i++) // partition
			if (compare(v[i][col], v[left][col], reverse) < 0)
				swap(v, ++last, i, col);
		swap(v, left, last, col); // restore partition elem
		qsort(v, left, last - 1, col, reverse);
		qsort(v, last + 1, right, col, reverse);
	}
}
