/*
 * Appends one column to a table, holding a math function applied to a chosen column. processNDS
 * reads its settings through Utils and maps the function name to an index with getFunctionIndex.
 * It then copies each row and, where Utils.getNumber turns the target cell into a number, writes
 * doFunction's result into the new last column. Any exception is printed and the input returned
 * unchanged.
 */
package com.aldelin.custom.processmodules;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;

public class BasicMath implements NDSPostProcessorInterface
{
	/**
	 * Index for names getFunctionIndex does not know, "NONE" included; doFunction returns the
	 * value unchanged for it.
	 */
	public static final int NOOP = -1;
	public static final int ABS = 0;
	public static final int SQRT = 1;
	public static final int SIN = 2;
	public static final int COS = 3;
	public static final int TAN = 4;
	public static final int LOG = 5;
	public static final int ROUND = 6;
	public static final int PI = 7;
	public static final int E = 8;
	
	/* (non-Javadoc)
	 * @see netcharts.server.api.NDSPostProcessorInterface#processNDS(java.lang.Object[][], java.util.Hashtable, int)
	 */
	public Object[][] processNDS( Object[][] indata, Hashtable params, int nth)
	{
		if (indata == null || indata.length < 1)
			return indata;

		try
		{
			boolean includeColumnNames = Utils.includeColumnNames( params);
			if (!Utils.checkBoolean( params, "basicMathEnable", nth)){ return indata;}
	
			int nrows = indata.length;
			// Width comes from row 0; a later row shorter than that throws while copying, and the
			// catch returns the input.
			int ncols = indata[0].length;
			
			int columnIndex = Utils.getColumnIndex( params, "basicMathColumnIndex", nth, ncols);
			if (columnIndex < 0){ return indata;}
			
			String function = Utils.getParamString( params, "basicMathFunction", nth);
			if (function == null){ return indata;}
			
			int functionIndex = getFunctionIndex( function);
			
			// The new column sits right after the last input column, at index ncols.
			int newColIndex = ncols;
			
			Object[][] outdata = new Object[nrows][ncols + 1];
			
			for( int row = 0; row < indata.length; row++)
			{
				for( int col = 0; col < indata[0].length; col++)
				{
					Object val = indata[row][col];
					outdata[row][col] = val;
					
					// The header row gets the function name and, because of the else, is never
					// computed; target cells that are not numbers leave the new column null.
					if (row == 0 && includeColumnNames){outdata[row][newColIndex] = function;}
					else if (col == columnIndex)
					{
						Double dv = Utils.getNumber( val);
						if (dv != null){outdata[row][newColIndex] = new Double( doFunction( dv, functionIndex));}
					}
				}
			}
			
			return outdata;
		}
		catch(Exception ex){ex.printStackTrace();}
		
		return indata;
	}

	/**
	 * Applies the function with the given index to a value.
	 * Unknown indexes return the value unchanged.
	 */
	public double doFunction( Double d, int functionIndex) 
	{
		double dv = d.doubleValue();

		switch( functionIndex)
		{
			case NOOP     : return d.doubleValue();
			case ABS      : return Math.abs( dv);
			case SQRT     : return Math.sqrt( dv);
			case SIN      : return Math.sin( dv);
			case COS      : return Math.cos( dv);
			case TAN      : return Math.tan( dv);
			// A zero input gives 0 instead of negative infinity.
			case LOG      : return dv == 0.0d ? dv : Math.log( dv);
			// Math.round returns a long, widened back to double: 2.5 gives 3.0, -2.5 gives -2.0.
			case ROUND    : return Math.round( dv);
			// PI and E ignore the input, yet they are written only on rows whose target cell is
			// numeric.
			case PI       : return Math.PI;
			case E        : return Math.E;
		}		
		
		return dv;
	}

	/**
	 * Maps a function name to its index, NOOP if the name is unknown.
	 */
	public int getFunctionIndex( String function) 
	{
		// Matching is exact and case-sensitive, so "abs" gives NOOP.
		if (function.equals( "ABS")){return ABS;}
		else if (function.equals( "ROUND")){return ROUND;}
		else if (function.equals( "SQRT")){return SQRT;}
		else if (function.equals( "SIN")){return SIN;}
		else if (function.equals( "COS")){return COS;}
		else if (function.equals( "TAN")){return TAN;}
		else if (function.equals( "LOG")){return LOG;}
		else if (function.equals( "PI")){return PI;}
		else if (function.equals( "E")){return E;}
		return NOOP;
	}
}
