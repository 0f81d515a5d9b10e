/*
 * Shows one banner image at a time. The side arrows step through the shared AppUtils.bannerlist,
 * and tapping the image opens it full-screen in a zoomable dialog. Images are cached as files
 * under RKMulti/BannerImages on external storage, and listValidFiles reports whether a banner's
 * file is already there. When the shared list is empty at creation, GetBannerDetails fetches the
 * banner list from the server, refills AppUtils.bannerlist, shows the first banner and starts one
 * DownloadImages task for each banner whose file is missing. Each download saves its image to the
 * cache and shows it only if that banner is still the current one. imgpos is the shared index that
 * every click handler and both tasks read or write.
 */
package com.mobile.recharge.ocworld.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.model.BannerBean;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannersFragment extends BaseFragment {

    /**
     * The two side views act as previous and next buttons, and iv_banner holds the banner image
     * itself.
     */
    private ImageView iv_bannerleft, iv_bannerright, iv_banner;
    /**
     * Index into AppUtils.bannerlist of the banner on show. The arrow handlers keep it within
     * 0..size-1, and it resets to 0 when the list is refetched or a lookup fails.
     */
    private int imgpos = 0;
    private String TAG = "BannerFragment";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banners, container, false);
        AppUtils.position = 14;

        iv_bannerleft = (ImageView) view.findViewById(R.id.iv_bannerleft);
        iv_banner = (ImageView) view.findViewById(R.id.iv_banner);
        iv_bannerright = (ImageView) view.findViewById(R.id.iv_bannerright);

        // A non-empty list means banners were fetched earlier in the process, so no request is
        // made and only cached files are used.
        if (AppUtils.bannerlist.size() > 0) {
            // Shows the first banner whose file is cached and points imgpos at it. Banners without
            // a file set the splash icon, so if none is cached the splash stays and imgpos remains
            // 0. Example: with three banners and only the second cached, the loop shows the second
            // and leaves imgpos at 1.
            for (int i = 0; i < AppUtils.bannerlist.size(); i++) {
                BannerBean bannerBean = AppUtils.bannerlist.get(i);

                String fnm = bannerBean.getImageName().trim();

                List<String> imglst = listValidFiles(fnm);

                if (imglst.size() > 0) {
                    String imgpath = Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages/" + fnm;
                    Bitmap myBitmap = BitmapFactory.decodeFile(imgpath);

                    iv_banner.setImageBitmap(myBitmap);
                    imgpos = i;
                    break;
                } else {
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        } else {
            System.out.println("AppUtils.bannerlist.size()===" + AppUtils.bannerlist.size());

            // The task fills the list and starts the image downloads. On API 11 and later the
            // thread pool executor lets this task and the downloads it starts run in parallel
            // instead of one after another.
            GetBannerDetails task = new GetBannerDetails();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                //Set task execution Serial/Paralle depending upon android devices
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                task.execute();
            }
        }

        // Opens a full-screen, cancelable dialog with a zoomable image view. It shows the cached
        // file for imgpos, or the splash icon when the list is empty, the file is not cached or
        // the lookup throws.
        iv_banner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppUtils.bannerlist.size() > 0) {
                    try {
                        // imgpos is not range-checked here. Any exception from the lookup or the
                        // decode falls into the catch, which still opens the dialog with the
                        // splash icon.
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);

                        String fnm = bannerBean.getImageName().trim();

                        List<String> imglst = listValidFiles(fnm);

                        if (imglst.size() > 0) {

                            String imgpath = Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages/" + fnm;
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgpath);

                            final Dialog myDialog = new Dialog(getActivity());
                            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            myDialog.setContentView(R.layout.banneralertdialog);
                            myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            myDialog.setCancelable(true);

                            SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) myDialog.findViewById(R.id.iv_bannerdialog);
                            iv_bannerdialog.setImage(ImageSource.bitmap(myBitmap));

                            myDialog.show();
                        } else {
                            final Dialog myDialog = new Dialog(getActivity());
                            myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            myDialog.setContentView(R.layout.banneralertdialog);
                            myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                            myDialog.setCancelable(true);

                            SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) myDialog.findViewById(R.id.iv_bannerdialog);
                            iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));

                            myDialog.show();
                        }
                    } catch (Exception e) {

                        final Dialog myDialog = new Dialog(getActivity());
                        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        myDialog.setContentView(R.layout.banneralertdialog);
                        myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                        myDialog.setCancelable(true);

                        SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) myDialog.findViewById(R.id.iv_bannerdialog);
                        iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));

                        myDialog.show();
                    }
                } else {
                    final Dialog myDialog = new Dialog(getActivity());
                    myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    myDialog.setContentView(R.layout.banneralertdialog);
                    myDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                    myDialog.setCancelable(true);

                    SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) myDialog.findViewById(R.id.iv_bannerdialog);
                    iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));

                    myDialog.show();
                }
            }
        });

        // Steps back one banner, wrapping from the first to the last. Example: with 3 banners and
        // imgpos 0, imgpos becomes 2.
        iv_bannerleft.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppUtils.bannerlist.size() > 0) {
                    if (imgpos == 0) {
                        imgpos = AppUtils.bannerlist.size() - 1;
                    } else {
                        imgpos--;
                    }

                    try {
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);

                        String fnm = bannerBean.getImageName().trim();

                        List<String> imglst = listValidFiles(fnm);

                        // An uncached file only shows the splash icon; downloads are started
                        // solely by GetBannerDetails.
                        if (imglst.size() > 0) {
                            String imgpath = Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages/" + fnm;
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgpath);

                            iv_banner.setImageBitmap(myBitmap);
                        } else {
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }
                    } catch (Exception e) {
                        // On any failure the position returns to the first banner while the splash
                        // icon is shown.
                        imgpos = 0;
                        iv_banner.setImageResource(R.drawable.splashicon);
                    }
                } else {
                    imgpos = 0;
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        });

        // Steps forward one banner, wrapping from the last to the first. Example: with 3 banners
        // and imgpos 2, imgpos becomes 0.
        iv_bannerright.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (AppUtils.bannerlist.size() > 0) {
                    if (imgpos == AppUtils.bannerlist.size() - 1) {
                        imgpos = 0;
                    } else {
                        imgpos++;
                    }

                    try {
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);

                        String fnm = bannerBean.getImageName().trim();

                        List<String> imglst = listValidFiles(fnm);

                        if (imglst.size() > 0) {
                            String imgpath = Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages/" + fnm;
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgpath);

                            iv_banner.setImageBitmap(myBitmap);
                        } else {
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }
                    } catch (Exception e) {
                        imgpos = 0;
                        iv_banner.setImageResource(R.drawable.splashicon);
                    }
                } else {
                    imgpos = 0;
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        });
        return view;
    }

    /**
     * Returns a list holding filename if a file of exactly that name exists in the banner cache
     * folder, so its size is 0 or 1 and callers only test whether it is empty. It creates RKMulti
     * and RKMulti/BannerImages on the way; mkdir on an existing folder just returns false, which
     * is ignored. When external storage is not mounted the list is always empty.
     */
    private List<String> listValidFiles(final String filename) {

        final List<String> filelst = new ArrayList<String>();

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();

            File folderMain = new File(extStorageDirectoryMain + "/RKMulti");
            folderMain.mkdir();

            String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/RKMulti";

            File folder = new File(extStorageDirectory + "/BannerImages");
            folder.mkdir();

            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages");

            // The filter records matches into filelst as a side effect and rejects every name. The
            // array returned by list is therefore empty and discarded, and the answer lives only
            // in filelst, which is final so the anonymous class can capture it.
            dir.list(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String name) {
                    if (name.equals(filename)) {
                        filelst.add(name);
                    }
                    return false;
                }
            });
        }

        return filelst;
    }

    /**
     * Casts the host to BaseNavigationActivity, so the fragment must be shown inside one. Sets the
     * banners title and hides both tab bars.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.banners));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * Downloads one banner image from the URL passed to execute and writes it into the cache
     * folder. One instance is started for each uncached banner.
     */
    private class DownloadImages extends AsyncTask<String, Void, Bitmap> {

        /**
         * File name taken from the URL, including its leading slash. It is set in the background
         * step and read in onPostExecute.
         */
        String imgnm = "";

        @Override
        protected Bitmap doInBackground(String... args) {
            return loadImageFromURL(args[0]);
        }

        private Bitmap loadImageFromURL(String fileUrl) {
            // Keeps the last slash: for a URL ending in "/uploadimages/a.jpg", imgnm is "/a.jpg".
            // This is why the match check in onPostExecute puts "/" in front of the banner name.
            imgnm = fileUrl.substring(fileUrl.lastIndexOf("/"));
            System.out.println("imgnm==" + imgnm);

            System.out.println("imgurl==" + fileUrl);
            String decodedUrl = URLDecoder.decode(fileUrl);
            System.out.println("imgurl decode==" + decodedUrl);

            URL myFileUrl;
            Bitmap bm = null;
            // Any failure to connect, read or decode leaves bm null. A null result makes
            // onPostExecute do nothing, so nothing is cached or shown for that banner.
            try {
                myFileUrl = new URL(fileUrl);

                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                bm = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return bm;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            if (result != null) {
                System.out.println("img size=" + result.getWidth() + "x" + result.getHeight());
                // The file is written on the main thread in onPostExecute. An existing file of the
                // same name is deleted first, so the new image replaces it.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                    String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();

                    File folderMain = new File(extStorageDirectoryMain + "/RKMulti");
                    folderMain.mkdir();

                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/RKMulti";

                    File folder = new File(extStorageDirectory + "/BannerImages");
                    folder.mkdir();

                    File outfile = new File(Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages", imgnm);
                    if (outfile.exists()) {
                        outfile.delete();
                    }
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(outfile);
                        // The image is re-encoded as JPEG at quality 90, whatever format it was
                        // downloaded in, and listValidFiles later finds it under the same name.
                        result.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // the banner on show is the one that was waiting for this download
                if (("/" + AppUtils.bannerlist.get(imgpos).getImageName().trim()).equals(imgnm)) {
                    iv_banner.setImageBitmap(result);
                }
            }
        }
    }

    /**
     * Fetches the banner list for the current mobile number and pin and rebuilds
     * AppUtils.bannerlist from it. It then shows the first banner and queues downloads for the
     * uncached ones.
     */
    private class GetBannerDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... voids) {
            String response;

            try {
                String baseUrl = "http://rechargeapi.example/ReCharge/AndroidApi.asmx/";
                String parameter = "MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";

                // The placeholders are replaced with the values held in AppUtils. The order of the
                // two replacements does not matter because each touches a different placeholder.
                parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
                parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);

                String url = baseUrl + parameter;

                // the full url carries the pin, so only the base is logged
                Log.e(TAG, "banner url : " + baseUrl);

                // Any exception turns the response into null, which onPostExecute treats as an
                // empty banner list.
                response = CustomHttpClient.executeHttpGet(url);
            } catch (Exception e) {
                Log.e(TAG, "balance_url  Error :  " + e);
                response = null;
            }
            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);

            // The list is rebuilt from scratch, so the position returns to the first banner. The
            // old entries are cleared even when the request failed.
            imgpos = 0;

            Log.e(TAG, "response : " + res);

            AppUtils.bannerlist.clear();

            if (res != null) {
                try {
                    JSONObject jsonObj = new JSONObject(res);

                    //*********Extract Data************
                    String dataString = jsonObj.getString("Data");
                    // "Data" holds the banner array as a JSON-encoded string, so it is read as a
                    // string and parsed a second time. Example: {"Data":"[{\"Id\":...}]"}.
                    JSONArray bannerArray = new JSONArray(dataString);

                    for (int i = 0; i < bannerArray.length(); i++) {
                        JSONObject bannerObject = bannerArray.getJSONObject(i);

                        BannerBean bannerBean = new BannerBean();

                        String Id = bannerObject.getString("Id").trim();
                        String BannerName = bannerObject.getString("BannerName").trim();
                        String BannerUrl = bannerObject.getString("BannerUrl").trim();
                        String ImageName = bannerObject.getString("ImageName").trim();
                        String IsActive = bannerObject.getString("IsActive").trim();

                        // Only banners whose IsActive is "true", in any letter case, are kept. All
                        // five fields are read for every entry first, so a missing key in an
                        // inactive entry still throws.
                        if (IsActive.equalsIgnoreCase("true")) {
                            bannerBean.setId(Id);
                            bannerBean.setBannerName(BannerName);
                            bannerBean.setBannerUrl(BannerUrl);
                            bannerBean.setImageName(ImageName);
                            bannerBean.setIsActive(IsActive);

                            AppUtils.bannerlist.add(bannerBean);
                        }
                    }
                } catch (JSONException e) {
                    // A parse error stops the loop and keeps the banners added before it.
                    e.printStackTrace();
                }
            }

            // The cache folders are created here too, so the downloads started below have a folder
            // to write into.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();

                File folderMain = new File(extStorageDirectoryMain + "/RKMulti");
                folderMain.mkdir();

                String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/RKMulti";

                File folder = new File(extStorageDirectory + "/BannerImages");
                folder.mkdir();
            }

            if (AppUtils.bannerlist.size() > 0) {
                for (int i = 0; i < AppUtils.bannerlist.size(); i++) {
                    BannerBean bannerBean = AppUtils.bannerlist.get(i);

                    String fnm = bannerBean.getImageName().trim();

                    String imgurl = "http://rechargeapi.example/Recharge/uploadimages/" + fnm;

                    List<String> imglst = listValidFiles(fnm);

                    // Only the first banner is shown now, matching imgpos 0; later banners appear
                    // when the arrows reach them.
                    if (i == 0) {
                        if (imglst.size() > 0) {
                            String imgpath = Environment.getExternalStorageDirectory().toString() + "/RKMulti/BannerImages/" + fnm;
                            Bitmap myBitmap = BitmapFactory.decodeFile(imgpath);

                            iv_banner.setImageBitmap(myBitmap);
                        } else {
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }
                    }

                    // Each banner without a cached file gets its own download task. When a
                    // download finishes, it updates the view only if that banner is still current.
                    if (imglst.size() <= 0) {
                        DownloadImages mTask = new DownloadImages();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            //Set task execution Serial/Paralle depending upon android devices
                            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgurl);
                        } else {
                            mTask.execute(imgurl);
                        }
                    }
                }
            } else {
                // With no active banners, or after a failed request, the splash icon is shown.
                iv_banner.setImageResource(R.drawable.splashicon);
            }
        }
    }
}
