/*
 * Renders a list of wallet transactions as list rows, one wallet_transaction_single layout per
 * entry. getView inflates a row only when none is recycled and keeps its child views in a
 * ViewHolder stored as the row's tag. It then fills type, amount, number, date and status from the
 * entry at that position.
 */
package com.mibetec.app.wallet.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.wallet.model.pojo.WalletTransactionPojo;

import java.util.ArrayList;

public class WalletTransactionAdapter extends BaseAdapter {

	/**
	 * Kept as given, not copied, so getCount reflects the caller's list at the moment it is asked.
	 */
	private ArrayList<WalletTransactionPojo> data;
	private LayoutInflater mInflater;
	private Context context;

	public WalletTransactionAdapter(Context context, ArrayList<WalletTransactionPojo> data) {
		this.context = context;
		mInflater = LayoutInflater.from(this.context);
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// All rows share one layout, so any recycled row fits any position.
		return 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wallet_transaction_single, parent, false);
			viewHolder = new ViewHolder();

			viewHolder.type_name = (TextView) convertView.findViewById(R.id.wallet_transaction_single_type_textView);
			viewHolder.type_image = (ImageView) convertView.findViewById(R.id.wallet_transaction_single_type_imageView);
			viewHolder.trans_price = (TextView) convertView.findViewById(R.id.wallet_transaction_single_price);
			viewHolder.transNo = (TextView) convertView.findViewById(R.id.wallet_transaction_single_transNo);
			viewHolder.date = (TextView) convertView.findViewById(R.id.wallet_transaction_single_date);
			viewHolder.status = (TextView) convertView.findViewById(R.id.wallet_transaction_single_status_textView);
						
			convertView.setTag(viewHolder);
		} else {
			// A recycled row already carries its holder, so the findViewById lookups are not
			// repeated.
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The match ignores case: "credit" or "Credit" shows the credit row, and any other type
		// falls to the debit branch. Both branches set text, colour and arrow, because a recycled
		// row keeps whatever the previous entry set.
		if(data.get(position).getTrans_type().equalsIgnoreCase("CREDIT")){
			viewHolder.type_name.setText(context.getResources().getString(R.string.walletTransaction_list_credit));
			// dark green
			viewHolder.type_name.setTextColor(0xFF006301);
			viewHolder.type_image.setImageResource(R.drawable.up_arrow);
		}else{
			viewHolder.type_name.setText(context.getResources().getString(R.string.walletTransaction_list_debit));
			// dark red
			viewHolder.type_name.setTextColor(0xFFCC0000);
			viewHolder.type_image.setImageResource(R.drawable.down_arrow);
		}
		
		// Symbol and amount are joined with no space, so "$" and "25.00" give "$25.00".
		viewHolder.trans_price.setText(data.get(position).getCurrencySymbol()+data.get(position).getTrans_amount());
		// Each of these lines is a localised label, one space, then the value.
		viewHolder.transNo.setText(context.getResources().getString(R.string.walletTransaction_list_transNo) + " " + data.get(position).getTransNo());
		viewHolder.date.setText(context.getResources().getString(R.string.walletTransaction_list_date) + " " + data.get(position).getTrans_date());
		viewHolder.status.setText(context.getResources().getString(R.string.walletTransaction_list_status) + " " + data.get(position).getStatus());
		
		return convertView;
	}

	public class ViewHolder {
		private TextView type_name, trans_price, transNo, date, status;
		private ImageView type_image;
	}
}
