/*
 * Shows the top-up report in a RecyclerView. Each MyTopUpModel becomes one multi-line text row,
 * and the holder keeps a direct reference to that TextView so binding needs no lookup.
 */
package com.mobile.recharge.ocworld.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.model.MyTopUpModel;

import java.util.ArrayList;

public class MyTopUpListAdapter extends RecyclerView.Adapter<MyTopUpListAdapter.MyHolder> {

    private ArrayList<MyTopUpModel> topupList;
    private Context mContext;

    public class MyHolder extends RecyclerView.ViewHolder {
        TextView row;

        public MyHolder(TextView itemView) {
            super(itemView);
            row = itemView;
        }
    }

    public MyTopUpListAdapter(ArrayList<MyTopUpModel> topupList, Context mContext) {
        this.topupList = topupList;
        this.mContext = mContext;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // list_row must inflate to a TextView, as the holder's constructor takes one.
        return new MyHolder((TextView) LayoutInflater.from(mContext).inflate(R.layout.list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        MyTopUpModel topup = topupList.get(position);
        // For i "1", amount "500" and current "1500" the first lines read "1. <date>" and "Amount
        // : Rs. 500   Current : Rs. 1500"; the credit and payment type names joined by " / ", the
        // sender and the remark follow, and unset fields print as "null".
        holder.row.setText(topup.getI() + ". " + topup.getCreatedDate()
                + "\nAmount : Rs. " + topup.getAmount() + "   Current : Rs. " + topup.getCurrentAmount()
                + "\n" + topup.getCreditTypeName() + " / " + topup.getPaymentTypeName()
                + "\nFrom : " + topup.getUserName()
                + "\nRemark : " + topup.getRemark());
    }

    @Override
    public int getItemCount() {
        return topupList.size();
    }
}
