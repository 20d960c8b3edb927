package c.c.b.b.a.s;

import c.c.b.b.a.p;

/** Stand-in for the ad SDK's UnifiedNativeAd: a() destroys; b() advertiser, c() body, d() call to action, e() headline, f() price, g() stars, h() store, i() video. */
public abstract class i {
    public abstract void a();
    public abstract String b();
    public abstract String c();
    public abstract String d();
    public abstract String e();
    public abstract String f();
    public abstract Double g();
    public abstract String h();
    public abstract p i();

    /** The listener that receives a loaded native ad. */
    public interface a_2 {
        void a(i ad);
    }
}
