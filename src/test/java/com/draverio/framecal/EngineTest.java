/*
 * setUp starts a fresh tree with degree mode 0, and some tests call it again partway through to
 * type a second expression. keys maps the negative pseudo-codes to cursor moves and variable
 * insertion and passes every other code to AddChar, always continuing from the node that the call
 * returns. calculate works on a copy, so the typed tree is left unchanged, and answer fails the
 * test when the calculation is refused.
 */
package com.draverio.framecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Drives CStringTreeNode with the key codes of FrameActivity's listeners, as CalculateRunnable does. */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

    private CStringTreeNode root;   // m_InputLine, the whole expression
    /**
     * Starts as the same node as root and is replaced by whatever node each key call returns.
     */
    private CStringTreeNode line;   // m_CurInputLine, the node keys go to
    /**
     * Kept after calculate so that a test can read both the value and its unit type.
     */
    private CStringTreeNode copy;

    @Before
    public void setUp() {
        // The mode is static, so it is reset here to keep one test's setting out of the next.
        CStringTreeNode.m_DgreeMode = 0;
        root = line = new CStringTreeNode();
        root.StartStringTreeNode();
    }

    private void keys(int... codes) {
        for (int code : codes) {
            if (code == LEFT || code == RIGHT)
                line = line.MoveCursor(code == LEFT ? 1 : 2);
            else if (code == N)
                line = line.AddSigmaN("\u039d");      // SigmaNClickListener
            else if (code == X)
                line = line.AddinteraleX("x");         // IntegraleXClickListener
            else if (code == T)
                line = line.AddDifferenciateX("t");    // DifferenciateXClickListener
            else if (code == FRAC) {                   // FractionClickListener
                // When the cursor sits after text in a link of property 0, code 34, the product
                // key, is inserted first; so '2' followed by the fraction key reads as 2×(3/4),
                // which is 1.5.
                if (line.m_CurLink.GetProperty() == 0 && line.m_CurLink.GetString().length() > 0
                        && line.m_CurLink.m_cursorPos != 0)
                    line = line.AddChar(34);
                line = line.AddChar(5);
            } else
                line = line.AddChar(code);
        }
    }

    /**
     * Negative, so none of them can collide with the positive character and key codes passed in.
     */
    static final int LEFT = -1, RIGHT = -2, N = -3, X = -4, T = -5, FRAC = -6;

    private boolean calculate() {
        copy = new CStringTreeNode();
        copy.StartStringTreeNode();
        root.TraverseCopyTree(copy);
        copy.TraverseArangeTree();
        // The static flag is cleared so the integral test sees only what this calculation set.
        CStringTreeNode.m_ApprochedLimit = false;
        return copy.TraverseCalcurate(new ValuableArray(), 0);
    }

    private double answer() {
        assertTrue(calculate());
        return copy.GetCalculatedValue().valueOf();
    }

    @Test
    public void arithmeticKeepsPrecedence() {
        keys('2', 32, '3', 34, '4', 33, '6', 35, '3');   // 2+3×4-6÷3
        // The result is 2 + 12 − 2 = 12 only if × and ÷ bind before + and −.
        assertEquals(12.0, answer(), 1e-12);
    }

    @Test
    public void remainderOfPlainNumbers() {
        keys('7', 36, '2');
        assertEquals(1.0, answer(), 1e-12);
        setUp();
        keys('7', 36, 33, '2');                       // 7 mod −2
        // Expected to be 1 here as well: the sign of the divisor does not change the remainder.
        assertEquals(1.0, answer(), 1e-12);
    }

    @Test
    public void remainderAndDivisionOfLengths() {
        keys('7', 158, 36, '2', 158);                 // 7" % 2"
        assertEquals(1.0, answer(), 1e-12);
        setUp();
        keys('6', '0', '9', 37, '6', 160, 36, '1', 157);   // 609.6 mm % 1' = 0
        assertEquals(0.0, answer(), 1e-9);
        setUp();
        keys('3', '0', '4', 37, '8', 160, 35, '1', 157);   // 304.8 mm ÷ 1' = 1', as 1' ÷ 1' gives
        // Lengths in feet are held in inches, so one foot reads as 12.
        assertEquals(12.0, answer(), 1e-9);
        setUp();
        keys('7', 157, 36, '2');                      // 7' % 2 = 1'
        assertEquals(12.0, answer(), 1e-9);
    }

    @Test
    public void sineInDegreeMode() {
        keys(167, '3', '0', 25);                      // sin( 30 )
        assertEquals(0.5, answer(), 1e-12);
    }

    @Test
    public void fractionKeyMovesFromNumeratorToDenominator() {
        keys(FRAC, '3', RIGHT, '4');
        assertEquals(0.75, answer(), 1e-12);
        setUp();
        keys('2', FRAC, '3', RIGHT, '4');             // after a number the key inserts a product
        assertEquals(1.5, answer(), 1e-12);
    }

    @Test
    public void feetAndInchesAddInFeet() {
        keys('5', 157, '6', 158, 32, '1', 157, '8', 158);   // 5'6" + 1'8"
        // 5'6" is 66 inches and 1'8" is 20 inches; 66 + 20 = 86.
        assertEquals(86.0, answer(), 1e-12);                // 7'2", kept in inches
        assertEquals(SquareRootPool.UNIT_FEET, copy.GetCalculatedValue().getUnitType());
        setUp();
        keys('2', 159, '3', RIGHT, '8', RIGHT, 32, '1', 158);  // 2 3/8 (SixSixteenClickListener) + 1"
        // 2 3/8 is 2.375, and adding 1 gives 3.375.
        assertEquals(3.375, answer(), 1e-12);
        assertEquals(SquareRootPool.UNIT_INCH, copy.GetCalculatedValue().getUnitType());
    }

    @Test
    public void sigmaSumsIndexOverBounds() {
        keys(150, '1', RIGHT, '4', RIGHT, N);
        // 1 + 2 + 3 + 4 = 10.
        assertEquals(10.0, answer(), 1e-12);
    }

    @Test
    public void integralOfXAndLimitOfOneOverX() {
        keys(151, '0', RIGHT, '1', RIGHT, X);
        // The integral of x from 0 to 1 is 1/2.
        assertEquals(0.5, answer(), 1e-10);
        assertFalse(CStringTreeNode.m_ApprochedLimit);
        setUp();
        keys(151, '0', RIGHT, '1', RIGHT, FRAC, '1', RIGHT, X);   // 1/x diverges at 0
        answer();
        assertTrue(CStringTreeNode.m_ApprochedLimit);
    }

    @Test
    public void derivativeOfSquareAtPoint() {
        keys(152, '3', RIGHT, T, 11);
        // The derivative of t squared at 3 is 2 × 3 = 6.
        assertEquals(6.0, answer(), 1e-6);
    }

    @Test
    public void incompleteInputIsRefused() {
        keys('2', 32, 34);
        // An operator with no right operand makes calculate return false.
        assertFalse(calculate());
        setUp();
        keys(167, '3', '0');                          // sin( never closed
        assertFalse(calculate());
    }

    @Test
    public void unitConversionWithinCategory() {
        UnitConvertManager units = new UnitConvertManager();
        // One mile is 1.609344 km, and 100 °C is 212 °F.
        assertEquals(1.609344, units.GetConvertedValue(6, 7, 1), 1e-12);     // mile -> km
        assertEquals(212.0, units.GetConvertedValue(44, 45, 100), 1e-9);     // C -> F
        assertEquals(units.GetCatagory(6), units.GetCatagory(7));
        assertEquals(6, units.GetCatergoryFirstIdx(units.GetCatagory(7)));
        assertEquals(16, units.GetSubUnitName(9).length);
    }
}
