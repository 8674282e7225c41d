/*
 * Describes the BasicMath module to the host: its name, description and category, and three
 * settings whose getParameter keys are the ones BasicMath reads through Utils with the index nth.
 * The function setting offers the names getFunctionIndex recognises plus "NONE".
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class BasicMathInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Math Functions";
		
	}
	
	public String getDescription() {
		return "Performs basic math functions, abs, round, etc.";
	}
	
	/**
	 * Returns true, matching BasicMath passing nth with each key it reads.
	 */
	public boolean getIsIndexed() {
		return true;
	}

	public Hashtable getAdditionalParameters() {
		return null;
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}

	public String getSubCategory() {
		return null;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() 
	{

		// All three slots are filled before return.
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[3];

		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "basicMathColumnIndex";
			}

			public String getDescription() {
				return "Specifies the column index (starting at zero) the math function \nshould be applied to (except for PI and E functions).";
			}

			public String getDefaultValue() {
				// Default "0" targets the first column; BasicMath returns the input unchanged when
				// Utils.getColumnIndex yields a negative index.
				return "0";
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
				return "Math Function Target Column";
			}

		};

		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "basicMathFunction";
			}

			public String getDescription() {
				return "Specifies the function to use.";
			}

			public String getDefaultValue() {
				// "NONE" is not matched by getFunctionIndex, so it maps to NOOP and the new column
				// repeats the numeric target values.
				return "NONE";
			}

			public String[] getOptionValues() {
				// Names must stay uppercase, since getFunctionIndex compares them exactly.
				return new String[]
				
				{
	               	"NONE",
					"ABS",
					"ROUND",
					"SQRT",
					"SIN",
					"COS",
					"TAN",
					"LOG",
					"PI",
					"E"
				};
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
				// Returns true, unlike the column index setting, which returns false.
				return true;
			}

			public String getDisplayName() {
				return "Math Function";
			}

		};

		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "basicMathEnable";
			}

			public String getDescription() {
				return "Enable/Disable basic math function.  Useful during development.";
			}

			public String getDefaultValue() {
				// No default; the options are the strings "true" and "false" built by
				// String.valueOf.
				return null;
			}

			public String[] getOptionValues() {
				return new String[] { String.valueOf( true), String.valueOf( false) };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {

					public boolean validate(String currentValue,
							Hashtable otherValues) {
							// Accepts every value, empty included, unlike the other two settings
							// here.
							return true;
					}

					public boolean enable(String currentValue,
							Hashtable otherValues) {
						return true;
					}

				};
			}

			public boolean removeParameterIfEmpty() {
				return true;
			}

			public String getDisplayName() {
				return "Enable Basic Math Function";
			}

		};

		return n;
	}

}
