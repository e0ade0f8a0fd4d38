/*
 * Converts a number between units listed in a fixed table of 48 entries, each holding a category
 * number, names, a display format and two small formulas in x. A conversion runs the source
 * entry's from-formula and feeds that result into the target entry's to-formula. Each category's
 * formulas therefore meet at one shared intermediate unit, and the table writes each pair as
 * inverses such as 1000x and x/1000. GetValueFromStr evaluates those formulas. The remaining
 * methods look entries up by index or by category to build lists of names.
 */
package com.draverio.framecal;

public class UnitConvertManager {

    /**
     * The index in this array is the unit id used by every method; the constructor fills all 48
     * slots, and ids outside 0 to 47 throw ArrayIndexOutOfBoundsException.
     */
    BaseUnit[] mUnitBase = new BaseUnit[48];

    /**
     * Names come back in id order, so a list position maps straight to an id.
     */
    String[] GetUnitName(){
	String[] mNames = new String[mUnitBase.length];
	for(int i=0; i< mUnitBase.length; i++){
	    mNames[i]= mUnitBase[i].mDisplay_name;
	}
	return mNames;
    }

    /**
     * If the source's from-formula is 1609.344x and the target's to-formula is x/1000, then 1
     * becomes 1609.344 and then 1.609344.
     */
    double GetConValue(int from_id,int to_id,double from_value){  
	double result;
	result = GetValueFromStr(mUnitBase[from_id].mFrom_function,from_value);
	result = GetValueFromStr(mUnitBase[to_id].mTo_function,result);
	return result;
    }
    
    /**
     * Two passes over the table: the first counts the entries sharing id's category to size the
     * array, and the second copies their display names in table order, id's own name included.
     */
    String[] GetSubUnitName(int id){
	int count=0;
	for(int i=0; i <mUnitBase.length; i++){
	    if( mUnitBase[i].mCategory==mUnitBase[id].mCategory ) count++;
	}
	String[] value = new String[count];
	int j=0;
	for(int i=0; i <mUnitBase.length; i++){
	    if( mUnitBase[i].mCategory==mUnitBase[id].mCategory ) {
	    	value[j++]=mUnitBase[i].mDisplay_name;
	    }
	}
	return value;
    }
    
    /**
     * '.' counts as a digit so that a decimal such as 3.305785124 is read as one number.
     */
    boolean isDigit(char number) {
	if (number >= '0' && number <= '9')
	    return true;
	else if (number == '.')
	    return true;
	else
	    return false;
    }

    /**
     * Tells whether an operand follows an explicit operator; when it does not, the operand
     * multiplies.
     */
    boolean isOperator(char op) {
	if (op == '-' || op == '+' || op == '*' || op == '/')
	    return true;
	return false;
    }

    /**
     * Returns the first table index in category cat, or 0 when none matches, which is also the
     * index of a real entry.
     */
    int GetCatergoryFirstIdx(int cat) {
	int i;
	for (i = 0; i < mUnitBase.length; i++) {
	    if (mUnitBase[i].mCategory == cat) {
		return i;
	    }
	}
	return 0;
    };

    int GetCatagory(int id)
    {  
    	return mUnitBase[id].mCategory;
    };

    String GetFormat(int id)
    {
    	return mUnitBase[id].mFormat;
    };
    // Not supported brackets
    double GetConvertedValue(int id1, int id2, double value)
    {
    	double result;
    	result = GetValueFromStr(mUnitBase[id1].mFrom_function,value);
    	result = GetValueFromStr(mUnitBase[id2].mTo_function,result);
    	return result;
    }

