// Stand-in for the AldeLia engine's plug-in interface (the engine can't be had here): the
// lifecycle and activity callbacks that the engine forwards to each plug-in.
package com.aldelia.plugin;

import android.content.Intent;

public interface PluginListener {
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
