/*
 * Tells the host about the "NDS Column Merge" post-processing module: its name, help text,
 * category and the eight settings it accepts. getParameters builds a new array of eight anonymous
 * descriptors on each call. Each descriptor gives a key, a display label, help text, a default, an
 * optional fixed list of choices and an optional validator. Every getter returns a constant, so
 * nothing is shared between calls and they can be made in any order. Entries that offer a fixed
 * list of choices report type 1, and free-text entries report type 0.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

/**
 * Holds no fields, and each method returns a literal or a freshly built object, so any instance
 * gives the same answers.
 */
public class NDSMergeInfo implements NDSPostProcessorInterfaceInfoV2 {

    public java.lang.String getName() {
        return "NDS Column Merge";
    } // getName

    public java.lang.String getDescription() {
        return "Appends the columns of a Named Data Set (NDS) to the columns of the existing NDS.";
    } // getDescription

    public boolean getIsIndexed() {
        return true;
    } // getIsIndexed

    public java.lang.String getCategory() {
        return "Visual Mining Custom";
    } // getCategory

    public java.lang.String getSubCategory() {
        return null;
    } // getSubCategory

    public NDSPostProcessorInterfaceParameterInfo[]
     getParameters() {
        // The array is sized to exactly eight, and slots 0 through 7 are all filled below, so none
        // is left null. Adding a setting means raising this size and filling the new slot in the
        // same change. The slot order is the order the host gets back.
        NDSPostProcessorInterfaceParameterInfo[] result =
         new NDSPostProcessorInterfaceParameterInfo[8];

        // NDX Name
        result[0] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                // Type 0 appears only on entries whose getOptionValues returns null. Type 1
                // appears on the three entries that offer a fixed list (pass-thru, join side,
                // enable).
                return 0;
            }

            public String getParameter() {
                return "ndsMergeNDXPath";
            }

            public String getDescription() {
                return "the path, relative to the project name, to the NDX file.";
            }

            public String getDefaultValue() {
                // This empty default fails the validator below, which needs at least one
                // character, so a path has to be entered before this entry validates.
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    // Accepts only text of length one or more. enable answers true whatever str
                    // and the table ht hold.
                    public boolean validate(String str, Hashtable ht) {
                        return (str.length() > 0);
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                // Returns false. The project entry uses the same non-empty check but returns true
                // here.
                return false;
            }

            public String getDisplayName() {
                return "Named Data Set Name (.ndx file)";
            }
        };

        // Project
        result[1] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "ndsMergeProjectName";
            }

            public String getDescription() {
                return "The name of the project where the NDX file exists.";
            }

            public String getDefaultValue() {
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        // Same length check as the path entry, so an empty project name also fails
                        // validation despite its empty default.
                        return (str.length() > 0);
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                return true;
            }

            public String getDisplayName() {
                return "Named Data Set Project";
            }
        };

        // pass thru parameters
        result[2] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                // Type 1, paired with the two-choice list below. The default "true" is one of
                // those choices.
                return 1;
            }

            public String getParameter() {
                return "ndsMergePassVariables";
            }

            public String getDescription() {
                return "If true, passes along variables defined in the current NDX file to the requested NDX file.";
            }

            public String getDefaultValue() {
                return "true";
            }

            public String[] getOptionValues() {
                return new String[] { "true", "false" };
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                // No validator is returned for this entry, only its fixed choices.
                return null;
            }

            public boolean removeParameterIfEmpty() {
                return true;
            }

            public String getDisplayName() {
                return "Pass-Thru Variables";
            }
        };

        // join columns information
        result[3] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "ndsMergeJoinOnColumns";
            }

            public String getDescription() {
                // Per this text, the value is two column indexes separated by a comma. For
                // example, "2,0" pairs column 2 of the first NDS with column 0 of the second.
                return "Provides a mechanism to merge the NDS's based on the " +
                 "contents of the given comma-separated columns (e.g.  0,0), " +
                 "where the first number represents  the column in the first " +
                 "NDS, and the second number represents the column in the  " +
                 "second NDS.  Similar to database LEFT JOIN type functionality.  This  " +
                 "is an optional parameter.";
            }

            public String getDefaultValue() {
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        // Accepts any text, empty included, so the comma format described above is
                        // not checked at this point.
                        return true;
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                return false;
            }

            public String getDisplayName() {
                return "Join On Columns";
            }
        };

        // variable names
        result[4] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "ndsMergeVariableNames";
            }

            public String getDescription() {
                return "In order to pass along variables to other NDX files, " +
                 "it is necessary to" +
                 "redefine the variable names here.  This should be " +
                 "equivalent to the value " +
                 "of the variables parameter in the source tab, but each " +
                 "preprended with a 'V' " +
                 "to keep it from being resolved prematurely.";
            }

            // The empty default is accepted, because this validator always answers true.
            public String getDefaultValue() {
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return true;
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                return false;
            }

            public String getDisplayName() {
                return "Variable names";
            }
        };

        // join type
        result[5] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 1;
            }

            public String getParameter() {
                return "ndsMergeJoinOnSide";
            }

            public String getDescription() {
                return "If join type is LEFT, then the current NDX appears on " +
                 "the left.  If it is RIGHT, then the current NDX appears on " +
                 "the right side.  This has implications when joining on " +
                 "columns.";
            }

            public String getDefaultValue() {
                // The default is the lower-case text "left", while the choices offered below are
                // spelled "LEFT" and "RIGHT".
                return "left";
            }

            public String[] getOptionValues() {
                return new String[] { "LEFT", "RIGHT" };
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                // Like the pass-thru entry, this one gives no validator, only the two choices.
                return null;
            }

            public boolean removeParameterIfEmpty() {
                return true;
            }

            public String getDisplayName() {
                return "Join Type";
            }
        };

        // value to replace nulls with
        result[6] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "ndsMergeNullValue";
            }

            public String getDescription() {
                return "Value to replace nulls with";
            }

            public String getDefaultValue() {
                // The empty default passes the always-true validator, so leaving this blank is
                // accepted.
                return "";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return true;
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                return false;
            }

            public String getDisplayName() {
                return "Null String";
            }
        };

        // enable or disable
        result[7] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 1;
            }

            public String getParameter() {
                return "ndsMergeEnable";
            }

            public String getDescription() {
                return "Enable/Disable merge function.  " +
                 "Useful during development.";
            }

            public String getDefaultValue() {
                // This is the only entry here whose default is null rather than a string.
                return null;
            }

            public String[] getOptionValues() {
                // String.valueOf gives "true" and "false", the same two strings the pass-thru
                // entry lists as literals.
                return new String[] { String.valueOf(true), String.valueOf(false) };
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return true;
                    }

                    public boolean enable(String str, Hashtable ht) {
                        return true;
                    }
                };
            }

            public boolean removeParameterIfEmpty() {
                return true;
            }

            public String getDisplayName() {
                return "Enable Merge Function";
            }
        };

        // Each call hands back a new array filled with new descriptor objects.
        return result;
    } // getParameters()

    public Hashtable getAdditionalParameters() {
        return null;
    }

}// NDSMergeInfo
