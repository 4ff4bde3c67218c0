/*
 * Keeps a launch counter and a never-again flag in the private "apprater" preferences. Each call
 * to app_launched bumps the counter before deciding whether to show the rating dialog, and the
 * dialog's three buttons write back to the same preferences so the next launch sees the user's
 * choice.
 */
package meter.to.feet;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Counts the app's launches and, at the LAUNCHES_UNTIL_PROMPT-th, asks the user to rate the app,
 * until the user rates it or declines.
 */
public class AppRater {
    private final static int LAUNCHES_UNTIL_PROMPT = 5;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        // Once the flag is set the counter is no longer touched, so rating or declining ends all
        // prompting.
        if (prefs.getBoolean("dontshowagain", false)) return;
        int launches = prefs.getInt("launch_count", 0) + 1;
        // The count is stored before the threshold check, so with 4 stored this launch writes 5
        // and prompts. If the dialog is dismissed without a button, the count stays at 5 or more
        // and every later launch prompts again.
        prefs.edit().putInt("launch_count", launches).commit();
        if (launches < LAUNCHES_UNTIL_PROMPT) return;

        String name = context.getString(R.string.app_name);
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.rate_title, name))
                .setMessage(context.getString(R.string.rate_message, name))
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is committed before the store is opened, so the prompt stays
                        // off whatever happens in the store.
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Resetting to 0 instead of setting the flag means five more launches are
                        // needed before the next prompt.
                        prefs.edit().putInt("launch_count", 0).commit();
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).commit();
                    }
                })
                .show();
    }
}
