/*
 * Empty marker type for the object that receives picked-image results.
 */
package app.share.util;

public interface PickerCallback {

}
