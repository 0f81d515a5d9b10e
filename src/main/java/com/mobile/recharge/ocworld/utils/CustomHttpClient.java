/*
 * Sends blocking HTTP GET and form-encoded POST requests with java.net and returns the response
 * body as one string. Both public methods get their connection from open(), which sets the same
 * connect and read timeout, and end in readResponse(), which reads the body and then disconnects.
 * The calls block the calling thread, so the callers in this program run them inside an
 * AsyncTask's doInBackground.
 */
package com.mobile.recharge.ocworld.utils;

import org.apache.http.NameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

public class CustomHttpClient {

    /** Time to wait for the server, in milliseconds */
    public static final int HTTP_TIMEOUT = 30 * 1000;

    /**
     * Performs an HTTP GET request to the specified url.
     *
     * @return the body of the answer
     */
    public static String executeHttpGet(String url) throws IOException {
        return readResponse(open(url));
    }

    /**
     * Performs an HTTP POST request to the specified url, sending the pairs as a form.
     *
     * @return the body of the answer
     */
    public static String executeHttpPost(String url, List<NameValuePair> postParameters) throws IOException {
        // Builds name=value pairs joined by '&', with each side UTF-8 URL-encoded; e.g. pairs (a,
        // "x y") and (b, "1") give "a=x+y&b=1", and an empty list gives an empty body.
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : postParameters) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = open(url);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Getting and writing the output stream sends the request, so the method and headers must
        // be set before this point.
        OutputStream out = connection.getOutputStream();
        out.write(form.toString().getBytes("UTF-8"));
        out.close();
        return readResponse(connection);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(HTTP_TIMEOUT);
        connection.setReadTimeout(HTTP_TIMEOUT);
        return connection;
    }

    private static String readResponse(HttpURLConnection connection) throws IOException {
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                // Lines are joined with '\n' and no newline is added at the end, so the server's
                // own line endings, \r\n or \n, are not kept.
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
            in.close();
            return sb.toString();
        } finally {
            connection.disconnect();
        }
    }
}
