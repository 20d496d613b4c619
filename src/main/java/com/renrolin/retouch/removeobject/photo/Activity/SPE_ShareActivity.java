/*
 * Last screen after an image is saved. It shows the image named by AppState.shareUri, requests an
 * interstitial through ShareAdLoadCallback, and handles its buttons in one onClick. Home may show
 * a held ad first and then restarts the home screen in a fresh task. Back simply closes the
 * screen. Three buttons send the image to one specific app each, and the last button offers a
 * system chooser.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.creation.dialog.ShareAdLoadCallback;
import app.share.util.AppState;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;

public class SPE_ShareActivity extends AppCompatActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView finalImg;
    public InterstitialAd interstitialAd;
    public ImageView facebookButton;
    public ImageView homeButton;
    public ImageView instagramButton;
    public ImageView shareMoreButton;
    public ImageView whatsappButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        AdRequest adRequest = new AdRequest.Builder().build();
        // The load result goes to ShareAdLoadCallback, built over this activity. interstitialAd
        // stays null until something assigns it.
        InterstitialAd.load(this, getResources().getString(R.string.inter_ads), adRequest,
                new ShareAdLoadCallback(this));
        this.finalImg = (ImageView) findViewById(R.id.finalimg);

        this.backButton = (ImageView) findViewById(R.id.ic_back);
        this.backButton.setOnClickListener(this);
        // The same AppState.shareUri string is parsed as a URI for display here, and wrapped as a
        // file path for sharing in onClick.
        this.finalImg.setImageURI(Uri.parse(AppState.shareUri));

        this.homeButton = (ImageView) findViewById(R.id.home);
        this.homeButton.setOnClickListener(this);

        this.whatsappButton = (ImageView) findViewById(R.id.iv_whatsapp);
        this.whatsappButton.setOnClickListener(this);
        this.instagramButton = (ImageView) findViewById(R.id.iv_instagram);
        this.instagramButton.setOnClickListener(this);
        this.facebookButton = (ImageView) findViewById(R.id.iv_facebook);
        this.facebookButton.setOnClickListener(this);
        this.shareMoreButton = (ImageView) findViewById(R.id.iv_Share_More);
        this.shareMoreButton.setOnClickListener(this);
    }

    public void onClick(View v) {
        // A fresh SEND intent with text and stream extras is built on every click. Only the three
        // app-specific branches use it.
        final Intent i = new Intent("android.intent.action.SEND");
        i.setType("image/*");
        i.putExtra("android.intent.extra.TEXT", AppState.appNameKey + " Created By : " + AppState.appLinkKey);
        i.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppState.shareUri)));

        switch (v.getId()) {
            case R.id.home:
                // When an ad is held, going home happens in onAdDismissedFullScreenContent(), which
                // a failed show runs too. No reload starts here.
                if (interstitialAd != null) {
                    interstitialAd.show(this);
                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitialAd = null;
                            Intent goHome = new Intent(SPE_ShareActivity.this, SPE_MainActivity.class);
                            // CLEAR_TASK together with NEW_TASK removes every activity in the
                            // current task, so the home screen starts as the only one.
                            goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                            goHome.putExtra("ToHome", true);
                            startActivity(goHome);
                            finish();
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
                    Intent goHome = new Intent(SPE_ShareActivity.this, SPE_MainActivity.class);
                    goHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    goHome.putExtra("ToHome", true);
                    startActivity(goHome);
                    finish();
                }
                break;
            // Back closes this screen without showing an ad.
            case R.id.ic_back:
                finish();
                break;
            case R.id.iv_whatsapp:
                // setPackage limits the intent to one app. If that app is missing, startActivity
                // throws, and the catch shows a toast. The return statements skip the switch's
                // break.
                try {
                    i.setPackage("com.whatsapp");
                    startActivity(i);
                    return;
                } catch (Exception e) {
                    // A duration of 1 is Toast.LENGTH_LONG.
                    Toast.makeText(this, "WhatsApp doesn't installed", 1).show();
                    return;
                }
            case R.id.iv_instagram:
                try {
                    i.setPackage("com.instagram.android");
                    startActivity(i);
                    return;
                } catch (Exception e2) {
                    Toast.makeText(this, "Instagram doesn't installed", 1).show();
                    return;
                }
            case R.id.iv_facebook:
                try {
                    i.setPackage("com.facebook.katana");
                    i.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppState.shareUri)));
                    startActivity(i);
                    return;
                } catch (Exception e3) {
                    Toast.makeText(this, "Facebook doesn't installed", 1).show();
                    return;
                }
            case R.id.iv_Share_More:
                // Builds its own intent, with text made from the app_name resource and a store
                // link for this package. With no setPackage, any app can handle it through the
                // chooser.
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType("image/*");
                sendIntent.putExtra("android.intent.extra.TEXT", getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(new File(AppState.shareUri)));
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
                break;
        }
    }


}
