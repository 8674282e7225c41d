package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * Allows user to append a "Row Count" column to the data array. This is
 * sometimes useful if the original data does not contains a column that is used
 * to identify a row. The dependent properties array contains the
 * "rowCountColumnName", "rowCountStart", and "rowCountEnable". These parameters
 * have an index suffix appended to them to indicate a dependency on the
 * nth PostProcessor property. For example, "rowCountColumnName2" indicates the
 * string that follows is to be applied to the post processor with index 2.
 * 
 * @dependentproperty rowCountEnable
 * @dependentproperty rowCountColumnName
 * @dependentproperty rowCountStart
 * @dependentproperty includeColumnNames This property tells the post processor
 *                    whether or not the first row of the dataset holds the
 *                    column names. Defaults to false. It can be overridden for
 *                    a single post-processor with "rowCountIncludeColumnNames"
 *                    followed by the index of the post-processor.
 */
public class DataRowCount implements NDSPostProcessorInterface {
	/**
	 * The main function in this process module that alters the input data.
	 * 
	 * @param indata
	 *            A 2 dimensional object array containing the original data.
	 * 
	 * @param params
	 *            a hashtable that contains options passed into this post
	 *            processor from the output formatter.
	 * 
	 * @param nth
	 *            the nth instance of the post processor to be applied
	 */
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		// Return original array if invalid input data.
		if (indata == null || indata.length < 1) {
			// Nothing to number, so the input is passed through as it came in.
			return indata;
		}

		// Verify this post processor is enabled
		String enableArg = (String) params.get("rowCountEnable" + nth);
		// Only an explicit "false", in any case, disables the module; a missing or other value
		// leaves it on.
		if (enableArg != null && enableArg.equalsIgnoreCase("false")) {
			return indata;
		}

		// Initialize local variables.
		double pcdVal = 0;
		Object[][] outdata = indata;

		// Get the column properties if defined.
		String includecolumnnames = (String) params.get("includeColumnNames");
		boolean runColumnNames = false;

		if (includecolumnnames != null
				&& includecolumnnames.equalsIgnoreCase("true"))
			runColumnNames = true;

		// The per-index setting replaces the shared includeColumnNames. Boolean.valueOf reads
		// anything but "true" (any case) as false, so any value set here wins.
		String runColnamesStr = (String) params.get("rowCountIncludeColumnNames"
				+ nth);

		if (runColnamesStr != null) {
			runColumnNames = Boolean.valueOf(runColnamesStr).booleanValue();
		}

		try {
			// Get the dependent parameters.
			String rcstartString = (String) params.get("rowCountStart" + nth);
			String rcheaderString = (String) params.get("rowCountColumnName"+ nth);

			// A missing or non-numeric start throws here, and the catch below returns the input
			// unchanged.
			int rcstartIndex = Integer.parseInt(rcstartString);

			// add the new column
			outdata = new Object[indata.length][indata[0].length + 1];
			for (int row = 0; row < indata.length; row++) {
				for (int col = 0; col < indata[0].length; col++) {
					Object val = indata[row][col];
					outdata[row][col] = val;
				}
				if (row == 0 && runColumnNames) {
					// The first row holds the column names, so it gets the
					// header name; "Row Count" is used if none was specified.
					if (rcheaderString == null)
						rcheaderString = "Row Count";
					outdata[row][indata[0].length] = rcheaderString;

				} else {
					// With a header row, numbering starts on the first data row. For example,
					// start 1 gives header, 1, 2, 3.
					int r = (runColumnNames) ? row - 1 : row;
					outdata[row][indata[0].length] = new Integer(
							r + rcstartIndex);
				}
			}
			return outdata;
		} catch (Exception ex) {
			ex.printStackTrace();
			return indata;
		}

	} // processNDS
}
