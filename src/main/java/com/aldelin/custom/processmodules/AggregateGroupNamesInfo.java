/*
 * Describes the AggregateGroupNames module to the netcharts host: its display name, description
 * and category, and seven settings, each an anonymous NDSPostProcessorInterfaceParameterInfo. Each
 * getParameter value is the key that processNDS reads with the index nth appended, so renaming one
 * here without renaming it there leaves that setting unread. includeColumnNames, which processNDS
 * reads without a suffix, is not declared among these settings.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class AggregateGroupNamesInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Aggregate Group Names";

	}

	public String getDescription() {
		return "This process module basically mimics a group by in SQL. Group a column of strings or names by content. Then for each group sum the corresponding numeric values in another column. The result is returned in two columns listing each distinct string or name and the corresponding sum side by side. The columns can be sorted Ascending or Descending by name or sum.";
	}

	/**
	 * Returns true; processNDS reads each setting below under its name followed by nth, such as
	 * "groupColumn1".
	 */
	public boolean getIsIndexed() {
		return true;
	}

	/**
	 * Returns null, so no settings beyond the array from getParameters.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}

	public String getSubCategory() {
		return null;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

		// All seven slots are filled before return; the size must change with any setting added or
		// removed.
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[7];

		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			// Type 0 is used here for the free-text settings with null option lists, type 1 for
			// those with fixed option lists.
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "groupColumn";
			}

			public String getDescription() {
				return "Column to group name occurances";
			}

			// Empty default, which the validator below rejects, so a value must be entered;
			// processNDS parses it with Integer.parseInt and returns the input unchanged when that
			// fails.
			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						// Accepts any non-empty text, numeric or not; number checks happen only in
						// processNDS.
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						// Always true, so no other value ever disables this setting.
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Name Column";
			}

		};

		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "aggregateColumn";
			}

			public String getDescription() {
				return "The column containing the values to sum based upon the Name column";
			}

			// Same rules as the name column: required, parsed as an integer by processNDS, and
			// checked against the width of row 0.
			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Values Column";
			}

		};

		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "nullValue";
			}

			public String getDescription() {
				return "Group name to give to any \"null\" column names";
			}

			public String getDefaultValue() {
				// A single space, not empty, so the default passes the non-empty validator and
				// null names then group under " ".
				return " ";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Null Name";
			}

		};

		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				// Type 1 with options "Yes" and "No"; processNDS treats only "Yes", in any case,
				// as true.
				return 1;
			}

			public String getParameter() {
				return "includeData";
			}

			public String getDescription() {
				return "Include original data with aggregates";
			}

			public String getDefaultValue() {
				// With "Yes" the totals appear as two extra columns beside a copy of the input
				// rather than as a table of their own.
				return "Yes";
			}

			public String[] getOptionValues() {
				return new String[] { "Yes", "No" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Include original data";
			}

		};

		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "sortBy";
			}

			public String getDescription() {
				return "Sort by Name or Sum";
			}

			public String getDefaultValue() {
				// With "Sum" the list is ordered by each total; with "Name" it uses KeyValue's
				// natural ordering, reversed for "Asc".
				return "Sum";
			}

			public String[] getOptionValues() {
				return new String[] { "Sum", "Name" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Sort By";
			}

		};

		n[5] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "sortOrder";
			}

			public String getDescription() {
				return "Sort Ascending or Descending";
			}

			public String getDefaultValue() {
				return "Desc";
			}

			public String[] getOptionValues() {
				// "None" matches neither "asc" nor "desc" in processNDS, so no sort runs and
				// groups stay in case-sensitive key order.
				return new String[] { "Asc", "Desc", "None" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Sort Order";
			}

		};

		n[6] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "enableProcessing";
			}

			public String getDescription() {
				return "If Yes, enable Processing";
			}

			public String getDefaultValue() {
				// processNDS skips all work only when the value is "No" in any case; every other
				// value runs it.
				return "Yes";
			}

			public String[] getOptionValues() {
				return new String[] { "Yes", "No" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
						if (currentValue.length() > 0)
							return true;
						else
							return false;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Enable Processing";
			}

		};

		return n;
	}

}
