/*
 * Backs a RecyclerView of offers that can be bought. Each row shows an OfferModel's name,
 * description, price and remote image, and has two buttons. The details button opens a full-screen
 * dialog for the offer. It shows a cached image from the app's download folder if one exists,
 * otherwise it starts a DownloadImageTask, and its own book button leads to the same booking
 * dialog that the row's book button opens directly. The booking dialog keeps a running total of
 * quantity times price and checks the minimum quantity. It then posts an OFFERBOOK request on a
 * background thread and shows the reply in an info dialog on the UI thread. Binding and every
 * click path share the offerModel field, so each handler reads it again from plist by the captured
 * position before using it.
 */
package com.mobile.recharge.zed.adapter;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.mobile.recharge.zed.R;
import com.mobile.recharge.ocworld.fragments.DownloadImageTask;
import com.mobile.recharge.ocworld.model.OfferModel;
import com.mobile.recharge.zed.utils.AppUtils;
import com.mobile.recharge.ocworld.utils.CustomHttpClient;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * The row count comes from plist, which the adapter keeps by reference. Changes the owner makes to
 * that list appear only after the owner notifies the adapter.
 */
public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.MyHolder> {


    /**
     * Offers in display order: adapter position i maps to plist.get(i). The list may be null, in
     * which case getItemCount reports zero rows.
     */
    private List<OfferModel> plist;
    /**
     * Used for Glide loads, inflater lookup, toasts and every Dialog the click paths build. It
     * therefore has to be a context that can show windows, such as an Activity.
     */
    Context mContext;

    /**
     * Holds the offer currently in use and is written by every bind and every click. Each handler
     * assigns it from plist before reading, so a later bind of another row does not leak into an
     * open dialog.
     */
    private OfferModel offerModel;
    /**
     * Image file name of the most recently bound row. The details handler works out its own local
     * value instead of reading this one.
     */
    String imgnm;
    ProgressBar progressBar;

    /**
     * Caches a row's views once per inflated item, so binding only sets values. The text fields
     * are looked up by the ids tv_mobilenum, tv_servicename and tv_seemore, so the layout ids do
     * not match the field names.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView tv_name;
        TextView tv_description;
        TextView tv_price;
        Button btn_details;
        Button btn_book;
        ImageView iv_offer;


        public MyHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_mobilenum);
            tv_description = (TextView) itemView.findViewById(R.id.tv_servicename);
            tv_price = (TextView) itemView.findViewById(R.id.tv_seemore);

            btn_details = (Button) itemView.findViewById(R.id.btnweb);
            btn_book = (Button) itemView.findViewById(R.id.btnbook);
            iv_offer = (ImageView) itemView.findViewById(R.id.productImage);
        }
    }

    /**
     * Stores the list and context as given. Nothing is copied or loaded until RecyclerView asks
     * for holders.
     */
    public OfferAdapter(List<OfferModel> plist, Context mContext) {
        this.plist = plist;
        this.mContext = mContext;

    }

    /**
     * Inflates one offer_new1 row per call. RecyclerView reuses the holder for other positions,
     * which is why binding sets every text and image again.
     */
    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.offer_new1, null);
        MyHolder viewHolder = new MyHolder(view);

        return viewHolder;
    }


    /**
     * Fills a row and wires its two buttons. The listeners capture position as a final, so a click
     * reads the offer at the position the row had when it was last bound.
     */
    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        offerModel = plist.get(position);

        holder.tv_name.setText(offerModel.getItemName());
        holder.tv_description.setText(offerModel.getItemDescription());
        // The price text is shown as given with a rupee prefix; for example, "250" becomes "Rs.
        // 250". Nothing is parsed here.
        holder.tv_price.setText("Rs. " + offerModel.getPrice());
        // Drops the first character of the stored image path and keeps the rest as the URL suffix;
        // for example, "~/Img/a.jpg" gives "/Img/a.jpg". An empty path makes substring(1) throw.
        String img = offerModel.getItemImage().substring(1);
        // Keeps only the text after the last slash; for example, "/Img/a.jpg" gives "a.jpg". If
        // there is no slash, lastIndexOf returns -1 and the whole string is kept.
        imgnm = img.substring(img.lastIndexOf("/") + 1).trim();



        Log.e("Offer Adapter", "offer img url :http://api-portal.example/Recharge" + img);

        // Glide shows the edtphoto placeholder until the download finishes, and it replaces
        // whatever image a recycled holder was showing before.
        Glide.with(mContext)
                .load("http://api-portal.example/Recharge" + img)
                .placeholder(R.drawable.edtphoto)
                .into(holder.iv_offer);



        // Details flow: a full-screen dialog for the offer, whose book button opens the same
        // booking dialog as the row's own book button.
        holder.btn_details.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                offerModel = plist.get(position);

                final Dialog detailsDialog = new Dialog(mContext);
                // Dims the screen behind the dialog. The no-title feature has to be requested
                // before setContentView, and the order below keeps that rule.
                detailsDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                detailsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View detailsView = inflater.inflate(R.layout.offer_details, null);

                detailsDialog.setContentView(detailsView);

                // The size is set after setContentView, so the dialog fills the whole screen
                // instead of wrapping its content.
                detailsDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

                detailsDialog.show();

                final Button btnbook22 = (Button) detailsView.findViewById(R.id.btnbook22);

                final TextView textname22 = (TextView) detailsView.findViewById(R.id.textname22);

                final TextView textdisc22 = (TextView) detailsView.findViewById(R.id.textdisc22);

                final TextView textprice22 = (TextView) detailsView.findViewById(R.id.textprice22);

                final ImageView imageitem22 = (ImageView) detailsView.findViewById(R.id.imageitem22);

                Log.e("TAG", "name...." + offerModel.getItemName());

                textname22.setText(offerModel.getItemName());

                textdisc22.setText(offerModel.getItemDescription());

                textprice22.setText("Rs. " + offerModel.getPrice());

                // Works out the image suffix and file name again from the offer just read, the
                // same way binding does, so the cache lookup uses this row's file.
                String imgurl= offerModel.getItemImage().substring(1);

                String imgnm = imgurl.substring(imgurl.lastIndexOf("/") + 1).trim();

                // Non-empty only when a file with exactly this name already exists in
                // RechargeApp/DownloadImages on external storage.
                List<String> listimgnm = listValidFiles(imgnm);
                if (listimgnm.size() > 0){
                    // Decodes the cached copy from the same folder that listValidFiles searched.
                    // If decodeFile cannot decode it, it returns null and the view stays blank.
                    Bitmap bmp = BitmapFactory
                            .decodeFile(Environment
                                    .getExternalStorageDirectory()
                                    .toString()
                                    + "/RechargeApp/DownloadImages/"
                                    + imgnm);
                    imageitem22.setImageBitmap(bmp);
                }else {

                    // Image URL

                    String url = "http://api-portal.example/Recharge" + imgurl;

                    // Set URL tag with ImageView
                    imageitem22.setTag(url);

                    // Execute DownloadImage AsyncTask
                    DownloadImageTask mTask = new DownloadImageTask();

                    // From API 11, execute() runs AsyncTasks one at a time, so the thread pool
                    // executor lets this download run alongside other tasks. Older versions use
                    // plain execute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {// API 11
                        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, imageitem22);
                    } else {
                        mTask.execute(imageitem22);
                    }
                }

                // Booking from inside the details view. The details dialog stays open underneath
                // while the booking dialog is shown.
                btnbook22.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        offerModel = plist.get(position);

                        final Dialog viewDialog = new Dialog(mContext);

                        viewDialog.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                        viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        LayoutInflater inflater = (LayoutInflater) mContext
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);



                        final View dialogViewr = inflater.inflate(R.layout.offer_registration, null);

                        viewDialog.setContentView(dialogViewr);


                        // Full width but content height, unlike the full-screen details dialog.
                        viewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                        viewDialog.show();

                        final Button btnBookOrder = (Button) dialogViewr.findViewById(R.id.btnBookOrder);
                        final TextView txtPrice = (TextView) dialogViewr.findViewById(R.id.txtPrice);
                        final TextView textqtymin = (TextView) dialogViewr.findViewById(R.id.textqtymin);
                        final TextView txtTotalPrice = (TextView) dialogViewr.findViewById(R.id.txtTotalPrice);
                        final EditText edtQty = (EditText) dialogViewr.findViewById(R.id.edtQty);
                        // The unit price stays as text and is parsed with Double.parseDouble each
                        // time the total is worked out.
                        final String price=offerModel.getPrice();
                        final TextView  txtHeaderitem = (TextView) dialogViewr.findViewById(R.id.txtHeader);
                        txtHeaderitem.setText(""+offerModel.getItemName());

                        // Id, minimum quantity and name are captured as finals for the request
                        // built on the background thread, so later writes to offerModel cannot
                        // change what is booked.
                        final String prid=offerModel.getId();
                        final String prqt=offerModel.getMinQty();
                        final String prnm=offerModel.getItemName();
                        textqtymin.setText("Min Quantity : "+prqt);
                        txtPrice.setText(""+price);
                        // Pre-fills the quantity with the minimum, so the dialog opens with an
                        // order that passes the minimum check.
                        edtQty.setText(prqt);

                        // The text watcher is attached only after the setText above, so the first
                        // total has to be computed here by hand. For example, minimum "5" and
                        // price "20" give 5 × 20.0 = 100.0, shown as "Rs. 100.0". A quantity or
                        // price that does not parse leaves the total text unset.
                        try {
                            String totalqty = edtQty.getText().toString().trim();
                            int totalQtyConv = Integer.parseInt(totalqty);
                            double totalPriceConv = Double.parseDouble(price);
                            double finalamt = totalQtyConv * totalPriceConv;
                            txtTotalPrice.setText("Rs. " + finalamt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Recomputes the total on every edit. An edit that does not parse, such as
                        // an empty field, prints the exception and leaves the previous total in
                        // place.
                        edtQty.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                try {
                                    String totalqty = edtQty.getText().toString().trim();
                                    int totalQtyConv = Integer.parseInt(totalqty);
                                    double totalPriceConv = Double.parseDouble(price);
                                    // An int times a double gives a double, so the total always
                                    // shows a decimal part; for example, 3 × 15.5 = 46.5 and 4 ×
                                    // 20 = 80.0.
                                    double finalamt = totalQtyConv * totalPriceConv;
                                    txtTotalPrice.setText("Rs. " + finalamt);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                            }
                        });

                        btnBookOrder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Gets the amount back by stripping "Rs." from the displayed
                                // total; for example, "Rs. 100.0" becomes "100.0". This text is
                                // sent as Amount.
                                final String ttlprice=txtTotalPrice.getText().toString().replace("Rs.","").trim();

                                final String prqty=edtQty.getText().toString().trim();
                                // The minimum quantity must be an integer string here:
                                // Integer.parseInt throws otherwise, before any of the checks
                                // below run.
                                int qt=Integer.parseInt(prqt);

                                // Checks run in order: empty quantity, then empty total, then
                                // quantity below the minimum. Only when all three pass is a
                                // request sent.
                                if (prqty.length() <= 0) {
                                    Toast.makeText(mContext, "Quantity must be grater or equal Minimum Quantity.", Toast.LENGTH_LONG).show();
                                } else if (ttlprice.length() <= 0) {
                                    Toast.makeText(mContext, "Invalid Amount.", Toast.LENGTH_LONG).show();
                                } else {

                                    // A quantity that is not an integer stays 0, so it is rejected
                                    // whenever the minimum is positive; for example, "abc" with a
                                    // minimum of 5.
                                    int intqty = 0;
                                    try {
                                        intqty = Integer.parseInt(prqty);
                                    }catch (Exception ex){}
                                    if (intqty<qt) {
                                        Toast.makeText(mContext, "Quantity must be grater or equal Minimum Quantity.", Toast.LENGTH_LONG).show();
                                    }else {

                                        // The booking dialog closes before the request, so only
                                        // the progress dialog stays on screen until the reply
                                        // arrives.
                                        viewDialog.dismiss();

                                        final ProgressDialog progressDialog = ProgressDialog.show(
                                                mContext, "Sending Request!!!",
                                                "Please Wait...");

                                        // Network I/O runs off the UI thread. The result comes
                                        // back as a Message with what = 2 and the reply text under
                                        // the key "text".
                                        new Thread() {
                                            public void run() {
                                                Message response = Message.obtain();
                                                response.what = 2;

                                                String responseText;

                                                try {

                                                    // Form fields for the OFFERBOOK command: the mobile
                                                    // number and pin from AppUtils, then item id, name,
                                                    // computed amount, entered quantity and the source
                                                    // marker.
                                                    ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                                            1);

                                                    nameValuePairs.add(new BasicNameValuePair("Mob",
                                                            AppUtils.RECHARGE_REQUEST_MOBILENO));

                                                    nameValuePairs.add(new BasicNameValuePair("pin",
                                                            AppUtils.RECHARGE_REQUEST_PIN));
                                                    nameValuePairs.add(new BasicNameValuePair("Cmd",
                                                            "OFFERBOOK"));
                                                    nameValuePairs.add(new BasicNameValuePair("ItemId",
                                                            prid+""));
                                                    nameValuePairs.add(new BasicNameValuePair("ItemName",
                                                            prnm));
                                                    nameValuePairs.add(new BasicNameValuePair("Amount",
                                                            ttlprice));
                                                    nameValuePairs.add(new BasicNameValuePair("Qty",
                                                            prqty));
                                                    nameValuePairs.add(new BasicNameValuePair("source",
                                                            "ANDROID"));

                                                    String url = "http://api-portal.example/ReCharge/AndroidApi.asmx";

                                                    // Blocks this background thread until the POST
                                                    // completes. Any exception goes to the catch, which
                                                    // sends the text "Error" instead.
                                                    responseText = CustomHttpClient
                                                            .executeHttpPost(url,
                                                                    nameValuePairs);

                                                    System.out.println("url----" + responseText);

                                                    Bundle b = new Bundle();
                                                    b.putString("text", responseText);

                                                    response.setData(b);

                                                } catch (Exception ex) {

                                                    responseText = "Error";

                                                    Bundle b = new Bundle();
                                                    b.putString("text", responseText);

                                                    response.setData(b);

                                                    ex.printStackTrace();
                                                }

                                                // Sent on both the success and the failure path, so
                                                // the UI thread hears back either way.
                                                messageHandler.sendMessage(response);
                                            }

                                            // Created as a field of the Thread object, and that
                                            // object is built on the UI thread. The no-argument
                                            // Handler therefore binds to the main looper, so
                                            // handleMessage runs where dialogs can be shown.
                                            private Handler messageHandler = new Handler() {

                                                @Override
                                                public void handleMessage(Message msg) {
                                                    super.handleMessage(msg);

                                                    // run() only ever produces what = 2, so this case
                                                    // handles every reply: the trimmed server text, or
                                                    // "Error", goes into the info dialog.
                                                    switch (msg.what) {
                                                        case 2: {

                                                            String res = msg.getData()
                                                                    .getString("text").trim();
                                                            getInfoDialog(res);
                                                        }

                                                        break;
                                                    }

                                                    // The progress dialog is dismissed after the info
                                                    // dialog has been shown.
                                                    progressDialog.dismiss();
                                                }
                                            };
                                        }.start();
                                    }


                                }
                            }
                        });

                    }
                });
            }
        });

        // The row's own book button opens the booking dialog directly. It uses the same total
        // calculation, checks and OFFERBOOK request as the path through the details dialog.
        holder.btn_book.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                offerModel = plist.get(position);

                final Dialog viewDialog = new Dialog(mContext);

                viewDialog.getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                        WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                viewDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                LayoutInflater inflater = (LayoutInflater) mContext
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);



                final View dialogViewr = inflater.inflate(R.layout.offer_registration, null);

                viewDialog.setContentView(dialogViewr);


                // Full width and content height, matching the booking dialog opened from the
                // details view.
                viewDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                viewDialog.show();

                final Button btnBookOrder = (Button) dialogViewr.findViewById(R.id.btnBookOrder);
                final TextView txtPrice = (TextView) dialogViewr.findViewById(R.id.txtPrice);
                final TextView textqtymin = (TextView) dialogViewr.findViewById(R.id.textqtymin);
                final TextView txtTotalPrice = (TextView) dialogViewr.findViewById(R.id.txtTotalPrice);
                final EditText edtQty = (EditText) dialogViewr.findViewById(R.id.edtQty);

                final String price=offerModel.getPrice();
                final TextView  txtHeaderitem = (TextView) dialogViewr.findViewById(R.id.txtHeader);
                txtHeaderitem.setText(""+offerModel.getItemName());

                final String prid=offerModel.getId();
                final String prqt=offerModel.getMinQty();
                final String prnm=offerModel.getItemName();
                textqtymin.setText("Min Quantity : "+prqt);
                txtPrice.setText(""+price);
                // Pre-filled with the minimum. The watcher below is attached afterwards, so the
                // initial total is computed explicitly next.
                edtQty.setText(prqt);

                try {
                    String totalqty = edtQty.getText().toString().trim();
                    int totalQtyConv = Integer.parseInt(totalqty);
                    double totalPriceConv = Double.parseDouble(price);
                    double finalamt = totalQtyConv * totalPriceConv;
                    txtTotalPrice.setText("Rs. " + finalamt);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Keeps the total in step with the quantity as the user types. An edit that does
                // not parse leaves the last total in place.
                edtQty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        try {
                            String totalqty = edtQty.getText().toString().trim();
                            int totalQtyConv = Integer.parseInt(totalqty);
                            double totalPriceConv = Double.parseDouble(price);
                            double finalamt = totalQtyConv * totalPriceConv;
                            txtTotalPrice.setText("Rs. " + finalamt);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                btnBookOrder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The amount is read back from the displayed total rather than computed
                        // again, so it reflects the last quantity that parsed.
                        final String ttlprice=txtTotalPrice.getText().toString().replace("Rs.","").trim();

                        final String prqty=edtQty.getText().toString().trim();
                        // Parsed before validation, so a minimum quantity that is not an integer
                        // throws before any toast can show.
                        int qt=Integer.parseInt(prqt);

                        if (prqty.length() <= 0) {
                            Toast.makeText(mContext, "Quantity must be grater or equal Minimum Quantity.", Toast.LENGTH_LONG).show();
                        } else if (ttlprice.length() <= 0) {
                            Toast.makeText(mContext, "Invalid Amount.", Toast.LENGTH_LONG).show();
                        } else {

                            int intqty = 0;
                            try {
                                intqty = Integer.parseInt(prqty);
                            }catch (Exception ex){}
                            // For example, with a minimum of 10, a quantity of 8 shows the
                            // minimum-quantity toast and keeps the dialog open, while 10 or more
                            // sends the request.
                            if (intqty<qt) {
                                Toast.makeText(mContext, "Quantity must be grater or equal Minimum Quantity.", Toast.LENGTH_LONG).show();
                            }else {

                                viewDialog.dismiss();

                                final ProgressDialog progressDialog = ProgressDialog.show(
                                        mContext, "Sending Request!!!",
                                        "Please Wait...");

                                // Same background request as the details path. The Handler field
                                // below is created on the UI thread together with this Thread
                                // object.
                                new Thread() {
                                    public void run() {
                                        Message response = Message.obtain();
                                        response.what = 2;

                                        String responseText;

                                        try {

                                            ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(
                                                    1);

                                            nameValuePairs.add(new BasicNameValuePair("Mob",
                                                    AppUtils.RECHARGE_REQUEST_MOBILENO));

                                            nameValuePairs.add(new BasicNameValuePair("pin",
                                                    AppUtils.RECHARGE_REQUEST_PIN));
                                            nameValuePairs.add(new BasicNameValuePair("Cmd",
                                                    "OFFERBOOK"));
                                            nameValuePairs.add(new BasicNameValuePair("ItemId",
                                                    prid+""));
                                            nameValuePairs.add(new BasicNameValuePair("ItemName",
                                                    prnm));
                                            nameValuePairs.add(new BasicNameValuePair("Amount",
                                                    ttlprice));
                                            nameValuePairs.add(new BasicNameValuePair("Qty",
                                                    prqty));
                                            nameValuePairs.add(new BasicNameValuePair("source",
                                                    "ANDROID"));


                                            // Posted through CustomHttpClient.executeHttpPost,
                                            // whose returned string becomes the message text.
                                            String url = "http://api-portal.example/ReCharge/AndroidApi.asmx";

                                            responseText = CustomHttpClient
                                                    .executeHttpPost(url,
                                                            nameValuePairs);

                                            System.out.println("url----" + responseText);

                                            Bundle b = new Bundle();
                                            b.putString("text", responseText);

                                            response.setData(b);

                                        } catch (Exception ex) {

                                            // Any failure, network or otherwise, reaches the user
                                            // only as the text "Error".
                                            responseText = "Error";

                                            Bundle b = new Bundle();
                                            b.putString("text", responseText);

                                            response.setData(b);

                                            ex.printStackTrace();
                                        }

                                        messageHandler.sendMessage(response);
                                    }

                                    private Handler messageHandler = new Handler() {

                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);

                                            switch (msg.what) {
                                                case 2: {

                                                    String res = msg.getData()
                                                            .getString("text").trim();
                                                    getInfoDialog(res);
                                                }

                                                break;
                                            }

                                            // Dismissed after the reply dialog is shown, the same
                                            // as in the details path.
                                            progressDialog.dismiss();
                                        }
                                    };
                                }.start();
                            }


                        }
                    }
                });
            }
        });

    }

    /**
     * Zero rows when the list is null, otherwise one row per offer.
     */
    @Override
    public int getItemCount() {
        return (plist != null) ? plist.size() : 0;
    }


    /**
     * Shows a modal Info dialog with the message as its scrollable body. Because it cannot be
     * cancelled with back or an outside touch, OK or Cancel is the only way to close it, and each
     * of them only dismisses it.
     */
    private void getInfoDialog(String message) {

        final Dialog dialog2 = new Dialog(mContext);

        dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog2.setContentView(R.layout.customdialog);

        dialog2.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        TextView textViewTitle = (TextView) dialog2.findViewById(R.id.textViewtitle1);
        textViewTitle.setText("Info");
        TextView textmsg = (TextView) dialog2.findViewById(R.id.textViewmsg1);
        textmsg.setText(message);

        //Make The TextView Scrollbale
        textmsg.setMovementMethod(new ScrollingMovementMethod());

        dialog2.setCancelable(false);

        Button buttonOK = (Button) dialog2.findViewById(R.id.BTN_OK1);

        buttonOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog2.dismiss();

            }
        });

        Button buttonCancel;

        buttonCancel = (Button) dialog2.findViewById(R.id.BTN_CANCEL1);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog2.dismiss();
            }
        });

        dialog2.show();
    }

    /**
     * Returns a list holding filename if a file with exactly that name exists in
     * RechargeApp/DownloadImages, otherwise an empty list. It also creates both folders when they
     * are missing. The list is always empty when external storage is not mounted.
     */
    private List<String> listValidFiles(final String filename) {
        final List<String> filelis = new ArrayList<String>();

        String ext = Environment.getExternalStorageState();

        if (ext.equals(Environment.MEDIA_MOUNTED)) {
            String extStorageDirectoryMain = Environment
                    .getExternalStorageDirectory().toString();
            File bonrixNewFolder = new File(extStorageDirectoryMain
                    + "/RechargeApp");
            // mkdir creates only one level, so the parent folder is made before DownloadImages.
            // Both calls simply return false when the folder already exists.
            bonrixNewFolder.mkdir();
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/RechargeApp";
            File myNewFolder = new File(extStorageDirectory + "/DownloadImages");
            myNewFolder.mkdir();


            File dir = new File(Environment.getExternalStorageDirectory().toString() + "/RechargeApp/DownloadImages");
            // The filter only collects matching names; the returned array is not used.
            dir.list(new FilenameFilter() {
                // Runs once per directory entry. Names in one folder are unique, so the list ends
                // with at most one element.
                public boolean accept(File dir, String name) {
                    if (name.equals(filename)) {
                        filelis.add(name);
                    }
                    return false;
                }
            });

        }
        // The caller only tests whether size() is above zero and treats that as a cache hit.
        return filelis;
    }
}
