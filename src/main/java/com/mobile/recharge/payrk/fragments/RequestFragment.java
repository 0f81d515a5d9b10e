/*
 * Collects payment-request details from seven text fields and sends them to the server as one GET
 * url. FIELDS and PLACEHOLDERS are parallel arrays: onCreateView finds the views in FIELDS order,
 * and onClick checks each value and replaces the matching placeholder in PAYMENTREQUEST_URL. A
 * SendRequest task then fetches the JSON answer, shows its Message in a dialog and clears the form
 * when Status is "True".
 */
package com.mobile.recharge.payrk.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.recharge.payrk.R;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends a payment request to the user's parent. */
public class RequestFragment extends Fragment implements View.OnClickListener {

    /**
     * Index i here pairs with PLACEHOLDERS[i] and fields[i], so all three must keep the same
     * length and order.
     */
    private static final int[] FIELDS = {R.id.et_parentbank, R.id.et_bankname, R.id.et_accountno,
            R.id.et_transferid, R.id.et_paymenttype, R.id.et_amount, R.id.et_remark};
    private static final String[] PLACEHOLDERS = {"<pbnk>", "<cbnk>", "<cacc>", "<utr>", "<ptyp>", "<amt>", "<rmk>"};

    /**
     * Sized from FIELDS and filled in onCreateView, which must run before onClick reads it.
     */
    private EditText[] fields = new EditText[FIELDS.length];
    ProgressDialog progressDialog;
    private String TAG = "RequestFragment";

    public static RequestFragment newInstance(String text) {
        RequestFragment fragment = new RequestFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_request, container, false);
        for (int i = 0; i < FIELDS.length; i++) {
            fields[i] = (EditText) view.findViewById(FIELDS[i]);
        }
        view.findViewById(R.id.btn_submit).setOnClickListener(this);

        // One dialog per view, shown by SendRequest before the fetch and dismissed when the answer
        // arrives; because it is not cancelable, it stays up until then.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        String request_url = AppUtils.PAYMENTREQUEST_URL.replace("<mob>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                .replace("<pin>", AppUtils.RECHARGE_REQUEST_PIN);
        // Stops at the first empty required field, so later fields are neither checked nor
        // substituted, and nothing is sent.
        for (int i = 0; i < fields.length; i++) {
            String value = fields[i].getText().toString().trim();
            // every field but the remark is required
            if (value.length() <= 0 && FIELDS[i] != R.id.et_remark) {
                fields[i].setError("Please Enter " + fields[i].getHint());
                return;
            }
            // Each value is URL-encoded before it goes into the url; e.g. "paid via bank" becomes
            // "paid+via+bank", and an empty remark replaces <rmk> with nothing.
            request_url = request_url.replace(PLACEHOLDERS[i], URLEncoder.encode(value));
        }
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            new SendRequest().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, request_url);
        }
    }

    private class SendRequest extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                return CustomHttpClient.executeHttpGet(urls[0]);
            } catch (Exception e) {
                Log.e(TAG, "Payment Request Error :  " + e);
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res) {
            // the page was left before the answer came
            if (getActivity() == null) return;
            progressDialog.dismiss();
            // Stays as the message when the fetch failed or the answer has no Message.
            String message = "Sorry!! Network Error Please Try Again.";
            if (res != null) {
                try {
                    JSONObject jsonObj = new JSONObject(res);
                    message = jsonObj.getString("Message");
                    // Fields are cleared only on success, so a refused request can be corrected
                    // and sent again.
                    if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                        for (EditText field : fields) {
                            field.setText("");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The dialog shows for every outcome: success, refusal or error.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(message).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
