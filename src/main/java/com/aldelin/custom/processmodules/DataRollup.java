package com.aldelin.custom.processmodules;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.TreeSet;
import java.util.Vector;
import java.util.regex.Pattern;

import netcharts.server.api.NDSPostProcessorInterface;

/***************************************************************************
 * Data Rollup for NetCharts Server.  In memory only.
 * 
 ****************************************************************************,*/
public class DataRollup implements NDSPostProcessorInterface {
	public String KEYDELIM = "\0"; // key element delimiter
	public String TOTALNAME = "_Total"; // name used for total keys
	public String ROLLUPDELIM = "\u0002"; // rollup element delimiter
	public String TOTALLABEL = "Total";
	

	/**
	 * Convert String such as 0,1,2 into integer array.
	 */
	private int[] convertToArray(String cols) {
		try {
			StringTokenizer st = new StringTokenizer(cols, ",");
			int [] out = new int[st.countTokens()];
			int cnt = 0;
			while (st.hasMoreTokens())
				out[cnt++] = Integer.parseInt(st.nextToken());
			return out;
		} catch (Exception ex) {
			System.err.println("Parse problem in DataRollup: " + cols);
			ex.printStackTrace();
			return null;
		}
	}

	/**
	 * Make key of columns. Concatenates all keys together.
	 */
	public String makeKey(int [] groups, Object [] rowData) {
		try {
			StringBuffer key = new StringBuffer();
			for (int i=0; i<groups.length; i++) {
				if (i > 0) key.append(KEYDELIM);
				key.append(rowData[groups[i]]);
			}
			return key.toString();
		} catch (Exception ex) {
			System.err.println("makeKey failed");
			ex.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Make total key from columns. 
	 */
	public String makeTotalKey(int [] groups, int nkeys, Object [] rowData) {
		try {
			StringBuffer key = new StringBuffer();
			for (int i=0; i<nkeys; i++) {
				if (i > 0) key.append(KEYDELIM);
				key.append(rowData[groups[i]]);
			}
			key.append(KEYDELIM + TOTALNAME);
			return key.toString();
		} catch (Exception ex) {
			System.err.println("makeKey failed");
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Aggregate the data.
	 */
	public void aggregate(Hashtable topLevel, String key, int [] datacols, Object [] rowData) {
		Object [] target = (Object []) topLevel.get(key);
		if (target == null) {
			target = new Object [datacols.length];
			topLevel.put(key, target);
		}
		try {
			for (int i=0; i<datacols.length; i++) {
				Object val = rowData[datacols[i]];
				
				if (val == null) {
					// skip missing value
				} else if (val instanceof String &&
					((String)val).toLowerCase().trim().equals("null")) {
					// skip "null" text value
				} else if (Utils.getNumber(val) == null) {
					// skip a value that is not a number
				} else if (target[i] == null) {
					target[i] = val;
				} else {
					Double d = new Double(val.toString());
					Double v = new Double(target[i].toString());
					double total = d + v;
					
					Object outv = null;
					if (total == (int)total) {
						outv = new Integer((int)total);
					} else {
						outv = new Double(total);
					}
					target[i] = outv;
				}
			}
		} catch (Exception ex) {
			System.err.println("aggregate failed ");
			ex.printStackTrace();
		}

	}

	/**
	 * Assume the key is a set of elements delimited by KEYDELIM.
	 * Return the individual elements.
	 */
	public String [] splitKey(String key) {
		try {
			// An empty element stays in place, so later elements keep their columns.
			String [] out = key.split(Pattern.quote(KEYDELIM), -1);
			return out;
		} catch (Exception ex) {
			System.err.println("splitKey failed ");
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Create a vector of keys to not drill-down into.
	 */
	public Vector makeRollupList(String rollupKeys) {
		if (rollupKeys == null) return null;
		Vector out = new Vector();
		StringTokenizer st = new StringTokenizer(rollupKeys, ROLLUPDELIM);
		if (st == null) return null; // never null after construction

		while (st.hasMoreTokens()) {
			out.add(st.nextToken());
		}

		return out;
	}
	
	/**
	 * Filter out un-needed keys.
	 */
	public TreeSet doRollup(TreeSet keys, String rollupKeys) {
		if (rollupKeys == null) return keys;
		Vector rollupList = makeRollupList(rollupKeys);
		if (rollupList == null) return keys;
		
		TreeSet out = new TreeSet();
		Object [] keyNames = keys.toArray();
		for (int i=0; i<keyNames.length; i++) {
			String key = (String) keyNames[i];
			// see if we should include this in the final output
			boolean okKey = true;
			for (int j=0; j<rollupList.size(); j++) {
				String rollup = (String) rollupList.elementAt(j);
				if ((key.equals(rollup) || key.startsWith(rollup + KEYDELIM)) &&
					!key.equals(rollup + KEYDELIM + TOTALNAME)) {
					okKey = false;
					break;
				}
			}
			if (okKey) out.add(key);
		}
		return out;
	}

	/**
	 * NDSPostProcessorInterface API
	 */
	public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
		if (indata == null || indata.length < 1) return indata;
		try {
			String enabled = (String) params.get("rollupEnable" + nth);
			if (enabled != null && enabled.equalsIgnoreCase("false")) {
				return indata; // do nothing
			}

			String rollupKeys = (String) params.get("rollupNoRawDataKeys" + nth);

			String kd = (String)params.get("rollupKeyDelimiter" + nth);
			if (kd != null) KEYDELIM = kd;

			String rd = (String)params.get("rollupDelimiter" + nth);
			if (rd != null) ROLLUPDELIM = rd;

			String tl = (String)params.get("rollupTotalLabel" + nth);
			if (tl != null) TOTALLABEL = tl;

			String includeColNames = (String) params.get("includeColumnNames");
			boolean skipFirstRow = includeColNames != null && includeColNames.equalsIgnoreCase("true");

			int [] groupcols = Utils.getColumnIndexes(params, "rollupGroupColumns", nth, indata[0].length);
			int [] datacols = Utils.getColumnIndexes(params, "rollupDataColumns", nth, indata[0].length);
			int [] nototals = Utils.getColumnIndexes(params, "rollupGroupNoTotalColumns", nth, indata[0].length);

			// Check columns
			if (!Utils.checkColumnIndexes(groupcols, indata[0].length)) return indata;
			if (!Utils.checkColumnIndexes(datacols, indata[0].length)) return indata;


			// Identify the columns that don't get totals
			Hashtable ntsh = new Hashtable();
			if (nototals != null) {
				if (!Utils.checkColumnIndexes(nototals, indata[0].length)) return indata;
				for (int i=0; i<nototals.length; i++) {
					int v = nototals[i];
					ntsh.put(new Integer(v), new Integer(v));
				}
			}


			// check parms
			if (groupcols == null || datacols == null ||
				groupcols.length < 1 || datacols.length < 1) {
				return indata;
			}
			
			Hashtable topLevel = new Hashtable();
			TreeSet keys = new TreeSet();
			
			// Read in raw rows and accumulate the data
			int startRow = (skipFirstRow) ? 1 : 0;
			for (int row=startRow; row<indata.length; row++) {
				String key = makeKey(groupcols, indata[row]);
				if (key == null) continue;

				aggregate(topLevel, key, datacols, indata[row]);
				keys.add(key);
				
				// create total keys
				for (int i=0; i<groupcols.length-1; i++) {
					if (ntsh.get(new Integer(groupcols[i+1])) != null) {
						// user doesn't want summary row generated
						System.err.println("skipping column " + i + "total");
						continue;
					}
					String totalKey = makeTotalKey(groupcols, i+1, indata[row]);
					aggregate(topLevel, totalKey, datacols, indata[row]);
					keys.add(totalKey);					
				}

				keys.add(TOTALNAME);
				aggregate(topLevel, TOTALNAME, datacols, indata[row]);
			}

			keys = doRollup(keys, rollupKeys);

			// Create output array
			int outcols = groupcols.length + datacols.length + 1; // 1 == total col
			Object [][] outdata = new Object[keys.size() + startRow][outcols];

			// Create output headers -- only if we got a header row in the raw data
			if (startRow == 1) {
				for (int col=0; col<groupcols.length; col++) {
					outdata[0][col] = indata[0][groupcols[col]];
				}
				int offset = groupcols.length;
				for (int col=0; col<datacols.length; col++) {
					outdata[0][col+offset] = indata[0][datacols[col]];
				}
				outdata[0][outcols-1] = "_Total_";
			}

			// Create output data rows
			Object [] keyNames = keys.toArray();
			for (int row=0; row<keyNames.length; row++) {
				String key = (String) keyNames[row];
				String [] ke = splitKey(key);
				boolean summaryRow = key.equals(TOTALNAME) || key.endsWith(KEYDELIM + TOTALNAME);

				if (summaryRow) {
					outdata[row + startRow][outcols - 1] = key;
				}
				for (int col=0; col<groupcols.length; col++) {
					if (col < ke.length) {
						String s = ke[col];
						// modify total key name
						if (s.equals(TOTALNAME)) {
							// modify text string every other row
							if (row % 2 == 0) {
								// add a space on every other key
								ke[col] = TOTALLABEL + ' ';
							} else {
								ke[col] = TOTALLABEL;
							}
						}
						outdata[row + startRow][col] = ke[col];
					} else {
						outdata[row + startRow][col] = "  ";
					}
				}
				Object [] data = (Object []) topLevel.get(key);
				if (data != null) {
					int offset = groupcols.length;
					for (int col=0; col<data.length; col++) {
						outdata[row + startRow][col + offset] = data[col];
					}
				}
				
			}

			return outdata; // return expanded array
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return indata;
	}
}
