/*
 * Adds one computed column to a table: for each row it reads two numeric cells, applies one
 * arithmetic operator and stores the result in a new column. processNDS reads its settings from a
 * Hashtable using the key constants with the module index nth appended. It parses every row into a
 * list first, then copies the input into a table one column wider, and then writes the list back
 * into the new column from top to bottom. That order means the list must hold exactly one entry
 * per processed row for results to line up. getFunctionIndex turns the operator text into a code,
 * and doFunction applies it. main runs a sample table through it.
 */
package com.aldelin.custom.processmodules;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.util.NFDebug;

public class TwoColumnMath implements NDSPostProcessorInterface {

	// KEY Spec
	public static final String TWOCOLUMNMATHENABLEPROCESSING			= "twoColumnMathEnableProcessing";
	public static final String TWOCOLUMNMATHINCLUDEHEADER			= "twoColumnMathIncludeHeader";
	public static final String TWOCOLUMNMATHOPERANDONE			= "twoColumnMathOperandOne";
	public static final String TWOCOLUMNMATHOPERANDTWO			= "twoColumnMathOperandTwo";
	public static final String TWOCOLUMNMATHOPERATOR			= "twoColumnMathOperator";
	public static final String TWOCOLUMNMATHRESULTCOLUMNNAME			= "twoColumnMathResultColumnName";
	public static final String TWOCOLUMNMATHERRORSTRING			= "twoColumnMathErrorString";
	public static final String TWOCOLUMNMATHRESULTCOLUMNINDEX = "twoColumnMathResultColumnIndex";


	/**
	 * Operator codes. NOP is returned by getFunctionIndex for any unrecognised name, and
	 * doFunction then returns the left operand unchanged.
	 */
	public static final int NOP=-1;
	public static final int ADD=0;
	public static final int SUB=1;
	public static final int MUL=2;
	public static final int DIV=3;
	public static final int MOD=4;

