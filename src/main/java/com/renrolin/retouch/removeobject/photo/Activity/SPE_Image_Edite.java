/*
 * Shows the image whose URI string is in AppState.shareText in a square frame and lets the user
 * tint it with color effects, from thumbnail buttons or a horizontal list. From there the user can
 * send it to an adjust screen or save it. onCreate wires the views to onClick, tints twenty-three
 * thumbnails, loads a banner and starts an interstitial load. The adjust and save taps first show
 * the held interstitial, if there is one, and do their work when it is dismissed or fails to show;
 * with no ad they do it at once. Both capture a view with captureViewBitmap, trimmed to its
 * non-transparent pixels, and pass the bitmap on through AppState: adjust comes back through
 * onActivityResult, and save writes a JPEG with saveImage before opening the share screen.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrixColorFilter;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import app.creation.dialog.EffectAdapter;
import app.share.util.AppState;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.renrolin.retouch.removeobject.photo.R;
import com.renrolin.retouch.removeobject.photo.Subfile.HorizontalListView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import ui.ImageEffects;

/**
 * A single onClick serves the adjust, save, panel and thumbnail buttons and dispatches on the
 * clicked view's id.
 */
public class SPE_Image_Edite extends AppCompatActivity implements View.OnClickListener {

    public ImageView backImage;
    public AdView bannerAd;
    public FrameLayout mainFrame;
    /**
     * Captured by the adjust action, while the save action captures mainFrame instead.
     */
    public FrameLayout uriToBitmapLayout;
    public LinearLayout adjustLayout;
    public Uri imageUri;
    public ImageView hlBackButton;
    public ImageView saveButton;
    /**
     * Target of every effect, whether picked from a thumbnail or from the effect list, and of the
     * bitmap returned from the adjust screen.
     */
    public ImageView mainImage;
    public Animation slideDownAnimation;
    public FrameLayout adContainer;

    public HorizontalListView effectList;

    public LinearLayout mainStickerLayout;
    /**
     * Null means no ad is ready, so adjust and save run their work at once instead of waiting for
     * a dismissal callback.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by the first failed load and cleared by a second failure or by a success; only the load
     * callback reads it.
     */
    public boolean adLoadRetried;

    /**
     * Starts a load only when no ad is held, so an ad that is already ready is not replaced. The
     * show paths call it after each dismissal so that a later tap can have an ad.
     */
    public static void preloadInterstitialAd(SPE_Image_Edite activity) {
        if (activity.interstitialAd == null) {
            activity.loadInterstitialAd();
        }
    }

