package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

/**
 * Post-processor that fits a least-squares line to two input columns and appends that line's X and
 * Y values as two output columns.
 */
public class LinearRegression implements NDSPostProcessorInterface {

	@Override
	public Object[][] processNDS(Object[][] inData, Hashtable params, int index) {
		NFDebug.print(2097152L, "LinearRegression...");
		   // validate input parameters
        if ( inData == null || inData.length < 1 ) {
        	// no need to do any processing if incoming data is null; just return it
            return inData;
        }

        // declare local variables
        Object[][] outData = null;
        boolean includeColumnNames = true;  // default value; will be replaced
        // by value in params if using process module
        // manager
        boolean includeOriginalData = true; // default value; will be replaced
        // by value in params if using process module
        // manager

        try {
            // get value of boolean parameter with corresponding index
            String colNamesStr = (String) params.get( "includeColumnNames" + index );
            // A missing value, or anything other than "true" in any case, reads as false, so the
            // true set above does not survive this assignment.
            includeColumnNames = (colNamesStr != null && colNamesStr.equalsIgnoreCase( "true" ));

            // get value of boolean parameter with corresponding index
            String incOrigStr = (String) params.get( "includeOriginalData" + index );
            includeOriginalData = (incOrigStr != null && incOrigStr.equalsIgnoreCase( "true" ));

            // extract data from parameters
            String xColumnString = (String) params.get( "xColumnIndex" + index );
            String yColumnString = (String) params.get( "yColumnIndex" + index );

            NFDebug.print(2097152L, "LinearRegression for columns " + xColumnString + "," + yColumnString);
            // convert string data to numeric data
            int xIndex = Integer.parseInt( xColumnString );
            // A missing or non-integer index throws here, and the catch returns the input
            // unchanged.
            int yIndex = Integer.parseInt( yColumnString );

            // make sure both column indexes are valid
            if ( xIndex < 0 || xIndex >= inData[0].length ) {
                return inData;
            }
            if ( yIndex < 0 || yIndex >= inData[0].length ) {
                return inData;
            }

            // declare/initialize variables for linear regression calculation

            // sums for use in algorithm
            double sumX = 0;
            double sumY = 0;
            double sumXsquared = 0;
            double sumYsquared = 0;
            double sumXY = 0;
            double a = 0; // y intercept
            double b = 0; // slope

            double x = 0;
            double y = 0;

            int count = 0;
            Object xCell = null;
            Object yCell = null;
            Object[] LRy = null;  // final Y values for regression line

            // get local references to input data
            // ------------------------------------
            int numPoints = inData.length;
            int startRow = 0;

            double[] xValues = new double[numPoints];


            // loop through all points, accumulating data that will be used later
            // to calculate slope & y-intercept
            //////////////////////////////////////////////////////////////////////////////

            if (includeColumnNames)
              startRow = 1;
            // Row 0 is skipped as a header when column names are included. A null cell throws on
            // toString and a non-numeric one throws in parseDouble; both end in the catch.
            for (int i = startRow; i < numPoints; i++)
            {
              // extract X and Y values from current data point
              xCell = inData[i][xIndex];
              yCell = inData[i][yIndex];
              if (xCell instanceof Number) {
                  x = ((Number) xCell).doubleValue();
                } else {
                  x = Double.parseDouble(xCell.toString());
                }
                if (yCell instanceof Number) {
                  y = ((Number) yCell).doubleValue();
                } else {
                  y = Double.parseDouble(yCell.toString());
                }

              xValues[i] = x;
              sumX += x;
              sumY += y;

              sumXsquared += x * x;
              sumYsquared += y * y;

              // add x*y to cumulative total
              sumXY += x * y;
            } // end for

            count = inData.length-startRow;

            // Worked example with points (1,2),(2,4),(3,6): sumX 6, sumY 12, sumXsquared 14, sumXY
            // 28, count 3, so Sxx is 2, Sxy is 4, the slope is 2 and the intercept is 0.
            double Sxx = sumXsquared - sumX * sumX/count;
            double Syy = sumYsquared - sumY * sumY/count;
            double Sxy = sumXY - sumX * sumY/count;

            // If every X is equal, Sxx is 0 and the double division gives NaN or an infinity
            // instead of throwing, so the catch is not reached. With only a header row, count is 0
            // and the results are NaN.
            b = Sxy/Sxx; //slope

            a = (sumY - (b * sumX))/count; //y intercept

             NFDebug.print(2097152L, "Linear Regression: a=" + a + "  b=" + b);
            // use values of a and b to determine regression line Y values

            LRy = new Object[inData.length];
            // The header slot of LRy stays null; its output cell takes the column name instead.
            for (int i = startRow; i < numPoints; i++)
            {
              LRy[i] = new Double(a + b * xValues[i]);
            }
            // allocate Object array for output data
            int offset = 0;
            if ( includeOriginalData ) {
                offset = inData[0].length;
            }
            // Two columns are appended after the originals. With 4 input columns and original data
            // included, the line's X goes to column 4 and Y to column 5.
            outData = new Object[inData.length][offset + 2];

            // populate output data with original data (if necessary)
            if ( includeOriginalData ) {
                for ( int i = 0; i < inData.length; i++ ) {
                    for ( int j = 0; j < inData[0].length; j++ ) {
                        Object val = inData[i][j];
                        outData[i][j] = val;
                    }
                }
            }

            // if column names are included, get new column names from parameters
            // (if they exist)
            if ( includeColumnNames ) {
                String xName = (String) params.get( "resultColumnXName" + index );
                if ( xName == null ) {
                    xName = "LRx";
                }
                String yName = (String) params.get( "resultColumnYName" + index );
                if ( yName == null ) {
                    yName = "LRy";
                }

                // put column names into output data
                outData[0][offset + 0] = xName;
                outData[0][offset + 1] = yName;
            }

            // populate data points with new X and Y values (from regression line)
            for ( int i = startRow; i < inData.length; i++ ) {
                // populate X and Y columns for current point in output data
                outData[i][offset + 0] = inData[i][xIndex];
                // X is copied as the raw input cell, not the parsed double.
                outData[i][offset + 1] = LRy[i];
            }
        } // end try
        catch ( Exception e ) {
        	NFDebug.print(2097152L, "LinearRegression failed with exception");
        	e.printStackTrace();
            // Any failure returns the whole input, not partial output.
            outData = inData;
        } // end catch

        // return final (processed) data
        return outData;
	}

}
