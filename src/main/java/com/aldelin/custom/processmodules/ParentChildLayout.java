package com.aldelin.custom.processmodules;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

/**
 * Compute X and Y positions for a directed graph for use in a Flow Chart.
 *
 * This takes as input parent-child edges and a unique parent, and
 * returns one row per node with its name, label, position and parent.
 */
public class ParentChildLayout implements NDSPostProcessorInterface {

    /**
     * Each input row is one edge (parent, child, label). The output has one row per input row,
     * the header row left out: name, label, x, y, parent, name, and in row 0 only, the total
     * width and height.
     */
    public Object[][] processNDS(Object[][] indata, Hashtable params, int nth) {

        // Null or empty input is returned unchanged.
        if (indata == null || indata.length < 1) return indata;

        // build a map of the nodes in the NDS,
        // we need to know how deep the graph is before we can lay it out
        // so capture all the nodes and edges, then compute layout

        String s = (String)params.get("includeColumnNames");
        boolean haveColumnNames =
            s != null && s.equalsIgnoreCase("true");

        // When the module is not enabled for this index, the input passes through untouched.
        if (!Utils.checkBoolean(params, "parentChildLayoutEnable", nth)) {
            return indata;
        }
        //
        // process Parameters

        Object[][] outdata = indata;

        try {

            // the root of the tree that contains all of the things
            String uparent = (String)params.get("parentChildLayoutUParent"+nth);
            // the column with the parent names
            String pColStr = (String)params.get("parentChildLayoutParentColumn"+nth);
            // the column with the children
            String cColStr = (String)params.get("parentChildLayoutChildColumn"+nth);
            // the column with the labels of the children
            String lColStr = (String)params.get("parentChildLayoutLabelColumn"+nth);


            // Each check overwrites err, so the message names only the last missing parameter in
            // this order.
            String err = null;
            if (uparent == null)
                err = "parentChildLayoutUParent[n]";

            if (pColStr == null)
                err = "parentChildLayoutParentColumn[n]";

            if (cColStr == null)
                err = "parentChildLayoutChildColumn[n]";

            if (lColStr == null)
                err = "parentChildLayoutLabelColumn[n]";

            if (err != null) {
                Utils.debug(err+": parameter not defined.");
                return indata;
            }

            // A non-numeric column string throws here and ends in the catch below, which returns
            // the input.
            int pCol = Integer.parseInt(pColStr);
            int cCol = Integer.parseInt(cColStr);
            int lCol = Integer.parseInt(lColStr);


            Hashtable parents = new Hashtable();
            Vector allNodes = new Vector();

            // allNodes keeps every row in input order. The child maps are keyed by child name
            // within each parent, so a repeated parent/child pair shares one node, which takes the
            // later label.
            for (int row = haveColumnNames ? 1 : 0; row < indata.length; row++) {
                String parent = (String)indata[row][pCol];
                String child  = (String)indata[row][cCol];
                String label  = (String)indata[row][lCol];

                Hashtable childMap = (Hashtable)parents.get(parent);

                if (childMap == null)
                    childMap = new Hashtable();

                ChildNode cn = (ChildNode)childMap.get(child);
                if (cn == null)
                    cn = new ChildNode();
                cn.name = child;
                cn.label = label;
                cn.parent = parent;
                cn.level = -1;
                cn.nthAtLevel = -1;

                allNodes.add(cn);

                childMap.put(child, cn);
                parents.put(parent, childMap);
            }

            // Create a vector with a counter for each level,
            // used by the newChildAtLevel routine
            Vector levelCount = new Vector();

            // The input must hold a row whose parent and child are both uparent. That row becomes
            // the root at level 0, with position 1.
            Hashtable children = (Hashtable)parents.get(uparent);

            ChildNode cn = (ChildNode)children.get(uparent);
            cn.level = 0;
            cn.nthAtLevel = newChildAtLevel(levelCount, 0);
            // Without removing the self link, computeLevels would visit the root as its own child
            // and recurse without end.
            children.remove(uparent); // remove the identity link to self

            // Traverse the map and compute the distance from the root level,
            // and column positions for every child node (this one is the root
            // which is level 0)
            computeLevels(parents, uparent, 0, levelCount);

            Vector levelYPos = new Vector();
            // adjust levelYPos offsets to make room for multi-row levels
            int height = calculateHeight(levelCount, levelYPos);
            int width  = calculateWidth(levelCount);


            // Traverse data, compute x,y location for each node
            for (int i = 0; i < allNodes.size(); i++) {
                cn = (ChildNode)allNodes.elementAt(i);
                positionNode(width, levelYPos, levelCount, cn);
            }

            // set up the output data
            // name, label, x, y, parent, name, width, height
            // 0     1      2  3  4       5     6      7
            outdata = new Object[allNodes.size()][8];
            for (int i = 0; i < allNodes.size(); i++) {
                cn = (ChildNode)allNodes.elementAt(i);
                outdata[i][0] = cn.name;
                outdata[i][1] = cn.label;
                outdata[i][2] = new Integer(cn.x);
                outdata[i][3] = new Integer(cn.y);
                outdata[i][4] = cn.parent;
                outdata[i][5] = cn.name;
            }

            // set only in first row
            outdata[0][6] = new Integer(width);
            outdata[0][7] = new Integer(height);

            return outdata;

        } catch (Exception ex) {
            // The exception text replaces the first cell of the caller's array, so the error shows
            // up in the returned data.
            indata[0][0] = ex.toString();
            ex.printStackTrace();
            return indata;
        }
    }


