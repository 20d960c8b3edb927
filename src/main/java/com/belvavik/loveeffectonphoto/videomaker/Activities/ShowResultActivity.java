/*
 * Shows a finished video in a looping VideoView, with an optional song played by a separate
 * MediaPlayer, and exports the video through ffmpeg as a GIF or as an MP4 with the song. The
 * playback position is kept in currentVideoSec across pause, export and recreation, and playVideo
 * reloads the file and seeks back to it. An export sets exportType and an output path, then hands
 * a command string to executeFfmpeg; progress returns through the ExportCallback methods
 * registered in onCreateContent. onExportFinish reads exportSucceeded, so it reports whichever of
 * onExportSuccess or onExportFailure ran before it. Back opens an exit dialog with an optional
 * promo card instead of leaving directly.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import app.video.maker.core.activity.BaseActivity;
import app.video.maker.core.command.FfmpegCommand;
import app.video.maker.core.media.MediaUtils;
import easyimage.util.PickerUtils;
import app.ui.handlers.AddMusicClickListener;
import app.ui.handlers.AppStoreClickListener;
import app.ui.handlers.AppStoreLinkClickListener;
import app.ui.handlers.CloseResultClickListener;
import app.ui.handlers.DismissDialogClickListener;
import app.ui.handlers.OpenSongEditClickListener;
import app.video.maker.ui.model.VideoInfo;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.belvavik.loveeffectonphoto.R;
import com.belvavik.loveeffectonphoto.videomaker.Application.MyApplication;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

/**
 * Implements BaseActivity.ExportCallback so the ffmpeg runs started by executeFfmpeg report their
 * start, log lines, outcome and end to this activity.
 */
public class ShowResultActivity extends BaseActivity implements BaseActivity.ExportCallback {

    public static final String TAG = ShowResultActivity.class.getSimpleName();


    public VideoView videoView;

    public ProgressDialog progressDialog;

    /**
     * Path of the video being shown; when null, playVideo does nothing and both exports only show
     * a toast.
     */
    public String outputFilePath;
    /**
     * Holds a VideoView position from getCurrentPosition, which is in milliseconds; 0 means play
     * from the start, and any other value makes playVideo seek instead of start.
     */
    public int currentVideoSec;

    /**
     * Song player kept apart from the video; stays null until preparePlayer opens a selected song,
     * so every use checks for null.
     */
    public MediaPlayer audioPlayer;
    /**
     * 0 for a GIF export and 1 for an MP4 export; onExportFinish chooses the output path and
     * message from it.
     */
    public int exportType = 0;
    public FrameLayout adContainer;
    public String outputGifPath;
    public String outputVideoPath;
    /**
     * Written by onExportSuccess or onExportFailure and read by onExportFinish.
     */
    public boolean exportSucceeded;
    public AdView adView;

    public ImageView backImage;

    /*
    Lifecycle
     */

    @Override
    public void onCreateContent(Bundle savedInstanceState) {
        setContentView(R.layout.activity_show_result);

        initProgressDialog();
        initViews();

        // Registers this activity so the callbacks below receive the events of later executeFfmpeg
        // calls.
        setExportCallback(this);
        adContainer = findViewById(R.id.ad_view_container);
        // Posting delays setupBannerAd until after layout, so adContainer.getWidth() can return
        // the container's real width rather than 0.
        adContainer.post(new Runnable() {
            @Override
            public void run() {
                setupBannerAd();
            }
        });
        // A fresh start takes the path from the intent and plays from 0; a recreated activity
        // reads both values from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            outputFilePath = intent.getStringExtra("outputFilePath");
            currentVideoSec = 0;
        } else {
            outputFilePath = savedInstanceState.getString("outputFilePath");
            currentVideoSec = savedInstanceState.getInt("currentVideoSec");
        }

        Log.i(TAG, new StringBuilder("Output file path: ").append(outputFilePath).toString());
        Log.i(TAG, new StringBuilder("Current video sec: ").append(currentVideoSec).toString());

