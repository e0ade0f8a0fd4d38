/*
 * Stores a number as real × √imaginary, a coefficient times a radicand, and keeps it simplified.
 * Every constructor and setValue ends in reduce(), which either pulls square factors out of the
 * radicand or falls back to a plain decimal with radicand 1. valueOf() turns the pair into a
 * double, and the NaN, infinity, zero and equality checks all work on that double. Arithmetic
 * methods leave this object as it is: they copy it through createSquareRoot and keep the root form
 * where the operands allow it. Otherwise they return the decimal result with radicand 1.
 */
package com.draverio.framecal;

public class SquareRoot
{

    /**
     * Checks the raw fields, so a negative radicand, which makes valueOf() NaN, is not reported
     * here.
     */
    public boolean IsNaN()
    {
        return Double.isNaN(real) || Double.isNaN(imaginary);
    }

    public boolean IsInfinite()
    {
        return Double.isInfinite(real) || Double.isInfinite(imaginary);
    }

    /**
     * The default is zero written as 0 × √1; radicand 1 is the form every plain number takes here.
     */
    public SquareRoot()
    {
        real = 0.0D;
        imaginary = 1.0D;
    }

    public SquareRoot(SquareRoot squareroot)
    {
        real = squareroot.real;
        imaginary = squareroot.imaginary;
        reduce();
    }

    public SquareRoot(double d)
    {
        this(d, 1.0D);
    }

    /**
     * d is the coefficient and d1 the radicand; reduce() then simplifies, so new SquareRoot(1, 72)
     * holds 6 × √2.
     */
    public SquareRoot(double d, double d1)
    {
        real = d;
        imaginary = d1;
        reduce();
    }

    public void setZero()
    {
        real = 0.0D;
        imaginary = 1.0D;
    }

    public void setValue(SquareRoot squareroot)
    {
        setValue(squareroot.real, squareroot.imaginary);
    }

    public void setValue(double d)
    {
        setValue(d, 1.0D);
    }

    public void setValue(double d, double d1)
    {
        real = d;
        imaginary = d1;
        reduce();
    }

    /**
     * Every arithmetic method copies this object through these factories, so an override returns
     * its own type from the finite branches; the NaN and infinite branches call new SquareRoot
     * directly.
     */
    protected SquareRoot createSquareRoot(double real, double imaginary)
    {
        return new SquareRoot(real, imaginary);
    }
    protected SquareRoot createSquareRoot(SquareRoot other)
    {
        return new SquareRoot(other.real, other.imaginary);
    }
    

    /**
     * Compares the decimal values from valueOf() with ==, so a NaN value never equals anything,
     * not even itself, and rounding in Math.sqrt decides equality with a plain double.
     */
    public boolean equals(double d)
    {
        return valueOf() == d;
    }

    public boolean equals(SquareRoot squareroot)
    {
        return valueOf() == squareroot.valueOf();
    }


    public double getReal()
    {
        return real;
    }

    public double getImaginary()
    {
        return imaginary;
    }

    /**
     * Returns NaN when either field is NaN or the radicand is negative. With an infinite field it
     * returns -Infinity only when real is -Infinity, and +Infinity otherwise, so real -2 with an
     * infinite radicand still gives +Infinity. In every other case it returns real ×
     * Math.sqrt(imaginary).
     */
    public double valueOf()
    {
        return !Double.isNaN(real) && !Double.isNaN(imaginary) && !(imaginary < 0.0D) ? !Double.isInfinite(real) && !Double.isInfinite(imaginary) ? real * Math.sqrt(imaginary) : Double.NEGATIVE_INFINITY != real ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY : Double.NaN;
    }

    /**
     * True only for a finite value whose radicand is not 1, that is one still carrying a root
     * after reduce(), such as 6 × √2.
     */
    public boolean isImaginary()
    {
        return !Double.isNaN(real) && !Double.isNaN(imaginary) && !(imaginary < 0.0D) ? !Double.isInfinite(real) && !Double.isInfinite(imaginary) ? imaginary != 1.0D : false : false;
    }

    /**
     * Both fields must pass; each counts if Fraction accepts it as valid and it is finite, or if
     * it is a whole number within long range.
     */
    boolean isRationalNumber()
    {
        Fraction fraction = new Fraction(imaginary);
        if (fraction != null && fraction.isValid() && !Double.isInfinite(imaginary) && !Double.isNaN(imaginary) || (long)imaginary == imaginary)
        {
            Fraction fraction1 = new Fraction(real);
            return fraction1 != null && fraction1.isValid() && !Double.isInfinite(real) && !Double.isNaN(real) || (long)real == real;
        }
        return false;
    }

