/*
 * Robolectric tests of the exit dialog that a back press opens on the main screen. A local HTTP
 * server serves a JSON list of four apps and an icon, and the apps.url system property points the
 * app at it. The server is started before each test and stopped, with the property cleared, after
 * it. Each test presses back and idles the main looper so the downloaded list and icons reach the
 * UI, then checks the dialog's texts, tiles and buttons.
 */
package meter.to.feet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {
    private HttpServer server;
    private String base;

    @Before
    public void serveAppList() throws IOException {
        // Port 0 lets the system pick a free port, and the base address is built from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= 4; i++) {
            // Each entry reads like {"name":"App
            // 1","url":"<base>/app1","image":"<base>/icon.png"}, and all four share one icon.
            json.append(i > 1 ? "," : "").append("{\"name\":\"App ").append(i).append("\",\"url\":\"")
                    .append(base).append("/app").append(i).append("\",\"image\":\"").append(base).append("/icon.png\"}");
        }
        respond("/apps", json.append("]").toString().getBytes(StandardCharsets.UTF_8));
        // The icon is a real PNG from the app's resources, so decoding yields a bitmap that the
        // tile check can find.
        respond("/icon.png", Files.readAllBytes(Paths.get("src/main/res/drawable/exit.png")));
        server.start();
        // Runs GetJson's and the tiles' downloads in the calling thread; their results still reach
        // the UI through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private void respond(String path, byte[] body) {
        server.createContext(path, exchange -> {
            // The length is known in advance, and closing the body in try-with-resources ends the
            // exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
    }

    @After
    public void stop() {
        server.stop(0);
        // Clearing the property keeps one test's address from leaking into the next.
        System.clearProperty("apps.url");
    }

    private static Dialog back(MetertoFeet activity) {
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Null when no dialog has been shown during the test.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void backShowsAppListAndItsButtonsWork() {
        System.setProperty("apps.url", base + "/apps");
        MetertoFeet activity = Robolectric.buildActivity(MetertoFeet.class).setup().get();
        Dialog dialog = back(activity);
        int[] names = {R.id.app1name, R.id.app2name, R.id.app3name, R.id.app4name};
        for (int i = 0; i < 4; i++) {
            assertEquals("App " + (i + 1), ((TextView) dialog.findViewById(names[i])).getText().toString());
        }
        LoaderImageView tile = (LoaderImageView) dialog.findViewById(R.id.app2);
        assertNotNull(tile.getDrawable());
        // The tile must carry the very animation object the activity holds.
        assertSame(activity.anim, tile.getAnimation());

        tile.performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(base + "/app2", view.getDataString());

        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only closes the dialog, and the activity keeps running.
        assertFalse(activity.isFinishing());

        dialog = back(activity);
        dialog.findViewById(R.id.exit).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortOrBadListStillLetsTheUserLeave() {
        // Contexts can be added to the already running server. An empty array and a non-JSON body
        // cover a short list and an unparsable one.
        respond("/short", "[]".getBytes(StandardCharsets.UTF_8));
        respond("/bad", "<html>".getBytes(StandardCharsets.UTF_8));
        System.setProperty("apps.url", base + "/short");
        MetertoFeet activity = Robolectric.buildActivity(MetertoFeet.class).setup().get();
        Dialog dialog = back(activity);
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());

        System.setProperty("apps.url", base + "/bad");
        // The unparsable list is expected to finish the activity at once, and the returned dialog
        // is not checked.
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unreachableListShowsNoDialog() {
        // Stopping the server first makes the list request fail to connect, and the back press
        // must then finish the activity without showing any dialog.
        server.stop(0);
        System.setProperty("apps.url", base + "/apps");
        MetertoFeet activity = Robolectric.buildActivity(MetertoFeet.class).setup().get();
        assertNull(back(activity));
        assertTrue(activity.isFinishing());
    }
}
