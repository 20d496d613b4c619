package com.renrolin.retouch.removeobject.photo.widget;

import android.app.Application;
import android.os.RemoteException;

import app.photo.editor.core.base.ads.AdsInitListener;
import c.d.b.a.c.b_2;
import c.d.b.a.e.a.an;
import c.d.b.a.e.a.ed;
import c.d.b.a.e.a.f3;
import c.d.b.a.e.a.id;
import c.d.b.a.e.a.n1;
import c.d.b.a.e.a.o1;
import c.d.b.a.e.a.q1;
import c.d.b.a.e.a.r1;
import c.d.b.a.e.a.x2;

import java.util.Objects;

public class BaseActivity
        extends Application
        {

    public static final int defaultFlag;

    static {
        defaultFlag = 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdsInitListener listener = AdsInitListener.INSTANCE;
        r1 manager = r1.a();
        // Mobile Ads SDK initialization: queue the listener, report at once if already done, or start it
        synchronized (manager.c_4) {
            if (manager.e) {
                r1.a().b_4.add(listener);
            } else if (manager.f) {
                listener.a(manager.c());
            } else {
                // Set inside the lock, so a concurrent or repeated call takes the queuing branch
                // instead of starting again.
                manager.e = true;
                r1.a().b_4.add(listener);
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // Created once on first use and kept in a static field.
                    if (ed.a == null) {
                        ed.a = new ed();
                    }
                    ed.a.a(this, null);
                    manager.d(this);
                    manager.d.e2(new q1(manager));
                    manager.d.F1(new id());
                    manager.d.b();
                    manager.d.l0(null, new b_2<>(null));
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                    f3.a(this);
                    x2<Boolean> initFlag = f3.c3;
                    // When the flag is false and the string does not end in "0", the listener is
                    // passed to n1 and posted rather than called here.
                    if (!c.d.b.a.e.a.b_2.a.d.a(initFlag).booleanValue() && !manager.b().endsWith("0")) {
                        c.d.b.a.b.l.a_2.z1("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new o1(manager);
                        an.a.post(new n1(manager, listener));
                    }
                } catch (RemoteException e) {
                    // The exception is only logged; e stays true, so later callers keep being
                    // queued.
                    c.d.b.a.b.l.a_2.O1("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
    }
}
