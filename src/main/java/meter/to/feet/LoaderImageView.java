/*
 * Extends ImageView with a method that fetches an image from a URL on an AsyncTask worker, decodes
 * it with BitmapFactory and hands the result back to the UI thread for display.
 */
package meter.to.feet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * A tile of the exit dialog: shows the image at an address, downloaded off the UI thread.
 */
public class LoaderImageView extends ImageView {
    /**
     * The two-argument constructor lets the view be inflated from a layout.
     */
    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageDrawable(String url) {
        new AsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... urls) {
                try {
                    InputStream in = new URL(urls[0]).openStream();
                    try {
                        return BitmapFactory.decodeStream(in);
                    } finally {
                        // Closing in finally releases the connection even when decoding throws.
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null result clears the image in onPostExecute, and BitmapFactory also
                    // yields null for data it cannot decode.
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                setImageBitmap(bitmap);
            }
        }.execute(url);
    }
}
