package com.draverio.framecal;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;

/** Test helper: starts FrameActivity as the launcher does and presses its real keys. */
class Keys {

    final FrameActivity activity;

    Keys() {
        this(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    Keys(Intent intent) {
        activity = Robolectric.buildActivity(FrameActivity.class, intent).setup().get();
    }

    /** Taps each key in turn. */
    Keys tap(int... ids) {
        for (int id : ids) {
            Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
            activity.findViewById(id).performClick();
            settle(before);
        }
        return this;
    }

    /** Long-presses a key. */
    Keys hold(int id) {
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        activity.findViewById(id).performLongClick();
        settle(before);
        return this;
    }

    /** Waits for the threads a key started (CalculateRunnable) and runs what they posted. */
    static void settle(Set<Thread> before) {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(t) && !(t.getName().startsWith("Timer"))) {
                try {
                    t.join(20000);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the display as the next screen frame would and returns the text drawn on it. */
    String shown() {
        MyView display = (MyView) activity.findViewById(R.id.display);
        StringBuilder text = new StringBuilder();
        Bitmap frame = Bitmap.createBitmap(display.getWidth(), display.getHeight(), Bitmap.Config.ARGB_8888);
        display.draw(new Canvas(frame) {
            @Override
            public void drawText(String s, float x, float y, Paint paint) {
                text.append(s);
                super.drawText(s, x, y, paint);
            }
        });
        return text.toString();
    }

    /** The value of the last calculated answer. */
    double answer() {
        return ((MyView) activity.findViewById(R.id.display)).m_InputLineCopy.GetCalculatedValue().valueOf();
    }
}
