/*
 * Shows the logged-in user's direct children in a plain ListView that is built in code.
 * onCreateView starts a GetChildList task with the url from childUrl(), which fills the mobile and
 * PIN placeholders from AppUtils. The task fetches JSON on a pool thread and, back on the main
 * thread, turns each element of its Data array into a three-line row. Subclasses change only
 * childUrl() to load a different list into the same view.
 */
package com.mobile.recharge.payrk.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The user's direct children. */
public class ChildListFragment extends Fragment {

    private ListView listView;
    private String TAG = "ChildListFragment";

    public static ChildListFragment newInstance(String text) {
        ChildListFragment fragment = new ChildListFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Package-private so FullChildListFragment can override it; it reads AppUtils's mobile and PIN
     * at call time, so they must be set before the view is created.
     */
    String childUrl() {
        return AppUtils.GETCHILD_URL_PARAMETERS.replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = new ListView(getActivity());
        // With no network nothing is fetched, and the list stays without an adapter.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new GetChildList().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, childUrl());
        }
        return listView;
    }

    private class GetChildList extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... urls) {
            try {
                return CustomHttpClient.executeHttpGet(urls[0]);
            } catch (Exception e) {
                Log.e(TAG, "Child List Error :  " + e);
                // Null stands for any failure and ends as an empty list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res) {
            // the page was left before the answer came
            if (getActivity() == null) return;
            ArrayList<String> children = new ArrayList<>();
            if (res != null) {
                try {
                    // A JSON error partway through keeps the rows already added.
                    JSONArray jsonArray = new JSONObject(res).getJSONArray("Data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject child = jsonArray.getJSONObject(i);
                        children.add(child.optString("UserName") + " (" + child.optString("UserType") + ")"
                                + "\nMobile : " + child.optString("MobileNo")
                                + "\nBalance : Rs. " + child.optString("Balance"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A failed fetch and an empty Data array both reach this point; the toast shows and an
            // empty adapter is still set.
            if (children.size() <= 0) {
                Toast.makeText(getActivity(), "Data Not Found", Toast.LENGTH_SHORT).show();
            }
            listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, children));
        }
    }
}
