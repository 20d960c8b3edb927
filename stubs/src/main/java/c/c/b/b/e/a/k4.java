package c.c.b.b.e.a;

import android.graphics.drawable.Drawable;

import c.c.b.b.a.p;
import c.c.b.b.a.s.i;

/** Stand-in for the ad SDK's UnifiedNativeAd: a plain ad of headline, body, call to action and icon (c_4, its b_4); a() destroys it. */
public class k4 extends i {
    public a_2 c_4;
    private String headline, body, action;
    private final p video = new p();

    public k4(String headline, String body, String action, Drawable icon) {
        this.headline = headline;
        this.body = body;
        this.action = action;
        c_4 = icon == null ? null : new a_2(icon);
    }

    public void a() { headline = body = action = null; c_4 = null; }
    public String b() { return null; }
    public String c() { return body; }
    public String d() { return action; }
    public String e() { return headline; }
    public String f() { return null; }
    public Double g() { return null; }
    public String h() { return null; }
    public p i() { return video; }

    /** An ad image. */
    public static class a_2 {
        public final Drawable b_4;

        a_2(Drawable drawable) { b_4 = drawable; }
    }
}
