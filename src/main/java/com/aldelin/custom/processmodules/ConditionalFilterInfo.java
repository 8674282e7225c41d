/*
 * Describes the Conditional Filter module: its name, description, category and six parameters.
 * getParameters returns anonymous parameter-info objects whose keys are exactly the ones
 * ConditionalFilter.processNDS reads. Renaming a key in one class but not the other separates the
 * form from the filter without any error. Only the second value depends on another field: it is
 * enabled, and required, just when the condition is "between". The operator choices are the same
 * strings as the OPERATOR_ constants in ConditionalFilter.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ConditionalFilterInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Conditional Filter";
	}

	public String getDescription() {
		return "Includes or excludes rows from the output dependant on the contents of a cell.";
	}

	/**
	 * Returns true. This pairs with ConditionalFilter resolving each key through Utils.resolveName
	 * with its nth argument.
	 */
	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}

	public String getSubCategory() {
		return null;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
		// The array has six slots, each filled below. Adding a parameter needs a larger size here.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[6];

		// Slot 0 decides whether matching rows are kept or dropped. It defaults to "true", and
		// ConditionalFilter reads it with Utils.checkBoolean.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalFilterDoInclude";
			}

			public String getDescription() {
				return "If true, include rows that match the expression.  If false, exclude rows that match the expression.";
			}

			public String getDefaultValue() {
				String s = "true";
				return s;
			}

			public String[] getOptionValues() {
				// String.valueOf yields exactly "true" and "false".
				String[] options = {String.valueOf(true), String.valueOf(false) };
				return options;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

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
				return "Include Row If Matched";
			}
			
		};

		// Slot 1 is the operator. Its default "=" is a numeric operator, so under it
		// ConditionalFilter converts the compare value to a number.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalFilterCondition";
			}

			public String getDescription() {
				return "The condition to be used to match rows.";
			}

			public String getDefaultValue() {
				String s = "=";
				return s;
			}

			public String[] getOptionValues() {

				// The first seven operators are numeric and the last five are text comparisons
				// that ConditionalFilter leaves unconverted. "!=" compares numbers, while
				// "notequals" compares trimmed text.
				String[] options = {"=", ">", ">=", "<", "<=", "!=", "between", "startswith", "endswith", "equals", "equalsnocase", "notequals"};
				return options;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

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
				return "Condition";
			}
			
		};
		// Slot 2 is the compare value. Its validator rejects empty text for every condition.
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalFilterValue";
			}

			public String getDescription() {
				return "The value to compare against the column value.";
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

					public boolean validate(String currentValue, Hashtable otherValues) {
						
						if ( currentValue.length() > 0)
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
				return "Expression Value";
			
			}
			
		};

		// Slot 3 is the upper bound, which ConditionalFilter uses only for "between".
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalFilterValue2";
			}

			public String getDescription() {
				return "The secondv alue to compare against the column value. Only used when the expression is set to \"between\".";
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

					public boolean validate(String currentValue, Hashtable otherValues) {
					
						// A missing condition passes validation. Under "between" an empty value
						// fails: "" fails and "20" passes.
						String dependentValue = (String)otherValues.get("conditionalFilterCondition");
						if (dependentValue == null) {
							return true;
						}
						else if (dependentValue.equals("between")) {
							if ( currentValue.length() > 0)
								return true;
							else
								return false;
						}
						else {
							return true;
						}
					}

					// Enabled only for "between". A missing condition disables the field.
					public boolean enable(String currentValue, Hashtable otherValues) {

						String dependentValue = (String)otherValues.get("conditionalFilterCondition");
						if (dependentValue == null) {
							return false;
						}
						else
							return dependentValue.equals("between");
					}
					
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Expression Value2";
			}
			
		};
		
		
		// Slot 4 is the column tested in each row, defaulting to "0". ConditionalFilter turns it
		// into an index with Utils.getColumnIndex and the row width.
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalFilterColumn";
			}

			public String getDescription() {
				return "Specifies the column index to compare against.";
			}

			public String getDefaultValue() {
				return "0";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

					// Any non-empty text passes. Whether it names a real column is not checked
					// here.
					public boolean validate(String currentValue, Hashtable otherValues) {
						
						if ( currentValue.length() > 0)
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
				return "Conditional Target Column";
			}
			
		};

		// Slot 5 is the switch. ConditionalFilter returns the data unchanged whenever
		// Utils.checkBoolean reports false for this key.
		parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalFilterEnable";
			}

			public String getDescription() {
				return "Enable/Disable conditional filter function.  Useful during development.";
			}

			public String getDefaultValue() {
				return null;
			}

			public String[] getOptionValues() {
				String[] options = {String.valueOf(true), String.valueOf(false) };
				return options;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return  new NDSPostProcessorInterfaceParameterValidator () {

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
				return "Enable Conditional Filter Function";
			}
			
		};
		
		return parameters;
	}

	/**
	 * Returns null rather than an empty Hashtable.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
