/*
 * Describes to the NetCharts Server API the eight parameters that DataRollup.processNDS reads,
 * along with a name, a description and a category. getIsIndexed returns true, and processNDS looks
 * each key up with the processor index nth appended, for example "rollupEnable" + nth. The
 * defaults declared here and DataRollup's own field values are separate: when a parameter is
 * absent, DataRollup keeps its current KEYDELIM, ROLLUPDELIM and TOTALLABEL.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/***************************************************************************
 * Data Rollup for NetCharts Server.  In memory only.
 * 
 ****************************************************************************,*/
public class DataRollupInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Data Rollup";
	}

	public String getDescription() {
		return "Provides a grouping/rollup/aggregation function on raw data.  Inserts an extra column that can be used to identify total rows.";
	}

	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}
	
	public String getSubCategory() {
		return null;
	}

	/**
	 * Builds eight entries in a new array, and all of them use getType 0 except rollupEnable. Only
	 * the two column lists have validators that reject empty input. Entries 2 to 6 return no
	 * validator.
	 */
	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[8];

		// Zero-based, comma-separated indexes with a default of "0". DataRollup makes one key per
		// distinct combination, a subtotal key for each leading prefix, and a grand total key.
		// With "." as the key delimiter, a row (US, East) yields US.East, US._Total and _Total.
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupGroupColumns";
			}

			public String getDescription() {
				return("Specifies the column indexes (starting at zero) that will be used to group data together.");
			}

			public String getDefaultValue() {
				return "0";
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
				return "Grouping Columns";
			}
		};

		
		// The default is "1". DataRollup sums values per key and skips nulls, the text "null" and
		// non-numbers. A whole-number sum is stored as an Integer, so 2.5 + 1.5 gives 4.
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupDataColumns";
			}

			public String getDescription() {
				return("Specifies the columns that will be aggregated.");
			}

			public String getDefaultValue() {
				return "1";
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
				return true;
			}

			public String getDisplayName() {
				return "Data Columns";
			}
		};
		
		// In DataRollup, a listed column suppresses the total of the prefix it follows. With
		// groups 0,1,2 and this parameter set to 2, the total over columns 0 and 1 is skipped,
		// while the total over column 0 remains.
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupGroupNoTotalColumns";
			}

			public String getDescription() {
				return("If set, causes the identified columns (which should also be listed in " +
					   " the Grouping Columns parameter) to NOT be factored in the aggregation " +
					   " This is sometimes necessary for columns that should be passed thru " +
					   "to the output but do not actually require aggregation.");
			}

			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Non-Aggregate Group Columns";
			}
		};

		// DataRollup drops each key that equals a combination or starts with the combination plus
		// the key delimiter, except the combination's own total key. With ".", the combination
		// US.East removes US.East and US.East.Boston but keeps US.East._Total.
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupNoRawDataKeys";
			}

			public String getDescription() {
				return("Identifies the group combinations where the data should be \"rolled up\"" +
					   " without showing the raw data.  Need to use the Key Delimiter between keys, and " +
					   " Rollup Delimiter between combinations.");
			}

			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Rollup Combinations";
			}
		};


		// The delimiter is matched literally when keys are split, and Rollup Combinations must use
		// it too. A supplied value is written into the DataRollup field, so it stays in effect for
		// later calls on that instance.
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupKeyDelimiter";
			}

			public String getDescription() {
				return("Use to delimit the individual elements of rollup combination," +
					   " For example, if the delimiter is '.', then a rollup combination " +
					   "might be US.Northeast.Boston");
			}

			public String getDefaultValue() {
				return ".";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Key Delimiter";
			}
		};

		// DataRollup tokenizes with StringTokenizer, so each character of this value acts as its
		// own separator and empty combinations are dropped.
		n[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupDelimiter";
			}

			public String getDescription() {
				return("Use to delimit the rollup combinations");
			}

			public String getDefaultValue() {
				return ";";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Rollup Delimiter";
			}
		};

		// Replaces _Total in the group cells of total rows. DataRollup appends a space to this
		// label on even output rows.
		n[6] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "rollupTotalLabel";
			}

			public String getDescription() {
				return("Use to set the text of the 'Total' label");
			}

			public String getDefaultValue() {
				return "Total";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return null;
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Total Label";
			}
		};

		
		
		// There is no default: DataRollup returns its input unchanged only when this value equals
		// "false", ignoring case, so an absent value leaves the rollup on.
		n[7] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "rollupEnable";
			}

			public String getDescription() {
				return("Enable/Disable rollup function.  Useful during development.");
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
				return "Enable Rollup Function";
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
		// Returns null, where DataPivot2Info returns a one-entry table.
		return null;
	}
	
}