        backImage = findViewById(R.id.tvBack);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoView = findViewById(R.id.videoView);
        // When playVideo seeks to a saved position it does not call start, so this seek-complete
        // listener is what starts playback in that case.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                    @Override
                    public void onSeekComplete(MediaPlayer mp) {
                        videoView.start();
                    }
                });
            }
        });
        // A tap toggles the video and the song together, so they pause and resume as a pair.
        videoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoView.isPlaying()) {
                    pauseVideo();
                } else {
                    resumeVideo();
                }
            }
        });


        findViewById(R.id.btnShareOther).setOnClickListener(new AddMusicClickListener(this));
        findViewById(R.id.tvCreateGif).setOnClickListener(new GifExportClickListener());
        findViewById(R.id.iv_music).setOnClickListener(new OpenSongEditClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 101 rebuilds the song player; the video is then
        // paused so the next tap starts video and new song together through resumeVideo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 101:
                    // replace player with new song
                    preparePlayer();
                    pauseVideo();
                    break;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // onPause stopped playback, so playVideo must reload the file here rather than just resume
        // it.
        playVideo();
    }


    @Override
    public void onPause() {
        // The position is read before stopPlayback, because after stopping it can no longer be
        // read; onResume then continues from it.
        currentVideoSec = videoView.getCurrentPosition();
        videoView.stopPlayback();
        super.onPause();
    }


    @Override
    public void onStop() {
        super.onStop();

        // Paused, not stopped: a stopped player cannot start again without a new prepare, and
        // a tap on the video resumes the song.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }

    }


    @Override
    public void onDestroy() {
        // Releases the song player when the activity ends; it is not reused after this.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read in onCreateContent.
        outState.putString("outputFilePath", outputFilePath);
        outState.putInt("currentVideoSec", currentVideoSec);

        Log.i(TAG, String.format("Save instance state outputVideoPath: %s", outputFilePath));
        Log.i(TAG, String.format("Save instance state currentVideoSec: %d", currentVideoSec));

        super.onSaveInstanceState(outState);
    }


    /**
     * Builds a spinner dialog that neither back nor an outside tap can close; onExportStart shows
     * it and onExportFinish dismisses it.
     */
    public void initProgressDialog() {
        progressDialog = new ProgressDialog(ShowResultActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Customization in progress..");

        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }


    /**
     * Example: a saved position of 4500 seeks to 4.5 s and playback starts in the seek-complete
     * listener; a position of 0 starts at once.
     */
    public final void playVideo() {
        if (outputFilePath != null) {
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoPath(outputFilePath);

            if (currentVideoSec != 0) {
                // seek video to currentVideoSec
                videoView.seekTo(currentVideoSec);

                Log.i(TAG, String.format("Seek video to: %d", currentVideoSec));
            } else {
                videoView.start();
            }
        }
    }


    /*
    Media Player
     */


    public void preparePlayer() {
        // Reads the selected song from MyApplication.appData; with no song selected, any existing
        // player is kept unchanged.
        VideoInfo song = MyApplication.appData.getSelectedSong();

        if (song != null) {
            // The earlier song's player is released before the new one replaces it.
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = MediaPlayer.create(ShowResultActivity.this, Uri.parse(song.path));
            // create gives null for a song it cannot open; there is then no song player.
            if (audioPlayer == null) {
                return;
            }
            // Loops the song, as the video loops in onPrepared, so both keep going until paused.
            audioPlayer.setLooping(true);

            try {
                audioPlayer.prepare();
            } catch (IOException | IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Each player is paused only if it is playing, and the song player may be absent when no song
     * was chosen.
     */
    public void pauseVideo() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }

        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }




    /**
     * Counterpart of pauseVideo: starts whichever of the two is not already playing.
     */
    public void resumeVideo() {
        if (!videoView.isPlaying()) {
            videoView.start();
        }

        if (audioPlayer != null && !audioPlayer.isPlaying()) {
            audioPlayer.start();
        }
    }

    /*
    Export to GIF
     */

    public class GifExportClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The GIF button runs the GIF export directly.
            exportGif();
        }
    }


    /// Export ///

    public void exportGif() {
        // exportType is set before the null check, so onExportFinish uses the GIF path and GIF
        // message for this run.
        exportType = 0;

        if (outputFilePath != null) {
            // The GIF goes to the public Pictures directory, named PhotoEffect plus a
            // yyyyMMdd_HHmmss timestamp and .gif, so each export gets a new file.
            outputGifPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    new StringBuilder("PhotoEffect")
                            .append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()))
                            .append(".gif")
                            .toString())
                    .getPath();

            // Builds the command from the input, an rgb24 pixel format, no audio, -y and the
            // output path, in that order; the output path is added last.
            FfmpegCommand ffmpegCommand = new FfmpegCommand();
            ffmpegCommand.setInput(outputFilePath);
            ffmpegCommand.addArgument(String.format("-pix_fmt %s", "rgb24"));
            ffmpegCommand.setAudioEnabled(false);
            // overwrite the output file without asking
            ffmpegCommand.command.append(" ").append("-y");
            ffmpegCommand.addArgument(String.format("%s", outputGifPath));
            // trim drops the leading space left by the appended parts; the text is logged before
            // it runs.
            String command = ffmpegCommand.command.toString().trim();
            Logger.getLogger("FFMPEGCommand").info(command);

            // From here the outcome arrives only through the callbacks below.
            executeFfmpeg(command);
        } else {
            showToast(getString(R.string.message_no_video_to_export_gif));
        }
    }

    public void exportVideo() {
        // exportType 1 makes onExportFinish scan the MP4 path and open SaveShareActivity.
        exportType = 1;

        if (outputFilePath != null) {
            // The MP4 goes to the MusicVideo folder inside public Pictures, named MusicVideo plus
            // a yyyyMMdd_HHmmss timestamp and .mp4.
            outputVideoPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/MusicVideo/",
                    new StringBuilder("MusicVideo")
                            .append(new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()))
                            .append(".mp4")
                            .toString())
                    .getPath();

            // video stream of the result, audio stream of the selected song
            String command = "-i " + outputFilePath + " -i " + MyApplication.appData.getSelectedSong().path
                    + " -c copy -map 0:v:0 -map 1:a:0 -shortest " + outputVideoPath;

            // The copy option copies both streams without re-encoding, and shortest ends the file
            // with the shorter of video and song.
            executeFfmpeg(command);
        } else {
            showToast(getString(R.string.message_no_video_to_export_video));
        }
    }


    /// Callback ///

    @Override
    public void onExportStart() {
        // Saves the position before stopping the preview, so playVideo in onExportFinish continues
        // from the same point.
        currentVideoSec = videoView.getCurrentPosition();
        videoView.stopPlayback();
        try {
            if (progressDialog != null) {
                progressDialog.show();

            }
        } catch (Exception e){

        }
        System.out.println("demostudio->" + "Start");
    }


    @Override
    public void onExportProgress(String logMessage) {
        System.out.println("demostudio->" + logMessage);
        // Only ffmpeg log lines containing "frame= " change the dialog; every line is still
        // printed.
        if (logMessage.contains("frame= ")) {
            progressDialog.setProgress((int) ((Integer.valueOf(logMessage.substring(6, 11).trim()
            )) * 100.0f));
        }
    }


    @Override
    public void onExportFinish() {
        try {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        } catch (Exception e){

        }


        // The preview restarts from the saved position whether the export succeeded or failed.
        playVideo();

        if (exportSucceeded) {
            // The file just written, chosen by exportType, is passed to MediaUtils.scanFile before
            // the success message.
            MediaUtils.scanFile(ShowResultActivity.this, exportType == 1 ? outputVideoPath : outputGifPath);
            if (exportType == 0) {
                showToast(getString(R.string.message_export_gif_success, Environment.DIRECTORY_PICTURES));

            }
            if (exportType == 1) {
                showToast(getString(R.string.message_export_video_success, Environment.DIRECTORY_PICTURES) + "/MusicVideo/");
                // A video export also opens SaveShareActivity with the new file's path under the
                // "videoPath" extra.
                Intent myIntent = new Intent(ShowResultActivity.this, SaveShareActivity.class);
                myIntent.putExtra("videoPath", outputVideoPath);
                startActivity(myIntent);
            }
        } else {
            showToast(getString(R.string.message_export_gif_failed));
        }
    }


    @Override
    public void onExportSuccess() {
        System.out.println("demostudio->" + "Success");
        // Sets the dialog to 100 and records success for onExportFinish.
        progressDialog.setProgress(100);
        exportSucceeded = true;
    }


    @Override
    public void onExportFailure() {
        System.out.println("demostudio->" + "Failure");
        exportSucceeded = false;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with a non-cancelable exit dialog; Yes uses
        // CloseResultClickListener and No dismisses the dialog.
        final Dialog dialog = new Dialog(ShowResultActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.exit_dialog);
        Button btn_yes = dialog.findViewById(R.id.btn_yes);
        btn_yes.setOnClickListener(new CloseResultClickListener(this));
        Button btn_no = dialog.findViewById(R.id.btn_no);
        btn_no.setOnClickListener(new DismissDialogClickListener(this, dialog));

        final LinearLayout linearLayout = dialog.findViewById(R.id.dAdLayout);
        // The promo card stays hidden unless MainActivity.promoItems has entries.
        linearLayout.setVisibility(View.GONE);

        final TextView dAppTitle = dialog.findViewById(R.id.dAppTitle);
        final TextView dAppDesc = dialog.findViewById(R.id.dAppDesc);
        final Button dAppButton = dialog.findViewById(R.id.dAppButton);
        final ImageView dImgIcon = dialog.findViewById(R.id.dImgIcon);
        ImageView dImgBanner = dialog.findViewById(R.id.dImgBanner);
        dImgBanner.setVisibility(View.GONE);
        dialog.show();

        if (MainActivity.promoItems != null && MainActivity.promoItems.size() > 0) {
            // rand uses the bounds 0 and size-1 and serves every field and both listeners, so
            // title, icon and links all refer to one item.
            final int rand = PickerUtils.randomInt(0, MainActivity.promoItems.size() - 1);
            linearLayout.setVisibility(View.VISIBLE);
            dAppTitle.setText(MainActivity.promoItems.get(rand).getTitle());
            dAppDesc.setText(MainActivity.promoItems.get(rand).getDescription());
            dAppButton.setText(MainActivity.promoItems.get(rand).getButtonText());
            Glide.with(this).load(MainActivity.promoItems.get(rand).getIconUrl()).into(dImgIcon);
            linearLayout.setOnClickListener(new AppStoreClickListener(this, rand));
            dAppButton.setOnClickListener(new AppStoreLinkClickListener(this, rand));
        }
    }

    /**
     * Puts a new AdView into adContainer and sizes it as an adaptive banner for the current
     * orientation.
     */
    public final void setupBannerAd() {
        adView = new AdView(ShowResultActivity.this);
        adView.setAdUnitId(getString(R.string.admob_banner_ads));
        adContainer.removeAllViews();
        adContainer.addView(adView);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        // Falls back to the full screen width when the container has no width yet.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Converts pixels to dp for the ad size, e.g. 1080 px at density 3.0 gives 360.
        int adWidth = (int) (adWidthPixels / density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);

        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);

        // The onAdFailedToLoad(int) callback hides both the placement and the loading view;
        // onAdLoaded() shows the placement and hides the loading view.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                try {
                    findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
                    findViewById(R.id.dLoading).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {
                try {
                    findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
                    findViewById(R.id.dLoading).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        });


    }


}
