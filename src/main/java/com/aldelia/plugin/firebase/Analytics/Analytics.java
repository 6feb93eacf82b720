/*
 * Turns string-keyed parameter maps from the host into Firebase Analytics calls. logEvent matches
 * the event name case-insensitively against a fixed set of names. For a matched name it copies
 * only that name's listed keys into a Bundle, as floats or strings, through two helpers. Any other
 * name has all of its entries copied as strings. Every call into FirebaseAnalytics, from logEvent
 * and from the user and screen setters, is posted through AldeLia.runOnMainThread and uses the
 * single instance built in the constructor. The PluginListener lifecycle hooks do nothing, and the
 * back-press and activity-result hooks report false.
 */
package com.aldelia.plugin.firebase.Analytics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.aldelia.plugin.PluginListener;
import com.aldelia.plugin.AldeLia;

import java.util.Map;

public class Analytics implements PluginListener {

    private static final String TAG = "Firebase";
    /**
     * Stored context, used twice: to get the FirebaseAnalytics instance in the constructor, and
     * cast to Activity by getActivity for setScreenName. That cast throws ClassCastException when
     * setScreenName's runnable runs if the context passed in was not an Activity.
     */
    private Context mContext;

    /**
     * Fetched once in the constructor and shared by every method that calls into
     * FirebaseAnalytics; each of them touches it only inside a runnable posted to the main thread.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Parameter names used on both sides of the mapping. Every call in logEvent passes the same
     * constant as the incoming map key and the Bundle name, so a value keeps its key unchanged and
     * only its type may change.
     */
    private static class Param {
        final static String MEDIUM = "medium";
        final static String SOURCE = "source";
        final static String CAMPAIGN = "campaign";
        final static String TERM = "term";
        final static String CONTENT = "content";
        final static String ACLID = "aclid";
        final static String CP1 = "cp1";
        final static String ACHIEVEMENT_ID = "achievement_id";
        final static String SUCCESS = "success";
        final static String CHARACTER = "character";
        final static String SCORE = "score";
        final static String GROUP_ID = "group_id";

        final static String FLIGHT_NUMBER = "flight_number";
        final static String NUMBER_OF_PASSENGERS = "number_of_passengers";
        final static String NUMBER_OF_NIGHTS = "number_of_nights";
        final static String NUMBER_OF_ROOMS = "number_of_rooms";
        final static String ORIGIN = "origin";
        final static String DESTINATION = "destination";

        final static String VIRTUAL_CURRENCY_NAME = "virtual_currency_name";

        final static String LOCATION = "location";

        final static String SCREEN_NAME = "screen_name";
        final static String SCREEN_CLASS = "screen_class";

        final static String AFFILIATION = "affiliation";
        final static String COUPON = "coupon";
        final static String TRANSACTION_ID = "transaction_id";
        final static String LEVEL = "level";
        final static String CHECKOUT_STEP = "checkout_step";
        final static String CHECKOUT_OPTION = "checkout_option";

        final static String SHIPPING = "shipping";
        final static String TAX = "tax";

        final static String CURRENCY = "currency";
        final static String VALUE = "value";

        final static String START_DATE = "start_date";
        final static String END_DATE = "end_date";
        final static String TRAVEL_CLASS = "travel_class";

        final static String CREATIVE_SLOT = "creative_slot";
        final static String CREATIVE_NAME = "creative_name";
        final static String ITEM_LOCATION_ID = "item_location_id";

        final static String ITEM_ID = "item_id";
        final static String ITEM_NAME = "item_name";
        final static String ITEM_CATEGORY = "item_category";
        final static String ITEM_VARIANT = "item_variant";
        final static String ITEM_BRAND= "item_brand";
        final static String SIGN_UP_METHOD = "sign_up_method";
        final static String METHOD = "method";
        final static String LEVEL_NAME = "level_name";
        final static String PRICE = "price";
        final static String QUANTITY = "quantity";
        final static String CONTENT_TYPE = "content_type";
        final static String ITEM_LIST = "item_list";
        final static String SEARCH_TERM = "search_term";
        final static String INDEX = "index";

        protected Param() {
        }
    }

