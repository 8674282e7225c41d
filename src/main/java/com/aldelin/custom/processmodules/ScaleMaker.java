/*
 * Adds min, max and step columns to each row of a table for use as a chart scale. processNDS reads
 * the enable flag, the two source column indices and the step count through Utils with the nth
 * index, then copies the input into a table three columns wider. It fills the new cells from
 * computeScale for every row whose min and max cells both yield numbers, and other rows keep null
 * there. Any exception prints its stack trace and returns the input unchanged.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

/**
 * This post processor uses input min and max values to compute
 * reasonable min and max values for a chart, along with a labelstep
 */
public class ScaleMaker implements NDSPostProcessorInterface 
{

    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) 
    {
        if (indata == null || indata.length < 1) 
        {
            return indata;
        }
        try 
        {        
            boolean includeColumnNames = Utils.includeColumnNames(params);        
            // A disabled module, or a missing min or max column index, returns the input as is.
            if (!Utils.checkBoolean(params, "scaleMakerEnable", nth)) 
            {
                return indata;
            }
            int nrows = indata.length;
            int ncols = indata[0].length;
            
            int columnMinIndex = Utils.getColumnIndex(params, "scaleMakerMinColumnIndex", nth, ncols);
            if (columnMinIndex < 0) 
            {
                return indata;
            }
            int columnMaxIndex = Utils.getColumnIndex(params, "scaleMakerMaxColumnIndex", nth, ncols);
            if (columnMaxIndex < 0) 
            {
                return indata;
            }
            
            // A count below 1 falls back to 5 steps, so computeScale never divides by 0.
            int nsteps = Utils.getParamInt(params, "scaleMakerNumSteps", nth);
            if (nsteps < 1) 
            {
                nsteps = 5;
            }
            int newColIndex = ncols;
            Object[][] outdata = new Object[nrows][ncols + 3];
            Utils.arraycopy2d(indata, outdata);
            // Labels go only into row 0, and the loop below then starts at row 1 so the header is
            // not read as numbers.
            if (includeColumnNames) 
            {
                outdata[0][ncols] = "min";
                outdata[0][ncols + 1] = "max";
                outdata[0][ncols + 2] = "step";               
            }
            
            Double dMin, dMax;
            Object dataMin, dataMax;
            dMin = null;
            dMax = null;
            
            for (int row = includeColumnNames ? 1 : 0; row < indata.length; row++) 
            {
                dataMin = indata[row][columnMinIndex];
                dataMax = indata[row][columnMaxIndex];
                
                dMin = Utils.getNumber(dataMin);
                if (dMin != null) 
                {
                    dMax = Utils.getNumber(dataMax);
                    if (dMax != null) 
                    {
                        double[] scale = computeScale(dMin.doubleValue(), dMax.doubleValue(), nsteps);
                        outdata[row][ncols] = new Double(scale[0]);
                        outdata[row][ncols + 1] = new Double(scale[1]);
                        outdata[row][ncols + 2] = new Double(scale[2]);
                    }
                }
            }
            return outdata;
        }
        catch (Exception ex) 
        {
            ex.printStackTrace();
            return indata;
        }
    }
    
    /***
     * out[0] includes the computed scale minimum
     * out[1] includes the computed scale maximum
     * out[2] includes the label step
     * @param min input minimum
     * @param max input maximum
     * @param nsteps number of steps
     * @return computed minimum, maximum and step
     */
    private double[] computeScale(double min, double max, int nsteps)
    {
        double[] out = new double[3];
        double fdelta = max - min;
        double minout = min;
        double maxout = max;
        double step = 1;
        
        // When max is below min, the scale minimum becomes 1.5 times min. Example: min 10, max 4
        // gives 15.
        if (fdelta < 0)
        {
            minout = 1.5 * minout;
        }
        else
        {
            // A spread wider than a minimum not below 0 anchors the scale at 0. Example: min 20,
            // max 100, nsteps 5 give 0, 100, 20.
            if (min >= 0 && Math.abs(fdelta) > min)
            {
                minout = 0.0;
            }
            else
            {
                // Since fdelta is max minus min here, this keeps minout at min. Example: min 50,
                // max 60 gives 50.
                minout = max - Math.abs(fdelta);
            }
        }
        double delta = Math.abs(maxout - minout);
        step = delta / nsteps;
        
        // The step is rounded and minout moved onto the step grid only when both inputs are whole
        // numbers. Otherwise min 0.5, max 2.5 and 4 steps give 0, 2.5, 0.625.
        if ((Math.floor(min) == min) && (Math.floor(max) == max))
        {
            step = Math.round(step);
            // a zero step would never move t in the loops below
            if (step < 1)
            {
                step = 1;
            }
            if (fdelta < 0)
            {
                // Walks up from 1.5 times min until reaching at least one step above min.
                double t = minout;
                while (t < min + step)
                {
                    t = t + step;
                }
                minout = t;
            }
            else
            {
                // Walks down from max in whole steps until at or below one step under min.
                // Example: min 50, max 60 and 5 steps give step 2 and t of 60, 58 and so on to 48,
                // so the result is 48, 60, 2.
                double t = max;
                while (t > min - step)
                {
                    t = t - step;
                }
                // A positive min never gets a negative scale minimum.
                if (min > 0 && t < 0)
                {
                    t = 0;
                }
                minout = t;
            }
        }
        out[0] = minout;
        out[1] = maxout;
        out[2] = step;
        return out;
    }
                            
    
}