    public void
    positionNode(int width, Vector levelYPos, Vector levelCount,
                 ChildNode cn) {

        System.out.println("cn.name " + cn.name + " cn.level: " + cn.level);
        NFDebug.print(2097152L,
            "cn.name " + cn.name + " cn.level: " + cn.level);

        // A node that the root does not reach has no level and stays at 0,0.
        if (cn.level < 0)
            return;

        // cn.level is our level
        Integer baseY = (Integer)levelYPos.elementAt(cn.level);

        Integer lc = (Integer)levelCount.elementAt(cn.level);
        int nchildren = lc.intValue();

        // Stagger example: with three or more nodes on a level, nodes 2, 4, … sit 40 pixels lower.
        // calculateHeight widens that level's gap to make room.
        cn.y = baseY.intValue();
        // if more than two children at this level, move every second
        // node down 40 pixels
        if (nchildren > 2 && (cn.nthAtLevel % 2) == 0)
            cn.y += 40;

        // nthAtLevel starts at 1, so the x values run from xstep to n*xstep and leave one step of
        // margin on the right. With width 480 and 3 nodes, xstep is 120 and x is 120, 240 and 360.
        int xstep = width / (nchildren + 1); // margins
        cn.x = xstep * cn.nthAtLevel;
    }

    public int
    calculateHeight(Vector levelCount, Vector levelYPos) {
        // Example: level counts [1,3,2] give Y positions 10, 70 and 160, and a height of 220.
        int offset = 10;
        int height = 0;
        for (int i = 0; i < levelCount.size(); i++) {
            height += offset;
            levelYPos.add(new Integer(height));

            Integer count = (Integer)levelCount.elementAt(i);

            if (count.intValue() > 2)
                offset = 90;
            else
                offset = 60;
        }
        height += offset;
        return height;
    }

    public int
    calculateWidth(Vector levelCount) {
        // Width is never less than 4 slots (480). A widest level of 6 nodes gives 720.
        int biggest = 4;
        for (int i = 0; i < levelCount.size(); i++) {
            Integer count = (Integer)levelCount.elementAt(i);
            if (count.intValue() > biggest)
                biggest = count.intValue();
        }

        return 120 * biggest;
    }

    // levelCount will track the number of children at each level
    public int
    newChildAtLevel(Vector levelCount, int level) {

        // Returns the node's 1-based position on its level. The else branch appends a single
        // entry, so levels must be requested in order, without gaps. Depth-first traversal keeps
        // that order.
        int childNum = 0;
        if (levelCount.size() > level) {
            Integer existing = (Integer)levelCount.elementAt(level);
            childNum = existing.intValue();
            childNum++;
            levelCount.setElementAt(new Integer(childNum), level);
        } else {
            childNum += 1;
            levelCount.add(new Integer(childNum));
        }

        return childNum;
    }

    public void
    computeLevels(Hashtable parents,
                  String name,
                  int level,
                  Vector levelCount) {

        Hashtable children = (Hashtable)parents.get(name);
        if (children == null)
            return;

        // Hashtable key order, not input order, decides the left-to-right order of siblings and
        // their descendants.
        for (Enumeration names = children.keys(); names.hasMoreElements();) {

            String childName = (String)names.nextElement();
            ChildNode cn = (ChildNode)children.get(childName);
            // An edge already placed means this subtree was reached before, through another
            // parent or a cycle, so it is not counted or walked again.
            if (cn.level >= 0)
                continue;

            cn.level = level + 1;
            cn.nthAtLevel = newChildAtLevel(levelCount, level+1);

            computeLevels(parents, childName, level+1, levelCount);
        }
    }

}
