/*
 * Home screen. On creation it starts a native ad load and an interstitial load, asks for any
 * missing camera and storage permissions, and wires its buttons. Each of the three gallery buttons
 * records 1, 2 or 3 in AppState.pendingCount and opens an image picker under request code 301; if
 * an interstitial is held it is shown first and the picker opens from its callback. A picked image
 * starts SPE_TouchRetouchActivity and closes this screen. The interstitialAd field is shared: load
 * callbacks set it, show callbacks clear it, and the gallery taps and the exit flow read it.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.renrolin.retouch.removeobject.photo.R;

import java.util.ArrayList;
import java.util.Arrays;

public class SPE_MainActivity extends AppCompatActivity implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until a load succeeds. Show callbacks set it back to null, so each loaded ad is shown
     * at most once.
     */
    public InterstitialAd interstitialAd;
    public ImageView galleryButton, rateButton, album, secondGalleryButton, thirdGalleryButton;
    public NativeAd nativeAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // The native ad unit id is read from string resources rather than written in the code.
        String admobnative = getResources().getString(R.string.native_ads);

        // Loaded native ads go to MainActivityListener and ad lifecycle events go to
        // AdLoadFailureCallback. Both are built over this activity.
        MainActivityListener nativeAdListener = new MainActivityListener(this);
        // Native video ads start with sound on.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
        AdLoadFailureCallback adListener = new AdLoadFailureCallback(this);
        AdLoader adLoader = new AdLoader.Builder(this, admobnative)
                .forNativeAd(nativeAdListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build())
                .withAdListener(adListener)
                .build();
        AdRequest nativeAdRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        adLoader.loadAd(nativeAdRequest);
        // Starting the interstitial load here gives it time to finish before the first gallery
        // tap.
        loadInterstitialAd();

        // Runtime permission requests exist only from API 23. On older devices nothing is
        // requested here.
        if (Build.VERSION.SDK_INT >= 23) {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Only permissions not yet granted are collected. For example, if only the camera is
            // missing, the request holds just CAMERA.
            ArrayList<String> permissions = new ArrayList<>();
            if (writePermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.CAMERA);
            if (readPermission != PackageManager.PERMISSION_GRANTED)
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            if (!permissions.isEmpty()) {
                // TextUtils.isEmpty catches both null and "", so any such entry throws before the
                // request is sent.
                String[] requested = permissions.toArray(new String[permissions.size()]);
                for (int index = 0; index < requested.length; index++) {
                    if (TextUtils.isEmpty(requested[index])) {
                        throw new IllegalArgumentException("Permission request for permissions "
                                + Arrays.toString(requested) + " must not contain null or empty values");
                    }
                }
                if (Build.VERSION.SDK_INT >= 23) {
                    // Request code 1011 is the one onRequestPermissionsResult matches.
                    requestPermissions(requested, 1011);
                } else {
                    ActivityCompat.requestPermissions(this, requested, 1011);
                }
            }
        }



        // The three gallery buttons share this activity's onClick. The other buttons below get
        // their own listener objects built over this activity.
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
        // 301 is the request code that onActivityResult checks before opening the editor.
        final int rid = 301;

        switch (v.getId()) {
            case R.id.GalleryBtn:
                // When an ad is held, the picker opens from onAdDismissedFullScreenContent(), which
                // a failed show runs too, so the tap still opens it and a reload starts.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            // Records which gallery button started the pick (here 1) in shared app
                            // state before the picker opens.
                            AppState.pendingCount = 1;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            // interstitialAd was just set to null, so this always starts a fresh
                            // load.
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            // Delegating means a failed show still sets pendingCount, opens the
                            // picker and starts a reload.
                            onAdDismissedFullScreenContent();
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // With no ad held, the picker opens at once and no new interstitial load is
                    // started on this path.
                    AppState.pendingCount = 1;
                    Intent photoPickerIntent = new Intent("android.intent.action.GET_CONTENT");
                    photoPickerIntent.setType("image/*");
                    startActivityForResult(Intent.createChooser(photoPickerIntent, getString(R.string.select_open_source_title)), rid);
                }
                break;
            // Same flow as GalleryBtn, but it records pendingCount 2.
            case R.id.GalleryBtn1:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            AppState.pendingCount = 2;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            onAdDismissedFullScreenContent();
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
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
            // Same flow as GalleryBtn, but it records pendingCount 3.
            case R.id.GalleryBtn2:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            AppState.pendingCount = 3;
                            Intent intent = new Intent("android.intent.action.GET_CONTENT");
                            intent.setType("image/*");
                            startActivityForResult(Intent.createChooser(intent, getString(R.string.select_open_source_title)), rid);
                            reloadInterstitialIfNeeded(SPE_MainActivity.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            onAdDismissedFullScreenContent();
                            Log.e("TAG", "The ad failed to show.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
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

    /**
     * Only request 301 is handled. On RESULT_OK the picked URI is passed as the editor's intent
     * data, and finish() removes this screen from the back stack. A cancelled pick leaves the
     * screen as it is.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 301:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    Intent intent = new Intent(SPE_MainActivity.this, SPE_TouchRetouchActivity.class);
                    intent.setData(selectedImage);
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
     * Loading is asynchronous. The field is set only on success, and a failure leaves it null, so
     * the next gallery tap goes straight to the picker. Each call sends a new request.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ads), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("SPE_MainActivity",
                                "OnFailed Error" + loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.e("SPE_MainActivity", "onAdLoaded");
                        interstitialAd = ad;
                    }
                });
    }

    public void onDestroy() {
        // destroy() is called only when nativeAd has been assigned.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * A load starts only when no ad is held, so a ready ad is never replaced. It is static and
     * takes the activity so the anonymous callbacks can pass SPE_MainActivity.this.
     */
    public static void reloadInterstitialIfNeeded(SPE_MainActivity activity) {
        if (activity.interstitialAd == null) {
            activity.loadInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        // "No" sits on the positive button and only dismisses. "Yes" sits on the negative button
        // and hands off to FinishActivityClickListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit?");
        builder.setMessage("Do you want to Exit? ");
        builder.setPositiveButton("No", DismissClickListener.instance);
        builder.setNegativeButton("Yes", new FinishActivityClickListener(this));
        builder.create().show();
    }

    /**
     * Used by the Exit dialog's "Yes": the held interstitial is shown first, and the activity
     * finishes once it is dismissed or fails to show. With no ad held it finishes at once.
     */
    public class AdManager {

        /**
         * Shows the held interstitial, then finishes the activity.
         */
        public void showAd() {
            if (interstitialAd != null) {
                interstitialAd.show(SPE_MainActivity.this);
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        finish();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        finish();
                    }
                });
            } else {
                finish();
            }
        }
    }

    /**
     * Each activity instance gets its own AdManager. Because AdManager is an inner class, it reads
     * this instance's interstitialAd and finishes this instance.
     */
    public AdManager adManager = new AdManager();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1011:
                // Only the first entry of grantResults chooses the message. For example, [GRANTED,
                // DENIED] still shows "All Permission Granted", and an empty array shows "All
                // Permission Denied".
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "All Permission Granted", Toast.LENGTH_SHORT).show();
                else Toast.makeText(this, "All Permission Denied", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
