/*
 * An Application subclass that, when the process starts, initializes the Google Mobile Ads SDK
 * with AdapterLogger.instance as the completion listener.
 */
package com.renrolin.retouch.removeobject.photo.widget;

import android.app.Application;
import android.os.RemoteException;

import app.adapterlog.AdapterLogger;

import com.google.android.gms.ads.MobileAds;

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
        MobileAds.initialize(this, AdapterLogger.instance);
    }
}
