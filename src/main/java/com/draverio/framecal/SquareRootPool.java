/*
 * Holds a number as the sum of two SquareRoot terms plus an integer unit tag (none, millimetre,
 * inch, feet), so sums that involve square roots stay as separate terms instead of one double.
 * Every add, subtract, multiply, divide and sqrt call starts from a copy made by createSquareRoot
 * and returns that copy. Infinite or NaN operands usually collapse the result to one double value.
 * Otherwise each operand goes into a matching term, and reduce() merges terms that can become one.
 * unitValAdjust() sits on top: it converts between unit tags, combines two pools, sets the
 * result's tag and reports unit mixes through a BOOLEAN flag. isPossibleShowSquareRoot(),
 * makeAnswerForm(), valueOfStr() and getValueCount() prepare a pool for display.
 */
package com.draverio.framecal;

public class SquareRootPool
{
	/**
	 * Unit tags stored in unitType. Only UNIT_INCH changes unitValueOf() and valueOfStr(), while
	 * unitValAdjust() and the convert methods read all four.
	 */
	static final int	UNIT_NONE = 0;
	static final int	UNIT_MiLLIMETER = 1;
	static final int	UNIT_INCH = 2;
	static final int	UNIT_FEET = 3;
	
	/**
	 * The pool's value is firstValue plus secondValue, as valueOf() computes it. Arithmetic puts
	 * each operand into whichever term fits it and folds the rest into a decimal.
	 */
	SquareRoot firstValue;
	SquareRoot secondValue;
	/**
	 * The copy constructor carries this tag over, so arithmetic results keep the receiver's unit
	 * unless unitValAdjust() or a convert method sets another.
	 */
	int unitType = UNIT_NONE;
	
	/**
	 * No range check: any int is stored, and a value outside 0 to 3 matches none of the unit cases
	 * in unitValAdjust().
	 */
	public void setUnitType( int type )
	{
		unitType = type;
	}
	public int getUnitType()
	{
		return unitType;
	}
	
    public SquareRootPool()
    {
       this.firstValue = new SquareRoot();
       this.secondValue = new SquareRoot();
       unitType = UNIT_NONE;       
    }
    public SquareRootPool( double value )
    {
    	firstValue = new SquareRoot(value);
    	secondValue = new SquareRoot();
    	unitType = UNIT_NONE;       
    }
    public SquareRootPool( double value, int nUnit )
    {
    	unitType = nUnit;
    	firstValue = new SquareRoot(value);
    	secondValue = new SquareRoot();
    }
    /**
     * Builds new SquareRoot objects from both of root's terms and copies its unit;
     * createSquareRoot relies on this to give every arithmetic method its own result object.
     */
    public SquareRootPool(SquareRootPool root)
    {
    	unitType = root.unitType;
    	firstValue = new SquareRoot(root.firstValue);
    	secondValue = new SquareRoot(root.secondValue);
    }

    /**
     * Unlike the setValue overloads, this also resets the unit tag to UNIT_NONE.
     */
    public SquareRootPool setZero()
    {
    	 unitType = UNIT_NONE;
    	 firstValue.setZero();
         secondValue.setZero();
         return this;
    }
    
    /**
     * Each setValue overload writes firstValue from its arguments, and the overloads taking one
     * value also clear secondValue. None of them change unitType, and all return this, so calls
     * can be chained as in result = result.setValue(...).
     */
    public SquareRootPool setValue( double value )
    {
        firstValue.setValue(value);
        secondValue.setZero();
        return this;
    }
    public SquareRootPool setValue( SquareRoot value )
    {
        firstValue.setValue(value);
        secondValue.setZero();
        return this;
    }
    public SquareRootPool setValue( double value, double squareRoot )
    {
        firstValue.setValue(value, squareRoot);
        secondValue.setZero();

        return this;
    }
    public SquareRootPool setValue( SquareRoot value, SquareRoot squareRoot )
    {
        firstValue.setValue(value);
        secondValue.setValue(squareRoot);

        return this;
    }
    /**
     * Copies only root's two terms; this pool keeps its own unit tag.
     */
    public SquareRootPool setValue( SquareRootPool root )
    {
        firstValue.setValue( root.firstValue);
        secondValue.setValue( root.secondValue);

        return this;
    }

    public SquareRootPool setValue( double value, double squareRoot, double value2, double squareRoot2 )
    {
       firstValue.setValue(value, squareRoot);
       secondValue.setValue(value2, squareRoot2);

       return this;
    }

    /**
     * True when the cast to long loses nothing, e.g. 3.0 but not 3.5. NaN fails, and so does any
     * value beyond the long range, because the cast saturates at the long limits.
     */
    public boolean	isInteger( double value )
    {
        return value == (long)value;
    }
    /**
     * Protected, so a subclass can override it and return its own type; every arithmetic method
     * gets its result object here.
     */
    protected SquareRootPool createSquareRoot( SquareRootPool root )
    {
    	return new SquareRootPool(root);
    }
    /**
     * Same copy as createSquareRoot. The copy constructor already carries unitType, so the extra
     * assignment sets the same value again. unitValAdjust() uses this for its working copy.
     */
    protected SquareRootPool createSquareRootType( SquareRootPool root )
    {
    	SquareRootPool root1 = new SquareRootPool(root);
    	root1.unitType = root.unitType;
    	return root1;
    }
    
