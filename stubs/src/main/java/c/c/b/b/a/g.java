package c.c.b.b.a;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Stand-in for the ad SDK's AdView: a banner whose load shows a plain test ad and reports it loaded. */
public class g extends FrameLayout {
    private c_2 listener;

    public g(Context context) { super(context); }

    public void setAdUnitId(String adUnitId) {}

    public void setAdSize(f size) { setMinimumHeight((int) (size.b * getResources().getDisplayMetrics().density)); }

    public void setAdListener(c_2 listener) { this.listener = listener; }

    public void a(e_2 request) {
        post(() -> {
            TextView ad = new TextView(getContext());
            ad.setText("Test ad");
            addView(ad);
            if (listener != null) listener.d();
        });
    }
}
