/*
 * This is the start screen of a photo app. Tapping the gallery button checks storage permission,
 * then starts the picker. A picked gallery image is copied to a file and opened in uCrop with a
 * 1:1 frame. onActivityResult decodes the cropped file into SharedImage.instance.bitmap, and
 * ImageProcessTask scales that bitmap to 480x480, saves it and opens SelectEffectActivity with the
 * saved path. At creation the activity also prepares an interstitial and a native ad, and POSTs
 * for an app list that messageHandler shuffles into the horizontal RecyclerView. The static lists,
 * the shared bitmap, processedImagePath and pendingAction are the state these paths hand between
 * them.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import b.s.z;

import c.c.b.b.e.a.k4;
import c.c.b.b.e.a.la;
import c.c.b.b.e.a.of2;
import c.c.b.b.e.a.re2;
import c.c.b.b.e.a.v4;
import c.c.b.b.e.a.zf2;
import c.c.b.b.e.a.zh2;
import lib.photo.core.picker.DefaultCallback;
import lib.photo.core.picker.ImageSource;
import lib.photo.core.task.result.TaskResult;
import lib.photo.core.task.storage.ImageSaver;
import lib.photo.core.ui.adapter.AppListAdapter;
import app.ui.handlers.AdVisibilityListener;
import app.ui.handlers.AppAdListParser;
import app.ui.handlers.NativeAdLoadedListener;
import app.ui.handlers.ResultNavigationListener;
import lib.photo.core.ui.state.SharedImage;
import easyimage.util.AdInfo;
import easyimage.util.AppInfo;
import easyimage.util.MediumAdInfo;
import easyimage.util.PickerUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadm;
import com.belvavik.loveeffectonphoto.R;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

    /**
     * Static, so the list outlives any one activity instance. fetchAppList clears it,
     * messageHandler shuffles and shows it, and the adapter's click reads it by position.
     */
    public static ArrayList<AppInfo> appItems;
    public static ArrayList<MediumAdInfo> cachedItems;
    public static ArrayList<AdInfo> promoItems;
    /**
     * Created in onCreate and shown and dismissed by ImageProcessTask, so the task must not run
     * before onCreate.
     */
    public ProgressDialog progressDialog;
    public UnifiedNativeAd adHolder;
    /**
     * Built once in onCreate. The album click and ImageProcessTask.onPostExecute test isLoaded on
     * it to choose between the ad branch and starting the next activity directly.
     */
    public InterstitialAd interstitialAd;
    /**
     * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
     * constructs the activity (the main thread for activities), which lets its callback touch
     * m_recAds.
     */
    public Handler messageHandler;
    /**
     * Written on the background thread in doInBackground and read in onPostExecute, which runs
     * after doInBackground returns. It is null whenever the last run failed.
     */
    public String processedImagePath;
    public int pendingAction = 0;
    /**
     * Assigned in onCreate, and messageHandler needs it before it can handle a message with what
     * 1.
     */
    public RecyclerView m_recAds;
    /**
     * Replaced on each fetchAppList call and stopped in onDestroy.
     */
    public RequestQueue requestQueue;

    /**
     * The owner that AppAdListParser reports to.
     */
    public interface AppListCallback {
        /**
         * fetchAppList passes a lambda returning this activity as the implementation.
         */
        MainActivity getActivity();
    }

    static {
        // Runs once per class load, so the three lists are never null and are shared by every
        // instance.
        appItems = new ArrayList<AppInfo>();
        promoItems = new ArrayList<AdInfo>();
        cachedItems = new ArrayList<MediumAdInfo>();
    }

    public MainActivity() {
        messageHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Other message codes, and an empty list, leave the RecyclerView untouched.
                if (msg.what == 1 && appItems.size() > 0) {
                    // The shuffle is done in place, so the positions the adapter hands to
                    // onItemClick index into the same shuffled order that was saved and shown.
                    Collections.shuffle(appItems);
                    PickerUtils.savePickedList(MainActivity.this, "service", appItems);
                    // A fresh adapter is set on each qualifying message, replacing whatever list
                    // was shown before.
                    m_recAds.setAdapter(new AppListAdapter(MainActivity.this, appItems, new AppListAdapter.ItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            try {
                                // Opens the store page for the package at the tapped position. Any
                                // exception here, such as no activity to handle the Uri, is
                                // dropped.
                                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + appItems.get(position).packageName);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(intent);
                            } catch (Exception ex) {
                            }
                        }
                    }));
                }

                // Returning false lets the Handler's own handleMessage run too, which does nothing
                // for a plain Handler.
                return false;
            }
        });
    }

    /**
     * Only the first file is cropped, so the list must hold at least one file.
     */
    public void startCrop(@NonNull List<File> imageFiles) {
        Uri uri = Uri.fromFile(imageFiles.get(0));
        // The output name is fixed, so each crop overwrites the previous CropImage.jpg in the
        // cache. onActivityResult reads it back through EXTRA_OUTPUT_URI.
        Uri outUri = Uri.fromFile(new File(getCacheDir(), "CropImage.jpg"));

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, uri);
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outUri);
        // A 1:1 ratio with a 1440 cap per side: a 3000x2000 picture gives a square crop of at most
        // 1440x1440.
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1);
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 1440);
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 1440);

        Bundle optionsBundle = new Bundle();
        optionsBundle.putString(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME,
                Bitmap.CompressFormat.JPEG.name()
        );
        // The options are merged into the same extras bundle, so uCrop finds the compression
        // format next to the input and output Uris.
        bundle.putAll(optionsBundle);

        intent.setClass(MainActivity.this, UCropActivity.class);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult with UCrop.REQUEST_CROP.
        startActivityForResult(intent, UCrop.REQUEST_CROP);
    }

    /**
     * Routes three kinds of results: crop results go to ImageProcessTask, picker results go
     * through PickerUtils, and crop errors are logged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and crops skip this whole block.
        if (resultCode == RESULT_OK) {
            if (requestCode == UCrop.REQUEST_CROP) {
                Uri imageUri = data.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
                if (imageUri != null) {
                    File imageFile = new File(imageUri.getPath());
                    // A missing crop file leaves the shared bitmap null. The task's catch then
                    // absorbs the failure and onPostExecute shows the error toast, as no new path
                    // was set.
                    SharedImage.instance.bitmap = imageFile.exists() ? BitmapFactory.decodeFile(imageFile.getAbsolutePath()) : null;
                    // A new task is made for each crop, because an AsyncTask instance can execute
                    // only once.
                    ImageProcessTask imageProcessTask = new ImageProcessTask();
                    imageProcessTask.execute();
                }
            } else {
                // Handles picker outcomes. For a camera source it deletes the photo file whose
                // path is stored in preferences; pick errors are only printed.
                DefaultCallback callback = new DefaultCallback() {
                    @Override
                    public void onImagesPicked(ImageSource source, int type) {
                        if (source == ImageSource.CAMERA) {
                            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
                            File photoFile = null;
                            // A missing key or a file that no longer exists leaves photoFile null,
                            // and nothing is deleted.
                            String lastPhotoPath = preferences.getString("com.belvavik.loveeffectonphoto.easyphotopicker.last_photo", null);
                            if (lastPhotoPath != null) {
                                File f = new File(lastPhotoPath);
                                if (f.exists()) photoFile = f;
                            }
                            if (photoFile != null) photoFile.delete();
                        }
                    }

                    @Override
                    public void onImagePickError(Exception e, ImageSource source, int type) {
                        e.printStackTrace();
                    }
                };
                // Only handle request codes issued by the image picker
                if ((requestCode & 0x36c) > 0) {
                    // Clearing the 0x4000 bit maps a flagged code back to its base: 0x4000 + 9068
                    // = 25452 becomes 9068, while 9068 itself is unchanged.
                    int requestCode2 = requestCode & ~0x4000;
                    // As the mapping below uses them, REQ_GALLERY (4972) is gallery, 9068 is camera and
                    // 2924 is documents.
                    if (requestCode2 == PickerUtils.REQ_GALLERY || requestCode2 == 9068 || requestCode2 == 2924) {
                        if (resultCode == Activity.RESULT_OK) {
                            // Traced routing: gallery with data goes to copy and crop; the camera
                            // code, or any code with null data, goes to handleCameraResult; the
                            // document code with data goes to handleDocumentResult below.
                            if (requestCode2 != 2924 || PickerUtils.isNullData(data)) {
                                if (requestCode2 == PickerUtils.REQ_GALLERY && !PickerUtils.isNullData(data)) {
                                    try {
                                        List<File> imageFiles = new ArrayList<>();
                                        // The content Uri is copied to a File because startCrop
                                        // builds its input with Uri.fromFile.
                                        imageFiles.add(PickerUtils.copyUriToCache(this, data.getData()));
                                        PickerUtils.getPickerType(this);
                                        startCrop(imageFiles);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        // On a failed copy no crop is started, and the error goes
                                        // to the callback, which prints it.
                                        callback.onImagePickError(e, ImageSource.GALLERY, PickerUtils.getPickerType(this));
                                    }
                                } else if (requestCode2 == 9068 || PickerUtils.isNullData(data)) {
                                    PickerUtils.handleCameraResult(this, callback);
                                } else {
                                    PickerUtils.handleDocumentResult(data, this, callback);
                                }
                            } else {
                                PickerUtils.handleDocumentResult(data, this, callback);
                            }
                        } else {
                            callback.onImagesPicked(requestCode2 == 2924 ? ImageSource.DOCUMENTS : requestCode2 == PickerUtils.REQ_GALLERY ? ImageSource.GALLERY : ImageSource.CAMERA, PickerUtils.getPickerType(this));
                        }
                    }
                }
            }
        }
        // RESULT_ERROR is a different result code from RESULT_OK, so this check stands apart from
        // the block above and only logs the crop error.
        if (resultCode == UCrop.RESULT_ERROR) {
            Throwable cropError;
            cropError = (Throwable) data.getSerializableExtra(UCrop.EXTRA_ERROR);
            Log.i("Photos to Effect", cropError.getMessage());
        }
    }

    @Override
    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls further down.
        setContentView(R.layout.activity_first);
        zh2.b().a(this, null, null);

        // The dialog made here is reused for every ImageProcessTask run.
        progressDialog = new ProgressDialog(MainActivity.this);
        progressDialog.setTitle(getString(R.string.title_please_wait));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        //initializing ad
        if (interstitialAd == null) {
            // The null check keeps the interstitial from being rebuilt if this code runs again on
            // the same instance.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interestial_ads));

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.a.a(adRequest.a);
            // Ad events for the interstitial are handled by ResultNavigationListener, which is
            // given this activity.
            interstitialAd.setAdListener(new ResultNavigationListener(this));
        }

        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        z.a(this, "context cannot be null");
        // Each step that configures the native-ad builder below catches its own RemoteException
        // and logs it, so one failed step does not stop the later ones.
        zf2 builder = of2.j.b.a(this, adUnitId, new la());

        NativeAdLoadedListener nativeAdLoadedListener = new NativeAdLoadedListener(this);
        try {
            builder.a(new v4(nativeAdLoadedListener));
        } catch (RemoteException e) {
            z.d("Failed to add google native ad listener", e);
        }

        // Built with a default VideoOptions.Builder and then passed into the native ad options.
        VideoOptions videoOptions = new VideoOptions(new VideoOptions.Builder(), null);

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        try {
            builder.a(new zzadm(adOptions));
        } catch (RemoteException e) {
            z.d("Failed to specify native ad options", e);
        }

        AdVisibilityListener adVisibilityListener = new AdVisibilityListener(this);
        try {
            builder.b(new re2(adVisibilityListener));
        } catch (RemoteException e) {
            z.d("Failed to set AdListener.", e);
        }

        // If building the loader fails, adLoader stays null and no native ad is requested.
        AdLoader adLoader = null;
        try {
            adLoader = new AdLoader(this, builder.x0());
        } catch (RemoteException e) {
            z.c("Failed to build AdLoader.", e);
        }

        if (adLoader != null) {
            adLoader.loadAd(new AdRequest.Builder().build());
        }

        // The RecyclerView is set up before fetchAppList so that messageHandler has a view to
        // fill.
        m_recAds = findViewById(R.id.m_recAds);
        m_recAds.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));


        fetchAppList();

        findViewById(R.id.ivgallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Request code 102 ties this permission request to the matching case in
                    // onRequestPermissionsResult.
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getString(R.string.permission_write_storage_rationale), 102);
                    } else {
                        // The picker's result arrives in onActivityResult.
                        PickerUtils.startImagePicker(MainActivity.this, 0);
                    }
                } catch (Exception ex) {
                    Log.i("Photos to Effect", ex.getMessage());
                }
            }
        });


        findViewById(R.id.ivalbum).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // pendingAction records which screen this click was meant for (1 is the album, 0 is
                // the effect picker). Navigation happens here only when no interstitial is ready.
                pendingAction = 1;
                // When no interstitial is loaded, the album opens right away.
                if (interstitialAd != null && interstitialAd.isLoaded()) {
                    interstitialAd.a.c();

                } else {
                    Intent album = new Intent(MainActivity.this, Album_Acti.class);
                    startActivity(album);
                }

            }

        });


        findViewById(R.id.ivrate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opens this app's own store page. A device with no handler for the Uri gets a
                    // toast instead.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName()));
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(MainActivity.this, "You don't have Google Play installed", Toast.LENGTH_SHORT).show();
                }
            }
        });


        findViewById(R.id.ivshare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares plain text made of the app name and this package's store link.
                String link = new StringBuilder("https://play.google.com/store/apps/details?id=").append(MainActivity.this.getPackageName()).toString();
                String s = MainActivity.this.getString(R.string.app_name);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/*");
                intent.putExtra(Intent.EXTRA_TEXT, s + "\nDownload at : " + link);
                // FLAG_ACTIVITY_NEW_TASK starts the share target in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
            }
        });


        findViewById(R.id.imgprivacy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the privacy policy page in whatever app handles the web Uri.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://policy.example/privacy"));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        try {
            // Deletes the files in the picker's image cache directory. If listFiles returns null,
            // the resulting NullPointerException lands in the catch.
            for (File file : PickerUtils.getImageCacheDirectory(this).listFiles()) {
                file.delete();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // Stopping the queue keeps any request still in flight from delivering a response after
        // the activity is gone.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    /**
     * Registers each asset view with the ad view and fills it from the ad. A null asset hides its
     * view: INVISIBLE keeps the layout space, while GONE, used for the icon, frees it.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);

        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);

        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        }

        // A null c_4 on the cast object hides the icon; otherwise its b_4 drawable is shown.
        k4 nativeAdImpl = (k4) nativeAd;
        if (nativeAdImpl.c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAdImpl.c_4.b_4);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);

        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());

        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);

        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());

        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);

        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);

        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);

        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);

        }

        // Called after every asset view has been registered and filled.
        adView.setNativeAd(nativeAd);
        VideoController vc = nativeAd.getVideoController();

        // The video callback is set only when the ad reports video content.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                }
            });
        }

    }

    /**
     * Clears appItems before sending the request, so the items the parser adds are not mixed with
     * an earlier list.
     */
    public void fetchAppList() {
        appItems.clear();

        Request<String> stringRequest = new StringRequest(Request.Method.POST, "https://api.example/api/app/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Volley delivers responses on the main thread, so the parsing is moved to a new
                // thread. The lambda is the AppListCallback that hands the parser this activity.
                new Thread(new AppAdListParser(() -> MainActivity.this, response)).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                volleyError.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("package", getPackageName());
                params.put("code", PickerUtils.md5Hex("YOUR_APP_CODE"));
                return params;
            }
        };

        // A 90000 ms timeout with one retry and a multiplier of 1.0, so the retry waits 90000 +
        // 90000 * 1.0 = 180000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90000, 1, 1.0f));
        // A new request queue is built on every call; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * If the system says a rationale should be shown, the request waits for OK in a dialog, and
     * Cancel requests nothing. Otherwise it asks at once. Either way the answer reaches
     * onRequestPermissionsResult with requestCode.
     */
    public void requestPermission(final @NonNull String permission, String rationale, final int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            showDialog(getString(R.string.permission_title_rationale), rationale, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ActivityCompat.requestPermissions(MainActivity.this, new String[]{permission}, requestCode);
                }
            }, getString(R.string.label_ok), null, getString(R.string.label_cancel));
        } else {
            ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
        }
    }

    /**
     * A null listener still dismisses the dialog when its button is tapped, as AlertDialog buttons
     * do by default.
     */
    public void showDialog(String title, String message, DialogInterface.OnClickListener okListener, String okLabel, DialogInterface.OnClickListener cancelListener, String cancelLabel)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(okLabel, okListener);
        builder.setNegativeButton(cancelLabel, cancelListener);

        builder.show();
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * super.onBackPressed is not called; the activity finishes only through the Yes button of the
     * bottom sheet.
     */
    @Override
    public void onBackPressed() {
        BottomSheetDialog dialog = new BottomSheetDialog(MainActivity.this);
        // The feature has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.bottomdilog);
        dialog.findViewById(R.id.iv_no).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
        dialog.findViewById(R.id.iv_yes).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed before finish so it does not outlive the
                        // finishing activity's window.
                        dialog.dismiss();
                        MainActivity.this.finish();
                    }
                });
        dialog.show();

    }


    /**
     * For 102, a grant starts the picker. An empty grantResults throws into the catch, which
     * starts the picker as well.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 102:
                try {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        PickerUtils.startImagePicker(this, 0);
                    }
                } catch (Exception ex) {
                    try {
                        PickerUtils.startImagePicker(this, 0);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                }
                break;
            default:
                // Codes this activity did not issue go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Shows the progress dialog, scales SharedImage.instance.bitmap onto a 480x480 canvas off the
     * main thread and saves it. On the main thread it then either hits the interstitial branch or
     * opens SelectEffectActivity with the saved path.
     */
    public class ImageProcessTask extends AsyncTask<Void, Integer, TaskResult> {
        @Override
        public void onPreExecute() {
            progressDialog.show();
            // An earlier run's path is cleared, so a failed run cannot pass on the old photo.
            processedImagePath = null;
            super.onPreExecute();
        }

        @Override
        public TaskResult doInBackground(Void... objects) {
            TaskResult result = new TaskResult();
            try {
                Bitmap originalBitmap = SharedImage.instance.bitmap;
                // The target is a fixed square. A 1440x1440 crop gives scale 480 / 1440 = 0.333 on
                // both axes, while a 960x480 source gives 0.5 and 1.0 and is stretched to fill.
                Bitmap orig = Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888);

                // A null shared bitmap throws here. The catch below absorbs it and
                // processedImagePath stays null.
                float scaleX = (float) orig.getWidth() / (float) originalBitmap.getWidth();
                float scaleY = (float) orig.getHeight() / (float) originalBitmap.getHeight();

                Matrix transformation = new Matrix();
                // Scaling about the origin makes a bitmap drawn at 0,0 cover the whole 480x480
                // canvas.
                transformation.setScale(scaleX, scaleY, 0, 0);

                Canvas canvas = new Canvas(orig);
                canvas.setMatrix(transformation);

                Paint paint = new Paint();
                // Filtering smooths the bitmap as it is resampled to the new size.
                paint.setFilterBitmap(true);
                canvas.drawBitmap(originalBitmap, 0, 0, paint);

                // The returned path is what onPostExecute passes on, and null there counts as
                // failure.
                processedImagePath = ImageSaver.saveBitmap(MainActivity.this, orig, "temp", "tempPic.jpg");
            } catch (Throwable th) {
                th.printStackTrace();
            }
            try {
                publishProgress(100);
            } catch (Exception ex) {
                result.error = ex;
                publishProgress(1);
            }
            return result;

        }

        @Override
        public void onProgressUpdate(Integer... integers) {
        }

        @Override
        public void onPostExecute(TaskResult result) {
            progressDialog.dismiss();
            if (result.error != null || processedImagePath == null) {
                showToast("ERROR: Cannot manipulate the selected photo!");
                return;
            }

            // Recorded before the interstitial check, as on the album click, so 0 marks that this
            // navigation was meant for the effect screen.
            pendingAction = 0;
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.a.c();

            } else {
                Intent intent = new Intent(MainActivity.this, SelectEffectActivity.class);
                // SelectEffectActivity receives the saved file under the extra key
                // "processedImagePath".
                intent.putExtra("processedImagePath", processedImagePath);
                startActivity(intent);
            }


        }
    }
}