    /**
     * Requests an interstitial for the unit in R.string.inter_ads. The failure callback clears the
     * field and retries once. The success callback stores the ad, which onClick then uses
     * to gate the adjust and save actions.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ads), adRequest, new InterstitialAdLoadCallback() {
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.e("SPE_Image_Edite", "OnFailed Error" + loadAdError.getMessage());
                interstitialAd = null;
                // Only the first failure retries, so a load that keeps failing stops at the retry.
                adLoadRetried = !adLoadRetried;
                if (adLoadRetried) {
                    loadInterstitialAd();
                }
            }

            public void onAdLoaded(InterstitialAd interstitialAd) {
                SPE_Image_Edite.this.interstitialAd = interstitialAd;
                // Reset on success so that a later failure, after this ad has been used, gets its
                // own single retry.
                adLoadRetried = false;
                Log.e("SPE_Image_Edite", "onAdLoaded");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.activity_image__edite);

        // Started before the views are set up, which gives the ad the whole visit to load before
        // the user reaches adjust or save.
        loadInterstitialAd();

        adContainer = (FrameLayout) findViewById(R.id.adContainerView);

        bannerAd = new AdView(this);
        bannerAd.setAdUnitId(this.getString(R.string.banner_ads));
        adContainer.addView(bannerAd);


        AdRequest adRequest = new AdRequest.Builder().build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // Adaptive banners take their width in dp, so the pixel width is divided by density; for
        // example, 1080 pixels at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);

        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        bannerAd.loadAd(adRequest);

        this.backImage = (ImageView) findViewById(R.id.back);
        // Routes through onBackPressed, so the toolbar back button and the system back button both
        // close the screen with the same fade.
        this.backImage.setOnClickListener(new BackClickListener(this));

        Display display1 = getWindowManager().getDefaultDisplay();
        this.mainFrame = (FrameLayout) findViewById(R.id.FLmain);
        this.mainImage = (ImageView) findViewById(R.id.main_image);
        // The display width is used for both sides, so the editing frame is a centered square as
        // wide as the screen, for example 1080 by 1080 pixels on a display 1080 pixels wide.
        this.mainFrame.setLayoutParams(new FrameLayout.LayoutParams(display1.getWidth(), display1.getWidth(), Gravity.CENTER));

        // The previous screen must have left a URI string here; Uri.parse throws
        // NullPointerException on null.
        imageUri = Uri.parse(AppState.shareText);
        mainImage.setImageURI(imageUri);

        this.effectList = (HorizontalListView) findViewById(R.id.effectlist);
        this.uriToBitmapLayout = (FrameLayout) findViewById(R.id.uritobitmap);
        this.effectButton = (LinearLayout) findViewById(R.id.effect);
        this.effectButton.setOnClickListener(this);
        this.adjustLayout = (LinearLayout) findViewById(R.id.ll_Adjust);
        this.adjustLayout.setOnClickListener(this);
        this.bottomToolbar = (LinearLayout) findViewById(R.id.mc_tb);

        ImageView frameImage = (ImageView) findViewById(R.id.frame);
        this.overlayLayout = (LinearLayout) findViewById(R.id.overlay_lin);
        HorizontalListView overList = (HorizontalListView) findViewById(R.id.over_hl);
        SeekBar seek = (SeekBar) findViewById(R.id.seek);
        this.effectLayout = (LinearLayout) findViewById(R.id.effect_lin);
        this.mainFrame.setOnClickListener(this);

        GridView hlSticker = (GridView) findViewById(R.id.HLSticker);

        mainStickerLayout = (LinearLayout) findViewById(R.id.llMainSticker);


        this.saveButton = (ImageView) findViewById(R.id.save);
        this.saveButton.setOnClickListener(this);
        this.hlBackButton = (ImageView) findViewById(R.id.HlBack);
        this.hlBackButton.setOnClickListener(this);

        // Every thumbnail id set up below has a case in onClick that applies its own effect to
        // mainImage.
        this.ef_original = (ImageView) findViewById(R.id.ef_original);
        this.ef_original.setOnClickListener(this);
        this.ef1 = (ImageView) findViewById(R.id.ef1);
        this.ef1.setOnClickListener(this);
        this.ef2 = (ImageView) findViewById(R.id.ef2);
        this.ef2.setOnClickListener(this);
        this.ef3 = (ImageView) findViewById(R.id.ef3);
        this.ef3.setOnClickListener(this);
        this.ef4 = (ImageView) findViewById(R.id.ef4);
        this.ef4.setOnClickListener(this);
        this.ef5 = (ImageView) findViewById(R.id.ef5);
        this.ef5.setOnClickListener(this);
        this.ef6 = (ImageView) findViewById(R.id.ef6);
        this.ef6.setOnClickListener(this);
        this.ef7 = (ImageView) findViewById(R.id.ef7);
        this.ef7.setOnClickListener(this);
        this.ef8 = (ImageView) findViewById(R.id.ef8);
        this.ef8.setOnClickListener(this);
        this.ef9 = (ImageView) findViewById(R.id.ef9);
        this.ef9.setOnClickListener(this);
        this.ef10 = (ImageView) findViewById(R.id.ef10);
        this.ef10.setOnClickListener(this);
        this.ef11 = (ImageView) findViewById(R.id.ef11);
        this.ef11.setOnClickListener(this);
        this.ef12 = (ImageView) findViewById(R.id.ef12);
        this.ef12.setOnClickListener(this);
        this.ef13 = (ImageView) findViewById(R.id.ef13);
        this.ef13.setOnClickListener(this);
        this.ef14 = (ImageView) findViewById(R.id.ef14);
        this.ef14.setOnClickListener(this);
        this.ef15 = (ImageView) findViewById(R.id.ef15);
        this.ef15.setOnClickListener(this);
        this.ef16 = (ImageView) findViewById(R.id.ef16);
        this.ef16.setOnClickListener(this);
        this.ef17 = (ImageView) findViewById(R.id.ef17);
        this.ef17.setOnClickListener(this);
        this.ef18 = (ImageView) findViewById(R.id.ef18);
        this.ef18.setOnClickListener(this);
        this.ef19 = (ImageView) findViewById(R.id.ef19);
        this.ef19.setOnClickListener(this);
        this.ef20 = (ImageView) findViewById(R.id.ef20);
        this.ef20.setOnClickListener(this);
        this.ef21 = (ImageView) findViewById(R.id.ef21);
        this.ef21.setOnClickListener(this);
        this.ef22 = (ImageView) findViewById(R.id.ef22);
        this.ef22.setOnClickListener(this);

        // Each thumbnail gets the same call that its onClick case later makes on mainImage, so the
        // preview matches the result.
        ImageEffects.applyEffect0(this.ef_original);
        ImageEffects.applyEffect1(this.ef1);
        ImageEffects.applyEffect2(this.ef2);
        ImageEffects.applyEffect3(this.ef3);
        ImageEffects.applyEffect4(this.ef4);
        ImageEffects.applyEffect5(this.ef5);
        ImageEffects.applyEffect6(this.ef6);
        ImageEffects.applyEffect7(this.ef7);
        ImageEffects.applyEffect8(this.ef8);
        ImageEffects.applyEffect9(this.ef9);
        ImageEffects.applyEffect10(this.ef10);
        ImageEffects.applyEffect11(this.ef11);
        ImageEffects.applyEffect12(this.ef12);
        ImageEffects.applyEffect13(this.ef13);
        ImageEffects.applyEffect14(this.ef14);
        ImageEffects.applyEffect15(this.ef15);
        ImageEffects.applyEffect16(this.ef16);
        ImageEffects.applyEffect17(this.ef17);
        ImageEffects.applyEffect18(this.ef18);
        ImageEffects.applyEffect19(this.ef19);
        ImageEffects.applyEffect20(this.ef20);
        // ef21 and ef22 have no ImageEffects call. Their matrix is written out here and again in
        // onClick, so any change has to be made in both places. In this 4x5 color matrix the four
        // rows scale red, green, blue and alpha, and the fifth column adds an offset, which is
        // zero in every row. The two matrices differ only in the alpha row's factor.
        this.ef21.setColorFilter (new ColorMatrixColorFilter (new float[]
                {1.1953125f,0.0f,0.0f,0.0f,0.0f,
                        0.0f,0.671875f,0.0f,0.0f,0.0f,
                        0.0f,0.0f,0.3984375f,0.0f,0.0f,
                        0.0f,0.0f,0.0f,0.7265625f,0.0f}));

        this.ef22.setColorFilter (new ColorMatrixColorFilter (new float[]
                {1.1953125f,0.0f,0.0f,0.0f,0.0f,
                        0.0f,0.671875f,0.0f,0.0f,0.0f,
                        0.0f,0.0f,0.3984375f,0.0f,0.0f,
                        0.0f,0.0f,0.0f,1.8671875f,0.0f}));



        // The drawables are set after the filters. An ImageView keeps its color filter when its
        // drawable changes, so the ef21 and ef22 tints still show on this picture.
        this.ef_original.setImageResource(R.drawable.pic);
        this.ef1.setImageResource(R.drawable.pic);
        this.ef2.setImageResource(R.drawable.pic);
        this.ef3.setImageResource(R.drawable.pic);
        this.ef4.setImageResource(R.drawable.pic);
        this.ef5.setImageResource(R.drawable.pic);
        this.ef6.setImageResource(R.drawable.pic);
        this.ef7.setImageResource(R.drawable.pic);
        this.ef8.setImageResource(R.drawable.pic);
        this.ef9.setImageResource(R.drawable.pic);
        this.ef10.setImageResource(R.drawable.pic);
        this.ef11.setImageResource(R.drawable.pic);
        this.ef12.setImageResource(R.drawable.pic);
        this.ef13.setImageResource(R.drawable.pic);
        this.ef14.setImageResource(R.drawable.pic);
        this.ef15.setImageResource(R.drawable.pic);
        this.ef16.setImageResource(R.drawable.pic);
        this.ef17.setImageResource(R.drawable.pic);
        this.ef18.setImageResource(R.drawable.pic);
        this.ef19.setImageResource(R.drawable.pic);
        this.ef20.setImageResource(R.drawable.pic);
        this.ef21.setImageResource(R.drawable.pic);
        this.ef22.setImageResource(R.drawable.pic);

        // Seventeen entries of the same drawable id, so list items differ only by position, and
        // EffectItemClickListener maps each position to an effect.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);
        arrayList.add(R.drawable.flower);

        effectList.setAdapter(new EffectAdapter(this, arrayList));
        effectList.setOnItemClickListener(new EffectItemClickListener(this));


    }

    /**
     * Renders the view, children included, into an ARGB_8888 bitmap of its current size. It then
     * scans every pixel, one getPixel call each, to find the bounding box of pixels with any
     * alpha. The result is a crop to that box, or null when no pixel has alpha. The view must
     * already be laid out, because Bitmap.createBitmap throws IllegalArgumentException when the
     * width or height is zero.
     */
    public final Bitmap captureViewBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth (), view.getHeight (), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas (bitmap));

        // Starting each minimum past the far edge and each maximum at -1 means the first pixel
        // with alpha sets all four bounds, and an empty image leaves them crossed.
        int minX = bitmap.getWidth();
        int maxX = -1;
        int minY = bitmap.getHeight();
        int maxY = -1;

        // Example: on a 100x100 capture where only x 10..19 and y 5..7 have alpha, the bounds end
        // as minX 10, maxX 19, minY 5 and maxY 7, and the crop is 10 by 3 pixels at (10, 5).
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                // getPixel returns packed ARGB. The shift brings alpha to the low byte, and the
                // mask removes the sign bits that >> copies in from a high alpha.
                int alpha = (bitmap.getPixel(x, y) >> 24) & 0xFF;
                if (alpha > 0) { // pixel is not 100% transparent
                    if (x < minX) {
                        minX = x;
                    }
                    if (x > maxX) {
                        maxX = x;
                    }
                    if (y < minY) {
                        minY = y;
                    }
                    if (y > maxY) {
                        maxY = y;
                    }
                }
            }
        }

        // The bounds stay crossed only when no pixel had alpha: for example, maxX is still -1
        // while minX equals the width.
        if ((maxX < minX) || (maxY < minY)) {
            return null; // Bitmap is entirely transparent
        }

        // crop bitmap to non-transparent area and return:
        return Bitmap.createBitmap(bitmap, minX, minY, (maxX - minX) + 1, (maxY - minY) + 1);
    }


    /**
     * Toolbar back button handler that defers to the activity's onBackPressed.
     */
    public class BackClickListener implements View.OnClickListener {

        public final SPE_Image_Edite activity;

        public BackClickListener(SPE_Image_Edite activity) {
            this.activity = activity;
        }

        public void onClick(View view) {
            activity.onBackPressed ();
        }
    }
    public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

        public ScanCompletedListener(SPE_Image_Edite activity) {
        }

        public void onScanCompleted(String str, Uri uri) {
        }
    }
    /**
     * Writes the bitmap as a JPEG under "Remover Objects" and returns whether it was written. On a
     * failure the file is removed and a toast says so.
     */
    public final boolean saveImage(Bitmap myBitmap) {
        Log.v("TAG", "saveImageInCache is called");
        // The folder is built under the external storage root, not under an app-specific
        // directory.
        File sdCardDirectory = Environment.getExternalStorageDirectory();
        String filePath = sdCardDirectory.getAbsolutePath();

        String filePath2 = new StringBuilder().append(AppState.appNameKey).toString();
        File myDir = new File(filePath + "/Remover Objects");
        // The result of mkdirs is not checked; it is false when the folder already exists. A
        // folder that could not be made shows up instead as a FileOutputStream failure, which the
        // catch handles.
        myDir.mkdirs();
        // The name has one-second resolution, so a second save in the same second reuses the name,
        // and FileOutputStream truncates and overwrites that file.
        String fname = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date())+".jpeg";
        File file = new File(myDir, fname);
        file.renameTo(file);

        String path = "file://" + sdCardDirectory.getAbsolutePath() + "/Remover Objects/" + fname;
        AppState.shareUri = sdCardDirectory.getAbsolutePath() + "/Remover Objects/" + fname;

        Log.d("cache uri=", path);

        // A null bitmap, which captureViewBitmap returns for a fully transparent frame, makes
        // compress throw. The stream is closed either way, and the catch reports the failure.
        try (FileOutputStream out = new FileOutputStream (file)) {
            // JPEG stores no alpha channel, so transparency in the capture is not kept; quality
            // 100 asks for the least compression.
            myBitmap.compress (Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            Uri auri = Uri.fromFile(new File (AppState.shareUri));
            // The scan broadcast and the scanFile call both ask the media scanner to index the new
            // file so that galleries list it.
            Intent i2 = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", auri);
            sendBroadcast(i2);

            // With null MIME types the scanner infers the type from the .jpeg extension.
            MediaScannerConnection.scanFile(this, new String[]{new File(AppState.shareUri).getPath()}, null, new ScanCompletedListener(this));

        } catch (Exception e) {
            e.printStackTrace();
            // try-with-resources has already closed the stream before the catch runs, so the
            // partial file is deleted while closed. Failures from opening the stream, from
            // compress and from the scan calls all end here.
            file.delete();
            Toast.makeText(this, R.string.save_error, Toast.LENGTH_SHORT).show();
            return false;
        }

        // Reached whenever no exception was thrown in the try block.
        return true;
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed; finish() below is what closes the activity, after
        // BackPressHandler.onBack() has run.
        BackPressHandler.onBack();
        // Replaces the default exit transition with the fade animations.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    //effect
    public class EffectItemClickListener implements AdapterView.OnItemClickListener {

        /**
         * The activity whose mainImage receives the chosen effect.
         */
        public final SPE_Image_Edite activity;

        public EffectItemClickListener(SPE_Image_Edite activity) {
            this.activity = activity;
        }

        /**
         * Positions map to the same calls as the thumbnails. Position 0 calls applyEffect0, like ef_original,
         * and position N calls whatever efN uses in onCreate.
         */
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // At most one test matches each position. Positions with no test leave the image
            // unchanged.
            if (position == 0) {
                ImageEffects.applyEffect0(activity.mainImage);
            }
            if (position == 1) {
                ImageEffects.applyEffect1(activity.mainImage);
            }
            if (position == 2) {
                ImageEffects.applyEffect2(activity.mainImage);
            }
            if (position == 3) {
                ImageEffects.applyEffect3(activity.mainImage);
            }
            if (position == 4) {
                ImageEffects.applyEffect4(activity.mainImage);
            }
            if (position == 5) {
                ImageEffects.applyEffect5(activity.mainImage);
            }
            if (position == 6) {
                ImageEffects.applyEffect6(activity.mainImage);
            }
            if (position == 7) {
                ImageEffects.applyEffect7(activity.mainImage);
            }
            if (position == 8) {
                ImageEffects.applyEffect8(activity.mainImage);
            }
            if (position == 9) {
                ImageEffects.applyEffect9(activity.mainImage);
            }
            if (position == 10) {
                ImageEffects.applyEffect10(activity.mainImage);
            }
            if (position == 11) {
                ImageEffects.applyEffect11(activity.mainImage);
            }
            if (position == 12) {
                ImageEffects.applyEffect12(activity.mainImage);
            }
            if (position == 13) {
                ImageEffects.applyEffect13(activity.mainImage);
            }
            if (position == 14) {
                ImageEffects.applyEffect14(activity.mainImage);
            }
            if (position == 15) {
                ImageEffects.applyEffect15(activity.mainImage);
            }
            if (position == 16) {
                ImageEffects.applyEffect16(activity.mainImage);
            }
            if (position == 17) {
                ImageEffects.applyEffect17(activity.mainImage);
            }
            if (position == 18) {
                ImageEffects.applyEffect18(activity.mainImage);
            }
            if (position == 19) {
                ImageEffects.applyEffect19(activity.mainImage);
            }
            if (position  == 20) {
                ImageEffects.applyEffect20(activity.mainImage);
            }

        }
    }

