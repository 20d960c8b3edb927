/*
 * Closes the result screen when the bound view is clicked, returning the user to the previous
 * activity on the back stack.
 */
package app.ui.handlers;

import android.view.View;

import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;

public class CloseResultClickListener implements View.OnClickListener {
    private final ShowResultActivity activity;

    public CloseResultClickListener(ShowResultActivity activity){
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