    /**
     * Does nothing for NaN or infinite values. The recursion through setValue(valueOf(), 1.0) ends
     * at once, because radicand 1 is whole, below the cap and has no square factor.
     */
    public void reduce()
    {
        if (!Double.isInfinite(valueOf()) && !Double.isNaN(valueOf()))
        {
            double d = 1.0D;
            // A zero value is set to 0 × √1 before the radicand work, so the factor loop sees
            // radicand 1.
            if (valueOf() == 0.0D)
                setZero();
            // A non-whole radicand is rewritten from Fraction's numerator n and denominator d as
            // √(n/d) = √(n·d)/d, so 1 × √1.5 read as 3/2 becomes 0.5 × √6. If Fraction is not
            // valid, the value collapses to a decimal with radicand 1.
            if ((long)imaginary != imaginary)
            {
                Fraction fraction = new Fraction(imaginary);
                if (fraction == null || !fraction.isValid() || Double.isInfinite(imaginary) || Double.isNaN(imaginary))
                {
                    setValue(valueOf(), 1.0D);
                    return;
                }
                real = real / fraction.getDenominator();
                imaginary = (double)fraction.getDenominator() * fraction.getNumerator();
            }
            // Radicands above 10^8 are turned into a decimal instead of factored, which bounds the
            // loop below to about 10^4 trial divisors.
            if (imaginary > 100000000D)
            {
                setValue(valueOf(), 1.0D);
                return;
            }
            // move square factors of the radicand out into the coefficient
            double i = imaginary;
            // Trial division stays on j after a hit so that repeated factors come out. For 72, it
            // removes 4 (i=18, d=2), then j rises to 3 and 18 loses 9 (i=2, d=6). The loop stops
            // because 9 > 2, giving 6 × √2.
            double j = 2.0D;
            while (j * j <= i)
                if (i % (j * j) == 0.0D)
                {
                    i /= j * j;
                    d *= j;
                } else
                    j++;

            real = real * d;
            imaginary = i;
        }
    }

