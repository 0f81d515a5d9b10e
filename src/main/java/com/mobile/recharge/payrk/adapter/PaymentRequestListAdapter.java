/*
 * Shows a list of payment requests in a RecyclerView, where each row is a single TextView whose
 * multi-line text is built from one model's fields. The adapter keeps the caller's list reference
 * rather than a copy, so changes to that list show only after the caller notifies the adapter.
 */
package com.mobile.recharge.payrk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.recharge.payrk.R;
import com.mobile.recharge.payrk.model.PaymentRequestListModel;

import java.util.ArrayList;

public class PaymentRequestListAdapter extends RecyclerView.Adapter<PaymentRequestListAdapter.MyHolder> {

    private ArrayList<PaymentRequestListModel> requestList;
    private Context mContext;

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView row;

        public MyHolder(TextView itemView) {
            super(itemView);
            row = itemView;
        }
    }

    public PaymentRequestListAdapter(ArrayList<PaymentRequestListModel> requestList, Context mContext) {
        this.requestList = requestList;
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The list_row layout's root must be a TextView, or this cast fails.
        return new MyHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        PaymentRequestListModel request = requestList.get(position);
        // Null model fields print as "null"; e.g. amount 500 and status Pending give the line
        // "Amount : Rs. 500   Status : Pending".
        holder.row.setText(request.getI() + ". " + request.getCreatedDate()
                + "\nAmount : Rs. " + request.getAmount() + "   Status : " + request.getPaymetStatus()
                + "\nApproved : Rs. " + request.getApproveAmount()
                + "\n" + request.getPaymentType() + " / " + request.getTransferId()
                + "\nRemark : " + request.getRemark());
    }

    @Override
    public int getItemCount() {
        return requestList.size();
    }
}
