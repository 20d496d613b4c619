/*
 * Static methods that each put one fixed colour matrix on an ImageView as its colour filter, or
 * remove it for effect 0. They share no state, and each call replaces whatever filter the view
 * held, so effects never stack. Results of the matrix are clamped to 0..255 per channel, and every
 * alpha row is identity, so transparency is never changed.
 */
package ui;

import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects of the effects editor, one per position: the thumbnail efN, the effect list's
 * position N and EffectAdapter's preview at N all call applyEffectN. Effect 0 is the original and
 * clears the view's colour filter. Effects 1 to 20 each set a ColorMatrixColorFilter, a 4x5 matrix
 * in row order (R, G, B, A rows; the fifth column is an offset from 0 to 255).
 */
public class ImageEffects {

    /**
     * Original: no filter.
     */
    public static void applyEffect0(ImageView view) {
        // Removes a filter left by any earlier effect, so going back to the original needs no
        // stored state.
        view.clearColorFilter();
    }

    /**
     * Greyscale, by the luminance weights 0.299, 0.587 and 0.114.
     */
    public static void applyEffect1(ImageView view) {
        // The weights sum to 1, so white stays white and pure red (255, 0, 0) becomes about 76 in
        // all three channels.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Sepia.
     */
    public static void applyEffect2(ImageView view) {
        // The rows sum past 1, so bright pixels clip: white gives red 344 and green 307, both
        // clamped to 255, and blue about 239.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.393f, 0.769f, 0.189f, 0, 0,
                        0.349f, 0.686f, 0.168f, 0, 0,
                        0.272f, 0.534f, 0.131f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Negative: each colour channel becomes 255 minus itself.
     */
    public static void applyEffect3(ImageView view) {
        // The 255 offset keeps results in range: 200 becomes 55 and 0 becomes 255.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {-1, 0, 0, 0, 255,
                        0, -1, 0, 0, 255,
                        0, 0, -1, 0, 255,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Red tint: red raised by 80, green and blue scaled by 0.7.
     */
    public static void applyEffect4(ImageView view) {
        // Red 200 would become 280 and clips to 255; black becomes (80, 0, 0).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1, 0, 0, 0, 80,
                        0, 0.7f, 0, 0, 0,
                        0, 0, 0.7f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Green tint: green raised by 80, red and blue scaled by 0.7.
     */
    public static void applyEffect5(ImageView view) {
        // (100, 100, 100) becomes (70, 180, 70).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.7f, 0, 0, 0, 0,
                        0, 1, 0, 0, 80,
                        0, 0, 0.7f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Blue tint: blue raised by 80, red and green scaled by 0.7.
     */
    public static void applyEffect6(ImageView view) {
        // (100, 100, 100) becomes (70, 70, 180).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.7f, 0, 0, 0, 0,
                        0, 0.7f, 0, 0, 0,
                        0, 0, 1, 0, 80,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Brighter: every colour channel raised by 60.
     */
    public static void applyEffect7(ImageView view) {
        // 100 becomes 160, and any channel above 195 clips at 255, so highlights flatten.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1, 0, 0, 0, 60,
                        0, 1, 0, 0, 60,
                        0, 0, 1, 0, 60,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Darker: every colour channel scaled by 0.55.
     */
    public static void applyEffect8(ImageView view) {
        // No offset, so black stays black; 200 becomes 110.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.55f, 0, 0, 0, 0,
                        0, 0.55f, 0, 0, 0,
                        0, 0, 0.55f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * More contrast: channels scaled by 1.6 around the middle grey 128.
     */
    public static void applyEffect9(ImageView view) {
        // The offset -77 is about 128 x (1 - 1.6), so 128 gives 127.8, 200 gives 243 and 40 gives
        // -13, clamped to 0.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1.6f, 0, 0, 0, -77,
                        0, 1.6f, 0, 0, -77,
                        0, 0, 1.6f, 0, -77,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Red and blue swapped.
     */
    public static void applyEffect10(ImageView view) {
        // (200, 50, 10) becomes (10, 50, 200).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0, 0, 1, 0, 0,
                        0, 1, 0, 0, 0,
                        1, 0, 0, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Warm: more red, less blue.
     */
    public static void applyEffect11(ImageView view) {
        // Red 200 gives 240 and blue 200 gives 150; red above about 212 clips at 255.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1.2f, 0, 0, 0, 0,
                        0, 1.05f, 0, 0, 0,
                        0, 0, 0.75f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Cool: less red, more blue.
     */
    public static void applyEffect12(ImageView view) {
        // Blue 200 gives 240 and red 200 gives 150; blue above about 212 clips at 255.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.75f, 0, 0, 0, 0,
                        0, 1.05f, 0, 0, 0,
                        0, 0, 1.2f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Saturation doubled.
     */
    public static void applyEffect13(ImageView view) {
        // Each row sums to 1, so greys stay unchanged; (200, 100, 100) gives red about 279,
        // clamped to 255, and green and blue about 79.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1.787f, -0.715f, -0.072f, 0, 0,
                        -0.213f, 1.285f, -0.072f, 0, 0,
                        -0.213f, -0.715f, 1.928f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Yellow: blue scaled by 0.3.
     */
    public static void applyEffect14(ImageView view) {
        // White becomes (255, 255, about 77).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 0.3f, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Cyan: red scaled by 0.3.
     */
    public static void applyEffect15(ImageView view) {
        // White becomes (about 77, 255, 255).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.3f, 0, 0, 0, 0,
                        0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Magenta: green scaled by 0.3.
     */
    public static void applyEffect16(ImageView view) {
        // White becomes (255, about 77, 255).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {1, 0, 0, 0, 0,
                        0, 0.3f, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Channels turned round: red takes green, green takes blue, blue takes red.
     */
    public static void applyEffect17(ImageView view) {
        // (10, 20, 30) becomes (20, 30, 10); applying the matrix three times returns the original
        // channels.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0, 1, 0, 0, 0,
                        0, 0, 1, 0, 0,
                        1, 0, 0, 0, 0,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Faded: channels scaled by 0.6 and raised by 70.
     */
    public static void applyEffect18(ImageView view) {
        // The range shrinks to 70..223: black becomes 70 in each channel and white 223.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0.6f, 0, 0, 0, 70,
                        0, 0.6f, 0, 0, 70,
                        0, 0, 0.6f, 0, 70,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Negative greyscale.
     */
    public static void applyEffect19(ImageView view) {
        // The weights sum to 1, so white becomes 0, black 255, and pure red about 179.
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {-0.299f, -0.587f, -0.114f, 0, 255,
                        -0.299f, -0.587f, -0.114f, 0, 255,
                        -0.299f, -0.587f, -0.114f, 0, 255,
                        0, 0, 0, 1, 0}));
    }

    /**
     * Night green: the greyscale value in green only.
     */
    public static void applyEffect20(ImageView view) {
        // The red and blue rows are all zero, so those channels are always 0; white becomes (0,
        // 255, 0).
        view.setColorFilter(new ColorMatrixColorFilter(new float[]
                {0, 0, 0, 0, 0,
                        0.299f, 0.587f, 0.114f, 0, 0,
                        0, 0, 0, 0, 0,
                        0, 0, 0, 1, 0}));
    }
}
