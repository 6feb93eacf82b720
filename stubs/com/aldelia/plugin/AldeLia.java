// Stand-in for the AldeLia engine (the engine can't be had here): only the call that the
// plug-in makes, which posts work to the main thread.
package com.aldelia.plugin;

import android.os.Handler;
import android.os.Looper;

public class AldeLia {
    /** Posts the runnable to the main looper; it runs later, on the main thread. */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
