/*
 * Declares the settings and labels for the "Two Column Math" module that the server displays and
 * validates. Six anonymous parameter entries each give a key, a default, an optional fixed choice
 * list and a validator. Every key string equals one of TwoColumnMath's key constants, so
 * processNDS can find the entered values after appending its nth suffix. TwoColumnMath also reads
 * a result-index key that has no entry here, and when that key is absent the result column is
 * appended at the end. Each call builds new objects, and nothing is shared between calls.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class TwoColumnMathInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Two Column Math";
	}

	public String getDescription() {
		return "This process module simply takes two columns and performs add, subtract,"
				+ "divide, multiply, or modulus on them.";
	}

	/**
	 * Marks the module as indexed. TwoColumnMath reads every key below with an nth suffix.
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

		// Six entries. Slots 2, 4 and 5 are choice lists of type 1, and the rest are free text of
		// type 0 with null options.
		NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[6];

		//////////////////////////////////////////////////////////////////////
		// OperandOne

		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "twoColumnMathOperandOne";
			}

			public String getDescription() {
				return "Left side Operand. I.e. x in  x + y";
			}

			// An empty default fails the validator below, so a column index must be typed in.
			// processNDS returns the table unchanged if that text is not an integer.
			public String getDefaultValue() {
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					// Only emptiness is checked. The value is not checked to be an integer or a
					// valid column number.
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Left Operand";
			}
		};



		//////////////////////////////////////////////////////////////////////
		// opearndTwo
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "twoColumnMathOperandTwo";
			}

			public String getDescription() {
				return "Right side Operand. I.e. y in  x + y";
			}

			public String getDefaultValue() {
				// Same rule as the left operand: the field must be filled before it is accepted.
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Right Operand";
			}
		};



		//////////////////////////////////////////////////////////////////////
		// operator
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "twoColumnMathOperator";
			}

			public String getDescription() {
				return "Operator. I.e. Add(ADD), Divide(DIV), Modulus(MOD), Multiply(MUL), Subtract(SUB)";
			}

			public String getDefaultValue() {
				// ADD is selected unless changed.
				return "ADD";
			}

			public String[] getOptionValues() {
				// These strings match getFunctionIndex exactly, in uppercase, and all five are
				// handled there. Any other text would make TwoColumnMath copy the left operand
				// through.
				return new String[] { "ADD", "DIV","MOD","MUL","SUB" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Operator";
			}
		};



		//////////////////////////////////////////////////////////////////////////////////
		// NamecColumn
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 0;
			}

			public String getParameter() {
				return "twoColumnMathResultColumnName";
			}

			public String getDescription() {
				return "Label for Result Column";
			}

			public String getDefaultValue() {
				// An empty default is rejected by the validator, so a label must be entered for
				// the header cell of the new column.
				return "";
			}

			public String[] getOptionValues() {
				return null;
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Resultant Column Name";
			}
		};



		//////////////////////////////////////////////////////////////////////
		// includeHeader direction
		n[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {
				return 1;
			}

			public String getParameter() {
				return "twoColumnMathIncludeHeader";
			}

			public String getDescription() {
				return "Include Column Headers. Flag whether or not the first row should be processed.";
			}

			public String getDefaultValue() {
				// Read through Boolean.valueOf, which ignores case. "True" makes row 0 be computed
				// like data, so header text usually turns into the error string there.
				return "False";
			}

			public String[] getOptionValues() {
				return new String[] { "True", "False" };
			}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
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
				return "Process Column Headers";
			}
		};


		/////////////////////////////////////////////////////////////////////
		// Enable Processing
		n[5]= new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() {return 1;}
			public String getParameter() {return "twoColumnMathEnableProcessing";}
			public String getDescription() {return "If Yes, enable Processing";}
			// processNDS skips work only when the value is "No", ignoring case, so "Yes" or any
			// other value runs the calculation.
			public String getDefaultValue() {return "Yes";}
			public String[] getOptionValues() { return new String[] { "Yes", "No" };}

			public NDSPostProcessorInterfaceParameterValidator getValidator() {
				return new NDSPostProcessorInterfaceParameterValidator () {
					public boolean validate(String currentValue, Hashtable otherValues) {
						if (currentValue.length() > 0) {
							return true;
						} else {
							return false;
						}
					}
					public boolean enable(String currentValue, Hashtable otherValues) {
						return true;
					}
				};
			}
			// Kept even when empty. An absent or blank value still lets processing run.
			public boolean removeParameterIfEmpty() { return false;}
			public String getDisplayName() {return "Enable Processing";}
		};


		return n;
	}

	/**
	 * No extra parameters beyond the six above.
	 */
	public Hashtable getAdditionalParameters() {
		return null;
	}
}
