/*
 * Starts the Audience Network ad SDK for the given context, and skips the call when the SDK
 * reports it is already initialized.
 */
package com.JalsaTra.TocaLifetricksandtips;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper {

    // starts the Audience Network SDK once
    static void initialize(Context context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context);
        }
    }
}
