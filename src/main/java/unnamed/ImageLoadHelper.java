/*
 * loadImage builds a fresh ImageLoader request on each call, so loads into different views share
 * no state; Holder gives one shared instance.
 */
package unnamed;

import android.widget.ImageView;

/** The file screens' name for ImageLoader. */
public final class ImageLoadHelper {
    public static final class Holder {
        public static final ImageLoadHelper LOADER = new ImageLoadHelper();
    }

    public void loadImage(String path, ImageView view) {
        new ImageLoader.Request().load(path).into(view);
    }
}