    /**
     * Merges the two terms in place when one term can hold the value. Equal getImaginary parts
     * other than 1 add their getReal parts, e.g. (2, 3) and (5, 3) become (7, 3) with the second
     * term cleared. If neither term is isImaginary(), the terms collapse into setValue of the sum
     * of their getReal parts. A non-finite value is left as it is.
     */
    void reduce()
    {
        if (Double.isNaN(valueOf()) == false && Double.isInfinite(valueOf()) == false)
        {
            if (firstValue.getImaginary() == secondValue.getImaginary() && firstValue.getImaginary() != 1)
            {
                firstValue.setValue(firstValue.getReal() + secondValue.getReal(), firstValue.getImaginary());
                secondValue.setZero();
            }
            else if (firstValue.isImaginary() == false && secondValue.isImaginary() == false)
            {
                firstValue.setValue(firstValue.getReal() + secondValue.getReal());
                secondValue.setZero();
            }
        }
    }

    /**
     * Adds a plain number. A zero addend returns the copy unchanged. Otherwise the number joins
     * the first term that is not isImaginary(), trying firstValue and then secondValue. When both
     * terms are radical, the whole sum is folded into firstValue as a decimal and the exact form
     * is lost.
     */
    private SquareRootPool add( double value )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (value != 0)
        {
            if (Double.isInfinite(value) == true || Double.isNaN(value) == true )
            {
                // Only the addend is kept: e.g. 5 + infinity gives infinity, and the receiver's
                // value is not summed in.
                result.setValue(value);
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                // The receiver is already non-finite, so the finite addend is dropped and the
                // receiver's single double value is kept.
                result = result.setValue(valueOf());
            }
            else
            {
                if (result.firstValue.isImaginary() == false)
                {
                    result.firstValue = result.firstValue.add(value);
                }
                else
                {
                    if (result.secondValue.isImaginary() == false)
                    {
                        result.secondValue = result.secondValue.add(value);
                    }
                    else
                    {
                        // Both slots hold radicals, so the three parts are summed as doubles into
                        // firstValue and secondValue is cleared.
                        result.firstValue.setValue(result.firstValue.valueOf() + result.secondValue.valueOf() + value);
                        result.secondValue.setZero();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Adds one term. A term that is not radical goes through add(double). A radical term merges
     * into the slot that already has the same getImaginary, with firstValue checked first. Failing
     * that, it takes an empty slot as long as the other slot is rational; if neither works, every
     * part is summed into firstValue as a decimal.
     */
    private SquareRootPool add( SquareRoot root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.valueOf() != 0)
        {
            if (root.IsInfinite() == true || root.IsNaN() == true )
            {
                result.setValue(root.valueOf());
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                result = result.setValue(valueOf());
            }
            else
            {
                if (root.isImaginary() == false)
                {
                    result = result.add(root.valueOf());
                }
                else
                {
                    if (result.firstValue.isImaginary() == false || result.firstValue.getImaginary() != root.getImaginary())
                    {
                        if (result.secondValue.isImaginary() == false || result.secondValue.getImaginary() != root.getImaginary())
                        {
                            // An empty slot is taken only when the other slot is rational;
                            // otherwise the code falls through to the decimal fold below.
                            if (result.firstValue.valueOf() == 0 && result.secondValue.isRationalNumber())
                            {
                                result.firstValue = root;
                            }
                            else if (result.secondValue.valueOf() == 0 && result.firstValue.isRationalNumber())
                            {
                                result.secondValue = root;
                            }
                            else
                            {
                                // No slot fits, so all three parts are summed as doubles into
                                // firstValue.
                                result.firstValue.setValue(result.firstValue.valueOf() + result.secondValue.valueOf() + root.valueOf());
                                result.secondValue.setZero();
                            }
                        }
                        else
                        {
                            result.secondValue = result.secondValue.add(root);
                        }
                    }
                    else
                    {
                        result.firstValue = result.firstValue.add(root);
                    }
                }

                // Placing a term can leave both slots with the same getImaginary or both rational;
                // reduce() merges such a pair.
                result.reduce();
            }
        }

        return result;
    }
    public boolean IsInfinite()
    {
        return firstValue.IsInfinite() || secondValue.IsInfinite();
    }

    /**
     * divide() tests IsNaN() before IsInfinite(), so there a NaN term wins even when the other
     * term is infinite. valueOf() would return the infinity in that case.
     */
    public boolean IsNaN()
    {
        return firstValue.IsNaN() || secondValue.IsNaN();
    }

    /**
     * Adds another pool term by term. A root whose total valueOf() is zero returns the copy
     * unchanged, even if its two terms are each nonzero, as in 5 plus −5.
     */
    public SquareRootPool add( SquareRootPool root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.valueOf() != 0)
        {
            if (root.IsInfinite() == true || root.IsNaN() == true )
            {
                // An infinite or NaN addend replaces the whole value rather than being summed with
                // it.
                result.setValue(root.valueOf());
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                result = result.setValue(valueOf());
            }
            else
            {
                // Adding root's terms one at a time lets each find its own matching slot; reduce()
                // afterwards merges any pair that can still be combined.
                result = result.add(root.firstValue).add(root.secondValue);
                result.reduce();
            }
        }

        return result;
    }

    /**
     * Mirrors add(double). A zero value returns the copy, and non-finite operands give the plain
     * double difference. Otherwise the value is subtracted from the first slot that is not
     * radical. If both slots are radical, everything is folded into firstValue as a decimal.
     */
    private SquareRootPool subtract( double value )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (value != 0)
        {
            if (Double.isInfinite(value) == true || Double.isNaN(value) == true )
            {
                result.setValue(valueOf() - value);
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                result = result.setValue(valueOf() - value);
            }
            else
            {
                if (result.firstValue.isImaginary() == false)
                {
                    result.firstValue = result.firstValue.subtract(value);
                }
                else
                {
                    if (result.secondValue.isImaginary() == false)
                    {
                        result.secondValue = result.secondValue.subtract(value);
                    }
                    else
                    {
                        result.firstValue.setValue(result.firstValue.valueOf() + result.secondValue.valueOf() - value);
                        result.secondValue.setZero();
                    }
                }
            }
        }

        return result;
    }

    /**
     * Mirrors add(SquareRoot): a slot with a matching getImaginary absorbs the term, an empty slot
     * receives root.nagative(), and otherwise the difference is folded into firstValue as a
     * decimal. Unlike add(SquareRoot), the empty slot is taken without checking whether the other
     * slot is rational.
     */
    private SquareRootPool subtract( SquareRoot root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.valueOf() != 0)
        {
            if (root.IsInfinite() == true || root.IsNaN() == true )
            {
                result.setValue(valueOf() - root.valueOf());
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                result = result.setValue(valueOf() - root.valueOf());
            }
            else
            {
                if (root.isImaginary() == false)
                {
                    result = result.subtract(root.valueOf());
                }
                else
                {
                    if (result.firstValue.isImaginary() == false || result.firstValue.getImaginary() != root.getImaginary())
                    {
                        if (result.secondValue.isImaginary() == false || result.secondValue.getImaginary() != root.getImaginary())
                        {
                            if (result.firstValue.valueOf() == 0)
                            {
                                result.firstValue = root.nagative();
                            }
                            else if (secondValue.valueOf() == 0)
                            {
                                // e.g. 5 − 2√3 keeps 5 in firstValue and stores the negated 2√3
                                // here.
                                result.secondValue = root.nagative();
                            }
                            else
                            {
                                result.firstValue.setValue(result.firstValue.valueOf() + result.secondValue.valueOf() - root.valueOf());
                                result.secondValue.setZero();
                            }
                        }
                        else
                        {
                            result.secondValue = result.secondValue.subtract(root);
                        }
                    }
                    else
                    {
                        result.firstValue = result.firstValue.subtract(root);
                    }
                }

                result.reduce();
            }
        }

        return result;
    }

