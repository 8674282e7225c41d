/*
 * Groups the rows of a table by the text of one column and sums the numbers in another, like an
 * SQL group by. processNDS reads its settings from params with the index nth appended. It builds a
 * TreeMap from group text to a running KeyValue total, copies the totals into a list and sorts
 * that list. It then writes them either as a two-column table or as two extra columns beside a
 * copy of the input. Settings live in instance fields that each call overwrites, so they carry
 * over between calls on one instance.
 */
package com.aldelin.custom.processmodules;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import netcharts.server.api.NDSPostProcessorInterface;

public class AggregateGroupNames implements NDSPostProcessorInterface {

	/**
	 * Index of the column whose text names the group; it must be below the width of row 0 or the
	 * input comes back unchanged.
	 */
	private int groupColumn = 0;

	/**
	 * Index of the column whose cells are parsed as doubles and summed per group.
	 */
	private int aggColumn = 0;

	private String nullValue = "";

	private String sortBy = "Sum";

	private String sortOrder = "Asc";

	private boolean includeData = false;

	private boolean includeHeader = false;

	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

		Object[][] outdata = null;

		// Empty input, or a null first row, is returned as is, since row 0 sets the table width
		// used below.
		if (indata == null || indata.length < 1 || indata[0] == null)
			return indata;

		if (((String) params.get("enableProcessing" + nth))
				.equalsIgnoreCase("No"))
			return indata;

		// Unlike the other settings, this key has no nth suffix, so every indexed use of the
		// module shares it.
		includeHeader = Boolean.valueOf(
				(String) params.get("includeColumnNames")).booleanValue();
		String strGroupColumn = (String) params.get("groupColumn" + nth);
		try {
			groupColumn = Integer.parseInt(strGroupColumn);
		} catch (NumberFormatException nfe) {
			System.out.println("Name Column is not a number");
			return indata;
		}
		String strAggColumn = (String) params.get("aggregateColumn" + nth);
		try {
			aggColumn = Integer.parseInt(strAggColumn);
		} catch (NumberFormatException nfe) {
			System.out.println("Sum Column is not a number");
			return indata;
		}
		includeData = ((String) params.get("includeData" + nth))
				.equalsIgnoreCase("Yes");
		sortBy = (String) params.get("sortBy" + nth);
		sortOrder = (String) params.get("sortOrder" + nth);
		nullValue = (String) params.get("nullValue" + nth);

		if (groupColumn >= indata[0].length || aggColumn >= indata[0].length) {
			return indata;
		}

		// TreeMap keeps String keys in case-sensitive order, so "East" and "east" form two groups
		// and "East" comes first; the output keeps this order when sortOrder matches neither
		// branch below, as with "None".
		Map aggGroupMap = new TreeMap();

		// The header row, when there is one, starts no group.
		for (int row = includeHeader ? 1 : 0; row < indata.length; row++) {

			Object groupVal = indata[row][groupColumn];
			Object aggVal = indata[row][aggColumn];
			// Null names all collect under the configured null name. Names are keyed as text, so
			// numbers and the null name can be compared.
			if (groupVal == null) {
				groupVal = nullValue;
			}
			groupVal = groupVal.toString();

			// An existing group adds the parsed value, or 0 when parsing fails, so a bad cell
			// never drops the group; three "West" rows of 10 give 30.
			if (aggGroupMap.containsKey(groupVal)) {
				double curVal = ((KeyValue) aggGroupMap.get(groupVal))
						.getValue();
				double newVal = 0;
				try {
					newVal = Double.parseDouble(indata[row][aggColumn]
							.toString());
				} catch (Exception ex) {
					newVal = 0.0d;
				}
				curVal += newVal;
				// Replaces the entry with a new KeyValue rather than changing the stored one.
				aggGroupMap.put(groupVal,
						new KeyValue(groupVal.toString(), curVal));
			} else {
				double newVal = 0;
				try {
					// A value cell that is text, such as "Amt", fails here and so is not aggregated.
					newVal = Double.parseDouble(indata[row][aggColumn]
							.toString());
				} catch (Exception ex) {
					// a new group only starts with a numeric value
					continue;
				}
				aggGroupMap.put(groupVal,
						new KeyValue(groupVal.toString(), newVal));
			}
		}

		// Map values arrive in key order; the sorts below reorder only this list.
		ArrayList aggGroupList = new ArrayList();
		aggGroupList.addAll(aggGroupMap.values());

