/*
 * Makes a row of effect thumbnails act like single-choice buttons. A click clears every thumbnail,
 * marks the clicked one as selected and tells the activity which effect position was chosen.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.ImageView;

import com.belvavik.loveeffectonphoto.videomaker.Activities.SelectEffectActivity;

import java.util.List;

public class ImageSelectionClickListener implements View.OnClickListener {

    private final SelectEffectActivity activity;
    /**
     * This is a raw List that is cast to List<ImageView> in onClick, so any element that is not an
     * ImageView throws ClassCastException there.
     */
    private final List items;
    private final ImageView selectedView;
    private final int position;

    public ImageSelectionClickListener(SelectEffectActivity activity, List items, ImageView imageView, int position){
        this.activity = activity;
        this.items = items;
        this.selectedView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Clearing all views first, then selecting this one, leaves exactly one selected even when
        // selectedView is itself in items.
        for(ImageView view : (List<ImageView>) items) {
            view.setSelected(false);
        }
        selectedView.setSelected(true);
        activity.selectEffect(position);
    }
}
