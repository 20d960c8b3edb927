/*
 * Shows a start screen that, when a network is active, posts a request for an app catalog and
 * lists the results in a three-column grid; with no network it opens MainActivity at once. The
 * response is parsed on a background thread by SkipAdListParser, which reaches this activity
 * through SkipAppListCallback. The grid is built only when messageHandler receives message 1 while
 * the static services list has entries. The static lists are shared state: services is cleared
 * before each request, and promoApps feeds the promo card in the exit dialog.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import easyimage.util.AdInfo;
import easyimage.util.AppInfo;
import easyimage.util.MediumAdInfo;
import easyimage.util.PickerUtils;
import app.ui.handlers.SkipAdListParser;
import app.video.maker.ui.adapter.ServiceAdapter;

import com.bumptech.glide.Glide;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.belvavik.loveeffectonphoto.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends the plain Activity; both the start button and the offline path hand over to MainActivity
 * and finish this screen.
 */
public class SkipActivity extends Activity {

    public LinearLayout topLayout;
    public Button startButton;
    public RecyclerView serviceRecycler;
    public RequestQueue requestQueue;
    /**
     * These lists are static, so their contents outlive any one instance of the activity.
     */
    public static ArrayList<AppInfo> services = new ArrayList<>();
    public static ArrayList<AdInfo> promoApps = new ArrayList<>();
    public static ArrayList<MediumAdInfo> categories = new ArrayList<>();

    /**
     * The owner that SkipAdListParser reports to.
     */
    public interface SkipAppListCallback {
        /**
         * requestServices supplies this interface as a lambda that returns the current activity.
         */
        SkipActivity getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);

        topLayout = findViewById(R.id.linTop1);
        startButton = findViewById(R.id.btnStart);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SkipActivity.this, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the task by clearing what sits
                // above it, and finish removes this screen, so back from MainActivity does not
                // return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });

        serviceRecycler = findViewById(R.id.recService);
        // Lays out the service entries three per row.
        serviceRecycler.setLayoutManager(new GridLayoutManager(SkipActivity.this, 3));

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no network, which counts as offline here.
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

        if (isConnected) {
            requestServices();
        } else {
            Intent intent = new Intent(SkipActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

    }

    public void requestServices() {
        // The top section stays hidden until messageHandler has services to show.
        topLayout.setVisibility(View.GONE);
        // Clearing first stops entries from an earlier request from being shown with the new ones.
        services.clear();

        // Parsing runs on a new thread, off the main thread. Errors are only logged, and topLayout
        // stays hidden.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "https://apps-catalog.example/api/catalog/list", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Parsing gets the raw response text and a lambda returning this activity.
                new Thread(new SkipAdListParser(() -> SkipActivity.this, response)).start();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
            }
        }) {
            // Sent as the POST form body: the app's package name, and under "code" the value
            // PickerUtils.md5Hex returns for the given text.
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("package", getPackageName());
                map.put("code", PickerUtils.md5Hex("YOUR_SERVICE_CODE"));
                return map;
            }
        };
        // Sets a 90,000 ms initial timeout, one retry and a backoff multiplier of 1.0.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(90 * 1000, 1, 1.0f));
        // A new request queue is created on every call; onDestroy stops it.
        requestQueue = Volley.newRequestQueue(SkipActivity.this);
        requestQueue.add(stringRequest);

    }

    /**
     * The handler is built while the activity is constructed on the main thread, so its messages
     * run there and may touch views even when posted from the parser thread.
     */
    public Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 with an empty list does nothing, and topLayout stays hidden.
            if (msg.what == 1 && services.size() > 0) {
                // The list is also saved with PickerUtils.savePickedList under the "service" key.
                PickerUtils.savePickedList(SkipActivity.this, "service", services);

                topLayout.setVisibility(View.VISIBLE);
                ServiceAdapter serviceAdapter = new ServiceAdapter(SkipActivity.this, services, new ServiceAdapter.OnServiceClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            // Opens the Play Store page for the tapped entry's package; any
                            // exception from startActivity is dropped.
                            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + services.get(position).packageName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        } catch (Exception e) {

                        }
                    }
                });
                serviceRecycler.setAdapter(serviceAdapter);
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });

    @Override
    public void onDestroy() {
        // Stops the queue created in requestServices; it is null when the activity started
        // offline.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Unlike ShowResultActivity's dialog, this one can be cancelled with back; it shows the
        // exit text, hides the back text, and Yes only finishes this activity.
        final Dialog dialog = new Dialog(SkipActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.exit_dialog);
        TextView txt_exit = dialog.findViewById(R.id.txt_exit);
        TextView txt_back = dialog.findViewById(R.id.txt_back);
        txt_back.setVisibility(View.GONE);
        txt_exit.setVisibility(View.VISIBLE);
        Button yes = dialog.findViewById(R.id.btn_yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button no = dialog.findViewById(R.id.btn_no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final LinearLayout linearLayout = dialog.findViewById(R.id.dAdLayout);
        linearLayout.setVisibility(View.GONE);

        final TextView dAppTitle = dialog.findViewById(R.id.dAppTitle);
        final TextView dAppDesc = dialog.findViewById(R.id.dAppDesc);
        final Button dAppButton = dialog.findViewById(R.id.dAppButton);
        final ImageView dImgIcon = dialog.findViewById(R.id.dImgIcon);
        ImageView dImgBanner = dialog.findViewById(R.id.dImgBanner);
        dImgBanner.setVisibility(View.GONE);
        dialog.show();
        // The promo card appears only when promoApps has entries; otherwise the dialog shows just
        // the exit question.
        if (promoApps != null && promoApps.size() > 0) {
            // Picks an index from 0 to size-1.
            final int rand = PickerUtils.randomInt(0, promoApps.size() - 1);
            linearLayout.setVisibility(View.VISIBLE);
            dAppTitle.setText(promoApps.get(rand).title);
            dAppDesc.setText(promoApps.get(rand).description);
            dAppButton.setText(promoApps.get(rand).button);
            Glide.with(SkipActivity.this).load(promoApps.get(rand).icon).into(dImgIcon);
            // The card and its button open the same store page, for the same item rand picked.
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + promoApps.get(rand).packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
            dAppButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + promoApps.get(rand).packageName);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    } catch (Exception e) {

                    }
                }
            });
        }
    }
}
