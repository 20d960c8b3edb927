package c.c.b.b.e.a;

import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzadm;

/** Stand-in for the ad SDK's native AdLoader builder: x0() gives the load, which hands a plain test ad to the listeners. */
public class zf2 {
    private final String adUnitId;
    private v4 adListener;
    private re2 listener;

    zf2(String adUnitId) { this.adUnitId = adUnitId; }

    public void a(v4 adListener) throws RemoteException { this.adListener = adListener; }

    public void a(zzadm options) throws RemoteException {}

    public void b(re2 listener) throws RemoteException { this.listener = listener; }

    public Runnable x0() throws RemoteException {
        return () -> {
            adListener.a.onUnifiedNativeAdLoaded(new k4("Test ad " + adUnitId, null, "Install", new ColorDrawable(0xFF3F51B5)));
            listener.a.onAdLoaded();
        };
    }
}
