/*
 * Renders the payment options as rows with a title and a radio icon, and recycles row views
 * through a ViewHolder stored in each row's tag. It keeps the list it is given rather than a copy,
 * so the page can flip the selected flags and call notifyDataSetChanged to redraw.
 */
package com.mibetec.app.payment.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.payment.model.pojo.PaymentPojo;

import java.util.List;

public class PaymentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<PaymentPojo> payList;

    public PaymentAdapter(Context context, List<PaymentPojo> PayList) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.payList = PayList;
    }

    @Override
    public int getCount() {
        // The size is read on every call, so changes to the shared list show up after a refresh.
        return payList.size();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the PaymentPojo, so callers must index the list to get
        // the entry.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // Only a fresh row is inflated and looked up; a recycled row reuses the holder from its
        // tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.payment_list_single, parent, false);

            holder = new ViewHolder();
            holder.Iv_radioImage =      (ImageView)     convertView.findViewById(R.id.payment_list_single_radioButton_imageView);

            holder.Tv_payTitle =        (TextView)      convertView.findViewById(R.id.payment_list_single_title);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.Tv_payTitle.setText(payList.get(position).getsPaymentTitle());
        // Both icon states are set on each bind, because a recycled row may still show the
        // previous row's icon.
        if (payList.get(position).isSelected()){
            holder.Iv_radioImage.setImageResource(R.drawable.ic_selected_radio_button);
        }else{
            holder.Iv_radioImage.setImageResource(R.drawable.ic_empty_radio_button);
        }

        return convertView;
    }

    public class ViewHolder{
        private ImageView Iv_radioImage;

        private TextView Tv_payTitle;
    }

}
