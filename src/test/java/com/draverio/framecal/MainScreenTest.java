package com.draverio.framecal;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main screen's keys, pressed on the real FrameActivity. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void digitsOperatorsAndEquals() {
        Keys keys = new Keys().tap(R.id.twoB, R.id.plusB, R.id.threeB, R.id.mulB, R.id.fourB, R.id.eqlB);
        assertEquals(14.0, keys.answer(), 1e-12);
    }
}
