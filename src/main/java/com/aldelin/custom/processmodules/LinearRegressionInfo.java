/*
 * Describes the LinearRegression process module to its host: a display name, a description, a
 * category, and six parameters whose keys are the ones LinearRegression.processNDS reads. Because
 * getIsIndexed returns true, processNDS looks up each key with the module's index appended, for
 * example "xColumnIndex0" for index 0. Each parameter is an anonymous
 * NDSPostProcessorInterfaceParameterInfo that pairs its key with a default value, an optional list
 * of choices and a validator. Defaults here line up with the fallbacks in processNDS: the result
 * column names default to the same "LRx" and "LRy" that processNDS uses when those keys are
 * absent.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Holds no state; every getter returns a constant or a freshly built object, so calls can come in
 * any order and any number of times.
 */
public class LinearRegressionInfo implements NDSPostProcessorInterfaceInfoV2 {


    @Override
    public String getName() {
        return "Linear Regression";
    }

    @Override
    public String getDescription() {
        return "This process module determines the equation for a line that best fits the "
        		+ "set of points (X,Y) provided in the input, then creates output that "
        		+ "contains points the can be used to draw that line.  The process module "
        		+ "uses a least squares algorithm to calculate the regression line.";

    }

    @Override
    public boolean getIsIndexed() {
        // True makes processNDS read "xColumnIndex" + index rather than a bare key, so one chart
        // can apply several regressions, each with its own settings.
        return true;
    }

    /* (non-Javadoc)
     * @see NDSPostProcessorInterfaceInfo#getCategory()
     */
    @Override
    public String getCategory() {
        return "Visual Mining Custom";
    }

    /* (non-Javadoc)
     * @see NDSPostProcessorInterfaceInfo#getSubCategory()
     */
    @Override
    public String getSubCategory() {
        // No subcategory is given, so the module is listed only under the category above.
        return null;
    }

	/**
     * Returns an array containing information about all of the parameters
     * required by the process module.
     */
    @Override
    public NDSPostProcessorInterfaceParameterInfo[] getParameters() {
        // The array is sized to exactly six entries and each slot is filled below; adding a
        // parameter means raising this size as well.
        NDSPostProcessorInterfaceParameterInfo pp[] = new NDSPostProcessorInterfaceParameterInfo[6];

        pp[0] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                return 0;
            }

            @Override
            public String getParameter() {
                return "xColumnIndex";
            }

            @Override
            public String getDescription() {
                return "The column containing the X coordinate of the input data points";
            }

            @Override
            public String getDefaultValue() {
                // An empty default fails this parameter's validator, so a column index has to be
                // entered before the settings validate.
                return "";
            }

            @Override
            public String[] getOptionValues() {
                return null;
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        // Only an empty string is rejected; a non-numeric value passes here, but
                        // Integer.parseInt in processNDS then throws and the input data comes back
                        // unchanged; a null val would throw NullPointerException on length().
                        if ( val.length() > 0 ) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                // Returning false keeps the key even when it is blank, so processNDS still finds
                // it and gets a blank string rather than null.
                return false;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Column X";
            }
        };

        pp[1] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                return 0;
            }

            @Override
            public String getParameter() {
                return "yColumnIndex";
            }

            @Override
            public String getDescription() {
                return "The column containing the X coordinate of the input data points.";
            }

            @Override
            public String getDefaultValue() {
                // Same empty default as the X column, so the validator again forces the user to
                // supply a value.
                return "";
            }

            @Override
            public String[] getOptionValues() {
                return null;
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        // Same non-empty check as for the X column; a value such as "1" passes and
                        // is parsed to column 1 in processNDS.
                        if ( val.length() > 0 ) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                return false;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Column Y";
            }
        };

        pp[2] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                return 0;
            }

            @Override
            public String getParameter() {
                return "resultColumnXName";
            }

            @Override
            public String getDescription() {
                return "The column name for X coordinates of regression line";
            }

            @Override
            public String getDefaultValue() {
                // Matches the name processNDS falls back to when "resultColumnXName" + index is
                // missing, so keeping or removing this default gives the same header.
                return "LRx";
            }

            @Override
            public String[] getOptionValues() {
                return null;
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        // An empty name is refused, so the header written into row 0 of the output
                        // is never blank when set through this form.
                        if ( val.length() > 0 ) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                return false;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Result Column X Name";
            }
        };

        pp[3] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                return 0;
            }

            @Override
            public String getParameter() {
                return "resultColumnYName";
            }

            @Override
            public String getDescription() {
                return "The column name for Y coordinates of regression line";
            }

            @Override
            public String getDefaultValue() {
                // Matches the "LRy" fallback in processNDS for the Y result header.
                return "LRy";
            }

            @Override
            public String[] getOptionValues() {
                return null;
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        if ( val.length() > 0 ) {
                            return true;
                        }
                        else {
                            return false;
                        }
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                return false;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Result Column Y Name";
            }
        };


        pp[4] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                // Returns 1, as includeOriginalData does, while the four parameters above return
                // 0; both of these also supply a true/false option list.
                return 1;
            }

            @Override
            public String getParameter() {
                return "includeColumnNames";
            }

            @Override
            public String getDescription() {
                return "Set to true if input data has column names";
            }

            @Override
            public String getDefaultValue() {
                // The form default is "true", but processNDS treats a missing key as false, so a
                // removed entry turns header handling off.
                return "true";
            }

            @Override
            public String[] getOptionValues() {
                // String.valueOf yields "true" and "false", which processNDS compares with
                // equalsIgnoreCase("true"); any other text counts as false.
                return new String[] { String.valueOf( true ), String.valueOf( false ) };
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        // Accepts any value because the option list limits the choices, and
                        // processNDS treats anything but "true" as false.
                        return true;
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                // When left empty the key is dropped; processNDS then gets null and treats it as
                // false, so row 0 is processed as data.
                return true;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Input Data has Column Names";
            }
        };


        pp[5] = new NDSPostProcessorInterfaceParameterInfo() {
            @Override
            public int getType() {
                return 1;
            }

            @Override
            public String getParameter() {
                return "includeOriginalData";
            }

            @Override
            public String getDescription() {
                // When true, processNDS copies every input column first and appends the two
                // regression columns after them; when false, the output has just those two
                // columns.
                return "Set to true to include original data in output";
            }

            @Override
            public String getDefaultValue() {
                return "true";
            }

            @Override
            public String[] getOptionValues() {
                return new String[] { String.valueOf( true ), String.valueOf( false ) };
            }

            @Override
            public NDSPostProcessorInterfaceParameterValidator getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    @Override
                    public boolean validate( String val, Hashtable allParams ) {
                        return true;
                    }

                    @Override
                    public boolean enable( String val, Hashtable allParams ) {
                        return true;
                    }
                };
            }

            @Override
            public boolean removeParameterIfEmpty() {
                // As with includeColumnNames, dropping an empty entry makes processNDS see null
                // and leave the original columns out.
                return true;
            }

            /*
             * (non-Javadoc)
             *
             * @see
             * netcharts.server.api.NDSPostProcessorInterfaceParameterInfo#
             * getDisplayName()
             */
            @Override
            public String getDisplayName() {
                return "Include Original Data";
            }
        };

        return pp;
    }

    @Override
    public Hashtable getAdditionalParameters() {
        // No parameters beyond the six declared above.
        return null;
    }

}
