/*
 * Fetches an image on a background thread and hands it to the main thread. The view comes in as
 * the task's argument, is kept in a field, and receives the bitmap in onPostExecute; each task
 * serves one view.
 */
package com.mobile.recharge.ocworld.fragments;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the image whose url is the ImageView's tag, keeps a copy under
 * RKMulti/DownloadImages in external storage and shows it in the view.
 */
public class DownloadImageTask extends AsyncTask<ImageView, Void, Bitmap> {

    private ImageView imageView;
    private String TAG = "DownloadImageTask";

    @Override
    protected Bitmap doInBackground(ImageView... imageViews) {
        imageView = imageViews[0];
        // The tag must be the image url as a String before execute; any other tag fails the cast
        // and ends in the catch.
        String url = (String) imageView.getTag();
        try {
            InputStream in = new URL(url).openStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; the bytes are kept
            // whole so the file and the bitmap come from one download.
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            byte[] image = bytes.toByteArray();

            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File folder = new File(Environment.getExternalStorageDirectory().toString() + "/RKMulti/DownloadImages");
                folder.mkdirs();
                // The file is named after the url's last path segment, e.g. ".../img/offer1.png"
                // gives "offer1.png"; a later download with the same name overwrites it.
                FileOutputStream out = new FileOutputStream(new File(folder, url.substring(url.lastIndexOf("/") + 1).trim()));
                out.write(image);
                out.close();
            }
            // decodeByteArray gives null for bytes that are not an image, and onPostExecute then
            // leaves the view as it was.
            return BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
            Log.e(TAG, "image download error : " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        if (result != null) {
            imageView.setImageBitmap(result);
        }
    }
}
