// Stand-in for uCrop's UCropActivity (com.yalantis:ucrop): crops the input's centre to the asked aspect ratio,
// within the asked maximum size, writes it in the asked format to the output Uri and finishes at once.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI))) {
            Bitmap source = BitmapFactory.decodeStream(in);
            if (source == null) throw new IllegalArgumentException("Cannot decode the input image");
            float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0), ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
            int w = source.getWidth(), h = source.getHeight();
            if (ratioX > 0 && ratioY > 0) {
                w = Math.min(w, Math.round(h * ratioX / ratioY));
                h = Math.min(h, Math.round(w * ratioY / ratioX));
            }
            float scale = Math.min(1, Math.min(maxScale(UCrop.EXTRA_MAX_SIZE_X, w), maxScale(UCrop.EXTRA_MAX_SIZE_Y, h)));
            Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - w) / 2, (source.getHeight() - h) / 2, w, h);
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            String format = intent.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
            try (OutputStream out = new FileOutputStream(output.getPath())) {
                // Quality is fixed at 90 here; uCrop reads it from its compression-quality option,
                // whose default is 90.
                cropped.compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format), 90, out);
            }
            // The result holds only the output Uri; uCrop's also carries the crop's aspect ratio,
            // size and offsets.
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private float maxScale(String extra, int size) {
        int max = getIntent().getIntExtra(extra, 0);
        return max > 0 ? (float) max / size : 1;
    }
}
