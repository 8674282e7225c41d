package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

 /**
 * The <code>Histogram</code> takes a serial column of data and distributes that data through histogram bins.
 * The algorithm sorts through the data and creates a histogram distribution. This distribution can be done
 * by number, percentage or probability.
 */
public class Histogram implements NDSPostProcessorInterface {
    // histogram constants
    static final int AUTOMATIC = 1;
    /**
     * BYNUMBER is used both as a bin type and as a histogramType value, where it means raw counts.
     */
    static final int BYNUMBER = 2;
    static final int BYWIDTH = 3;
    static final int PERCENTAGE = 4;
    static final int PROBABILITY = 5;
    static final int UNKNOWN = -2;
    /**
     * LOW, SUCCESS and HIGH are the status codes of HistogramBin.addItem and populateBins. HIGH
     * has the same value as AUTOMATIC, so statuses and bin types must not be compared with each
     * other.
     */
    static final int LOW = -1;
    static final int SUCCESS = 0;
    static final int HIGH = 1;

    private HistogramBin[] bins = null;

    /**
     * Every parameter is read under its name plus nth, so with nth 0 the column comes from
     * "histogramColumnIndex0". The input is returned unchanged when the module is disabled, when
     * the column or size is out of range, or when any exception is thrown.
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {
        NFDebug.print(2097152L,"Histogram...");

        //### validate the input params
        if ((null == indata) || (indata.length < 1) ) {
            return indata;
        }

        Object[][] outdata = null;
        boolean hasColumnNames = true;
        int histogramColumn = 0, histogramBinType = AUTOMATIC, histogramSize = 1;
        double histogramMinValue = Double.POSITIVE_INFINITY;
        double histogramMaxValue = Double.NEGATIVE_INFINITY;
        int histogramType = BYNUMBER;
        boolean includeOriginalData = true;
        int startRow = 0, rowCount = 0;
        int histogramBinCount = 0;

        //Perform Histogram work
        try {
            //histogramEnable
            boolean enabled = Utils.checkBoolean(params, "histogramEnable", nth, true); 
            //first check if Histogram is enabled
            if (!enabled)
                return indata;

            //includeColumnNames (may be a null string)
            String includeColNames = (String)(params.get("includeColumnNames" + nth));
            // An absent value counts as false, even though HistogramInfo shows true as the
            // default.
            hasColumnNames = ( null==includeColNames ? false :
                               includeColNames.equalsIgnoreCase("true"));
            //includeOriginalData (may be a null string)
            String includeOD = (String)(params.get("includeOriginalData" + nth));
            includeOriginalData = ( null==includeOD ? false :
                                    includeOD.equalsIgnoreCase("true"));

            //histogramColumnIndex
            String histogramColumnString = (String)(params.get("histogramColumnIndex" + nth));
            // A missing index gives parseInt(null), which throws NumberFormatException.
            histogramColumn = Integer.parseInt(histogramColumnString);//throwing an exception will cause this method to return the original data

            //histogramBinType (may be a null string)
            String binTypeString = (String)(params.get("histogramBinType" + nth));
            // "Automatic" and any unrecognised text keep the AUTOMATIC default.
            if (binTypeString != null) {
                if (binTypeString.equalsIgnoreCase("By Number")) {
                    histogramBinType = BYNUMBER;
                } else if (binTypeString.equalsIgnoreCase("By Width")) {
                    histogramBinType = BYWIDTH;
                }
            }

            //histogramBinSize (may be a null string)
            String histogramSizeString = (String)(params.get("histogramBinSize" + nth));
            if (histogramSizeString != null) {
                histogramSize = Integer.parseInt(histogramSizeString);
            }

            //histogramMinValue (may be a null string)
            String minString = (String)(params.get("histogramMinValue" + nth));
            if (minString != null) {
                // The bounds are parsed as integers, so a value such as "2.5" throws and the input
                // comes back unchanged.
                histogramMinValue = Integer.parseInt(minString);
            }

            //histogramMaxValue (may be a null string)
            String maxString = (String)(params.get("histogramMaxValue" + nth));
            if (maxString != null) {
                histogramMaxValue = Integer.parseInt(maxString);
            }

            //histogramType (may be a null string)
            String histogramTypeString = (String)(params.get("histogramType" + nth));
            if (histogramTypeString != null) {
                if (histogramTypeString.equalsIgnoreCase("Percentage")) {
                    histogramType = PERCENTAGE;
                } else if (histogramTypeString.equalsIgnoreCase("Probability")) {
                    histogramType = PROBABILITY;
                }
            }

            //validate several of the values passed
            if ( histogramColumn < 0 || histogramColumn >= indata[0].length) {
                return indata;
            }
            // This rejects zero or negative sizes before they are used as a divisor. It runs
            // before AUTOMATIC replaces the size.
            if (histogramSize <= 0)
               return indata;

            double min = Double.POSITIVE_INFINITY;
            double max = Double.NEGATIVE_INFINITY;

            rowCount = indata.length;
            Object val = null;
            //need an extra array to keep the numerical values (if there are any) of the column
            //so not to convert from value to double and back to val when assigning bins
            double[] histogramData = new double[rowCount];

            if (hasColumnNames) {
               startRow = 1;
            }

            for (int i = startRow; i < rowCount; i++) {
                val = indata[i][histogramColumn];
                if( val instanceof Number ) {
                    histogramData[i] = ((Number)val).doubleValue();
                } else {//it might be a parseable string
                    try{
                        histogramData[i] = Double.parseDouble(val.toString());
                    }catch(Exception unparsable){
                       //let it go -- might be a long string for all we know
                       histogramData[i] = Double.NEGATIVE_INFINITY;
                       continue;
                    }
                }
                max = (max < histogramData[i] ? histogramData[i] : max);
                min = (min > histogramData[i] ? histogramData[i] : min);
            }

            // If no row held a number, the range falls to 0..0 and is widened to -10..10 below.
            if (min == Double.POSITIVE_INFINITY)
                min = 0;
            if (max == Double.NEGATIVE_INFINITY)
                max = 0;

            //fall back to the data range when no bounds were given
            if (histogramMinValue == Double.POSITIVE_INFINITY)
               histogramMinValue = min;
            if (histogramMaxValue == Double.NEGATIVE_INFINITY)
               histogramMaxValue = max;

            NFDebug.print(2097152L,"Histogram on data range " + histogramMinValue +
                          "," + histogramMaxValue);

            // A single value 5 becomes 4.5..5.5. A value of -5 gives -4.5..-5.5, which is swapped
            // to -5.5..-4.5. A value of 0 becomes -10..10.
            if(histogramMinValue == histogramMaxValue){
                //widen an empty range so the bins have a width
                if(histogramMinValue != 0){
                   histogramMinValue *= 0.9;
                   histogramMaxValue *= 1.1;
                   if(histogramMinValue > histogramMaxValue){//switch vals if they flipped
                      double d = histogramMinValue;
                      histogramMinValue = histogramMaxValue;
                      histogramMaxValue = d;
                   }
                }else{
                   histogramMinValue = -10;
                   histogramMaxValue = 10;
                }
            }

            double binStart = 0;
            double binRange = 0;
            
            //Determine histogram values based on the bin type
            switch (histogramBinType) {
                case BYNUMBER:
                    histogramBinCount = histogramSize;
                    binStart = histogramMinValue;
                    // For example, the range 0..10 with size 4 gives 4 bins of width 2.5.
                    binRange = (histogramMaxValue - histogramMinValue)/histogramSize;
                    break;
                case BYWIDTH:
                    // The range 0..10 with width 3 gives ceil(3.33) = 4 bins. Together they span
                    // 0..12, so the last bin reaches past the maximum.
                    histogramBinCount = (int)Math.ceil((histogramMaxValue - histogramMinValue)/histogramSize);
                    binStart = histogramMinValue;
                    binRange = histogramSize;
                    break;
                case AUTOMATIC:
                    //automatic always uses 3 bins
                    histogramSize = 3;
                    histogramBinCount = histogramSize;
                    binStart = histogramMinValue;
                    binRange = (histogramMaxValue - histogramMinValue)/histogramSize;                    
                    break;
            }
            
            bins = new HistogramBin[histogramBinCount];
            for (int i = 0; i < histogramBinCount; i++) {
                // Neighbouring bins share an edge, and both ends are inclusive. A value on the
                // edge goes to whichever bin the search probes first.
                bins[i] = new HistogramBin(binStart, binStart + binRange, 0);
                // Repeated addition of a fractional width can drift, so the last bin's max may
                // differ slightly from histogramMaxValue.
                binStart += binRange;
            }

            int status = UNKNOWN;
            // Only the rows that hold a number are binned and counted.
            int totalItemCount = 0;
            for (int i = startRow; i < rowCount; i++) {
                if( histogramData[i] != Double.NEGATIVE_INFINITY ){
                   totalItemCount++;
                   // Values outside the range come back as LOW or HIGH and are forced into the
                   // first or last bin. This matches the min and max descriptions in
                   // HistogramInfo.
                   status = populateBins(histogramData[i], 0, histogramBinCount - 1);
                   if(status == LOW)
                      bins[0].addItemByForce(histogramData[i]);
                   else if (status == HIGH)
                      bins[histogramBinCount - 1].addItemByForce(histogramData[i]);
                }

            }

            int startCol = 0, numRows = 0;
            if (includeOriginalData) {
               // The original columns keep their positions, and the four histogram columns are
               // added to their right.
               startCol = indata[0].length;
            }

            // The extra row leaves room for a header. Rows past both the bins and the data stay
            // null in the histogram columns.
            numRows = Math.max(bins.length + 1, indata.length);
            //histogram always creates 4 columns of data
            outdata = new Object[numRows][startCol + 4];

            //If necessary, put original data in output
            if (includeOriginalData) {
                for (int row = 0; row < indata.length; row++) {
                    for (int col = 0; col < indata[0].length; col++) {
                        val = indata[row][col];
                        outdata[row][col] = val;
                    }
                }
            }

            if (histogramType == PERCENTAGE || histogramType == PROBABILITY) {
               //calculate percentage counts
               for (int i = 0; i < bins.length; i++) {
                   bins[i].calculatePercentageofWhole(totalItemCount);
               }
            }

            //Set Column Names
            if (hasColumnNames) {
               outdata[0][startCol] = "Bin No";
               outdata[0][startCol+1] = "Bin Min";
               outdata[0][startCol+2] = "Bin Max";
               outdata[0][startCol+3] = "Histogram";
            }

            //Set data values
            for (int i = 0; i < bins.length; i++) {//offset added from the fact that the input data may have had names
                // Bin numbers start at 0. Without a header row the first bin is written to row 0.
                outdata[startRow + i][startCol] = new Double(i);
                outdata[startRow + i][startCol+1] = new Double(bins[i].getMin());
                outdata[startRow + i][startCol+2] = new Double(bins[i].getMax());
                // histogramType only ever holds BYNUMBER, PERCENTAGE or PROBABILITY, so every bin
                // row gets a value.
                switch (histogramType) {
                    case BYNUMBER:
                        outdata[startRow + i][startCol+3] = new Double(bins[i].getItemCount());
                        break;
                    case PERCENTAGE:
                        outdata[startRow + i][startCol+3] = new Double(
                            bins[i].getPercentage());
                        break;
                    case PROBABILITY:
                        outdata[startRow + i][startCol+3] = new Double(
                            bins[i].getProbability());
                        break;
                }
            }
        }catch (Exception ex) {
            NFDebug.print(2097152L,"Histogram failed with exception");
            ex.printStackTrace();
            // This also covers parse errors and out-of-range indexes from any step above.
            return indata;//if we fail at any point return the original data
        }
        
        return outdata;       
    }

    /**
    * A quick binary search to populate the bins array
    * @param value The value to count and bin.
    * @param firstBin The first element in binary search segmentation
    * @param lastBin The last element in binary search segmentation
    * @return int Success, LowValue, HighValue
    */
    public int populateBins(double value, int firstBin, int lastBin) {
        int status = UNKNOWN;
        //I need to search for a segment equal or below the val, and add 1 
        int targetBin = firstBin + (lastBin - firstBin) / 2;

        //bin ranges include both their begin and end values
        status = bins[targetBin].addItem(value);

        switch (status) {
            case LOW:
               // When the search cannot move further left, LOW is returned to the caller, which
               // forces the value into bins[0].
               if (firstBin != targetBin)
                   status = populateBins(value, firstBin, targetBin - 1);
               break;
            case HIGH:
                // When the search cannot move further right, HIGH is returned to the caller, which
                // forces the value into the last bin.
                if (targetBin != lastBin)
                    status = populateBins(value, targetBin + 1, lastBin);
                break;
        }

        return status;
    }
    
}