//Overlay
    public LinearLayout overlayLayout;

    /**
     * Shown again when the sticker panel is closed through HlBack.
     */
    public LinearLayout bottomToolbar;
    /**
     * Thumbnail buttons. Each one previews its effect and applies the same effect to mainImage
     * when tapped.
     */
    public ImageView ef_original;
    public ImageView ef1;
    public ImageView ef2;
    public ImageView ef3;
    public ImageView ef4;

    public ImageView ef5;
    public ImageView ef6;
    public ImageView ef7;
    public ImageView ef8;
    public ImageView ef9;
    public ImageView ef10;
    public ImageView ef11;
    public ImageView ef12;
    public ImageView ef13;
    public ImageView ef14;
    public ImageView ef15;
    public ImageView ef16;
    public ImageView ef17;
    public ImageView ef18;
    public ImageView ef19;
    public ImageView ef20;
    public ImageView ef21;
    public ImageView ef22;
    public LinearLayout effectButton;
    /**
     * Panel that the effect button makes visible, and that is hidden again when the adjust screen
     * is launched.
     */
    public LinearLayout effectLayout;

    @Override
    public void onClick(View v) {
        // Cases can appear in any order; each id leads to exactly one action, and ids with no case
        // do nothing.
        switch (v.getId()) {


            // The capture of uriToBitmapLayout goes to AppState.thumbnailBitmap for the adjust
            // screen. Request code 1 is the code that onActivityResult checks.
            case R.id.ll_Adjust: // AdjustActivity
                 // With an ad held, the capture and navigation run only in
                 // onAdDismissedFullScreenContent(), after the ad is dismissed. It clears the field
                 // first, so a later tap cannot reuse an ad that was already shown.
                 if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            // A fully transparent frame yields null here, which the adjust screen
                            // then receives through AppState.
                            Bitmap bitmap = captureViewBitmap(uriToBitmapLayout);
                            AppState.thumbnailBitmap = bitmap;
                            startActivityForResult(new  Intent(SPE_Image_Edite.this, SPE_AdjustActivity.class),1);
                            overlayLayout.setVisibility(View.GONE);
                            effectLayout.setVisibility(View.GONE);
                            mainStickerLayout.setVisibility(View.GONE);
                            // Reloads once the held ad has been used, so the next adjust or save
                            // tap can show one.
                            preloadInterstitialAd(SPE_Image_Edite.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        // A failed show runs the dismissal's steps, so the tap still opens the
                        // adjust screen.
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            onAdDismissedFullScreenContent();
                            Log.e("TAG", "The ad failed to show.");
                        }

                        public void onAdShowedFullScreenContent() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {
                    // No ad held, so this runs the same steps as onAdDismissedFullScreenContent(),
                    // without the reload.
                    Bitmap bitmap = captureViewBitmap(uriToBitmapLayout);
                    AppState.thumbnailBitmap = bitmap;
                    startActivityForResult(new  Intent(SPE_Image_Edite.this, SPE_AdjustActivity.class),1);
                    overlayLayout.setVisibility(View.GONE);
                    effectLayout.setVisibility(View.GONE);
                    mainStickerLayout.setVisibility(View.GONE);
                }
                break;

            // Captures mainFrame, the whole square editing frame, and keeps it in
            // AppState.previewBitmap for the share screen before writing it.
            case R.id.save:
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;

                            Bitmap bitmap = captureViewBitmap(mainFrame);
                            AppState.previewBitmap = bitmap;
                            // On a failed write the user stays here, because saveImage has already
                            // shown its toast; a new ad is still requested for the next attempt.
                            if (!saveImage(bitmap)) {
                                preloadInterstitialAd(SPE_Image_Edite.this);
                                return;
                            }
                            startActivity(new Intent(SPE_Image_Edite.this, SPE_ShareActivity.class));
                            // finish() only schedules the close, so the preload and log below
                            // still run.
                            finish();

                            preloadInterstitialAd(SPE_Image_Edite.this);
                            Log.e("TAG", "The ad was dismissed.");
                        }

                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            interstitialAd = null;
                            onAdDismissedFullScreenContent();
                            Log.e("TAG", "The ad failed to show.");
                        }

                        public void onAdShowedFullScreenContent() {
                            Log.e("TAG", "The ad was shown.");
                        }
                    });
                } else {

                    Bitmap bitmap = captureViewBitmap(mainFrame);
                    AppState.previewBitmap = bitmap;
                    if (!saveImage(bitmap)) {
                        // Stays on this screen after saveImage's error toast, without opening the
                        // share screen.
                        break;
                    }
                    startActivity(new Intent(SPE_Image_Edite.this, SPE_ShareActivity.class));
                    finish();
                }

                break;

            // Hides the sticker panel with the slide-down animation and brings the bottom toolbar
            // back.
            case R.id.HlBack:

                slideDownAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_down);
                mainStickerLayout.setVisibility(View.GONE);
                mainStickerLayout.startAnimation(slideDownAnimation);
                bottomToolbar.setVisibility(View.VISIBLE);

                break;

            // Each thumbnail case makes the same ImageEffects call as its thumbnail in onCreate.
            // Whether a new effect replaces or adds to the previous one depends on ImageEffects.
            case R.id.ef_original:
                ImageEffects.applyEffect0(this.mainImage);
                break;

            case R.id.ef1:
                ImageEffects.applyEffect1(this.mainImage);
                break;

            case R.id.ef2:
                ImageEffects.applyEffect2(this.mainImage);
                break;

            case R.id.ef3:
                ImageEffects.applyEffect3(this.mainImage);
                break;

            case R.id.ef4:
                ImageEffects.applyEffect4(this.mainImage);
                break;

            case R.id.ef5:
                ImageEffects.applyEffect5(this.mainImage);
                break;

            case R.id.ef6:
                ImageEffects.applyEffect6(this.mainImage);
                break;

            case R.id.ef7:
                ImageEffects.applyEffect7(this.mainImage);
                break;

            case R.id.ef8:
                ImageEffects.applyEffect8(this.mainImage);
                break;

            case R.id.ef9:
                ImageEffects.applyEffect9(this.mainImage);
                break;

            case R.id.ef10:
                ImageEffects.applyEffect10(this.mainImage);
                break;

            case R.id.ef11:
                ImageEffects.applyEffect11(this.mainImage);
                break;

            case R.id.ef12:
                ImageEffects.applyEffect12(this.mainImage);
                break;
            case R.id.ef13:
                ImageEffects.applyEffect13(this.mainImage);
                break;

            case R.id.ef14:
                ImageEffects.applyEffect14(this.mainImage);
                break;

            // Opens the effect panel and its list, and hides the overlay panel so that only one of
            // the two shows.
            case R.id.effect:
                overlayLayout.setVisibility(View.GONE);
                effectLayout.setVisibility(View.VISIBLE);
                effectList.setVisibility(View.VISIBLE);
                break;

            case R.id.ef15:
                ImageEffects.applyEffect15(this.mainImage);
                break;
            case R.id.ef16:
                ImageEffects.applyEffect16(this.mainImage);
                break;

            case R.id.ef17:
                ImageEffects.applyEffect17(this.mainImage);
                break;

            case R.id.ef18:
                ImageEffects.applyEffect18(this.mainImage);
                break;

            case R.id.ef19:
                ImageEffects.applyEffect19(this.mainImage);
                break;

            case R.id.ef21:
                // setColorFilter replaces any color filter mainImage had with the matrix shown on
                // the ef21 thumbnail.
                this.mainImage.setColorFilter (new ColorMatrixColorFilter (new float[] {1.1953125f,0.0f,0.0f,0.0f,0.0f,0.0f,0.671875f,0.0f,0.0f,0.0f,0.0f,0.0f,0.3984375f,0.0f,0.0f,0.0f,0.0f,0.0f,0.7265625f,0.0f}));
                break;

            case R.id.ef22:
                // Same red, green and blue scales as ef21, with only the alpha row factor
                // differing, and it likewise replaces the current filter.
                this.mainImage.setColorFilter (new ColorMatrixColorFilter (new float[] {1.1953125f,0.0f,0.0f,0.0f,0.0f,0.0f,0.671875f,0.0f,0.0f,0.0f,0.0f,0.0f,0.3984375f,0.0f,0.0f,0.0f,0.0f,0.0f,1.8671875f,0.0f}));
                break;

            case R.id.ef20:
                ImageEffects.applyEffect20(this.mainImage);
                break;

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any return from request 1, cancelled or not, puts
        // AppState.thumbnailBitmap into mainImage. That is the capture made before launch unless
        // the adjust screen replaced it. A null bitmap clears the image.
        if (requestCode == 1) {
            this.mainImage.setImageBitmap(AppState.thumbnailBitmap);
        }
    }

    /**
     * Assigns no fields. The views are set in onCreate, and the ad fields start as null and false,
     * so preloadInterstitialAd treats the ad as not yet loaded.
     */
    public SPE_Image_Edite() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new Random();
        new ArrayList<>();
        new ArrayList<>();
    }
}
