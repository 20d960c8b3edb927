package c.c.b.b.e.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

/** Stand-in for the ad SDK's implementation of UnifiedNativeAd: a plain ad of headline, body, call to action and icon (c_4, its b_4). */
public class k4 extends UnifiedNativeAd {
    public a_2 c_4;
    private String headline, body, action;
    private final VideoController video = new VideoController();

    public k4(String headline, String body, String action, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.action = action;
        c_4 = icon == null ? null : new a_2(icon);
    }

    public void destroy() { headline = body = action = null; c_4 = null; }
    public String getAdvertiser() { return null; }
    public String getBody() { return body; }
    public String getCallToAction() { return action; }
    public String getHeadline() { return headline; }
    public String getPrice() { return null; }
    public Double getStarRating() { return null; }
    public String getStore() { return null; }
    public VideoController getVideoController() { return video; }

    /** An ad image. */
    public static class a_2 {
        public final Drawable b_4;

        a_2(Drawable drawable) { b_4 = drawable; }
    }
}
