/*
 * Fetches a URL's response body as text through a static HTTP GET helper. Any exception is caught
 * and logged, so callers never see it thrown.
 */
package com.mobile.recharge.zed.webservices;

import android.util.Log;

import com.mobile.recharge.ocworld.utils.CustomHttpClient;

public class Download {
    public static String getText(String URL) {
        String response = "";
        try {
            response = CustomHttpClient.executeHttpGet(URL);
        } catch (Exception e) {
            // On failure the empty string is returned
            Log.d("mye", "Download - getText: " + e.getLocalizedMessage());
        }
        return response;
    }
}
