/*
 * Downloads the current user's payment requests from a web service and lists them in a
 * RecyclerView with pull-to-refresh. onCreateView sets up the views and a non-cancelable progress
 * dialog, builds the request URL from the mobile number and PIN in AppUtils, and starts
 * GetPaymentRequestList if the network is up; a swipe starts the same task again. The task runs
 * the HTTP GET on a background thread. Back on the main thread, it parses the JSON into
 * PaymentRequestListModel objects in the shared paymentRequestListArrayList and builds a fresh
 * adapter over that list. The dialog, list and URL fields are shared by all task runs.
 */
package com.mobile.recharge.payrk.fragments;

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

import com.mobile.recharge.payrk.R;
import com.mobile.recharge.payrk.adapter.PaymentRequestListAdapter;
import com.mobile.recharge.payrk.model.PaymentRequestListModel;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentRequestListFragment extends Fragment {

    private View view;
    private PaymentRequestListModel paymentRequestListModel;
    private String credit_url;
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;

    private String TAG = "PaymentRequestListFragment";

    PaymentRequestListAdapter requestListAdapter;
    String paymentrequest_list_url;
    String status;


    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ArrayList<PaymentRequestListModel> paymentRequestListArrayList;

    /**
     * PaymentFragment creates this page with "4"; the text is kept under the key "msg" in the
     * arguments bundle, which the framework restores when it recreates the fragment.
     */
    public static PaymentRequestListFragment newInstance(String text) {

        PaymentRequestListFragment fragment = new PaymentRequestListFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);

        fragment.setArguments(b);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_creditlist, container, false);

        initComponent(view);
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        // The query carries the mobile number and PIN read from AppUtils at view creation; later
        // refreshes reuse this string, so changes to those values take effect only when the view
        // is rebuilt.
        paymentrequest_list_url = "http://api.example/ReCharge/AndroidApi.asmx/PaymentRequestList?MobileNo=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN;
        Log.e(TAG, "credit_url url up");
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            GetPaymentRequestList task = new GetPaymentRequestList();
            // From Honeycomb on, the thread-pool executor lets this task run alongside other
            // AsyncTasks instead of queueing behind them on the default serial executor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                task.execute();
        }
        return view;
    }

    private void initComponent(View v) {
        // The list is created once per view and reused by every load: each result clears and
        // refills it rather than replacing it.
        paymentRequestListArrayList = new ArrayList<>();
        recyclerView = (RecyclerView) v.findViewById(R.id.rv_Debit);
        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 100 ms the swipe spinner is stopped straight away, and the progress dialog
                // takes over as the busy signal while the task runs; without network only a toast
                // appears and the list is left as it was.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Refresh items
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                        } else {
                            GetPaymentRequestList task = new GetPaymentRequestList();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else
                                task.execute();
                        }
                    }
                }, 100);
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark,
                R.color.colorPrimaryDark);
    }

    private class GetPaymentRequestList extends AsyncTask<Void, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        /**
         * Returns null when the HTTP call throws, which onPostExecute treats as a network error.
         */
        protected String doInBackground(Void... arg0) {


            String response = null;

            try {

                Log.d("paymentreq", "requesting payment request list");
                response = CustomHttpClient.executeHttpGet(paymentrequest_list_url);

            } catch (Exception e) {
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
            if (res == null) {
                progressDialog.dismiss();
                Toast.makeText(getActivity(), "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            } else {
                try {

                    // Clearing before parsing means a reply that fails to parse leaves an empty
                    // list, or only the rows parsed before the failure, never stale rows from an
                    // earlier load.
                    paymentRequestListArrayList.clear();
                    progressDialog.dismiss();
                    JSONObject jsonObj = new JSONObject(res);
                    // getString and getJSONArray throw JSONException when Status, Message or Data
                    // is missing, ending the parse with whatever rows were already added; Status
                    // is also kept in the status field.
                    status = jsonObj.getString("Status");
                    String message = jsonObj.getString("Message");

                    Log.e(TAG, "status : " + status);
                    Log.e(TAG, "message : " + message);


                    JSONArray jsonArray = jsonObj.getJSONArray("Data");
                    JSONObject jsonObject1;
                    for (int i = 0; i < jsonArray.length(); i++) {

                        jsonObject1 = jsonArray.getJSONObject(i);
                        paymentRequestListModel = new PaymentRequestListModel();

                        // optString gives an empty string for a missing key, so absent fields
                        // become empty text rather than failing the row.
                        String parentBankDetails = jsonObject1.optString("parentBankDetails");
                        String ChildBankName = jsonObject1.optString("ChildBankName");
                        String ChildAccountNo = jsonObject1.optString("ChildAccountNo");
                        String TransferId = jsonObject1.optString("TransferId");
                        String PaymentType = jsonObject1.optString("PaymentType");
                        String Amount = jsonObject1.optString("Amount");
                        String Remark = jsonObject1.optString("Remark");
                        String CreatedDate = jsonObject1.optString("CreatedDate");
                        String PaymetStatus = jsonObject1.optString("PaymetStatus");

                        // These three fields are trimmed; if reading one throws, the amounts fall
                        // back to "0" and the creator to an empty string.
                        try {
                            paymentRequestListModel.setApproveAmount(jsonObject1.optString("ApproveAmount").trim());
                        } catch (Exception e) {
                            paymentRequestListModel.setApproveAmount("0");
                        }

                        try {
                            paymentRequestListModel.setOutstanding(jsonObject1.optString("Outstanding").trim());
                        } catch (Exception e) {
                            paymentRequestListModel.setOutstanding("0");
                        }
                        try {
                            paymentRequestListModel.setCreatedBy(jsonObject1.optString("CreatedBY").trim());
                        } catch (Exception e) {
                            paymentRequestListModel.setCreatedBy("");
                        }


                        // Row numbers are 1-based: with three items in Data the rows get "1", "2"
                        // and "3".
                        paymentRequestListModel.setI(String.valueOf(i + 1));
                        paymentRequestListModel.setParentBankDetails(parentBankDetails);
                        paymentRequestListModel.setChildBankName(ChildBankName);
                        paymentRequestListModel.setChildAccountNo(ChildAccountNo);
                        paymentRequestListModel.setRemark(Remark);
                        paymentRequestListModel.setTransferId(TransferId);
                        paymentRequestListModel.setPaymentType(PaymentType);
                        paymentRequestListModel.setAmount(Amount);
                        paymentRequestListModel.setCreatedDate(CreatedDate);
                        paymentRequestListModel.setPaymetStatus(PaymetStatus);


                        paymentRequestListArrayList.add(paymentRequestListModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // An empty list, whether from zero Data items or a failed parse, only shows a
                // toast and attaches no new adapter.
                if (paymentRequestListArrayList.size() <= 0) {
                    Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter and layout manager are attached on every successful load, so
                    // each refresh rebuilds the visible list from the refilled array.
                    requestListAdapter = new PaymentRequestListAdapter(paymentRequestListArrayList, getActivity());
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));

                    recyclerView.setAdapter(requestListAdapter);
                    recyclerView.scrollToPosition(paymentRequestListArrayList.size());
                }


            }

        }
    }
}
