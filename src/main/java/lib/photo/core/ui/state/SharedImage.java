package lib.photo.core.ui.state;

import android.graphics.Bitmap;

/** Hands the cropped photo from onActivityResult to ImageProcessTask. */
public class SharedImage {
    public static final SharedImage instance = new SharedImage();
    public Bitmap bitmap;
}
