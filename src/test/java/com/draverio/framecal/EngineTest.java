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

    private CStringTreeNode line;
    private CStringTreeNode copy;

    @Before
    public void setUp() {
        CStringTreeNode.m_DgreeMode = 0;
        line = new CStringTreeNode();
        line.StartStringTreeNode();
    }

    private void keys(int... codes) {
        for (int code : codes) {
            if (code == LEFT || code == RIGHT)
                line = line.MoveCursor(code == LEFT ? 1 : 2);
            else
                line = line.AddChar(code);
        }
    }

    static final int LEFT = -1, RIGHT = -2;

    private boolean calculate() {
        copy = new CStringTreeNode();
        copy.StartStringTreeNode();
        line.TraverseCopyTree(copy);
        copy.TraverseArangeTree();
        return copy.TraverseCalcurate(new ValuableArray(), 0);
    }

    private double answer() {
        assertTrue(calculate());
        return copy.GetCalculatedValue().valueOf();
    }

    @Test
    public void arithmeticKeepsPrecedence() {
        keys('2', 32, '3', 34, '4', 33, '6', 35, '3');   // 2+3×4-6÷3
        assertEquals(12.0, answer(), 1e-12);
    }

    @Test
    public void remainderOfPlainNumbers() {
        keys('7', 36, '2');
        assertEquals(1.0, answer(), 1e-12);
    }
}
