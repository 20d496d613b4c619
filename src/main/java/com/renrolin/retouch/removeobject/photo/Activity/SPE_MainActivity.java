package com.renrolin.retouch.removeobject.photo.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;

import app.creation.dialog.AdLoadFailureCallback;
import app.creation.dialog.AirBlushAdsListener;
import app.creation.dialog.CreationButtonListener;
import app.creation.dialog.DismissClickListener;
import app.creation.dialog.FinishActivityClickListener;
import app.creation.dialog.GalleryAdsListener;
import app.creation.dialog.MainActivityListener;
import app.creation.dialog.PremiumAppListener;
import app.creation.dialog.RateAppListener;
import app.share.util.AppState;

import b.b.c.g;
import b.b.c.j;

import c.d.b.a.a.d;
import c.d.b.a.a.e;
import c.d.b.a.a.k;
import c.d.b.a.a.l;
import c.d.b.a.a.r;
import c.d.b.a.e.a.a2;
import c.d.b.a.e.a.bt2;
import c.d.b.a.e.a.id;
import c.d.b.a.e.a.j1;
import c.d.b.a.e.a.j5;
import c.d.b.a.e.a.k1;
import c.d.b.a.e.a.m2;
import c.d.b.a.e.a.mg;
import c.d.b.a.e.a.q;
import c.d.b.a.e.a.tt2;
import c.d.b.a.e.a.us2;
import c.d.b.a.e.a.wt2;
import c.d.b.a.e.a.xt2;
import c.d.b.a.e.a.yt2;
import c.d.b.a.e.a.z1;

import com.renrolin.retouch.removeobject.photo.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Home screen. It requests a native and an interstitial ad, asks for camera and storage
 * permissions, and sends the three gallery buttons through the interstitial, when one is held,
 * before the image picker opens.
 */
