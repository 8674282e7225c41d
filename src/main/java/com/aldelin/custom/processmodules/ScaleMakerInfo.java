/*
 * Declares how a post-processing module named "Scale Maker" appears to the server and which
 * settings it takes. The server asks it for a name, a description, a category and a list of four
 * parameters. Each parameter is an anonymous class that gives its key, its default, any fixed
 * choices and a validator that decides whether an entered value is accepted. The keys it declares
 * are two column indexes, a step count and an on/off switch. No shared state: every call builds
 * new objects.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ScaleMakerInfo implements NDSPostProcessorInterfaceInfoV2 {

	public String getName() {
		return "Scale Maker";
	}

	public String getDescription() {
		return "Given a high low, finds the min/max and step.";
	}

	/**
	 * Reports the module as indexed. TwoColumnMath, in this same package, reads each of its keys
	 * with an nth suffix appended.
	 */
	public boolean getIsIndexed() {
		return true;
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}

	/**
	 * No subcategory, so the category string alone groups this module.
	 */
	public String getSubCategory () {
		return null;
	}

	public NDSPostProcessorInterfaceParameterInfo[] getParameters () {

		// Array order is the order the four parameters are listed. Each slot is filled once below,
		// and none is left null.
		NDSPostProcessorInterfaceParameterInfo [] n = new NDSPostProcessorInterfaceParameterInfo[4];

		//////////////////////////////////////////////////////////////////////
		// min
		n[0] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter ()			{ return "scaleMakerMinColumnIndex"; }
			public String getDescription ()			{ return "Specifies the column index of the given minimum"; }
			// Both the minimum and maximum indexes default to "0", so they point at the same first
			// column until changed.
			public String getDefaultValue ()		{ return "0"; }
			public String [] getOptionValues ()		{ return null; }
			public NDSPostProcessorInterfaceParameterValidator getValidator ()			{ return new NDSPostProcessorInterfaceParameterValidator () {
				public boolean validate (String currentValue, Hashtable otherValues) {
					// Accepts any non-empty text. It does not check that the value is an integer,
					// so "abc" passes and an empty entry is rejected.
					if (currentValue.length() > 0) {
						return true;
					}
					else {
						return false;
					}
				}
				public boolean enable (String currentValue, Hashtable otherValues) { return true; } };
			}
			public int getType ()					{ return 0; }
			public boolean removeParameterIfEmpty()	{ return false; }
			public String getDisplayName ()			{ return "Minimum value for scale calculation"; } };
		//////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////
		// max
		n[1] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter ()			{ return "scaleMakerMaxColumnIndex"; }
			public String getDescription ()			{ return "Specifies the column index of the given maximum"; }
			public String getDefaultValue ()		{ return "0"; }
			public String [] getOptionValues ()		{ return null; }
			public NDSPostProcessorInterfaceParameterValidator getValidator ()			{ return new NDSPostProcessorInterfaceParameterValidator () {
				public boolean validate (String currentValue, Hashtable otherValues) {
					if (currentValue.length() > 0) {
						return true;
					}
					else {
						return false;
					}
				}
				public boolean enable (String currentValue, Hashtable otherValues) { return true; } };
			}
			public int getType ()					{ return 0; }
			public boolean removeParameterIfEmpty()	{ return false; }
			public String getDisplayName ()			{ return "Maximum value for scale calculation"; } };
		//////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////
		// number of steps for the scale
		n[2] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter ()			{ return "scaleMakerNumSteps"; }
			public String getDescription ()			{ return "Specifies the number of steps for the scale"; }
			// Five steps is the starting value. Like the two index entries, only emptiness is
			// checked.
			public String getDefaultValue ()		{ return "5"; }
			public String [] getOptionValues ()		{ return null; }
			public NDSPostProcessorInterfaceParameterValidator getValidator ()			{ return new NDSPostProcessorInterfaceParameterValidator () {
				public boolean validate (String currentValue, Hashtable otherValues) {
					if (currentValue.length() > 0) {
						return true;
					}
					else {
						return false;
					}
				}
				public boolean enable (String currentValue, Hashtable otherValues) { return true; } };
			}
			public int getType ()					{ return 0; }
			public boolean removeParameterIfEmpty()	{ return false; }
			public String getDisplayName ()			{ return "Number of scale steps"; } };
		//////////////////////////////////////////////////////////////////////

		//////////////////////////////////////////////////////////////////////
		// enable/disable scale maker function
		n[3] = new NDSPostProcessorInterfaceParameterInfo() {
			public String getParameter ()			{ return "scaleMakerEnable"; }
			public String getDescription ()			{ return "Enable/Disable scalemaker function.  Useful during development."; }
			// No default value. This is the only entry that returns true from
			// removeParameterIfEmpty, so it is the only one dropped when left blank.
			public String getDefaultValue ()		{ return null; }
			// String.valueOf on the booleans yields lowercase "true" and "false", so these are the
			// exact choice strings.
			public String [] getOptionValues ()		{ return new String[] { String.valueOf(true), String.valueOf(false) }; }
			public NDSPostProcessorInterfaceParameterValidator getValidator ()			{ return new NDSPostProcessorInterfaceParameterValidator () {
				// Accepts every value, including an empty one, because the choice comes from the
				// fixed list above.
				public boolean validate (String currentValue, Hashtable otherValues) { return true; }
				public boolean enable (String currentValue, Hashtable otherValues) { return true; } };
			}
			// Type 1 is used only on this entry, which is also the only one that supplies option
			// values. The other three use 0 with null options.
			public int getType ()					{ return 1; }
			public boolean removeParameterIfEmpty()	{ return true; }
			public String getDisplayName ()			{ return "Enable ScaleMaker Function"; } };
		//////////////////////////////////////////////////////////////////////

		return n;
	}

	/**
	 * Declares no parameters beyond the four above.
	 */
	public Hashtable getAdditionalParameters () {
		return null;
	}
}
