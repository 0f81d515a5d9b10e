/*
 * Shows one banner image at a time from the shared list AppUtils.bannerlist. The left and right
 * arrows move a shared index, imgpos, around that list in a loop, and tapping the banner opens it
 * in a full-screen zoomable dialog. Images are read from a BannerImages folder on external
 * storage, and a banner counts as cached only when listValidFiles finds a file whose name matches
 * exactly. When the list is empty at creation, GetBannerDetails fetches it, refills it with the
 * active entries, shows the first banner and starts one DownloadImages task for each image that is
 * not on disk. Each DownloadImages task saves its bitmap under the banner's name and puts it on
 * screen only if that banner is the one at imgpos when the task finishes.
 */
package com.mobile.recharge.payrk.fragments;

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
import android.widget.ImageView;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mobile.recharge.payrk.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.model.BannerBean;
import com.mobile.recharge.payrk.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;
import com.mobile.recharge.ocworld.fragments.BaseFragment;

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
    private ImageView iv_bannerleft,iv_bannerright;
    private String TAG = "BannerFragment";
    private ImageView iv_banner;
    /**
     * Index into AppUtils.bannerlist of the banner on screen. The arrow handlers, the tap handler
     * and DownloadImages all share it, and it goes back to 0 whenever the list is fetched again or
     * an arrow step fails.
     */
    private int imgpos=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_banners, container, false);
        AppUtils.position=14;
        iv_bannerleft = (ImageView)view.findViewById(R.id.iv_bannerleft);
        iv_banner =(ImageView)view.findViewById(R.id.iv_banner);
        iv_bannerright =(ImageView)view.findViewById(R.id.iv_bannerright);
        // A list that is already filled is reused without any network call. The loop shows the
        // first banner whose file exists on disk and stores its index, so the arrows and the tap
        // start from that banner.
        if (AppUtils.bannerlist.size()>0){
            for (int i=0;i<AppUtils.bannerlist.size();i++){
                BannerBean bannerBean = AppUtils.bannerlist.get(i);
                String bnm = bannerBean.getImageName().trim();
                final List<String> listimgnm = listValidFiles(bnm);
                if (listimgnm.size() > 0) {
                    Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()
                            +"/RKMulti/BannerImages/"+bnm);
                    iv_banner.setImageBitmap(bmp);
                    imgpos=i;
                    break;
                }else{
                    // Each miss shows the placeholder. It stays on screen only if no later banner
                    // has a file, and then imgpos keeps its starting value of 0.
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        }else{
            System.out.println("AppUtils.bannerlist.size()==="+AppUtils.bannerlist.size());
            // Nothing is drawn here yet; GetBannerDetails fills the list and sets the image when
            // its response arrives.
            GetBannerDetails bannertask = new GetBannerDetails();
            // From Honeycomb on, execute() runs tasks one after another on a single serial
            // executor, so the pool executor is used to let this task run alongside other
            // AsyncTasks. Older versions already run tasks in parallel with execute().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                bannertask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                bannertask.execute();
        }

        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four branches open the same title-less, cancelable, full-screen dialog and
                // differ only in the image. It is the cached bitmap when the banner at imgpos has
                // a file, and otherwise the placeholder drawable, which also covers an empty list
                // and a failed lookup.
                if (AppUtils.bannerlist.size()>0){
                    try{
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);
                        String bnm = bannerBean.getImageName().trim();
                        final List<String> listimgnm = listValidFiles(bnm);
                        if (listimgnm.size() > 0) {
                            Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()
                                    +"/RKMulti/BannerImages/"+bnm);
                            final Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.banneralertdialog);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.setCancelable(true);
                            SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) dialog.findViewById(R.id.iv_bannerdialog);
                            // SubsamplingScaleImageView lets the user zoom and pan the banner
                            // inside the dialog.
                            iv_bannerdialog.setImage(ImageSource.bitmap(bmp));
                            dialog.show();
                        }else{
                            Dialog dialog = new Dialog(getActivity());
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.banneralertdialog);
                            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            dialog.setCancelable(true);
                            SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) dialog.findViewById(R.id.iv_bannerdialog);
                            iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));
                            dialog.show();
                        }
                    }catch (Exception e){
                        // Any exception in the lookup or the decode falls back to the same dialog
                        // with the placeholder.
                        Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.banneralertdialog);
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        dialog.setCancelable(true);
                        SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) dialog.findViewById(R.id.iv_bannerdialog);
                        iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));
                        dialog.show();
                    }
                }else{
                    Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.banneralertdialog);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    dialog.setCancelable(true);
                    SubsamplingScaleImageView iv_bannerdialog = (SubsamplingScaleImageView) dialog.findViewById(R.id.iv_bannerdialog);
                    iv_bannerdialog.setImage(ImageSource.resource(R.drawable.splashicon));
                    dialog.show();
                }
            }
        });

        iv_bannerleft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.bannerlist.size()>0){
                    // Steps backward with wrap-around. With 4 banners, index 0 becomes 3; any
                    // other index drops by one.
                    if (imgpos==0){
                        imgpos = AppUtils.bannerlist.size()-1;
                    }else{
                        imgpos = imgpos-1;
                    }
                    try{
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);
                        String bnm = bannerBean.getImageName().trim();
                        final List<String> listimgnm = listValidFiles(bnm);
                        if (listimgnm.size() > 0) {
                            Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()
                                    +"/RKMulti/BannerImages/"+bnm);
                            iv_banner.setImageBitmap(bmp);
                        }else{
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }

                    }catch (Exception e){
                        // On any failure the index returns to the first banner and the placeholder
                        // is shown.
                        imgpos=0;
                        iv_banner.setImageResource(R.drawable.splashicon);
                    }
                }else{
                    // With an empty list the index is pinned at 0, so a later fetch starts from
                    // the first banner.
                    imgpos=0;
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        });

        iv_bannerright.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.bannerlist.size()>0){
                    // Steps forward with wrap-around. With 4 banners, index 3 becomes 0; any other
                    // index goes up by one.
                    if (imgpos==AppUtils.bannerlist.size()-1){
                        imgpos = 0;
                    }else{
                        imgpos = imgpos+1;
                    }
                    try{
                        BannerBean bannerBean = AppUtils.bannerlist.get(imgpos);
                        String bnm = bannerBean.getImageName().trim();
                        final List<String> listimgnm = listValidFiles(bnm);
                        if (listimgnm.size() > 0) {
                            Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()
                                    +"/RKMulti/BannerImages/"+bnm);
                            iv_banner.setImageBitmap(bmp);
                        }else{
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }

                    }catch (Exception e){
                        imgpos=0;
                        iv_banner.setImageResource(R.drawable.splashicon);
                    }
                }else{
                    imgpos=0;
                    iv_banner.setImageResource(R.drawable.splashicon);
                }
            }
        });
        return view;
    }

    // Returns the name if a file with exactly that name exists in the banner folder (creating the folders as needed)
    private List<String>  listValidFiles(final String filename) {
        // The list is filled from inside the filter callback. The filter itself always rejects, so
        // the array that dir.list returns is not used.
        final List<String> filelis = new ArrayList<String>();
        // When storage is not mounted, the empty list is returned, and every caller treats that as
        // not cached.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
            File bonrixNewFolder = new File(extStorageDirectoryMain + "/RKMulti");
            // mkdir creates only one level, so the parent folder has to exist before BannerImages
            // is made. Both calls do nothing when the folder is already there.
            bonrixNewFolder.mkdir();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString()  +"/RKMulti";
            File myNewFolder = new File(extStorageDirectory + "/BannerImages");
            myNewFolder.mkdir();
            File dir = new File(Environment.getExternalStorageDirectory().toString()+"/RKMulti/BannerImages");
            dir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // The match is exact and case-sensitive against the trimmed banner name.
                    // Because names within one folder are unique, at most one entry is added.
                    if(name.equals(filename)){
                        filelis.add(name);
                    }

                    return false;
                }
            });
        }
        return filelis;
    }

    /**
     * Sets the toolbar title and hides both tab bars. The casts require the host activity to be a
     * BaseNavigationActivity.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity)getActivity()).getTextViewToolBarTitle().setText(getString(R.string.banners));
        ((BaseNavigationActivity)getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity)getActivity()).getTabs1().setVisibility(View.GONE);

    }

    /**
     * Fetches the banner list on a worker thread, then rebuilds AppUtils.bannerlist and starts the
     * downloads on the main thread in onPostExecute.
     */
    private class GetBannerDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected String doInBackground(Void... params) {
            String response=null;
            try {
                String baseUrl = "http://api.recharge.example/ReCharge/AndroidApi.asmx/";
                String parameter = "MobileBannerList?MobileNo=<mobileno>&PinNo=<pinnumber>";
                // The mobile number and PIN held in AppUtils are put into the query template.
                parameter = parameter.replaceAll("<pinnumber>", AppUtils.RECHARGE_REQUEST_PIN);
                parameter = parameter.replaceAll("<mobileno>", AppUtils.RECHARGE_REQUEST_MOBILENO);

                Log.e(TAG, "banner url : " + baseUrl);
                // Any failure leaves response as null, and onPostExecute copes with the null.
                response = CustomHttpClient.executeHttpGet(baseUrl+parameter);


            } catch (Exception e) {
                Log.e(TAG, "balance_url  Error :  " + e);

            }
            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // The index is reset to the first banner, which is the one shown further down.
            imgpos=0;
            Log.e(TAG, "response : " + res);
            // The list is cleared even when the response cannot be parsed, so a failed fetch
            // leaves it empty and the placeholder is shown.
            AppUtils.bannerlist.clear();
            try {
                // A null response becomes an empty string, and the JSONObject constructor then
                // throws JSONException, which skips parsing altogether.
                JSONObject jsonObj = new JSONObject(res != null ? res : "");
                // Data is read as text and parsed a second time as an array.
                String dataString = jsonObj.getString("Data");
                JSONArray jsonArray = new JSONArray(dataString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonItem = jsonArray.getJSONObject(i);
                    BannerBean bannerBean = new BannerBean();
                    String Id = jsonItem.getString("Id").trim();
                    String BannerName = jsonItem.getString("BannerName").trim();
                    String BannerUrl = jsonItem.getString("BannerUrl").trim();
                    String ImageName = jsonItem.getString("ImageName").trim();
                    String IsActive = jsonItem.getString("IsActive").trim();
                    // Only entries whose IsActive is "true", in any letter case, are kept. A
                    // missing field throws and ends parsing, but the entries added before it stay
                    // in the list.
                    if (IsActive.equalsIgnoreCase("true")){
                        bannerBean.setId(Id);
                        bannerBean.setBannerName(BannerName);
                        bannerBean.setBannerUrl(BannerUrl);
                        bannerBean.setImageName(ImageName);
                        bannerBean.setIsActive(IsActive);
                        AppUtils.bannerlist.add(bannerBean);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The folders are created before any lookup or download, so the files saved later have
            // a directory to go into.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
                File bonrixNewFolder = new File(extStorageDirectoryMain + "/RKMulti");
                bonrixNewFolder.mkdir();
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString()  +"/RKMulti";
                File myNewFolder = new File(extStorageDirectory + "/BannerImages");
                myNewFolder.mkdir();
            }
            if (AppUtils.bannerlist.size()>0){
                for (int i=0;i<AppUtils.bannerlist.size();i++){
                    String bnm = AppUtils.bannerlist.get(i).getImageName().trim();
                    // The URL is the uploads path plus the image name. DownloadImages later uses
                    // the text after the last '/' as the file name, so it matches bnm.
                    String imgurl = "http://api.recharge.example/Recharge/uploadimages/"+bnm;
                    final List<String> listimgnm = listValidFiles(bnm);
                    // Only the first banner is drawn here, which matches imgpos being 0.
                    if (i==0){
                        if (listimgnm.size() > 0) {
                            Bitmap bmp = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory().toString()
                                    +"/RKMulti/BannerImages/"+bnm);
                            iv_banner.setImageBitmap(bmp);
                        }else{
                            iv_banner.setImageResource(R.drawable.splashicon);
                        }
                    }
                    // Download banners that are not cached yet
                    if (listimgnm.size() <= 0) {
                        // One task is started per missing image, each on the thread pool, so the
                        // downloads run side by side.
                        DownloadImages mTask = new DownloadImages();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                            mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imgurl);
                        else
                            mTask.execute(imgurl);
                    }
                }
            }else{
                iv_banner.setImageResource(R.drawable.splashicon);
            }

        }
    }
    /**
     * Downloads one image URL, saves it as a file in the banner folder, and shows it if it is
     * still the current banner.
     */
    private class DownloadImages extends AsyncTask<String, Void, Bitmap> {
        /**
         * Holds the last path segment together with its leading '/'. For example,
         * ".../uploadimages/a.jpg" gives "/a.jpg", and onPostExecute compares it against the
         * current banner name with a '/' added in front.
         */
        String imgnm="";
        @Override
        protected Bitmap doInBackground(String... params) {

            return loadImageFromURL(params[0]);
        }

        private Bitmap loadImageFromURL(String fileUrl) {
            imgnm = fileUrl.substring(fileUrl.lastIndexOf("/"));
            System.out.println("imgnm=="+imgnm);
            System.out.println("imgurl=="+fileUrl);
            // The decoded form is only logged; the connection uses fileUrl exactly as given.
            String decodedUrl = URLDecoder.decode(fileUrl);
            System.out.println("imgurl decode=="+decodedUrl);
            URL myFileUrl;
            Bitmap bm = null;
            try {
                myFileUrl = new URL(fileUrl);
                HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                // decodeStream returns null when the data is not an image. A null result, like any
                // exception, leaves bm null and makes onPostExecute do nothing.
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
            if (result!=null){
                System.out.println("img size="+result.getWidth()+"x"+result.getHeight());

                if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String extStorageDirectoryMain = Environment.getExternalStorageDirectory().toString();
                    File bonrixNewFolder = new File(extStorageDirectoryMain + "/RKMulti");
                    bonrixNewFolder.mkdir();
                    String extStorageDirectory = Environment.getExternalStorageDirectory().toString()  +"/RKMulti";
                    File myNewFolder = new File(extStorageDirectory + "/BannerImages");
                    myNewFolder.mkdir();
                    // File(parent, child) still places "/a.jpg" inside BannerImages, which gives
                    // the same name that listValidFiles looks for.
                    File file = new File(Environment.getExternalStorageDirectory().toString()+"/RKMulti/BannerImages",imgnm);
                    // An existing file is deleted first, so the new image replaces it.
                    if (file.exists())
                        file.delete();

                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        // The bitmap is saved as JPEG at quality 90 whatever the file name's
                        // extension is.
                        result.compress(Bitmap.CompressFormat.JPEG, 90, out);
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Show it if it is the banner that was waiting for this download
                if (("/"+AppUtils.bannerlist.get(imgpos).getImageName().trim()).equals(imgnm))
                    iv_banner.setImageBitmap(result);
            }
        }
    }

}
