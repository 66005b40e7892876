/*
 * Contact-us screen. On creation it binds its views, builds the presenter and asks it for the
 * category list; the reply fills the hotline number, working hours and the in-memory category
 * list. Tapping the category row opens a dialog over that list and stores the picked name. Submit
 * checks the form fields in order and sends them through the presenter, and tapping the hotline
 * number places a phone call after a runtime permission check. Results come back through the
 * IContactUsView callbacks as alerts, and a successful submit's alert closes the screen.
 */
package com.mibetec.app.contactus.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.contactus.model.pojo.ContactUsPojo;
import com.mibetec.app.contactus.presenter.ContactUsPresenter;
import com.mibetec.app.contactus.presenter.IContactUsPresenter;
import com.mibetec.app.contactus.presenter.adapter.ContactUsCategoryAdapter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.Manifest.permission.CALL_PHONE;

public class ContactUs extends Activity implements View.OnClickListener, IContactUsView {

    @BindView(R.id.contactUs_back_layout)
    RelativeLayout Rl_back;

    @BindView(R.id.contactUs_hotLine_mobile_textView)
    TextView Tv_hotLineNumber;

    @BindView(R.id.contactUs_hotLine_time_textView)
    TextView Tv_hotLineTime;

    @BindView(R.id.contactUs_category_layout)
    RelativeLayout Rl_category;

    @BindView(R.id.contactUs_category_textView)
    TextView Tv_Category;

    @BindView(R.id.contactUs_Fname_editText)
    EditText Et_firstName;

    @BindView(R.id.contactUs_Lname_editText)
    EditText Et_lastName;

    @BindView(R.id.contactUs_code_editText)
    EditText Et_code;

    @BindView(R.id.contactUs_phone_editText)
    EditText Et_phone;

    @BindView(R.id.contactUs_email_editText)
    EditText Et_eMail;

    @BindView(R.id.contactUs_message_editText)
    EditText Et_message;

    @BindView(R.id.contactUs_submit_layout)
    RelativeLayout Rl_submit;

    /**
     * Name picked in the category dialog; submit sends this, not the category text view's
     * contents.
     */
    private String sSelectedCategoryName = "";
    private IContactUsPresenter iContactUsPresenter;
    /**
     * Filled by onCategoriesListSuccess and shown by the category dialog; it is empty until that
     * reply arrives, so an early dialog shows no rows.
     */
    private ArrayList<ContactUsPojo> CategoryList;

    /**
     * Request code matched in onRequestPermissionsResult to resume the call.
     */
    final int PERMISSION_REQUEST_CODE = 111;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contact_us_screen);
        // Must run after setContentView: ButterKnife builds ContactUs_ViewBinding, which fills the
        // fields and wires their clicks to onClick.
        ButterKnife.bind(this);
        // Runs after binding because initialize reads the hotline text view.
        initialize();
    }