public class SPE_MainActivity extends j implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    public c.d.b.a.a.x.a_2 interstitialAd;
    public ImageView galleryButton, rateButton, album, secondGalleryButton, thirdGalleryButton;
    public c.d.b.a.a.z.b_2 nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        String admobnative = getResources().getString(R.string.native_ads);

        b.o.a_2.f(this, "context cannot be null");
        wt2 clientFactory = yt2.a.c;
        id adapterCreator = new id();
        xt2<q> builderTask = new tt2(clientFactory, this, admobnative, adapterCreator);
        q nativeBuilder = builderTask.d(this, false);
        MainActivityListener nativeAdListener = new MainActivityListener(this);
        // Every builder step can throw RemoteException. Failures are only logged, so one failing
        // step does not stop the rest of onCreate.
        try {
            nativeBuilder.Q3(new mg(nativeAdListener));
        } catch (RemoteException ex) {
            c.d.b.a.b.l.a_2.O1("Failed to add google native ad listener", ex);
        }
        r.a_2 videoOptionsBuilder = new r.a_2();
        videoOptionsBuilder.a = false;
        r videoOptions = new r(videoOptionsBuilder);
        try {
            nativeBuilder.G1(new j5(4, false, -1, false, 1, new m2(videoOptions), false, 0));
        } catch (RemoteException ex) {
            c.d.b.a.b.l.a_2.O1("Failed to specify native ad options", ex);
        }
        AdLoadFailureCallback adListener = new AdLoadFailureCallback(this);
        try {
            nativeBuilder.m0(new us2(adListener));
        } catch (RemoteException ex) {
            c.d.b.a.b.l.a_2.O1("Failed to set AdListener.", ex);
        }
        d adLoader;
        // If building fails, a loader backed by a2 takes its place, so adLoader is never null at
        // the load call below.
        try {
            adLoader = new d(this, nativeBuilder.b(), bt2.a);
        } catch (RemoteException ex) {
            c.d.b.a.b.l.a_2.F1("Failed to build AdLoader.", ex);
            a2 fallbackLoader = new a2();
            adLoader = new d(this, new z1(fallbackLoader), bt2.a);
        }
        j1 requestBuilder = new j1();
        requestBuilder.d.add("YOUR_TEST_DEVICE_ID");
        k1 nativeAdRequest = new k1(requestBuilder);
        try {
            adLoader.c_4.W(adLoader.a.a(adLoader.b, nativeAdRequest));
        } catch (RemoteException ex) {
            c.d.b.a.b.l.a_2.F1("Failed to load ad.", ex);
        }
        // Starts the first interstitial load. Until it succeeds, interstitialAd stays null and the
        // gallery buttons open the picker directly.
        loadInterstitialAd();

        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = b.h.c.a_2.a(this, Manifest.permission.CAMERA);
            int writePermission = b.h.c.a_2.a(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = b.h.c.a_2.a(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only permissions not yet granted are listed. When all are granted, nothing is
            // requested.
            ArrayList<String> permissions = new ArrayList<>();
            if (writePermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);
            if (readPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!permissions.isEmpty()) {
                String[] requested = permissions.toArray(new String[permissions.size()]);
                // read but not used
                int compatFlag = b.h.b.c_2.b;
                // requestPermissions rejects null or empty names. The list only ever holds
                // Manifest constants, so this never throws here.
                for (int index = 0; index < requested.length; index++) {
                    if (TextUtils.isEmpty(requested[index])) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(requested) + " must not contain null or empty values");
                    }
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // Request code 1011 must match the case in onRequestPermissionsResult.
                    requestPermissions(requested, 1011);
                } else {
                    new Handler(Looper.getMainLooper()).post(new b.h.b.a_2(requested, this, 1011));
                }
            }
        }



        galleryButton = (ImageView) findViewById(R.id.GalleryBtn);
        galleryButton.setOnClickListener(this);
        secondGalleryButton = (ImageView) findViewById(R.id.GalleryBtn1);
        secondGalleryButton.setOnClickListener(this);
        thirdGalleryButton = (ImageView) findViewById(R.id.GalleryBtn2);
        thirdGalleryButton.setOnClickListener(this);

        findViewById(R.id.AirBlushADS).setOnClickListener(new AirBlushAdsListener(this));
        findViewById(R.id.GalleryADS).setOnClickListener(new GalleryAdsListener(this));
        findViewById(R.id.primiumApp).setOnClickListener(new PremiumAppListener(this));

        album = (ImageView) findViewById(R.id.album);
        album.setOnClickListener(new CreationButtonListener(this));
        rateButton = (ImageView) findViewById(R.id.rate);
        rateButton.setOnClickListener(new RateAppListener(this));
    }

    public void onClick(View v) {
        // 301 must match the case in onActivityResult, or the picked image is ignored.
        final int rid = 301;

        switch (v.getId()) {
            // The three gallery cases differ only in the AppState.pendingCount they set (1, 2 or
            // 3) before the picker opens. Keep them in step.
            case R.id.GalleryBtn:
                // When an ad is held, the picker opens only from a(), the branch that logs a
                // dismissal. In b() the field is cleared and a reload starts, but no picker opens
                // for that tap.
                if (interstitialAd != null) {
                    interstitialAd.d(this);
                    interstitialAd.b(new k() {
                        @Override
                        public void a() {
                            // Cleared before the reload call so reloadInterstitialIfNeeded sees
                            // null and starts a new load.
                            interstitialAd = null;
                            AppState.pendingCount = 1;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void b(c.d.b.a.a.a_2 adError) {
                            interstitialAd = null;
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void c() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    AppState.pendingCount = 1;
                    Intent photoPickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_open_source_title)), rid);
                }
                break;
            case R.id.GalleryBtn1:
                if (interstitialAd != null) {
                    interstitialAd.d(this);
                    interstitialAd.b(new k() {
                        @Override
                        public void a() {
                            interstitialAd = null;
                            AppState.pendingCount = 2;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void b(c.d.b.a.a.a_2 adError) {
                            interstitialAd = null;
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void c() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    AppState.pendingCount = 2;
                    Intent photoPickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_open_source_title)), rid);
                }
                break;
            case R.id.GalleryBtn2:
                if (interstitialAd != null) {
                    interstitialAd.d(this);
                    interstitialAd.b(new k() {
                        @Override
                        public void a() {
                            interstitialAd = null;
                            AppState.pendingCount = 3;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void b(c.d.b.a.a.a_2 adError) {
                            interstitialAd = null;
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void c() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    AppState.pendingCount = 3;
                    Intent photoPickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_open_source_title)), rid);
                }
                break;

            default:
                break;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 301:
                // Only a result of -1 goes on. data is read without a null check, so such a result
                // must carry an Intent.
                if (resultCode == -1) {
                    Uri selectedImage = data.getData();
                    Intent intent = new Intent(SPE_MainActivity.this, SPE_TouchRetouchActivity.class);
                    intent.setData(selectedImage);
                    // The editor gets the picked Uri as its data. This screen then finishes, so
                    // Back from the editor does not come back here.
                    startActivity(intent);
                    finish();
                    return;
                }
                return;
            default:
                return;
        }
    }



    /**
     * Every call starts a new request. On success the result is stored in interstitialAd, which
     * the gallery buttons read. A new load that succeeds replaces whatever the field held.
     */
    public final void loadInterstitialAd() {
        e adRequest = new e(new e.a_2());
        c.d.b.a.a.x.a_2.a(this, getResources().getString(R.string.inter_ads), adRequest,
                new c.d.b.a.a.x.b_2() {
                    @Override
                    public void a(l d) {
                        Log.e("SPE_MainActivity",
                                "OnFailed Error" + d.b);
                        interstitialAd = null;
                        // always ends in a NullPointerException
                        throw null;
                    }

                    @Override
                    public void b(Object ad) {
                        Log.e("SPE_MainActivity", "onAdLoaded");
                        interstitialAd = (c.d.b.a.a.x.a_2) ad;
                    }
                });
    }

    public void onDestroy() {
        c.d.b.a.a.z.b_2 nativeAd = this.nativeAd;
        // a() is called only when nativeAd has been assigned.
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }

    /**
     * Loads only when no ad is held, so callers can call this after every show attempt without
     * replacing an ad already loaded.
     */
    public static void reloadInterstitialIfNeeded(SPE_MainActivity activity) {
        if (activity.interstitialAd == null) {
            activity.loadInterstitialAd();
        }
    }

    /**
     * Back asks for confirmation first. "No" uses the shared DismissClickListener; "Yes" uses a
     * FinishActivityClickListener bound to this activity.
     */
    @Override
    public void onBackPressed() {
        g.a_2 builder = new g.a_2(this);
        builder.a.d = "Exit?";
        builder.a.f = "Do you want to Exit? ";
        builder.a.g = "No";
        builder.a.h = DismissClickListener.instance;
        builder.a.i = "Yes";
        builder.a.j = new FinishActivityClickListener(this);
        builder.a().show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1011:
                // Only grantResults[0] is checked, and WRITE_EXTERNAL_STORAGE is requested first
                // when it is missing. So the toast reflects the first requested permission only.
                // An empty array, as after a cancelled request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "All Permission Granted", Toast.LENGTH_SHORT).show();
                else Toast.makeText(this, "All Permission Denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