	/**
	 * Returns the input array itself in four cases: the input is null or empty, the enable flag is
	 * "No", or either operand column is not an integer. Otherwise it returns a new array and
	 * leaves the input's rows untouched. The enable check ignores case and lets null or any other
	 * text go ahead. includeHeader comes from Boolean.valueOf, so it is true only for "true" in
	 * any case.
	 */
	public Object [][] processNDS (Object [][] indata, Hashtable params, int nth) {

		//////////////////////////////////////////////////////////////////////
		// Some variables for reading in desired params
		int operandOne = -1;
		int operandTwo= -1;
		String resultColumnName = "";
		String operator = "";
		boolean includeHeader = false;
		int resultIndex=-1;
		///////////////////////////////////////////////////////////////////////
		if (indata == null || indata.length < 1 || indata[0] == null) {
			return indata;
		}

		//////////////////////////////////////////////////////////////////////
		// enabled
		String enabled = (String) params.get(TWOCOLUMNMATHENABLEPROCESSING + nth);
		// if enabled is not null and equal to no then dont do this process
		if(enabled != null && enabled.equalsIgnoreCase("No"))
				return indata;



		//////////////////////////////////////////////////////////////////////
		// includeHeader
		includeHeader = Boolean.valueOf((String) params.get(TWOCOLUMNMATHINCLUDEHEADER + nth)).booleanValue();



		//////////////////////////////////////////////////////////////////////
		// operandOne
		String strOperandOne = (String) params.get(TWOCOLUMNMATHOPERANDONE + nth);
		// Integer.parseInt also throws NumberFormatException for null, so a missing operand key
		// ends here too and the table comes back unchanged.
		try{
			operandOne = Integer.parseInt(strOperandOne);
		} catch (NumberFormatException nfe){
			System.err.println("Operand One Column is not a number");
			return indata;
		}







		///////////////////////////////////////////////////////////////////////
		// operandTwo
		String strOperandTwo = (String) params.get(TWOCOLUMNMATHOPERANDTWO + nth);
		try{
			operandTwo =  Integer.parseInt(strOperandTwo);
		} catch (NumberFormatException nfe){
			System.err.println("Operand Two Column is not a number " + strOperandTwo);
			return indata;
		}





		///////////////////////////////////////////////////////////////////////
		// opeator
		operator = (String) params.get(TWOCOLUMNMATHOPERATOR + nth);






		//////////////////////////////////////////////////////////////////////
		// resultColumnName
		resultColumnName = (String) params.get(TWOCOLUMNMATHRESULTCOLUMNNAME + nth);








		//////////////////////////////////////////////////////////////////////
		// erroString
		String errorString = (String) params.get(TWOCOLUMNMATHERRORSTRING + nth);
		// When no error string is configured, the literal text "null" is written into any row
		// whose operands cannot be parsed.
		if(errorString == null)
			errorString = "null";




		///////////////////////////////////////////////////////////////////////
		// result column index
		String resultColumnIndex = (String) params.get(TWOCOLUMNMATHRESULTCOLUMNINDEX + nth);
		// Catches any exception, so a missing or non-numeric index both fall back to -1.
		try{
			resultIndex=  Integer.parseInt(resultColumnIndex);
		} catch (Exception ex){
			resultIndex = -1;
		}
		// Negative or too-large indexes append the column at the end. For example, with 3 columns,
		// an index of 7 becomes 3, and an index of 3 also appends.
		if(resultIndex < 0 || resultIndex > indata[0].length){
			resultIndex = indata[0].length;
		}






		// Startgin Row: Check if want to process header
		int row=0;
		// When headers are excluded, row 0 is skipped here and later receives the column name
		// instead of a computed value.
		if(includeHeader == false)
			row = 1;

		ArrayList al = new ArrayList();

		for(; row< indata.length;row++ ){


			double opOne=-1.0d;
			double opTwo=-1.0d;
			try{
				// A null cell throws NullPointerException from toString, and non-numeric text
				// throws NumberFormatException. Both are caught, and the row gets the error string
				// so later results stay aligned with their rows.
				opOne = Double.parseDouble(indata[row][operandOne].toString());
				opTwo = Double.parseDouble(indata[row][operandTwo].toString());
			} catch (Exception ex){
				debug("Could not Parse Operand: " + ex.getMessage());
				al.add(errorString);
				continue;
			}
			try{
				// The operator is matched again on every row. Results are boxed as Double, while
				// error rows hold a String.
				al.add(new Double(doFunction(opOne, opTwo, getFunctionIndex(operator))));

			}catch (Exception ex){System.err.println("Error in doFunction()" + ex.getMessage());}

		}//for row





		//////////////////////////////////////////////////////////////////////
		// Now create the output table with room for the result column
		Object [][] outdata = new Object[indata.length][indata[0].length + 1];

		// Every output row is as wide as the first input row plus one. The slot at resultIndex
		// stays null until the results are written.
		for(int r=0; r < indata.length; r++){
			if(resultIndex == indata[0].length)
				System.arraycopy(indata[r], 0, outdata[r], 0, indata[r].length);
			else {
				// Splits each row around the new slot. With 2 columns and resultIndex 1, column 0
				// stays at 0, column 1 moves to 2, and slot 1 is left free.
				System.arraycopy(indata[r], 0, outdata[r], 0, resultIndex);
				System.arraycopy(indata[r], resultIndex, outdata[r], resultIndex + 1, indata[r].length -resultIndex);
			}
		}

		//////////////////////////////////////////////////////////////////////
		// add the result column
		row = 0;
		// The header label may be null if its key is absent.
		if(includeHeader == false) {
			outdata[0][resultIndex] = resultColumnName;
			row = 1 ;
		}
		Iterator i = al.iterator();
		// Writes results in list order, starting at row 1 when the header was skipped and at row 0
		// otherwise.
		while(i.hasNext()){
			outdata[row][resultIndex] = i.next();
			row++;
		}


		return outdata;
	}


