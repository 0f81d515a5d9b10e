/*
 * Lets the user change their pin by sending a "Chgpin old new" command to the recharge server.
 * onClick checks the old pin against AppUtils.RECHARGE_REQUEST_PIN, builds the command and request
 * URL, and asks for confirmation in a dialog that shows the current pin masked. Confirming runs
 * Downloader, which shows a progress dialog and fetches the reply. If the reply contains "change
 * successfully", Downloader takes the new pin back out of comm, stores it in default shared
 * preferences and in AppUtils, and restarts MainActivity once the user acknowledges. comm is the
 * state shared between the click and the task.
 */
package com.mobile.recharge.ocworld.fragments;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.activity.MainActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.zed.webservices.Download;

public class ChangepinFragment extends BaseFragment implements View.OnClickListener {

    private EditText et_oldpin, et_newpin;
    private Button btn_changepin;
    private View view;
    private String changepin_url;
    private String TAG = "ChangepinFragment";
    /**
     * The last command built by onClick. Downloader reads it to recover the new pin, so it must be
     * set before the task runs.
     */
    String comm;
    /**
     * Created once per view; shown when a request starts and dismissed when its reply arrives.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_changepin, container, false);
        AppUtils.position = 11;

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        initComponent(view);
        addComponent();

        return view;
    }

    private void initComponent(View view) {
        et_oldpin = (EditText) view.findViewById(R.id.et_oldpin);
        et_newpin = (EditText) view.findViewById(R.id.et_newpin);
        btn_changepin = (Button) view.findViewById(R.id.btn_submit);
    }

    private void addComponent() {
        btn_changepin.setOnClickListener(this);
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.changepin));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        if (view == btn_changepin) {
            String oldpin = et_oldpin.getText().toString();
            String newpin = et_newpin.getText().toString();

            // The entered old pin must match the stored pin, with letter case ignored.
            if (!oldpin.equalsIgnoreCase(AppUtils.RECHARGE_REQUEST_PIN)) {
                et_oldpin.setError("Please Enter Correct Pin");
            } else {
                // Any non-empty new pin is accepted; no length or character rule is checked here.
                if (newpin.length() <= 0) {
                    et_newpin.setError("Please Enter Pin");
                } else {
                    comm = "Chgpin " + oldpin + " " + newpin;

                    // Builds a run of asterisks as long as the current pin. replace then swaps
                    // every occurrence of that pin in comm, so pin "1234" with new pin "5678"
                    // gives "Chgpin **** 5678".
                    String maskedPw = "";
                    for (int j = 0; j < AppUtils.RECHARGE_REQUEST_PIN.length(); j++) {
                        maskedPw += "*";
                    }

                    String msg = comm.replace(AppUtils.RECHARGE_REQUEST_PIN, maskedPw);
                    // Spaces become "+" so the whole command travels as one query value, for
                    // example "Chgpin+1234+5678".
                    String send_msg = comm.replace(" ", "+");

                    changepin_url = "http://rechargeapi.example/ReCharge/APIs.aspx?Mob=" + AppUtils.RECHARGE_REQUEST_MOBILENO + "&message=" + send_msg + "&source=ANDROID";
                    // the message holds both pins, so it is masked in the log
                    Log.e(TAG, "changepin_url  " + changepin_url.replace(send_msg, "***"));

                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("Confirm Details");
                    builder.setMessage(msg).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The network is checked only after confirmation. The fields are
                            // cleared once the task has started, not after its reply.
                            if (!AppUtils.isNetworkAvailable(getActivity())) {
                                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                            } else {
                                Downloader downloadTask = new Downloader();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                    downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, changepin_url);
                                } else {
                                    downloadTask.execute(changepin_url);
                                }
                                et_oldpin.setText("");
                                et_newpin.setText("");
                            }
                        }
                    }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        }
    }

    class Downloader extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is not cancelable and stays up until onPostExecute dismisses it.
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            return Download.getText(urls[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            progressDialog.dismiss();
            Log.e(TAG, "------>rechargeapi" + res);

            if (res != null && res.contains("change successfully")) {
                // the new pin is the last word of the command
                String reversedPin = new StringBuffer(comm.trim()).reverse().toString().trim().split(" ")[0].trim();
                String newPin = new StringBuffer(reversedPin).reverse().toString().trim();

                // The new pin is saved to preferences and AppUtils before the dialog appears, so
                // it takes effect whether or not the user taps OK.
                SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
                SharedPreferences.Editor editor = sharedPrefs.edit();
                editor.putString(AppUtils.PIN_PREFERENCE, newPin);
                editor.commit();
                AppUtils.RECHARGE_REQUEST_PIN = newPin;

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Info");
                builder.setMessage(res).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Starts MainActivity and finishes the current activity, so the app
                        // continues from there with the new pin.
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        startActivity(intent);
                        getActivity().finish();
                    }
                });
                builder.create().show();
            } else {
                // Any other reply is shown as the message and nothing is stored, so the pin stays
                // unchanged. Both buttons only close the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Info");
                builder.setMessage(res).setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                }).setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }
}
