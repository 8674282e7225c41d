/*
 * Describes the column number formatter to the hosting server: its name, description, category,
 * and the four settings the user can edit. getIsIndexed returns true, and each setting name here
 * matches a key that ColumnNumberFormat reads with the instance number appended. getParameters
 * builds one anonymous info object per setting, and each object supplies its own validator. Only
 * the column list has a validator that can reject a value.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ColumnNumberFormatInfo implements NDSPostProcessorInterfaceInfoV2
{
  public String getName()
  {
    return "Column Number Format";
  }
  
  public String getDescription()
  {
    return "Does an in-column numerical format of numbers.  This may be required for some situations where the column contents are used directly as chart labels.";
  }
  
  /**
   * true here corresponds to the nth suffix that ColumnNumberFormat.processNDS appends to every
   * parameter key it reads.
   */
  public boolean getIsIndexed()
  {
    return true;
  }
  
  public String getCategory()
  {
    return "Visual Mining Custom";
  }
  
  public String getSubCategory()
  {
    return null;
  }
  
  public NDSPostProcessorInterfaceParameterInfo[] getParameters()
  {
    // The array holds four entries in a fixed order: the column list, the format, the new-column
    // flag, and the enable flag.
    NDSPostProcessorInterfaceParameterInfo[] n = new NDSPostProcessorInterfaceParameterInfo[4];

    n[0] = new NDSPostProcessorInterfaceParameterInfo() {
      public int getType() {
        return 0;
      }
      
      public String getParameter() {
        return "columnNumberFormatColumns";
      }
      
      public String getDescription() {
        return "A comma separated list of column indexes that should have the formatting applied."; 
      }
      
      public String getDefaultValue() {
        // The default of "0" formats only the first column.
        return "0";
      }
      
      public boolean removeParameterIfEmpty() {
        return false;
      }
      
      public String[] getOptionValues() {
        return null;
      }
      
      public NDSPostProcessorInterfaceParameterValidator getValidator()
      {
        return new NDSPostProcessorInterfaceParameterValidator() {
          public boolean validate(String currentValue, Hashtable otherValues) {
            // Rejects only an empty string. Text such as "a,b" passes here, and processNDS then
            // logs each bad token and skips it.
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

      public String getDisplayName() {
        return "Format Columns";
      }
    };

    n[1] = new NDSPostProcessorInterfaceParameterInfo() {
      public int getType() {
        return 1;
      }
      
      public String getParameter() {
        return "columnNumberFormatFormat";
      }
      
      public String getDescription() {
        // Under DecimalFormat, an unquoted % multiplies the value by 100. The "12%" preset maps to
        // "#'%'", where the percent sign is quoted, so 12 shows as "12%" with no scaling.
        return "Defines the format.  Note that you may enter in a user-defined format using\none or more of the characters described below:\n# = A digit; zeros show as absent\n0 = A digit; zeros show as 0\n, = Grouping separator \n- = Negative prefix \n% = Show value as percentage \nother = Appears literally in the output \n"; 
      }
      
      public String getDefaultValue() {
        return null;
      }
      
      public boolean removeParameterIfEmpty() {
        // The column list returns false here, while the three other settings return true.
        return true;
      }
      
      public String[] getOptionValues() {
        // These labels must match, character for character, the strings that ColumnNumberFormat
        // compares against when it picks a pattern. A label that does not match would be treated
        // as a raw pattern.
        return new String[] {"123456", "123,456", "123.45", "123.456", "$123.45" , "12%"};
      }
      
      public NDSPostProcessorInterfaceParameterValidator getValidator()
      {
        return new NDSPostProcessorInterfaceParameterValidator() {
          public boolean validate(String currentValue, Hashtable otherValues) {
            return true;
          }
          
          public boolean enable(String currentValue, Hashtable otherValues) {
            return true;
          }
        };
      }
  
      public String getDisplayName() {
        return "Number Format";
      }
    };

    n[2] = new NDSPostProcessorInterfaceParameterInfo() {
      public int getType() {
        return 1;
      }
      
      public String getParameter() {
        return "columnNumberFormatNewCol";
      }
      
      public String getDescription() {
        return "If set to false, the formatted column will replace the input, otherwise new columns will be created as needed."; 
      }
      
      public String getDefaultValue() {
        return null;
      }

      public boolean removeParameterIfEmpty() {
        return true;
      }
      
      public String[] getOptionValues() {
        // These yield the strings "true" and "false".
        return new String[] { String.valueOf(true), String.valueOf(false) };
      }
      
      public NDSPostProcessorInterfaceParameterValidator getValidator()
      {
        return new NDSPostProcessorInterfaceParameterValidator() {
          public boolean validate(String currentValue, Hashtable otherValues) {
            return true;
          }
          
          public boolean enable(String currentValue, Hashtable otherValues) {
            return true;
          }
        };
      }

      public String getDisplayName() {
        return "Make New Column(s)";
      }
    };

    n[3] = new NDSPostProcessorInterfaceParameterInfo() {
      public int getType() {
        return 1;
      }
      
      public String getParameter() {
        return "columnNumberFormatEnable";
      }
      
      public String getDescription() {
        return "Enable/Disable format function.  Useful during development."; 
      }
      
      public String getDefaultValue() {
        return null;
      }

      public boolean removeParameterIfEmpty() {
        return true;
      }
      
      public String[] getOptionValues() {
        // Only "false" disables the formatter, so choosing "true" or leaving the setting empty
        // both keep it running.
        return new String[] { String.valueOf(true), String.valueOf(false) };
      }
      
      public NDSPostProcessorInterfaceParameterValidator getValidator()
      {
        return new NDSPostProcessorInterfaceParameterValidator() {
          public boolean validate(String currentValue, Hashtable otherValues) {
            return true;
          }
          
          public boolean enable(String currentValue, Hashtable otherValues) {
            return true;
          }
        };
      }

      public String getDisplayName() {
        return "Enable Format Function";
      }
    };

    return n;
  }
  
  public Hashtable getAdditionalParameters() { return null; }
}
