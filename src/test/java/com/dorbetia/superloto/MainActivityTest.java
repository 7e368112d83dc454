/*
 * Robolectric tests that launch MainActivity and check its six number wheels and its Mix button.
 * With the choreographer paused, animations move only as idle advances the main looper in 10 ms
 * steps. The scroll test taps Mix, reads the private wheelScrolled field by reflection, and
 * compares the wheels with the logged "Sorted Result" draws. shown reduces a wheel to its first
 * child's text, plus " red" when that text is drawn in red.
 */
package com.dorbetia.superloto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The wheels are read in this order and compared with the logged draw, so num_1 must hold that
     * draw's first number.
     */
    private static final int[] WHEELS = {R.id.num_1, R.id.num_2, R.id.num_3, R.id.num_4, R.id.num_5, R.id.num_6};

    private MainActivity activity;

    @Before
    public void start() {
        // Frames follow the clock, so a scroll takes its time.
        ShadowChoreographer.setPaused(true);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launchShowsSixRedOnesAndMix() {
        for (int id : WHEELS) {
            assertEquals("1 red", shown(id));
        }
        assertEquals("Mix", activity.<TextView>findViewById(R.id.btn_mix).getText().toString());
    }

    // A tap stops the scroll under way; the flag stays set until the newest ends.
    @Test
    public void mixScrollsToEachNewDraw() throws Exception {
        Field wheelScrolled = MainActivity.class.getDeclaredField("wheelScrolled");
        wheelScrolled.setAccessible(true);
        mixAndIdle(2100);
        assertWheelsShowDraw(0);
        // At 500 ms the second scroll is still under way when the third tap cancels it. Each tap
        // still logs a draw, so the third draw is at index 2.
        mixAndIdle(500);
        mixAndIdle(1700);
        assertTrue(wheelScrolled.getBoolean(activity));
        idle(400);
        assertFalse(wheelScrolled.getBoolean(activity));
        assertWheelsShowDraw(2);
    }

    private void mixAndIdle(long millis) {
        activity.findViewById(R.id.btn_mix).performClick();
        idle(millis);
    }

    private void idle(long millis) {
        // Time is rounded up to whole 10 ms steps: 2105 gives 211 steps, which is 2110 ms.
        for (long time = 0; time < millis; time += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    // Only a 1 is red, also in a view that a scroll reused.
    private void assertWheelsShowDraw(int draw) {
        String numbers = "";
        for (int id : WHEELS) {
            // Item 0 shows 1, as the launch test expects.
            int number = activity.<WheelView>findViewById(id).getCurrentItem() + 1;
            assertEquals(number == 1 ? "1 red" : "" + number, shown(id));
            numbers += (numbers.isEmpty() ? "" : ", ") + number;
        }
        assertEquals(ShadowLog.getLogsForTag("Sorted Result").get(draw).msg, "[" + numbers + "]");
    }

    private String shown(int id) {
        TextView item = (TextView) activity.<WheelView>findViewById(id).getChildAt(0);
        return item.getText() + (item.getCurrentTextColor() == Color.RED ? " red" : "");
    }
}
