/*
 * with returns one shared loader and forActivity returns a new Request. load only records the
 * source; into does the work. into skips a null source and decodes on ApiClient's IO executor,
 * reading http and https sources as a stream and anything else as a file path. It then posts the
 * bitmap to the view through Handlers on the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads a file path or an http(s) URL into an ImageView: decoded off the main thread, set on it. */
public final class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    public final RequestRetriever requestRetriever = new RequestRetriever();

    public static ImageLoader with(Context context) {
        return INSTANCE;
    }

    public static final class RequestRetriever {
        public Request forActivity(Activity activity) {
            return new Request();
        }
    }

    public static final class Request {
        private String source;

        public Request load(String source) {
            this.source = source;
            return this;
        }

        public void into(ImageView view) {
            // Copied to a local so that a later load call on this Request does not change what the
            // background task reads.
            String from = source;
            // Nothing is posted for a null source, so the view keeps whatever it already showed.
            if (from == null) {
                return;
            }
            ApiClient.IO.execute(() -> {
                Bitmap bitmap = null;
                try {
                    if (from.startsWith("http://") || from.startsWith("https://")) {
                        try (InputStream in = new URL(from).openStream()) {
                            bitmap = BitmapFactory.decodeStream(in);
                        }
                    } else {
                        bitmap = BitmapFactory.decodeFile(from);
                    }
                } catch (Exception e) {
                    android.util.Log.w("ImageLoader", "cannot load " + from, e);
                }
                Bitmap loaded = bitmap;
                // The decoders also return null for data they cannot decode, and in every null
                // case the view is left untouched.
                if (loaded != null) {
                    Handlers.post(() -> view.setImageBitmap(loaded));
                }
            });
        }
    }
}
