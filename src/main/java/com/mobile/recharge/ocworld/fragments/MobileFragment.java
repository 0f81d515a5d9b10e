/*
 * Runs the mobile recharge page. The user picks prepaid or postpaid, which refills the operator
 * spinner, then enters a number by hand or from contacts, and an amount. recharge validates the
 * input and builds the request text with the PIN and the url with the login mobile, both taken
 * from AppUtils' static fields set at login. It asks for confirmation before a Recharge task sends
 * the request on a pool thread and shows the server's reply in a dialog. One progress dialog
 * serves every request.
 */
package com.mobile.recharge.ocworld.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.activity.BaseNavigationActivity;
import com.mobile.recharge.ocworld.utils.AppUtils;
import com.mobile.recharge.zed.webservices.Download;

import java.net.URLEncoder;

/** The mobile recharge page; MobileFragment_ViewBinding binds its views. */
public class MobileFragment extends BaseFragment {

    /**
     * Request code that ties the contact pick to its result in onActivityResult.
     */
    private static final int PICK_CONTACT = 1;

    public RadioButton radioprepaid;
    public RadioButton radiopostpaids;
    public RadioGroup rechargegroup;
    public TextInputEditText loginMobile;
    public TextInputLayout inputEmail;
    public Spinner spinnerRechargeOperator;
    public TextInputEditText amount;
    public TextInputLayout inputAmount;
    // the binding swaps these two: btn_phonebook holds R.id.rechargebutton, rechargebutton holds R.id.btn_phonebook
    public Button btn_phonebook;
    public Button rechargebutton;
    public LinearLayout linearMobile;

    ProgressDialog progressDialog;
    private String TAG = "MobileFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mobile, container, false);
        ButterKnife.bind(this, view);

        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Please wait.....");
        progressDialog.setCancelable(false);

        // Starts with the prepaid operators until a radio button picks otherwise.
        setOperators(R.array.prepaid_operators);
        return view;
    }

    /**
     * Replaces the spinner's adapter with the given string-array resource, which also resets the
     * selection to its first entry.
     */
    private void setOperators(int operators) {
        spinnerRechargeOperator.setAdapter(ArrayAdapter.createFromResource(getActivity(), operators,
                android.R.layout.simple_spinner_dropdown_item));
    }

    @Override
    public void setToolbarForFragment() {
        ((BaseNavigationActivity) getActivity()).getTextViewToolBarTitle().setText(getString(R.string.recharge));
        ((BaseNavigationActivity) getActivity()).getTabs().setVisibility(View.GONE);
        ((BaseNavigationActivity) getActivity()).getTabs1().setVisibility(View.GONE);
    }

    /**
     * Dispatches by view id, so with the swapped binding noted above the id decides the action,
     * not the field the view was bound to.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radioprepaid:
                setOperators(R.array.prepaid_operators);
                break;
            case R.id.radiopostpaids:
                setOperators(R.array.postpaid_operators);
                break;
            case R.id.btn_phonebook:
                startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), PICK_CONTACT);
                break;
            case R.id.rechargebutton:
                recharge();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on this request's successful pick; a cancelled pick or missing data changes
        // nothing.
        if (requestCode == PICK_CONTACT && resultCode == Activity.RESULT_OK && data != null) {
            Cursor cursor = getActivity().getContentResolver().query(data.getData(),
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // All non-digits are dropped: "+44 20 1234 5678" gives "442012345678", and
                    // keeping the last ten yields "2012345678"; a number of ten digits or fewer is
                    // kept whole.
                    String number = cursor.getString(0).replaceAll("[^0-9]", "");
                    // the last ten digits, without a country code
                    loginMobile.setText(number.substring(Math.max(0, number.length() - 10)));
                }
                cursor.close();
            }
        }
    }

    private void recharge() {
        final String number = loginMobile.getText().toString().trim();
        final String amt = amount.getText().toString().trim();
        // The selected item is the text of the chosen entry from the operators array, and that
        // text goes into the request as it is.
        final String operator = spinnerRechargeOperator.getSelectedItem().toString();
        // Old errors are cleared so only the current failure shows.
        inputEmail.setError(null);
        inputAmount.setError(null);

        double value = 0;
        try {
            // The parsed value only gates the request; the amount text as typed, e.g. "050", is
            // what is sent.
            value = Double.parseDouble(amt);
        } catch (NumberFormatException e) {
            // an empty or malformed amount stays 0
        }

        // Exactly ten digits are required: inner spaces, a leading '+' or eleven digits fail.
        if (!number.matches("[0-9]{10}")) {
            inputEmail.setError("Please Enter 10 Digit Mobile Number");
        } else if (value <= 0) {
            inputAmount.setError("Please Enter Amount");
        } else {
            // For operator "OP", number "2012345678" and amount "50" the text is "RC OP 2012345678
            // 50 " followed by the PIN; the whole text is URL-encoded, while the login mobile goes
            // into its placeholder unencoded.
            String message = "RC " + operator + " " + number + " " + amt + " " + AppUtils.RECHARGE_REQUEST_PIN;
            final String recharge_url = AppUtils.RECHARGE_REQUEST_URL + AppUtils.RECHARGE_REQUEST_URL_PARAMETERS
                    .replace("<mobile_number>", AppUtils.RECHARGE_REQUEST_MOBILENO)
                    .replace("<message>", URLEncoder.encode(message));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Confirm Details");
            builder.setMessage("Operator : " + operator + "\nMobile : " + number + "\nAmount : " + amt)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The network is checked at confirm time rather than when the form is
                            // checked, so a dialog left open still gets a current answer.
                            if (!AppUtils.isNetworkAvailable(getActivity())) {
                                Toast.makeText(getActivity(), "Internet Connection Not Available", Toast.LENGTH_SHORT).show();
                            } else {
                                new Recharge().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, recharge_url);
                                // The url was built before the dialog, so clearing the fields
                                // right after starting does not change the request; they are
                                // cleared whatever the reply.
                                loginMobile.setText("");
                                amount.setText("");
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

    class Recharge extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... urls) {
            return Download.getText(urls[0]);
        }

        @Override
        protected void onPostExecute(String res) {
            // the page was left before the answer came
            if (getActivity() == null) return;
            progressDialog.dismiss();
            Log.e(TAG, "recharge response : " + res);
            // The server's reply text becomes the dialog message unchanged, whether it reports
            // success or failure.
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