    // Evaluates the formula strictly left to right; an operand with no operator before it multiplies.
    double GetValueFromStr(String str_value_function,double value)
    {
    	double result = 0;
    	int sign_op = 0;
    	String number="";
    	boolean is_first=true;
    	for(int i=0;i<str_value_function.length();i++){
    		char currchar = str_value_function.charAt(i);
    		if(currchar == '*'){
    			sign_op = 0;
    		}else if(currchar == '/'){
    			sign_op = 1;
    		}else if(currchar == '+'){
    			sign_op = 2;
    		}else if(currchar == '-'){
    			sign_op = 3;
    		}else if(currchar == 'x'){
    			// An x after a digit, π or bracket multiplies. In 180x/π the x multiplies 180, and
    			// π then divides because '/' precedes it, giving 180·x/π.
    			if(i==0||!isOperator(str_value_function.charAt(i-1))){
    				sign_op = 0;
    			}
    			if(is_first){
    				result =value;
    				is_first=false;
    			}else{
    				switch (sign_op) {
    					case 0:
        					result *= value;
        					break;
    					case 1:
        					result /= value;
        					break;
    					case 2:
        					result += value;
        					break;
    					case 3:
        					result -= value;
        					break;
					}
    			}	
    			continue;
    		}else if(currchar == 'π'){
    			if(i==0||!isOperator(str_value_function.charAt(i-1))){
    				sign_op=0;
    			}
    			if(is_first){
    				result = Math.PI;
    				is_first = false;
    			}else{
    				switch (sign_op){
    					case 0:
    						result *= Math.PI;
    						break;
    					case 1:
    						result /= Math.PI;
    						break;
    					case 2:
    						result += Math.PI;
    						break;
    					case 3:
    						result -= Math.PI;
    						break;
    				}
    			}
    			continue;
    		} else if (currchar == '(' || currchar == ')') {				 		
    			
    		} else if (isDigit(currchar)) {
    			// The implicit multiply is decided only at a number's first character, so its
    			// later digits keep the operator already set.
    			if(number.length()==0){
    				if(i==0||!isOperator(str_value_function.charAt(i-1))){
    					sign_op = 0;
    				}
    			}
    			number+=currchar;
        		// A number ends at the string's end or at the next non-digit, and only then is it
        		// parsed and applied; Double.valueOf throws NumberFormatException on text like
        		// 1.2.3.
        		if (i == str_value_function.length()-1||!isDigit(str_value_function.charAt(i+1))){
        			Double tmpv = Double.valueOf(number);
        			if(is_first){
        				result = tmpv;
        				is_first=false;
        			}else{
        				switch (sign_op) {
    						case 0:
        						result *= tmpv;
        						break;
    						case 1:
        						result /= tmpv;
        						break;
    						case 2:
        						result += tmpv;
        						break;
    						case 3:
        						result -= tmpv;
        						break;
    						}
        			}	
            		number="";
        		}
        	} else {
        		return -1;
        	}

    	}
	return result;
    }

