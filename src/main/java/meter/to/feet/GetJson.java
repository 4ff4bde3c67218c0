/*
 * Runs off the UI thread to fetch a JSON array of app entries from a URL, parse it with Gson into
 * the static MetertoFeet.apps list, and then post an exit dialog to the UI thread. The dialog
 * shows the first four entries with a name, an image and the shared pulse animation from
 * MetertoFeet. Tapping an entry opens its url. The exit image finishes the activity, and the
 * cancel image only dismisses the dialog. MetertoFeet.onBackPressed starts a new task on each back
 * press.
 */
package meter.to.feet;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;

class GetJson extends AsyncTask {
    /**
     * The activity serves as the dialog context, the source of the layout inflater and animation,
     * the thread to post UI work to, and the target of finish().
     */
    MetertoFeet context;
    GetJson(MetertoFeet cont) {
        this.context = cont;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The apps.url system property overrides the address, and the default is used when the
            // property is unset.
            URL url = new URL(System.getProperty("apps.url", "https://bit.ly/1JtxNcl"));
            URLConnection connection = url.openConnection();
            // No charset is given, so the response is decoded with the platform default charset.
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            Gson gson = new Gson();
            // The anonymous subclass keeps the generic type List<ExitPropsBean>, so Gson builds
            // ExitPropsBean objects instead of generic maps.
            TypeToken<List<ExitPropsBean>> token = new TypeToken<List<ExitPropsBean>>() {
            };
            // The shared static list is replaced before any UI work. The click listeners below
            // read it by index when tapped, not when they are set.
            MetertoFeet.apps = gson.fromJson(in, token.getType());
            in.close();
            // Dialog creation and view access have to run on the main thread, and doInBackground
            // runs on a worker thread.
            context.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
                        dialogBuilder.setView(context.getLayoutInflater().inflate(R.layout.exit_layout, null));
                        // Back and outside touches don't dismiss it, so only the exit or cancel
                        // image closes it.
                        dialogBuilder.setCancelable(false);
                        final AlertDialog dialog = dialogBuilder.create();
                        // show() has to come before findViewById, because an AlertDialog installs
                        // its content view only when it is first shown.
                        dialog.show();
                        final LoaderImageView app1 = (LoaderImageView) dialog.findViewById(R.id.app1);
                        final LoaderImageView app2 = (LoaderImageView) dialog.findViewById(R.id.app2);
                        final LoaderImageView app3 = (LoaderImageView) dialog.findViewById(R.id.app3);
                        final LoaderImageView app4 = (LoaderImageView) dialog.findViewById(R.id.app4);
                        ImageView exit = (ImageView) dialog.findViewById(R.id.exit);
                        ImageView cancel = (ImageView) dialog.findViewById(R.id.cancel);
                        TextView app1name = (TextView) dialog.findViewById(R.id.app1name);
                        TextView app2name = (TextView) dialog.findViewById(R.id.app2name);
                        TextView app3name = (TextView) dialog.findViewById(R.id.app3name);
                        TextView app4name = (TextView) dialog.findViewById(R.id.app4name);

                        exit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.finish();
                                dialog.dismiss();
                            }
                        });

                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Needs at least four entries, and entries after index 3 are not shown.
                        // With fewer entries, get throws and the catch stops the remaining setup.
                        app1name.setText(MetertoFeet.apps.get(0).getName());
                        app2name.setText(MetertoFeet.apps.get(1).getName());
                        app3name.setText(MetertoFeet.apps.get(2).getName());
                        app4name.setText(MetertoFeet.apps.get(3).getName());

                        app1.setImageDrawable(MetertoFeet.apps.get(0).getImage());
                        app2.setImageDrawable(MetertoFeet.apps.get(1).getImage());
                        app3.setImageDrawable(MetertoFeet.apps.get(2).getImage());
                        app4.setImageDrawable(MetertoFeet.apps.get(3).getImage());

                        // All four views share one ScaleAnimation instance, the endless pulse
                        // built in MetertoFeet.onCreate.
                        app1.startAnimation(context.anim);
                        app2.startAnimation(context.anim);
                        app3.startAnimation(context.anim);
                        app4.startAnimation(context.anim);

                        app1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The url is parsed at click time, and ACTION_VIEW lets the system
                                // pick an app to open it.
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MetertoFeet.apps.get(0).getUrl())));
                            }
                        });
                        app2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MetertoFeet.apps.get(1).getUrl())));
                            }
                        });
                        app3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MetertoFeet.apps.get(2).getUrl())));
                            }
                        });
                        app4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MetertoFeet.apps.get(3).getUrl())));
                            }
                        });

                    } catch (Exception e) {
                        // Any failure while building the dialog is only logged; the dialog may
                        // already be on screen, with exit and cancel already set.
                        e.printStackTrace();
                    }
                }
            });

        } catch (MalformedURLException e) {
            // Only logged, so the activity stays open and no dialog appears.
            e.printStackTrace();
        } catch (IOException | JsonParseException e) {
            // With no list there is no exit dialog, so back closes the activity.
            e.printStackTrace();
            context.finish();
        }

        // No onPostExecute is defined, so the return value goes unused.
        return null;
    }
}
