/*
 * Logs the user in. It validates the mobile and PIN fields, checks the network, then sends both on
 * a pool thread to the login url and reads the JSON answer. On success it stores the mobile and
 * PIN in AppUtils' static fields, which the recharge and offer pages later put into their
 * requests, saves the user name and type to the default shared preferences, and replaces itself
 * with the navigation screen. Any failure leaves the user on this screen with a toast.
 */
package com.mobile.recharge.ocworld.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/** The login: mobile number and PIN. */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText et_mobile, et_pin;
    private Button btn_login;
    private String TAG = "MainActivity";
    /**
     * Shared with the Login task, which shows it before the request and dismisses it on every
     * outcome; it is not cancelable, so the user waits for the answer.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        et_mobile = (EditText) findViewById(R.id.et_mobile);
        et_pin = (EditText) findViewById(R.id.et_pin);
        btn_login = (Button) findViewById(R.id.btn_login);
        btn_login.setOnClickListener(this);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);
    }

    @Override
    public void onClick(View view) {
        if (view == btn_login) {
            String mobile = et_mobile.getText().toString().trim();
            String pin = et_pin.getText().toString().trim();

            // The checks run in order and stop at the first failure; both values are trimmed, so a
            // field of only spaces counts as empty.
            if (mobile.length() <= 0) {
                et_mobile.setError("Please Enter Mobile Number");
            } else if (pin.length() <= 0) {
                et_pin.setError("Please Enter Pin");
            } else if (!AppUtils.isNetworkAvailable(this)) {
                Toast.makeText(this, "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
            } else {
                // The thread pool executor lets this run beside other tasks instead of queuing
                // behind them on the serial executor.
                new Login().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mobile, pin);
            }
        }
    }

    private class Login extends AsyncTask<String, Void, String> {
        private String mobile, pin;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            mobile = params[0];
            pin = params[1];
            // Each value is URL-encoded before it replaces its placeholder, so a space or '&'
            // cannot break the query.
            String login_url = AppUtils.LOGIN_URL.replace("<mob>", URLEncoder.encode(mobile))
                    .replace("<pin>", URLEncoder.encode(pin));
            try {
                return CustomHttpClient.executeHttpGet(login_url);
            } catch (Exception e) {
                Log.e(TAG, "login Error :  " + e);
                // A null result tells onPostExecute to show the network error toast.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            progressDialog.dismiss();
            if (res == null) {
                Toast.makeText(MainActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                JSONObject jsonObj = new JSONObject(res);
                // Only a "Status" equal to "True", in any letter case, logs in; a missing Status
                // or Data key throws JSONException and ends in the network error toast below.
                if (jsonObj.getString("Status").equalsIgnoreCase("True")) {
                    JSONObject data = jsonObj.getJSONObject("Data");
                    AppUtils.RECHARGE_REQUEST_MOBILENO = mobile;
                    AppUtils.RECHARGE_REQUEST_PIN = pin;

                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
                    editor.putString(AppUtils.UN_PREFERENCE, data.optString("UserName"));
                    editor.putString(AppUtils.UT_PREFERENCE, data.optString("UserType"));
                    // commit writes synchronously, so the values are stored before the next screen
                    // starts.
                    editor.commit();

                    startActivity(new Intent(MainActivity.this, BaseNavigationActivity.class));
                    // Finishing removes the login screen, so Back from the navigation screen does
                    // not return here.
                    finish();
                } else {
                    Toast.makeText(MainActivity.this, jsonObj.getString("Message"), Toast.LENGTH_LONG).show();
                }
            } catch (JSONException e) {
                Log.e(TAG, "login response : " + e);
                Toast.makeText(MainActivity.this, "Sorry!! Network Error Please Try Again.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
