/*
 * Shows a user's product deliveries for one chosen day, starting with today. The page builds a
 * request from the stored user id and the selected date and hands it to CalenderPresenter.
 * onCalenderResponseSuccess takes the JSON answer, refills the shared productList, notifies
 * CalenderAdapter, updates the cart badge and shows one of four panels. Picking a date in the
 * dialog or coming back to the page sends the request again. sSelectedDate is the state that the
 * date picker, the request and the intents to other pages all read.
 */
package com.mibetec.app.calender.view;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.calender.model.pojo.CalenderPojo;
import com.mibetec.app.calender.presenter.CalenderPresenter;
import com.mibetec.app.calender.presenter.adapter.CalenderAdapter;
import com.mibetec.app.cart.view.CartPage;
import com.mibetec.app.category.view.CategoryPage;
import com.mibetec.app.vacationedit.view.VacationEditPage;
import com.mibetec.library.recyclerviewitems.SeparatorDecoration;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CalenderPage extends Activity implements View.OnClickListener,ICalender {

    /**
     * Package-private so CalenderPage_ViewBinding, in the same package, can assign them; all are
     * null until ButterKnife.bind runs in onCreate.
     */
    RelativeLayout Rl_back;
    RelativeLayout Rl_cart;
    TextView Tv_notificationCount;
    RelativeLayout Rl_date;
    TextView Tv_selectedDate;
    RecyclerView recyclerView;
    RelativeLayout Rl_noDeliveries;
    RelativeLayout Rl_addProductMain;
    RelativeLayout Rl_addProduct;
    RelativeLayout Rl_resumeDeliveries;
    RelativeLayout Rl_resumeProductDeliveries;

    /**
     * sSelectedDate is the date in request form, which the date picker builds as year-month-day;
     * Tv_selectedDate holds the display form of the same day.
     */
    private String sUserId="",sSelectedDate="";
    private ArrayList<CalenderPojo> productList;
    private CalenderPresenter calenderPresenter;
    private CalenderAdapter calenderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calender_screen);
        // Must run before initialize, which uses the bound views straight away.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize(){
        calenderPresenter=new CalenderPresenter(this);
        productList=new ArrayList<>();
        SessionManager session=new SessionManager(this);
        HashMap<String,String> user=session.getUserDetails();
        sUserId=user.get("UserId");

        String todayDate=Utils.getTodayDateAndTime();
        Tv_selectedDate.setText(todayDate);
        // The display text and the value sent to the server use different formats, so today's text
        // is converted here, while onDateSet converts the other way.
        sSelectedDate=Utils.changeDayDateFormat(todayDate);

        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        float underLineHeight=getResources().getDimension(R.dimen._2sdp);
        recyclerView.addItemDecoration(new SeparatorDecoration(this, Color.parseColor("#e7e7e7"),underLineHeight));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter keeps this same list object, so onCalenderResponseSuccess can clear and
        // refill productList and then just notify.
        calenderAdapter=new CalenderAdapter(this,productList);
        recyclerView.setAdapter(calenderAdapter);

       // First load, for today's date.
       requestApi();
    }


    @Override
    public void onClick(View view) {
        // Views are matched by identity against the bound fields; a click on any other view does
        // nothing.
        if(view==Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        }else if(view==Rl_cart){
            Intent intent=new Intent(this, CartPage.class);
            startActivity(intent);
            Utils.animateStartActivity(this);
        }else if(view==Rl_date){
            showHistoryDateCalender(this,Tv_selectedDate);
        }else if(view==Rl_addProduct){
            Intent intent=new Intent(this, CategoryPage.class);
            intent.putExtra("Intent-AddProductDate",sSelectedDate);
            startActivity(intent);
            Utils.animateStartActivity(this);
        }else if(view==Rl_resumeProductDeliveries){
            // move to vacation page for resume the product
            Intent intent=new Intent(this, VacationEditPage.class);
            // Start and end are the same day, so the vacation page receives a range of just the
            // selected date.
            intent.putExtra("Intent-StartDate",sSelectedDate);
            intent.putExtra("Intent-EndDate",sSelectedDate);
            startActivity(intent);
            Utils.animateStartActivity(this);
        }
    }

    /**
     * Sends the selected date and user id; the answer is handled in onCalenderResponseSuccess or
     * onCalenderResponseFailed.
     */
    private void requestApi(){
        HashMap<String,String> params=new HashMap<>();
        params.put("date",sSelectedDate);
        params.put("user_id",sUserId);
        calenderPresenter.validateCalenderRequest(this,params);
    }

    /**
     * Opens a date picker preset to today. On a pick it stores the day in sSelectedDate, shows it
     * in tv_date and reloads the list.
     */
    public  void showHistoryDateCalender(Context context, final TextView tv_date){

        Calendar calendar=Calendar.getInstance();
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH);
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        final DatePickerDialog dialog=new DatePickerDialog(context, R.style.DialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year1, int month1, int dayOfMonth) {
                String year2=String.valueOf(year1);
                // DatePicker months are zero-based, so picking the third month gives month1 = 2,
                // passed on as "3". From how result is built, getDay_Month returns the day at
                // index 0 and the month at index 1.
                String [] day_month=Utils.getDay_Month(String.valueOf(month1+1),String.valueOf(dayOfMonth));
                String result=year2+"-"+day_month[1]+"-"+day_month[0];
                sSelectedDate=result;
                tv_date.setText(Utils.changeDateFormat(result));
                requestApi();
            }
        },year,month,day);
        // Back presses and outside touches don't dismiss the dialog; only its own buttons close
        // it.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onCalenderResponseSuccess(String message, String jsonString) {
        try{
            JSONObject jsonObject=new JSONObject(jsonString);
            // These empty defaults matter when the object is empty: the badge is then hidden and,
            // with no items, the final else branch shows the no-deliveries panel.
            String sCalenderTime="",sCartCount="",sResumeDeliveriesAvailable="",sProductId="";
            if(jsonObject.length()>0){
                sCalenderTime=jsonObject.optString("calendarTime");
                sCartCount=jsonObject.optString("cart_count");
                sResumeDeliveriesAvailable=jsonObject.optString("isVacation");

                // getJSONArray and getString throw when a key is missing. The catch below then
                // notifies the adapter, but the badge and panels may be left as they were.
                JSONArray jsonArray=jsonObject.getJSONArray("calendar_list");
                // Cleared only after calendar_list is found, so a missing array keeps the old
                // items.
                productList.clear();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jObject=jsonArray.getJSONObject(i);
                    CalenderPojo pData=new CalenderPojo();
                    // sProductId is overwritten on each pass and, after the loop, holds the last
                    // item's id.
                    sProductId=jObject.getString("prodcut_id");
                    pData.setsProductId(sProductId);
                    pData.setsProductName(jObject.getString("product_name"));
                    pData.setsProductQty(jObject.getString("product_purchase_quantity"));
                    pData.setsNoOfDeliveries("1");
                    pData.setsProductPrice(jObject.getString("product_price"));
                    pData.setsProductImg(jObject.getString("product_image"));
                    productList.add(pData);
                }
            }

            if(calenderAdapter!=null) {
                calenderAdapter.notifyDataSetChanged();
            }

            // A count of "0" hides the badge the same way an empty one does; any other text,
            // numeric or not, is shown as it is.
            if(sCartCount.length()>0  && !sCartCount.equalsIgnoreCase("0")) {
                Tv_notificationCount.setVisibility(View.VISIBLE);
                Tv_notificationCount.setText(sCartCount);
            }else{
                Tv_notificationCount.setVisibility(View.GONE);
            }


            // The checks run in order, so any items take priority over every flag. For example,
            // calendarTime "2" with isVacation "0" and no items skips the resume branch and shows
            // the add-product panel, while "2" with "1" shows resume.
            if(productList .size()>0){
                // show recyclerView
                recyclerView.setVisibility(View.VISIBLE);
                Rl_addProductMain.setVisibility(View.GONE);
                Rl_noDeliveries.setVisibility(View.GONE);
                Rl_resumeDeliveries.setVisibility(View.GONE);
            }else if(sCalenderTime.equalsIgnoreCase("2") && sResumeDeliveriesAvailable.equalsIgnoreCase("1")){
                // show resume delivery option
                recyclerView.setVisibility(View.GONE);
                Rl_addProductMain.setVisibility(View.GONE);
                Rl_noDeliveries.setVisibility(View.GONE);
                Rl_resumeDeliveries.setVisibility(View.VISIBLE);
            }else if(sCalenderTime.equalsIgnoreCase("0") || sCalenderTime.equalsIgnoreCase("1")){
                // show no delivery layout page
                recyclerView.setVisibility(View.GONE);
                Rl_addProductMain.setVisibility(View.GONE);
                Rl_noDeliveries.setVisibility(View.VISIBLE);
                Rl_resumeDeliveries.setVisibility(View.GONE);
            }else if(sCalenderTime.equalsIgnoreCase("2")){
                // show the product add layout page
                recyclerView.setVisibility(View.GONE);
                Rl_addProductMain.setVisibility(View.VISIBLE);
                Rl_noDeliveries.setVisibility(View.GONE);
                Rl_resumeDeliveries.setVisibility(View.GONE);
            }else{
                recyclerView.setVisibility(View.GONE);
                Rl_addProductMain.setVisibility(View.GONE);
                Rl_noDeliveries.setVisibility(View.VISIBLE);
                Rl_resumeDeliveries.setVisibility(View.GONE);
            }

        }catch (Exception e){
            e.printStackTrace();
            // Items parsed before the failing one are already in productList, so they get shown.
            calenderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCalenderResponseFailed(String message) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    protected void onRestart() {

        super.onRestart();
        // Refetches for the same sSelectedDate whenever the page comes back after another page was
        // on top, so the list and badge are reloaded.
        requestApi();

    }

    @Override   public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so the default finish does not also run;
        // Utils.onBackPress handles leaving the page.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        calenderPresenter.onCalenderPresenterDestroy();
    }
}
