/*
 * Thin instance wrapper that fetches a url's body with a blocking GET through CustomHttpClient.
 */
package com.mobile.recharge.ocworld.utils;

import java.io.IOException;

public class ServiceHelper {

    /** Fetches the JSON answer of a service url. */
    public String getInfoData(String url) throws IOException {
        return CustomHttpClient.executeHttpGet(url);
    }
}
