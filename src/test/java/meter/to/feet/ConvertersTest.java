/*
 * Robolectric tests that type a value into a screen's input, press its convert button and read the
 * output text for both conversion directions, and that check the buttons switching between the two
 * screens.
 */
package meter.to.feet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {
    private static String convert(Activity activity, String value) {
        ((EditText) activity.findViewById(R.id.metricValue)).setText(value);
        activity.findViewById(R.id.convertButton).performClick();
        return ((TextView) activity.findViewById(R.id.englishValue)).getText().toString();
    }

    @Test
    public void meterToFeetShowsFeetAndInchFractions() {
        Activity main = Robolectric.buildActivity(MetertoFeet.class).setup().get();
        // The expected strings round to the nearest quarter inch: 0.5 m is 1.6404 ft, and 0.6404
        // ft is 7.68 in, shown as 7-3/4.
        assertEquals("0 Feet 3 Inches", convert(main, "0.078"));
        assertEquals("3 Feet 3-1/4 Inches", convert(main, "1"));
        assertEquals("2 Feet 3-1/2 Inches", convert(main, "0.7"));
        assertEquals("1 Feet 7-3/4 Inches", convert(main, "0.5"));
        assertEquals("0 Feet 4 Inches", convert(main, "0.1"));
        // 1.2167 m is 3.9918 ft, that is 3 ft 11.90 in, and the inches round up to 12 and carry
        // into a fourth foot.
        assertEquals("4 Feet 0 Inches", convert(main, "1.2167"));
        // Empty input and a lone decimal point must leave the output empty rather than fail.
        assertEquals("", convert(main, ""));
        assertEquals("", convert(main, "."));
    }

    @Test
    public void feetToMeterShowsMeters() {
        Activity screen = Robolectric.buildActivity(FeettoMeter.class).setup().get();
        // The meter value is followed by the unit with no space.
        assertEquals("0.3048meters", convert(screen, "1"));
        assertEquals("", convert(screen, ""));
        assertEquals("", convert(screen, "."));
    }

    @Test
    public void switchButtonsOpenAndCloseFeetToMeter() {
        Activity main = Robolectric.buildActivity(MetertoFeet.class).setup().get();
        main.findViewById(R.id.viceversa).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(FeettoMeter.class.getName(), started.getComponent().getClassName());

        // The second screen is built from the intent the first one started, as the system would
        // do.
        Activity feet = Robolectric.buildActivity(FeettoMeter.class, started).setup().get();
        feet.findViewById(R.id.viceversa).performClick();
        assertTrue(feet.isFinishing());
    }
}
