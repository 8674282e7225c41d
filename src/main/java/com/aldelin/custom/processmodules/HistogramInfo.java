/*
 * Describes the Histogram post processor to the NetCharts server: its name, description and
 * category, and its nine settings. Each setting is an anonymous parameter info that gives its key,
 * display name, description, default value, option list and validator. Histogram.processNDS reads
 * each of these keys from its params table, so the key strings here must match the ones it looks
 * up exactly. Entries with a fixed option list return type 1 and free-text entries return type 0.
 * The three entries whose validators reject empty text are the only ones not removed when empty.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class HistogramInfo implements NDSPostProcessorInterfaceInfoV2 {
    public String getName() {
        return "Histogram Distribution";
    }

    public String getDescription() {
        return "This process module determines a histogram distribution of an input data series. Data in the input series " + 
               "is grouped into bins.  The user can specify the number of bins, the size of the bins or let the algorithm determine " +
               "bin size automatically. The data can be distributed into bins by number, by percentage or by probability. ";
    }

    /**
     * Returns true. Histogram.processNDS builds every key as the name plus nth, so for nth 2 it
     * reads histogramColumnIndex2, histogramBinType2 and so on.
     */
    public boolean getIsIndexed() {
        return true;
    }

    public String getCategory() {
        return "Visual Mining Custom";
    }

    public String getSubCategory() {
        // No subcategory is given; null is returned rather than an empty string.
        return null;
    }

    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
        // The size is fixed at nine entries, indices 0 through 8, and each one is filled below. A
        // tenth setting needs a larger array, or its assignment throws
        // ArrayIndexOutOfBoundsException.
        NDSPostProcessorInterfaceParameterInfo[] parameters = new NDSPostProcessorInterfaceParameterInfo[9];
        
        parameters[0] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                // Type 0, as for the other free-text entries (bin size, min and max), none of
                // which offers an option list.
                return 0;
            }

            public String getParameter() {
                return "histogramColumnIndex";
            }

            public String getDescription() {
                return "The column containing the input data";
            }

            public String getDefaultValue() {
                // There is no default. Histogram parses this value with Integer.parseInt, so a
                // missing or non-numeric value throws inside its try block and the input table
                // comes back unchanged. An index below 0, or at or past the width of row 0, also
                // returns the input.
                return null;
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator(){
                            public boolean validate(String currentValue, Hashtable otherValues){
                                    // This check only rejects empty text. Any non-empty string
                                    // passes here, and Histogram's integer parse rejects
                                    // non-numbers later.
                                    if(currentValue.length() > 0)
                                            return true;
                                    return false;
                            }
                            public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                            }
                    };
            }
            public boolean removeParameterIfEmpty() {
                    // Kept even when empty, like the bin type and histogram type entries, whose
                    // validators also reject empty text.
                    return false;
            }

            public String getDisplayName() {
                    return "Column";
            }
        };

        parameters[1] = new NDSPostProcessorInterfaceParameterInfo() {
                public int getType() {
                        return 1;
                }
                
                public String getParameter() {
                        return "histogramBinType";
                }
                
                public String getDescription() {
                        return "The type of bin to setup.  'By Number' allows users to specify the number of bins.  " + 
                               "'By Width' allows the user to specify the width of a bin.  " + 
                               "'Automatic' allows the algorithm to automatically define the bins.";
                }
                public String getDefaultValue() {
                        // Histogram has no branch for the text Automatic. Only By Number and By
                        // Width, compared ignoring case, change its starting AUTOMATIC mode, so
                        // this default and any unknown text both give exactly three equal-width
                        // bins.
                        return "Automatic"; 
                }                
                public String[] getOptionValues() {
                        // These strings must match the ones Histogram compares against, apart from
                        // case, or the choice falls back to three automatic bins.
                        return new String[] {"Automatic", "By Number","By Width"};
                }
                
                public NDSPostProcessorInterfaceParameterValidator getValidator() {
                        return new NDSPostProcessorInterfaceParameterValidator(){
                                public boolean validate(String currentValue, Hashtable otherValues){
                                        if(currentValue.length() > 0)
                                                return true;
                                        return false;
                                }
                                public boolean enable(String currentValue, Hashtable otherValues){
                                        return true;
                                }
                        };
                }
                public boolean removeParameterIfEmpty() {
                        return false;
                }
                
                public String getDisplayName() {
                        return "Bin Type";
                }
        };
        
        parameters[2] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "histogramBinSize";
            }

            public String getDescription() {
                // By Width makes ceil((max - min) / size) bins, each exactly size wide. A range of
                // 0 to 10 with size 3 gives 4 bins, and the last covers 9 to 12, reaching past the
                // data range.
                return "A description of the Histogram bin size.  " + 
                       "If Bin Type = 'Automatic', this field is ignored.  " +
                       "If Bin Type = 'By Number', this field specifies the number of bins.  " + 
                       "If Bin Type = 'By Width' this field specifies the width of each bin.";
            }
            public String getDefaultValue() {
                // With no value Histogram keeps a size of 1, so By Number then yields one bin
                // holding every numeric row. Automatic replaces the size with 3 in either case.
                return null;
            }
            public String[] getOptionValues() {
                return null;
            }
            
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator(){
                            public boolean validate(String currentValue, Hashtable otherValues){
                                    // Any text passes, but Histogram reads the size with
                                    // Integer.parseInt, so text such as 2.5 throws and the
                                    // original data is returned. A size of 0 or less also returns
                                    // the input unchanged.
                                    return true;
                            }
                            public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                            }
                    };
            }
            public boolean removeParameterIfEmpty() {
                    return true;
            }
            
            public String getDisplayName() {
                    return "Histogram Size";
            }
        };
        
        parameters[3] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "histogramMinValue";
            }

            public String getDescription() {
                return "The beginning of the data range.  " + 
                       "If unspecified, the minimum data value in the input series will be used.  " + 
                       "Data points below the minimum will be placed in the first bin.";
            }
            public String getDefaultValue() {
                // When absent, Histogram uses the smallest numeric value in the column. It skips
                // the header row and any cell that does not parse as a double, and uses 0 if no
                // cell parses.
                return null; 
            }
            public String[] getOptionValues() {
                return null;
            }
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator(){
                            public boolean validate(String currentValue, Hashtable otherValues){
                                    // Any text passes, but Histogram parses the bound with
                                    // Integer.parseInt, so a fractional bound such as 1.5 makes
                                    // the whole call return the original data.
                                    return true;
                            }
                            public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                            }
                    };
            }
            // A value below the range fails low at every step of Histogram's binary search, which
            // then force-counts it into bin 0. This keeps such points in the totals instead of
            // dropping them.
            public boolean removeParameterIfEmpty() {
                    return true;
            }
            
            public String getDisplayName() {
                    return "Min Data Value";
            }
        };
        
        parameters[4] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "histogramMaxValue";
            }

            public String getDescription() {
                return "The end of the data range.  " + 
                       "If unspecified, the maximum data value in the input series will be used.  " + 
                       "Data points above the maximum will be placed in the last bin.";
            }
            public String getDefaultValue() {
                // When the two bounds end up equal, Histogram widens them by ten percent each way:
                // 5 and 5 become 4.5 and 5.5. For -5 the results flip and are swapped back to -5.5
                // and -4.5, and 0 and 0 become -10 and 10, so no bin has zero width.
                return null;
            }
            public String[] getOptionValues() {
                return null;
            }
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator(){
                            public boolean validate(String currentValue, Hashtable otherValues){
                                    // As with the minimum, a value above the range is
                                    // force-counted into the last bin after the binary search
                                    // fails high.
                                    return true;
                            }
                            public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                            }
                    };
            }
            public boolean removeParameterIfEmpty() {
                    return true;
            }
            
            public String getDisplayName() {
                    return "Max Data Value";
            }
        };
        
        parameters[5] = new NDSPostProcessorInterfaceParameterInfo() {
                public int getType() {
                        return 1;
                }
                public String getParameter() {
                        return "histogramType";
                }
                public String getDescription() {
                        // Histogram recognises only Percentage and Probability, ignoring case. By
                        // Number or any other text keeps count mode, and the fourth output column
                        // then holds each bin's item count.
                        return "A description of the Histogram data distribution.  " + 
                               "'By Number', specifies that a bin will hold a count of the number of data points in the bin's range.  " +
                               "'Percentage', specifies that a bin will hold the percentage of the total data points that are in the bin's range  " +
                               "'Probability' specifies that a bin will hold the probability that any given point is in the bin's range.";
                }
                public String getDefaultValue() {
                        return "By Number";
                }
                public String[] getOptionValues() {
                        // Percentage and Probability divide each bin's count by the number of rows
                        // that parsed as numbers. With 8 numeric rows, a bin holding 2 reports a
                        // probability of 0.25 and a percentage of 25.0.
                        return new String[] {"By Number", "Percentage", "Probability"};
                }
                public NDSPostProcessorInterfaceParameterValidator getValidator() {
                    return new NDSPostProcessorInterfaceParameterValidator(){
                            public boolean validate(String currentValue, Hashtable otherValues){
                                    if(currentValue.length() > 0)
                                            return true;
                                    return false;
                            }
                            public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                            }
                    };
                }
                public boolean removeParameterIfEmpty() {
                        return false;
                }
                public String getDisplayName() {
                        return "Histogram Type";
                }
        };

        parameters[6] = new NDSPostProcessorInterfaceParameterInfo() {
                public int getType() {
                        return 1;
                }
                public String getParameter() {
                        return "includeColumnNames";
                }
                public String getDescription() {
                        return "Set to true if input data has column names.";
                }
                public String getDefaultValue() {
                        // Histogram turns this on only for the text true, in any case, and treats
                        // an absent value as false. When it is on, row 0 is left out of the data.
                        // Row 0 of the output gets the labels Bin No, Bin Min, Bin Max and
                        // Histogram, and the bin rows start at row 1.
                        return String.valueOf(true);
                }
                public String[] getOptionValues() {
                        return new String[] {String.valueOf(true), String.valueOf(false)};
                }
                public boolean removeParameterIfEmpty() {
                        return true;
                }
                public String getDisplayName() {
                        return "Input Data has Column Names";
                }
                public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator(){
                                public boolean validate(String currentValue, Hashtable otherValues){
                                          return true;
                                }
                                public boolean enable(String currentValue, Hashtable otherValues){
                            return true;
                        }
                        };
        }
        };                
        
        parameters[7] = new NDSPostProcessorInterfaceParameterInfo() {
                public int getType() {
                        return 1;
                }
                public String getParameter() {
                        return "includeOriginalData";
                }
                public String getDescription() {
                        return "Set to true to include original data in output.";
                }
                public String getDefaultValue() {
                        // Histogram also counts an absent value as false. When true, every input
                        // cell is copied to the same place in the output and the four histogram
                        // columns follow them. When false, the output holds only those four
                        // columns.
                        return String.valueOf(true);
                }
                public String[] getOptionValues() {
                        // In both cases the output has max(bin count + 1, input rows) rows. With 3
                        // bins and 10 input rows it has 10 rows, and cells beyond the bins stay
                        // null.
                        return new String[] {String.valueOf(true), String.valueOf(false)};
                }
                public boolean removeParameterIfEmpty() {
                        return true;
                }
                public String getDisplayName() {
                        return "Include Original Data";
                }
                public NDSPostProcessorInterfaceParameterValidator getValidator() {
            return new NDSPostProcessorInterfaceParameterValidator(){
                                public boolean validate(String currentValue, Hashtable otherValues){
                                          return true;
                                }
                                public boolean enable(String currentValue, Hashtable otherValues){
                                    return true;
                                }
                        };
                }
        };                
        
        //whether or not to enable the module
        parameters[8] = new NDSPostProcessorInterfaceParameterInfo() 
        {
            public int getType() 
            {
                return 1;
            }
            public String getParameter() 
            {
                // Histogram.processNDS checks this key with nth through Utils.checkBoolean. When
                // that check gives false, it returns the input table before parsing any other
                // setting or building bins.
                return "histogramEnable";
            }
            public String getDescription() 
            {
                return "Enable/Disable histogram function.  Useful during development.";
            }
            public String getDefaultValue() 
            {
                // No default value is offered, unlike the two other true/false entries, which
                // default to true.
                return null; 
            }            
            public String[] getOptionValues() 
            {
                return new String[] {String.valueOf(true), String.valueOf(false)};
            }
            public boolean removeParameterIfEmpty() {
                return true;
            }
            public NDSPostProcessorInterfaceParameterValidator getValidator() 
            {
                return new NDSPostProcessorInterfaceParameterValidator() 
                {
                    public boolean validate(String currentValue, Hashtable otherValues) 
                    {
                        return true;
                    }
                    public boolean enable(String currentValue, Hashtable otherValues) 
                    {
                        return true;
                    }                    
                };
            }
            public String getDisplayName() 
            {
                return "Enable Histogram";
            }
        };        
        
        return parameters;
    }

    public java.util.Hashtable getAdditionalParameters(){
            // No parameters are added beyond the nine above, and null is returned rather than an
            // empty table.
            return null;
    }

}
