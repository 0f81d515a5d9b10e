/*
 * Loads the offers for the DTH booking page. The view is a bare RecyclerView built in code, and
 * unless the network is down a GetOfferList task fetches the list on a pool thread with the login
 * mobile and PIN from AppUtils. The task turns the "Data" array into OfferModels and hands them to
 * OfferAdapter, or shows a toast when nothing came. The list is fetched each time the view is
 * created, so returning through Back loads it again.
 */
package com.mobile.recharge.ocworld.fragments;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.adapter.OfferAdapter;
import com.mobile.recharge.ocworld.model.OfferModel;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The DTH booking page: the offers, each to see in detail and to book through OfferAdapter. */
public class OfferFragment extends BaseFragment {

    private RecyclerView recyclerView;
    ProgressDialog progressDialog;
    private String TAG = "OfferFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // There is no layout file: the list is the whole page and its only view.
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // With no network the page stays empty and no task starts.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetOfferList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        return recyclerView;
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.dth_booking));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    private class GetOfferList extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(Void... params) {
            try {
                // The mobile and PIN go in unencoded; they are the values stored at login.
                return CustomHttpClient.executeHttpGet(AppUtils.OFFERLIST_URL
                        .replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO).replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN));
            } catch (Exception e) {
                Log.e(TAG, "Offer List Error :  " + e);
                // A null result skips parsing and leads to the "Data Not Found" toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            // the page was left before the answer came
            if (getActivity() == null) return;
            progressDialog.dismiss();
            ArrayList<OfferModel> offers = new ArrayList<>();
            if (res != null) {
                try {
                    // A JSONException stops the loop and keeps the offers parsed so far; one
                    // thrown here, before the loop, leaves none.
                    JSONArray jsonArray = new JSONObject(res).getJSONArray("Data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        OfferModel offerModel = new OfferModel();
                        // optString gives "" for a missing key, so an entry that lacks some fields
                        // still becomes an offer.
                        offerModel.setId(jsonObject1.optString("Id"));
                        offerModel.setItemName(jsonObject1.optString("ItemName"));
                        offerModel.setItemDescription(jsonObject1.optString("ItemDescription"));
                        offerModel.setPrice(jsonObject1.optString("Price"));
                        offerModel.setMinQty(jsonObject1.optString("MinQty"));
                        offerModel.setItemImage(jsonObject1.optString("ItemImage"));
                        offers.add(offerModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request and an empty array both end here with the same toast.
            if (offers.size() <= 0) {
                Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
            } else {
                // The adapter gets the activity as its context, which the check above showed is
                // not null.
                recyclerView.setAdapter(new OfferAdapter(offers, getActivity()));
            }
        }
    }
}