//  Initialize all the variables
    private void initialize() {

        // Must exist before requestCategoryListApi, which goes through it.
        iContactUsPresenter = new ContactUsPresenter(this);

        CategoryList = new ArrayList<>();

        // Adds the underline while keeping the view's other paint flags.
        Tv_hotLineNumber.setPaintFlags(Tv_hotLineNumber.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Sent on every creation, including recreation after a configuration change.
        requestCategoryListApi();
    }

    @Override
    public void onClick(View view) {
        // View identity picks the branch; the binding sends all four clickable views here.
        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);

        } else if (view == Tv_hotLineNumber) {
            // An empty or blank number view does nothing.
            if (Tv_hotLineNumber.getText().toString().trim().length() > 0) {
                assistanceCall();
            }

        } else if (view == Rl_submit) {

            // Checks run in order and only the first failing field is alerted.
            String  mPhone = Et_phone.getText().toString().trim(),
                    mEmail = Et_eMail.getText().toString().trim();

            // Blank category text stops submit. E.g. if only the message is empty, every earlier
            // check passes and the message alert is the one shown.
            if (Tv_Category.getText().toString().trim().length() == 0) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_CatBlank), getResources().getString(R.string.app_ok), 0);
            } else if (Et_firstName.getText().toString().trim().length() == 0) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_Fname), getResources().getString(R.string.app_ok), 0);

            } else if (Et_lastName.getText().toString().trim().length() == 0) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_Lname), getResources().getString(R.string.app_ok), 0);

            } else if (Et_code.getText().toString().trim().length() == 0) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_mobCode), getResources().getString(R.string.app_ok), 0);

            } else if (!Utils.isValidPhoneNumber(mPhone)) {
                // Reached when Utils.isValidPhoneNumber rejects the trimmed phone text.
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_mobile), getResources().getString(R.string.app_ok), 0);

            }else if(mEmail.length() == 0){
                // An empty email gets its own message before the format check below.
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contact_email_empty), getResources().getString(R.string.app_ok), 0);

            }else if(!Utils.isValidEmail(mEmail)) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_email), getResources().getString(R.string.app_ok), 0);

            } else if (Et_message.getText().toString().trim().length() == 0) {
                Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), getResources().getString(R.string.contactValid_msgBlank), getResources().getString(R.string.app_ok), 0);

            } else {
                // Values are sent untrimmed, though validation above checked trimmed text.
                HashMap<String, String> param = new HashMap<>();

                param.put("category", sSelectedCategoryName);
                param.put("firstname", Et_firstName.getText().toString());
                param.put("lastname", Et_lastName.getText().toString());
                // Code and phone are joined with no separator; e.g. code "+1" and phone "5550100"
                // send "+15550100".
                param.put("mobile_number", Et_code.getText().toString() + Et_phone.getText().toString());
                param.put("email", Et_eMail.getText().toString());
                param.put("description", Et_message.getText().toString());

                // Results come back through onContactUsResponseSuccess or
                // onContactUsResponseFailed.
                iContactUsPresenter.contactUsSubmitRequest(ContactUs.this, param);
            }

        } else if (view == Rl_category) {
            // The chosen name is written both to this text view and to sSelectedCategoryName.
            categoryDialog(Tv_Category);
        }
    }

//  launching into the call with permission check
    private void assistanceCall() {
        String phone = Tv_hotLineNumber.getText().toString();
        try {
            // Runtime permission applies from Marshmallow on; older versions call straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (!checkPhoneCallPermission()) {
                    // No call yet; onRequestPermissionsResult calls this method again once the
                    // permission is granted.
                    requestPermission();
                } else {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    // Spaces are stripped and the ends trimmed before the number goes into the
                    // tel: URI; e.g. "555 0100" becomes tel:5550100.
                    callIntent.setData(Uri.parse("tel:" + phone.replace(" ", "").trim()));
                    startActivity(callIntent);

                }

            } else {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phone.replace(" ", "").trim()));
                startActivity(callIntent);
            }
        } catch (ActivityNotFoundException e) {
            // A missing dialer only logs; the user sees nothing.
            Utils.print("Call Failed", "");
        }
    }


//  Send an API request to get the category list
    private void requestCategoryListApi() {
        HashMap<String, String> param = new HashMap<>();
        // The request carries no parameters.
        iContactUsPresenter.categoriesListRequest(ContactUs.this, param);
    }


//  Category list Dialog layout
    private void categoryDialog(final TextView textView) {
        // Dialog width is 70% of the screen; e.g. a 1080-pixel-wide screen gives 756 pixels.
        double width = getResources().getDisplayMetrics().widthPixels;
        width = width * 0.7;

//      Inflating the Category dialog layout
        View contentView = View.inflate(ContactUs.this, R.layout.contact_us_category_dialog_layout, null);
        final Dialog dialog = new Dialog(ContactUs.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        // requireNonNull throws at once if the dialog has no window, before the unchecked
        // getWindow call below.
        Objects.requireNonNull(dialog.getWindow()).setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                // Returning true on back key-up consumes it, so Back does not close the dialog;
                // only an item tap or an outside touch does.
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP;
            }
        });

        ListView listView = (ListView) contentView.findViewById(R.id.ContactUs_category_dialog_listView);
        // The adapter reads the shared CategoryList, so list positions map straight to its
        // entries.
        ContactUsCategoryAdapter adapter = new ContactUsCategoryAdapter(ContactUs.this, CategoryList);
        listView.setAdapter(adapter);

