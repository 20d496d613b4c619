/*
 * A retouch screen that loads one picture and lets the user pick its working size before editing.
 * onCreate wires the buttons, starts an interstitial load and hands the intent's Uri to
 * ImageResultHandler, which calls setImage and then onImagePicked, or showError. The size dialog's
 * listener decodes imageFile again through the static sampleOptions. Save opens
 * SPE_DialogSaveSendActivity for a result; onActivityResult passes the tapped row to
 * RetouchDialogListener. interstitialAd is shared with RedoHandler, which takes it and clears it.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.creation.dialog.RetouchDialogListener;
import app.creation.dialog.SampleSizeDialogListener;
import app.share.util.AppState;
import app.share.util.ImageResultHandler;
import app.share.util.ImageUtils;
import app.share.util.PickerCallback;

import com.advasoft.touchretouch.TouchRetouchLib;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.renrolin.retouch.removeobject.photo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Retouch editor for the picture whose Uri is the intent's data. It asks for a working size
 * first, then offers Redo, gated by an interstitial when one is held, and Save through the save
 * list, which hands the picture to SPE_Image_Edite.
 */
public class SPE_TouchRetouchActivity extends AppCompatActivity implements PickerCallback {

    /**
     * ShareFolderTest expects ImageUtils.getShareFolder to sit under a folder named by this value,
     * so changing it breaks that test unless the folder path follows.
     */
    public static final String TAG = "SPE_TouchRetouchActivity";
    /**
     * Request code of the save list, checked in onActivityResult.
     */
    public static final int SAVE_REQUEST = 1;
    /**
     * Shared with SampleSizeDialogListener, which multiplies inSampleSize and decodes imageFile
     * again.
     */
    public static BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
    /**
     * Static, so it outlives this instance; setImage writes it, and onImagePicked and
     * SampleSizeDialogListener decode from it.
     */
    public static String imageFile;
    /**
     * Degrees as text; decodeBitmap parses it, so a non-numeric value throws NumberFormatException
     * there.
     */
    public String orientation;
    public Bitmap bitmap;
    /**
     * Set to true by RedoHandler when a redo waits behind an ad.
     */
    public boolean redoPending;
    public InterstitialAd interstitialAd;
    public ImageView image;
    public Button redoButton;
    public Button saveButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_touch_retouch);
        image = (ImageView) findViewById(R.id.retouch_image);
        redoButton = (Button) findViewById(R.id.redo_button);
        redoButton.setOnClickListener(new RedoHandler(this));
        saveButton = (Button) findViewById(R.id.save_button);
        // The list rows are sent in the "save_items" extra, and their order matters:
        // onActivityResult treats row 0 as the save.
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SPE_TouchRetouchActivity.this, SPE_DialogSaveSendActivity.class);
                intent.putStringArrayListExtra("save_items", new ArrayList<String>(Arrays.asList("Save", "Cancel")));
                startActivityForResult(intent, SAVE_REQUEST);
            }
        });
        // Loading starts at creation so that an ad can be ready by the first Redo tap.
        loadInterstitialAd();

        // The handler calls back setImage and onImagePicked, or showError, before this returns.
        ImageResultHandler handler = new ImageResultHandler();
        handler.activity = this;
        handler.callback = this;
        handler.handleImageUri(getIntent().getData());
    }

    /**
     * Every call starts a new request. On success the result is stored in interstitialAd, which
     * Redo reads; on failure the field is cleared.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getResources().getString(R.string.inter_ads), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e(TAG, "OnFailed Error" + loadAdError.getMessage());
                        // With the field null, the next Redo tap runs at once instead of waiting
                        // on an ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.e(TAG, "onAdLoaded");
                        interstitialAd = ad;
                    }
                });
    }

    /**
     * Loads only when no ad is held, so a loaded ad is never replaced by a new request.
     */
    public static void reloadInterstitialIfNeeded(SPE_TouchRetouchActivity activity) {
        // Called after an ad is used; an ad that is still loading is not checked, so a second
        // request can overlap it.
        if (activity.interstitialAd == null) {
            activity.loadInterstitialAd();
        }
    }

    /**
     * Shows the message and goes back to the home screen, which finished itself when it opened
     * this one.
     */
    public void showError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        // The activity finishes after starting the home screen, so Back does not return to an
        // editor that has no picture.
        startActivity(new Intent(this, SPE_MainActivity.class));
        finish();
    }

    /**
     * Keeps the picture's path and its media store orientation, which may be null.
     */
    public void setImage(String path, String orientation) {
        imageFile = path;
        this.orientation = orientation;
    }

    /**
     * Decodes the picture at full size, then offers the working size: full, 1/2, 1/4 or 1/8 of
     * the width and height. SampleSizeDialogListener handles the choice.
     */
    public void onImagePicked() {
        // Reset needed because sampleOptions is static and the size listener multiplies it: a
        // value of 4 left by an earlier pick would otherwise compound into this decode.
        sampleOptions.inSampleSize = 1;
        bitmap = decodeBitmap(imageFile, sampleOptions);
        // Sizes come from the bitmap after rotation, so a turned picture lists its turned size;
        // 4000 x 3000 gives "1/8 (500 x 375)", and odd sizes round down, 1001 / 2 being 500.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        String[] sizes = {
                "Full size (" + width + " x " + height + ")",
                "1/2 (" + width / 2 + " x " + height / 2 + ")",
                "1/4 (" + width / 4 + " x " + height / 4 + ")",
                "1/8 (" + width / 8 + " x " + height / 8 + ")"};
        // Not cancelable: Redo and Save stay disabled until a size is picked.
        new AlertDialog.Builder(this)
                .setTitle("Working size")
                .setItems(sizes, new SampleSizeDialogListener(this))
                .setCancelable(false)
                .show();
    }

    /**
     * Decodes the file with the given options and turns it by the kept orientation when that is
     * a non-zero angle.
     */
    public Bitmap decodeBitmap(String path, BitmapFactory.Options options) {
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // The angle is parsed here and again on the next line; null or "0" returns the decoded
        // bitmap unchanged.
        if (orientation != null && Integer.parseInt(orientation) != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(Integer.parseInt(orientation));
            // The rotation swaps width and height for 90 or 270: a 4000 x 3000 decode becomes 3000
            // x 4000, and filtering is on for smoother edges.
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        }
        return decoded;
    }

    /**
     * Makes Redo and Save usable once a working size is picked.
     */
    public void prepareEditing() {
        redoButton.setEnabled(true);
        saveButton.setEnabled(true);
    }

    /**
     * Shows the bitmap in the picture view.
     */
    public void displayBitmap(Bitmap bitmap) {
        image.setImageBitmap(bitmap);
    }

    /**
     * The save list reports the tapped row in SPE_DialogSaveSendActivity.selectedIndex; row 0
     * saves.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel or Back on the list gives no RESULT_OK, so nothing happens then.
        if (requestCode == SAVE_REQUEST && resultCode == RESULT_OK) {
            // The dialog listener is reused with no dialog; only the row index read from the
            // static field picks the action.
            new RetouchDialogListener(this).onClick(null, SPE_DialogSaveSendActivity.selectedIndex);
        }
    }

    /**
     * Writes bitmap as a JPEG into the share folder and opens SPE_Image_Edite on it through
     * AppState.shareText.
     */
    public void saveImage() {
        // The name is fixed, so each save overwrites the previous retouch.jpg in the share folder.
        File file = new File(ImageUtils.getShareFolder(), "retouch.jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            // On failure the method returns before the next screen opens and shows no message.
            Log.w(TAG, "haven't saved", e);
            return;
        }
        AppState.shareText = Uri.fromFile(file).toString();
        startActivity(new Intent(this, SPE_Image_Edite.class));
    }

    /**
     * Redo's click listener. With an interstitial held, the ad is taken from the activity and the
     * redo runs from RedoAdCallback once it is dismissed; without one it runs at once.
     */
    public static class RedoHandler implements View.OnClickListener {

        /**
         * Keeps the ad being shown after the activity's field is cleared, so the ad callback can
         * still reach it.
         */
        public InterstitialAd interstitialAd;
        public final SPE_TouchRetouchActivity host;

        public RedoHandler(SPE_TouchRetouchActivity activity) {
            host = activity;
        }

        @Override
        public void onClick(View v) {
            if (host.interstitialAd != null) {
                interstitialAd = host.interstitialAd;
                // Cleared so reloadInterstitialIfNeeded starts a new load after the ad.
                host.interstitialAd = null;
                // Marked before show so the state is set by the time the ad covers the screen.
                host.redoPending = true;
                interstitialAd.show(host);
                interstitialAd.setFullScreenContentCallback(new RedoAdCallback(this));
            } else {
                // With no ad held, nothing is waited on and TouchRetouchLib.OnRedoSelected is
                // called straight from the tap.
                TouchRetouchLib.OnRedoSelected();
            }
        }
    }
}
