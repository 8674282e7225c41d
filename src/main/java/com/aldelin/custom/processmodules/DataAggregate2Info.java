/*
 * Describes the Data Aggregation 2 module to the NetCharts server: its name, category, indexed
 * flag and seven parameter descriptors, each an anonymous class giving a key, type, description,
 * default, option list, validator and display name. The descriptors depend on each other only
 * through their validators' enable checks, which look up sibling values by parameter key in the
 * otherValues table. Order By is enabled only when Aggregate By is OFF, and the null-count flag
 * only when the function is COUNT.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Describes the Data Aggregation 2 process module and its parameters.<br>
 * The module provides aggregation functions (SUM, AVG, MIN, MAX, COUNT) for two dimensional object arrays.
 * 
 */
public class DataAggregate2Info implements NDSPostProcessorInterfaceInfoV2
{

  /**
   * Display name of the module; the same words head the class comment.
   */
  public String getName() {
		return "Data Aggregation 2";
	}

  public String getDescription() {
		return "Provides a utility to perform basic aggregation functions on a two dimensional object array.";
	}

  public String getCategory() {
		return "Visual Mining Custom";
	}

  public String getSubCategory() {
		// Returns null rather than an empty string, so there is no subcategory value at all.
		return null;
	}

  public boolean getIsIndexed() {
		return true;
	}


  public NDSPostProcessorInterfaceParameterInfo[] getParameters() {

		
    // The array is typed as the V2 descriptor so each slot can hold a V2 anonymous class, and Java
    // array covariance lets it be returned as the base descriptor array type; all seven slots, 0
    // to 6, are filled before the return.
    NDSPostProcessorInterfaceParameterInfoV2[] infos = 
      new NDSPostProcessorInterfaceParameterInfoV2[7];

    /////////////////////////////////
    // Aggregate function property //
    /////////////////////////////////

    infos[0] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        // Type 1 is used by every descriptor here that supplies an option list, and type 0 by the
        // two free-text ones, Aggregate Label and Output Index.
        return 1;
      }
			
			
			
      public String getParameter() 
      {
        // The other parameters' enable checks look up this exact key in otherValues, so renaming
        // it would silently disable the Include Null Values in Count parameter.
        return "DataAggregate2AggregateFunction";
      }
			
			
			
      public String getDescription() 
      {
				return "The name of the aggregate function to use.  One of MIN, MAX, SUM, AVG or COUNT.";
      }
			
			
			
      public String getDefaultValue() 
      {
        // No default, so a fresh configuration starts empty and fails the validator below until a
        // function is chosen.
        return null;
      }
			
			
			
