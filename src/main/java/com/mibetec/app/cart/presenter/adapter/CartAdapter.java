/*
 * Binds each cart item in the given list to a recycled row view, showing its image, name,
 * deliveries, price, quantity, delivery date, and any stock, location or availability state. A
 * ViewHolder stored as the row's tag caches the child views, so lookups happen only when a row is
 * first inflated. Tapping remove or quantity passes the item's cart id to the hosting CartPage,
 * which must be the adapter's context. The delivery date is checked against a cutoff day that
 * moves forward one day once the current hour reaches 21.
 */
package com.mibetec.app.cart.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mibetec.R;
import com.mibetec.app.cart.model.pojo.CartPojo;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.library.utils.Utils;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CartAdapter extends BaseAdapter {

    /**
     * Holds the child views of one inflated row so that rebinding a recycled row needs no further
     * findViewById calls.
     */
    public static class ViewHolder {

        public ViewHolder() {

        }

        private ImageView Iv_productImage;
        private RelativeLayout Rl_outOfStock;
        private RelativeLayout Rl_remove;
        private RelativeLayout Rl_qty;
        private TextView Tv_productName;
        private TextView Tv_outOfStock;
        private TextView Tv_stockAvailability;
        private TextView Tv_noOfDeliveries;
        private TextView Tv_price;
        private TextView Tv_qty;
        private TextView Tv_deliveryDate;
        private TextView Tv_locationAvailableError;
    }

    /**
     * Click handlers cast this to CartPage, so the adapter must be built with that activity as its
     * context.
     */
    private Context context;
    private LayoutInflater mInflater;
    /**
     * The list is kept by reference rather than copied, and every bind reads it by position, so
     * its size and contents must match what the list view was last told.
     */
    private List<CartPojo> cartList;


    public CartAdapter(Context context, List<CartPojo> cartList) {
        this.context = context;
        mInflater = LayoutInflater.from(this.context);
        this.cartList = cartList;
    }

    @Override
    public int getCount() {
        return cartList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the CartPojo, so callers wanting the item must index
        // cartList directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There is only one row layout, so any recycled view can be rebound to any position.
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when the list view has no recycled one, and its holder is
        // attached as the tag for later reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.cart_list_single, parent, false);
            holder = new ViewHolder();
            holder.Iv_productImage = (ImageView) convertView.findViewById(R.id.cart_list_single_productImage);
            holder.Tv_productName = (TextView) convertView.findViewById(R.id.cart_list_single_productName);
            holder.Tv_noOfDeliveries = (TextView) convertView.findViewById(R.id.cart_list_single_noOfDeliveries_textView);
            holder.Tv_price = (TextView) convertView.findViewById(R.id.cart_list_single_price_textView);
            holder.Tv_qty = (TextView) convertView.findViewById(R.id.cart_list_single_qty_TextView);
            holder.Tv_deliveryDate = (TextView) convertView.findViewById(R.id.cart_list_single_deliveriesDate_textView);
            holder.Tv_outOfStock = (TextView) convertView.findViewById(R.id.cart_list_single_outOfStock_textView);
            holder.Rl_outOfStock = (RelativeLayout) convertView.findViewById(R.id.cart_list_single_productImage_outOfStock_main_layout);
            holder.Rl_remove = (RelativeLayout) convertView.findViewById(R.id.cart_list_single_remove_layout);
            holder.Tv_locationAvailableError = (TextView) convertView.findViewById(R.id.cart_list_single_location_error);
            holder.Rl_qty = (RelativeLayout) convertView.findViewById(R.id.cart_list_single_qty_layout);
            holder.Tv_stockAvailability = (TextView) convertView.findViewById(R.id.cart_list_single_limitExceed_textView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An empty image URL shows the placeholder, so a recycled row does not keep the previous
        // item's image.
        if (cartList.get(position).getsProductImg().length() > 0) {
            Picasso.with(context)
                    .load(cartList.get(position).getsProductImg())
                    .placeholder(R.drawable.project_image_square_placeholder).error(R.drawable.project_image_square_placeholder)
                    .into(holder.Iv_productImage);
        } else {
            Picasso.with(context).load((String) null).placeholder(R.drawable.project_image_square_placeholder).into(holder.Iv_productImage);
        }

        // These texts are set on every bind so a recycled row never shows the previous item's
        // values; the quantity is shown as is, without the checkEmpty call.
        holder.Tv_productName.setText(Utils.checkEmpty(context, cartList.get(position).getsProductName()));
        holder.Tv_noOfDeliveries.setText(context.getResources().getString(R.string.productDetail_noOfDeliveries) + " " + Utils.checkEmpty(context, cartList.get(position).getsNoOfDeliveries()));
        holder.Tv_price.setText((context.getResources().getString(R.string.app_rupeeSymbol) + "" + Utils.checkEmpty(context, cartList.get(position).getsProductPrice())));
        holder.Tv_qty.setText(context.getResources().getString(R.string.app_qty) + " " + cartList.get(position).getsDeliveryQty());

        // INVISIBLE rather than GONE keeps the date's space in the layout when an item has no
        // date.
        if (cartList.get(position).getsDeliveryDate().trim().length() > 0) {
            holder.Tv_deliveryDate.setVisibility(View.VISIBLE);
            holder.Tv_deliveryDate.setText(context.getResources().getString(R.string.cartPage_label_deliveryDate) + " " + Utils.checkEmpty(context, cartList.get(position).getsDeliveryDate()));
        } else {
            holder.Tv_deliveryDate.setVisibility(View.INVISIBLE);
        }

        // Each stock branch sets the overlay, the quantity control's enabled state and the limit
        // text, so no state leaks between recycled rows; a limit-exceeded item shows its total
        // stock, for example "only 5 stock available".
        if (cartList.get(position).getIsOutOfStock().equalsIgnoreCase("Yes")) {
            holder.Rl_outOfStock.setVisibility(View.VISIBLE);
            holder.Tv_outOfStock.setText(context.getResources().getString(R.string.productDetail_outOfStock));
            holder.Rl_qty.setEnabled(false);
            holder.Tv_stockAvailability.setVisibility(View.GONE);
        } else {
            if (cartList.get(position).getIsLimitExceed().equalsIgnoreCase("Yes")) {
                holder.Rl_outOfStock.setVisibility(View.GONE);
                holder.Rl_qty.setEnabled(true);
                holder.Tv_stockAvailability.setVisibility(View.VISIBLE);
                holder.Tv_stockAvailability.setText(context.getResources().getString(R.string.cartPage_label_limit_exceed_only) + " " + cartList.get(position).getsTotalStock() + " " + context.getResources().getString(R.string.cartPage_label_limit_exceed_stockAvailable));
            } else {
                holder.Rl_qty.setEnabled(true);
                holder.Rl_outOfStock.setVisibility(View.GONE);
                holder.Tv_stockAvailability.setVisibility(View.GONE);
            }
        }

        // The checks run in priority order: an unavailable location ("0") wins over an unavailable
        // product, which wins over the delivery date check. The first two disable the quantity
        // control and dim it to 0.4 alpha.
        if (cartList.get(position).getIsLocationAvailable().equalsIgnoreCase("0")) {
            holder.Tv_locationAvailableError.setVisibility(View.VISIBLE);
            holder.Tv_locationAvailableError.setText(Utils.checkEmpty(context, cartList.get(position).getIsLocationAvailableMessage()));
            holder.Rl_qty.setEnabled(false);
            holder.Rl_qty.setAlpha(0.4f);
        } else if (cartList.get(position).getIsProductAvailable().equalsIgnoreCase("0")) {
            holder.Tv_locationAvailableError.setVisibility(View.VISIBLE);
            holder.Tv_locationAvailableError.setText(context.getResources().getString(R.string.cartPage_label_productNotAvailable));
            holder.Rl_qty.setEnabled(false);
            holder.Rl_qty.setAlpha(0.4f);
        } else if (cartList.get(position).getsDeliveryDate().trim().length() > 0) {
            // An invalid date only shows the error text, and the enabled state set by the stock
            // block above is left as it is.
            if (!checkValidDate(cartList.get(position).getsDeliveryDate())) {
                holder.Tv_locationAvailableError.setVisibility(View.VISIBLE);
                holder.Tv_locationAvailableError.setText(context.getResources().getString(R.string.cartPage_deliveryDate_error));
                holder.Rl_qty.setAlpha(1f);
            } else {
                holder.Tv_locationAvailableError.setVisibility(View.GONE);
                holder.Rl_qty.setAlpha(1f);
            }
        } else {
            holder.Tv_locationAvailableError.setVisibility(View.GONE);
            holder.Rl_qty.setAlpha(1f);
        }

        // Listeners are reassigned on every bind so the captured position matches the item now
        // shown in this recycled row.
        holder.Rl_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check does not protect against a context of another type, which would
                // throw ClassCastException here.
                CartPage page = (CartPage) context;
                // let the cart page remove the particular item //
                if (page != null) {
                    page.removeProduct(cartList.get(position).getsCartId());
                }
            }
        });

        holder.Rl_qty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CartPage page = (CartPage) context;
                // let the cart page update the quantity //
                if (page != null) {
                    // The value passed is one less than the smaller of quantity and stock. For
                    // example, quantity 3 with stock 5 passes 2, and quantity 7 with stock 5
                    // passes 4. If either string is blank, 0 is passed. Non-numeric text would
                    // throw NumberFormatException from parseInt.
                    if (cartList.get(position).getsDeliveryQty().trim().length() > 0 && cartList.get(position).getsTotalStock().trim().length() > 0) {
                        int iQty = Integer.parseInt(cartList.get(position).getsDeliveryQty());
                        int iStockLimit = Integer.parseInt(cartList.get(position).getsTotalStock());
                        if (iStockLimit >= iQty)
                            page.updateQuantity(iQty - 1, cartList.get(position).getsTotalStock(), cartList.get(position).getsCartId());
                        else
                            page.updateQuantity(iStockLimit - 1, cartList.get(position).getsTotalStock(), cartList.get(position).getsCartId());
                    } else
                        page.updateQuantity(0, cartList.get(position).getsTotalStock(), cartList.get(position).getsCartId());
                }
            }
        });


        return convertView;
    }

    // The delivery date must be after today, or after tomorrow from 21:00 on; unparsable dates pass
    private boolean checkValidDate(String sSelectedDate) {
        // The cutoff day comes from the current hour read through the "HH" pattern. At 20:59 on
        // day D the cutoff is D, so a delivery on D+1 is valid. At 21:05 the cutoff becomes D+1,
        // so a delivery on D+1 is rejected and D+2 is the first valid day.
        Calendar calender = Calendar.getInstance();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
        int fOrderTime = Integer.parseInt(simpleDateFormat.format(calender.getTime()));
        if (fOrderTime >= 21) {
            calender.add(Calendar.DAY_OF_YEAR, 1);
        } else {
            // Adding zero days leaves the cutoff at today.
            calender.add(Calendar.DAY_OF_YEAR, 0);
        }

        // Formatting the cutoff and parsing it back drops the time of day, so both dates compare
        // as midnight of their calendar day; the selected date must use the same dd/MM/yyyy form.
        SimpleDateFormat sdfDateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        String cutoffDate = sdfDateFormat.format(calender.getTime());

        try {
            Date date_selectedDate = sdfDateFormat.parse(sSelectedDate);
            Date date_cutoffDate = sdfDateFormat.parse(cutoffDate);

            // after is strict, so a delivery date equal to the cutoff day counts as invalid.
            return date_selectedDate.after(date_cutoffDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }


        return true;
    }

}
