/*
 * Shows the photo named by the processedImagePath extra and a row of effect icons built from the
 * assets folder listing, each icon given an ImageSelectionClickListener with its index.
 * selectEffect copies the matching effect out of the assets and has BaseActivity run ffmpeg. This
 * activity registers itself as the export callback, so the dialog, the success flag and the final
 * step all live here. onExportFinish relies on the success or failure callback arriving before it,
 * because it only reads the flag they set.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.effect.type.EffectFolder;
import app.ui.handlers.ImageSelectionClickListener;
import app.video.maker.core.activity.BaseActivity;
import app.video.maker.core.media.MediaUtils;

import com.belvavik.loveeffectonphoto.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows the photo and the effect icons; a picked effect is drawn over the photo into a short MP4
 * in the public Pictures folder, which then opens in ShowResultActivity.
 */
public class SelectEffectActivity extends BaseActivity implements BaseActivity.ExportCallback {

    /**
     * Used both for the preview bitmap and as ffmpeg's first input.
     */
    public String processedImagePath;
    /**
     * Set by selectEffect and read again in onExportFinish to scan and open the result.
     */
    public String outputFilePath;
    public String[] effectNames;
    /**
     * Written by onExportSuccess or onExportFailure and read only in onExportFinish.
     */
    public boolean exportSucceeded;
    public ProgressDialog progressDialog;

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_select_effect);
        // Comes before any executeFfmpeg call, since the runner's listener calls the callback
        // without checking it for null.
        setExportCallback(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the screen stays blocked until onExportFinish dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.title_please_wait));

        processedImagePath = getIntent().getStringExtra("processedImagePath");
        ((ImageView) findViewById(R.id.ivPhoto)).setImageBitmap(BitmapFactory.decodeFile(processedImagePath));

        LinearLayout effectsLayout = findViewById(R.id.llEffects);
        List<ImageView> effectViews = new ArrayList<>();
        try {
            // The icons and the effects share their file names.
            effectNames = getAssets().list(EffectFolder.EFFECT_ICON.folderName);
            // When the asset listing throws, the loop never runs and no icons are added.
            for (int i = 0; i < effectNames.length; i++) {
                ImageView imageView = new ImageView(this);
                imageView.setBackgroundResource(R.drawable.effect_background);
                imageView.setPadding(12, 12, 12, 12);
                imageView.setImageBitmap(BitmapFactory.decodeStream(getAssets().open(EffectFolder.EFFECT_ICON.folderPath() + effectNames[i])));
                // Every listener gets the same list, which fills as the loop goes on; i is the
                // index later used with effectNames.
                imageView.setOnClickListener(new ImageSelectionClickListener(this, effectViews, imageView, i));
                effectViews.add(imageView);
                // Each cell is 160 by 160 pixels; with 12 pixels of padding on every side the icon
                // gets a 136 pixel square.
                effectsLayout.addView(imageView, 160, 160);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * position indexes effectNames; the cached copy keeps the asset's name, so picking the same
     * effect again overwrites it.
     */
    public void selectEffect(int position) {
        // ffmpeg reads files only, so the effect is copied out of the assets first.
        File effectFile = new File(getCacheDir(), effectNames[position]);
        // A failed copy is only logged; the ffmpeg command still runs and reports its own result.
        try (InputStream in = getAssets().open(EffectFolder.EFFECT.folderPath() + effectNames[position]);
             OutputStream out = new FileOutputStream(effectFile)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop after the last 8 KB
            // chunk.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The result is not checked; mkdirs also returns false when the folder already exists.
        pictures.mkdirs();
        // The name carries a timestamp to the second; -y in the command lets ffmpeg overwrite a
        // file of the same name.
        outputFilePath = new File(pictures, "EffectVideo" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4").getPath();

        // The effect is scaled to the photo's size and laid over it for three seconds.
        executeFfmpeg("-loop 1 -i " + processedImagePath + " -i " + effectFile.getPath()
                + " -filter_complex [1][0]scale2ref[e][p];[p][e]overlay -t 3 -pix_fmt yuv420p -y " + outputFilePath);
    }

    @Override
    public void onExportStart() {
        progressDialog.show();
    }

    @Override
    public void onExportProgress(String logMessage) {
    }

    @Override
    public void onExportSuccess() {
        exportSucceeded = true;
    }

    @Override
    public void onExportFailure() {
        exportSucceeded = false;
    }

    @Override
    public void onExportFinish() {
        progressDialog.dismiss();
        // Scanning first lets the gallery list the new MP4 before the result screen opens with its
        // path.
        if (exportSucceeded) {
            MediaUtils.scanFile(this, outputFilePath);
            Intent intent = new Intent(this, ShowResultActivity.class);
            intent.putExtra("outputFilePath", outputFilePath);
            startActivity(intent);
        } else {
            showToast(getString(R.string.message_export_gif_failed));
        }
    }
}
