package app.video.maker.core.media;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaUtils {

    // Lets media apps and the gallery see the new file.
    public static void scanFile(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