		if (sortBy.equalsIgnoreCase("name")) {
			if (sortOrder.equalsIgnoreCase("asc"))
				Collections.sort(aggGroupList, Collections.reverseOrder());
			if (sortOrder.equalsIgnoreCase("desc"))
				Collections.sort(aggGroupList);
		}
		// sortBy and sortOrder are compared without case; any other value leaves the list in key
		// order.
		if (sortBy.equalsIgnoreCase("sum")) {
			if (sortOrder.equalsIgnoreCase("asc"))
				Collections.sort(aggGroupList, KeyValue.AscValueComparator);
			if (sortOrder.equalsIgnoreCase("desc"))
				Collections.sort(aggGroupList, KeyValue.DescValueComparator);
		}

		if (includeData) {

			// Two columns are appended to every row. Each group needs at least one data row, so
			// the totals always fit: in main, 7 data rows give 4 groups, written to rows 1 to 4,
			// while rows 5 to 7 keep null in the new columns.
			outdata = new Object[indata.length][indata[0].length + 2];

			for (int r = 0; r < indata.length; r++) {
				// Each row is copied at its own length, so a row shorter than row 0 ends in nulls.
				System.arraycopy(indata[r], 0, outdata[r], 0, indata[r].length);
			}

			int row = 0;
			if (includeHeader) {
				outdata[0][indata[0].length] = "Name";
				outdata[0][indata[0].length + 1] = "Sum";
				row = 1;
			}
			for (Iterator i = aggGroupList.iterator(); i.hasNext();) {
				KeyValue kv = (KeyValue) i.next();
				outdata[row][indata[0].length] = kv.getKey();
				outdata[row][indata[0].length + 1] = new Double(kv.getValue());
				row++;
			}
			return outdata;
		} else {

			// Only totals are returned, one row per group; with a header the array is allocated
			// again one row longer.
			outdata = new Object[aggGroupList.size()][2];

			int row = 0;
			if (includeHeader) {
				outdata = new Object[aggGroupList.size() + 1][2];
				outdata[0][0] = "Name";
				outdata[0][1] = "Sum";
				row = 1;
			}
			for (Iterator i = aggGroupList.iterator(); i.hasNext();) {
				KeyValue kv = (KeyValue) i.next();
				outdata[row][0] = kv.getKey();
				outdata[row][1] = new Double(kv.getValue());
				row++;
			}

			return outdata;
		}

	}

	public static void main(String[] args) {

		System.out.println("Tester");
		// Row 1 has null in both cells: its value fails to parse, so it starts no group, and the
		// "Blank" group starts at row 7 with 15. "east" 3.2 and "East" 5 stay separate groups.
		Object[][] sampledata = new Object[8][2];
		sampledata[0][0] = "Group Name";
		sampledata[0][1] = "Amt";
		sampledata[1][0] = null;
		sampledata[1][1] = null;
		sampledata[2][0] = "east";
		sampledata[2][1] = "3.2";
		sampledata[3][0] = "East";
		sampledata[3][1] = "5";
		sampledata[4][0] = "West";
		sampledata[4][1] = "10";
		sampledata[5][0] = "West";
		sampledata[5][1] = "10";
		sampledata[6][0] = "West";
		sampledata[6][1] = "10";
		sampledata[7][0] = null;
		sampledata[7][1] = "15";

		System.out.println("--IN DATA--");
		for (int row = 0; row < sampledata.length; row++) {
			for (int col = 0; col < sampledata[row].length; col++) {
				Object val = sampledata[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}

		AggregateGroupNames agn = new AggregateGroupNames();
		Hashtable params = new Hashtable();
		// The indexed keys end in 1 to match the nth passed below; includeColumnNames has no
		// suffix.
		params.put("includeColumnNames", "true");
		params.put("groupColumn1", "0");
		params.put("aggregateColumn1", "1");
		params.put("nullValue1", "Blank");
		params.put("includeData1", "yes");
		params.put("sortBy1", "Sum");
		params.put("sortOrder1", "Desc");
		params.put("enableProcessing1", "yes");

		Object[][] changedData = agn.processNDS(sampledata, params, 1);

		System.out.println("--OUT DATA--");
		for (int row = 0; row < changedData.length; row++) {
			for (int col = 0; col < changedData[row].length; col++) {
				Object val = changedData[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}

	} // end main

} // end class
