/*
 * Shows the user's top-up history in a RecyclerView. A GET request built from the mobile number
 * and PIN in AppUtils runs on a background thread when the view is created and on each
 * swipe-to-refresh. doInBackground only returns the raw response string, or null on any failure.
 * onPostExecute parses the JSON on the UI thread into MyTopUpModel rows, then shows a
 * network-error toast, a no-data toast or the list. mytopupListArrayList is created once and
 * cleared before each parse, so one list is reused across refreshes.
 */
package com.mobile.recharge.ocworld.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.adapter.MyTopUpListAdapter;
import com.mobile.recharge.ocworld.model.MyTopUpModel;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTopUpFragment extends Fragment {

    private View view;

    String mytopup_url;
    ProgressDialog progressDialog;
    String  status;
    MyTopUpListAdapter mytopupListAdapter;
    private MyTopUpModel mytopupListModel;
    private String TAG = "MyTopUpFragment";
    private ArrayList<MyTopUpModel> mytopupListArrayList;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stores the given text in the fragment's arguments under the key msg, where it survives the
     * system re-creating the fragment.
     */
    public static MyTopUpFragment newInstance(String text) {
        MyTopUpFragment f = new MyTopUpFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        f.setArguments(b);

        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_creditlist, container, false);
        AppUtils.position = 25;
        initComponent(view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Built on every view creation. The PIN is part of the query string, which is why the
        // logging below cuts the URL at the PinNo parameter.
        mytopup_url = "http://rechargeportal.example/ReCharge/AndroidApi.asmx/MyTopUp?MobileNo="+AppUtils.RECHARGE_REQUEST_MOBILENO
                +"&PinNo="+AppUtils.RECHARGE_REQUEST_PIN;
        // Log the url without the PIN
        Log.e(TAG, "mytopup_url " + mytopup_url.substring(0, mytopup_url.indexOf("&PinNo=")));

        // With no network only a toast appears and no request is made, so the RecyclerView keeps
        // its current contents.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            GetCreditList getCreditList = new GetCreditList();
            // From API 11 the task uses the thread pool executor, so it does not wait behind other
            // AsyncTasks on the serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getCreditList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                getCreditList.execute();
        }

        return view;
    }

    private void initComponent(View v) {
        // Created once per view. Each later parse clears and refills this same list instead of
        // replacing it.
        mytopupListArrayList = new ArrayList<>();

        recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);

        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The spinner is hidden after 100 ms, and the progress dialog shown by the
                        // task indicates loading from then on.
                        mSwipeRefreshLayout.setRefreshing(false);

                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                        } else {
                            GetCreditList getCreditList = new GetCreditList();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                getCreditList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else
                                getCreditList.execute();

                        }
                    }
                }, 100);
            }

        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,R.color.colorPrimaryDark);
    }

    /**
     * Returns the raw response body, or null when the request threw. All parsing happens in
     * onPostExecute on the UI thread.
     */
    private class GetCreditList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {

            // Will contain the raw JSON response as a string.
            String response = null;


            try {
                Log.d("mytopup_url : ", mytopup_url.substring(0, mytopup_url.indexOf("&PinNo=")));

                // Any exception from the request is logged and leaves response null, which
                // onPostExecute treats as a network error.
                response = CustomHttpClient.executeHttpGet(mytopup_url);

            }

            catch (Exception e) {

                Log.e(TAG, "Credit List Error :  " + e);

            }

            return response;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // the page was left before the answer came
            if (getActivity() == null) return;

            Log.e(TAG, "response : " + res);

            // On a null response the list is not cleared, so rows from an earlier successful load
            // stay on screen under the error toast.
            if (res == null) {

                progressDialog.dismiss();

                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();

            } else {

                try {

                    // Read data from response.

                    mytopupListArrayList.clear();
                    // Dismissed before parsing, so a JSONException below cannot leave the dialog
                    // showing.
                    progressDialog.dismiss();

                    JSONObject jsonObj = new JSONObject(res);

                    // getString and getJSONArray throw if Status, Message or Data is missing.
                    // Control then jumps to the catch with the list already cleared, and the
                    // screen reports no data.
                    status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");

                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);

                    JSONArray jsonArray = jsonObj.getJSONArray("Data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        // optString gives an empty string for an absent key, so a partly filled
                        // entry still produces a row.
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        String PaymentTypeId = jsonObject1.optString("PaymentTypeId");
                        String Amount = jsonObject1.optString("Amount");
                        String CurrentAmount = jsonObject1.optString("CurrentAmount");
                        String Remark = jsonObject1.optString("Remark");
                        String UserName = jsonObject1.optString("UserName");
                        String RechargeId = jsonObject1.optString("RechargeId");
                        String PayTrfId = jsonObject1.optString("PayTrfId");
                        String CreditTypeName = jsonObject1.optString("CreditTypeName");
                        String PaymentTypeName = jsonObject1.optString("PaymentTypeName");
                        String CreditType = jsonObject1.optString("CreditType");
                        String CreatedDate = jsonObject1.optString("CreatedDate");
                        String invoice_name = jsonObject1.optString("InvoiceName");
                        String invoice_url = jsonObject1.optString("InvoiceUrl");

                        mytopupListModel = new MyTopUpModel();

                        // Row numbers are 1-based: the first entry gets "1" and the third gets
                        // "3".
                        mytopupListModel.setI(String.valueOf(i+1));
                        mytopupListModel.setPaymentTypeId(PaymentTypeId);
                        mytopupListModel.setAmount(Amount);
                        mytopupListModel.setCurrentAmount(CurrentAmount);
                        mytopupListModel.setRemark(Remark);
                        mytopupListModel.setUserName(UserName);
                        mytopupListModel.setRechargeId(RechargeId);
                        mytopupListModel.setPayTrfId(PayTrfId);
                        mytopupListModel.setCreditTypeName(CreditTypeName);
                        mytopupListModel.setPaymentTypeName(PaymentTypeName);
                        mytopupListModel.setCreditType(CreditType);
                        mytopupListModel.setCreatedDate(CreatedDate);
                        mytopupListModel.setInvoiceName(invoice_name);
                        mytopupListModel.setInvoiceUrl(invoice_url);

                        mytopupListArrayList.add(mytopupListModel);
                    Log.e(TAG, "amount : " + Amount);

                    }

                } catch (JSONException e) {
                    // Only printed. Entries parsed before a bad element stay in the list and are
                    // still displayed below.
                    e.printStackTrace();
                }

                // If onPostExecute does not receive a proper JSON string, update the UI to show failed error

                if (mytopupListArrayList.size() <= 0) {

                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();

                } else {
                    // A new adapter and layout manager are set on each successful parse, replacing
                    // whatever the RecyclerView had before.
                    mytopupListAdapter = new MyTopUpListAdapter(mytopupListArrayList,getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setAdapter(mytopupListAdapter);

                    // The position passed is the row count. With three rows it is 3, one past the
                    // last index, 2.
                    recyclerView.scrollToPosition(mytopupListArrayList.size());
                }

            }

        }
    }
}
