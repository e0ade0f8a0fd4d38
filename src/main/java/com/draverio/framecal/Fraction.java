package com.draverio.framecal;

import org.apache.commons.math3.fraction.FractionConversionException;

/**
 * A double as a reduced fraction: the sign on the numerator, the denominator positive.
 * Not valid for NaN, infinities and values that no fraction with int parts matches closely.
 */
public class Fraction {

    static final double EPSILON = 1e-10;
    static final int MAX_ITERATIONS = 100;

    private int numerator;
    private int denominator = 1;
    private boolean valid;

    public Fraction(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value))
            return;
        try {
            org.apache.commons.math3.fraction.Fraction f =
                    new org.apache.commons.math3.fraction.Fraction(value, EPSILON, MAX_ITERATIONS);
            numerator = f.getNumerator();
            denominator = f.getDenominator();
            valid = true;
        } catch (FractionConversionException e) {
            valid = false;
        }
    }

    public boolean isValid() {
        return valid;
    }

    public int getNumerator() {
        return numerator;
    }

    public int getDenominator() {
        return denominator;
    }
}
