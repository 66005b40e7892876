/*
 * Shows a confirmation screen for a just-placed order and, on opening, posts a request for the
 * invoice mail. The order number and amount come from the launching Intent, and the user id comes
 * from the stored session. The views are bound before initialize() reads and fills them. The mail
 * request runs only when the device reports a connection; otherwise a retry dialog is shown. The
 * request carries a tag so that leaving through the home link can cancel it, and the back key is
 * swallowed, so the home link is the only way out.
 */
package com.mibetec.app.orderconfirm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.mibetec.R;
import com.mibetec.app.dashboard.view.DashBoardPage;
import com.mibetec.iconstant.IConstant;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;
import com.mibetec.library.volley.ServiceRequest;

import java.util.HashMap;

public class OrderConfirmPage extends Activity implements View.OnClickListener{

    // Bound in OrderConfirmPage_ViewBinding
    TextView Tv_orderNo;
    TextView Tv_amount;
    TextView Tv_date;
    TextView Tv_goToHome;
    ProgressBar progressBar;

    private String sOrderNo         = "";
    private String sUserId          = "";
    /**
     * Created anew on each mail attempt; it stays null until the first attempt, which is why
     * onClick checks it.
     */
    private ServiceRequest mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_confirm_screen);
        // Binding must come before initialize(), which writes to the bound TextViews.
        ButterKnife.bind(this);

        initialize();
    }


    //==============================================================================================
    // Initialize variables
    //==============================================================================================
    private void initialize()
    {

        SessionManager session = new SessionManager(this);
        HashMap<String, String> user = session.getUserDetails();
        // Comes from the stored session; it is sent as "user_id" with the mail request.
        sUserId  = user.get("UserId");

        Intent intent           = getIntent();
        String sOrderAmount;
        // The two extras are read under these exact keys, so the launcher must use the same ones.
        sOrderNo                = intent.getStringExtra("Intent-OrderNo");
        sOrderAmount            = intent.getStringExtra("Intent-Amount");

        Tv_orderNo.setText(Utils.checkEmpty(this,sOrderNo ));
        Tv_amount.setText(Utils.checkEmpty(this,sOrderAmount ));
        // The shown date is the time this screen opens, not a value passed in the Intent.
        Tv_date.setText(Utils.getTodayDateAndTime());


        // The mail is requested each time onCreate runs, so a recreated activity asks again.
        sendMailRequest();
    }

    @Override
    public void onClick(View v) {
        if(v == Tv_goToHome){
            if (mRequest != null) {
                // Drops the pending mail request by the tag set in mailRequest, so its callback
                // does not touch this finishing screen.
                mRequest.cancelRequests("OrderConfirm");
            }

            Intent homeIntent = new Intent(OrderConfirmPage.this, DashBoardPage.class);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The new task replaces the back stack, so this confirmation cannot be reached again
            // with back.
            startActivity(homeIntent);
            finish();
            // Called after finish() so the transition applies to leaving this screen.
            Utils.animateStartActivity(this);
        }
    }

    /*--------------Send invoice mail----------*/
    private void sendMailRequest()
    {
        if (NetworkUtil.checkNetConnection(this)) {
            mailRequest();
        } else {
            noInternetConnection();
        }
    }

    /*----------Method to Show No Internet Connection Alert-----------*/

    private void noInternetConnection() {
        final PkDialog mDialog = new PkDialog(this);
        mDialog.setDialogTitle(getResources().getString(R.string.alert_noInternet));
        mDialog.setDialogMessage(getResources().getString(R.string.alert_noInternet_message));
        mDialog.setAlertImage(R.drawable.no_connection);
        // Retry checks the connection again: with one it sends the mail, without one it opens a
        // fresh copy of this dialog.
        mDialog.setPositiveButton(getResources().getString(R.string.app_retry), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if (NetworkUtil.checkNetConnection(OrderConfirmPage.this)) {
                    sendMailRequest();
                } else {
                    noInternetConnection();

                }
            }
        });
        mDialog.setNegativeButton(getResources().getString(R.string.app_cancel), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the mail is then not sent for this order.
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    //==============================================================================================
    // Service Request
    //==============================================================================================
    private void mailRequest() {
        // Hidden again by either callback, so the bar stays visible only while the request is
        // pending.
        progressBar.setVisibility(View.VISIBLE);
        HashMap<String, String> jsonParams = new HashMap<>();
        jsonParams.put("booking_no", sOrderNo);
        jsonParams.put("user_id", sUserId);

        mRequest = new ServiceRequest(this);
        mRequest.setTagToCancelRequest("OrderConfirm");
        mRequest.makeServiceRequest(IConstant.orderMailUrl, Request.Method.POST, jsonParams, new ServiceRequest.ServiceListener() {
            @Override
            public void onCompleteListener(String response) {
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onErrorListener() {
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes back, so the user must leave through Tv_goToHome.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
