/*
 * Shows the splash layout and, 2200 ms after onCreate, opens MainActivity and finishes itself;
 * back and destroy both remove that pending launch so it never fires after the user has left.
 */
package com.belvavik.loveeffectonphoto.videomaker.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.belvavik.loveeffectonphoto.R;

public class Splash extends AppCompatActivity {

    public Handler handler;
    public Runnable launchRunnable;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes the splash, and removing the callback keeps MainActivity
        // from opening after that.
        handler.removeCallbacks(launchRunnable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        handler = new Handler();

        launchRunnable = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(Splash.this, MainActivity.class));
                finish();
            }
        };

        // The launch runs 2.2 seconds after creation unless it is removed first.
        handler.postDelayed(launchRunnable, 2200);
    }

    @Override
    public void onDestroy() {
        // A recreated splash posts its own launch, so this instance's one must not fire as well.
        handler.removeCallbacks(launchRunnable);
        super.onDestroy();
    }

}
