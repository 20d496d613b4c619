// Stand-in for the native retouch engine, which can't be had here: only the member this app calls.
package com.advasoft.touchretouch;

import android.util.Log;

/**
 * Stand-in for the native TouchRetouch retouch engine, which can't be had here. It holds only the
 * member the app calls and does no retouching: it logs the call.
 */
public class TouchRetouchLib {

    /**
     * Stand-in for the engine's redo step. It only logs.
     */
    public static void OnRedoSelected() {
        Log.i("TouchRetouchLib", "OnRedoSelected");
    }
}
