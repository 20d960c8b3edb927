package lib.photo.core.task.storage;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageSaver {

    /** Writes the bitmap as a JPEG to the cache's folder/name and returns that file's path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String folder, String name) throws IOException {
        File dir = new File(context.getCacheDir(), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file.getAbsolutePath();
    }
}
