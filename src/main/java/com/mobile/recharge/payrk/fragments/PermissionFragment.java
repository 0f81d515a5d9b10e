/*
 * Asks at runtime for six permissions (contacts, call log, SMS sending, phone state, and external
 * storage read and write) and opens the home page once the user has answered. onCreateView checks
 * all six with checkSelfPermission, setting grant to 1 only when every one is granted, and
 * otherwise requests the whole set under PERMISSION_REQUEST_CODE. The answer arrives in
 * onRequestPermissionsResult, which reads the results in the same order as the request array and
 * calls openHomePage on the BaseActivity host. The fragment returns no view, so its only job is
 * this exchange.
 */
package com.mobile.recharge.payrk.fragments;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mobile.recharge.ocworld.activity.BaseActivity;
import com.mobile.recharge.ocworld.fragments.BaseFragment;

public class PermissionFragment extends BaseFragment {
    /**
     * Marks the result callback as belonging to this request; results with any other code are
     * ignored.
     */
    private static final int PERMISSION_REQUEST_CODE = 200;

    private static final String READ_CONTACTS = Manifest.permission.READ_CONTACTS;
    private static final String SEND_SMS = Manifest.permission.SEND_SMS;
    private static final String READ_CALL_LOG = Manifest.permission.READ_CALL_LOG;
    private static final String READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    private static final String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Starts at 0 and is set to 1 only when a check finds all six permissions granted.
     */
    int grant;

    @Override
    public void setToolbarForFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        checkpermission();
        // If even one of the six is missing, the full set is requested again, including those
        // already granted.
        if (grant != 1) {
            requestpermission();
        }
        // Returning null leaves the fragment without a layout.
        return null;
    }

    private boolean checkpermission() {

        int result1 = ContextCompat.checkSelfPermission(getActivity(), READ_CONTACTS);
        int result2 = ContextCompat.checkSelfPermission(getActivity(), READ_CALL_LOG);
        int result3 = ContextCompat.checkSelfPermission(getActivity(), SEND_SMS);
        int result4 = ContextCompat.checkSelfPermission(getActivity(), READ_PHONE_STATE);
        int result5 = ContextCompat.checkSelfPermission(getActivity(), READ_EXTERNAL_STORAGE);
        int result6 = ContextCompat.checkSelfPermission(getActivity(), WRITE_EXTERNAL_STORAGE);

        if (result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED
                && result4 == PackageManager.PERMISSION_GRANTED
                && result5 == PackageManager.PERMISSION_GRANTED
                && result6 == PackageManager.PERMISSION_GRANTED) {
            grant = 1;
        }

        return result1 == PackageManager.PERMISSION_GRANTED
                && result2 == PackageManager.PERMISSION_GRANTED
                && result3 == PackageManager.PERMISSION_GRANTED
                && result4 == PackageManager.PERMISSION_GRANTED
                && result5 == PackageManager.PERMISSION_GRANTED
                && result6 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestpermission() {
        // The array order here is contacts, call log, SMS, phone state, read storage, write
        // storage; onRequestPermissionsResult reads grantResults by these same indexes, so the two
        // must change together.
        ActivityCompat.requestPermissions(getActivity(), new String[]{READ_CONTACTS,
                READ_CALL_LOG, SEND_SMS, READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
                WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // An empty result array means the request was interrupted, and nothing happens;
                // otherwise indexes 0 to 5 match the request order.
                if (grantResults.length > 0) {
                    boolean contactsAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean callLogAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean smsAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                    boolean phoneStateAccepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;
                    boolean readStorageAccepted = grantResults[4] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStorageAccepted = grantResults[5] == PackageManager.PERMISSION_GRANTED;
                    // The home page opens whether all six were granted or not; only the refused
                    // path goes on to consider explaining the request.
                    if (contactsAccepted && callLogAccepted && smsAccepted && phoneStateAccepted && readStorageAccepted && writeStorageAccepted) {

                        ((BaseActivity) getActivity()).openHomePage();

                    } else {
                        ((BaseActivity) getActivity()).openHomePage();

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The contacts permission alone decides whether to explain;
                            // shouldShowRequestPermissionRationale is true when the user refused
                            // it earlier without choosing not to be asked again.
                            if (shouldShowRequestPermissionRationale(READ_CONTACTS)) {
                                showMessageOKCancel("You need to allow access to all the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    // This listener, when invoked, repeats the
                                                    // six-permission request from the fragment under the
                                                    // same code, so its answer comes back through this
                                                    // method.
                                                    requestPermissions(new String[]{READ_CONTACTS,
                                                            READ_CALL_LOG, SEND_SMS, READ_PHONE_STATE, READ_EXTERNAL_STORAGE,
                                                            WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });

                            }
                        }
                    }

                }
                break;
        }
    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener onClickListener) {

    }

}