   /**
    * Unit ids are these indices. Category 0 holds the degree, radian and gradian entries, and 1
    * the lengths from mile to fathom. The square units, acre and hectare share 2, then volumes
    * take 3, masses 4, times 5 and temperatures 6.
    */
   UnitConvertManager() {
	mUnitBase[0] = new BaseUnit(2, "평", "평",
		"%s py", "3.305785124x", "x/3.305785124", "평");
	mUnitBase[1] = new BaseUnit(2, "square-meter",
		"Square Meters", "%s m²", "x", "x", "m²");
	mUnitBase[2] = new BaseUnit(2, "acre", "Acres",
		"%s acres", "4046.8564224x", "x/4046.8564224",
		"acre,acres");
	mUnitBase[3] = new BaseUnit(2, "hectare", "Hectares",
		"%s ha", "10000x", "x/10000", "hectare,hectares,ha");
	mUnitBase[4] = new BaseUnit(2, "square-centimeter",
		"Square Centimeters", "%s cm²", "0.0001x", "10000x", "cm²");
	mUnitBase[5] = new BaseUnit(2, "square-millimeter",
		"Square Millimeters", "%s mm²", "0.000001x", "1000000x", "mm²");
	mUnitBase[6] = new BaseUnit(1, "mile", "Miles",
		"%s mi", "1609.344x", "x/1609.344", "mile,miles,mi");
	mUnitBase[7] = new BaseUnit(1, "kilometer", "Kilometers",
		"%s km", "1000x", "x/1000", "kilometer,kilometers,km,kms");
	mUnitBase[8] = new BaseUnit(1, "yard", "Yards",
		"%s yd", "0.9144x", "x/0.9144", "yard,yards,yd");
	mUnitBase[9] = new BaseUnit(1, "meter", "Meters",
		"%s m", "x", "x", "meter,meters,m");
	mUnitBase[10] = new BaseUnit(1, "foot", "Feet",
		"%s ft", "0.3048x", "x/0.3048", "foot,feet,ft");
	mUnitBase[11] = new BaseUnit(1, "inch", "Inches",
		"%s in", "0.0254x", "x/0.0254", "inch,inches,in");
	mUnitBase[12] = new BaseUnit(1, "millimeter",
		"Millimeters", "%s mm", "x/1000", "1000x",
		"millimeter,millimeters,mm");
	mUnitBase[13] = new BaseUnit(1, "centimeter",
		"Centimeters", "%s cm", "x/100", "100x",
		"centimeter,centimeters,cm,cms");
	mUnitBase[14] = new BaseUnit(1, "micrometer",
		"Micrometers", "%s μm", "x/1000000", "1000000x",
		"micrometer,micrometers,um");
	mUnitBase[15] = new BaseUnit(1, "nanometer",
		"Nanometers", "%s nm", "x/1000000000", "1000000000x",
		"nanometer,nanometers,nm");
	mUnitBase[16] = new BaseUnit(1, "lightyear", "Light Years",
		"%s ly", "9460730472580800x", "x/9460730472580800",
		"lightyear,lightyears,ly");
	mUnitBase[17] = new BaseUnit(1, "astronomical-unit",
		"Astronomical Units", "%s au", "149597870691x",
		"x/149597870691", "au");
	mUnitBase[18] = new BaseUnit(1, "cable", "Cables",
		"%s cb", "219.456x", "x/219.456", "cable,cables,cb");
	mUnitBase[19] = new BaseUnit(1, "parsec", "Parsecs",
		"%s pc", "30857000000000000x", "x/30857000000000000",
		"parsec,parsecs,pc");
	mUnitBase[20] = new BaseUnit(1, "nautical-mile",
		"Nautical Miles", "%s nmi", "1852x", "x/1852", "nmi");
	mUnitBase[21] = new BaseUnit(1, "fathom", "Fathoms",
		"%s ftm", "1.8288x", "x/1.8288", "fathom,fathoms,ftm");
	// π*x/180 takes π as the first operand, multiplies by x because '*' precedes it, then divides
	// by 180.
	mUnitBase[22] = new BaseUnit(0, "degree", "Degrees",
		"%s degrees", "π*x/180", "180x/π", "deg");
	mUnitBase[23] = new BaseUnit(0, "radian", "Radians",
		"%s radians", "x", "x", "radian,radians,rad");
	mUnitBase[24] = new BaseUnit(0, "gradian", "Gradians",
		"%s gradians", "π*x/200", "200x/π",
		"gradian,gradians,grad");
	mUnitBase[25] = new BaseUnit(3, "cubic-meter", "Cubic Meters",
		"%s m³", "1000x", "x/1000", "m³");
	mUnitBase[26] = new BaseUnit(3, "gallon", "Gallons",
		"%s gal", "3.785412x", "x/3.785412", "gallon,gallons,gal");
	mUnitBase[27] = new BaseUnit(3, "litre", "Litres",
		"%s L", "x", "x", "litre,litres,liter,liters,L");
	mUnitBase[28] = new BaseUnit(3, "quart", "Quarts",
		"%s qt", "0.9463529x", "x/0.9463529", "quart,quarts,qt");
	mUnitBase[29] = new BaseUnit(3, "pint", "Pints",
		"%s pt", "0.4731765x", "x/0.4731765", "pint,pints,pt");
	mUnitBase[30] = new BaseUnit(3, "millilitre",
		"Millilitres", "%s mL", "0.001x", "1000x",
		"millilitre,millilitres,milliliter," + "milliliters,mL,cm³");
	mUnitBase[31] = new BaseUnit(3, "microlitre", "Microlitres",
		"%s μL", "0.000001x", "1000000x", "mm³,μL,uL");
	mUnitBase[32] = new BaseUnit(4, "tonne", "Tonnes", "%s T",
		"1000x", "x/1000", "tonne,tonnes");
	mUnitBase[33] = new BaseUnit(4, "kilograms", "Kilograms", "%s kg",
		"x", "x", "kilogram,kilograms,kilogramme,kilogrammes,kg,kgs");
	mUnitBase[34] = new BaseUnit(4, "pound", "Pounds", "%s lb",
		"0.45359237x", "x/0.45359237", "pound,pounds,lb");
	mUnitBase[35] = new BaseUnit(4, "ounce", "Ounces", "%s oz",
		"0.02834952x", "x/0.02834952", "ounce,ounces,oz");
	mUnitBase[36] = new BaseUnit(4, "gram", "Grams", "%s g",
		"0.001x", "1000x", "gram,grams,gramme,grammes,g");
	mUnitBase[37] = new BaseUnit(5, "year", "Years", "%s years",
		"31557600x", "x/31557600", "year,years");
	mUnitBase[38] = new BaseUnit(5, "day", "Days", "%s days", "86400x",
		"x/86400", "day,days");
	mUnitBase[39] = new BaseUnit(5, "hour", "Hours", "%s hours", "3600x",
		"x/3600", "hour,hours");
	mUnitBase[40] = new BaseUnit(5, "minute", "Minutes",
		"%s minutes", "60x", "x/60", "minute,minutes");
	mUnitBase[41] = new BaseUnit(5, "second", "Seconds", "%s s", "x", "x",
		"second,seconds,s");
	mUnitBase[42] = new BaseUnit(5, "millisecond", "Milliseconds",
		"%s ms", "0.001x", "1000x", "millisecond,milliseconds,ms");
	mUnitBase[43] = new BaseUnit(5, "microsecond", "Microseconds",
		"%s μs", "0.000001x", "1000000x", "microsecond," +
			"microseconds,us,μs");
	// These formulas add offsets as well as factors, so they rely on left-to-right order:
	// x*9/5-459.67 with x = 273.15 gives 491.67 and then 32.
	mUnitBase[44] = new BaseUnit(6, "degree-celcius", "Celsius",
		"%s ˚C", "x+273.15", "x-273.15", "degC,˚C");
	mUnitBase[45] = new BaseUnit(6, "degree-farenheit", "Farenheit",
		"%s ˚F", "(x+459.67)*5/9", "x*9/5-459.67", "degF,˚F");
	mUnitBase[46] = new BaseUnit(6, "degree-kelvin", "Kelvin", "%s K",
		"x", "x", "K");
	mUnitBase[47] = new BaseUnit(6, "degree-rankine", "Rankine",
		"%s ˚R", "x*5/9", "x*9/5", "degR,˚R,˚Ra");
	}
}
