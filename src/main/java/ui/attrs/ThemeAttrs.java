/*
 * Three constant arrays of attribute resource ids: one of four entries, two of one each.
 */
package ui.attrs;

public final class ThemeAttrs {
    public static final int[] colorAttrs = {
            16842976, 16843049, 16843685, 2130968846
    };
    public static final int[] shapeAttrs = {
            2130968939
    };
    public static final int[] strokeAttrs = {
            2130968807
    };
}
