/*
 * Feeds a ListView one text row per CommissionModel in the given list, and each item's position
 * doubles as its id.
 */
package com.mobile.recharge.ocworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mobile.recharge.ocworld.R;
import com.mobile.recharge.ocworld.model.CommissionModel;

import java.util.List;

public class MyCommisionAdapter extends BaseAdapter {

    private Context mContext;
    private List<CommissionModel> commissionList;

    public MyCommisionAdapter(Context mContext, List<CommissionModel> commissionList) {
        this.mContext = mContext;
        this.commissionList = commissionList;
    }

    @Override
    public int getCount() {
        return commissionList.size();
    }

    @Override
    public Object getItem(int position) {
        return commissionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; list_row must inflate to a TextView, since both paths
        // are cast to one.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.list_row, parent, false));
        CommissionModel commission = commissionList.get(position);
        // Service "Mobile", type "Prepaid", commission "2.5" and surcharge "0" give "Mobile
        // (Prepaid)", then "Commission : 2.5" and "Surcharge : 0" on their own lines; an unset
        // field prints as "null".
        row.setText(commission.getServiceName() + " (" + commission.getRechargeType() + ")"
                + "\nCommission : " + commission.getCommission()
                + "\nSurcharge : " + commission.getSurCharge());
        return row;
    }
}
