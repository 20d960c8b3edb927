/*
 * Closes the dialog it was built with when the bound view is clicked. Only the dialog is stored
 * and used.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.view.View;

import com.belvavik.loveeffectonphoto.videomaker.Activities.ShowResultActivity;

public class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissDialogClickListener(ShowResultActivity activity, Dialog dialog){
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
