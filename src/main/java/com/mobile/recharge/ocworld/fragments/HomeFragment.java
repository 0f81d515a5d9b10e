/*
 * Builds the home dashboard: a greeting from the stored user name, the account balance, a
 * scrolling news line and a grid of menu tiles chosen by the stored user type. onCreateView reads
 * preferences, shows exactly one of three GridViews with its adapter, then starts
 * GetBalanceDetails. That task's onPostExecute always calls updatenews, so the news request starts
 * only after the balance request ends. Each grid's click listener maps a tile position to a
 * navigation method on the host BaseNavigationActivity, so listener positions must follow the
 * order of the matching Name and Images arrays. GetUserDetails reads identity numbers from a
 * service and prompts via Snackbar to complete the profile when two of them come back as the text
 * "null".
 */
package com.mobile.recharge.ocworld.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;
import com.mobile.recharge.ocworld.utils.ServiceHelper;

import java.io.IOException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.username)
    TextView username;

    @BindView(R.id.grid_home)
    GridView gridHome;

    @BindView(R.id.grid_home1)
    GridView gridHome1;

    @BindView(R.id.grid_home2)
    GridView gridHome2;
    public ListView list_plan;
    @BindView(R.id.tv_rs)
    TextView tv_rs;
    @BindView(R.id.news)
    TextView news;
     /**
      * Found by hand from R.id.frame1 in onCreateView rather than bound; GetUserDetails uses it as
      * the anchor view for its Snackbars.
      */
     FrameLayout coordinatorLayout;
    private String TAG = HomeFragment.class.getSimpleName();

    /**
     * Shared by both tasks: each overwrites status with the Status field of the response it last
     * parsed.
     */
    private String userName, status;
    /**
     * balance_url is built in onCreateView from the stored mobile number and pin, then read by
     * GetBalanceDetails on a background thread.
     */
    private String balance_url, user_details_url;
    private String Balance;
    String usertype;

    /**
     * Filled by GetUserDetails from its Data object and tested in that task's onPostExecute.
     */
    private String AddharNo, PanNo, GSTNo;


    /**
     * Images and Name are parallel arrays for the "user" grid: index i gives tile i's icon and
     * label, and gridHome's listener dispatches on the same index, so all three must be reordered
     * together. 15 entries, positions 0 to 14.
     */
    int[] Images = { R.drawable.recharge, R.drawable.serch, R.drawable.payment, R.drawable.reports, R.drawable.lasttentransaction, R.drawable.statement, R.drawable.dthbook, R.drawable.money, R.drawable.complaint, R.drawable.changepin, R.drawable.commission, R.drawable.calenderdate, R.drawable.information, R.drawable.about, R.drawable.user,};
    String[] Name = {"Recharge", "Search Mobile", "Payment", "Report", "Last25", "Statements", "DTH Booking","Money Transfer", "Complaint", "Change Pin", "Commission", "DateWise Commission", "Information", "About Us", "My Profile"};

    /**
     * Parallel arrays for the FOS grid (gridHome1): 10 entries, positions 0 to 9, matched by
     * gridHome1's listener.
     */
    int[] Images1 = { R.drawable.payment, R.drawable.reports, R.drawable.lasttentransaction,R.drawable.adduser,R.drawable.statement, R.drawable.changepin, R.drawable.commission, R.drawable.calenderdate,   R.drawable.about, R.drawable.user,};
    String[] Name1 = {"Payment", "Report", "Last25","Create User", "Statements", "Change Pin", "Commission", "DateWise Commission",  "About Us", "My Profile"};

    /**
     * Parallel arrays for every other user type (gridHome2): 18 entries, positions 0 to 17,
     * matched by gridHome2's listener.
     */
    int[] Images2 = {  R.drawable.recharge, R.drawable.serch, R.drawable.payment, R.drawable.reports, R.drawable.lasttentransaction,R.drawable.adduser,R.drawable.outstanding,R.drawable.money,  R.drawable.dthbook,R.drawable.ic_user_req, R.drawable.statement, R.drawable.complaint, R.drawable.changepin, R.drawable.commission, R.drawable.calenderdate, R.drawable.information, R.drawable.about, R.drawable.user,};
    String[] Name2 = { "Recharge", "Search Mobile", "Payment", "Report", "Last25","Create User","Outstanding","Money Transfer", "DTH Booking","Child Pay Req. List", "Statements", "Complaint", "Change Pin", "Commission", "DateWise Commission", "Information", "About Us","My Profile"};

    /**
     * Set in onCreateView from preferences and AppUtils; empty strings until then.
     */
    String userName2 = "", mobNo = "";

    // Fetches the news ticker text in the background, caches it in preferences and shows it
    private void updatenews() {
        // The request message is the word news followed by the stored pin; it holds a space, so it
        // is URL-encoded before substitution.
        String message = "news " + AppUtils.RECHARGE_REQUEST_PIN;
        String URL = "http://rechargehub.example/ReCharge/APIs.aspx?";
        // <message> and <mobile_number> are placeholders filled by the next two replaceAll calls;
        // only the message is encoded, the mobile number goes in as stored.
        String parameter = "Mob=<mobile_number>&message=<message>&source=ANDROID";
        parameter = parameter.replaceAll("<message>", URLEncoder.encode(message));
        parameter = parameter.replaceAll("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO);
        Log.e(TAG, "news url : " + URL);

        // final so the anonymous AsyncTask can capture it.
        final String news_url = URL + parameter;
        // Runs on the thread pool executor so it does not queue behind other AsyncTasks on the
        // default serial executor.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... arg0) {
                // Any exception from the HTTP call is swallowed and turned into a null result.
                try {
                    return CustomHttpClient.executeHttpGet(news_url);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String response) {
                // a failed fetch keeps the cached news; a detached page has nothing to show it on
                if (response == null || getActivity() == null) {
                    return;
                }
                // The raw response body is cached under NewMsg_PREFERENCE, which onCreateView
                // reads to show news at once the next time the view is built.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(AppUtils.NewMsg_PREFERENCE, response);
                // commit writes synchronously; this runs on the UI thread.
                editor.commit();
                System.out.println("home news res=" + response);
                // The text is repeated four times with wide spacing so the marquee set up in
                // onCreateView has a long strip to scroll.
                news.setText(response +"                    "+response+"                    "+response+"                    "+response);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Only defers to the base class; all view setup happens in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this, view);
        // Sets the shared static AppUtils.position to 2 each time this view is created.
        AppUtils.position = 2;
        Log.e(TAG, "position : " + AppUtils.position);
        coordinatorLayout = (FrameLayout) view.findViewById(R.id.frame1);
        SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Empty when no type is stored; an empty type falls to the final else below and shows the
        // 18-tile grid.
        usertype = mPrefs.getString(AppUtils.UT_PREFERENCE, "");

        userName = mPrefs.getString(AppUtils.UN_PREFERENCE, "");
        // E.g. a stored name "demo" shows "Hello, DEMO"; toUpperCase uses the default locale.
        username.setText("Hello, "+userName.toUpperCase());


        // Built once per view creation from static AppUtils values, so it holds the mobile number
        // and pin as they are at that moment.
        balance_url = "http://rechargehub.example/ReCharge/AndroidApi.asmx/Balance?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;

       Log.e(TAG, "------>usertypehome   "+usertype);
       Log.e(TAG, "------>user type :   "+ AppUtils.UT_PREFERENCE);

        userName2 = mPrefs.getString(AppUtils.UN_PREFERENCE, "");
        mobNo = AppUtils.RECHARGE_REQUEST_MOBILENO;
        Log.e(TAG, "HOMESCREEN==>MOBILE NO: " + mobNo);
        Log.e(TAG, "HOMESCREEN==>ut NO: " + mPrefs.getString(AppUtils.UT_PREFERENCE, ""));
        // Shows the cached news from the last successful fetch right away; on first run it is
        // empty and the line holds only spaces until updatenews replaces it.
        String newss=mPrefs.getString(AppUtils.NewMsg_PREFERENCE, "");
        // A TextView marquee scrolls only while selected; setSelected(true) with single line,
        // MARQUEE ellipsize and a repeat limit of -1 (repeat forever) starts it without the user
        // focusing it.
        news.setSelected(true);
        news.setSingleLine(true);
        news.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        news.setMarqueeRepeatLimit(-1);
        news.setHorizontallyScrolling(true);
        news.setFocusableInTouchMode(true);
        news.setText(newss+"                             "+newss+"                             "+newss+"                             "+newss);



        // Comparisons ignore case, so "fos" or "USER" match too. FOS gets gridHome1, user gets
        // gridHome, and every other value, including an empty type, gets gridHome2; exactly one
        // grid is visible and only that one gets an adapter.
        if (usertype.equalsIgnoreCase("FOS"))
        {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.VISIBLE);
            gridHome2.setVisibility(View.GONE);
            gridHome1.setAdapter(new MyAdapter1(getActivity()));
        }

        else if (usertype.equalsIgnoreCase("user"))
        {
            gridHome.setVisibility(View.VISIBLE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.GONE);
            gridHome.setAdapter(new MyAdapter(getActivity()));
        }

        else
        {
            gridHome.setVisibility(View.GONE);
            gridHome1.setVisibility(View.GONE);
            gridHome2.setVisibility(View.VISIBLE);
            gridHome2.setAdapter(new MyAdapter2(getActivity()));
        }

        // Started after the grids are set up; its onPostExecute chains into updatenews, so the two
        // requests run one after the other.
        GetBalanceDetails getBalanceDetails = new GetBalanceDetails();
        // executeOnExecutor exists only from Honeycomb on; before that, execute already ran tasks
        // in parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getBalanceDetails.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            getBalanceDetails.execute();
        }


        // Listeners go on all three grids though only one is visible. Positions follow Name: e.g.
        // tapping tile 7, "Money Transfer", calls openMoneyTransfer. The ifs are separate, but the
        // positions are exclusive so at most one fires.
        gridHome.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openRechargePage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }

                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }

                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }

                if (position == 6) {
                    ((BaseNavigationActivity) getActivity()).openDTHBookPage();
                }


                if (position == 7) {
                    ((BaseNavigationActivity) getActivity()).openMoneyTransfer();
                }

                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }
                if (position == 9) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }
                if (position == 11) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }
                if (position == 12) {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 13) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if (position == 14) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }

            }
        });


        // Positions follow Name1: e.g. position 3, "Create User", calls openCreatuserPage. This
        // grid has no recharge, search, DTH or money transfer tiles, so those positions map to
        // other pages here.
        gridHome1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }

                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }

                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }

                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }


                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }

                if (position == 6) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }

                if (position == 7) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }

                if (position == 8) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }

                if (position == 9) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }



            }
        });

        // Positions follow Name2's 18 entries; e.g. position 9, "Child Pay Req. List", calls
        // openPayreqChild.
        gridHome2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    ((BaseNavigationActivity) getActivity()).openRechargePage();
                }
                if (position == 1) {
                    ((BaseNavigationActivity) getActivity()).openSearchNumber();
                }
                if (position == 2) {
                    ((BaseNavigationActivity) getActivity()).openPaymentPage();
                }
                if (position == 3) {
                    ((BaseNavigationActivity) getActivity()).openReportsPage();
                }

                if (position == 4) {
                    ((BaseNavigationActivity) getActivity()).openLast25Page();
                }

                if (position == 5) {
                    ((BaseNavigationActivity) getActivity()).openCreatuserPage();
                }
                // The Outstanding tile reads the user type from preferences again at tap time
                // instead of using the usertype field; "admin" in any case goes to
                // openOutstandingAdmin, every other type to openOutstandingElse.
                if (position == 6) {

                    SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                    String getUtuserType = mPrefs.getString(AppUtils.UT_PREFERENCE, "");

                    if (getUtuserType.equalsIgnoreCase("admin")) {
                             ((BaseNavigationActivity) getActivity()).openOutstandingAdmin();
                    } else {
                        ((BaseNavigationActivity) getActivity()).openOutstandingElse();
                    }

                }
                if (position == 7) {

                  ((BaseNavigationActivity) getActivity()).openMoneyTransfer();
                }

                if (position == 8) {

                    ((BaseNavigationActivity) getActivity()).openDTHBookPage();
                }
                if (position == 9) {

                    ((BaseNavigationActivity) getActivity()).openPayreqChild();
                }
                if (position == 10) {
                    ((BaseNavigationActivity) getActivity()).openStatementPage();
                }
                if (position == 11) {
                    ((BaseNavigationActivity) getActivity()).openComplaintPage();
                }

                if (position == 12) {
                    ((BaseNavigationActivity) getActivity()).openChangepinPage();
                }

                if (position == 13) {
                    ((BaseNavigationActivity) getActivity()).openMyCommision();
                }

                if (position == 14) {
                    ((BaseNavigationActivity) getActivity()).openMyCommisionDatewise();
                }

                if (position == 15) {
                    ((BaseNavigationActivity) getActivity()).openInformationPage();
                }
                if (position == 16) {
                    ((BaseNavigationActivity) getActivity()).openAboutusPage();
                }
                if (position == 17) {
                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                }

            }
        });


        return view;

    }



    /**
     * Fetches the balance while the spinner shows, writes "Rs. <balance>" or "Rs. -" into tv_rs,
     * then always calls updatenews.
     */
    private class GetBalanceDetails extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so the progress bar can be shown here.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            String response = null;
            try {
                // The log cuts the URL at "&PinNo=" so the pin is not printed; onCreateView always
                // builds balance_url with that marker, so indexOf finds it.
                Log.d("home balance_url : ", balance_url.substring(0, balance_url.indexOf("&PinNo=")));
                response = CustomHttpClient.executeHttpGet(balance_url);

            } catch (Exception e) {
                // On any failure response stays null, which onPostExecute shows as "Rs. -".
                Log.e(TAG,"home balance_url  Error :  " +  e);
            }

            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressBar.setVisibility(View.GONE);
            Log.e(TAG, "response : " + res);
            // Null means the request failed; the label shows a dash and the news is still fetched.
            if (res == null) {
                tv_rs.setText("Rs. -");
                updatenews();
            } else {
                try {
                    // Expected shape: an object with Status, Message and a nested Data object
                    // holding Balance, e.g. Data {"Balance":"150.00"} shows "Rs. 150.00". A
                    // missing Status, Message or Data throws JSONException and shows "Rs. -"; a
                    // missing Balance gives an empty string and "Rs. ".
                    JSONObject jsonObj = new JSONObject(res);
                    status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");
                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);
                    JSONObject jsonobj = jsonObj.getJSONObject("Data");
                    Balance = jsonobj.optString("Balance");

                    Log.e(TAG, "home Balance : " + Balance);
                    tv_rs.setText("Rs. "+Balance);
                } catch (JSONException e) {
                    tv_rs.setText("Rs. -");
                    e.printStackTrace();
                }

                // Reached on both the success and the parse-failure paths, after the catch.
                updatenews();
            }


        }
    }

    /**
     * Adapter for the FOS grid: count comes from Images1 and labels from Name1, so both arrays
     * must keep the same length or getView throws ArrayIndexOutOfBoundsException.
     */
    public class MyAdapter1 extends BaseAdapter {
        private Context context;

        public MyAdapter1(Context c) {
            context = c;
        }

        public int getCount() {
            return Images1.length;
        }

        /**
         * getItem and getItemId both return the position; the click listeners work from the
         * position alone.
         */
        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            TextView text_grid;
            // The inflater is fetched on every getView call from the context given to the
            // constructor.
            LayoutInflater lf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Reuses a recycled tile when the GridView offers one; the text and image are set
            // either way, so old content from a recycled tile is always overwritten.
            if (convertView == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = convertView;
            }
            text_grid = (TextView) grid.findViewById(R.id.text_grid);
            ImageView image_grid = (ImageView) grid.findViewById(R.id.image_grid);
            text_grid.setText(Name1[position]);
            image_grid.setImageResource(Images1[position]);
            return grid;
        }


    }

    /**
     * Adapter for the "user" grid: 15 tiles from Images and Name, which must stay the same length.
     */
    public class MyAdapter extends BaseAdapter {
        private Context context;

        public MyAdapter(Context c) {
            context = c;
        }

        public int getCount() {
            return Images.length;
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Same reuse-then-fill steps as MyAdapter1.getView, reading Name and Images.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            TextView text_grid;
            LayoutInflater lf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = convertView;
            }
            text_grid = (TextView) grid.findViewById(R.id.text_grid);
            ImageView image_grid = (ImageView) grid.findViewById(R.id.image_grid);
            text_grid.setText(Name[position]);
            image_grid.setImageResource(Images[position]);
            return grid;
        }


    }

    /**
     * Adapter for the grid every other user type gets: 18 tiles from Images2 and Name2, which must
     * stay the same length.
     */
    public class MyAdapter2 extends BaseAdapter {
        private Context context;

        public MyAdapter2(Context c) {
            context = c;
        }

        public int getCount() {
            return Images2.length;
        }

        public Object getItem(int arg0) {
            return arg0;
        }

        public long getItemId(int arg0) {
            return arg0;
        }

        /**
         * Same reuse-then-fill steps as MyAdapter1.getView, reading Name2 and Images2.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View grid;
            TextView text_grid;
            LayoutInflater lf = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                grid = lf.inflate(R.layout.design_grid, null);
            } else {
                grid = convertView;
            }
            text_grid = (TextView) grid.findViewById(R.id.text_grid);
            ImageView image_grid = (ImageView) grid.findViewById(R.id.image_grid);
            text_grid.setText(Name2[position]);
            image_grid.setImageResource(Images2[position]);
            return grid;
        }


    }
    /**
     * Sets the host's toolbar title to the home string and hides both tab strips; the host must be
     * a BaseNavigationActivity or the cast throws ClassCastException.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.home));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);


    }

    /**
     * Reads AddharNo, PanNo and GSTNo from user_details_url through ServiceHelper and, when Status
     * is "True", prompts via Snackbar if two of them are missing. user_details_url must be set
     * before execute, since the URL is used as is.
     */
    private class GetUserDetails extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            // Network and parsing both run here off the UI thread; only onPostExecute touches
            // views.
            ServiceHelper sh = new ServiceHelper();


            try {
                String jsondata = sh.getInfoData(user_details_url);
                Log.e("user_details_url", user_details_url);
                Log.e("JSON DATA", jsondata);

                // Parse errors and IOExceptions are only logged; the fields then keep whatever
                // values they held before.
                JSONObject jsonObj = new JSONObject(jsondata);

                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");
                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);
                JSONObject object = jsonObj.getJSONObject("Data");

                // With org.json, optString turns a JSON null into the text "null", which is what
                // onPostExecute tests for; a missing key gives an empty string and does not count
                // as missing.
                AddharNo = object.optString("AddharNo");
                PanNo = object.optString("PanNo");
                GSTNo = object.optString("GSTNo");

            } catch (final JSONException e) {
                e.printStackTrace();
                Log.e(TAG, " JSONException " +e);

            }catch (final IOException e) {
                e.printStackTrace();
                Log.e(TAG, " IOException " +e);
            }


            return null;
        }

        @Override
        protected void onPostExecute(Void result) {


            // Runs on the UI thread. Pairs are checked in order and only the first match shows a
            // message: e.g. AddharNo "null", PanNo "ABC", GSTNo "null" skips the first branch and
            // matches the second. Each OK action opens the profile page.
            if (status.equalsIgnoreCase("True")) {

                if (AddharNo.equalsIgnoreCase("null") && PanNo.equalsIgnoreCase("null")) {
                    // LENGTH_INDEFINITE keeps this one up until it is dismissed or OK is tapped;
                    // the other pairs use LENGTH_LONG.
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Aadhar number or Pan number must be required", Snackbar.LENGTH_INDEFINITE)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                }

                else if (AddharNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "Aadhar number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                } else if (PanNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "PAN number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                } else if (PanNo.equalsIgnoreCase("null") && GSTNo.equalsIgnoreCase("null")) {
                    Snackbar snackbar = Snackbar.make(coordinatorLayout, "PAN number or GST number must be required", Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ((BaseNavigationActivity) getActivity()).openMyProfile();
                                }
                            });
                    snackbar.show();
                }
            }

        }
    }

}
