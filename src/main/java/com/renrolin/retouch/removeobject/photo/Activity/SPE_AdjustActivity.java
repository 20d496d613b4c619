/*
 * Lets the user tune the colours of the shared thumbnail in AppState through nine slider panels,
 * previewing the result in the gpu_original image view. A row of footer tabs shows one panel at a
 * time, and each tab click slides the chosen panel up. ValueChangeListener and
 * FilterChangeListener each rebuild the whole colour chain from sourceBitmap on every slider move,
 * reading every slider, while TempChangeListener only sets a colour filter on the preview view.
 * Holding the compare icon overlays the untouched thumbnail, Next draws adjust_FlMain into a new
 * bitmap and stores it back into AppState.thumbnailBitmap, and Back closes without storing.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.renrolin.retouch.removeobject.photo.R;

import core.app.shared.util.ColorHelper;
import app.share.util.AppState;

/**
 * Handles the clicks of the nine tabs and of Back and Next itself, while slider and touch handling
 * live in the inner listener classes, which read the sliders and write each stage's bitmap and
 * matrix through these public fields.
 */
public class SPE_AdjustActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Hue slider, 0..450 with 225 meaning no shift; the chain subtracts 225 and applyHueRotation
     * clamps to plus or minus 180 degrees, so the outer 45 steps at each end all give the same
     * result.
     */
    public SeekBar Huebar;
    public SeekBar RGBred;
    public SeekBar RGBgreen;
    public SeekBar RGBblue;
    /**
     * Temperature slider, 0..100, mapped by TempChangeListener onto one of the 37 colour triples
     * in AppState.savedImages.
     */
    public SeekBar Tempbar;
    public SeekBar Lightbar;
    /**
     * Saturation slider, 0..475; the chain uses (progress + 18) / 256, so the default 237 gives
     * 255/256, just under unchanged, 0 gives about 0.07 and 475 about 1.93.
     */
    public SeekBar Satbar;
    public SeekBar Glowbar;
    public SeekBar Vibrance;
    public ImageView Adjust_Back;
    public ImageView Adjust_Next;
    /**
     * Contrast-and-brightness matrix last built by ValueChangeListener; FilterChangeListener
     * builds the same values into contrastMatrix.
     */
    public ColorMatrix brightenMatrix;
    /**
     * Brightness slider, 0..130; progress - 65 is added to each of R, G and B on the 0..255
     * channel scale, so 0 subtracts 65 and 130 adds 65.
     */
    public SeekBar brightnessbar;
    public ImageView compareButton;
    /**
     * Shows the untouched thumbnail; ComparePressListener makes it visible only while the compare
     * icon is held.
     */
    public ImageView compareImage;

    /**
     * Contrast slider, 0..100; progress / 100 + 1 multiplies each channel about zero, so at 50 a
     * channel of 100 becomes 150.
     */
    public SeekBar contrastbar;
    /**
     * The preview; both chain listeners replace its bitmap and TempChangeListener sets its colour
     * filter, which stays in place across those bitmap swaps.
     */
    public ImageView gpu_original;

    public LinearLayout HueButton;
    public LinearLayout LightnessButton;
    public LinearLayout TempButton;
    public LinearLayout GlowButton;
    public LinearLayout BrightButton;
    public LinearLayout ContrastButton;
    public LinearLayout VibranceButton;
    public LinearLayout RgbButton;
    public TextView BrightText;
    public ImageView BrightIcon;
    public TextView ContrastText;
    public ImageView ContrastIcon;
    public TextView RgbText;
    public ImageView RgbIcon;
    public TextView GlowText;
    public ImageView GlowIcon;
    public TextView VibranceText;
    public ImageView VibranceIcon;
    public TextView LightnessText;
    public ImageView LightnessIcon;
    public TextView TempText;
    public ImageView TempIcon;
    public TextView HueText;
    public ImageView HueIcon;
    public TextView SaturationText;
    public LinearLayout Huepanel;
    public LinearLayout Saturationpanel;
    public LinearLayout brightnessPanel;
    public LinearLayout TempPanel;
    public LinearLayout ContrastPanel;
    public LinearLayout RGBpanel;
    public LinearLayout GlowPanel;
    public LinearLayout LightnessPanel;
    public LinearLayout VibrancePanel;
    /**
     * Drawn into the output bitmap when Next is tapped, at its own on-screen width and height.
     */
    public FrameLayout adjust_FlMain;
    /**
     * Container that takes the tab's background colour and slides up whenever a tab is chosen.
     */
    public FrameLayout Panel;
    /**
     * Starts as the identity 4x5 colour matrix; FilterChangeListener overwrites only the offsets
     * at 4, 9 and 14 with the lightness value, so the scale entries must stay at identity.
     */
    public float[] lightnessMatrixValues = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * ValueChangeListener's own identity array with the same three offset slots rewritten on each
     * move; each listener writes only its own array.
     */
    public float[] colorMatrixValues = new float[]{1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
    /**
     * Built by TempChangeListener and used only as the preview's view filter; neither chain reads
     * it, so the temperature never enters the stage bitmaps.
     */
    public ColorMatrix tempMatrix;
    public LinearLayout Saturationbutton;
    public ImageView Saturationicon;
    /**
     * RGB slider levels as last read by FilterChangeListener; ValueChangeListener reads the
     * sliders directly instead.
     */
    public int redValue;
    public int blueValue;
    public int greenValue;
    public FrameLayout adContainer;
    public AdView adView;
    /**
     * ValueChangeListener's combined saturation, hue and vibrance matrix, rebuilt from scratch on
     * each move.
     */
    public ColorMatrix hueMatrix;
    /**
     * FilterChangeListener's contrast-and-brightness matrix.
     */
    public ColorMatrix contrastMatrix;
    /**
     * FilterChangeListener's combined saturation, hue and vibrance matrix; null until the first
     * change on one of its sliders.
     */
    public ColorMatrix vibranceMatrix = null;
    /**
     * Stage outputs: ValueChangeListener stores hueBitmap, tempBitmap, brightnessBitmap and
     * finalBitmap, FilterChangeListener stores saturatedBitmap, intermediateBitmap, contrastBitmap
     * and resultBitmap, and each move replaces them with new bitmaps.
     */
    public Bitmap hueBitmap;
    public Bitmap contrastBitmap;
    public Bitmap saturatedBitmap;
    public Bitmap tempBitmap;
    public Bitmap brightnessBitmap;
    public Bitmap resultBitmap;
    public Bitmap finalBitmap;
    /**
     * Both refer to the thumbnail taken at start; sourceBitmap is the input of every chain rebuild
     * and is assigned only in onCreate.
     */
    public Bitmap originalBitmap;
    public Bitmap sourceBitmap;
    public Bitmap intermediateBitmap;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_adjust);

        // Must be non-null by the first slider move, because every chain rebuild reads
        // sourceBitmap's width, height and config.
        this.originalBitmap = AppState.thumbnailBitmap;
        this.sourceBitmap = this.originalBitmap;


        this.Adjust_Back = this.findViewById(R.id.adjust_Back);
        this.Adjust_Back.setOnClickListener(this);
        this.Adjust_Next = this.findViewById(R.id.adjust_Next);
        this.Adjust_Next.setOnClickListener(this);
        this.adjust_FlMain = this.findViewById(R.id.adjust_fl_Main);
        this.gpu_original = this.findViewById(R.id.adjust_iv_Original_Image);
        // Preview and compare overlay start from the same thumbnail, so before any move they look
        // alike.
        this.gpu_original.setImageBitmap(AppState.thumbnailBitmap);
        this.compareImage = this.findViewById(R.id.adjust_iv_CompareImage);
        this.compareImage.setImageBitmap(AppState.thumbnailBitmap);
        this.compareButton = this.findViewById(R.id.adjust_iv_Compare);
        this.compareButton.setOnTouchListener(new ComparePressListener(this));
        this.Panel = this.findViewById(R.id.fl_ListPanel);
        HorizontalScrollView footerView = this.findViewById(R.id.adjust_ll_Footer);
        this.HueButton = this.findViewById(R.id.lll_Hue);
        this.HueButton.setOnClickListener(this);
        this.Saturationbutton = this.findViewById(R.id.lll_Sat);
        this.Saturationbutton.setOnClickListener(this);
        this.BrightButton = this.findViewById(R.id.lll_Br);
        this.BrightButton.setOnClickListener(this);
        this.ContrastButton = this.findViewById(R.id.lll_Cont);
        this.ContrastButton.setOnClickListener(this);
        this.TempButton = this.findViewById(R.id.lll_Temp);
        this.TempButton.setOnClickListener(this);
        this.GlowButton = this.findViewById(R.id.lll_Glow);
        this.GlowButton.setOnClickListener(this);
        this.LightnessButton = this.findViewById(R.id.lll_Lightness);
        this.LightnessButton.setOnClickListener(this);
        this.VibranceButton = this.findViewById(R.id.lll_Vibrance);
        this.VibranceButton.setOnClickListener(this);
        this.RgbButton = this.findViewById(R.id.lll_RGB);
        this.RgbButton.setOnClickListener(this);
        this.HueIcon = this.findViewById(R.id.ll_Hue);
        this.Saturationicon = this.findViewById(R.id.ll_Sat);
        this.BrightIcon = this.findViewById(R.id.ll_Br);
        this.ContrastIcon = this.findViewById(R.id.ll_Cont);
        this.TempIcon = this.findViewById(R.id.ll_Temp);
        this.GlowIcon = this.findViewById(R.id.ll_Glow);
        this.LightnessIcon = this.findViewById(R.id.ll_Lightness);
        this.VibranceIcon = this.findViewById(R.id.ll_Vibrance);
        this.RgbIcon = this.findViewById(R.id.ll_RGB);
        this.RgbText = this.findViewById(R.id.tv_RGB);
        this.HueText = this.findViewById(R.id.tv_Hue);
        this.SaturationText = this.findViewById(R.id.tv_Sat);
        this.BrightText = this.findViewById(R.id.tv_Br);
        this.ContrastText = this.findViewById(R.id.tv_Cont);
        this.TempText = this.findViewById(R.id.tv_Temp);
        this.GlowText = this.findViewById(R.id.tv_Glow);
        this.LightnessText = this.findViewById(R.id.tv_Lightness);
        this.VibranceText = this.findViewById(R.id.tv_Vibrance);
        this.VibrancePanel = this.findViewById(R.id.ll_Vibrance_Panel);
        this.Vibrance = this.findViewById(R.id.Vibrancebar);
        // Each slider gets setMax before setProgress because setProgress clamps to the current
        // maximum, 100 by default, which would cut 255 or 225 down to 100; the listener is
        // attached last, so these starting values trigger no rebuild.
        this.Vibrance.setMax(10);
        this.Vibrance.setProgress(1);
        // Vibrance and the three RGB sliders use FilterChangeListener, the other chain sliders use
        // ValueChangeListener, and both compute the same stages.
        this.Vibrance.setOnSeekBarChangeListener(new FilterChangeListener(this));
        this.RGBpanel = this.findViewById(R.id.ll_RGB_Panel);
        this.RGBred = this.findViewById(R.id.redbar);
        this.RGBblue = this.findViewById(R.id.bluebar);
        this.RGBgreen = this.findViewById(R.id.greenbar);
        // Levels run 0..512 with 255 as unchanged; rgbLevelsMatrix turns 512 into a factor of
        // about 2.01.
        this.RGBred.setMax(512);
        this.RGBred.setProgress(255);
        this.RGBred.setOnSeekBarChangeListener(new FilterChangeListener(this));
        this.RGBblue.setMax(512);
        this.RGBblue.setProgress(255);
        this.RGBblue.setOnSeekBarChangeListener(new FilterChangeListener(this));
        this.RGBgreen.setMax(512);
        this.RGBgreen.setProgress(255);
        this.RGBgreen.setOnSeekBarChangeListener(new FilterChangeListener(this));
        this.Huepanel = this.findViewById(R.id.ll_Hue_Panel);
        this.Huebar = this.findViewById(R.id.huebar);
        // 225 is the middle and means no hue shift; 315 would rotate by 90 degrees.
        this.Huebar.setMax(450);
        this.Huebar.setProgress(225);
        this.Huebar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        this.Saturationpanel = this.findViewById(R.id.ll_Saturation_Panel);
        this.Satbar = this.findViewById(R.id.satbar);
        this.Satbar.setMax(475);
        this.Satbar.setProgress(237);
        this.Satbar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        this.brightnessPanel = this.findViewById(R.id.ll_Bright_Panel);
        this.brightnessbar = this.findViewById(R.id.brightbar);
        this.brightnessbar.setMax(130);
        this.brightnessbar.setProgress(65);
        this.brightnessbar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        this.ContrastPanel = this.findViewById(R.id.ll_Contrast_Panel);
        this.contrastbar = this.findViewById(R.id.contbar);
        // 0 is neutral contrast, a factor of 1.
        this.contrastbar.setMax(100);
        this.contrastbar.setProgress(0);
        this.contrastbar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        // TempChangeListener reads these triples back by index through first, second and third.
        // The 37 triples run from entries with blue at 255 to entries with red at 255, and (255,
        // 255, 255) is the 19th one added.
        // The shared list is emptied first, so that each start holds these 37 alone.
        AppState.savedImages.clear();
        ColorHelper.addColor(161, 183, 255, AppState.savedImages);
        ColorHelper.addColor(166, 187, 255, AppState.savedImages);
        ColorHelper.addColor(171, 191, 255, AppState.savedImages);
        ColorHelper.addColor(176, 195, 255, AppState.savedImages);
        ColorHelper.addColor(181, 199, 255, AppState.savedImages);
        ColorHelper.addColor(186, 203, 255, AppState.savedImages);
        ColorHelper.addColor(191, 207, 255, AppState.savedImages);
        ColorHelper.addColor(196, 210, 255, AppState.savedImages);
        ColorHelper.addColor(201, 214, 255, AppState.savedImages);
        ColorHelper.addColor(206, 217, 255, AppState.savedImages);
        ColorHelper.addColor(211, 221, 255, AppState.savedImages);
        ColorHelper.addColor(216, 224, 255, AppState.savedImages);
        ColorHelper.addColor(221, 228, 255, AppState.savedImages);
        ColorHelper.addColor(227, 232, 255, AppState.savedImages);
        ColorHelper.addColor(236, 238, 255, AppState.savedImages);
        ColorHelper.addColor(241, 241, 255, AppState.savedImages);
        ColorHelper.addColor(247, 245, 255, AppState.savedImages);
        ColorHelper.addColor(254, 250, 255, AppState.savedImages);
        ColorHelper.addColor(255, 255, 255, AppState.savedImages);
        ColorHelper.addColor(255, 248, 248, AppState.savedImages);
        ColorHelper.addColor(255, 244, 242, AppState.savedImages);
        ColorHelper.addColor(255, 243, 234, AppState.savedImages);
        ColorHelper.addColor(255, 240, 228, AppState.savedImages);
        ColorHelper.addColor(255, 235, 220, AppState.savedImages);
        ColorHelper.addColor(255, 232, 213, AppState.savedImages);
        ColorHelper.addColor(255, 231, 204, AppState.savedImages);
        ColorHelper.addColor(255, 223, 194, AppState.savedImages);
        ColorHelper.addColor(255, 219, 186, AppState.savedImages);
        ColorHelper.addColor(255, 215, 177, AppState.savedImages);
        ColorHelper.addColor(255, 209, 163, AppState.savedImages);
        ColorHelper.addColor(255, 204, 153, AppState.savedImages);
        ColorHelper.addColor(255, 199, 143, AppState.savedImages);
        ColorHelper.addColor(255, 193, 132, AppState.savedImages);
        ColorHelper.addColor(255, 187, 120, AppState.savedImages);
        ColorHelper.addColor(255, 177, 101, AppState.savedImages);
        ColorHelper.addColor(255, 169, 87, AppState.savedImages);
        ColorHelper.addColor(255, 161, 72, AppState.savedImages);
        // TempChangeListener reads indexes up to 36, so all 37 entries must be in the list before
        // Tempbar's listener is set.
        this.TempPanel = this.findViewById(R.id.ll_Temp_Panel);
        this.Tempbar = this.findViewById(R.id.tempbar);
        this.Tempbar.setMax(100);
        // 50 selects index 18, the (255, 255, 255) triple, so the default tint leaves colours
        // unchanged.
        this.Tempbar.setProgress(50);
        this.Tempbar.setOnSeekBarChangeListener(new TempChangeListener(this));
        this.GlowPanel = this.findViewById(R.id.ll_Glow_Panel);
        this.Glowbar = this.findViewById(R.id.glowbar);
        this.Glowbar.setMax(50);
        this.Glowbar.setProgress(0);
        this.Glowbar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        this.LightnessPanel = this.findViewById(R.id.ll_Lightness_Panel);
        this.Lightbar = this.findViewById(R.id.lightbar);
        // progress - 200 becomes the offset added to R, G and B, so 0 subtracts 200, 400 adds 200
        // and the default 200 adds nothing.
        this.Lightbar.setMax(400);
        this.Lightbar.setProgress(200);
        this.Lightbar.setOnSeekBarChangeListener(new ValueChangeListener(this));
        // All icons and labels start white; resetIconColors restores this state before each tab
        // highlight.
        ColorHelper.tintIcon(this, R.color.white, this.RgbIcon);
        ColorHelper.tintIcon(this, R.color.white, this.HueIcon);
        ColorHelper.tintIcon(this, R.color.white, this.Saturationicon);
        ColorHelper.tintIcon(this, R.color.white, this.BrightIcon);
        ColorHelper.tintIcon(this, R.color.white, this.ContrastIcon);
        ColorHelper.tintIcon(this, R.color.white, this.TempIcon);
        ColorHelper.tintIcon(this, R.color.white, this.GlowIcon);
        ColorHelper.tintIcon(this, R.color.white, this.VibranceIcon);
        ColorHelper.tintIcon(this, R.color.white, this.LightnessIcon);
        ColorHelper.tintText(this, R.color.white, this.HueText);
        ColorHelper.tintText(this, R.color.white, this.RgbText);
        ColorHelper.tintText(this, R.color.white, this.SaturationText);
        ColorHelper.tintText(this, R.color.white, this.BrightText);
        ColorHelper.tintText(this, R.color.white, this.ContrastText);
        ColorHelper.tintText(this, R.color.white, this.TempText);
        ColorHelper.tintText(this, R.color.white, this.GlowText);
        ColorHelper.tintText(this, R.color.white, this.LightnessText);
        this.VibranceText.setTextColor(this.getResources().getColor(R.color.white));
        this.adContainer = this.findViewById(R.id.adContainerView);
        // The ad view is built in code and added to adContainer; its size has to be set before
        // loadAd, which happens at the end of this method.
        this.adView = new AdView(this);
        this.adView.setAdUnitId(this.getString(R.string.banner_ads));
        this.adContainer.addView(this.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to density-independent units, as the adaptive size call expects; 1080 px
        // at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the ad size and load the ad.
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);
    }

    public void onClick(View v) {
        Animation panelUp;
        // Starts 200 px below the panel's resting place and slides back to it; a new animation is
        // built on each click.
        panelUp = new TranslateAnimation(0.0F, 0.0F, 200.0F, 0.0F);
        // Each tab case clears every highlight, highlights its own icon and label, hides all
        // panels, shows its own and slides Panel up; Vibrance and RGB highlight in custom_main
        // over blacktrans, the other seven in white over black_trans.
        switch (v.getId()) {
            case R.id.lll_Hue:
                // Must run before the tint below, since it clears the filter on every icon,
                // including this one.
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.HueIcon);
                this.HueText.setTextColor(this.getResources().getColor(R.color.white));
                // Hiding all panels before showing one keeps a single panel visible at a time.
                this.hidePanels();
                this.Huepanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Sat:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.Saturationicon);
                this.SaturationText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.Saturationpanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Br:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.BrightIcon);
                this.BrightText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.brightnessPanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Cont:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.ContrastIcon);
                this.ContrastText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.ContrastPanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Temp:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.TempIcon);
                this.TempText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.TempPanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Glow:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.GlowIcon);
                this.GlowText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.GlowPanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Lightness:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.white, this.LightnessIcon);
                this.LightnessText.setTextColor(this.getResources().getColor(R.color.white));
                this.hidePanels();
                this.LightnessPanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.black_trans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_Vibrance:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.custom_main, this.VibranceIcon);
                this.VibranceText.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.hidePanels();
                this.VibrancePanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                this.Panel.startAnimation(panelUp);
                break;
            case R.id.lll_RGB:
                this.resetIconColors();
                ColorHelper.tintIcon(this, R.color.custom_main, this.RgbIcon);
                this.RgbText.setTextColor(this.getResources().getColor(R.color.custom_main));
                this.hidePanels();
                this.RGBpanel.setVisibility(View.VISIBLE);
                panelUp.setDuration(500L);
                panelUp.setFillAfter(true);
                this.Panel.setBackgroundColor(this.getResources().getColor(R.color.blacktrans));
                this.Panel.startAnimation(panelUp);
                break;
            // Leaves without writing to AppState, so the edits are dropped.
            case R.id.adjust_Back:
                this.finish();
                break;
            case R.id.adjust_Next:
                // The frame must be laid out, as createBitmap rejects a zero width or height; the
                // result takes the frame's on-screen size, not sourceBitmap's.
                Bitmap bitmap = Bitmap.createBitmap(adjust_FlMain.getWidth(),adjust_FlMain.getHeight(),Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw renders the frame and its children as displayed, so the preview's
                // temperature colour filter is part of the captured pixels.
                adjust_FlMain.draw(canvas);

                // Replacing the shared thumbnail is how the result leaves this screen.
                AppState.thumbnailBitmap = bitmap;
                finish();
                break;
            default:
        }
    }

    /**
     * Shows compareImage while the compare icon is held and hides it on release, matching the raw
     * action codes 0 (down), 1 (up) and 3 (cancel).
     */
    @SuppressLint("WrongConstant")
    public class ComparePressListener implements View.OnTouchListener {
        public final SPE_AdjustActivity activity;

        public ComparePressListener(SPE_AdjustActivity activity) {
            this.activity = activity;
        }

        public boolean onTouch(View v, MotionEvent event) {
            // getAction is not masked, so secondary-pointer events, which carry a pointer index in
            // the high bits, fall to the default case.
            int eventAction = event.getAction();
            switch (eventAction) {
                // Returning true on ACTION_DOWN keeps this view as the gesture's target, so the
                // later up or cancel event reaches this listener.
                case 0:
                    this.activity.compareImage.setVisibility(View.VISIBLE);
                    return true;
                // ACTION_CANCEL (3), as when a parent takes the gesture, ends the press as well.
                case 3:
                case 1:
                    this.activity.compareImage.setVisibility(View.GONE);
                    return true;
                default:
                    // Moves and any other actions are not consumed and change nothing.
                    return false;
            }
        }
    }

    /**
     * Attached to the Vibrance and three RGB sliders; computes the same chain as
     * ValueChangeListener but stores its stages in its own fields.
     */
    public class FilterChangeListener implements SeekBar.OnSeekBarChangeListener {
        public final SPE_AdjustActivity activity;

        public FilterChangeListener(SPE_AdjustActivity activity) {
            this.activity = activity;
        }

        /**
         * Every change rebuilds the whole chain from sourceBitmap and reads all sliders, so
         * results never compound across moves. The stages run in this order: saturation and hue,
         * vibrance, contrast with the brightness offset, glow, RGB levels, lightness. Each stage
         * allocates new bitmaps with the source's size and config.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // hueParam runs -225..225; applyHueRotation clamps it to -180..180 degrees.
            int hueParam = activity.Huebar.getProgress() - 225;
            int vibranceValue = activity.Vibrance.getProgress();
            activity.vibranceMatrix = new ColorMatrix();
            // setSaturation resets the matrix, and the hue and vibrance matrices are
            // post-concatenated after it, so saturation acts first, then hue, then vibrance.
            activity.vibranceMatrix.setSaturation((float) (activity.Satbar.getProgress() + 18) / 256.0F);
            activity.applyHueRotation(activity.vibranceMatrix, (float) hueParam);
            // vibranceValue runs 0..10 with a default of 1 and scales the colour away from the
            // luminance (0.2999, 0.587, 0.114): 0 gives greyscale, the default 1 the identity and
            // higher values stronger colour. Each luminance term is weight * (1 - vibranceValue).
            float inverseValue = 1.0F - (float) vibranceValue;
            float rLuminance = 0.2999F * inverseValue;
            float gLuminance = 0.587F * inverseValue;
            float bLuminance = 0.114F * inverseValue;
            // 25 values are given, but ColorMatrix copies only the first 20, so the fifth row has
            // no effect.
            float vibranceMatrix[] = new float[]{
                    rLuminance + (float) vibranceValue, gLuminance, bLuminance, 0.0F, 0.0F,
                    rLuminance, gLuminance + (float) vibranceValue, bLuminance, 0.0F, 0.0F,
                    rLuminance, gLuminance, bLuminance + (float) vibranceValue, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 1.0F
            };
            activity.vibranceMatrix.postConcat(new ColorMatrix(vibranceMatrix));

            // Output of the combined matrix, drawn from sourceBitmap each time rather than from
            // the previous preview.
            Bitmap vibrantBitmap = Bitmap.createBitmap(
                    activity.sourceBitmap.getWidth(),
                    activity.sourceBitmap.getHeight(),
                    activity.sourceBitmap.getConfig()
            );
            Canvas vibrantCanvas = new Canvas(vibrantBitmap);
            Paint vibrantPaint = new Paint();
            vibrantPaint.setColorFilter(new ColorMatrixColorFilter(activity.vibranceMatrix));
            vibrantCanvas.drawBitmap(activity.sourceBitmap, 0.0F, 0.0F, vibrantPaint);

            activity.saturatedBitmap = Bitmap.createBitmap(
                    activity.sourceBitmap.getWidth(),
                    activity.sourceBitmap.getHeight(),
                    activity.sourceBitmap.getConfig()
            );
            Canvas saturatedCanvas = new Canvas(activity.saturatedBitmap);
            // A new ColorMatrix is the identity; it goes with the paint to ColorHelper.applyFilter
            // for this copy into saturatedBitmap.
            ColorMatrix saturatedMatrix = new ColorMatrix();
            Paint saturatedPaint = new Paint();
            ColorHelper.applyFilter(saturatedMatrix, saturatedPaint);
            saturatedCanvas.drawBitmap(vibrantBitmap, 0.0F, 0.0F, saturatedPaint);

            // Offset -65..65 and factor 1..2; brightness 95 with contrast 50 takes a channel of
            // 100 to 100 * 1.5 + 30 = 180.
            float contrastOffset = (float) activity.brightnessbar.getProgress() - 65.0F;
            float contrastMul = (float) activity.contrastbar.getProgress() / 100.0F + 1.0F;
            activity.brightnessbar.getProgress();
            String app = AppState.appNameKey;
            activity.contrastbar.getProgress();

            activity.contrastMatrix = new ColorMatrix(new float[]{
                    contrastMul, 0.0F, 0.0F, 0.0F, contrastOffset,
                    0.0F, contrastMul, 0.0F, 0.0F, contrastOffset,
                    0.0F, 0.0F, contrastMul, 0.0F, contrastOffset,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            });

            Bitmap contrastBitmap = Bitmap.createBitmap(
                    activity.saturatedBitmap.getWidth(),
                    activity.saturatedBitmap.getHeight(),
                    activity.saturatedBitmap.getConfig()
            );
            Canvas contrastCanvas = new Canvas(contrastBitmap);
            Paint contrastPaint = new Paint();
            contrastPaint.setColorFilter(new ColorMatrixColorFilter(activity.contrastMatrix));
            contrastCanvas.drawBitmap(activity.saturatedBitmap, 0.0F, 0.0F, contrastPaint);

            activity.intermediateBitmap = Bitmap.createBitmap(
                    activity.saturatedBitmap.getWidth(),
                    activity.saturatedBitmap.getHeight(),
                    activity.saturatedBitmap.getConfig()
            );
            Canvas brightnessCanvas = new Canvas(activity.intermediateBitmap);
            // Another identity matrix through ColorHelper.applyFilter copies the contrast result
            // into intermediateBitmap, which the glow stage reads.
            ColorMatrix brightnessMatrix = new ColorMatrix();
            Paint brightnessPaint = new Paint();
            ColorHelper.applyFilter(brightnessMatrix, brightnessPaint);
            brightnessCanvas.drawBitmap(contrastBitmap, 0.0F, 0.0F, brightnessPaint);

            // Glowbar runs 0..50, giving a scale from 255/255 = 1 to 305/255 ≈ 1.2. At 0 the
            // channels are unchanged.
            int glowValue = 255 + activity.Glowbar.getProgress();
            ColorMatrix glowMatrix = new ColorMatrix();
            float f_glow = (float) glowValue / 255.0F;

            glowMatrix.set(new float[]{
                    f_glow, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, f_glow, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, f_glow, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            });

            Bitmap glowBitmap = Bitmap.createBitmap(
                    activity.intermediateBitmap.getWidth(),
                    activity.intermediateBitmap.getHeight(),
                    activity.intermediateBitmap.getConfig()
            );
            Canvas glowCanvas = new Canvas(glowBitmap);
            Paint glowPaint = new Paint();
            ColorHelper.applyFilter(glowMatrix, glowPaint);
            glowCanvas.drawBitmap(activity.intermediateBitmap, 0.0F, 0.0F, glowPaint);

            // activity.contrastBitmap here receives the post-glow copy, not the local
            // contrastBitmap from the contrast stage.
            activity.contrastBitmap = Bitmap.createBitmap(
                    activity.intermediateBitmap.getWidth(),
                    activity.intermediateBitmap.getHeight(),
                    activity.intermediateBitmap.getConfig()
            );
            Canvas finalCanvas = new Canvas(activity.contrastBitmap);
            ColorMatrix finalMatrix = new ColorMatrix();
            Paint finalPaint = new Paint();
            ColorHelper.applyFilter(finalMatrix, finalPaint);
            finalCanvas.drawBitmap(glowBitmap, 0.0F, 0.0F, finalPaint);

            // Lightbar 0..400 minus 200 gives an offset of -200..200; 300 adds 100 to each of R, G
            // and B.
            float lightnessValueFloat = (float) activity.Lightbar.getProgress() + 100.0F - 300.0F;
            // Only the three colour offsets change; the scales and the alpha row stay at identity.
            activity.lightnessMatrixValues[4] = lightnessValueFloat;
            activity.lightnessMatrixValues[9] = lightnessValueFloat;
            activity.lightnessMatrixValues[14] = lightnessValueFloat;

            activity.redValue = activity.RGBred.getProgress();
            activity.greenValue = activity.RGBgreen.getProgress();
            activity.blueValue = activity.RGBblue.getProgress();
            ColorMatrix rgbMatrix = activity.rgbLevelsMatrix(activity.redValue, activity.greenValue, activity.blueValue);

            Bitmap final_in = activity.contrastBitmap;
            Bitmap rgbBitmap = Bitmap.createBitmap(final_in.getWidth(), final_in.getHeight(), final_in.getConfig());
            Canvas rgbCanvas = new Canvas(rgbBitmap);
            Paint rgbPaint = new Paint();
            ColorHelper.applyFilter(rgbMatrix, rgbPaint);
            rgbCanvas.drawBitmap(final_in, 0.0F, 0.0F, rgbPaint);

            activity.resultBitmap = Bitmap.createBitmap(final_in.getWidth(), final_in.getHeight(), final_in.getConfig());
            Canvas resultCanvas = new Canvas(activity.resultBitmap);
            // The lightness offsets, as ValueChangeListener applies them after the RGB levels.
            ColorMatrix resultMatrix = new ColorMatrix(activity.lightnessMatrixValues);
            Paint resultPaint = new Paint();
            ColorHelper.applyFilter(resultMatrix, resultPaint);
            resultCanvas.drawBitmap(rgbBitmap, 0.0F, 0.0F, resultPaint);

            // Only the bitmap is replaced; the temperature filter on the view stays in effect over
            // the new result.
            activity.gpu_original.setImageBitmap(activity.resultBitmap);
        }

        /**
         * Only progress changes matter, so starting or stopping a drag does nothing.
         */
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Attached to the hue, saturation, brightness, contrast, glow and lightness sliders; its
     * stages go into hueMatrix, brightenMatrix and the hueBitmap, tempBitmap, brightnessBitmap and
     * finalBitmap fields.
     */
    public class ValueChangeListener implements SeekBar.OnSeekBarChangeListener {
        public final SPE_AdjustActivity activity;

        public ValueChangeListener(SPE_AdjustActivity activity) {
            this.activity = activity;
        }

        /**
         * This chain applies saturation, hue and vibrance, contrast with the brightness offset,
         * glow, RGB levels and lightness, each rebuilt from sourceBitmap, as FilterChangeListener
         * does. The temperature tint is a separate view filter.
         */
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            int hueParam = activity.Huebar.getProgress() - 225;

            activity.hueMatrix = new ColorMatrix();
            // setSaturation starts the matrix afresh, so no earlier move's matrix is built upon.
            activity.hueMatrix.setSaturation((float) (activity.Satbar.getProgress() + 18) / 256.0F);
            activity.applyHueRotation(activity.hueMatrix, (float) hueParam);
            // Vibrance with the same matrix as FilterChangeListener, so its edit is kept here.
            float vibranceValue = (float) activity.Vibrance.getProgress();
            float inverseValue = 1.0F - vibranceValue;
            float rLuminance = 0.2999F * inverseValue;
            float gLuminance = 0.587F * inverseValue;
            float bLuminance = 0.114F * inverseValue;
            // This vibrance matrix has 20 values; it matches FilterChangeListener's 25-value one
            // because only the first 20 are read.
            activity.hueMatrix.postConcat(new ColorMatrix(new float[]{
                    rLuminance + vibranceValue, gLuminance, bLuminance, 0.0F, 0.0F,
                    rLuminance, gLuminance + vibranceValue, bLuminance, 0.0F, 0.0F,
                    rLuminance, gLuminance, bLuminance + vibranceValue, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            }));
            Bitmap hueBitmap = Bitmap.createBitmap(
                    activity.sourceBitmap.getWidth(),
                    activity.sourceBitmap.getHeight(),
                    activity.sourceBitmap.getConfig()
            );
            Canvas hueCanvas = new Canvas(hueBitmap);
            Paint huePaint = new Paint();
            huePaint.setColorFilter(new ColorMatrixColorFilter(activity.hueMatrix));
            hueCanvas.drawBitmap(activity.sourceBitmap, 0.0F, 0.0F, huePaint);

            // Receives an identity-filtered copy of the combined stage, which becomes the contrast
            // stage's input.
            activity.hueBitmap = Bitmap.createBitmap(
                    activity.sourceBitmap.getWidth(),
                    activity.sourceBitmap.getHeight(),
                    activity.sourceBitmap.getConfig()
            );
            Canvas saturationCanvas = new Canvas(activity.hueBitmap);
            ColorMatrix saturationMatrix = new ColorMatrix();
            Paint saturationPaint = new Paint();
            ColorHelper.applyFilter(saturationMatrix, saturationPaint);
            saturationCanvas.drawBitmap(hueBitmap, 0.0F, 0.0F, saturationPaint);

            // Same brightness offset and contrast factor as FilterChangeListener, stored in
            // brightenMatrix.
            float contrastOffset = (float) activity.brightnessbar.getProgress() - 65.0F;
            float contrastMul = (float) activity.contrastbar.getProgress() / 100.0F + 1.0F;
            activity.brightnessbar.getProgress();
            String app = AppState.appNameKey;
            activity.contrastbar.getProgress();

            activity.brightenMatrix = new ColorMatrix(new float[]{
                    contrastMul, 0.0F, 0.0F, 0.0F, contrastOffset,
                    0.0F, contrastMul, 0.0F, 0.0F, contrastOffset,
                    0.0F, 0.0F, contrastMul, 0.0F, contrastOffset,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            });

            Bitmap brightenBitmap = Bitmap.createBitmap(
                    activity.hueBitmap.getWidth(),
                    activity.hueBitmap.getHeight(),
                    activity.hueBitmap.getConfig()
            );
            Canvas brightenCanvas = new Canvas(brightenBitmap);
            Paint brightenPaint = new Paint();
            brightenPaint.setColorFilter(new ColorMatrixColorFilter(activity.brightenMatrix));
            brightenCanvas.drawBitmap(activity.hueBitmap, 0.0F, 0.0F, brightenPaint);

            // Receives an identity-filtered copy of the contrast result; the glow stage reads it.
            activity.tempBitmap = Bitmap.createBitmap(
                    activity.hueBitmap.getWidth(),
                    activity.hueBitmap.getHeight(),
                    activity.hueBitmap.getConfig()
            );
            Canvas sharpenCanvas = new Canvas(activity.tempBitmap);
            ColorMatrix sharpenMatrix = new ColorMatrix();
            Paint sharpenPaint = new Paint();
            ColorHelper.applyFilter(sharpenMatrix, sharpenPaint);
            sharpenCanvas.drawBitmap(brightenBitmap, 0.0F, 0.0F, sharpenPaint);

            // Glow factor from 1 up to about 1.2, as in FilterChangeListener.
            int glowValue = 255 + activity.Glowbar.getProgress();
            ColorMatrix glowMatrix = new ColorMatrix();
            float f_glow = (float) glowValue / 255.0F;

            glowMatrix.set(new float[]{
                    f_glow, 0.0F, 0.0F, 0.0F, 0.0F,
                    0.0F, f_glow, 0.0F, 0.0F, 0.0F,
                    0.0F, 0.0F, f_glow, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F
            });

            Bitmap glowBitmap = Bitmap.createBitmap(
                    activity.tempBitmap.getWidth(),
                    activity.tempBitmap.getHeight(),
                    activity.tempBitmap.getConfig()
            );
            Canvas glowCanvas = new Canvas(glowBitmap);
            Paint glowPaint = new Paint();
            ColorHelper.applyFilter(glowMatrix, glowPaint);
            glowCanvas.drawBitmap(activity.tempBitmap, 0.0F, 0.0F, glowPaint);

            // Receives the RGB-levels result, drawn from glowBitmap.
            activity.brightnessBitmap = Bitmap.createBitmap(
                    activity.tempBitmap.getWidth(),
                    activity.tempBitmap.getHeight(),
                    activity.tempBitmap.getConfig()
            );
            Canvas finalCanvas = new Canvas(activity.brightnessBitmap);
            // The RGB levels, with the same matrix as FilterChangeListener.
            ColorMatrix finalMatrix = activity.rgbLevelsMatrix(activity.RGBred.getProgress(), activity.RGBgreen.getProgress(), activity.RGBblue.getProgress());
            Paint finalPaint = new Paint();
            ColorHelper.applyFilter(finalMatrix, finalPaint);
            finalCanvas.drawBitmap(glowBitmap, 0.0F, 0.0F, finalPaint);

            // Offsets of -200..200 written into colorMatrixValues at 4, 9 and 14; the default 200
            // gives 0.
            float lightnessValueFloat = (float) activity.Lightbar.getProgress() + 100.0F - 300.0F;
            activity.colorMatrixValues[4] = lightnessValueFloat;
            activity.colorMatrixValues[9] = lightnessValueFloat;
            activity.colorMatrixValues[14] = lightnessValueFloat;
            ColorMatrixColorFilter tempMatrixFilter = new ColorMatrixColorFilter(activity.colorMatrixValues);

            Bitmap final_in = activity.brightnessBitmap;
            Bitmap finalBitmap = Bitmap.createBitmap(final_in.getWidth(), final_in.getHeight(), final_in.getConfig());
            Canvas finalOutCanvas = new Canvas(finalBitmap);
            Paint finalOutPaint = new Paint();
            finalOutPaint.setColorFilter(new ColorMatrixColorFilter(activity.colorMatrixValues));
            finalOutCanvas.drawBitmap(final_in, 0.0F, 0.0F, finalOutPaint);

            // A last identity-matrix pass copies the lightness result into finalBitmap, which
            // becomes the preview.
            activity.finalBitmap = Bitmap.createBitmap(final_in.getWidth(), final_in.getHeight(), final_in.getConfig());
            Canvas finalLastCanvas = new Canvas(activity.finalBitmap);
            ColorMatrix finalLastMatrix = new ColorMatrix();
            Paint finalLastPaint = new Paint();
            ColorHelper.applyFilter(finalLastMatrix, finalLastPaint);
            finalLastCanvas.drawBitmap(finalBitmap, 0.0F, 0.0F, finalLastPaint);

            activity.gpu_original.setImageBitmap(activity.finalBitmap);
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Post-concatenates the rotation, so it acts after whatever the matrix already holds. At 90
     * degrees cos is 0 and sin is 1, the first row becomes 0, 0, 1, and output red takes the input
     * blue.
     */
    public void applyHueRotation(ColorMatrix matrix,  float degrees) {
        degrees = Math.min(180.0F, Math.max(-180.0F, degrees));
        // 3.1415927 is pi as a float, so 90 degrees gives about 1.5708 radians.
        float radians = degrees / 180.0F * 3.1415927F;
        // At 0 the concat is skipped and the matrix stays as it was.
        if (radians != 0.0F) {
            float cosVal = (float) Math.cos((double) radians);
            float sinVal = (float) Math.sin((double) radians);
            // The standard hue rotation about luminance (0.213, 0.715, 0.072): greys stay grey.
            ColorMatrix temp = new ColorMatrix(new float[]{
                    cosVal * 0.787F + 0.213F + sinVal * -0.213F, cosVal * -0.715F + 0.715F + sinVal * -0.715F, cosVal * -0.072F + 0.072F + sinVal * 0.928F, 0.0F, 0.0F,
                    cosVal * -0.213F + 0.213F + sinVal * 0.143F, cosVal * 0.285F + 0.715F + sinVal * 0.140F, cosVal * -0.072F + 0.072F + sinVal * -0.283F, 0.0F, 0.0F,
                    -0.213F * cosVal + 0.213F + -0.787F * sinVal, -0.715F * cosVal + 0.715F + sinVal * 0.715F, cosVal * 0.928F + 0.072F + sinVal * 0.072F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 0.0F, 1.0F
            });
            matrix.postConcat(temp);
        }

    }

    /**
     * Each level scales its own channel by level/255: the default 255 leaves it unchanged and the
     * sliders' 512 about doubles it. The offset column adds one level to blue.
     */
    public ColorMatrix rgbLevelsMatrix(int red, int green, int blue) {
        // At 128 the red factor is 128/255, about 0.5, halving red; at 0 a channel is removed
        // entirely, except blue, which keeps its offset of 1.
        return new ColorMatrix(new float[]{
                red / 255.0F, 0.0F, 0.0F, 0.0F, 0.0F,
                0.0F, green / 255.0F, 0.0F, 0.0F, 0.0F,
                0.0F, 0.0F, blue / 255.0F, 0.0F, 1.0F,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F
        });
    }

    /**
     * Tints the preview by scaling R, G and B with a triple from AppState.savedImages; only the
     * view's colour filter changes, so no bitmap is rebuilt and later chain rebuilds keep the
     * tint.
     */
    public class TempChangeListener implements SeekBar.OnSeekBarChangeListener {
        public final SPE_AdjustActivity activity;

        public TempChangeListener(SPE_AdjustActivity activity) {
            this.activity = activity;
        }

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Maps the 0..100 slider onto the temperature colour table.
            double e = (double) this.activity.Tempbar.getProgress() / 2.78D;
            // Dividing by 2.78 and rounding maps 0 to index 0 and 100 to 35.97, rounded to 36, the
            // last of the 37 entries; 50 maps to 17.99, rounded to 18.
            long l = Math.round(e);
            // first, second and third are scaled as red, green and blue below; index 0 (161, 183,
            // 255) keeps blue and scales red to about 0.63.
            int Red = AppState.savedImages.get((int) l).first;
            int Green = AppState.savedImages.get((int) l).second;
            int Blue = AppState.savedImages.get((int) l).third;
            activity.tempMatrix = new ColorMatrix();
            // set replaces all 20 values, so no earlier tint carries over.
            activity.tempMatrix.set(new float[]{(float) Red / 255.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, (float) Green / 255.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, (float) Blue / 255.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
            activity.gpu_original.setColorFilter(new ColorMatrixColorFilter(activity.tempMatrix));
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * Clears the colour filter from all nine tab icons and sets all nine labels to white, the
     * unselected look that onClick then overrides for one tab.
     */
    public final void resetIconColors() {
        this.HueIcon.setColorFilter(null);
        this.Saturationicon.setColorFilter(null);
        this.BrightIcon.setColorFilter(null);
        this.ContrastIcon.setColorFilter(null);
        this.TempIcon.setColorFilter(null);
        this.GlowIcon.setColorFilter(null);
        this.LightnessIcon.setColorFilter(null);
        this.RgbIcon.setColorFilter(null);
        this.VibranceIcon.setColorFilter(null);
        ColorHelper.tintText(this, R.color.white, this.HueText);
        ColorHelper.tintText(this, R.color.white, this.SaturationText);
        ColorHelper.tintText(this, R.color.white, this.BrightText);
        ColorHelper.tintText(this, R.color.white, this.ContrastText);
        ColorHelper.tintText(this, R.color.white, this.TempText);
        ColorHelper.tintText(this, R.color.white, this.GlowText);
        ColorHelper.tintText(this, R.color.white, this.LightnessText);
        ColorHelper.tintText(this, R.color.white, this.RgbText);
        ColorHelper.tintText(this, R.color.white, this.VibranceText);
    }

    /**
     * Sets all nine slider panels to GONE, so none takes space until onClick shows one.
     */
    public final void hidePanels() {
        this.Huepanel.setVisibility(View.GONE);
        this.Saturationpanel.setVisibility(View.GONE);
        this.brightnessPanel.setVisibility(View.GONE);
        this.ContrastPanel.setVisibility(View.GONE);
        this.TempPanel.setVisibility(View.GONE);
        this.GlowPanel.setVisibility(View.GONE);
        this.LightnessPanel.setVisibility(View.GONE);
        this.VibrancePanel.setVisibility(View.GONE);
        this.RGBpanel.setVisibility(View.GONE);
    }
}
