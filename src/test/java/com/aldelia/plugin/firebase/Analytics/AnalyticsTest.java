/*
 * Checks what Analytics hands to the FirebaseAnalytics class by reading the log lines that class
 * writes, one per call, under the tag "FirebaseAnalytics". Each test builds a fresh Activity and
 * Analytics and makes its calls. It then uses firebaseCalls to run the main looper and collect the
 * lines, since calls only arrive once queued main-thread work has run.
 */
package com.aldelia.plugin.firebase.Analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.aldelia.plugin.PluginListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private Activity activity;
    private Analytics analytics;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        analytics = new Analytics(activity);
    }

    /** Runs the main looper, then returns the lines that reached the Firebase stand-in. */
    private static List<String> firebaseCalls() {
        // Runs the work posted to the main looper; without this the list would miss calls still
        // waiting in the queue.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FirebaseAnalytics")) {
            calls.add(item.msg);
        }
        return calls;
    }

    private static Map<String, String> params(String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // Arguments must come in pairs: params("a", "1", "b") reads index 3 and throws
        // ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return params;
    }

    @Test
    public void standardEventKeepsItsNameAndOnlyItsListedParamsTyped() {
        analytics.logEvent("Add_To_Cart", params("quantity", "2", "item_id", "sword", "color", "red"));

        // This passes only if logEvent queues its call instead of reaching Firebase at once,
        // because the log is read before the looper runs.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").isEmpty());
        // The mixed-case name still counts as the standard event: quantity "2" goes as the number
        // 2.0, item_id stays a string, and the unlisted color is dropped.
        assertEquals(Arrays.asList("logEvent Add_To_Cart Bundle[{quantity=2.0, item_id=sword}]"), firebaseCalls());
    }

    @Test
    public void customEventSendsEveryParamAsString() {
        analytics.logEvent("boss_defeated", params("boss", "dragon", "seconds", "95"));

        assertEquals(Arrays.asList("logEvent boss_defeated Bundle[{boss=dragon, seconds=95}]"), firebaseCalls());
    }

    @Test
    public void setScreenNamePassesTheActivityAndBothStrings() {
        analytics.setScreenName("main_menu", "MenuScreen");

        // The Activity's toString is part of the expected line, so the same instance given to the
        // constructor must be passed on.
        assertEquals(Arrays.asList("setCurrentScreen " + activity + " main_menu MenuScreen"), firebaseCalls());
    }

    @Test
    public void settersReachTheirFirebaseCalls() {
        analytics.setUserID("player-42");
        analytics.setUserProperty("favorite_class", "mage");
        analytics.setAnalyticsCollectionEnabled(false);
        analytics.resetAnalyticsData();

        // The list order requires the four calls to reach Firebase in the order they were made.
        assertEquals(Arrays.asList("setUserId player-42", "setUserProperty favorite_class mage",
                "setAnalyticsCollectionEnabled false", "resetAnalyticsData"), firebaseCalls());
    }

    @Test
    public void engineCallbacksReturnFalse() {
        PluginListener plugin = analytics;

        assertFalse(plugin.onBackPressed());
        assertFalse(plugin.onActivityResult(1, Activity.RESULT_OK, null));
    }

    @Test
    public void unparsableNumberIsZeroAndMissingListedKeyIsLeftOut() {
        analytics.logEvent("post_score", params("score", "abc"));

        // "abc" becomes 0.0 rather than failing, and post_score keys that are absent from the map
        // are not added.
        assertEquals(Arrays.asList("logEvent post_score Bundle[{score=0.0}]"), firebaseCalls());
    }

    @Test
    public void addPaymentInfoWithNullParamsLogsAnEmptyBundle() {
        analytics.logEvent("add_payment_info", null);

        assertEquals(Arrays.asList("logEvent add_payment_info Bundle[{}]"), firebaseCalls());
    }

    @Test
    public void laterChangeToCallersMapDoesNotReachTheEvent() {
        Map<String, String> params = params("method", "google");
        analytics.logEvent("login", params);
        // The map changes before the looper runs, yet the event keeps "google", so the values are
        // taken when logEvent is called.
        params.put("method", "email");

        assertEquals(Arrays.asList("logEvent login Bundle[{method=google}]"), firebaseCalls());
    }

    @Test
    public void levelStartAndEndKeepLevelNameAsString() {
        analytics.logEvent("level_start", params("level_name", "forest"));
        analytics.logEvent("level_end", params("level_name", "forest"));

        assertEquals(Arrays.asList("logEvent level_start Bundle[{level_name=forest}]",
                "logEvent level_end Bundle[{level_name=forest}]"), firebaseCalls());
    }
}
