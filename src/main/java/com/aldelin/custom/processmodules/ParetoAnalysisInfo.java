/*
 * Describes the Pareto analysis post-processor through NDSPostProcessorInterfaceInfoV2: a name,
 * description and category, plus four parameter descriptors built as anonymous classes in
 * getParameters. The parameter names are the same keys ParetoAnalysis reads: columnIndexNames,
 * columnIndexValues, topExtent and enableProcessing. Only the value column has a validator, which
 * requires a non-empty entry. Only enableProcessing offers fixed options and a default. Each
 * getParameters call builds new descriptor objects, and no state is kept between calls.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ParetoAnalysisInfo implements NDSPostProcessorInterfaceInfoV2
{
    @Override
	public String getName()
    {
        return "Pareto Analysis";
    }

    @Override
	public String getDescription()
    {
        // The text matches what ParetoAnalysis computes: rows sorted descending by the value
        // column, a cumulative percentage column, a constant 80 for the Y line and a 20 X line at
        // one fifth of the item count.
        return "To help identify the major components in a set of data, Pareto analysis sorts a column of data and accompanying labels in descending order of magnitude and provides the cumulative percentage contribution that each additional item makes to the total.  The (x,y) values for an 80% y line (indicating 80% of the summed column data) and a 20% x line (indicating the initial 20% of the total number of items are also provided.";
    }


    @Override
	public String getCategory()
    {
        // Fixed category string; getSubCategory adds no finer level below it.
        return "Visual Mining Custom";
    }

    @Override
	public String getSubCategory()
    {
       // No subcategory, given as null rather than an empty string.
       return null;
    }

    @Override
	public boolean getIsIndexed()
        {
                // ParetoAnalysis reads each parameter under its name followed by the nth index
                // before trying the plain name, so settings can differ per index.
                return true;
        }

    @Override
	public NDSPostProcessorInterfaceParameterInfo[] getParameters()
    {
        // Four slots, filled in the order label column, value column, top extent, enable switch;
        // each is an anonymous class with no fields.
        NDSPostProcessorInterfaceParameterInfoV2[] infos = new NDSPostProcessorInterfaceParameterInfoV2[4];

        // Label column descriptor. ParetoAnalysis sorts whole rows, so labels in any column stay
        // with their values.
        infos[0] = new NDSPostProcessorInterfaceParameterInfoV2()
        {
           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getType()
            */
           @Override
		public int getType()
           {
              // Type 0, as for the value column and top extent; only enableProcessing returns 1.
              return 0;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getParameter()
            */
           @Override
		public String getParameter()
           {
              return "columnIndexNames";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDescription()
            */
           @Override
		public String getDescription()
           {
              return "Column that holds item labels";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDefaultValue()
            */
           @Override
		public String getDefaultValue()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getOptionValues()
            */
           @Override
		public String[] getOptionValues()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getValidator()
            */
           @Override
		public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return null;
           }

           @Override
		public boolean removeParameterIfEmpty()
           {
              // An empty entry may be dropped here, unlike the value column, whose descriptor
              // returns false.
              return true;
           }

           @Override
		public String getDisplayName()
           {
              return "Category Names Column";
           }

           @Override
		public String getCustomConfigurationClass(String displayType)
           {
              return null;
           }
        };

        // Value column descriptor. ParetoAnalysis parses this as a zero-based column index and
        // throws a RuntimeException when it is missing, not an integer, or not below the width of
        // the first row.
        infos[1] = new NDSPostProcessorInterfaceParameterInfoV2()
        {
           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getType()
            */
           @Override
		public int getType()
           {
              return 0;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getParameter()
            */
           @Override
		public String getParameter()
           {
              return "columnIndexValues";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDescription()
            */
           @Override
		public String getDescription()
           {
              return "Column that holds item values";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDefaultValue()
            */
           @Override
		public String getDefaultValue()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getOptionValues()
            */
           @Override
		public String[] getOptionValues()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getValidator()
            */
           @Override
		public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return new NDSPostProcessorInterfaceParameterValidator()
              {
                 /**
                  * @see
                  * netcharts.server.api.NDSPostProcessorInterfaceParameterValidator#validate(java.lang.String,
                  * java.util.Hashtable)
                  */
                 @Override
				public boolean validate(String currentValue, Hashtable otherValues)
                 {
                    // Accepts any non-empty text, for example "abc". Whether it is a number is
                    // left to ParetoAnalysis, where a non-integer becomes -1 and fails there.
                    if (currentValue.length() > 0)
                    {
                        return true;
                    }
                    else
                    {
                       return false;
                    }
                 }

                 public boolean enable(String currentValue, Hashtable otherValues)
                {
                   return true;
                }
              };
           }

           @Override
		public boolean removeParameterIfEmpty()
           {
              // The only descriptor returning false here; the other three return true.
              return false;
           }

           @Override
		public String getDisplayName()
           {
              return "Occurances Column";
           }

           @Override
		public String getCustomConfigurationClass(String displayType)
           {
              return null;
           }
        };

        // Top extent descriptor. ParetoAnalysis parses it as a whole number, and missing or
        // unparsable text means every row is returned.
        infos[2] = new NDSPostProcessorInterfaceParameterInfoV2()
        {

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getType()
            */
           @Override
		public int getType()
           {
              return 0;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getParameter()
            */
           @Override
		public String getParameter()
           {
              return "topExtent";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDescription()
            */
           @Override
		public String getDescription()
           {
              // The count is taken after the header row, so a value of 3 with a header returns 4
              // rows, and a value above the item count returns every row.
              return "Number of rows of values to be returned in the result.  Setting this parameter to a small number results in data provided for only the first few major items.";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDefaultValue()
            */
           @Override
		public String getDefaultValue()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getOptionValues()
            */
           @Override
		public String[] getOptionValues()
           {
              return null;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getValidator()
            */
           @Override
		public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return null;
           }

           @Override
		public boolean removeParameterIfEmpty() {
              return true;
           }

           @Override
		public String getDisplayName() {
              return "Top Extent";
           }

           @Override
		public String getCustomConfigurationClass(String displayType) {
              return null;
           }
        };

        // On/off descriptor with fixed yes and no options. ParetoAnalysis skips work only for
        // exactly "no", so the default "yes" and any other text both run the analysis.
        infos[3] = new NDSPostProcessorInterfaceParameterInfoV2()
        {
           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getType()
            */
           @Override
		public int getType()
           {
              // The only descriptor of type 1; the other three return 0.
              return 1;
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getParameter()
            */
           @Override
		public String getParameter()
           {
              return "enableProcessing";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDescription()
            */
           @Override
		public String getDescription()
           {
              return "If yes, enable processing.";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getDefaultValue()
            */
           @Override
		public String getDefaultValue()
           {
              return "yes";
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#getOptionValues()
            */
           @Override
		public String[] getOptionValues()
           {
              // A new array on each call, so no caller shares one with another.
              return new String[]
              {"yes", "no"};
           }

           /**
            * @see
            * netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2#getValidator()
            */
           @Override
		public NDSPostProcessorInterfaceParameterValidator getValidator()
           {
              return null;
           }

           @Override
		public boolean removeParameterIfEmpty()
           {
              return true;
           }

           @Override
		public String getDisplayName() {
              return "Enable Processing";
           }

           @Override
		public String getCustomConfigurationClass(String displayType) {
              return null;
           }
        };
        return infos;
    }

    @Override
	public Hashtable getAdditionalParameters()
    {
        // Returns null rather than an empty table.
        return null;
    }
}
