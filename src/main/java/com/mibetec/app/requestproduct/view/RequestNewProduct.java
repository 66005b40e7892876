/*
 * Screen where the user describes a product to request. A non-blank description is sent with the
 * stored user id through the presenter, which calls back with success or failure. Success shows a
 * dialog whose OK button closes the screen, while failure shows an alert and leaves the screen
 * open. Views are bound in onCreate before the presenter is built, and onDestroy passes teardown
 * down to the presenter and the model.
 */
package com.mibetec.app.requestproduct.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.requestproduct.presenter.RequestProductPresenter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Request new product screen
 */
public class RequestNewProduct extends Activity implements View.OnClickListener, IRequestProduct {

    /**
     * Fields are package-visible, not private, so the generated binding class can assign
     * them.
     */
    @BindView(R.id.requestProduct_back_layout) RelativeLayout Rl_back;
    @BindView(R.id.requestProduct_desc_editText) EditText Et_description;
    @BindView(R.id.requestProduct_submit_layout) RelativeLayout Rl_submit;

    private RequestProductPresenter requestProductPresenter;
    private String sUserId = "";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_new_product_screen);
        // Fills the annotated fields and attaches the listeners that call onClick; until this runs
        // the view fields are null.
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        requestProductPresenter = new RequestProductPresenter(this);
        SessionManager sessionManager = new SessionManager(this);
        // Get stored value
        HashMap<String, String> user = sessionManager.getUserDetails();
        // Read once and sent with every submit; if the session map has no "UserId" entry, the
        // value is null.
        sUserId = user.get("UserId");
    }

    @Override public void onClick(View v) {
        // Clicks arrive through the binding's listeners, so the clicked view is matched by
        // identity against the bound layouts.
        if (v == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (v == Rl_submit) {
            String sDescription = Et_description.getText().toString();
            // Only the trimmed text is tested: "   " is rejected with an alert, but " Soap "
            // passes and is sent as typed, spaces included.
            if (sDescription.trim().length() == 0) {
                String sMessage = getResources().getString(R.string.reqProduct_error);
                Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
            } else {
                // webservice request for request new product
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("user_id", sUserId);
                requestParams.put("product_name", sDescription);
                // The activity is the Context the model uses for its network check and its
                // progress dialog.
                requestProductPresenter.validateRequestProductRequest(RequestNewProduct.this, requestParams);
            }
        }
    }

    /**
     * Checking response result
     *
     * @param sMessage response message
     * @param sResponse JSON response text
     */
    @Override public void onRequestProductResponseSuccess(String sMessage, String sResponse) {
        try {
            // The model calls here only for status "1" with a non-empty reply. A parse error is
            // printed and no dialog appears.
            JSONObject jsonObject = new JSONObject(sResponse);
            if (jsonObject.length() > 0) {
               final PkDialog mDialog = new PkDialog(this);
                mDialog.setDialogTitle(getResources().getString(R.string.app_success));
                mDialog.setDialogMessage(sMessage);
                mDialog.setAlertImage(R.drawable.ic_tick);
                mDialog.setPositiveButton(getResources().getString(R.string.app_ok), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        // The screen closes only after OK, so the user sees the success message
                        // first.
                        finish();
                        Utils.animateFinishActivity(RequestNewProduct.this);
                    }
                });
                mDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override public void onRequestProductResponseFailed(String sMessage) {
        Utils.alert(this, getResources().getString(R.string.app_sorry), sMessage, getResources().getString(R.string.app_ok), 0);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed and passed to the shared back-press helper with the enter/exit
            // animation, whereas the back layout finishes directly.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and the model so that a reply landing after the activity is gone
        // is dropped.
        requestProductPresenter.onRequestProductPresenterDestroy();
    }
}
