/*
 * Describes the DataSort2 post processor to the host: its name, description, category and six
 * configurable parameters. Each parameter key comes from a DataSort2 constant, so renaming a
 * constant changes both the stored key and what processNDS reads. getIsIndexed returns true, which
 * matches processNDS passing nth to every Utils lookup so that several sort instances can be
 * configured side by side. Entries 1 and 2 use the V2 parameter interface, which adds
 * getCustomConfigurationClass; both return null there.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * DataSort2Info.class provides information about configurable properties for
 * the postprocessor module and Builder.
 */
public class DataSort2Info implements NDSPostProcessorInterfaceInfoV2 {
	public String getName() {
		return "Data Sort2";
	}

	public String getDescription() {
		// processNDS sorts with a recursive quicksort that takes the middle row as its pivot. It
		// moves whole rows within a cloned row array and compares only the chosen column.
		return "Provides a utility to sort a two dimensional data array given the contents of a single column.  The sort algorithm used is an implementation of qsort.";
	}

	public String getCategory() {
		return "Visual Mining Custom";
	}
	
	public String getSubCategory() {
	  return null;
	}

	public boolean getIsIndexed() {
		return true;
	}

	public NDSPostProcessorInterfaceParameterInfo [] getParameters() {
	  // There are six slots, one for each constant read in processNDS, and every slot is filled
	  // below before the array is returned.
	  NDSPostProcessorInterfaceParameterInfo [] n = new NDSPostProcessorInterfaceParameterInfo[6];
	  
	  n[0] = new NDSPostProcessorInterfaceParameterInfo() {

	    public int getType() {
	      return 0;
	    }

	    public String getParameter() {
	      return DataSort2.DATASUBSET;
	    }

	    public String getDescription() {
	      return "This parameter represents " +
	          "a subset of data to perform the operation on.  It\n" +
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
	    }

	    // processNDS trims this value and treats "All" in any letter case as no range, so it sorts
	    // indata directly. Any other text goes to Utils.getDataSubset, and the sorted subset is
	    // merged back through Utils.putDataSubset.
	    public String getDefaultValue() {
	      return "All";
	    }

	    public String [] getOptionValues() {
	      return null;
	    }

	    public NDSPostProcessorInterfaceParameterValidator getValidator() {
	      return new NDSPostProcessorInterfaceParameterValidator() {

	        // Any text passes here; the range is only interpreted by Utils.getDataSubset when the
	        // sort runs.
	        public boolean validate(String currentValue, Hashtable otherValues) {
	          return true; // disable check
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
	  
	  n[1] = new NDSPostProcessorInterfaceParameterInfoV2() {

	    public int getType() {
	      return 0;
	    }

	    public String getParameter() {
	      // processNDS resolves this with Utils.getColumnIndex against the width of the subset,
	      // not of the full data. A negative result makes processNDS return the input unchanged,
	      // so no sort happens.
	      return DataSort2.COLUMNSORT;
	    }

	    public String getDescription() {
	      return "Identifies a column on which the sorted data is based.";
	    }

	    public String getDefaultValue() {
	      return null;
	    }

	    public String [] getOptionValues() {
	      return null;
	    }

	    public NDSPostProcessorInterfaceParameterValidator getValidator() {
	      return new NDSPostProcessorInterfaceParameterValidator() {

	        public boolean validate(String currentValue, Hashtable otherValues) {
	          // An empty value is rejected, and getDefaultValue gives null, so a column must be
	          // entered.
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
	      return "Column to Sort";
	    }
	    
	    public String getCustomConfigurationClass(String displayType) {
	      return null;
	    }
	    
	  };
	  
	  n[2] = new NDSPostProcessorInterfaceParameterInfoV2() {

	    public int getType() {
	      return 0;
	    }

	    public String getParameter() {
	      // sortData builds a SimpleDateFormat from this pattern only when one is given. For each
	      // pair of cells, compare first tries both as numbers, then parses both with this
	      // pattern, and falls back to comparing strings if either parse fails. The method used
	      // can therefore differ from one pair of rows to the next.
	      return DataSort2.SIMPLEDATEFORMAT;
	    }

	    public String getDescription() {
	      return "If sorting, specifies the pattern to use for date columns.  For example, the date and time pattern 'EEE, d MMM yyyy HH:mm:ss' would be interpreted as 'Wed, 4 Jul 2004 12:08:56.'";
	    }

	    public String getDefaultValue() {
	      return null;
	    }

	    public String [] getOptionValues() {
	      return null;
	    }

	    public NDSPostProcessorInterfaceParameterValidator getValidator() {
	      return null;
	    }

	    public boolean removeParameterIfEmpty() {
	      return true;
	    }

	    public String getDisplayName() {
	      return "Format For Date Columns";
	    }

      public String getCustomConfigurationClass(String displayType) {
        return null;
      }
	    
	  };
	  
	  n[3] = new NDSPostProcessorInterfaceParameterInfo() {

	    public int getType() {
	      return 1;
	    }

	    public String getParameter() {
	      return DataSort2.CASESENSITIVE;
	    }

	    public String getDescription() {
	      return "When true, sort is case-sensitive.";
	    }

	    // The null default leaves the choice to processNDS, whose Utils.checkBoolean call defaults
	    // to true. The lower-cased comparison applies only in the final string fallback of
	    // compare, never to numbers or dates.
	    public String getDefaultValue() {
	      return null;
	    }

	    public String [] getOptionValues() {
	      return new String[] { String.valueOf(true), String.valueOf(false) };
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
	      return "Case Sensitive:";
	    }
	    
	  };
	  
	  n[4] = new NDSPostProcessorInterfaceParameterInfo() {

	    public int getType() {
	      return 1;
	    }

	    public String getParameter() {
	      return DataSort2.DATASORTREVERSE;
	    }

	    public String getDescription() {
	      return "When true, reverse the sort order.";
	    }

	    public String getDefaultValue() {
	      // This matches the false default that processNDS passes to Utils.checkBoolean. When
	      // reverse is true, compare swaps its operands for numbers, dates and strings, and also
	      // for null cells, which then sort last instead of first.
	      return String.valueOf(false);
	    }

	    public String [] getOptionValues() {
	      return new String[] { String.valueOf(true), String.valueOf(false) };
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
	      return "Reverse Sort:";
	    }
	    
	  };
	  
	  n[5] = new NDSPostProcessorInterfaceParameterInfo() {

	    public int getType() {
	      return 1;
	    }

	    public String getParameter() {
	      // processNDS checks this with Utils.checkBoolean right after its null and empty checks,
	      // and returns indata unchanged when the check reports false.
	      return DataSort2.DATASORTENABLE;
	    }

	    public String getDescription() {
	      return "Enable/Disable sort function.  Useful during development.";
	    }

	    public String getDefaultValue() {
	      return null;
	    }

	    public String [] getOptionValues() {
	      return new String[] { String.valueOf(true), String.valueOf(false) };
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
	      return "Enable Sort2 Function:";
	    }
	    
	  };
	  
	  return n;
  }
  
	/**
	 * No extra parameters are supplied beyond the six from getParameters.
	 */
	public Hashtable getAdditionalParameters() {
    return null;
  }
}
