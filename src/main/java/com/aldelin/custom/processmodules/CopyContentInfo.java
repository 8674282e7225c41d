/*
 * Describes the Copy Content post-processor to the NetCharts server API: its category, name,
 * description, an indexed flag and the five parameters it accepts. getParameters builds a new
 * array of anonymous parameter descriptors on each call. Four of them give the source and target
 * row and column ranges as free text, and the fifth switches the function on or off. No
 * descriptor's validator rejects a value or disables a field, so range syntax is not checked here.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class CopyContentInfo implements NDSPostProcessorInterfaceInfoV2
{
	/**
	 * Returns a fixed category string; getSubCategory returns null, so no sub-category string is
	 * supplied.
	 */
	public String getCategory()
 	{ return "Visual Mining Custom"; }

	public String getSubCategory()
	{ return null; } 

	public String getDescription()
	{
		// The range forms listed here should match what the copying module accepts; the tests use
		// a single value "2", a range "0-1" and a wildcard "1*".
		return "Copies contents from one section to another. " + 
				"Each section is defined by a row and column range.  " +
				"The range can be a single value, range, wildcard, or comma separated list";
	}

	public boolean getIsIndexed()
	{
		// Returns true, marking the module as indexed; the tests pass each parameter with the
		// instance number appended (copyContentEnable1 for instance 1), while the names declared
		// below carry no suffix.
		return true;
	}

	public String getName()
	{
		return "Copy Content";
	}
	
	public Hashtable getAdditionalParameters() 
	{
		// No parameters are declared beyond the array built by getParameters.
		return null;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters() 
	{
		// The array size must equal the number of descriptors assigned below, indexes 0 to 4; a
		// larger array would leave null entries, and a smaller one would throw
		// ArrayIndexOutOfBoundsException.
		NDSPostProcessorInterfaceParameterInfo[] parmInfo = new NDSPostProcessorInterfaceParameterInfo[5];
		
		// Source row range. All four range parameters share type 0, an empty default, no option
		// list and removeParameterIfEmpty false, unlike the enable switch.
		parmInfo[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { return 0; }
			// The returned key must match the name the tests put in the table, here
			// copyContentFromRowRange followed by the instance number.
			public String getParameter() { return "copyContentFromRowRange"; }
			public String getDescription() { return "This parameter represents the row range from which to copy data. " +
					"The row range can be a single value, range, wildcard, or comma separated list"; 
			}
			public String getDefaultValue() { return ""; }
			public boolean removeParameterIfEmpty() {return false;}
			public String[] getOptionValues() {return null;}
			// A new validator is built on each call; validate and enable both return true for any
			// value, including null or an empty string.
			public NDSPostProcessorInterfaceParameterValidator getValidator() 
			{ return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) 
					{ return true; }
					public boolean enable(String currentValue, Hashtable otherValues) 
					{ return true; }
					};
			}
			public String getDisplayName()
			{
				return "Copy From Row Range";
			}
		};

		// Source column range; paired with the source row range it selects the copied cells, for
		// example rows 0-1 with columns 2-3 select four cells.
		parmInfo[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { return 0; }
			public String getParameter() { return "copyContentFromColumnRange"; }
			public String getDescription() { return "This parameter represents the column range from which to copy data. " +
					"The column range can be a single value, range, wildcard, or comma separated list"; 
			}
			public String getDefaultValue() { return ""; }
			public boolean removeParameterIfEmpty() {return false;}
			public String[] getOptionValues() {return null;}
			public NDSPostProcessorInterfaceParameterValidator getValidator() 
			{ return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) 
					{ return true; }
				public boolean enable(String currentValue, Hashtable otherValues) 
					{ return true; }
					};
			}
			public String getDisplayName()
			{
				return "Copy From Column Range";
			}
		};
		
		// Target row range; the tests show the target may differ in size from the source, such as
		// a single cell receiving one value from a 2x2 source.
		parmInfo[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { return 0; }
			public String getParameter() { return "copyContentToRowRange"; }
			public String getDescription() { return "This parameter represents the row range where to copy data. " +
					"The row range can be a single value, range, wildcard, or comma separated list"; 
			}
			public String getDefaultValue() { return ""; }
			public boolean removeParameterIfEmpty() {return false;}
			public String[] getOptionValues() {return null;}
			public NDSPostProcessorInterfaceParameterValidator getValidator() 
			{ return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) 
					{ return true; }
					public boolean enable(String currentValue, Hashtable otherValues) 
					{ return true; }
					};
			}
			public String getDisplayName()
			{
				return "Copy To Row Range";
			}
		};

		// Target column range; in the tests, 0-2 receives a two-column source and only columns 0
		// and 1 are checked.
		parmInfo[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { return 0; }
			public String getParameter() { return "copyContentToColumnRange"; }
			public String getDescription() { return "This parameter represents the column range where to copy data. " +
					"The column range can be a single value, range, wildcard, or comma separated list"; 
			}
			public String getDefaultValue() { return ""; }
			public boolean removeParameterIfEmpty() {return false;}
			public String[] getOptionValues() {return null;}
			public NDSPostProcessorInterfaceParameterValidator getValidator() 
			{ return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) 
					{ return true; }
				public boolean enable(String currentValue, Hashtable otherValues) 
					{ return true; }
					};
			}
			public String getDisplayName()
			{
				return "Copy To Column Range";
			}
		};

		// Enable switch: unlike the ranges, it has type 1, a null default, the only option list
		// and removeParameterIfEmpty true.
		parmInfo[4] = new NDSPostProcessorInterfaceParameterInfo() {
			public int getType() { return 1; }
			public String getParameter() { return "copyContentEnable"; }
			public String getDescription() { return "Enable/Disable copy content function.  Useful during development."; }
			public boolean removeParameterIfEmpty() {return true;}
			public String getDefaultValue() { return null; }
			public String[] getOptionValues() 
			{ 
				// String.valueOf yields "true" and "false", the same text the tests put under
				// copyContentEnable1.
				return new String[] { String.valueOf(true), String.valueOf(false) };
			}
			public NDSPostProcessorInterfaceParameterValidator getValidator() 
			{ return new NDSPostProcessorInterfaceParameterValidator() {
					public boolean validate(String currentValue, Hashtable otherValues) 
					{return true; }
				public boolean enable(String currentValue, Hashtable otherValues) 
					{return true; }
					};
			}
			public String getDisplayName()
			{
				return "Enable Copy Content Function:";
			}
		};
		return parmInfo;
	}

}
