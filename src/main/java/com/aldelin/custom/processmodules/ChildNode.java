/*
 * Holds a node's name, label, parent, level, nthAtLevel, x and y; no methods.
 */
package com.aldelin.custom.processmodules;

class ChildNode 
{
	String name;
	String label;
	String parent;
	int level;
	int nthAtLevel;
	int x;
	int y;
	
}
