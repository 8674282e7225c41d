/*
 * Replaces table cells that meet a condition with fixed text. processNDS reads the indexed
 * parameters and can narrow the table to a subset. It converts the comparison values to numbers
 * unless the operator works on text, then copies the table into a new array, passing each selected
 * cell through checkCondition and replacing the matches through getNewContent. A processed subset
 * is merged back through Utils.putDataSubset. The input array is not written to directly, and any
 * failure returns the input unchanged.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class ConditionalContent implements NDSPostProcessorInterface
{
  /**
   * Operator names are compared with case-sensitive equals, so a value such as "Between" matches
   * none of them.
   */
  public static final String OPERATOR_EQUALS = "=";
  public static final String OPERATOR_GREATER_THAN = ">";
  public static final String OPERATOR_GREATER_THAN_OR_EQUALS = ">=";
  public static final String OPERATOR_LESSER_THAN = "<";
  public static final String OPERATOR_LESSER_THAN_OR_EQUALS = "<=";
  public static final String OPERATOR_NOT_EQUALS = "!=";
  public static final String OPERATOR_BETWEEN = "between";
  public static final String OPERATOR_STARTS_WITH = "startswith";
  public static final String OPERATOR_ENDS_WITH = "endswith";
  public static final String OPERATOR_TEXTEQUALS = "equals";
  public static final String OPERATOR_TEXTEQUALS_IGNORECASE = "equalsnocase";
  public static final String OPERATOR_TEXTNOTEQUALS = "notequals";
  
  public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) 
  {
    if ((indata != null) && (indata.length >= 1)) {
      try {
        //includeColumnNames Check
        boolean includeColumnNames = Utils.includeColumnNames(params);
        String includeCN = Utils.getParamString(params, "conditionalContentIncludeColumnNames", nth);
        if (includeCN != null) includeColumnNames = Boolean.valueOf(includeCN).booleanValue();
        
        //Enable check
        if (!Utils.checkBoolean(params, "conditionalContentEnable", nth)) 
          return indata;
     
        //DataSubset
        String range = Utils.getParamString(params, "conditionalContentDataSubset", nth);
        // "All", in any case and with surrounding spaces, means the whole table is used.
        if ((range != null) && range.trim().equalsIgnoreCase("All")) {
          range = null;
        }
        Object[][] dataset = indata;
        if (range != null) {
          dataset = Utils.getDataSubset(range, indata);
        }
        
        //Load parameters
        boolean allContents = Utils.checkBoolean(params, "conditionalContentAllContent", nth);
        String condition = Utils.getParamString(params, "conditionalContentCondition", nth);
        String newContent = Utils.getParamString(params, "conditionalContentNewContent", nth);
        // The column count comes from row 0 of the subset, not of the full table.
        int[] opColumns = Utils.getColumnIndexes(params, "conditionalContentColumns", nth, dataset[0].length);
        Object value = (String) params.get(Utils.resolveName("conditionalContentValue", nth));
        Object value2 = (String) params.get(Utils.resolveName("conditionalContentValue2", nth));
        
        //Convert value parameter
        if (!(condition.equals(OPERATOR_STARTS_WITH) || condition.equals(OPERATOR_ENDS_WITH) || condition.equals(OPERATOR_TEXTEQUALS) || 
            condition.equals(OPERATOR_TEXTEQUALS_IGNORECASE) || condition.equals(OPERATOR_TEXTNOTEQUALS))) {
          value = Utils.getNumber(value);
          if (value2 != null)
            value2 = Utils.getNumber(value2);
        }

        //Loop through and process
        int ncols = dataset[0].length;
        // Every cell is copied across, whether or not it matched, so the output has the same shape
        // as the dataset.
        Object[][] outdata = new Object[dataset.length][dataset[0].length];
        for (int row = 0; row < dataset.length; row++) {
          // When column names are included, the header row is copied unchanged and never tested.
          if ((row == 0) && includeColumnNames) {
            Utils.copyRow(dataset, outdata, row, ncols);
          }
          else {
            for (int col = 0; col < ncols; col++) {
              Object val = dataset[row][col];
              // allContents makes every column eligible and ignores the column list.
              if (allContents || Utils.checkColumn(opColumns, col)) { 
                boolean match = checkCondition(condition, value, value2, val);
                if (match) {
                  val = getNewContent(val, newContent);
                }      
              }
              outdata[row][col] = val;
            }
          }
        }
        
        // The processed subset is passed together with the full input, and the result of that call
        // is what is returned.
        if (range != null) { 
          return Utils.putDataSubset(range, outdata, indata);
        }
        else {
          return outdata;
        }
      }
      catch(Exception ex) {
        Utils.debug("Conditional Content failed " + ex);
        ex.printStackTrace();
      }
    }
    return indata;
  }
  
  //Create new content for a matching cell
  public Object getNewContent(Object inVal, String newContent)
  {
    return newContent;
  }
  
  public boolean checkCondition(String condition, Object value, Object value2, Object content)
  {
    try {
      // A null cell is treated as the text "null", so text operators can compare against it. With
      // no comparison value, = matches exactly these cells and != matches all the others.
      if (content == null) 
        content = "null";
      
      //Deal with text operations first
      if (condition.equals(OPERATOR_STARTS_WITH)) {
        return content.toString().startsWith( value.toString());
      }
      else if (condition.equals(OPERATOR_ENDS_WITH)) {
        return content.toString().endsWith( value.toString());
      }
      else if (condition.equals(OPERATOR_TEXTEQUALS)) {
        // Plain equals and notequals trim both sides, but equalsnocase does not, so " a" differs
        // from "A" there.
        return content.toString().trim().equals( value.toString().trim() );
      }
      else if (condition.equals(OPERATOR_TEXTEQUALS_IGNORECASE)) {
        return content.toString().equalsIgnoreCase(value.toString());
      }
      else if (condition.equals(OPERATOR_TEXTNOTEQUALS)) {
        return !content.toString().trim().equals(value.toString().trim());
      }
      
      //If it's a NULL value, then StartsWith, EndsWith and TextEquals will fail
      //and the below will equal false
      if (value == null) {
        if (condition.equals(OPERATOR_EQUALS))
          return content.equals("null");
        else if (condition.equals(OPERATOR_NOT_EQUALS))
          return !content.equals("null");
        else
          return false;
      }
      
      //Now, deal with numeric values, only.  The value was previously
      //converted in processNDS() to a number using getNumber(), but the
      //content is not, so convert it before the numeric comparison.
      Double dv = Utils.getNumber(content);
      if (condition.equals(OPERATOR_EQUALS)) {
        if (dv.doubleValue() == ((Double)value).doubleValue())
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_GREATER_THAN)) {
        if (dv > ((Double)value))
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_GREATER_THAN_OR_EQUALS)) {
        if (dv >= ((Double)value))
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_LESSER_THAN)) {
        if (dv < ((Double)value))
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_LESSER_THAN_OR_EQUALS)) {
        if (dv <= ((Double)value))
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_NOT_EQUALS)) {
        if (dv.doubleValue() != ((Double)value).doubleValue())
          return true;
        else
          return false;
      }
      else if (condition.equals(OPERATOR_BETWEEN)) {
        // Both ends are inclusive. With value 0 and value2 2, the cells 0, 1 and 2 match and 3
        // does not. A missing value2 causes the unboxing to fail, so nothing matches.
        if ((dv >= ((Double)value)) && (dv <= ((Double)value2)))
          return true;
        else
          return false;
      }
    }
    catch(Exception ex) {
      // Any failure is logged and counts as no match, so the cell keeps its content.
      NFDebug.print(2097152L, "ConditionalFilter: Expression failed for condition:" + condition + " value " + value + " content" + content);
      return false;
    }
    
    return false;
  }
  
  /**
   * allContent is true, so the column list "0,1" is ignored. If row 0 is processed, "0", "1" and
   * "2" fall inside the inclusive range 0 to 2 and become REPLACED. Row 1 (3, 4, 5) lies above the
   * range and stays as it is. The text row changes only if Utils.getNumber makes a number in range
   * from it.
   */
  public static void main(String[] argv)
  {    
    Object[][] data = new Object[3][3];
    data[0][0] = "0";
    data[0][1] = "1";
    data[0][2] = "2";
    data[1][0] = "3";
    data[1][1] = "4";
    data[1][2] = "5";
    data[2][0] = "aaa";
    data[2][1] = "bbb";
    data[2][2] = "ccc";
    
    Hashtable ht = new Hashtable();
    ht.put("conditionalContentAllContent1", "true");
    ht.put("conditionalContentDataSubset1", "All");
    ht.put("conditionalContentColumns1", "0,1");
    ht.put("conditionalContentValue1", "0");
    ht.put("conditionalContentValue21", "2");
    ht.put("conditionalContentCondition1", "between");
    ht.put("conditionalContentNewContent1", "REPLACED");
    ht.put("conditionalContentEnable1", "true");
    
    ConditionalContent cc = new ConditionalContent();
    data = cc.processNDS(data, ht, 1);
    for (int i = 0; i < data.length; i++) {
      for (int j = 0; j < data[i].length; j++) { 
        if (j > 0) System.out.print("\t");
        System.out.print(data[i][j]);  
      }
      System.out.println("");
    }
  }
}
