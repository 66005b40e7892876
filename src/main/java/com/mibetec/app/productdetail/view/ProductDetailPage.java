/*
 * Shows one product's details and lets the user add it to the cart, either as a repeating
 * subscription or as a single delivery. onCreate asks the presenter for the product, and
 * onProductDetailResponseSuccess fills the screen, the stock state, the vacation dates and any
 * existing cart choice. The user's mode, quantity, dates, repeat days and delivery count are kept
 * in fields that the click handlers change. Add-to-cart checks the date for the current mode and
 * sends a parameter map through the presenter. The presenter's add-to-cart callbacks then close
 * the page or show an error.
 */
package com.mibetec.app.productdetail.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;
import com.mibetec.R;
import com.mibetec.app.productdetail.model.pojo.RepeatPojo;
import com.mibetec.app.productdetail.presenter.IProductDetailPresenter;
import com.mibetec.app.productdetail.presenter.ProductDetailPresenter;
import com.mibetec.app.productdetail.presenter.adapter.RechargeAdapter;
import com.mibetec.app.productdetail.presenter.adapter.RepeatAdapter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.PremAnimation;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The presenter calls back into this activity through the IProductDetail methods. Clicks from the
 * bound views all go through onClick, which compares the clicked view against each field.
 */
public class ProductDetailPage extends Activity implements View.OnClickListener,IProductDetail {
    RelativeLayout Rl_back,Rl_subscribe,Rl_deliverOnce,Rl_startDate,Rl_recharge,Rl_deliveryDate,Rl_repeat,
            Rl_productQtyMain;
    LinearLayout Ll_subscribeMain,Ll_deliverOnceMain,Ll_subscriptionMain;
    ImageView Iv_removeQty,Iv_addQty;
    TextView Tv_subscribe,Tv_deliverOnce,Tv_startDate,Tv_qty,Tv_recharge,Tv_deliveryDate,Tv_productName,
            Tv_productPrice,Tv_productSingleQty,Tv_repeatDays,Tv_productBrandName,Tv_repeat,Tv_addToCart,
            Tv_outOfStock,Tv_locationDelivery;
    View View_subscriptionMain;
    PagerIndicator pagerIndicator;
    SliderLayout sliderLayout;
    /**
     * Vacation dates as yyyy-MM-dd strings from the last detail response. The date picker greys
     * them out. The list is cleared and refilled on every reload.
     */
    ArrayList<String> vacationList;

    /**
     * Selects the mode, "Yes" for subscription and "No" for deliver once. It decides which date
     * view add-to-cart checks and which keys it fills. Only showSubscribe and showDeliverOnce
     * change it.
     */
    private String sSubscribedProduct="Yes";
    /**
     * Starts at 0. The detail response sets it one below the wanted amount and then calls
     * addQuantity, so the first shown value is at least 1.
     */
    private int qtyCount=0;
    /**
     * Number of deliveries sent as loop_days in subscription mode. The default matches the largest
     * choice offered in rechargeDialog.
     */
    private String sDeliveryCount="30";
    /**
     * Comma-separated day ids, with 0 for Sunday through 6 for Saturday as built in updateDays.
     * The default is every day. It is sent as purchase_day.
     */
    private String sRepeatDays="0,1,2,3,4,5,6";
    private String sProductId="",sProductName="",sProductQty="",sProductPrice="",
            sProductBrandName="",sProductMrpPrice="",sSubscriptionPrice="",sProductUnit="",sProductUnitId="";
    /**
     * The server's "subscription" flag. "No" hides the subscription section and forces
     * deliver-once mode.
     */
    private String sUserId="",showSubscription="Yes";
    // No stock until a detail response gives it, so + and - before then take no quantity.
    private String sBookingDate="",sStockQuantity="0";
    /**
     * "1" means the product is already in the cart, which changes the button text and seeds the
     * quantity from sAvailableCartQuantity.
     */
    private String isAvailableInCart="",sAvailableCartQuantity="";
    /**
     * When this is "No" in subscription mode, the location notice replaces the add-to-cart button.
     */
    private String sLocationDelivery="";