    /**
     * Stores the context and resolves the FirebaseAnalytics instance immediately, so the object is
     * ready for logEvent and the setters as soon as it is built.
     */
    public Analytics(Context context) {
        mContext = context;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Plain cast with no type check; it only succeeds when the constructor was given an Activity.
     */
    private Activity getActivity() {
        return (Activity)mContext;
    }

    /**
     * Copies one entry as a float when the key is present and leaves the bundle untouched when it
     * is absent. For example, "2.5" gives 2.5f, " 3 " gives 3.0f because parseFloat trims
     * whitespace, and "abc" gives 0f.
     */
    private void mapValue2BundleFloat(Map<String, String> values, final Bundle bundle, final String key, final String paramName) {
        if (!values.containsKey(key)) {
            return;
        }

        String strValue = values.get(key);
        // Boxed here and auto-unboxed by putFloat; it is always non-null by then because the catch
        // assigns 0f.
        Float floatValue;
        try {
            floatValue = Float.parseFloat(strValue);
        } catch (Exception e) {
            floatValue = 0f;
        }

        bundle.putFloat(paramName, floatValue);
    }

    /**
     * Copies one entry unchanged as a string when the key is present. A key mapped to null still
     * puts a null string, unlike the float helper, which turns it into 0f.
     */
    private void mapValue2BundleString(Map<String, String> values, final Bundle bundle, final String key, final String paramName) {
        if (!values.containsKey(key)) {
            return;
        }

        bundle.putString(paramName, values.get(key));
    }

    /**
     * Builds the bundle on the calling thread, then hands it to the main thread for the actual log
     * call, so the method returns before Firebase sees the event. For a matched name, any key not
     * listed in its branch is silently dropped. params must be non-null except for the branches
     * that never read it.
     */
    public void logEvent(final String event, final Map<String, String> params) {
        final Bundle bundle = new Bundle();

        // add_payment_info, app_open and tutorial_begin/tutorial_complete read nothing from params
        // and log an empty bundle. So extra entries are discarded here, whereas an unmatched name
        // would pass them all through.
        if ("add_payment_info".equalsIgnoreCase(event)) {
        } else if ("add_to_cart".equalsIgnoreCase(event)) {
            // Event: Add to cart
            mapValue2BundleFloat(params, bundle, Param.QUANTITY, Param.QUANTITY);
            // add_to_cart: quantity, price and value are parsed as floats, e.g. quantity "2"
            // becomes 2.0f. Item, currency, origin, destination and date fields stay strings.
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleFloat(params, bundle, Param.PRICE, Param.PRICE);
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);

            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);
            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);
        } else if ("add_to_wishlist".equalsIgnoreCase(event)) {
            // Event: Add to wishlist
            mapValue2BundleFloat(params, bundle, Param.QUANTITY, Param.QUANTITY);
            // add_to_wishlist takes the same item, price, currency and value keys as add_to_cart,
            // without the travel keys.
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleFloat(params, bundle, Param.PRICE, Param.PRICE);
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);

        } else if ("app_open".equalsIgnoreCase(event)) {
        } else if ("begin_checkout".equalsIgnoreCase(event)) {
            // Event: Begin Checkout
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
            // begin_checkout: counts of nights, rooms and passengers become floats, so "1" is sent
            // as 1.0f. Dates and the transaction id stay as the caller's text.
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleString(params, bundle, Param.TRANSACTION_ID, Param.TRANSACTION_ID);
            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_NIGHTS, Param.NUMBER_OF_NIGHTS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_ROOMS, Param.NUMBER_OF_ROOMS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_PASSENGERS, Param.NUMBER_OF_PASSENGERS);

            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);

            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);
            mapValue2BundleString(params, bundle, Param.TRAVEL_CLASS, Param.TRAVEL_CLASS);
        } else if ("campaign_details".equalsIgnoreCase(event)) {
            // Event: Campaign details
            mapValue2BundleString(params, bundle, Param.SOURCE, Param.SOURCE);
            // campaign_details copies attribution fields only, all as strings, so no numeric
            // parsing happens in this branch.
            mapValue2BundleString(params, bundle, Param.MEDIUM, Param.MEDIUM);
            mapValue2BundleString(params, bundle, Param.CAMPAIGN, Param.CAMPAIGN);
            mapValue2BundleString(params, bundle, Param.TERM, Param.TERM);
            mapValue2BundleString(params, bundle, Param.CONTENT, Param.CONTENT);
            mapValue2BundleString(params, bundle, Param.ACLID, Param.ACLID);
            mapValue2BundleString(params, bundle, Param.CP1, Param.CP1);

        } else if ("checkout_progress".equalsIgnoreCase(event)) {
            // Event: Checkout Progress
            mapValue2BundleString(params, bundle, Param.CHECKOUT_STEP, Param.CHECKOUT_STEP);
            // checkout_progress copies the step as a string, so "2" stays "2", not 2.0f.
            mapValue2BundleString(params, bundle, Param.CHECKOUT_OPTION, Param.CHECKOUT_OPTION);
        } else if ("earn_virtual_currency".equalsIgnoreCase(event)) {
            // Event: Earn Virtual Currency
            mapValue2BundleString(params, bundle, Param.VIRTUAL_CURRENCY_NAME, Param.VIRTUAL_CURRENCY_NAME);
            // earn_virtual_currency: the currency name stays text and the amount goes through the
            // float helper, so "abc" becomes 0f.
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
        } else if ("ecommerce_purchase".equalsIgnoreCase(event)) {
            // Event: Purchase
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            // ecommerce_purchase: value, tax and shipping are floats. A missing tax key leaves tax
            // out of the bundle entirely, while an unparsable one sends 0f.
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
            mapValue2BundleString(params, bundle, Param.TRANSACTION_ID, Param.TRANSACTION_ID);

            mapValue2BundleFloat(params, bundle, Param.TAX, Param.TAX);
            mapValue2BundleFloat(params, bundle, Param.SHIPPING, Param.SHIPPING);

            mapValue2BundleString(params, bundle, Param.COUPON, Param.COUPON);

            mapValue2BundleString(params, bundle, Param.LOCATION, Param.LOCATION);

            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_NIGHTS, Param.NUMBER_OF_NIGHTS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_ROOMS, Param.NUMBER_OF_ROOMS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_PASSENGERS, Param.NUMBER_OF_PASSENGERS);

            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);

            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);
            mapValue2BundleString(params, bundle, Param.TRAVEL_CLASS, Param.TRAVEL_CLASS);
        } else if ("generate_lead".equalsIgnoreCase(event)) {
            // Event: Generate Lead
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            // generate_lead carries only currency and a float value.
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
        } else if ("join_group".equalsIgnoreCase(event)) {
            // Event: Join Group
            mapValue2BundleString(params, bundle, Param.GROUP_ID, Param.GROUP_ID);
        } else if ("level_end".equalsIgnoreCase(event)) {
            // Event: Level End
            mapValue2BundleString(params, bundle, Param.LEVEL_NAME, Param.LEVEL_NAME);
            // success is copied as a string, so "true" arrives as the text "true", not a boolean.
            mapValue2BundleString(params, bundle, Param.SUCCESS, Param.SUCCESS);
        } else if ("level_start".equalsIgnoreCase(event)) {

            // Event: Level Start
            mapValue2BundleString(params, bundle, Param.LEVEL_NAME, Param.LEVEL_NAME);
        } else if ("level_up".equalsIgnoreCase(event)) {

            // Event: Level Up
            mapValue2BundleFloat(params, bundle, Param.LEVEL, Param.LEVEL);
            // level_up: level is parsed as a float, e.g. "5" gives 5.0f, while character stays a
            // string.
            mapValue2BundleString(params, bundle, Param.CHARACTER, Param.CHARACTER);
        } else if ("login".equalsIgnoreCase(event)) {
            // Event: Login
            mapValue2BundleString(params, bundle, Param.METHOD, Param.METHOD);
        } else if ("post_score".equalsIgnoreCase(event)) {

            // Event: Post Score
            mapValue2BundleFloat(params, bundle, Param.SCORE, Param.SCORE);
            // post_score: score and level both go through the float helper, so "1200" becomes
            // 1200.0f.
            mapValue2BundleFloat(params, bundle, Param.LEVEL, Param.LEVEL);
            mapValue2BundleString(params, bundle, Param.CHARACTER, Param.CHARACTER);
        } else if ("present_offer".equalsIgnoreCase(event)) {
            // Event: Present Offer
            mapValue2BundleFloat(params, bundle, Param.QUANTITY, Param.QUANTITY);
            // present_offer maps the same item, price, currency and value keys as add_to_wishlist.
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleFloat(params, bundle, Param.PRICE, Param.PRICE);
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
        } else if ("purchase_refund".equalsIgnoreCase(event)) {
            // Event: Purchase Refund
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            // purchase_refund copies currency, a float value and the transaction id.
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
            mapValue2BundleString(params, bundle, Param.TRANSACTION_ID, Param.TRANSACTION_ID);
        } else if ("remove_from_cart".equalsIgnoreCase(event)) {
            // Event: Remove from cart
            mapValue2BundleFloat(params, bundle, Param.QUANTITY, Param.QUANTITY);
            // remove_from_cart takes the item keys plus dates, origin and destination, but no
            // travel class or counts.
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
            mapValue2BundleFloat(params, bundle, Param.PRICE, Param.PRICE);
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);

            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);

            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);
        } else if ("search".equalsIgnoreCase(event)) {
            // Event: Search
            mapValue2BundleString(params, bundle, Param.SEARCH_TERM, Param.SEARCH_TERM);
            // search takes the search term plus travel details; counts become floats, e.g.
            // passengers "3" gives 3.0f.
            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_NIGHTS, Param.NUMBER_OF_NIGHTS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_ROOMS, Param.NUMBER_OF_ROOMS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_PASSENGERS, Param.NUMBER_OF_PASSENGERS);

            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);
            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);
            mapValue2BundleString(params, bundle, Param.TRAVEL_CLASS, Param.TRAVEL_CLASS);

        } else if ("select_content".equalsIgnoreCase(event)) {
            // select_content copies content type and item id as strings.
            mapValue2BundleString(params, bundle, Param.CONTENT_TYPE, Param.CONTENT_TYPE);
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
        } else if ("set_checkout_option".equalsIgnoreCase(event)) {
            // set_checkout_option reads the same two keys as checkout_progress, both as strings.
            mapValue2BundleString(params, bundle, Param.CHECKOUT_STEP, Param.CHECKOUT_STEP);
            mapValue2BundleString(params, bundle, Param.CHECKOUT_OPTION, Param.CHECKOUT_OPTION);
        } else if ("share".equalsIgnoreCase(event)) {
            // share copies content type, item id and method, all as strings.
            mapValue2BundleString(params, bundle, Param.CONTENT_TYPE, Param.CONTENT_TYPE);
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.METHOD, Param.METHOD);
        } else if ("sign_up".equalsIgnoreCase(event)) {
            // sign_up copies both method and sign_up_method when the caller supplies them, under
            // their own names.
            mapValue2BundleString(params, bundle, Param.METHOD, Param.METHOD);
            mapValue2BundleString(params, bundle, Param.SIGN_UP_METHOD, Param.SIGN_UP_METHOD);
        } else if ("spend_virtual_currency".equalsIgnoreCase(event)) {
            // spend_virtual_currency: item and currency names as strings, value as a float.
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.VIRTUAL_CURRENCY_NAME, Param.VIRTUAL_CURRENCY_NAME);
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);
        } else if ("tutorial_begin".equalsIgnoreCase(event) ||
                "tutorial_complete".equalsIgnoreCase(event)) {
        } else if ("unlock_achievement".equalsIgnoreCase(event)) {
            // unlock_achievement copies only the achievement id.
            mapValue2BundleString(params, bundle, Param.ACHIEVEMENT_ID, Param.ACHIEVEMENT_ID);
        } else if ("view_item".equalsIgnoreCase(event)) {
            // view_item has the widest key set here: item, price, travel and search fields. Price,
            // quantity, value and the three counts are floats; flight number and dates stay
            // strings.
            mapValue2BundleString(params, bundle, Param.ITEM_ID, Param.ITEM_ID);
            mapValue2BundleString(params, bundle, Param.ITEM_NAME, Param.ITEM_NAME);
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
            mapValue2BundleString(params, bundle, Param.ITEM_LOCATION_ID, Param.ITEM_LOCATION_ID);

            mapValue2BundleFloat(params, bundle, Param.PRICE, Param.PRICE);
            mapValue2BundleFloat(params, bundle, Param.QUANTITY, Param.QUANTITY);
            mapValue2BundleString(params, bundle, Param.CURRENCY, Param.CURRENCY);
            mapValue2BundleFloat(params, bundle, Param.VALUE, Param.VALUE);

            mapValue2BundleString(params, bundle, Param.START_DATE, Param.START_DATE);
            mapValue2BundleString(params, bundle, Param.END_DATE, Param.END_DATE);
            mapValue2BundleString(params, bundle, Param.FLIGHT_NUMBER, Param.FLIGHT_NUMBER);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_PASSENGERS, Param.NUMBER_OF_PASSENGERS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_NIGHTS, Param.NUMBER_OF_NIGHTS);
            mapValue2BundleFloat(params, bundle, Param.NUMBER_OF_ROOMS, Param.NUMBER_OF_ROOMS);
            mapValue2BundleString(params, bundle, Param.ORIGIN, Param.ORIGIN);
            mapValue2BundleString(params, bundle, Param.DESTINATION, Param.DESTINATION);

            mapValue2BundleString(params, bundle, Param.SEARCH_TERM, Param.SEARCH_TERM);
            mapValue2BundleString(params, bundle, Param.TRAVEL_CLASS, Param.TRAVEL_CLASS);
        } else if ("view_item_list".equalsIgnoreCase(event)) {
            // view_item_list keeps only the item category.
            mapValue2BundleString(params, bundle, Param.ITEM_CATEGORY, Param.ITEM_CATEGORY);
        } else if ("view_search_results".equalsIgnoreCase(event)) {
            // view_search_results keeps only the search term.
            mapValue2BundleString(params, bundle, Param.SEARCH_TERM, Param.SEARCH_TERM);
        } else if ("screen_view".equalsIgnoreCase(event)) {
            // screen_view copies screen name and class into the event bundle, separate from
            // setScreenName, which goes through setCurrentScreen instead.
            mapValue2BundleString(params, bundle, Param.SCREEN_NAME, Param.SCREEN_NAME);
            mapValue2BundleString(params, bundle, Param.SCREEN_CLASS, Param.SCREEN_CLASS);
        } else {
            // Unknown event: pass every parameter through as a string
            for(Map.Entry<String, String> entry : params.entrySet()) {
                // Unmatched event names, including a null name since equalsIgnoreCase(null) is
                // false, get every entry as a string with no key filtering. For example, value
                // "9.99" is sent as the text "9.99", not 9.99f.
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        // Only the final locals event and bundle are captured. The bundle is not touched again
        // after this point, so the main-thread runnable reads a finished bundle.
        AldeLia.runOnMainThread(new Runnable() {
        @Override
        public void run() {
            mFirebaseAnalytics.logEvent(event, bundle);
        }
    });
    }

     /**
      * Lifecycle hooks required by PluginListener; they hold no resources here, so each is empty.
      */
     public void onStart() {
    }

    public void onStop() {
    }

    public void onResume() {
    }

    public void onPause() {
    }
    public void onDestroy() {
    }

    /**
     * Posted to the main thread like every other FirebaseAnalytics call here; the reset happens
     * after this method returns.
     */
    public void resetAnalyticsData() {
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirebaseAnalytics.resetAnalyticsData();
            }
        });
    }

    /**
     * The flag is captured at call time and applied later on the main thread, so calls made in
     * sequence take effect in posting order only as far as runOnMainThread keeps that order.
     */
    public void setAnalyticsCollectionEnabled(final boolean enabled) {
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirebaseAnalytics.setAnalyticsCollectionEnabled(enabled);
            }
        });
    }

    /**
     * getActivity is evaluated inside the runnable, so a non-Activity context fails on the main
     * thread, not in the caller.
     */
    public void setScreenName(final String screenName, final String screenClassOverride) {
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirebaseAnalytics.setCurrentScreen(getActivity(), screenName, screenClassOverride);
            }
        });
    }

    /**
     * Passes the id through as given; no checks are made here.
     */
    public void setUserID(final String userID) {
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirebaseAnalytics.setUserId(userID);
            }
        });
    }

    /**
     * Key and value are forwarded unchanged on the main thread.
     */
    public void setUserProperty(final String key, final String value) {
        AldeLia.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                mFirebaseAnalytics.setUserProperty(key, value);
            }
        });
    }

    /**
     * Always returns false without acting on the back press.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Ignores every request code and returns false for all results.
     */
    public boolean onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        return false;
    }
}
