/*
 * Loads the user's commission rows from a web service and shows them in a list. onCreateView
 * builds the request URL from static AppUtils values, creates the progress dialog, and starts
 * GetCommisionList when a network is available. A swipe on the refresh layout starts another run
 * of the same task. The task fetches and parses the JSON into commissionArrayList on a background
 * thread, then on the main thread dismisses the dialog and sets a new MyCommisionAdapter on the
 * ListView. It needs commission_url, progressDialog and mListView to have been set in onCreateView
 * first.
 */
package com.mobile.recharge.zed.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.mobile.recharge.zed.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.adapter.MyCommisionAdapter;
import com.mobile.recharge.ocworld.model.CommissionModel;
import com.mobile.recharge.zed.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.ServiceHelper;
import com.mobile.recharge.ocworld.fragments.BaseFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCommisionFragment extends BaseFragment  {
    String TAG = "DebitlistFragment";
    /**
     * Built once in onCreateView and read by every later run, refreshes included, so changes to
     * the AppUtils mobile number or PIN after that point are not picked up; the PIN is in clear
     * here and masked only where logged.
     */
    private String commission_url;
    String status;
    @BindView(R.id.pager)
    ViewPager pager;
    ProgressDialog progressDialog;
    MyCommisionAdapter commissionAdapter;
    ListView mListView;
    List<CommissionModel> commissionArrayList;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    CommissionModel commissionModel;
    /**
     * Scratch fields overwritten for each row in the background loop; only the copies placed in
     * the CommissionModel objects are kept.
     */
    String servicename, commision, surcharge, RechargeType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mycommision, container, false);
        AppUtils.position = 15;
        initComponent(view);
        // Created before any task starts because onPreExecute shows it; not cancelable, so the
        // user cannot close it while a request runs.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        commission_url = "http://topup-service.example/Service/AndroidApi.asmx/CommissionList?MobileNo="+AppUtils.RECHARGE_REQUEST_MOBILENO
                +"&PinNo="+AppUtils.RECHARGE_REQUEST_PIN;
        // Offline, only a toast appears and no task runs, so the list keeps whatever it showed
        // before.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT)
                    .show();
        } else {
            GetCommisionList getCommisionList = new GetCommisionList();
            // From API level 11, plain execute runs AsyncTasks one at a time on a single
            // background thread; the thread pool lets this request run alongside other tasks.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                getCommisionList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            else
                getCommisionList.execute();
        }
        return view;
    }


    private void initComponent(View v) {
        commissionArrayList = new ArrayList<>();
        mListView = (ListView) v.findViewById(R.id.rv_Debit);
        swiperefresh(v);
    }

    private void swiperefresh(View v) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped after 100 ms and the progress dialog becomes the
                // loading sign. Each pull starts a separate task, so two quick pulls start two
                // requests that both write commissionArrayList.
                mSwipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (!AppUtils.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            GetCommisionList getCommisionList = new GetCommisionList();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                                getCommisionList.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                            else
                                getCommisionList.execute();
                        }
                    }
                }, 100);
            }
        });
        //Setting the scome color for the refresh animation
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark);
    }




    /**
     * Casts the host to BaseNavigationActivity, so it throws a ClassCastException under any other
     * activity; it sets the commission title and hides both tab strips.
     */
    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.commission));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }


    /**
     * Results travel through fields rather than the return value: doInBackground fills
     * commissionArrayList and status, and onPostExecute reads the list on the main thread.
     */
    private class GetCommisionList extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The PIN is masked so it does not end up in the log
            String maskedUrl = commission_url.replace("&PinNo=" + AppUtils.RECHARGE_REQUEST_PIN, "&PinNo=****");
            Log.d("Daily_report_url", maskedUrl);
            ServiceHelper serviceHelper = new ServiceHelper();
            // A fresh list on every run, so a refresh replaces the previous rows instead of
            // appending to them.
            commissionArrayList = new ArrayList<CommissionModel>();
            try {
                // An IOException here leaves the new list empty, which onPostExecute reports as no
                // data.
                String jsondata = serviceHelper.getInfoData(commission_url);
                Log.d("commission_url", maskedUrl);
                Log.d("JSON DATA", jsondata);
                Log.e("JSON DATA", jsondata);
                JSONObject jsonObj = new JSONObject(jsondata);
                // getString and getJSONArray throw when Status, Message or Data is absent, which
                // skips every row; row fields use optString, so a missing key there becomes an
                // empty string. No branch here depends on status.
                status = jsonObj.getString("Status");
                String message = jsonObj.getString("Message");
                Log.e(TAG, "status : " + status);
                Log.e(TAG, "message : " + message);
                JSONArray jsonArray = jsonObj.getJSONArray("Data");
                // Rows keep the order of the Data array: three objects give three CommissionModel
                // entries, first to last.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    servicename = jsonObject1.optString("ServiceName");
                    commision = jsonObject1.optString("Commission");
                    surcharge = jsonObject1.optString("SurCharge");
                    RechargeType = jsonObject1.optString("RechargeType");
                    // A new model per row; the field commissionModel only ends up pointing at the
                    // last one.
                    commissionModel = new CommissionModel();
                    commissionModel.setServiceName(servicename);
                    commissionModel.setCommission(commision);
                    commissionModel.setSurCharge(surcharge);
                    commissionModel.setRechargeType(RechargeType);
                    commissionArrayList.add(commissionModel);


                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // the page was left before the answer came
            if (getActivity() == null) return;
            // Dismissed before the branch, so a run with no rows still closes the dialog that
            // onPreExecute opened.
            progressDialog.dismiss();
            // An empty list covers a failed request, a parse error before the first row and an
            // empty Data array alike.
            if (commissionArrayList.size() <= 0) {
                Toast.makeText(getActivity(), "No Data Found ..!", Toast.LENGTH_LONG).show();
            } else {
                progressDialog.dismiss();
                // A new adapter per run, bound to the list that run created.
                commissionAdapter = new MyCommisionAdapter(getActivity(), commissionArrayList);

                mListView.setAdapter(commissionAdapter);
                commissionAdapter.notifyDataSetChanged();
            }

        }
    }
}