    /**
     * Subtracts root's two terms one after the other and then reduces. A root whose total value is
     * zero leaves the copy unchanged.
     */
    public SquareRootPool subtract( SquareRootPool root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.valueOf() != 0)
        {
            if (root.IsInfinite() == true || root.IsNaN() == true )
            {
                result.setValue(valueOf() - root.valueOf());
            }
            else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
            {
                result = result.setValue(valueOf() - root.valueOf());
            }
            else
            {
                result = result.subtract(root.firstValue).subtract(root.secondValue);
                result.reduce();
            }
        }

        return result;
    }

    /**
     * Scales both terms by value. There is no zero shortcut, so multiplying by 0 still goes
     * through SquareRoot.multiply for each term. A non-finite factor or receiver gives the plain
     * double product, e.g. 3 × infinity is infinity.
     */
    public SquareRootPool multiply( double value )
    {
        SquareRootPool result = this.createSquareRoot(this);
        
        if(	Double.isInfinite(value) == true 
        	|| Double.isNaN(value) == true
        	)
        {
        	result.setValue(valueOf() * value);
        }
        else if ( Double.isInfinite(valueOf()) == true 
        			|| Double.isNaN(valueOf()) == true
        			)
        {
            result = result.setValue(valueOf() * value);
        }
        else
        {
            result.firstValue = result.firstValue.multiply(value);
            result.secondValue = result.secondValue.multiply(value);
        }
        return  result;
    }

    /**
     * Multiplies each term by one SquareRoot and then reduces, because the two products may now
     * share a getImaginary part.
     */
    private SquareRootPool multiply( SquareRoot root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.IsInfinite() == true || root.IsNaN() == true )
        {
            result.setValue(root.valueOf() * valueOf());
        }
        else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
        {
            result = result.setValue(root.valueOf() * valueOf());
        }
        else
        {
            result.firstValue = result.firstValue.multiply(root);
            result.secondValue = result.secondValue.multiply(root);
            result.reduce();
        }

        return  result;
    }

    /**
     * Distributes: for (a + b) × (c + d), result2 holds (a + b) × c and result holds (a + b) × d,
     * and their sum is returned. result2 starts at UNIT_NONE, but the sum is a copy of result, so
     * the product carries the receiver's unit.
     */
    public SquareRootPool multiply( SquareRootPool root )
    {
        SquareRootPool result = this.createSquareRoot(this);
        if (root.IsInfinite() == true || root.IsNaN() == true )
        {
            result.setValue(root.valueOf() * valueOf());
        }
        else if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
        {
            result = result.setValue(root.valueOf() * valueOf());
        }
        else
        {
            SquareRootPool result2 = new SquareRootPool();
            // Only the two terms are copied into result2, which then goes through the private
            // multiply(SquareRoot) for root's first term.
            result2.setValue( result.firstValue, result.secondValue );
            result2 = result2.multiply(root.firstValue);
            result = result.multiply(root.secondValue).add(result2);
        }

        return result;
    }

    /**
     * Divides both terms by value. NaN on either side and a zero divisor both give the pair
     * (SquareRoot.NaN, SquareRoot.ZERO), so dividing by zero yields NaN, not infinity. If either
     * side is infinite, the result is the plain double quotient, e.g. 6 / infinity is 0.
     */
    public	SquareRootPool divide( double value )
    {
    	SquareRootPool result = this.createSquareRoot(this);

        if (Double.isNaN(value) == true  || IsNaN() == true )
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if (value == 0)
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if( IsInfinite() == true || Double.isInfinite(value) == true )
        {
        	result = result.setValue(valueOf() / value);
        }
        else
        {
            result.firstValue = result.firstValue.divide(value);
            result.secondValue = result.secondValue.divide(value);
        }

        return result;
    }

    /**
     * Follows the rules of divide(double) with a SquareRoot divisor. After each term is divided,
     * reduce() merges terms that now share a getImaginary part.
     */
    private SquareRootPool divide( SquareRoot root )
    {
    	SquareRootPool result = this.createSquareRoot(this);
    	
        if (root.IsNaN() == true  || IsNaN() == true )
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if (root.valueOf() == 0)
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if (IsInfinite() == true || root.IsInfinite() == true )
        {
        	result = result.setValue(valueOf() / root.valueOf());
        }
        else
        {
            result.firstValue = result.firstValue.divide(root);
            result.secondValue = result.secondValue.divide(root);
            result.reduce();
        }

        return result;
    }

    /**
     * Divides by a pool. When one of root's terms is zero, both terms are divided by the other
     * one. When both are nonzero and at least one is radical, the denominator is rationalised with
     * its conjugate; when neither is radical, the division is by root's double value.
     */
    public SquareRootPool divide( SquareRootPool root )
    {
    	SquareRootPool result = this.createSquareRoot(this);
    	
        if (root.IsNaN() == true  || IsNaN() == true )
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if (root.valueOf() == 0)
        {
            result.setValue(SquareRoot.NaN, SquareRoot.ZERO);
        }
        else if (IsInfinite() == true || root.IsInfinite() == true )
        {
        	result = result.setValue(valueOf() / root.valueOf());
        }
        else
        {
            // A single nonzero divisor term needs no conjugate; each term is divided by it
            // directly and the result is reduced.
            if(root.firstValue.valueOf() == 0)
	    	{
	    		result.firstValue = result.firstValue.divide(root.secondValue);
	            result.secondValue = result.secondValue.divide(root.secondValue);
	            result.reduce();
	    	}
	    	else if(root.secondValue.valueOf() == 0)
	    	{
	    		result.firstValue = result.firstValue.divide(root.firstValue);
	            result.secondValue = result.secondValue.divide(root.firstValue);
	            result.reduce();
	    	}
	    	else
	    	{
                if (root.isSquareRoot() == true)
                {
                    SquareRootPool result2 = new SquareRootPool();
                    // Conjugate of root: same first term, negated second term. For c + d the
                    // product root × conjugate is c² − d², which the code then reads as a double.
                    result2.setValue(root.firstValue, root.secondValue.nagative());

                    // Worked case 1 / (1 + √2): the conjugate is 1 − √2, root × conjugate has
                    // value −1, and (1 − √2) / −1 gives −1 + √2, about 0.414.
                    result = result.multiply(result2).divide(root.multiply(result2).valueOf());
                    result.reduce();                    
                }
                else
                {
                	// Both of root's terms are rational, so the plain double value of root serves
                	// as the divisor.
                	result = result.divide(root.valueOf());
                }
	    	}
        }

        return result;
    }

    /**
     * Infinite terms are checked before NaN. A pool whose first term is infinite returns that
     * infinity even when the second term is NaN, and an infinite secondValue is returned whenever
     * firstValue is not infinite.
     */
    public double valueOf()
    {
        if (firstValue.IsInfinite() == true)
        {
            return firstValue.valueOf();
        }
        if (secondValue.IsInfinite() == true)
        {
            return secondValue.valueOf();
        }
        if (firstValue.IsNaN() == true || secondValue.IsNaN() == true )
        {
            return (Double.NaN);
        }

        return ((0.0) + firstValue.valueOf() + secondValue.valueOf());
    }
    
    /**
     * Converts to millimetres only for UNIT_INCH, e.g. 2 inches gives 50.8. UNIT_FEET and the
     * other tags return valueOf() unchanged.
     */
    public double unitValueOf()
    {
    	double value = valueOf();
    	if( unitType == UNIT_INCH )
    		value *= 25.4;
    	return value;
    }
    
    /**
     * Uses Java's default text for the double and appends a double-quote character only for
     * inches, e.g. 2.5 inches gives 2.5 followed by that mark.
     */
    public	String	valueOfStr()
    {
    	String str = "";
    	double value = valueOf();
    	str += value;
    	if( unitType == UNIT_INCH )
    		str += "\"";
    	return str;
    }
    
    /**
     * Decides whether the two-term form is small enough to show. It returns false for a non-finite
     * value, when both getImaginary parts equal 1.0, or when either getImaginary exceeds 10000. It
     * also returns false when either getReal gives a fraction whose denominator is above 10000 or
     * whose numerator is outside −10000 to 10000. It returns true only when both terms pass.
     */
    public boolean isPossibleShowSquareRoot()
    {
    	boolean b = false;

        if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
        {
        	b = false;
        }
        else
        {
        	if(	firstValue.getImaginary() == 1.0
        		&& secondValue.getImaginary() == 1.0
        		)
			{
				b = false;
			}
			else
			{    
		    	if(	firstValue.getImaginary() > 10000
		    		|| secondValue.getImaginary() > 10000
		    	)
				{
		    		b = false;
				}
				else
				{
		    		// A fraction such as 3/4 passes both limits; one with denominator 20001 makes
		    		// the method return false at once.
		    		Fraction fraction = new Fraction(firstValue.getReal());
	                if (fraction != null && fraction.isValid() == true)
	                {
	                    if (fraction.getDenominator() > 10000)
	                    {
	                    	b = false;
	                    	return b;
	                    }
	                    if( fraction.getNumerator() < -10000 || fraction.getNumerator() > 10000 )
	                    {
	                    	b = false;
	                    	return b;
	                    }
	                }
	                else
	                {
	                	// Fallback when Fraction is not valid: the cast test rejects values that
	                	// are not whole, such as 2.5, and the range test rejects whole values such
	                	// as 20000.
	                	long value = (long)firstValue.getReal();
	                	if(	value != firstValue.getReal()
	                		|| firstValue.getReal() < -10000
	                		|| firstValue.getReal() > 10000
	                		)
	                    {
	                		b = false;
	                    	return b;
	                    }
	                }
	                // The same limits are applied to secondValue's getReal; any failure returns
	                // false at once.
	                fraction = new Fraction(secondValue.getReal());
	                if (fraction != null && fraction.isValid() == true)
	                {
	                    if (fraction.getDenominator() > 10000)
	                    {
	                    	b = false;
	                    	return b;
	                    }
	                    if( fraction.getNumerator() < -10000 || fraction.getNumerator() > 10000 )
	                    {
	                    	b = false;
	                    	return b;
	                    }
	                }
	                else
	                {
	                	long value = (long)secondValue.getReal();
	                	if(	value != secondValue.getReal()
	                		|| secondValue.getReal() < -10000
	                		|| secondValue.getReal() > 10000
	                		)
	                    {
	                    	b = false;
	                    	return b;
	                    }
	                	
	                }
	                
	                b = true;
				}
			}
        }

        return b;
    }
    
	/**
	 * True when the value is finite and at least one term reports isImaginary(). divide() uses it
	 * to choose conjugate rationalisation, and sqrt() uses it to choose between the exact pair and
	 * Math.sqrt.
	 */
	private boolean isSquareRoot()
	{
	    if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
	    {
	        return false;
	    }
	
	    return firstValue.isImaginary() || secondValue.isImaginary();
	}

    /**
     * Returns the square root as a new pool; a non-finite value comes back unchanged. When exactly
     * one term is radical, the method tries to rewrite the root of (coefficient + real·√imaginary)
     * as √x ± √y with whole x and y. It searches divisor pairs of a target product, trying real =
     * ±2, then ±1, then any even whole number. If no pair fits, a value with no radical term
     * becomes an exact pair, and anything else becomes the decimal from Math.sqrt.
     */
    public SquareRootPool sqrt()
    {
        SquareRootPool ret = createSquareRoot(this);
        if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
        {
            return ret;
        }

        if ((ret.firstValue.isImaginary() && !ret.secondValue.isImaginary()) || 
        	(!ret.firstValue.isImaginary() && ret.secondValue.isImaginary()))
        {
            // These locals shadow the fields of the same names, so inside this branch the pool's
            // terms are reached only through ret.
            double coefficient;
            double firstValue;
            double secondValue;

            double real = 0, imaginary = 0;
            // real and imaginary come from the radical term and coefficient from the other term;
            // the searches below treat the pool as coefficient + real·√imaginary.
            if (ret.firstValue.isImaginary() && !ret.secondValue.isImaginary())
            {
                real = ret.firstValue.getReal();
                imaginary = ret.firstValue.getImaginary();
                coefficient = ret.secondValue.getReal();
            }
            else
            {
                real = ret.secondValue.getReal();
                imaginary = ret.secondValue.getImaginary();
                coefficient = ret.firstValue.getReal();
            }

            // Form c ± 2√n: find x·y = n with x + y = c. Example 5 + 2√6: i = 1 gives 6 + 1 = 7
            // and i = 2 gives 3 + 2 = 5, so the result is set to (1, 3) and (1, 2), that is √3 +
            // √2.
            if (Math.abs(real) == 2.0)
            {
                // The loop runs while i < (n + 1) / 2, and a pair counts only if i1 = n / i is
                // whole. If no pair sums exactly to the coefficient, the branch falls through to
                // the next form.
                for (double i = 1; i < (imaginary + 1) / 2; i++)
                {
                    double i1 = Math.abs(imaginary) / i;
                    if (isInteger(i1))
                    {
                        if (i1 + i == coefficient)
                        {
                            firstValue = i1;
                            secondValue = i;

                            // For a negative real the larger root goes first, so √x − √y stays
                            // positive, e.g. 5 − 2√6 becomes √3 − √2.
                            if (real > 0)
                            {
                                ret.setValue(1, firstValue, 1, secondValue);
                            }
                            else
                            {
                                if (firstValue > secondValue)
								{
									ret.setValue(1, firstValue, -1, secondValue);
								} 
								else 
								{
									ret.setValue(1, secondValue, -1, firstValue);
                                }
                            }

                            return ret;
                        }
                    }
                }
            }

            // Form c ± √n: here x + y must equal 2c, and the pair is divided by new SquareRoot(1,
            // 2), the √2 factor, since (√x + √y)² / 2 = (x + y) / 2 + √(xy). Example 2 + √3: the
            // target sum is 4, and i = 1 gives 3 + 1, so the result is (√3 + √1) / √2.
            if (Math.abs(real) == 1.0)
            {
                double dValue = coefficient * 2;
                for (double i = 1; i < (imaginary + 1) / 2; i++)
                {
                    double i1 = imaginary / i;
                    if (isInteger(i1))
                    {
                        if (i1 + i == dValue)
                        {
                            firstValue = i1;
                            secondValue = i;

                            if (real > 0)
                            {
                                ret.setValue(1, firstValue, 1, secondValue);
                            }
                            else
                            {
                                if (firstValue > secondValue)
								{
									ret.setValue(1, firstValue, -1, secondValue);
								}
								else 
								{
									ret.setValue(1, secondValue, -1, firstValue);
                                }
                            }

                            return ret.divide(new SquareRoot(1, 2));
                        }
                    }
                }
            }

            // Form c ± 2k√n for a whole k, rewritten as c ± 2√(k²n) so that the divisor search
            // runs on k²·n. Example 7 + 4√3: k = 2 and the target is 12; i = 3 gives 4 + 3 = 7, so
            // the result is √4 + √3.
            if (isInteger(real))
            {
                double dValue = Math.abs(real) / 2;
                if (isInteger(dValue))
                {
                    dValue = dValue * dValue * imaginary;

                    for (double i = 1; i < (dValue + 1) / 2; i++)
                    {
                        double i1 = dValue / i;
                        if (isInteger(i1))
                        {
                            if (i1 + i == coefficient)
                            {
                                firstValue = i1;
                                secondValue = i;

                                if (real > 0)
                                {
                                    ret.setValue(1, firstValue, 1, secondValue);
                                }
                                else
                                {
                                    if (firstValue > secondValue)
									{
										ret.setValue(1, firstValue, -1, secondValue);
									} 
									else 
									{
										ret.setValue(1, secondValue, -1, firstValue);
                                    }
                                }

                                return ret;
                            }
                        }
                    }
                }
            }
        }

        // Fallback. Without any radical term, a whole value v becomes the pair (1, v), e.g. 8
        // gives (1, 8); it is not simplified further here.
        if (isSquareRoot() == false)
        {
            double dValue = ret.valueOf();
            if (dValue == (long)dValue)
            {
            	ret.setValue(1, dValue);
            }
            else
            {
                // A value that is not whole, once Fraction turns it into n/d, becomes (1/d, n·d),
                // from √(n/d) = √(n·d)/d; for 3/4 that is (1/4, 12). If Fraction is not valid, the
                // decimal Math.sqrt is stored instead.
                Fraction fraction = new Fraction(dValue);

                if (fraction == null || fraction.isValid() == false || Double.isInfinite(dValue) == true || Double.isNaN(dValue) == true )
            	{
                	ret.setValue(Math.sqrt(dValue));
            	}
                else
                {
                    dValue = (double)fraction.getDenominator() * fraction.getNumerator();
                    ret.setValue(1.0 / fraction.getDenominator(), dValue);
                }
            }
        }
        else
        {
            // A radical that could not be rewritten loses its exact form: the decimal square root
            // of the whole value is stored.
            ret.setValue(Math.sqrt(ret.valueOf()));
        }

        return ret;
    }
	
	/**
	 * Index 0 gives firstValue and any other index gives secondValue. The term object itself is
	 * returned, so changes made to it change this pool.
	 */
	public SquareRoot   getValue( int ind )
	{
		return ind == 0 ? firstValue : secondValue;            
	}
	  
	/**
	 * Counts the nonzero terms but never returns 0: a pool whose terms are both zero still reports
	 * one, so the result is always 1 or 2.
	 */
	public	int getValueCount()
	{
		int	nCount = 0;
		if(firstValue.valueOf() != 0)
			nCount += 1;
		if(secondValue.valueOf() != 0)
			nCount += 1;
		
		return (nCount == 0 ? 1 : nCount);
	}
	  
	/**
	 * Reorders the terms in place for display. A zero first term is replaced by the second. A
	 * radical first term with a nonzero rational second term is swapped, so the rational part
	 * leads. Two radicals of opposite sign are put positive first, and two of the same sign by
	 * rising getImaginary, e.g. 3√5 + 2√2 becomes 2√2 + 3√5. A non-finite pool is left untouched.
	 */
	public	void    makeAnswerForm()
	{
		if (Double.isInfinite(valueOf()) == true || Double.isNaN(valueOf()) == true )
		{
			return;
		}
		
		if( firstValue.valueOf() == 0 )
	    {
	        // The second term is copied into the first through setValue rather than by moving the
	        // object, and then the second slot is cleared.
	        firstValue.setValue( secondValue.getReal(), secondValue.getImaginary());
	        secondValue.setZero();
	    }
	    else if( (firstValue.isImaginary() && !secondValue.isImaginary()) == true )
	    {
	        if( secondValue.valueOf() == 0 )
	    		return;
	
	        SquareRoot temp = firstValue;
	        firstValue = secondValue;
	        secondValue = temp;
	    }
	    else if( (firstValue.isImaginary() && secondValue.isImaginary()) == true )
	    {
	        // The sign of the product shows whether the two radicals have opposite signs; when the
	        // product is zero, neither branch runs.
	        if( (firstValue.valueOf() * secondValue.valueOf()) < 0 )
	        {
	        	if( firstValue.valueOf() < 0 && secondValue.valueOf() > 0 )
	    		{
		            SquareRoot temp = firstValue;
		            firstValue = secondValue;
		            secondValue = temp;
	    		}
	        }
	        else if( (firstValue.valueOf() * secondValue.valueOf()) > 0 )
	        {
	        	if( firstValue.getImaginary() > secondValue.getImaginary() )
	    		{
		            SquareRoot temp = firstValue;
		            firstValue = secondValue;
		            secondValue = temp;
	    		}
	        }
	    }
	    
	    return;
	}
	  
	/**
	 * Returns this itself when no conversion applies, otherwise a new pool from multiply(). Both
	 * UNIT_INCH and UNIT_FEET are multiplied by 25.4 and tagged as millimetres, e.g. 2 inches
	 * becomes 50.8.
	 */
	SquareRootPool   convertInchToMm( )
	{
		SquareRootPool ret = this;
		
		if( this.unitType == UNIT_INCH || this.unitType == UNIT_FEET )
		{
			ret = ret.multiply(25.4);
			ret.setUnitType(UNIT_MiLLIMETER);
		}
			
		return ret;
	}
	  
	/**
	 * Divides by 25.4 only for UNIT_MiLLIMETER, e.g. 50.8 becomes 2 inches; other units return
	 * this with their tag unchanged.
	 */
	SquareRootPool   convertMmToInch( )
	{
		SquareRootPool ret = this;
		
		if( this.unitType == UNIT_MiLLIMETER )
		{
			ret = ret.divide(25.4);
			ret.setUnitType(UNIT_INCH);
		}
			
		return ret;
	}
	
	/**
	 * Converts millimetres to feet in two steps, first by 25.4 and then by 12, e.g. 304.8 becomes
	 * 12 and then 1 foot; other units return this unchanged.
	 */
	SquareRootPool   convertMmToFeet( )
	{
		SquareRootPool ret = this;
		
		if( this.unitType == UNIT_MiLLIMETER )
		{
			ret = ret.divide(25.4).divide(12.0);
			ret.setUnitType(UNIT_FEET);
		}
			
		return ret;
	}
	
	/**
	 * Applies operator to a copy of this pool, sqB, and to sqA, then tags the result. Multiply,
	 * divide and remainder take sqA's unit when it has one and sqB's otherwise; plus and minus
	 * take sqB's unit. When one side is in millimetres and the other in inches or feet, the
	 * operand whose unit is not kept is converted first. Inch and feet values are combined without
	 * conversion. An operator outside the five listed returns sqB unchanged.
	 */
	SquareRootPool   unitValAdjust( SquareRootPool sqA, int operator, CStringTreeNode.BOOLEAN bError )
	{
		// The flag is cleared first, so a caller reusing the same BOOLEAN sees only this call's
		// outcome.
		bError.x = false;
	    // Working copy of this, keeping its unit; the remainder branches write into it with
	    // setValue.
	    SquareRootPool	sqB = createSquareRootType(this);
		SquareRootPool result = sqB;

		// FUNCTION_MUL multiplies, FUNCTION_DIV divides, FUNCTION_MOD takes the remainder
		if( operator == CStringTreeNode.FUNCTION_MUL 
			|| operator == CStringTreeNode.FUNCTION_DIV 
			|| operator == CStringTreeNode.FUNCTION_MOD
		)
		{
			// The outer switch is on the left operand's unit and the inner one on sqA's. A unit
			// outside 0 to 3 matches no case and leaves result as the copy sqB.
			switch(sqB.unitType)
			{
				case	SquareRootPool.UNIT_NONE:						// 0
					switch(sqA.unitType)
					{
						case	SquareRootPool.UNIT_NONE:				// 0
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_NONE);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_NONE);
							}
							else
							{
								// The remainder uses Java's % on the double values and is stored
								// as setValue(x, 1), dropping any radical form; e.g. 7 % 3 gives
								// 1. The unit stays as copied, here UNIT_NONE.
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_MiLLIMETER:			// 1
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								// A plain number divided by a length is still tagged with the
								// length's unit, and bError.x is set; multiplication sets no flag.
								bError.x = true;
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								result = sqB;
								bError.x = true;
							}
							break;
						case	SquareRootPool.UNIT_INCH:				// 2
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
								bError.x = true;
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_INCH);
								result = sqB;
								bError.x = true;
							}
							break;
						case	SquareRootPool.UNIT_FEET:				// 3
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
								bError.x = true;
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_FEET);
								result = sqB;
								bError.x = true;
							}
							break;
					}
					break;
				case	SquareRootPool.UNIT_MiLLIMETER:					// 1
					switch(sqA.unitType)
					{
						case	SquareRootPool.UNIT_NONE:				// 0
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_MiLLIMETER:			// 1
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_INCH:				// 2
							// sqB is converted to inches first, e.g. 50.8 mm becomes 2, so the
							// operation runs in sqA's unit.
							sqB = sqB.convertMmToInch();
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_INCH);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_FEET:				// 3
							// sqB is converted to feet first, e.g. 304.8 mm becomes 1.
							sqB = sqB.convertMmToFeet();
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								// Division by a feet sqA scales by 12 on both sides: with sqB at 1
								// foot and sqA at 2, 1 × 12 / 2 × 12 gives 72.
								result = sqB.multiply(12.0).divide(sqA).multiply(12.0);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else
							{
								// The remainder is taken after scaling sqB by 12: 1 foot with sqA
								// at 5 gives 12 % 5 = 2.
								sqB.setValue( sqB.valueOf() * 12.0 % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_FEET);
								result = sqB;
							}
							break;
					}
					break;
				case	SquareRootPool.UNIT_INCH:					// 2
					switch(sqA.unitType)
					{
						case	SquareRootPool.UNIT_NONE:			// 0
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_INCH);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_MiLLIMETER:		// 1
							// convertInchToMm turns 2 inches into 50.8 before the operation, and
							// the result takes sqA's millimetre tag.
							sqB = sqB.convertInchToMm();
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_INCH:			// 2
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_INCH);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_FEET:				// 3
							// Inch and feet values are combined without conversion; only the tag
							// changes to UNIT_FEET.
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_FEET);
								result = sqB;
							}
							break;
					}
					break;
				case	SquareRootPool.UNIT_FEET:				// 3
					switch(sqA.unitType)
					{
						case	SquareRootPool.UNIT_NONE:			// 0
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else
							{
								// A feet remainder by a plain number divides by 12, takes the
								// remainder and scales back: 30 / 12 = 2.5, 2.5 % 2 = 0.5, and 0.5
								// × 12 gives 6.
								sqB.setValue( sqB.valueOf() / 12.0 % sqA.valueOf() * 12.0, 1 );
								sqB.setUnitType(SquareRootPool.UNIT_FEET);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_MiLLIMETER:		// 1
							// convertInchToMm also accepts UNIT_FEET and multiplies it by 25.4,
							// just as it does for inches.
							sqB = sqB.convertInchToMm();
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_INCH:			// 2
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								result = sqB.multiply(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								result = sqB.divide(sqA);
								result.setUnitType(SquareRootPool.UNIT_INCH);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_INCH);
								result = sqB;
							}
							break;
						case	SquareRootPool.UNIT_FEET:				// 3
							if( operator == CStringTreeNode.FUNCTION_MUL )
							{
								// Feet times feet divides the product by 12: 24 × 6 = 144, which
								// becomes 12.
								result = sqB.multiply(sqA).divide(12.0);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else if( operator == CStringTreeNode.FUNCTION_DIV )
							{
								// Feet divided by feet multiplies the quotient by 12: 24 / 6 = 4,
								// which becomes 48.
								result = sqB.divide(sqA).multiply(12.0);
								result.setUnitType(SquareRootPool.UNIT_FEET);
							}
							else
							{
								sqB.setValue( sqB.valueOf() % sqA.valueOf(), 1 );
								sqB.setUnitType(SquareRootPool.UNIT_FEET);
								result = sqB;
							}
							break;
					}
					break;
			}
		}
		// FUNCTION_PLUS and FUNCTION_MINUS both combine the operands by addition
		else if( operator == CStringTreeNode.FUNCTION_PLUS
				|| operator == CStringTreeNode.FUNCTION_MINUS
				)
		{
			// result starts as sqA itself, so a branch that assigns nothing else returns sqA with
			// its own unit.
			result = sqA;
			switch(sqA.unitType)
			{
			case	SquareRootPool.UNIT_NONE:						// 0
				if( sqB.unitType == SquareRootPool.UNIT_NONE )				// 0
				{
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_NONE);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_NONE);
					}
					// This break ends the whole switch on sqA's unit, so the error assignment
					// below is not reached.
					break;
				}
				else if( sqA.valueOf() == 0 )
				{
					switch(sqB.unitType)
					{
					case	SquareRootPool.UNIT_NONE:					// 0
						break;
					case	SquareRootPool.UNIT_MiLLIMETER:				// 1
						if( operator == CStringTreeNode.FUNCTION_PLUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
						}
						else if( operator == CStringTreeNode.FUNCTION_MINUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
						}
						break;
					case	SquareRootPool.UNIT_INCH:					// 2
						if( operator == CStringTreeNode.FUNCTION_PLUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_INCH);
						}
						else if( operator == CStringTreeNode.FUNCTION_MINUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_INCH);
						}
						break;
					case	SquareRootPool.UNIT_FEET:					// 3
						if( operator == CStringTreeNode.FUNCTION_PLUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_FEET);
						}
						else if( operator == CStringTreeNode.FUNCTION_MINUS )
						{
							result = sqA.add(sqB);
							result.setUnitType(SquareRootPool.UNIT_FEET);
						}
						break;
					// Reached for a sqB unit outside 0 to 3.
					default:
						bError.x = true;
						break;
					}
					break;
				}
				bError.x = true;
				break;
			case	SquareRootPool.UNIT_MiLLIMETER:					// 1
				switch(sqB.unitType)
				{
				case	SquareRootPool.UNIT_NONE:					// 0
					// A plain number may join a length only when it is zero; either way result
					// stays sqA unchanged.
					if( sqB.valueOf() != 0 )
					{
						bError.x = true;
					}
					break;
				case	SquareRootPool.UNIT_MiLLIMETER:				// 1
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					break;
				case	SquareRootPool.UNIT_INCH:					// 2
					// sqA is converted to inches, so both sides share sqB's unit before adding.
					sqA = sqA.convertMmToInch();
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					break;
				case	SquareRootPool.UNIT_FEET:					// 3
					sqA = sqA.convertMmToInch();
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					break;
				}
				break;
			case	SquareRootPool.UNIT_INCH:						// 2
				switch(sqB.unitType)
				{
				case	SquareRootPool.UNIT_NONE:					// 0
					if( sqB.valueOf() != 0 )
					{
						bError.x = true;
					}
					break;
				case	SquareRootPool.UNIT_MiLLIMETER:				// 1
					// sqA becomes millimetres, e.g. 2 inches becomes 50.8, so the sum is in sqB's
					// unit.
					sqA = sqA.convertInchToMm();
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					break;
				case	SquareRootPool.UNIT_INCH:					// 2
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					break;
				case	SquareRootPool.UNIT_FEET:					// 3
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					break;
				}
				break;
			case	SquareRootPool.UNIT_FEET:						// 3
				switch(sqB.unitType)
				{
				case	SquareRootPool.UNIT_NONE:					// 0
					if( sqB.valueOf() != 0 )
					{
						bError.x = true;
					}
					break;
				case	SquareRootPool.UNIT_MiLLIMETER:				// 1
					// sqA is brought to millimetres through convertInchToMm, which accepts
					// UNIT_FEET.
					sqA = sqA.convertInchToMm();
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_MiLLIMETER);
					}
					break;
				case	SquareRootPool.UNIT_INCH:					// 2
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_INCH);
					}
					break;
				case	SquareRootPool.UNIT_FEET:					// 3
					if( operator == CStringTreeNode.FUNCTION_PLUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					else if( operator == CStringTreeNode.FUNCTION_MINUS )
					{
						result = sqA.add(sqB);
						result.setUnitType(SquareRootPool.UNIT_FEET);
					}
					break;
				}
				break;
			}
		}

		// result may be the argument sqA itself, the working copy sqB, or a pool returned by an
		// arithmetic call.
		return result;
	}

}