	/**
	 * Uses double arithmetic, so DIV by zero gives Infinity or NaN instead of throwing, and MOD
	 * keeps the sign of the left operand (-7 % 3 is -1.0). A code outside -1 to 4 falls through
	 * and returns -1.1.
	 */
	public double doFunction(double opOne, double opTwo, int functionIndex){
		double rv = -1.1D;

		switch(functionIndex){

		case NOP: return opOne;

		    case ADD: return opOne + opTwo;


		    case SUB:  return opOne - opTwo;


		    case MUL:  return opOne*opTwo;


		    case DIV:   return opOne/opTwo;


		    case MOD: return opOne%opTwo;


		}//switch

		return rv;

	}

	/**
	 * Matching is exact and case-sensitive: "add" gives NOP, so the left operand is copied through
	 * unchanged.
	 */
	public int getFunctionIndex(String function){

		if(function.equals("ADD"))
			return ADD;
		else if (function.equals("SUB"))
			return SUB;
		else if (function.equals("MUL"))
			return MUL;
		else if (function.equals("DIV"))
			return DIV;
		else if (function.equals("MOD"))
			return MOD;
		else
			return NOP;
	}



    /**
     * Sample run with left operand column 1, right operand column 0 and DIV. Row 2 gives 3.2/1.0 =
     * 3.2, row 3 gives 5/2.0 = 2.5, row 4 gives 10/0 = Infinity, row 5 gives -10.0 and row 6 gives
     * 0.5. Rows 1 and 7 contain nulls and get "null". Row 0 gets "foo" in new column 2, because no
     * result index is set.
     */
    public static void main(String [] args){

    	System.out.println("Tester");
    	Object [][] sampledata = new Object[8][2];

    	sampledata[0][0] = "0";
    	sampledata[0][1] = "1";
    	sampledata[1][0] = null;
    	sampledata[1][1] = null;

    	sampledata[2][0] = "1.0";
    	sampledata[2][1] = "3.2";

    	sampledata[3][0] = "2.0";
    	sampledata[3][1] = "5";

    	sampledata[4][0] = "0";
    	sampledata[4][1] = "10";

    	sampledata[5][0] = "-1";
    	sampledata[5][1] = "10";

    	sampledata[6][0] = "20";
    	sampledata[6][1] = "10";

    	sampledata[7][0] = null;
    	sampledata[7][1] = "15";



    	System.out.println("--IN DATA--");
		for (int row = 0; row < sampledata.length; row++)	{
			for (int col = 0; col < sampledata[row].length; col++)	{
				Object val = sampledata[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}



    	TwoColumnMath twoColumnMath = new TwoColumnMath();
    	Hashtable params = new Hashtable();
    	params.put(TWOCOLUMNMATHINCLUDEHEADER + 1, "False");
    	params.put(TWOCOLUMNMATHOPERANDONE + 1, "1");
    	params.put(TWOCOLUMNMATHOPERANDTWO + 1, "0");
    	params.put(TWOCOLUMNMATHENABLEPROCESSING + 1, "yes");
    	params.put(TWOCOLUMNMATHRESULTCOLUMNNAME + 1, "foo");
    	params.put(TWOCOLUMNMATHOPERATOR + 1, "DIV");

    	Object [][] changedData = twoColumnMath.processNDS(sampledata, params, 1);

    	System.out.println("--OUT DATA--");
		for (int row = 0; row < changedData.length; row++)	{
			for (int col = 0; col < changedData[row].length; col++)	{
				Object val = changedData[row][col];
				System.out.print(val + "\t");
			}
			System.out.println(" ");
		}





    }



    //////////////////////////////////////////
    // DEBUGGING:
    ////
    //////////////////////////////////////////
    protected void debug (String msg) {
    	// Sends per-cell parse messages to NFDebug under a fixed flag, whereas parameter problems
    	// go to System.err.
    	NFDebug.print(1048576L, msg);
    }

}//class
