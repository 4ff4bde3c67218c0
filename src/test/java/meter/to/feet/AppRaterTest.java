/*
 * Robolectric tests that launch the main screen repeatedly and check when AppRater's prompt
 * appears and what each of its buttons does to later launches.
 */
package meter.to.feet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /** Launches the main screen; returns the rate prompt if this launch showed one. */
    private static AlertDialog launch() {
        Robolectric.buildActivity(MetertoFeet.class).setup();
        // The latest dialog may be one from an earlier launch that was already dismissed, so only
        // a showing dialog counts as this launch's prompt.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static AlertDialog launchTimes(int times) {
        // Every launch before the last must show nothing, and the prompt of the final one is
        // returned.
        for (int i = 1; i < times; i++) assertNull(launch());
        return launch();
    }

    private static void click(AlertDialog prompt, int button) {
        prompt.getButton(button).performClick();
        // Idling the main looper runs the click handling and dismissal that the dialog posts there
        // before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fifthLaunchPromptsAndRateOpensTheStore() {
        AlertDialog prompt = launchTimes(5);
        assertNotNull(prompt);
        click(prompt, DialogInterface.BUTTON_POSITIVE);
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=meter.to.feet", market.getDataString());
        // After rating, six further launches must all stay silent.
        assertNull(launchTimes(6));
    }

    @Test
    public void laterPromptsAgainAfterFiveLaunchesAndNoThanksNever() {
        click(launchTimes(5), DialogInterface.BUTTON_NEUTRAL);
        // Later resets the counter to 0, so launches one to four are silent and the fifth prompts
        // again.
        AlertDialog prompt = launchTimes(5);
        assertNotNull(prompt);
        click(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertNull(launchTimes(6));
    }
}