//      ListView item selection Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                textView.setText(CategoryList.get(position).getName());
                sSelectedCategoryName = CategoryList.get(position).getName();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    @Override
    public void onCategoriesListSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);

            String  sContactNumber = "",
                    sWorkingHrs = "";

            if(jsonObject.length() > 0) {

                // A missing contact_number, working_hours or category key, or a category entry
                // without name, throws JSONException, which skips the hotline updates below.
                sContactNumber = jsonObject.getString("contact_number");
                sWorkingHrs = jsonObject.getString("working_hours");

                JSONArray category = jsonObject.getJSONArray("category");

                // Cleared only after all three keys are read, so a reply lacking one leaves the
                // earlier list intact.
                CategoryList.clear();

                for (int sPosition =0 ; sPosition < category.length() ; sPosition++) {

                    JSONObject categoryObj = category.getJSONObject(sPosition);

                        ContactUsPojo sPojo =new ContactUsPojo();

                        sPojo.setName(categoryObj.getString("name"));
                        CategoryList.add(sPojo);

                }
            }

            Tv_hotLineNumber.setText(Utils.checkEmpty(ContactUs.this, sContactNumber ));
            Tv_hotLineTime.setText(Utils.checkEmpty(ContactUs.this, sWorkingHrs));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCategoriesListFailed(String message) {
        Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    @Override
    public void onContactUsResponseSuccess(String message, String response) {
        // Uses contactUsAlert rather than Utils.alert so that dismissing it also closes the
        // screen.
        contactUsAlert(ContactUs.this, getResources().getString(R.string.app_success), message, getResources().getString(R.string.app_ok));
    }

    @Override
    public void onContactUsResponseFailed(String message) {
        Utils.alert(ContactUs.this, getResources().getString(R.string.app_sorry), message, getResources().getString(R.string.app_ok), 0);
    }

    /**
     * Green-tick alert whose only button dismisses it, finishes the activity and plays the exit
     * animation.
     */
    public void contactUsAlert(Context context, String title, String msg, String buttonText) {
        final PkDialog mDialog = new PkDialog(context);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(msg);
        mDialog.setAlertImage(R.drawable.ic_popup_green_tick);
        mDialog.setPositiveButton(buttonText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                finish();
                Utils.animateFinishActivity(ContactUs.this);
            }
        });

        mDialog.show();
    }


/*      Below Code using for the checking permission availability
        and also for requesting permission */

    private boolean checkPhoneCallPermission(){
        int result = ContextCompat.checkSelfPermission(ContactUs.this, CALL_PHONE);
    return result == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission(){
        // The answer arrives asynchronously in onRequestPermissionsResult with this code.
        ActivityCompat.requestPermissions(ContactUs.this, new String[] {CALL_PHONE}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode){
            case PERMISSION_REQUEST_CODE :
                // An empty result array, as when the request is interrupted, does nothing; a
                // denial also ends here silently.
                if(grantResults.length > 0 ){
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED){

                        // Re-enters assistanceCall, which now passes the permission check and
                        // places the call.
                        assistanceCall();

                    }
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; from here both the presenter's view and the model's
        // presenter reference are null.
        iContactUsPresenter.onContactUsPresenterDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is consumed here and handed to Utils.onBackPress with the enter/exit
            // animation.
            Utils.onBackPress(ContactUs.this, Utils.EnterExitAnimation);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