    /**
     * Adding a double always yields a decimal with radicand 1, so (2 × √3) + 1 becomes about
     * 4.4641 × √1; NaN or infinite inputs go straight to a new decimal SquareRoot.
     */
    public SquareRoot add(double d)
    {
        SquareRoot result = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(d))
            result = new SquareRoot(valueOf() + d);
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(d))
            result = new SquareRoot(valueOf() + d);
        else
            result.setValue(valueOf() + d, 1.0D);
        return result;
    }

    /**
     * A null operand returns null. A zero left side takes the other's form unchanged. Equal
     * radicands add their coefficients (2√3 + 5√3 = 7√3), and anything else becomes the decimal
     * sum.
     */
    public SquareRoot add(SquareRoot squareroot)
    {
        SquareRoot squareroot1 = createSquareRoot(this);
        if (squareroot == null)
            squareroot1 = null;
        else
        if (Double.isNaN(valueOf()) || Double.isNaN(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() + squareroot.valueOf());
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() + squareroot.valueOf());
        else
        if (squareroot1.valueOf() == 0.0D)
            squareroot1.setValue(squareroot.real, squareroot.imaginary);
        else
        if (squareroot1.imaginary == squareroot.imaginary)
            squareroot1.setValue(squareroot1.real + squareroot.real, squareroot1.imaginary);
        else
            squareroot1.setValue(squareroot1.valueOf() + squareroot.valueOf(), 1.0D);
        return squareroot1;
    }

    public SquareRoot subtract(double d)
    {
        SquareRoot squareroot = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(d))
            squareroot = new SquareRoot(valueOf() - d);
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(d))
            squareroot = new SquareRoot(valueOf() - d);
        else
            squareroot.setValue(squareroot.valueOf() - d, 1.0D);
        return squareroot;
    }

    /**
     * Same rules as add(SquareRoot) but without the zero case, so 0 − 2√3 has radicands 1 and 3
     * and comes out as a decimal.
     */
    public SquareRoot subtract(SquareRoot squareroot)
    {
        SquareRoot squareroot1 = createSquareRoot(this);
        if (squareroot == null)
            squareroot1 = null;
        else
        if (Double.isNaN(valueOf()) || Double.isNaN(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() - squareroot.valueOf());
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() - squareroot.valueOf());
        else
        if (squareroot1.imaginary == squareroot.imaginary)
            squareroot1.setValue(squareroot1.real - squareroot.real, squareroot1.imaginary);
        else
            squareroot1.setValue(squareroot1.valueOf() - squareroot.valueOf(), 1.0D);
        return squareroot1;
    }

    /**
     * Scales only the coefficient, so the radicand and root form stay: 6√2 × 3 = 18√2.
     */
    public SquareRoot multiply(double d)
    {
        SquareRoot squareroot = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(d))
            squareroot = new SquareRoot(valueOf() * d);
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(d))
            squareroot = new SquareRoot(valueOf() * d);
        else
            squareroot.setValue(squareroot.real * d, squareroot.imaginary);
        return squareroot;
    }

    /**
     * Multiplies coefficients and radicands and lets reduce() simplify: √2 × √6 = 1 × √12, which
     * reduces to 2√3. The operand must not be null, since its valueOf() is called first.
     */
    public SquareRoot multiply(SquareRoot squareroot)
    {
        SquareRoot squareroot1 = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() * squareroot.valueOf());
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() * squareroot.valueOf());
        else
            squareroot1.setValue(squareroot1.real * squareroot.real, squareroot1.imaginary * squareroot.imaginary);
        return squareroot1;
    }

    /**
     * Division by zero is handled before the infinity check and returns valueOf()/0.0, which is
     * ±Infinity, or NaN for 0/0.
     */
    public SquareRoot divide(double d)
    {
        SquareRoot squareroot = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(d))
            squareroot = new SquareRoot(valueOf() / d);
        else
        if (d == 0.0D)
            squareroot = new SquareRoot(valueOf() / 0.0D);
        else
        if (Double.isInfinite(valueOf()) || Double.isInfinite(d))
            squareroot = new SquareRoot(valueOf() / d);
        else
            squareroot.setValue(squareroot.real / d, squareroot.imaginary);
        return squareroot;
    }

    /**
     * Divides coefficients and radicands. A non-whole quotient radicand goes through Fraction in
     * reduce(), so √3 / √2 gives 1 × √1.5 and then 0.5 × √6 if 1.5 reads as 3/2. A zero or
     * infinite divisor, or an infinite dividend, returns the decimal quotient.
     */
    public SquareRoot divide(SquareRoot squareroot)
    {
        SquareRoot squareroot1 = createSquareRoot(this);
        if (Double.isNaN(valueOf()) || Double.isNaN(squareroot.valueOf()))
            squareroot1 = new SquareRoot(valueOf() / squareroot.valueOf());
        else
        if (squareroot.valueOf() == 0.0D || Double.isInfinite(squareroot.valueOf()) || Double.isInfinite(valueOf()))
            squareroot1 = new SquareRoot(valueOf() / squareroot.valueOf());
        else
            squareroot1.setValue(squareroot1.real / squareroot.real, squareroot1.imaginary / squareroot.imaginary);
        return squareroot1;
    }

    /**
     * Flips only the coefficient's sign and keeps the radicand, so -(6√2) is -6√2.
     */
    public SquareRoot nagative()
    {
        if (Double.isNaN(valueOf()) || Double.isInfinite(valueOf()))
            return new SquareRoot(valueOf() * -1D);
        SquareRoot squareroot = createSquareRoot(this);
        squareroot.setValue(squareroot.real * -1D, squareroot.imaginary);
        return squareroot;
    }

    /**
     * Shared instances built like any other; arithmetic returns new objects, so these stay
     * unchanged unless a caller uses a setter on them.
     */
    public static final SquareRoot NaN= new SquareRoot(Double.NaN, 1D);
    public static final SquareRoot INF= new SquareRoot(Double.POSITIVE_INFINITY, 1D);
    public static final SquareRoot ONE= new SquareRoot(1D, 1D);
    public static final SquareRoot ZERO= new SquareRoot(0D, 1D);
    /**
     * For a finite value, after reduce() imaginary is a whole number with no square factor above
     * 1, or 1 for plain decimals.
     */
    private double real;
    private double imaginary;
    private transient boolean isNaN;
    private transient boolean isInfinite;
}
