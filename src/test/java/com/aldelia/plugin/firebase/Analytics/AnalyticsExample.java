// The example, not a test: it does the AldeLia engine's part, creating the plug-in with an
// Activity, forwarding its lifecycle and making each public call once, as a game would.
// Start it with: mvn -q test -Dtest=AnalyticsExample
package com.aldelia.plugin.firebase.Analytics;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aldelia.plugin.PluginListener;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsExample {
    @Test
    public void run() {
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        Analytics analytics = new Analytics(activity);
        PluginListener plugin = analytics;
        plugin.onStart();
        plugin.onResume();

        Map<String, String> cart = new HashMap<>();
        cart.put("quantity", "2");
        cart.put("item_id", "sword-01");
        cart.put("price", "4.99");
        cart.put("color", "red");
        analytics.logEvent("add_to_cart", cart);

        Map<String, String> boss = new HashMap<>();
        boss.put("boss", "dragon");
        boss.put("seconds", "95");
        analytics.logEvent("boss_defeated", boss);

        analytics.setScreenName("main_menu", "MenuScreen");
        analytics.setUserID("player-42");
        analytics.setUserProperty("favorite_class", "mage");
        analytics.setAnalyticsCollectionEnabled(false);
        analytics.resetAnalyticsData();

        System.out.println("onBackPressed: " + plugin.onBackPressed());
        System.out.println("onActivityResult: " + plugin.onActivityResult(1, Activity.RESULT_OK, null));
        plugin.onPause();
        plugin.onStop();
        plugin.onDestroy();

        shadowOf(Looper.getMainLooper()).idle();
    }
}
