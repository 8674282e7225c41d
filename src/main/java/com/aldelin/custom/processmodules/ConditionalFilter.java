/*
 * Filters table rows by testing one column of each row against a condition, then keeping or
 * dropping the rows that match. processNDS reads the enable switch, include flag, condition,
 * column and one or two compare values, using the nth index. It converts the compare values to
 * numbers unless the condition is one of the five text operators, then calls checkCondition once
 * per row. When Utils reports that column names are included, the header row is kept untested. Any
 * failure in processNDS returns the input unchanged. A failure inside checkCondition counts as a
 * non-match.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class ConditionalFilter implements NDSPostProcessorInterface {
	
	/**
	 * These strings are matched with case-sensitive equals against the chosen condition.
	 */
	public static final String OPERATOR_EQUALS = "=";
	public static final String OPERATOR_GREATER_THAN = ">";
	public static final String OPERATOR_GREATER_THAN_OR_EQUALS =">=";
	public static final String OPERATOR_LESSER_THAN = "<";
	public static final String OPERATOR_LESSER_THAN_OR_EQUALS = "<=";
	public static final String OPERATOR_NOT_EQUALS = "!=";	
	public static final String OPERATOR_BETWEEN = "between";	
	public static final String OPERATOR_STARTS_WITH = "startswith";	
	public static final String OPERATOR_ENDS_WITH = "endswith";	
	public static final String OPERATOR_TEXTEQUALS = "equals";
	public static final String OPERATOR_TEXTEQUALS_IGNORECASE = "equalsnocase";
	public static final String OPERATOR_TEXTNOTEQUALS = "notequals";

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		if (indata == null ||indata.length < 1) {
			return indata;
		}
		
		try {
			boolean includeColumnNames = Utils.includeColumnNames(params);

			if (!Utils.checkBoolean( params, "conditionalFilterEnable", nth ))
				return indata;

			boolean doInclude = Utils.checkBoolean( params, "conditionalFilterDoInclude", nth );
			String condition = Utils.getParamString( params, "conditionalFilterCondition", nth );
			int opColumn = Utils.getColumnIndex(params, "conditionalFilterColumn", nth,indata[0].length); 
			// Both values are read as strings. value2 stays null when unset, and the null check
			// below then skips its conversion.
			Object value = (String) params.get(Utils.resolveName("conditionalFilterValue", nth));
			Object value2 = (String) params.get(Utils.resolveName("conditionalFilterValue2", nth));

			// Don't convert string expressions - they aren't numbers.
			if (!(condition.equals(OPERATOR_STARTS_WITH) ||
				condition.equals(OPERATOR_ENDS_WITH) ||
				condition.equals(OPERATOR_TEXTEQUALS) ||
				condition.equals(OPERATOR_TEXTEQUALS_IGNORECASE) ||
				condition.equals(OPERATOR_TEXTNOTEQUALS)
					))
			{
				// For "between" both bounds become numbers here, because checkCondition later
				// casts value and value2 to Double.
				value = Utils.getNumber(value);
				if (value2 != null)
					value2 = Utils.getNumber(value2);
			}
			
			Vector indexes = new Vector();
	
			for (int row = 0; row < indata.length; row++) {

				// Row 0 is treated as a header only when column names are included. It skips the
				// test and always stays first in the output.
				if ((row == 0) && includeColumnNames) {
					indexes.add(indata[row]);
					continue;
				}
				
				// A row is kept on a match with doInclude, or on a non-match without it. For
				// example, "> 5" with doInclude false drops 7 and keeps 3.
				boolean match = checkCondition( condition, value, value2, indata[row][opColumn] );

				if ( match ) {
					if (doInclude) {
						indexes.add(indata[row]);
					}
				}
				else
					if (!doInclude) {
						indexes.add(indata[row]);
					}

			}
					
			// Each inner array allocated here is replaced by a kept input row. As a result, output
			// rows are the same arrays as the rows in indata.
			Object[][] outdata = new Object[indexes.size()][indata[0].length];
			for (int i = 0; i < indexes.size(); i++) 
				outdata[i] = (Object[]) indexes.elementAt(i);
	
			return outdata;
		} catch (Exception ex) {
			// On any exception, such as a non-string parameter failing the cast, the original data
			// is returned.
			ex.printStackTrace();
		}
		return indata;
	}

	/**
	 * Text operators compare toString forms. All other operators parse the content with
	 * Utils.getNumber and compare it as a double with the values converted in processNDS.
	 */
	public boolean checkCondition(String condition, Object value, Object value2, Object content)
	{
		try {
			Utils.debug("value>" + value + "< content >" + content + "<");
			// This line runs before any branch, so a null content or value throws here and the
			// method returns false.
			Utils.debug(""  + (content.toString().equalsIgnoreCase(value.toString())));

			// Only equals and notequals trim both sides. startswith, endswith and equalsnocase
			// compare the text as it is, so " abc" does not start with "abc".
			if (condition.equals(OPERATOR_STARTS_WITH))
				return content.toString().startsWith(value.toString());
			else if (condition.equals(OPERATOR_ENDS_WITH))
				return content.toString().endsWith(value.toString());
			else if (condition.equals(OPERATOR_TEXTEQUALS))
				return content.toString().trim().equals(value.toString().trim());
			else if (condition.equals(OPERATOR_TEXTEQUALS_IGNORECASE))
				return content.toString().equalsIgnoreCase(value.toString());
			else if (condition.equals(OPERATOR_TEXTNOTEQUALS))
				return !content.toString().trim().equals(value.toString().trim());
			else
			{
				// All other conditions are numeric
				Double dv = Utils.getNumber( content );
	
				if (condition.equals(OPERATOR_EQUALS)) {
					if (dv.doubleValue() == ((Double) value).doubleValue())
						return true;
					else
						return false;
				}
				else if (condition.equals(OPERATOR_GREATER_THAN)) {
					if (dv  > ((Double) value))
						return true;
					else
						return false;
				}
				else if (condition.equals(OPERATOR_GREATER_THAN_OR_EQUALS)) {
					if ((dv) >= ((Double) value))
					return true;
				else
					return false;
				}
				else if (condition.equals(OPERATOR_LESSER_THAN)) {
					if ((dv< ((Double) value)))
						return true;
					else
						return false;
					}
				else if (condition.equals(OPERATOR_LESSER_THAN_OR_EQUALS)) {
					if ((dv<= ((Double) value)))
					return true;
				else
					return false;
				}
				else if (condition.equals(OPERATOR_NOT_EQUALS)) {
					if (dv.doubleValue() == ((Double) value).doubleValue())
					return false;
				else
					return true;
				}
				else if (condition.equals(OPERATOR_BETWEEN)) {
					// Both ends are inclusive. With bounds 10 and 20, the contents 10 and 20
					// match, but 20.5 does not.
					if (dv >= ((Double)value) && dv <= ((Double)value2))
						return true;
					else
						return false;
				}
				else
					return false;
			}
		}
		catch (Exception ex)
		{
			// A cast or parse failure lands here and the row counts as a non-match. It is then
			// dropped when including and kept when excluding.
			NFDebug.print(2097152L, "ConditionalFilter: Expression failed for condition:" + condition + " value " + value + " content" + content);
			return false;
		}		
	}
	
	
}
