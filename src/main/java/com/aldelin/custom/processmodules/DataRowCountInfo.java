/*
 * Describes the row-count post processor (DataRowCount) to the host: a display name, a
 * description, a category and the three parameters it reads. getParameters builds one anonymous
 * parameter description for each key, and each description has its own validator. getIsIndexed
 * returns true, which matches DataRowCount.processNDS: it looks up every key with the instance
 * index nth appended, such as "rowCountStart2".
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * DataRowCountInfo.class provides information about configurable
 * properties for the Data Row Count post processor.
 */
public class DataRowCountInfo implements NDSPostProcessorInterfaceInfoV2
{
  public String getName()
  {
    return "Data Row Count";
  }

  public String getDescription()
  {
    return "Appends a column with the row numbers";
  }

  public boolean getIsIndexed()
  {
    return true;
  }

  public String getCategory()
  {
    return "Visual Mining Custom";
  }
  
  public String getSubCategory() {
    return null;
  }

  /**
   * The array order is the order in which the parameters are listed. The keys here are the plain
   * base names, and processNDS reads them later with nth appended.
   */
  public NDSPostProcessorInterfaceParameterInfo [] getParameters()
  {
    NDSPostProcessorInterfaceParameterInfo [] n = new NDSPostProcessorInterfaceParameterInfo[3];
    
    n[0] = new NDSPostProcessorInterfaceParameterInfo() {

      public int getType() {
        return 0;
      }

      public String getParameter() {
        return "rowCountStart";
      }

      public String getDescription() {
        return "Value to add to the row count value - if not defined, rows start at 0.";
      }

      // processNDS parses this value with Integer.parseInt and adds it to the zero-based data row.
      // With start 1 and a header row, data row 1 gets 1 and data row 2 gets 2. If the value does
      // not parse, processNDS returns the input unchanged.
      public String getDefaultValue() {
        return "0";
      }

      public String [] getOptionValues() {
        return null;
      }

      public NDSPostProcessorInterfaceParameterValidator getValidator() {
        return new NDSPostProcessorInterfaceParameterValidator() {

          // Any non-empty string is accepted here; whether it is numeric is only checked later, by
          // the parse in processNDS.
          public boolean validate(String currentValue, Hashtable otherValues) {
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
        return "Start Row";
      }
      
    };
    
    n[1] = new NDSPostProcessorInterfaceParameterInfo() {

      public int getType() {
        return 0;
      }

      public String getParameter() {
        return "rowCountColumnName";
      }

      public String getDescription() {
        return "Specifies the column name.";
      }

      // When no name reaches processNDS, it writes "Row Count" into the header cell. A name is
      // only written when the first row holds column names, so without that setting this value has
      // no effect.
      public String getDefaultValue() {
        return "";
      }

      public String [] getOptionValues() {
        return null;
      }

      public NDSPostProcessorInterfaceParameterValidator getValidator() {
        return new NDSPostProcessorInterfaceParameterValidator() {

          public boolean validate(String currentValue, Hashtable otherValues) {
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
        return true;
      }

      public String getDisplayName() {
        return "Column Title";
      }
      
    };
    
    n[2] = new NDSPostProcessorInterfaceParameterInfo() {

      public int getType() {
        return 1;
      }

      public String getParameter() {
        return "rowCountEnable";
      }

      public String getDescription() {
        return "Enable/Disable row count function.  Useful during development.";
      }

      // No default is needed because processNDS disables itself only when the value equals
      // "false", ignoring case. A missing value therefore leaves the row count on.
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
        return "Enable Row Count Function";
      }
      
    };
    
    return n;
  }

  public Hashtable getAdditionalParameters() {
    return null;
  }
}
