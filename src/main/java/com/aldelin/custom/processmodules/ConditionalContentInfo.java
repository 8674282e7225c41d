/*
 * Describes a post-processor module named Conditional Content through the post-processor info
 * interface: its name, description, category and eight parameters. getParameters builds an array
 * of anonymous parameter-info objects. Each object gives a key, a label, help text, a default, an
 * optional list of choices and a validator. Two validators read sibling values from the
 * otherValues table, so a field can depend on another field. The column list matters only when
 * Check All is "false", and the second value matters only when the condition is "between".
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ConditionalContentInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Conditional Content";
	}

	public String getDescription() {
		return "Replaces the contents of a cell based on a condition.";
	}

	/**
	 * Returns true for every instance. Code in this package that reads such parameters, such as
	 * ConditionalFilter, resolves each key through Utils.resolveName with an nth index.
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
		// The array has a fixed size of eight, and slots 0 to 7 are each filled below. Adding a
		// slot without growing this size throws ArrayIndexOutOfBoundsException. Growing the size
		// without filling the new slot leaves a null entry.
		NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[8];

		// Slot 0 is the subset range. It is free text with the default "All". Its validator
		// accepts any text, so a malformed range is not rejected here.
		parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {

			// Types in this array are only 0 or 1. In every entry here, 1 goes with a non-null
			// option list and 0 goes with free text and no options.
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalContentDataSubset";
			}

			// This is help text only. Nothing in this class parses the range syntax it describes.
			public String getDescription() {
				String comments = "This parameter represents a subset of data to perform the operation on.  It\n" +
				 "is mapped by a start column, start row, stop column and stop row.  Stop \n" +
				 "column and stop row can be identified using the LAST keyword which relates\n" +
				 "to the last column or row of the current data set.  For example, this \n" +
				 "parameter might be configured as:\n" +
				 "\n" + 
		    	 "3,4,LAST-1, LAST-2. \n" + 
		    	 "\n" +
		    	 "This would indicate the subset would start on the column index 3, row \n" +
		    	 "index 4 and include all but the last 2 columns and last 3 rows of the data.\n" +
		    	 "The ALL keyword is short form for 0,0,LAST,LAST i.e., the entire dataset.\n" +
		    	 "NOTE:  All other column or row index parameters are relative to the subset\n" +
		    	 "of the data, not the original dataset.";
				return comments;
			}

			public String getDefaultValue() {
				return "All";
			}

			public String[] getOptionValues() {
				return null;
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
				return false;
			}

			public String getDisplayName() {
				return "Subset Range:";
			}
			
		};
		
		// Slot 1 is the Check All choice. Slot 2's validate and enable methods look this key up by
		// name in otherValues, so the two strings must stay identical.
		parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalContentAllContent";
			}

			public String getDescription() {
				return "If true, check all columns for a match.  If false, search the defined columns only";
			}

			public String getDefaultValue() {
				String s = "true";
				return s;
			}

			// String.valueOf gives exactly "true" and "false". These are the lowercase forms that
			// slot 2 compares against with equals.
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
				return "Check All:";
			}
			
		};
		
		// Slot 2 is the list of columns to check. It has no default and only matters when Check
		// All is "false".
		parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalContentColumns";
			}

			public String getDescription() {
				return "Comma separated column indexes that should be checked for a match";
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
					
						// A missing Check All entry fails validation outright, whatever this field
						// holds.
						String dependentValue = (String)otherValues.get("conditionalContentAllContent");
						if (dependentValue == null) {
							return false;
						}
						else if (dependentValue.equals("false")) {
							// Under Check All "false" a list is required, so "" fails and "1,3"
							// passes. Any other Check All value, such as "true", passes without
							// looking at this field.
							if ( currentValue.length() > 0)
								return true;
							else
								return false;
						}
						else {
							return true;
						}
					}

					// Enables the field when Check All is missing or exactly "false". A value of
					// "true" disables it, which matches the case where validate ignores the field.
					public boolean enable(String currentValue, Hashtable otherValues) {

						String dependentValue = (String)otherValues.get("conditionalContentAllContent");
						if (dependentValue == null) {
							return true;
						}
						else
							return dependentValue.equals("false");
					}
					
				};
			}

			public boolean removeParameterIfEmpty() {
				return false;
			}

			public String getDisplayName() {
				return "Columns:";
			}
			
		};
		
		// Slot 3 is the condition, picked from a fixed list and defaulting to "=".
		parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalContentCondition";
			}

			public String getDescription() {
				return "The condition to be used to match cells.";
			}

			public String getDefaultValue() {
				String s = "=";
				return s;
			}

			public String[] getOptionValues() {

				// These are the same twelve strings as the OPERATOR_ constants in
				// ConditionalFilter. Slot 5 keys off "between" by this exact spelling.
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
				return "Condition:";
			}
			
		};
		// Slot 4 is the value each cell is compared with. Its validator requires non-empty text
		// whatever condition is chosen.
		parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalContentValue";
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
				return "Expression Value:";
			
			}
			
		};

		// Slot 5 is the second value, tied to the condition in slot 3.
		parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalContentValue2";
			}

			public String getDescription() {
				return "The second value to compare against the column value. Only used when the expression is set to \"between\".";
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
					
						// Unlike slot 2, a missing condition passes validation here. Only
						// "between" makes an empty value fail: "" fails, "20" passes.
						String dependentValue = (String)otherValues.get("conditionalContentCondition");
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

					// Disabled when the condition is missing and for every operator except
					// "between". For example, ">=" disables the field and "between" enables it.
					public boolean enable(String currentValue, Hashtable otherValues) {

						String dependentValue = (String)otherValues.get("conditionalContentCondition");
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
				return "Expression Value2:";
			}
			
		};		
		
		// Slot 6 is the replacement text. Its default is the empty string, and its validator
		// accepts any value, including an empty one.
		parameters[6] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "conditionalContentNewContent";
			}

			public String getDescription() {
				return "The content to replace a matched cell's contents.";
			}

			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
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
				return "Replace With:";
			}
			
		};
		// Slot 7 is the on/off switch. It has no default, and it offers the same "true"/"false"
		// pair as slot 1.
		parameters[7] = new NDSPostProcessorInterfaceParameterInfo() {

			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "conditionalContentEnable";
			}

			public String getDescription() {
				return "Enable/Disable conditional content function.  Useful during development.";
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
				return "Enable Conditional Content Function:";
			}
			
		};
		
		
		// Each call builds new anonymous objects, so callers never share parameter instances
		// between calls.
		return parameters;
	}

	/**
	 * Returns null rather than an empty Hashtable.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}

}
