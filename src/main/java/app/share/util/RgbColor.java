/*
 * A plain mutable holder for three int channel values; ColorHelper.addColor builds one per entry
 * of the temperature table.
 */
package app.share.util;

/**
 * A colour's red, green and blue values, held in first, second and third.
 */
public class RgbColor {
    public int first;
    public int second;
    public int third;

    /**
     * Values are stored as given, with no clamping to 0..255.
     */
    public RgbColor(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
