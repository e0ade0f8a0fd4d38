/*
 * Drives the real main screen through the Keys helper and checks what a user would see after each
 * key sequence: the computed answer, the text drawn on the display, the history, toasts, dialogs,
 * popups and stored preferences. A negative id passed to press() means a long press, so one int
 * array can mix both kinds of press. Tests that touch the display call shown() first, because
 * drawing a frame is what lays out the rectangles the touches aim at. Preferences that change how
 * the screen starts are written before the Keys is built, and some checks read static fields of
 * CStringTreeNode, which hold the state of the latest drawing or calculation.
 */
package com.draverio.framecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's keys, pressed on the real FrameActivity. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest {

    /** Presses keys in turn; a negative id means a long press on that key. */
    private static Keys press(Keys keys, int... ids) {
        for (int id : ids) {
            // Generated resource ids are positive, so a negated id can mark a long press without a
            // second parameter; -R.id.sinB becomes hold(R.id.sinB).
            if (id < 0)
                keys.hold(-id);
            else
                keys.tap(id);
        }
        // Returns the same Keys so a caller can chain tap(R.id.eqlB) after the sequence.
        return keys;
    }

    private static MyView display(Keys keys) {
        return (MyView) keys.activity.findViewById(R.id.display);
    }

    private static void touch(Keys keys, int action, float x, float y) {
        // Down time, event time and meta state are all 0; the coordinates are in the display's own
        // space because the event goes straight to that view rather than through the window.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        // The event goes through dispatchTouchEvent, as it would from the window, rather than
        // being handed to a touch handler directly.
        display(keys).dispatchTouchEvent(event);
        // The event came from the shared pool via obtain(), so it is handed back once the view has
        // handled it.
        event.recycle();
    }

    /** Taps the middle of the answer shown on the display. */
    private static void tapAnswer(Keys keys) {
        // Draws a frame first so m_AnswerDrawPos is read after the current answer has been laid
        // out.
        keys.shown();
        Rect answer = display(keys).m_AnswerDrawPos;
        // A down and an up at the same point, with no move between them, make a tap rather than a
        // drag.
        touch(keys, MotionEvent.ACTION_DOWN, answer.centerX(), answer.centerY());
        touch(keys, MotionEvent.ACTION_UP, answer.centerX(), answer.centerY());
    }

    private static List<String> history(Keys keys) {
        List<String> answers = new ArrayList<>();
        // A fresh History is built from the activity on each call, so the list reflects what has
        // been stored by then, in the order of mEntries.
        for (FunctionEntry entry : new History(keys.activity).function.mEntries)
            answers.add(entry.getName());
        return answers;
    }

    private static SharedPreferences defaults(Keys keys) {
        // The activity's default preferences, where the help switch and the unit pair used by the
        // tests below are stored.
        return PreferenceManager.getDefaultSharedPreferences(keys.activity);
    }

    /** Turns on the comma grouping setting before the next screen starts. */
    private static void useCommaGrouping() {
        // No activity exists yet, so the application context is used; commit() writes
        // synchronously, so the value is already stored when the next Keys builds the activity.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("separatorType", "1").commit();
    }

    private static void idle() {
        // Runs every task waiting on the main looper, such as work posted by a spinner selection
        // or a dialog button.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void digitsOperatorsAndEquals() {
        Keys keys = new Keys().tap(R.id.twoB, R.id.plusB, R.id.threeB, R.id.mulB, R.id.fourB, R.id.eqlB);
        // 2 + 3 × 4 gives 14, not 20, so multiplication is done before addition.
        assertEquals(14.0, keys.answer(), 1e-12);
        // A whole-number answer is drawn without a decimal point.
        assertEquals("14", keys.shown());

        // 7.5 − 1.5 ÷ 3 + 0.25: point, minus and divide; = twice records the answer once
        keys.tap(R.id.crlB, R.id.sevenB, R.id.dotB, R.id.fiveB, R.id.minusB, R.id.oneB, R.id.dotB, R.id.fiveB,
                R.id.divB, R.id.threeB, R.id.plusB, R.id.zeroB, R.id.dotB, R.id.twoB, R.id.fiveB, R.id.eqlB, R.id.eqlB);
        // 1.5 ÷ 3 is taken first: 7.5 − 0.5 + 0.25 = 7.25.
        assertEquals("7.25", keys.shown());
        // The second = in a row adds no new entry, so each answer appears once, the older one
        // first.
        assertEquals(List.of("14", "7.25"), history(keys));
    }

    @Test
    public void backspaceCursorKeysAndClear() {
        // 123 ⌫ ◀ 5 ▶ 6 gives 1526
        Keys keys = new Keys().tap(R.id.oneB, R.id.twoB, R.id.threeB, R.id.bsB, R.id.leftB, R.id.fiveB,
                R.id.rightB, R.id.sixB, R.id.eqlB);
        // ⌫ leaves 12, ◀ puts the caret between 1 and 2, 5 makes 152, ▶ moves past the 2, and 6
        // makes 1526.
        assertEquals(1526.0, keys.answer(), 0);

        // Clear empties the line, so the 7 typed after it is the whole expression.
        keys.tap(R.id.crlB, R.id.sevenB, R.id.eqlB);
        assertEquals(7.0, keys.answer(), 0);
    }

    @Test
    public void separatedNumberKeepsTheCaretBetweenItsDigits() {
        useCommaGrouping();
        // 1234567890 shows as 1,234,567,890; four lefts put the caret after the 6
        Keys keys = new Keys().tap(R.id.oneB, R.id.twoB, R.id.threeB, R.id.fourB, R.id.fiveB, R.id.sixB,
                R.id.sevenB, R.id.eightB, R.id.nineB, R.id.zeroB, R.id.leftB, R.id.leftB, R.id.leftB, R.id.leftB);
        // The text paint is taken at the cursor height, so the measured width matches the drawn
        // digits.
        Paint text = CStringTreeNode.GetTextPaint(CStringTreeNode.CURSOR_Y_HEIGHT);
        // The measured text includes the two commas, so grouping must be counted in the caret
        // position; the caret's left edge sits half a cursor width past the end of "1,234,56",
        // with the width truncated to int before the half width is added.
        assertEquals((int) text.measureText("1,234,56") + CStringTreeNode.CURSOR_X_WIDTH / 2,
                CStringTreeNode.m_CursorPosRect.left);
    }

    @Test
    public void integralWithTallLimitAndBodyStaysOnTheLine() {
        // 2 ∫ from □ to 1/2 of (1/2)/3 dx 4: the 2 before and the 4 after sit at one height
        Keys keys = new Keys().tap(R.id.twoB, R.id.integralB, R.id.rightB, R.id.fractionB, R.id.oneB, R.id.rightB,
                R.id.twoB, R.id.rightB, R.id.rightB, R.id.fractionB, R.id.fractionB, R.id.oneB, R.id.rightB, R.id.twoB,
                R.id.rightB, R.id.rightB, R.id.threeB, R.id.rightB, R.id.rightB, R.id.fourB);
        // The first node of the line is the leading 2; two GetNext() calls step over the integral
        // to the trailing 4.
        CStringTreeNode.CListNode two = display(keys).m_InputLine.m_LineList[0];
        // Equal vertical centres mean the tall integral did not push either neighbour up or down.
        assertEquals(two.GetNext().GetNext().m_DrawItemPosRect.centerY(), two.m_DrawItemPosRect.centerY());
    }

    @Test
    public void tappingTheDisplayPlacesTheCursorAndDraggingScrolls() {
        Keys keys = new Keys();
        // Draws once so the display has positions for the touches that follow.
        keys.shown();
        keys.tap(R.id.oneB, R.id.twoB, R.id.threeB, R.id.plusB, R.id.fourB);
        // a tap on the first digit puts the cursor before it
        touch(keys, MotionEvent.ACTION_DOWN, 2, 10);
        touch(keys, MotionEvent.ACTION_UP, 2, 10);
        keys.tap(R.id.nineB, R.id.eqlB);
        assertEquals(9127.0, keys.answer(), 0);

        // a tap below the exponent of 3^2 puts the cursor after the 3
        keys.tap(R.id.crlB, R.id.threeB, R.id.squareXyB, R.id.twoB, R.id.rightB);
        keys.shown();
        // The second node of the line is the power item; its rectangle comes from the frame drawn
        // just above.
        Rect power = display(keys).m_InputLine.m_LineList[0].GetNext().m_DrawItemPosRect;
        // A touch 2 pixels above the power's bottom edge puts the caret after the base 3, so the 1
        // typed next makes 31², which is 961.
        touch(keys, MotionEvent.ACTION_DOWN, power.centerX(), power.bottom - 2);
        touch(keys, MotionEvent.ACTION_UP, power.centerX(), power.bottom - 2);
        keys.tap(R.id.oneB, R.id.eqlB);
        assertEquals(961.0, keys.answer(), 0);

        // Forty more digits make the line wider than the display, so the drawn line is shifted
        // left and m_DisplayPosX goes negative.
        for (int i = 0; i < 40; i++)
            keys.tap(R.id.sevenB);
        keys.shown();
        MyView display = display(keys);
        float scrolled = display.m_DisplayPosX;
        assertTrue(scrolled < 0);
        touch(keys, MotionEvent.ACTION_DOWN, 100, 10);
        // Dragging from x = 100 to x = 150 moves the line right by 50 pixels.
        touch(keys, MotionEvent.ACTION_MOVE, 150, 10);
        assertEquals(scrolled + 50, display.m_DisplayPosX, 0);
    }

    @Test
    public void functionKeysCompute() {
        // Each value is the expected answer of the row with the same index in presses below, 31 of
        // each.
        double[] expected = { 0.5, 0.5, 1, 30, 60, 45, Math.sinh(1), Math.cosh(1), Math.tanh(1), 0.881373587019543,
                1.3169578969248166, 0.5493061443340549, 1, 2, 3, Math.E, 9, 8, 32, 0.25, 3, 2, 3, 2 * Math.PI, 5, 20,
                100, 300, 120, 20, 10 };
        // Short name for the closing bracket that ends each function's argument; rows whose key
        // takes no bracketed argument leave it out.
        int r = R.id.branketRightB;
        // Negative ids are long presses, so the second block of six rows uses the long-press
        // function of the same six keys; with the default degree mode sin 30 gives 0.5, and 5 then
        // factorial gives 120.
        int[][] presses = {
            { R.id.sinB, R.id.threeB, R.id.zeroB, r },
            { R.id.cosB, R.id.sixB, R.id.zeroB, r },
            { R.id.tanB, R.id.fourB, R.id.fiveB, r },
            { R.id.sinRB, R.id.zeroB, R.id.dotB, R.id.fiveB, r },
            { R.id.cosRB, R.id.zeroB, R.id.dotB, R.id.fiveB, r },
            { R.id.tanRB, R.id.oneB, r },
            { -R.id.sinB, R.id.oneB, r },
            { -R.id.cosB, R.id.oneB, r },
            { -R.id.tanB, R.id.oneB, r },
            { -R.id.sinRB, R.id.oneB, r },
            { -R.id.cosRB, R.id.twoB, r },
            { -R.id.tanRB, R.id.zeroB, R.id.dotB, R.id.fiveB, r },
            { R.id.lnB, R.id.nationalLogBase, r },
            { R.id.logB, R.id.oneB, R.id.zeroB, R.id.zeroB, r },
            { R.id.logxYB, R.id.twoB, R.id.rightB, R.id.eightB },
            { R.id.eNB, R.id.oneB },
            { R.id.threeB, R.id.squareB },
            { R.id.twoB, R.id.tripleXB },
            { R.id.twoB, R.id.squareXyB, R.id.fiveB },
            { R.id.fourB, R.id.reverseXB },
            { R.id.root, R.id.nineB },
            { R.id.nroot, R.id.threeB, R.id.rightB, R.id.eightB },
            { R.id.cubeRootB, R.id.twoB, R.id.sevenB },
            { R.id.twoB, R.id.paiB },
            { R.id.absB, R.id.minusB, R.id.fiveB },
            { R.id.branketLeftB, R.id.twoB, R.id.plusB, R.id.threeB, r, R.id.mulB, R.id.fourB },
            { R.id.twoB, R.id.zeroB, R.id.zeroB, R.id.mulB, R.id.fiveB, R.id.zeroB, -R.id.divB },
            { R.id.threeB, -R.id.dotB, R.id.twoB },
            { R.id.fiveB, R.id.factoriaB },
            { R.id.permuB, R.id.fiveB, R.id.rightB, R.id.twoB },
            { R.id.commuB, R.id.fiveB, R.id.rightB, R.id.twoB },
        };
        Keys keys = new Keys();
        for (int i = 0; i < presses.length; i++) {
            // Each row starts from a cleared line and ends with =, so no row carries input into
            // the next.
            press(keys.tap(R.id.crlB), presses[i]).tap(R.id.eqlB);
            // m_CalculateState is true only when the line was accepted; the refused expression in
            // equationModeAndRefusedExpression leaves it false.
            assertTrue("row " + i, keys.activity.m_CalculateState);
            // The row index in the message names the failing row of the table.
            assertEquals("row " + i, expected[i], keys.answer(), 1e-9);
        }
    }

    @Test
    public void fractionKeysAndAnswerForms() {
        // a/b 1 ▶ 4: the answer shows as 0.25, a tap shows the fraction, another the decimal again
        Keys keys = new Keys().tap(R.id.fractionB, R.id.oneB, R.id.rightB, R.id.fourB, R.id.eqlB);
        // A quarter is shown as a decimal first.
        assertEquals("0.25", keys.shown());
        tapAnswer(keys);
        // The fraction form draws no text through drawText(String, float, float, Paint), so
        // nothing is collected.
        assertEquals("", keys.shown());
        tapAnswer(keys);
        assertEquals("0.25", keys.shown());

        // long press: mixed fraction 1 1/2; three forms: decimal, mixed, fraction
        press(keys.tap(R.id.crlB), -R.id.fractionB, R.id.oneB, R.id.rightB, R.id.oneB, R.id.rightB, R.id.twoB,
                R.id.eqlB);
        assertEquals(1.5, keys.answer(), 0);
        assertEquals("1.5", keys.shown());
        tapAnswer(keys);
        // Two taps pass the mixed form and reach the plain fraction, so a mixed-fraction answer
        // has three forms in turn.
        tapAnswer(keys);
        assertEquals("", keys.shown());
        tapAnswer(keys);
        assertEquals("1.5", keys.shown());

        // 4 then 1/□ 5 makes 4/5
        keys.tap(R.id.crlB, R.id.fourB, R.id.reverseFractionB, R.id.fiveB, R.id.eqlB);
        // The 4 typed before 1/□ becomes the numerator, so the line is 4/5 = 0.8.
        assertEquals(0.8, keys.answer(), 1e-12);

        // √8 can show as a root
        keys.tap(R.id.crlB, R.id.root, R.id.eightB, R.id.eqlB);
        // The decimal form shows twelve digits after the point.
        assertEquals("2.828427124746", keys.shown());
        tapAnswer(keys);
        assertEquals("", keys.shown());

        // 5'3": feet, feet and inches, inches, millimetres, then feet again
        keys.tap(R.id.crlB, R.id.fiveB, R.id.feetB, R.id.threeB, R.id.inchB, R.id.eqlB);
        // Five steps show four different forms and then the first again, so each tap moves one
        // step around a cycle of four: 5'3" is 5.25 ft or 63 in, and 63 × 25.4 = 1600.2 mm.
        for (String form : new String[] { "5.25'", "5'3\"", "63\"", "1600.2\u339c", "5.25'" }) {
            assertEquals(form, keys.shown());
            tapAnswer(keys);
        }

        // 1" − 1.5" in feet and inches is −1/2"
        keys.tap(R.id.crlB, R.id.oneB, R.id.inchB, R.id.minusB, R.id.oneB, R.id.dotB, R.id.fiveB, R.id.inchB,
                R.id.eqlB);
        // One tap turns −0.5 inch into the feet-and-inches form, which shows it as a signed
        // fraction.
        tapAnswer(keys);
        assertEquals("\u22121/2\"", keys.shown());
    }

    @Test
    public void lengthBelowASixteenthWithCommaGrouping() {
        useCommaGrouping();
        // 0.01 inch is less than one sixteenth (0.0625), the step of the feet-and-inches form.
        Keys keys = new Keys().tap(R.id.zeroB, R.id.dotB, R.id.zeroB, R.id.oneB, R.id.inchB, R.id.eqlB);
        tapAnswer(keys);
        // With comma grouping on, the fraction part disappears and a plain 0 inches is shown.
        assertEquals("0\"", keys.shown());
    }

    @Test
    public void sumIntegralAndDerivative() {
        // Σ from 1 to 10 of Ν = 55, with the wait dialog up while it is computed
        Keys keys = new Keys().tap(R.id.sigmaSumB);
        // The Ν key is shown only after Σ has been pressed.
        assertEquals(View.VISIBLE, keys.activity.findViewById(R.id.sigmaNB).getVisibility());
        keys.tap(R.id.oneB, R.id.rightB, R.id.oneB, R.id.zeroB, R.id.rightB, R.id.sigmaNB, R.id.eqlB);
        // 1 + 2 + … + 10 = 55.
        assertEquals(55.0, keys.answer(), 0);
        // Dialog id 1 is the wait dialog; it was shown while computing and is no longer showing
        // once the answer is in.
        assertEquals(Integer.valueOf(1), shadowOf(keys.activity).getLastShownDialogId());
        assertFalse(shadowOf(keys.activity).getDialogById(1).isShowing());

        // a long press on Σ puts Ν in directly: Σ 1..3 of Ν² = 14
        press(keys.tap(R.id.crlB), R.id.sigmaSumB, R.id.oneB, R.id.rightB, R.id.threeB, R.id.rightB,
                -R.id.sigmaSumB, R.id.squareB, R.id.eqlB);
        // 1² + 2² + 3² = 14.
        assertEquals(14.0, keys.answer(), 0);

        // ∫ from 0 to 1 of x
        keys.tap(R.id.crlB, R.id.integralB, R.id.zeroB, R.id.rightB, R.id.oneB, R.id.rightB, R.id.integraleXB,
                R.id.eqlB);
        assertEquals(0.5, keys.answer(), 1e-12);
        // No toast means the integral of x converged before any evaluation limit was reached.
        assertNull(ShadowToast.getTextOfLatestToast());

        // ∫ from 0 to 1 of √x (x by long press) converges slowly and stops at the evaluation limit
        press(keys.tap(R.id.crlB), R.id.integralB, R.id.zeroB, R.id.rightB, R.id.oneB, R.id.rightB, R.id.root,
                -R.id.integralB, R.id.eqlB);
        // The tolerance is looser because the integration stopped at its limit instead of
        // converging, and the toast reports that stop.
        assertEquals(2.0 / 3, keys.answer(), 1e-6);
        assertEquals("Arrived max evaluation !", ShadowToast.getTextOfLatestToast());

        // d/dt of t² at 2 = 4
        keys.tap(R.id.crlB, R.id.diffB, R.id.twoB, R.id.rightB, R.id.differenciateXB, R.id.squareB, R.id.eqlB);
        // The derivative of t² is 2t, which is 4 at t = 2.
        assertEquals(4.0, keys.answer(), 1e-6);
    }

    @Test
    public void variablesAskForTheirValuesRoundByRound() {
        // X/Y over Z (long presses on 1, 2, 3), a fraction two levels high; = asks for X, Y and Z in turn
        Keys keys = press(new Keys(), R.id.fractionB, R.id.fractionB, -R.id.oneB, R.id.rightB, -R.id.twoB,
                R.id.rightB, R.id.rightB, -R.id.threeB, R.id.eqlB);
        // X = 6 and Y = 3 are confirmed with =, while the 4 for Z is typed but not yet confirmed,
        // so the calculation is still unfinished.
        keys.tap(R.id.sixB, R.id.eqlB, R.id.threeB, R.id.eqlB, R.id.fourB);
        assertFalse(CStringTreeNode.m_FinishedCalculate);
        // the value lines go below the expression; the display scrolls down to Z's line
        keys.shown();
        MyView display = display(keys);
        // The bottom of the drawn bitmap lies within the view, which means the display scrolled
        // down to the lowest value line.
        assertTrue(display.m_DisplayPosY + display.m_ViewBitmap.getHeight() <= display.getHeight());
        // a value the engine refuses is reported and can be corrected
        keys.tap(R.id.plusB, R.id.eqlB);
        assertEquals("Error !", ShadowToast.getTextOfLatestToast());
        keys.tap(R.id.bsB, R.id.eqlB);
        // After ⌫ removes the +, Z = 4 and (6/3)/4 = 0.5.
        assertEquals(0.5, keys.answer(), 1e-12);

        // X! + X with X = 3: the factorial does not change X's value for its later use
        press(keys.tap(R.id.crlB), -R.id.oneB, R.id.factoriaB, R.id.plusB, -R.id.oneB, R.id.eqlB);
        keys.tap(R.id.threeB, R.id.eqlB);
        // 3! + 3 = 6 + 3 = 9; if the factorial had overwritten X the sum would differ.
        assertEquals(9.0, keys.answer(), 1e-12);
    }

    @Test
    public void equationModeAndRefusedExpression() {
        // A long press on = switches to equation mode, so the = after 3 neither finishes nor shows
        // an answer.
        Keys keys = new Keys().tap(R.id.twoB).hold(R.id.eqlB).tap(R.id.threeB, R.id.eqlB);
        assertEquals("Equation Mode", keys.shown());
        assertFalse(CStringTreeNode.m_FinishedCalculate);

        keys.tap(R.id.crlB, R.id.fiveB, R.id.plusB, R.id.eqlB);
        // 5+ has nothing after the operator, so the line is refused and the flag stays false.
        assertFalse(keys.activity.m_CalculateState);
        assertEquals("Error", keys.shown());

        // ( then x^y puts a power with no base in the bracket
        keys.tap(R.id.crlB, R.id.branketLeftB, R.id.squareXyB, R.id.twoB, R.id.eqlB);
        assertEquals("Error", keys.shown());
    }

    @Test
    public void ansStartsANewLineWithTheLastAnswer() {
        Keys keys = new Keys().tap(R.id.twoB, R.id.plusB, R.id.threeB, R.id.eqlB, R.id.ansB, R.id.mulB, R.id.twoB,
                R.id.eqlB);
        // 2 + 3 = 5, then Ans × 2 = 10.
        assertEquals(10.0, keys.answer(), 0);
        keys.tap(R.id.crlB, R.id.oneB, R.id.plusB, R.id.ansB, R.id.eqlB);
        // Ans now holds 10, so 1 + Ans = 11.
        assertEquals(11.0, keys.answer(), 0);
    }

    @Test
    public void feetInchMillimetreAndSixteenths() {
        // the first unit key shows the help; its box turns it off
        Keys keys = new Keys().tap(R.id.fiveB, R.id.inchB);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        // The box must be ticked before the button for the choice to be stored as "1".
        help.findViewById(R.id.checkBoxDonotShow).performClick();
        help.findViewById(R.id.button_donot_show).performClick();
        assertFalse(help.isShowing());
        assertEquals("1", defaults(keys).getString("donotShowHelp", "0"));

        // 5" 3/16 + 1' = 17 3/16 inches
        keys.tap(R.id.sixteenInch);
        // The latest dialog is still the one just closed, so no new help dialog appeared for the
        // second unit key.
        assertEquals(help, ShadowDialog.getLatestDialog());
        // The sixteenths key opens a popup of fractions; choosing 3/16 closes it and appends the
        // fraction to the 5 inches.
        PopupWindow popup = shadowOf(keys.activity.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.threeSixteenB).performClick();
        assertFalse(popup.isShowing());
        keys.tap(R.id.plusB, R.id.oneB, R.id.feetB, R.id.eqlB);
        // 5 3/16 in + 12 in = 5.1875 + 12 = 17.1875 inches.
        assertEquals(17.1875, keys.answer(), 1e-12);

        // 1" + 25.4 mm = 50.8 mm
        keys.tap(R.id.crlB, R.id.oneB, R.id.inchB, R.id.plusB, R.id.twoB, R.id.fiveB, R.id.dotB, R.id.fourB,
                R.id.mmB, R.id.eqlB);
        // 25.4 mm + 25.4 mm = 50.8 mm, so the answer is kept in millimetres once a millimetre term
        // is present.
        assertEquals(50.8, keys.answer(), 1e-9);
        assertEquals("50.8\u339c", keys.shown());
    }

    @Test
    public void unitKeyConvertsWithTheStoredPair() {
        // A short tap converts the last answer with the stored unit pair.
        Keys keys = new Keys().tap(R.id.oneB, R.id.zeroB, R.id.eqlB, R.id.convB);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("10 m²", ((TextView) result.findViewById(R.id.TextViewOrg)).getText().toString());
        assertTrue(((TextView) result.findViewById(R.id.TextViewCon)).getText().toString().endsWith(" py"));

        // long press: pick metres to feet
        keys.hold(R.id.convB);
        Dialog pick = ShadowDialog.getLatestDialog();
        Spinner from = pick.findViewById(R.id.spinnerUnitFrom);
        Spinner to = pick.findViewById(R.id.spinnerUnitTo);
        // Choosing a source unit refills the target spinner; the callback runs on the main looper,
        // so idle() must run before the target list is read.
        from.setSelection(9);
        idle();
        assertEquals("Miles", to.getItemAtPosition(0));
        to.setSelection(4);
        pick.findViewById(R.id.buttonOk).performClick();
        idle();
        // The chosen spinner positions are stored as strings and used by later conversions.
        assertEquals("9", defaults(keys).getString("unitConFrom", ""));
        assertEquals("4", defaults(keys).getString("unitConTo", ""));
        result = ShadowDialog.getLatestDialog();
        assertEquals("10 m", ((TextView) result.findViewById(R.id.TextViewOrg)).getText().toString());
        // 10 m ÷ 0.3048 m per foot = 32.80839895013 ft, shown with eleven decimals.
        assertEquals("32.80839895013 ft", ((TextView) result.findViewById(R.id.TextViewCon)).getText().toString());

        // a tap now uses the new pair
        keys.tap(R.id.convB);
        result = ShadowDialog.getLatestDialog();
        assertEquals("32.80839895013 ft", ((TextView) result.findViewById(R.id.TextViewCon)).getText().toString());
    }

    @Test
    public void angleModeFromTitleButtonAndMenu() {
        Keys keys = new Keys().tap(R.id.sinB, R.id.threeB, R.id.zeroB, R.id.branketRightB, R.id.eqlB);
        // Degree mode is the default, so sin 30 = 0.5.
        assertEquals(0.5, keys.answer(), 1e-12);

        keys.tap(R.id.right_text);
        chooseAngle(1);
        // Row 1 is radians; the choice is stored as "1" under SET_DEG in the PrefName preferences
        // and shown on the title button.
        assertEquals("RAD", keys.activity.m_RightTitleButton.getText().toString());
        assertEquals("1", keys.activity.getSharedPreferences("PrefName", 0).getString("SET_DEG", ""));
        keys.tap(R.id.eqlB);
        // = on the same line now reads 30 as radians.
        assertEquals(Math.sin(30), keys.answer(), 1e-12);

        // Menu.NONE + 3 is item id 3, which opens the same angle dialog from the menu.
        shadowOf(keys.activity).clickMenuItem(Menu.NONE + 3);
        chooseAngle(2);
        assertEquals("GRAD", keys.activity.m_RightTitleButton.getText().toString());
        assertEquals("2", keys.activity.getSharedPreferences("PrefName", 0).getString("SET_DEG", ""));
    }

    private static void chooseAngle(int row) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing a row alone does not apply it; the positive button confirms it, and idle() runs
        // what that click posts.
        shadowOf(dialog).clickOnItem(row);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void titleMenuButtonOpensTheOptionsMenu() {
        Keys keys = new Keys();
        // No options menu exists until the title's menu button asks for it.
        assertNull(shadowOf(keys.activity).getOptionsMenu());
        keys.tap(R.id.menuTitleB);
        Menu menu = shadowOf(keys.activity).getOptionsMenu();
        assertNotNull(menu);
        // Five options menu items are created.
        assertEquals(5, menu.size());
    }

    @Test
    public void panelsSlideOnTheFirstThreeLaunches() throws InterruptedException {
        Keys keys = new Keys();
        PanelSwitcher panels = keys.activity.findViewById(R.id.panelswitch);
        // Each launch increases the stored launch count; the first launch stores "1".
        assertEquals("1", defaults(keys).getString("initPanelCount", ""));
        // the timer slides left after 500 ms and back after 1500 ms; each posted step is run alone
        boolean sawAdvanced = false;
        // The slide timer runs on a real thread, so the loop waits in real time, at most 200 × 50
        // ms = 10 s, and stops once the panel has gone to the advanced panel and come back.
        for (int i = 0; i < 200 && !(sawAdvanced && panels.getCurrentIndex() == FrameActivity.BASIC_PANEL); i++) {
            Thread.sleep(50);
            while (!shadowOf(Looper.getMainLooper()).isIdle()) {
                // Tasks are run one at a time so the short stay on the advanced panel is seen
                // between two steps.
                shadowOf(Looper.getMainLooper()).runOneTask();
                sawAdvanced |= panels.getCurrentIndex() == FrameActivity.ADVANCED_PANEL;
            }
        }
        assertTrue(sawAdvanced);
        assertEquals(FrameActivity.BASIC_PANEL, panels.getCurrentIndex());

        new Keys();
        new Keys();
        assertEquals("3", defaults(keys).getString("initPanelCount", ""));
        // After the third launch the fourth gets no slide timer.
        assertNull(new Keys().activity.timer);
    }
}
