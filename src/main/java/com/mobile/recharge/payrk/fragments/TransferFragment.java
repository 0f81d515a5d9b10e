/*
 * Moves balance to a child by sending a text command through the recharge url. onClick checks the
 * child mobile and amount and builds the message "command child-mobile amount PIN", with command()
 * as its first word. It URL-encodes the message into RECHARGE_REQUEST_URL_PARAMETERS and hands the
 * url to a Sender task, which fetches the text answer with Download.getText and shows it in a
 * dialog. RevertFragment subclasses this class and overrides only command().
 */
package com.mobile.recharge.payrk.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.recharge.payrk.R;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.zed.webservices.Download;

import java.net.URLEncoder;

/** Moves balance from the user to one of the user's children. */
public class TransferFragment extends Fragment implements View.OnClickListener {

    private EditText et_childmobile, et_amount;
    private Button btn_submit;
    ProgressDialog progressDialog;

    public static TransferFragment newInstance(String text) {
        TransferFragment fragment = new TransferFragment();
        Bundle b = new Bundle();
        b.putString("msg", text);
        fragment.setArguments(b);
        return fragment;
    }

    /** The first word of the command that this tab sends. */
    String command() {
        return "TRANSFER";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        et_childmobile = (EditText) view.findViewById(R.id.et_childmobile);
        et_amount = (EditText) view.findViewById(R.id.et_amount);
        btn_submit = (Button) view.findViewById(R.id.btn_submit);
        btn_submit.setOnClickListener(this);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
        return view;
    }

    @Override
    public void onClick(View v) {
        String childmobile = et_childmobile.getText().toString().trim();
        String amount = et_amount.getText().toString().trim();

        // The checks run in order and stop at the first failure, so only one error shows at a
        // time.
        if (childmobile.length() <= 0) {
            et_childmobile.setError("Please Enter Mobile Number");
        } else if (amount.length() <= 0) {
            et_amount.setError("Please Enter Amount");
        } else if (!AppUtils.isNetworkAvailable(getActivity())) {
            Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
        } else {
            // E.g. child 9876543210, amount 100 and PIN 1234 give "TRANSFER 9876543210 100 1234",
            // which is encoded as "TRANSFER+9876543210+100+1234".
            String message = command() + " " + childmobile + " " + amount + " " + AppUtils.RECHARGE_REQUEST_PIN;
            // The mobile placeholder gets the logged-in user's number, and the message placeholder
            // gets the encoded command.
            new Sender().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, AppUtils.RECHARGE_REQUEST_URL
                    + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS.replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode(message)));
            // The inputs are cleared as soon as the task starts, before any answer comes and
            // whatever it turns out to be.
            et_childmobile.setText("");
            et_amount.setText("");
        }
    }

    /**
     * Package-private inner class that uses the enclosing fragment's progressDialog and
     * getActivity(), so the fragment's view must exist before it runs.
     */
    class Sender extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            // Whatever Download.getText returns goes straight into the dialog as its message.
            return Download.getText(urls[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            // the page was left before the answer came
            if (getActivity() == null) return;
            progressDialog.dismiss();
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Info");
            builder.setMessage(res).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }
}
