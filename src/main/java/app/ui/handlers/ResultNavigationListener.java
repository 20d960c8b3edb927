package app.ui.handlers;

import android.content.Intent;

import com.belvavik.loveeffectonphoto.videomaker.Activities.Album_Acti;
import com.belvavik.loveeffectonphoto.videomaker.Activities.MainActivity;
import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;

import c.c.b.b.a.c_2;
import c.c.b.b.a.e_2;

/**
 * Starts the screen chosen by the activity's pendingAction when a() is called; d() and e() do
 * nothing.
 */
public class ResultNavigationListener extends c_2 {
    private final MainActivity activity;

    public ResultNavigationListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        // This runs before navigating, whatever value pendingAction holds.
        activity.interstitialAd.a.a(new e_2.a_2().a().a);
        // A value of 0 opens effect selection with the processed image path, 1 opens the album,
        // and any other value starts nothing.
        if (activity.pendingAction == 0) {
            Intent intent = new Intent(activity, SelectEffectActivity.class);
            intent.putExtra("processedImagePath", activity.processedImagePath);
            activity.startActivity(intent);
        }
        if (activity.pendingAction == 1) {
            activity.startActivity(new Intent(activity, Album_Acti.class));
        }
    }
}
