/*
 * Tells the host about the "Parent->Child Layout" module and its five settings: the root node
 * name, the parent, child and label column indexes, and an on/off switch. The keys match the ones
 * ParentChildLayout.processNDS reads. It looks up the root and the three column keys with the int
 * nth appended, for example "parentChildLayoutParentColumn" + nth, and passes the column values to
 * Integer.parseInt. getParameters builds new stateless anonymous descriptors on every call, in a
 * fixed order.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;

public class ParentChildLayoutInfo implements NDSPostProcessorInterfaceInfoV2 {

    public java.lang.String getName() {
        return "Parent->Child Layout";
    } // getName

    public java.lang.String getDescription() {
        return "This process module creates node and edge parameters " +
         "from parent->child type data.  The result of this function " +
         "may be easily integrated into the diagram chart.";
    } // getDescription

    /**
     * Returns true. ParentChildLayout reads the root and column settings under these keys with its
     * nth argument appended.
     */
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
        // Five slots, all filled below, so a new setting needs a larger size and a new slot.
        NDSPostProcessorInterfaceParameterInfo[] result =
         new NDSPostProcessorInterfaceParameterInfo[5];

        // root parent node
        result[0] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "parentChildLayoutUParent";
            }

            public String getDescription() {
                return "The parent node name";
            }

            public String getDefaultValue() {
                // With the default "0", the root is the node named "0". ParentChildLayout looks
                // this name up as a parent and then as its own child, so the data needs a row
                // whose parent and child both hold it. That self row is removed before levels are
                // computed.
                return "0";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        // Accepts only text of length one or more. enable always answers true.
                        return (str.length() > 0);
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
                return "Parent Node Name";
            }
        };

        // parent column
        result[1] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "parentChildLayoutParentColumn";
            }

            public String getDescription() {
                return "The column that contains the parent names " +
                 "(column indexes start at 0)";
            }

            public String getDefaultValue() {
                // ParentChildLayout turns this value into an int with Integer.parseInt. If the
                // value is not a whole number, the parse throws, and its catch writes the
                // exception text into cell [0][0] of the input and returns the input.
                return "0";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return (str.length() > 0);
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
                return "Parent Column";
            }
        };

        // child column
        result[2] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "parentChildLayoutChildColumn";
            }

            public String getDescription() {
                return "The index of the child column " +
                 "(column indexes start at 0)";
            }

            public String getDefaultValue() {
                // If the parent, child and label defaults are all left at "0", every field of an
                // edge is read from column 0. Each row's parent, child and label are then the same
                // value.
                return "0";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return (str.length() > 0);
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
                return "Child Column";
            }
        };

        // label column
        result[3] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                return 0;
            }

            public String getParameter() {
                return "parentChildLayoutLabelColumn";
            }

            public String getDescription() {
                return "The column with the label " +
                 "(column indexes start at 0)";
            }

            public String getDefaultValue() {
                // The value read from this column becomes column 1 of each output row. When a
                // parent/child pair repeats, both rows share one node, and the later row's label
                // replaces the earlier one.
                return "0";
            }

            public String[] getOptionValues() {
                return null;
            }

            public NDSPostProcessorInterfaceParameterValidator
             getValidator() {
                return new NDSPostProcessorInterfaceParameterValidator() {
                    public boolean validate(String str, Hashtable ht) {
                        return (str.length() > 0);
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
                return "Label column";
            }
        };

        // enable or disable
        result[4] = new NDSPostProcessorInterfaceParameterInfo() {
            public int getType() {
                // Type 1, paired with the true/false list below.
                return 1;
            }

            public String getParameter() {
                return "parentChildLayoutEnable";
            }

            public String getDescription() {
                return "Enable/Disable parent child layout function.  " +
                 "Useful during development.";
            }

            public String getDefaultValue() {
                // The default is null. ParentChildLayout checks "parentChildLayoutEnable" through
                // Utils.checkBoolean and returns its input unchanged when that check gives false.
                return null;
            }

            public String[] getOptionValues() {
                // String.valueOf yields the strings "true" and "false".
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
                return "Enable Layout Function";
            }
        };

        // A new array and new descriptors are returned on each call.
        return result;
    } // getParameters()

    public Hashtable getAdditionalParameters() {
        return null;
    }

}// ParentChildLayoutInfo