      public String[] getOptionValues() 
      {
        // NONE is offered as a sixth choice beside the five functions named in the description.
        return new String[] {"SUM", "AVG", "MIN", "MAX", "COUNT", "NONE"};
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {

				return new NDSPostProcessorInterfaceParameterValidator() 
        {
					
          public boolean validate(String currentValue, Hashtable otherValues) 
          {
						// Only the length is checked: any non-empty text passes, even one outside
						// the option list, while an empty string fails.
						if (currentValue.length()>0) 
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
						// The function parameter is always enabled, whatever the other values are.
						return true;
					}

        };
      }


      public boolean removeParameterIfEmpty() 
      {
        return false;
      }

			
			
      public String getDisplayName() 
      {
        return "Aggregate Function";
      }

			
			
      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }
			
    };

    
    
    //////////////////////////////////
    // Aggregate label for row/col. //
    //////////////////////////////////
    
    infos[1] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        // Free-text entry with no option list, no validator and no default.
        return 0;
      }
			
			
			
      public String getParameter() 
      {
        return "DataAggregate2AggregateLabel";
      }
			
			
			
      public String getDescription() 
      {
				return "If set, this parameter will a) write the contents of the parameter into the first row "+
               "or column element, and b) will write the first row or column elements into the result.";
      }
			
			
			
      public String getDefaultValue() 
      {
        return null;
      }
			
			
			
      public String[] getOptionValues() 
      {
        return null;
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return null;
      }
			
			
			
      public boolean removeParameterIfEmpty() 
      {
        // Only this descriptor answers true here; the other six answer false.
        return true;
      }



      public String getDisplayName() 
      {
        return "Aggregate Label";
      }



      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

    };  
    
    
    
    
    /////////////////////////////////
    // Aggregate include raw data  //
    /////////////////////////////////
    
    infos[2] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        return 1;
      }
			
			
			
      public String getParameter() 
      {
        // Key for the raw-data switch; its option list below has no default, so it starts unset.
        return "DataAggregate2AggregateInclude";
      }
			
			
			
      public String getDescription() 
      {
				return "If set to \"RAWDATA\", this parameter causes the original input data "+
               "to be written to the output structure.";
      }
			
			
			
      public String getDefaultValue() 
      {
        return null;
      }
			
			
			
      public String[] getOptionValues() 
      {
        // Only two choices: OFF, or RAWDATA to write the input data to the output.
        return new String[] {"OFF", "RAWDATA"};
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return null;
      }
			
			
			
      public boolean removeParameterIfEmpty() 
      {
        return false;
      }



      public String getDisplayName() 
      {
        return "Include Raw Data";
      }



      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

    };  
    
    
    
    ////////////////////////////////////
    // Aggregate by row or column flag //
    ////////////////////////////////////

    infos[3] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        return 1;
      }
			
			
			
      public String getParameter() 
      {
        // The Order By enable check reads this key from otherValues, so the two parameters must
        // keep matching keys.
        return "DataAggregate2AggregateBy";
      }
			
			
			
      public String getDescription() 
      {
				return "If set to row, calculations are done oriented on the row. (e.g. a SUM would "+
               "total the contents of one row).  If not set, then DataAggregate2OrderBy will be utilized.  "+
               "If DataAggregate2OrderBy not set, defaults to COLUMN.";
      }
			
			
			
      public String getDefaultValue() 
      {
        // OFF is also the value the Order By enable check compares against, so with this default
        // the Order By parameter starts enabled.
        return "OFF";
      }
			
			
			
      public String[] getOptionValues() 
      {
        // Unlike Order By, this list includes OFF, which defers the choice to Order By.
        return new String[] {"OFF", "BOTH", "ROW", "COLUMN"};
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return null;
      }
			
			
			
      public boolean removeParameterIfEmpty() 
      {
        return false;
      }



      public String getDisplayName() 
      {
        return "Aggregate By";
      }



      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

    };   

		

    ///////////////////////////
    // Aggregate order flag. //
    ///////////////////////////

    infos[4] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        return 1;
      }
			
			
			
      public String getParameter() 
      {
        return "DataAggregate2OrderBy";
      }
			
			
			
      public String getDescription() 
      {
				return "Used if DataAggregate2AggregateBy not set.  If DataAggregate2OrderBy not set, defaults to COLUMN.";
      }
			
			
			
      public String getDefaultValue() 
      {
        // COLUMN here matches the fallback given in both descriptions.
        return "COLUMN";
      }
			
			
			
      public String[] getOptionValues() 
      {
        // No OFF choice here, so whenever Order By is in effect a definite orientation is
        // selected.
        return new String[] {"BOTH", "ROW", "COLUMN"};
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return new NDSPostProcessorInterfaceParameterValidator() 
        {
			
          public boolean validate(String currentValue, Hashtable otherValues) 
          {
						// Any value is accepted; availability is governed only by the enable
						// check.
						return true;
					}

					
          public boolean enable(String currentValue, Hashtable otherValues) 
          {
						// Reads the current Aggregate By value from the other parameters by its
						// key and casts it to String.
						String aggBy = (String)otherValues.get("DataAggregate2AggregateBy");
						// The comparison ignores case: "off" or "OFF" enables Order By, while ROW,
						// BOTH or COLUMN disable it.
						return aggBy.equalsIgnoreCase("OFF");
					}

        };
      }

			
			
      public boolean removeParameterIfEmpty() 
      {
        return false;
      }

			
			
      public String getDisplayName() 
      {
        return "Order By";
      }

			
			
      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

			
    };     
		
		
		
		/////////////////////////////////////////////////////////////
		// Include null values in count.                           //
		// Used if DataAggregate2AggregateFunction is set to COUNT //
		/////////////////////////////////////////////////////////////

    infos[5] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        return 1;
      }
			
			
			
      public String getParameter() 
      {
        return "DataAggregate2IncludeNullValuesInCount";
      }
			
			
			
      public String getDescription() 
      {
				return "Used if DataAggregate2AggregateFunction is set to COUNT.  "+
               "If true, then null values in the data will be included in the count.";
      }
			
			
			
      public String getDefaultValue() 
      {
        // String.valueOf(true) gives "true", so the default matches the first option exactly.
        return String.valueOf(true);
      }
			
			
			
      public String[] getOptionValues() 
      {
        // The options are the strings "true" and "false", not Boolean objects.
        return new String[] {String.valueOf(true), String.valueOf(false)};
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return new NDSPostProcessorInterfaceParameterValidator() 
        {
			
          public boolean validate(String currentValue, Hashtable otherValues) 
          {
						return true;
					}

					
          public boolean enable(String currentValue, Hashtable otherValues) 
          {
						// Looks up the function chosen in the Aggregate Function descriptor by its
						// parameter key.
						String function = (String)otherValues.get("DataAggregate2AggregateFunction");
						// The constant comes first, so a missing function value yields false
						// instead of an exception; "count" in any case enables the flag.
						return "COUNT".equalsIgnoreCase(function);
					}

        };
      }

			
			
      public boolean removeParameterIfEmpty() 
      {
        return false;
      }

			
			
      public String getDisplayName() 
      {
				return "Include Null Values in Count";
      }

			
			
      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

			
    };     
		
		
		///////////////////////////////////////////////////////////////
		// Specifies the data column to place the value in the       //
		// resultant table.  Leave empty for the last row or column. // 
		///////////////////////////////////////////////////////////////

    infos[6] = new NDSPostProcessorInterfaceParameterInfoV2() 
    {
			
      public int getType() 
      {
        // Free text: the output index is typed in, with no option list.
        return 0;
      }
			
			
			
      public String getParameter() 
      {
        return "DataAggregate2OutputIndex";
      }
			
			
			
      public String getDescription() 
      {
				return "Specifies the data column to place the value in the resultant table.  Leave empty for the last row or column.";
      }
			
			
			
      public String getDefaultValue() 
      {
        // No default; the description says an empty value means the last row or column.
        return null;
      }
			
			
			
      public String[] getOptionValues() 
      {
        return null;
      }
			
			
			
      public NDSPostProcessorInterfaceParameterValidator getValidator() 
      {
        return new NDSPostProcessorInterfaceParameterValidator() 
        {
			
          public boolean validate(String currentValue, Hashtable otherValues) 
          {
						// Every value passes, so a non-numeric index is not rejected here.
						return true;
					}

					
          public boolean enable(String currentValue, Hashtable otherValues) 
          {
						// Always enabled, unlike the two descriptors whose availability depends on
						// other values.
						return true;
					}

        };
      }

			
			
      public boolean removeParameterIfEmpty() 
      {
        // Returns false, so the parameter is not dropped when left empty, even though empty has
        // its own meaning here.
        return false;
      }

			
			
      public String getDisplayName() 
      {
				return "Output Index";
      }

			
			
      public String getCustomConfigurationClass(String displayType) 
      {
        return null;
      }

			
    };  
    
		
		// The V2 array is returned as the interface's base array type; callers get the same seven
		// entries in index order.
		return infos;
	}



	public Hashtable getAdditionalParameters() 
  {
		// Returns null rather than an empty Hashtable when there are no additional parameters.
		return null;
	}
	
}
