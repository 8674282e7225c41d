/*
 * Describes a two-dimensional pivot post-processor to the NetCharts Server API: a name, a
 * description, a category, seven configurable parameters and one extra parameter. Each parameter
 * is an anonymous NDSPostProcessorInterfaceParameterInfo that supplies its key, label, help text,
 * default, option list and validator. Every parameter key starts with "pivot2", and getIsIndexed
 * reports true. Each call builds new objects, and no fields are kept, so no state is shared
 * between calls.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/***************************************************************************
 * Two dimensional Data Pivot for NetCharts Server.  In memory only.
 * 
 ****************************************************************************/
public class DataPivot2Info implements NDSPostProcessorInterfaceInfoV2 {
	public String getName() {
		return "Data Pivot2";
	}

	public String getDescription() {
		return "Provides a utility to perform data pivot functions on a two dimensional object array.";
	}

	public boolean getIsIndexed() {
		return true;
	}

	/**
	 * Returns the same category string as DataRollupInfo in this package.
	 */
	public String getCategory() {
		return "Visual Mining Custom";
	}
	
	public String getSubCategory() {
		return null;
	}

	/**
	 * Builds a new seven-element array on every call, and the index of each entry fixes the
	 * parameter order. Entries 0, 2 and 3 have validators that reject an empty value. Entries 1
	 * and 6 have validators that accept anything. Entries 4 and 5 return no validator at all.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[7];

		// Pivot column entry: it has no default and no option list, so it only passes validation
		// once a non-empty value is entered.
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "pivot2Column";
			}

			public String getDescription() {
				return(
						"Specifies the data column that represents the \"pivot column\".\n" +
						"Each unique value in the data column will cause a new column to be generated\n" +
						"in the output.  Multiple data column indexes may be specified delimited by a \n" +
						"comma.  Each data column index will be represented in the column headers"
					  );
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Returns true only for a non-empty string. currentValue is dereferenced
					// directly, so it must not be null. The same check is repeated for entries 2
					// and 3.
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Pivot Column";
			}
		};

		// The explicit value list is optional: its validator returns true for any input, including
		// an empty string.
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "pivot2ColumnValues";
			}

			public String getDescription() {
				return(
						"Explicitly specifies the values that the pivot column should contain." +
						"This is used when the number and order of result columns is required to be the same, regardless of the input data."
					  );
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						return true;
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Pivot Column Values (optional)";
			}
		};
		
		// Key column entry: like the pivot column, it has no default, and an empty value fails
		// validation.
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "pivot2UniqueRowColumns";
			}

			public String getDescription() {
				return(
						"Specifies the data columns to use for aggregation.  Each unique\n" +
						"combination of the contents of the columns will cause a new row to\n" +
						"be generated in the output."
					  );
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Key Column(s)";
			}
		};

		// Data column entry: it is also required, with the same non-empty check and no default.
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "pivot2DataColumns";
			}

			public String getDescription() {
				return(
						"Specifies the data columns that represent the data to include in the new \"view\"."
					  );
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Data Columns";
			}
		};

		// Entries 4 and 5 use getType 1, default to the string "true" and offer exactly "true" and
		// "false". Both are produced with String.valueOf, so the spelling is lowercase.
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "pivot2IncludeColumnNames";
			}

			public String getDescription() {
				return("Whether to use the existing column names or assign generic values.  If true, it assumes that the first row of the data set contains column names");
			}

			public String getDefaultValue() {
				return String.valueOf(true);
			}

			public String[] getOptionValues() {
				return(new String[] {String.valueOf(true), String.valueOf(false)});
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Include Column Names";
			}
		};

		n[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "pivot2ConcatColumnNames";
			}

			public String getDescription() {
				return("Whether column names will be concatenated into the first column.");
			}

			public String getDefaultValue() {
				return String.valueOf(true);
			}

			public String[] getOptionValues() {
				return(new String[] {String.valueOf(true), String.valueOf(false)});
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Concatenate Column Names";
			}
		};

		// Unlike entries 4 and 5, this switch has a null default and a validator that accepts any
		// input, including an empty one.
		n[6] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "pivot2Enable";
			}

			public String getDescription() {
				return("Enable/Disable pivot function.  Useful during development.");
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return(new String[] {String.valueOf(true), String.valueOf(false)});
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						return true;
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Enable Pivot Function";
			}
		};

		return n;
	}

	/**
	 * Get parameters that are not specified by the package consumer, but are automatically
	 * manufactured by the server.
	 * 
	 * Key is name of parameter
	 */
	public Hashtable getAdditionalParameters() {
		// Builds a new table on each call with a single entry, pivot2Function mapped to the string
		// "true", so changes to one returned table do not carry into later calls.
		Hashtable h = new Hashtable();
		h.put("pivot2Function", String.valueOf(true));
		return h;
	}
	
}
