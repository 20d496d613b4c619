/*
 * Clears the two static bitmaps in AppState that the effects editor works with, so none of the
 * screen's captures outlive it.
 */
package com.renrolin.retouch.removeobject.photo.Activity;

import app.share.util.AppState;

/**
 * What leaving the effects editor with Back does before the editor finishes.
 */
public class BackPressHandler {

    /**
     * Drops the captures of this edit that AppState holds: the save capture (previewBitmap) and
     * the adjust capture (thumbnailBitmap).
     */
    public static void onBack() {
        AppState.previewBitmap = null;
        AppState.thumbnailBitmap = null;
    }
}