    /**
     * Created in initialize. It carries both requests and is told when the activity is destroyed.
     */
    private IProductDetailPresenter iProductDetailPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_detail_screen);
        // Binding runs after setContentView because it looks up views in the inflated layout.
        // initialize writes to those views, so it must come last.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize(){
        iProductDetailPresenter=new ProductDetailPresenter(this);
        vacationList=new ArrayList<>();
        SessionManager session=new SessionManager(this);
        HashMap<String, String> sUserDetails = session.getUserDetails();
        // The user id from the saved session is sent with both the detail request and the
        // add-to-cart request.
        sUserId=sUserDetails.get("UserId");
        Intent intent=getIntent();
        sProductId=intent.getStringExtra("Intent-ProductId");

        // A non-blank date passed in by the caller fills both date views in display format. A
        // blank or whitespace-only value leaves them empty, so add-to-cart will ask for a date.
        if (intent.hasExtra("Intent-AddProductDate")){
            String date=intent.getStringExtra("Intent-AddProductDate");
            if (date.trim().length()>0){
                Tv_startDate.setText(Utils.changeDateFormat(date));
                Tv_deliveryDate.setText(Utils.changeDateFormat(date));
            }
        }
        // The screen stays unfilled until the presenter answers through
        // onProductDetailResponseSuccess or onProductDetailResponseFailed.
        requestApiCall();
    }



    @Override
    public void onClick(View view) {
        // Both date rows open the same picker, which writes the chosen date into whichever
        // TextView it is given.
        if(view==Rl_back){
            finish();
            Utils.animateFinishActivity(this);
        }else if (view==Iv_addQty){
            addQuantity();
        }else if(view==Iv_removeQty){
            removeQuantity();
        }else if(view==Rl_subscribe){
            showSubscribe();
        }else if(view==Rl_deliverOnce){
            showDeliverOnce();
        }else if (view==Rl_startDate){
            showDateCalender(this,Tv_startDate);
        }  else if (view==Rl_recharge){
            rechargeDialog();
        }else if (view==Rl_repeat){
            repeatDialog();
        }else if (view==Rl_deliveryDate){
            showDateCalender(this,Tv_deliveryDate);
        }else if(view==Tv_addToCart){
            // Checks run in a fixed order: a blank date for the active mode comes first, then a
            // date that is too early. Only the date view for the current mode is checked.
            if (sSubscribedProduct.equalsIgnoreCase("Yes")&&Tv_startDate.getText().toString().trim().length()==0){
                Utils.toast(this,getResources().getString(R.string.productDetail_date_error));
            }  else if (sSubscribedProduct.equalsIgnoreCase("No")&&Tv_deliveryDate.getText().toString()
                    .trim().length()==0){
                Utils.toast(this,getResources().getString(R.string.productDetail_date_error));
            }else if (sSubscribedProduct.equalsIgnoreCase("Yes")&&!checkValidDate(Tv_startDate.getText()
                    .toString())){
                Utils.toast(this,getResources().getString(R.string.productDetail_deliveryDate_error));
            } else if (sSubscribedProduct.equalsIgnoreCase("No")&&!checkValidDate(Tv_deliveryDate.getText()
                    .toString())){
                Utils.toast(this,getResources().getString(R.string.productDetail_deliveryDate_error));
            }else{
                // Any exception while building the map, for example from date conversion, is
                // printed and nothing is sent.
                try{
                    HashMap<String,String> map=new HashMap<>();
                    map.put("product_id",sProductId);
                    map.put("user_id",sUserId);
                    // The user's chosen quantity goes in purchase_product_qty, while product_qty
                    // repeats the pack size from the server.
                    map.put("purchase_product_qty",String.valueOf(qtyCount));
                    map.put("product_qty",sProductQty);
                    map.put("product_unit",sProductUnitId);
                    map.put("product_price",sProductPrice);
                    map.put("sub_product_price",sSubscriptionPrice);
                    map.put("product_mrp_price",sProductMrpPrice);

                    // In subscription mode the request carries the repeat days, the start date and
                    // the delivery count. Deliver-once sends those keys blank and uses the
                    // delivery date as start_date.
                    if (sSubscribedProduct.equalsIgnoreCase("Yes")){
                        map.put("sub_product","Yes");
                        map.put("repeat","Yes");
                        map.put("purchase_day",sRepeatDays);
                        map.put("start_date",Utils.changeDayDateFormat(Tv_startDate.getText().toString()));
                        map.put("loop_days",sDeliveryCount);
                    }else{
                        map.put("sub_product","No");
                        map.put("repeat","No");
                        map.put("purchase_day","");
                        map.put("start_date",Utils.changeDayDateFormat(Tv_deliveryDate.getText().toString()));
                        map.put("loop_days", "");
                    }
                    // The presenter answers through onAddToCartResponseSuccess or
                    // onAddToCartResponseFailed.
                    iProductDetailPresenter.validateAddToCartRequest(this,map);

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Returns true only when the date is strictly after a cutoff day. The cutoff is today, or
     * tomorrow from 21:00 on. Example: at 10:00 on the 5th, the 6th passes and the 5th fails; at
     * 22:00 on the 5th, the earliest passing date is the 7th. Unparsable input returns false.
     */
    private boolean checkValidDate(String date){
        boolean b_valid=false;
        try{
            Calendar calendar = Calendar.getInstance();
            // The hour is read in the device's default time zone, from 00 to 23.
            String sTime = new SimpleDateFormat("HH").format(calendar.getTime());

            int i_time=Integer.parseInt(sTime);
            if (i_time>=21){
                calendar.add(Calendar.DATE, 1);
            }else {
                // Adding 0 days keeps today as the cutoff.
                calendar.add(Calendar.DATE, 0);
            }

            String reg = "yyyy-MM-dd";
            SimpleDateFormat sdf = new SimpleDateFormat(reg,Locale.US);

            String formatedDate = sdf.format(calendar.getTime());

            // The shown text is converted back with changeDayDateFormat and parsed as yyyy-MM-dd.
            // The cutoff is formatted and parsed the same way, so both sides compare at midnight.
            Date sel_date = sdf.parse(Utils.changeDayDateFormat(date));
            Date current_date=sdf.parse(formatedDate);

            b_valid= sel_date.after(current_date);

        }catch (ParseException e){
            e.printStackTrace();
        }
        return b_valid;
    }
    /******************** function to request api call *********************/
     private void requestApiCall(){
        // Only the product id and the user id are sent. The same call reloads the page from
        // refreshPageAlert.
        HashMap<String,String> map=new HashMap<>();
        map.put("product_id",sProductId);
        map.put("user_id",sUserId);
        iProductDetailPresenter.validateProductDetailRequest(this,map);
     }


    /******************** function to show datepicker *********************/
    public void showDateCalender(final Context context,final TextView textview){
        // Opens the material date picker. Its first selectable and preselected day is tomorrow, or
        // the day after tomorrow from 21:00 on, which matches the cutoff in checkValidDate.
        // Vacation dates are disabled.
        int i_year, i_month, i_day;

        Calendar calendar = Calendar.getInstance();
        String sTime = new SimpleDateFormat("HH").format(calendar.getTime());

        int i_time=Integer.parseInt(sTime);
        // Example: at 21:30 on the 5th the picker starts at the 7th; at 20:59 it starts at the
        // 6th.
        if(i_time>=21){
            calendar.add(Calendar.DATE, 2);

            i_year = calendar.get(Calendar.YEAR);
            i_month = calendar.get(Calendar.MONTH);
            i_day = calendar.get(Calendar.DATE);
        }else{
            calendar.add(Calendar.DATE, 1);

            i_year = calendar.get(Calendar.YEAR);
            i_month = calendar.get(Calendar.MONTH);
            i_day = calendar.get(Calendar.DATE);
        }

        // The listener's month is zero-based, hence month+1. getDay_Month returns the day at index
        // 0 and the month at index 1, and they are joined into yyyy-MM-dd.
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                        String sYear=String.valueOf(year);
                        String[] sDate=Utils.getDay_Month(String.valueOf(month+1),String.valueOf(day));
                        try {
                            String selecteddate = sYear+"-"+sDate[1]+"-"+sDate[0];
                            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd",Locale.ENGLISH);
                            String date = dateformat.format(new Date());
                            boolean isPastDate=false;

                            // A date equal to today is accepted here; only dates before the
                            // current moment are rejected.
                            if(!selecteddate.equals(date)){
                                // The picked date parses to midnight, so any earlier day is before
                                // the current moment and gets the validity toast instead of being
                                // written.
                                Date pickedDate=dateformat.parse(selecteddate);
                                Date currentdate=new Date();
                                if(pickedDate.before(currentdate)){
                                    isPastDate=true;
                                }
                            }

                            if(isPastDate){
                                Utils.toast(context,context.getResources().getString(R.string.app_validDate));
                            }else{
                                textview.setText(Utils.changeDateFormat(selecteddate));
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                },                      i_year,i_month,i_day);
        datePickerDialog.setThemeDark(false);
        datePickerDialog.setAccentColor(Color.parseColor("#8bc24a"));
        // The same calendar serves as the initial selection and the minimum, so earlier days
        // cannot be picked.
        datePickerDialog.setMinDate(calendar);
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        List<Calendar> list=new ArrayList<>();
        // Each vacation string is parsed as yyyy-MM-dd and turned into a Calendar for the
        // disabled-days list.
        for(int i=0;i<vacationList.size();i++){
            try {
                date = dateFormat.parse(vacationList.get(i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar calD1 = dateToCalendar(date);
            list.add(calD1);
        }
        // The disabled-days list is set only when there is at least one vacation date.
        if(!list.isEmpty()){
            datePickerDialog.setDisabledDays(list.toArray(new Calendar[list.size()]));
        }

        datePickerDialog.show(getFragmentManager(),"DatePickerDialog");

    }

    private Calendar dateToCalendar(Date date){
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        return cal;
    }

    /******************** function to increase quantity *********************/
     private void addQuantity(){
         // The count rises only while it is below the stock, so it never passes the stock.
         // parseInt needs sStockQuantity to be plain digits, or it throws NumberFormatException.
         if(qtyCount<Integer.parseInt(sStockQuantity)){
             qtyCount=qtyCount+1;
             Tv_qty.setText(String.valueOf(qtyCount));
         }

         // The plus button is dimmed and disabled once the count reaches the stock. Example: with
         // stock 5, going from 4 to 5 disables it.
         if(qtyCount<Integer.parseInt(sStockQuantity)){
             Iv_addQty.setAlpha((float) 1.0);
             Iv_addQty.setEnabled(true);
         }else{
             Iv_addQty.setAlpha((float) 0.3);
             Iv_addQty.setEnabled(false);
         }

         // Minus is enabled only above 1, so a count of 1 cannot drop to 0.
         if(qtyCount>1){
             Iv_removeQty.setAlpha((float) 1.0);
             Iv_removeQty.setEnabled(true);
         }else{
             Iv_removeQty.setAlpha((float) 0.3);
             Iv_removeQty.setEnabled(false);
         }
     }

    /******************** function to decrease quantity *********************/
    private void removeQuantity(){

         // The count never goes below 1 here. With a count of 0 or 1 it is left unchanged.
         if(qtyCount>1){
             qtyCount=qtyCount-1;
             Tv_qty.setText(String.valueOf(qtyCount));
         }

        // After a decrease the count is below the stock again, so plus is re-enabled.
        if(qtyCount<Integer.parseInt(sStockQuantity)){
            Iv_addQty.setAlpha((float) 1.0);
            Iv_addQty.setEnabled(true);
        }else{
            Iv_addQty.setAlpha((float) 0.3);
            Iv_addQty.setEnabled(false);
        }

        // Minus is dimmed only at exactly 1; any other value leaves it enabled.
        if(qtyCount==1){
            Iv_removeQty.setAlpha((float) 0.3);
            Iv_removeQty.setEnabled(false);
        }else{
            Iv_removeQty.setAlpha((float) 1.0);
            Iv_removeQty.setEnabled(true);
        }
    }

    /******************** function to show subscribe *********************/
     private void showSubscribe(){
        // Switches to subscription mode and swaps the orange fill from the deliver-once tab to the
        // subscribe tab.
        sSubscribedProduct="Yes";
         Ll_subscribeMain.setVisibility(View.VISIBLE);
         Ll_deliverOnceMain.setVisibility(View.GONE);

         Rl_subscribe.setBackground(getResources().getDrawable(R.drawable.curve_full_orange_bg));
         Tv_subscribe.setTextColor(Color.parseColor("#FFFFFF"));

         Rl_deliverOnce.setBackground(getResources().getDrawable(R.drawable.curve_border_orange_bg));
         Tv_deliverOnce.setTextColor(Color.parseColor("#ff5b29"));

         // Stock must be positive digits. Only then does a "No" for location delivery hide
         // add-to-cart behind the location notice. Otherwise the button visibility is left as it
         // was.
         if(sStockQuantity.matches("[0-9]+")&&sStockQuantity.trim().length()>0&&
                 !sStockQuantity.equalsIgnoreCase("0")){

             if(sLocationDelivery.equalsIgnoreCase("No")){
                 Tv_locationDelivery.setVisibility(View.VISIBLE);
                 Tv_addToCart.setVisibility(View.GONE);
             }
         }
     }


    /******************** function to show deliver once *********************/
    private void showDeliverOnce(){
        // Switches to deliver-once mode and reverses the tab styling done by showSubscribe.
        sSubscribedProduct="No";
        Ll_subscribeMain.setVisibility(View.GONE);
        Ll_deliverOnceMain.setVisibility(View.VISIBLE);
        Rl_subscribe.setBackground(getResources().getDrawable(R.drawable.curve_border_orange_bg));
        Tv_subscribe.setTextColor(Color.parseColor("#ff5b29"));

        Rl_deliverOnce.setBackground(getResources().getDrawable(R.drawable.curve_full_orange_bg));
        Tv_deliverOnce.setTextColor(Color.parseColor("#FFFFFF"));

        // With positive stock, deliver-once always shows add-to-cart and hides the location
        // notice, whatever the location delivery flag says.
        if(sStockQuantity.matches("[0-9]+")&&sStockQuantity.trim().length()>0&&
                !sStockQuantity.equalsIgnoreCase("0")){

            Tv_addToCart.setVisibility(View.VISIBLE);
            Tv_locationDelivery.setVisibility(View.GONE);
            // An item already in the cart shows the update label instead of the add label.
            if (isAvailableInCart.trim().length()>0&&isAvailableInCart.equalsIgnoreCase("1")){
                Tv_addToCart.setText(getResources().getString(R.string.productDetail_updateTheCart));
            }else{
                Tv_addToCart.setText(getResources().getString(R.string.productDetail_addToCart));
            }
        }
    }

    /******************** function to show recharge dialog *********************/
    private void rechargeDialog(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // The dialog is 80% of the screen width. Example: 1080 px gives 864 px.
        double d=width*0.8;

        View promptView = View.inflate(this, R.layout.product_detail_recharge_popup_dialog, null);
        final Dialog alertD = new Dialog(this);

        alertD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertD.setContentView(promptView);
        // Touching outside does not close it, and the key listener consumes the back release. So
        // the dialog closes only through the cancel icon or a choice.
        alertD.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(alertD.getWindow()).setLayout((int)d, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertD.getWindow().setBackgroundDrawableResource(android.R.color.transparent);



        alertD.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Say that we've consumed the event
                if(keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        final ListView Lv_recharge=promptView.findViewById(R.id.recharge_dialog_listView);
        ImageView Iv_cancel=promptView.findViewById(R.id.recharge_dialog_cancel_imageView);

        // The fixed delivery counts offered. The tapped entry becomes sDeliveryCount and the label
        // text.
        final ArrayList<String> rechargeList=new ArrayList<>();
        rechargeList.add("3");
        rechargeList.add("6");
        rechargeList.add("15");
        rechargeList.add("30");

        RechargeAdapter  rechargeAdapter=new RechargeAdapter(this,rechargeList);
        Lv_recharge.setAdapter(rechargeAdapter);

        Iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });
        Lv_recharge.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes rechargeList directly, because the adapter is built from
                // that same list.
                sDeliveryCount=rechargeList.get(position);
                Tv_recharge.setText(sDeliveryCount+" "+getResources().getString(R.string.productDetail_Delivery));
                alertD.dismiss();
            }
        });

        alertD.show();
    }

    /******************** function to show repeat dialog *********************/
    private void repeatDialog(){
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;

        // The repeat dialog is 90% of the screen width and is kept open against back and outside
        // touches, like the recharge dialog.
        double d=width*0.9;

        View promptView = View.inflate(this, R.layout.product_detail_repeat_popup_dialog, null);
        final Dialog alertD = new Dialog(this);

        alertD.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertD.setContentView(promptView);
        alertD.setCanceledOnTouchOutside(false);
        Objects.requireNonNull(alertD.getWindow()).setLayout((int)d, LinearLayout.LayoutParams.WRAP_CONTENT);
        alertD.getWindow().setBackgroundDrawableResource(android.R.color.transparent);



        alertD.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Say that we've consumed the event
                if(keyCode == KeyEvent.KEYCODE_BACK
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }

                return false;
            }
        });
        ImageView Iv_cancel=promptView.findViewById(R.id.repeat_dialog_cancel_imageView);

        TextView Tv_everyDay=promptView.findViewById(R.id.repeat_dialog_everyDay_textView);
        TextView Tv_weekDay=promptView.findViewById(R.id.repeat_dialog_weekDay_textView);
        TextView Tv_weekEnds=promptView.findViewById(R.id.repeat_dialog_weekEnds_textView);

        final ListView Lv_days=promptView.findViewById(R.id.repeat_dialog_listView);
        final RelativeLayout Rl_apply=promptView.findViewById(R.id.repeat_dialog_apply_layout);
        // Apply starts disabled because updateDays returns every day unselected.
        // checkAtleastOneDaySelected enables it after any change that leaves a day selected.
        Rl_apply.setEnabled(false);
        Rl_apply.setAlpha((float) 0.3);

        // A fresh list is built on each open, so earlier choices are not pre-ticked.
        final ArrayList<RepeatPojo> repeatList=updateDays();
        final RepeatAdapter repeatAdapter=new RepeatAdapter(this,repeatList);
        Lv_days.setAdapter(repeatAdapter);

        Iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertD.dismiss();
            }
        });

        // A tap flips that day's selection. The adapter is then refreshed and the apply state
        // rechecked.
        Lv_days.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if(repeatList.get(position).isSelected()){
                    repeatList.get(position).setSelected(false);
                }else{
                    repeatList.get(position).setSelected(true);
                }
                repeatAdapter.notifyDataSetChanged();
                checkAtleastOneDaySelected(repeatList,Rl_apply);
            }
        });

        Tv_everyDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<repeatList.size();i++){
                    repeatList.get(i).setSelected(true);
                }
                repeatAdapter.notifyDataSetChanged();
                checkAtleastOneDaySelected(repeatList,Rl_apply);
            }
        });


        // Indices 0 to 4 are Monday to Friday because updateDays puts Monday first. The other days
        // are cleared.
        Tv_weekDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               for (int i=0;i<repeatList.size();i++){
                   if(i==0||i==1||i==2||i==3||i==4){
                       repeatList.get(i).setSelected(true);
                   }else{
                       repeatList.get(i).setSelected(false);
                   }
                }
                repeatAdapter.notifyDataSetChanged();
                checkAtleastOneDaySelected(repeatList,Rl_apply);
            }
        });

         // Indices 5 and 6 are Saturday (id 6) and Sunday (id 0). The other days are cleared.
         Tv_weekEnds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<repeatList.size();i++){
                    if(i==5||i==6){
                        repeatList.get(i).setSelected(true);
                    }else{
                        repeatList.get(i).setSelected(false);
                    }
                }
                repeatAdapter.notifyDataSetChanged();
                checkAtleastOneDaySelected(repeatList,Rl_apply);
        }
        });

         // Joins the selected ids and short names with commas in list order, Monday first.
         // Example: Saturday and Sunday give "6,0" and "SAT,SUN".
         Rl_apply.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 StringBuilder sId= new StringBuilder();
                 StringBuilder sShortName= new StringBuilder();
                 String sComma = "";
                 for (int i=0;i<repeatList.size();i++){
                     if(repeatList.get(i).isSelected()){
                         sId.append(sComma);
                         sShortName.append(sComma);
                         sId.append(repeatList.get(i).getsId());
                         sShortName.append(repeatList.get(i).getsShortName());
                         sComma = ",";
                     }
                 }
                 sRepeatDays=sId.toString();
                 Tv_repeatDays.setText(sShortName.toString());
                 // Maps the new id string to the summary label.
                 checkRepeatDays(sRepeatDays);
                 alertD.dismiss();
             }
         });

        alertD.show();
    }

     /***********************************************************************************************
     ** Method to check days function
     ***********************************************************************************************/
     private void checkRepeatDays(String repeatDays){
         // Matches exact strings, so order matters. The list-order output of apply
         // ("1,2,3,4,5,6,0", "1,2,3,4,5", "6,0") and the default "0,1,2,3,4,5,6" get named labels.
         // Any other set, such as "1,3", falls to the generic label.
         switch (repeatDays){
             case "0,1,2,3,4,5,6":
             case "1,2,3,4,5,6,0":
                 Tv_repeat.setText(getResources().getString(R.string.productDetail_everyDay));
                 break;
             case "1,2,3,4,5":
                 Tv_repeat.setText(getResources().getString(R.string.productDetail_weekdays));
                 break;
             case "6,0":
                 Tv_repeat.setText(getResources().getString(R.string.productDetail_weekends));
                 break;
             default:
                 Tv_repeat.setText(getResources().getString(R.string.productDetail_every));
                 break;
         }
     }
    /**
     * Builds the seven day entries from Monday to Sunday, all unselected. Sunday has id 0 and the
     * others 1 to 6. The index order is what the weekday and weekend presets rely on.
     */
    private ArrayList<RepeatPojo> updateDays(){

        String s_monday ="1";
        String s_monday_name =getResources().getString(R.string.productDetail_monday);
        String s_monday_short = "MON";
        boolean b_monday = false;

        String s_tuesday ="2";
        String s_tuesday_name =getResources().getString(R.string.productDetail_tuesday);
        String s_tuesday_short = "TUE";
        boolean b_tuesday = false;

        String s_wednesday ="3";
        String s_wednesday_name =getResources().getString(R.string.productDetail_wednesday);
        String s_wednesday_short = "WED";
        boolean b_wednesday = false;

        String s_thursday ="4";
        String s_thursday_name =getResources().getString(R.string.productDetail_thursday);
        String s_thursday_short = "THU";
        boolean b_thursday = false;

        String s_friday ="5";
        String s_friday_name =getResources().getString(R.string.productDetail_friday);
        String s_friday_short = "FRI";
        boolean b_friday = false;

        String s_saturday ="6";
        String s_saturday_name =getResources().getString(R.string.productDetail_saturday);
        String s_saturday_short = "SAT";
        boolean b_saturday = false;

        String s_sunday ="0";
        String s_sunday_name =getResources().getString(R.string.productDetail_sunday);
        String s_sunday_short = "SUN";
        boolean b_sunday = false;

        // The list order, not the ids, decides the order of the ids joined on apply.
        ArrayList<RepeatPojo> arrayList_repeatAll=new ArrayList<>();

        RepeatPojo repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_monday);
        repeatPojo.setsName(s_monday_name);
        repeatPojo.setsShortName(s_monday_short);
        repeatPojo.setSelected(b_monday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_tuesday);
        repeatPojo.setsName(s_tuesday_name);
        repeatPojo.setsShortName(s_tuesday_short);
        repeatPojo.setSelected(b_tuesday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_wednesday);
        repeatPojo.setsName(s_wednesday_name);
        repeatPojo.setsShortName(s_wednesday_short);
        repeatPojo.setSelected(b_wednesday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_thursday);
        repeatPojo.setsName(s_thursday_name);
        repeatPojo.setsShortName(s_thursday_short);
        repeatPojo.setSelected(b_thursday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_friday);
        repeatPojo.setsName(s_friday_name);
        repeatPojo.setsShortName(s_friday_short);
        repeatPojo.setSelected(b_friday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_saturday);
        repeatPojo.setsName(s_saturday_name);
        repeatPojo.setsShortName(s_saturday_short);
        repeatPojo.setSelected(b_saturday);
        arrayList_repeatAll.add(repeatPojo);

        repeatPojo=new RepeatPojo();
        repeatPojo.setsId(s_sunday);
        repeatPojo.setsName(s_sunday_name);
        repeatPojo.setsShortName(s_sunday_short);
        repeatPojo.setSelected(b_sunday);
        arrayList_repeatAll.add(repeatPojo);


        return arrayList_repeatAll;
    }

    /**
     * Enables the given layout at full opacity if at least one day is selected. Otherwise it dims
     * it to 0.3 and disables it. It stops at the first selected day.
     */
    private void checkAtleastOneDaySelected(ArrayList<RepeatPojo> repeatPojoArrayList,RelativeLayout layout){
        boolean b_allow=false;
        for (int i=0;i<repeatPojoArrayList.size();i++){
            if(repeatPojoArrayList.get(i).isSelected()){
                b_allow=true;
                break;
            }
        }
        if(b_allow){
            layout.setEnabled(true);
            layout.setAlpha((float) 1.0);
        }else{
            layout.setEnabled(false);
            layout.setAlpha((float) 0.3);
        }
    }

    /******************** function to show refresh alert *********************/
    private void refreshPageAlert(Context activity, String Error_message_heading, String Error_message,
                                  String Title_btn){
        // Shown only for the add-to-cart error code "2". Its single button reloads the product.
        final PkDialog mDialog = new PkDialog(activity);
        mDialog.setDialogTitle(Error_message_heading);
        mDialog.setDialogMessage(Error_message);
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setPositiveButton(Title_btn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
                // The quantity is reset before reloading, so the response sets it again from the
                // cart count and stock.
                qtyCount=0;
                requestApiCall();
            }
        });
        mDialog.show();
    }
    /**
     * Parses the detail JSON and fills fields and views. getJSONObject and getJSONArray throw when
     * "product", "vacation_list" or "cartDetail" is missing. The catch then stops all later UI
     * updates, leaving the screen partly filled.
     */
    @Override
    public void onProductDetailResponseSuccess(String s_success_message, String s_success_result) {
        try{
            ArrayList<String> imageArrayList;

            JSONObject jsonObject=new JSONObject(s_success_result);
            // An empty top-level object leaves the screen unchanged.
            if(jsonObject.length()>0){
                isAvailableInCart=jsonObject.optString("isCart");
                sAvailableCartQuantity=jsonObject.optString("isCartPdtCount");
                sLocationDelivery=jsonObject.optString("location_delivery");
                // product_brand, booking_date and the stock are read with optString and become ""
                // when missing. The other product keys are required and throw.
                JSONObject productObj=jsonObject.getJSONObject("product");
                imageArrayList=new ArrayList<>();
                if(productObj!=null && productObj.length()>0){

                    sProductId=productObj.getString("product_id");
                    sProductName=productObj.getString("product_name");
                    sProductQty=productObj.getString("product_quantity");
                    sProductPrice=productObj.getString("product_price");
                    sProductMrpPrice=productObj.getString("product_mrp_price");
                    sSubscriptionPrice=productObj.getString("product_subscription_price");
                    String s_productImage=productObj.getString("product_image");
                    sProductUnit=productObj.getString("product_unit");
                    sProductUnitId=productObj.getString("product_unit_id");
                    showSubscription=productObj.getString("subscription");
                    sProductBrandName=productObj.optString("product_brand");

                    sBookingDate=productObj.optString("booking_date");
                    // Stock is kept as text. Later checks accept only non-zero digit strings, so
                    // "" or "abc" counts as out of stock.
                    sStockQuantity=productObj.optString("product_stock_quantity");
                    imageArrayList.add(s_productImage);
                }
                // The vacation list is replaced each time, not appended.
                JSONArray vacationArray = jsonObject.getJSONArray("vacation_list");
                vacationList.clear();
                for(int i = 0; i<vacationArray.length(); i++){
                    JSONObject vacationObj = vacationArray.getJSONObject(i);
                    vacationList.add(vacationObj.getString("vacation_date"));
                }

                // This local holds the cart's saved mode and shadows the field. The field itself
                // is set by showSubscribe or showDeliverOnce.
                String sSubscribedProduct="";
                String repeatDays="",sShortName="";
                String sStartDate="",sLoopingDays="";

                // An empty cartDetail leaves the repeat days and looping days blank, so the
                // current selections stay.
                JSONObject cartObj=jsonObject.getJSONObject("cartDetail");
                if(cartObj.length()>0){
                    sSubscribedProduct=cartObj.optString("product_subscription");
                    sStartDate=cartObj.optString("start_date");
                    sLoopingDays=cartObj.optString("looping_days");
                    StringBuilder sId= new StringBuilder();
                    StringBuilder sShortName1= new StringBuilder();
                    String sComma = "";

                    // Rebuilds the saved days in server order as an id string and a short-name
                    // string. Example: [1,3] gives "1,3" and "MON,WED". An id outside 0 to 6 adds
                    // its id but no name.
                    JSONArray jsonArray = cartObj.getJSONArray("purchase_days");
                    for(int i = 0; i<jsonArray.length(); i++) {
                        sId.append(sComma);
                        sShortName1.append(sComma);
                        sId.append(jsonArray.get(i));
                        switch (jsonArray.get(i).toString()){
                            case "0":
                            sShortName1.append("SUN");
                            break;

                            case "1":
                            sShortName1.append("MON");
                            break;

                            case "2":
                            sShortName1.append("TUE");
                            break;

                            case "3":
                            sShortName1.append("WED");
                            break;

                            case "4":
                            sShortName1.append("THU");
                            break;

                            case "5":
                            sShortName1.append("FRI");
                            break;

                            case "6":
                            sShortName1.append("SAT");
                            break;
                            }
                        sComma = ",";
                    }
                      repeatDays=sId.toString();
                    sShortName=sShortName1.toString();

                }

                // Price and name pass through Utils.checkEmpty before display. The unit label is
                // shown raw with a trailing comma.
                Tv_productName.setText(Utils.checkEmpty(this,sProductName));

                Tv_productSingleQty.setText(sProductQty+" "+sProductUnit+",");
                Tv_productPrice.setText(getResources().getString(R.string.app_rupeeSymbol)+Utils.checkEmpty(this,sProductPrice));

                if(sProductBrandName.trim().length()>0){
                    Tv_productBrandName.setVisibility(View.VISIBLE);
                    Tv_productBrandName.setText(Utils.checkEmpty(this,sProductBrandName));
                }else{
                    Tv_productBrandName.setVisibility(View.GONE);
                }

                // The slider is keyed by product name, so it holds at most one slide per name. The
                // product section adds only one image.
                if(imageArrayList.size()>0){
                    HashMap<String,String> file_maps = new HashMap<String, String>();
                    for (int i=0;i<imageArrayList.size();i++){
                        file_maps.put(sProductName, imageArrayList.get(i));
                    }

                    // Old slides are removed first so a reload does not stack duplicates.
                    sliderLayout.removeAllSliders();
                    for(String name : file_maps.keySet()){
                        TextSliderView textSliderView = new TextSliderView(this);
                        textSliderView
                                .description(name)
                                .image(file_maps.get(name))
                                .setScaleType(BaseSliderView.ScaleType.CenterInside);

                        textSliderView.bundle(new Bundle());
                        textSliderView.getBundle()
                                .putString("extra",name);

                        sliderLayout.addSlider(textSliderView);
                    }
                    sliderLayout.setPresetTransformer(SliderLayout.Transformer.Accordion);
                    sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                    sliderLayout.setCustomIndicator(pagerIndicator);
                    sliderLayout.setCustomAnimation(new PremAnimation());
                    sliderLayout.setDuration(4000);
                }

                // Without subscription the section and its divider are hidden and deliver-once is
                // forced. A booking date locks the delivery date row to that date.
                if(showSubscription.equalsIgnoreCase("No")){
                    Ll_subscriptionMain.setVisibility(View.GONE);
                    View_subscriptionMain.setVisibility(View.GONE);
                    showDeliverOnce();
                    if (sBookingDate.trim().length()>0){
                        Rl_deliveryDate.setEnabled(false);
                        Rl_deliveryDate.setClickable(false);
                        Tv_deliveryDate.setText(Utils.changeDateFormat(sBookingDate));
                    }
                }else{
                    Ll_subscriptionMain.setVisibility(View.VISIBLE);
                    View_subscriptionMain.setVisibility(View.VISIBLE);
                    showSubscribe();
                }

                // Positive digit stock shows the ordering controls. Otherwise the product is shown
                // as out of stock.
                if(sStockQuantity.matches("[0-9]+")&&
                        sStockQuantity.trim().length()>0&&!sStockQuantity.equalsIgnoreCase("0")){

                    // The location notice applies only when subscription is offered. In every
                    // other case add-to-cart is shown.
                    if (showSubscription.equalsIgnoreCase("Yes")&&sLocationDelivery.equalsIgnoreCase("No")){
                        Tv_locationDelivery.setVisibility(View.VISIBLE);
                        Tv_addToCart.setVisibility(View.GONE);
                    }else{
                        Tv_addToCart.setVisibility(View.VISIBLE);
                    }

                    Tv_outOfStock.setVisibility(View.GONE);
                    // For an item already in the cart the quantity is seeded one below the cart
                    // count, so addQuantity below raises it to the count. Example: cart 3, stock 5
                    // gives 2, then 3 on screen. If the cart count is above the stock or not
                    // positive digits, the quantity starts from 0 and shows 1.
                    if(isAvailableInCart.trim().length()>0&&isAvailableInCart.equalsIgnoreCase("1")){
                        Tv_addToCart.setText(getResources().getString(R.string.productDetail_updateTheCart));
                        if(sAvailableCartQuantity.matches("[0-9]+")&&
                                sAvailableCartQuantity.trim().length()>0&&!sAvailableCartQuantity.equalsIgnoreCase("0")){
                            if(Integer.parseInt(sAvailableCartQuantity)<=Integer.parseInt(sStockQuantity)){
                                qtyCount=Integer.parseInt(sAvailableCartQuantity)-1;
                            }else{
                                qtyCount=0;
                            }
                        }else{
                            qtyCount=0;
                        }

                        // The saved cart mode is restored only when subscription is offered. Its
                        // looping days and repeat days replace the defaults only when they are
                        // non-blank, and for looping days non-zero.
                        if (showSubscription.equalsIgnoreCase("Yes")&&sSubscribedProduct.equalsIgnoreCase("Yes")){
                            showSubscribe();

                            if(sLoopingDays.trim().length()>0&&!sLoopingDays.equalsIgnoreCase("0")){
                                sDeliveryCount=sLoopingDays;
                                Tv_recharge.setText(sDeliveryCount+" "+getResources().getString(R.string.productDetail_Delivery));
                            }
                            if(repeatDays.trim().length()>0){
                                sRepeatDays=repeatDays;
                                Tv_repeatDays.setText(sShortName);
                                checkRepeatDays(sRepeatDays);

                            }
                        }else if (showSubscription.equalsIgnoreCase("Yes")&&sSubscribedProduct.equalsIgnoreCase("No")){
                            showDeliverOnce();
                        }

                    }else{
                        Tv_addToCart.setText(getResources().getString(R.string.productDetail_addToCart));
                    }

                    // This call both sets the first shown quantity and sets the plus and minus
                    // states for this stock.
                    addQuantity();
                }else{

                    // Out of stock hides add-to-cart, dims the quantity row to 0.2 and disables
                    // both buttons. Any earlier quantity text is left in place.
                    Tv_addToCart.setVisibility(View.GONE);
                    Tv_outOfStock.setVisibility(View.VISIBLE);

                    Rl_productQtyMain.setAlpha((float) 0.2);
                    Iv_addQty.setEnabled(false);
                    Iv_removeQty.setEnabled(false);

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the presenter's error message in a simple alert. Nothing on the screen is changed.
     */
    @Override
    public void onProductDetailResponseFailed(String s_error_message) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), s_error_message
                , getResources().getString(R.string.app_ok), 0);
    }

    /**
     * Closes the page with the exit animation after a toast, but only when the result parses to a
     * non-empty JSON object. Parse errors are printed and the page stays open.
     */
    @Override
    public void onAddToCartResponseSuccess(String s_success_message, String s_success_result) {

        try{
            JSONObject jsonObject_success=new JSONObject(s_success_result);
            if(jsonObject_success.length()>0){
                Utils.toast(this, s_success_message);
                finish();
                Utils.animateFinishActivity(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAddToCartResponseFailed(String error_code, String error_message) {
        // Code "2" gets an alert whose button reloads the product and resets the quantity. Any
        // other code gets a plain alert.
        if(error_code.equalsIgnoreCase("2")){
            refreshPageAlert(this, getResources().getString(R.string.app_sorry), error_message
                    , getResources().getString(R.string.app_ok));
        }else{
            Utils.alert(this, getResources().getString(R.string.app_sorry), error_message, getResources().getString(R.string.app_ok), 0);
        }
    }

 //detect device back button click
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handed to Utils.onBackPress, and returning true stops the default handling.
        // Other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(this,Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the activity's own teardown.
        iProductDetailPresenter.onProductDetailPresenterDestroy();
    }
}
