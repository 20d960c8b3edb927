/*
 * Shows a finished video in a player with a banner ad and share buttons, and returns to
 * MainActivity on back. onCreate reads the video path from the launching intent or from saved
 * state, posts the banner setup for after layout, builds an ExoPlayer, prepares it with a
 * progressive source for that path and starts playback. Tapping a share button sends the same path
 * as a FileProvider content URI. The player field is shared by the lifecycle callbacks: onPause
 * and onResume toggle play-when-ready, while back navigation and onDestroy release it.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectorResult;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.belvavik.loveeffectonphoto.R;

import java.io.File;

/**
 * Serves as the click listener for the four share buttons; the back button gets its own listener
 * in onCreate.
 */
public class SaveShareActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout whatsAppButton, facebookButton, instagramButton, moreButton;
    /**
     * Path of the video to play and share, restored from the bundle key "videoPath" after
     * recreation and written back in onSaveInstanceState.
     */
    public String videoPath;
    /**
     * Created in onCreate and used by every later lifecycle callback, so those callbacks expect
     * onCreate to have run.
     */
    public SimpleExoPlayer player;

    public FrameLayout adContainer;
    public AdView adView;

    /**
     * Replaces any earlier child of the container with a fresh AdView, sizes it to the container
     * width in dp and loads it. For example, a width of 1080 pixels at density 2.75 gives 392.7,
     * which the int cast turns into 392 dp.
     */
    public final void setupBannerAd() {
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.admob_banner_ads));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.adView);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float width = this.adContainer.getWidth();

        // Before layout the container has no width yet, so fall back to the screen width
        if (width == 0.0f) {
            width = displayMetrics.widthPixels;
        }

        // Adaptive banner size for the available width in dp
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (width / density)));
        this.adView.loadAd(new AdRequest.Builder().build());
        // On success the ad placement is shown and the loading view hidden; on failure both are
        // hidden. The lookups sit in try blocks, so a missing view only prints a stack trace.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                try {
                    findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
                    findViewById(R.id.dLoading).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                try {
                    findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
                    findViewById(R.id.dLoading).setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pauses and releases the player before opening MainActivity; onDestroy later calls release on
     * the same player again.
     */
    public void onBackPressed() {
        this.player.setPlayWhenReady(false);
        this.player.release();
        Intent intent = new Intent(this, MainActivity.class);
        // Together these flags start MainActivity as the root of a fresh task, dropping this
        // screen and anything below it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // The superclass call then finishes this activity.
        super.onBackPressed();
    }

    /**
     * Builds one send intent for every button: the video MIME type, a text with the app name and
     * its store page link, and the video as a content URI. The clicked view id then picks where
     * the intent goes.
     */
    public void onClick(View view) {
        String storeLink = "https://play.google.com/store/apps/details?id=" + getPackageName();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        StringBuilder text = new StringBuilder();
        text.append(getResources().getString(R.string.app_name));
        text.append("\n Created By : ");
        text.append(storeLink);
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        // The authority has to match a FileProvider declared for this package, otherwise
        // getUriForFile throws.
        String authority = getPackageName() + ".provider";
        File file = new File(this.videoPath);


        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, authority, file));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app read the content URI; without it the target app
        // cannot open the shared video.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Three cases pin the intent to one app package. If that package is absent, startActivity
        // throws ActivityNotFoundException, which is caught and shown as a toast. An id that
        // matches no case leaves the intent unused.
        switch (view.getId()) {
            case R.id.tvFacebook:

                try {

                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception unused) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.tvInstagram:
                try {


                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception unused2) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            case R.id.tvWhatsApp:

                try {


                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception unused3) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }

            // The chooser lets the user pick any app that accepts the intent; a failure here is
            // only logged.
            case R.id.tvMore:
                try {


                    startActivity(Intent.createChooser(intent, "Share Video using"));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Order matters here: videoPath is set before the media source is built from it, and the ad
     * setup is posted so that it runs after the first layout pass.
     */
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activtiy_saveshare);
        View backButton = findViewById(R.id.tvBack);
        this.whatsAppButton = findViewById(R.id.tvWhatsApp);
        this.facebookButton = findViewById(R.id.tvFacebook);
        this.instagramButton = findViewById(R.id.tvInstagram);
        this.moreButton = findViewById(R.id.tvMore);
        // A null bundle means a fresh start, so the path comes from the intent extra; after
        // recreation it comes from saved state.
        if (bundle == null) {
            this.videoPath = getIntent().getStringExtra("videoPath");
        } else {
            this.videoPath = bundle.getString("videoPath");
        }
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posting defers setupBannerAd until the container's message queue reaches it, by which
        // time the container normally has a measured width.
        this.adContainer.post(new Runnable() {
            @Override
            public void run() {
                SaveShareActivity.this.setupBannerAd();
            }
        });
        // This bandwidth meter feeds only the adaptive track selector; the player itself is given
        // the app-wide singleton meter a few lines below.
        DefaultBandwidthMeter defaultBandwidthMeter = new DefaultBandwidthMeter(null, new SparseArray<>(), 2000, Clock.DEFAULT, false);
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory = new AdaptiveTrackSelection.Factory(defaultBandwidthMeter);
        DefaultTrackSelector defaultTrackSelector = new DefaultTrackSelector(adaptiveTrackSelectionFactory);
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        Looper looper = Util.getLooper();
        AnalyticsCollector analyticsCollector = new AnalyticsCollector(Clock.DEFAULT);
        DefaultBandwidthMeter bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this);
        // The null argument means no DRM session manager is supplied. Player callbacks are
        // delivered on the looper passed last.
        this.player = new SimpleExoPlayer(this, renderersFactory, defaultTrackSelector, loadControl, null, bandwidthMeter, analyticsCollector, Clock.DEFAULT, looper);
        ((SimpleExoPlayerView) findViewById(R.id.dVideoview)).setPlayer(this.player);
        // Falls back to "?" when the package lookup fails, so the user agent is still built.
        String versionName = "?";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        StringBuilder userAgent = new StringBuilder();
        userAgent.append("CloudinaryExoplayer/");
        userAgent.append(versionName);
        userAgent.append(" (Linux;Android ");
        userAgent.append(Build.VERSION.RELEASE);
        userAgent.append(") ExoPlayerLib/2.11.5");
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, userAgent.toString());
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        // The same path string is parsed as a Uri here and wrapped as a File in onClick.
        Uri videoUri = Uri.parse(this.videoPath);
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        // No custom cache key and no tag are given for this source.
        BaseMediaSource mediaSource = new ProgressiveMediaSource(videoUri, dataSourceFactory, extractorsFactory, loadErrorHandlingPolicy, null, 1048576, null);

        // Release any previous source, attach the new one and start preparing the player
        SimpleExoPlayer exoPlayer = this.player;
        // Checks that the call runs on the player's application thread, which the direct field
        // writes below depend on.
        exoPlayer.verifyApplicationThread();
        MediaSource previousSource = exoPlayer.mediaSource;
        // Only an earlier source needs detaching. On the first preparation mediaSource is null
        // and this block is skipped.
        if (previousSource != null) {
            AnalyticsCollector previousCollector = exoPlayer.analyticsCollector;
            ((BaseMediaSource) previousSource).removeEventListener(previousCollector);
            exoPlayer.analyticsCollector.resetForNewMediaSource();
        }
        // The new source becomes the player's source, and the player's analytics collector is
        // registered on the source's event dispatcher with the player's event handler, so source
        // events reach the collector.
        exoPlayer.mediaSource = mediaSource;
        Handler eventHandler = exoPlayer.eventHandler;
        AnalyticsCollector collector = exoPlayer.analyticsCollector;
        mediaSource.eventDispatcher.addEventListener(eventHandler, collector);
        // Re-applies the current play-when-ready flag through the audio focus manager before
        // preparing.
        boolean playWhenReady = exoPlayer.getPlayWhenReady();
        exoPlayer.updatePlayWhenReady(playWhenReady, exoPlayer.audioFocusManager.updateAudioFocus(playWhenReady, 2));
        ExoPlayerImpl playerImpl = exoPlayer.player;
        // The masking position is reset to the first window and period at time zero, as a fresh
        // preparation expects.
        playerImpl.maskingWindowIndex = 0;
        playerImpl.maskingPeriodIndex = 0;
        playerImpl.maskingWindowPositionMs = 0L;
        MediaSource.MediaPeriodId periodId;
        // The placeholder playback info uses an empty timeline and no tracks, and the same dummy
        // period id serves as both the playing and the loading period.
        MediaSource.MediaPeriodId loadingPeriodId = periodId = playerImpl.playbackInfo.getDummyFirstMediaPeriodId(playerImpl.shuffleModeEnabled, playerImpl.window, playerImpl.period);
        Timeline timeline = Timeline.EMPTY;
        TrackGroupArray emptyTrackGroups = TrackGroupArray.EMPTY;
        TrackSelectorResult emptyTrackSelectorResult = playerImpl.emptyTrackSelectorResult;
        PlaybackInfo playbackInfo = new PlaybackInfo(timeline, periodId, 0L, -9223372036854775807L, 2, null, false, emptyTrackGroups, emptyTrackSelectorResult, loadingPeriodId, 0L, 0L, 0L);
        // The pending-prepare flag and the acknowledgement counter are raised before the message
        // is sent, so they are already set when the internal player acknowledges it.
        playerImpl.hasPendingPrepare = true;
        playerImpl.pendingOperationAcks++;
        // The message passes the media source to the internal player's handler, which starts
        // preparing it.
        playerImpl.internalPlayer.handler.handler.obtainMessage(0, 1, 1, mediaSource).sendToTarget();
        // Publishes the placeholder playback info, so the player reports an empty timeline until
        // the source has prepared.
        playerImpl.updatePlaybackInfo(playbackInfo, false, 4, 1, false);

        // With play-when-ready true, playback begins as soon as the prepared source is ready.
        this.player.setPlayWhenReady(true);
        this.whatsAppButton.setOnClickListener(this);
        this.facebookButton.setOnClickListener(this);
        this.instagramButton.setOnClickListener(this);
        this.moreButton.setOnClickListener(this);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SaveShareActivity.this.onBackPressed();
            }
        });
    }

    public void onSaveInstanceState(Bundle bundle) {
        // The key matches the one onCreate reads when the bundle is non-null.
        bundle.putString("videoPath", this.videoPath);
        super.onSaveInstanceState(bundle);
    }

    /**
     * Pauses the video while the screen is hidden, for example while a share target is open;
     * onResume plays it again and onDestroy releases the player.
     */
    public void onPause() {
        super.onPause();

        this.player.setPlayWhenReady(false);
    }

    /**
     * Also runs right after onCreate on the first start, which sets play-when-ready a second time.
     */
    public void onResume() {
        super.onResume();
        this.player.setPlayWhenReady(true);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d("DD", "onConfigurationChanged() Called");
        // Hiding layout2 and the ad placement in landscape leaves the video view the space.
        // Portrait restores both.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.layout2).setVisibility(View.GONE);
            findViewById(R.id.dAdPlacement).setVisibility(View.GONE);
        } else {
            findViewById(R.id.layout2).setVisibility(View.VISIBLE);
            findViewById(R.id.dAdPlacement).setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Both onCreateView overloads only delegate to the superclass, so view inflation behaves as in
     * AppCompatActivity.
     */
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * The player is released here even when onBackPressed has already released it.
     */
    public void onDestroy() {
        super.onDestroy();
        this.player.release();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up button follows the same path as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The superclass result is returned for every item, home included.
        return super.onOptionsItemSelected(item);
    }
}
