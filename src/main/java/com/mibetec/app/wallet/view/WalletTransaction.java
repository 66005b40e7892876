/*
 * Shows the user's wallet history as a list with three tabs: every entry, credits only and debits
 * only. On creation it binds its views, reads the user id from the session, attaches an adapter
 * over the full list and asks WalletTransactionPresenter for the history. The reply fills three
 * lists that share the same entry objects. Tapping a tab styles it as selected and swaps in a new
 * adapter over that tab's list. An empty label shows whenever the chosen list has no entries.
 */
package com.mibetec.app.wallet.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.wallet.model.pojo.WalletTransactionPojo;
import com.mibetec.app.wallet.presenter.WalletTransactionPresenter;
import com.mibetec.app.wallet.presenter.adapter.WalletTransactionAdapter;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WalletTransaction extends Activity implements View.OnClickListener,
        IWalletTransaction {

    RelativeLayout Rl_back;
    LinearLayout Ll_All;
    LinearLayout Ll_Credit;
    LinearLayout Ll_Debit;
    TextView Tv_All;
    TextView Tv_Credit;
    TextView Tv_Debit;
    ListView listView;
    TextView Tv_empty;

    /**
     * itemList_All holds every entry in reply order. Each entry also sits in exactly one of the
     * other two lists, so every object is shared by two lists.
     */
    private ArrayList<WalletTransactionPojo> itemList_All;
    private ArrayList<WalletTransactionPojo> itemList_Credit;
    private ArrayList<WalletTransactionPojo> itemList_Debit;
    private String sUserId = "";
    private WalletTransactionPresenter walletTransactionPresenter;

    /**
     * This is replaced on each tab switch and each successful reply, and the catch in the reply
     * handler refreshes whichever adapter is current.
     */
    private WalletTransactionAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_transaction_screen);
        ButterKnife.bind(this);
        initialize();
    }

    private void initialize() {
        walletTransactionPresenter = new WalletTransactionPresenter(this);
        itemList_All = new ArrayList<WalletTransactionPojo>();
        itemList_Credit = new ArrayList<WalletTransactionPojo>();
        itemList_Debit = new ArrayList<WalletTransactionPojo>();
        SessionManager sessionManager = new SessionManager(this);
        HashMap<String, String> user = sessionManager.getUserDetails();
        sUserId = user.get("UserId");
        // The All tab starts selected to match the adapter bound just below.
        Ll_All.setBackgroundColor(Color.parseColor("#00897B"));
        Tv_All.setTextColor(Color.parseColor("#FFFFFF"));
        // The adapter is bound before the request goes out, so it already exists when the reply
        // handler or its catch needs it.
        adapter = new WalletTransactionAdapter(WalletTransaction.this, itemList_All);
        listView.setAdapter(adapter);
        requestApi();
    }


    @Override
    public void onClick(View v) {

        // Each tab branch builds a fresh adapter over its own list instead of changing the data of
        // the existing one.
        if (v == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (v == Ll_All) {
            Ll_All.setBackgroundColor(Color.parseColor("#00897B"));
            Ll_Credit.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Ll_Debit.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Tv_All.setTextColor(Color.parseColor("#FFFFFF"));
            Tv_Credit.setTextColor(Color.parseColor("#00897B"));
            Tv_Debit.setTextColor(Color.parseColor("#00897B"));
            adapter = new WalletTransactionAdapter(WalletTransaction.this, itemList_All);
            listView.setAdapter(adapter);

            // setEmptyView makes the ListView itself switch to Tv_empty while its adapter is
            // empty; the visibility calls set the label for the current state.
            if (itemList_All.size() > 0) {
                Tv_empty.setVisibility(View.GONE);
            } else {
                Tv_empty.setVisibility(View.VISIBLE);
                listView.setEmptyView(Tv_empty);
            }
        } else if (v == Ll_Credit) {
            Ll_All.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Ll_Credit.setBackgroundColor(Color.parseColor("#00897B"));
            Ll_Debit.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Tv_All.setTextColor(Color.parseColor("#00897B"));
            Tv_Credit.setTextColor(Color.parseColor("#FFFFFF"));
            Tv_Debit.setTextColor(Color.parseColor("#00897B"));
            adapter = new WalletTransactionAdapter(WalletTransaction.this, itemList_Credit);
            listView.setAdapter(adapter);

            if (itemList_Credit.size() > 0) {
                Tv_empty.setVisibility(View.GONE);
            } else {
                Tv_empty.setVisibility(View.VISIBLE);
                listView.setEmptyView(Tv_empty);
            }
        } else if (v == Ll_Debit) {
            Ll_All.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Ll_Credit.setBackgroundColor(Color.parseColor("#FFFFFF"));
            Ll_Debit.setBackgroundColor(Color.parseColor("#00897B"));
            Tv_All.setTextColor(Color.parseColor("#00897B"));
            Tv_Credit.setTextColor(Color.parseColor("#00897B"));
            Tv_Debit.setTextColor(Color.parseColor("#FFFFFF"));
            adapter = new WalletTransactionAdapter(WalletTransaction.this, itemList_Debit);
            listView.setAdapter(adapter);

            if (itemList_Debit.size() > 0) {
                Tv_empty.setVisibility(View.GONE);
            } else {
                Tv_empty.setVisibility(View.VISIBLE);
                listView.setEmptyView(Tv_empty);
            }
        }
    }

    private void requestApi() {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("user_id", sUserId);
        // The reply comes back through onWalletTransactionResponseSuccess or
        // onWalletTransactionResponseFailed.
        walletTransactionPresenter.validateWalletTransactionRequest(this, hashMap);
    }


    @Override
    public void onWalletTransactionResponseSuccess(String message, String response) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(response);
            // An empty reply object skips the rebuild and leaves the lists as they were. A reply
            // without wallet_history throws and goes to the catch.
            if (jsonObject.length() > 0) {
                JSONArray jsonArray = jsonObject.getJSONArray("wallet_history");
                /** CLEAR ALL ARRAYS */
                itemList_All.clear();
                itemList_Credit.clear();
                itemList_Debit.clear();
                // Clearing first keeps a repeated reply from adding duplicates. A missing field in
                // any entry throws, leaving the entries before it already in the lists.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    /** CREATE NEW OBJECT */
                    WalletTransactionPojo data = new WalletTransactionPojo();
                    // SET THE GETTING VALUES IN CLASS //
                    data.setTrans_amount(object.getString("amount"));
                    data.setTransNo(object.getString("transaction_no"));
                    data.setTrans_type(object.getString("transcation_type"));
                    data.setStatus(object.getString("status"));
                    data.setTrans_date(object.getString("date"));
                    // Every entry gets the same symbol from resources, because the reply carries
                    // none.
                    data.setCurrencySymbol(getResources().getString(R.string.app_rupeeSymbol));
                    itemList_All.add(data);

                    // Only a type equal to Credit, ignoring case, counts as a credit; any other
                    // value goes to the debit list. For types Credit, debit and Refund, All gets 3
                    // entries, Credit 1 and Debit 2.
                    if (object.getString("transcation_type").equalsIgnoreCase("Credit")) {
                        itemList_Credit.add(data);
                    } else {
                        itemList_Debit.add(data);
                    }
                }

            }
            // This check also runs when the reply object was empty, using whatever the lists still
            // hold.
            if (itemList_All.size() > 0) {
                Tv_empty.setVisibility(View.GONE);
            } else {
                Tv_empty.setVisibility(View.VISIBLE);
                listView.setEmptyView(Tv_empty);
            }

            // CREATE ADAPTER AND SET TO LISTVIEW //
            adapter = new WalletTransactionAdapter(WalletTransaction.this, itemList_All);
            // After each reply the list shows all entries again, while the tab styles are left as
            // they are.
            listView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
            // A reply that breaks off part way has already changed the shown list.
            adapter.notifyDataSetChanged();
            // The label follows the refreshed count, so entries added before the failure are shown
            // instead of the empty text.
            Tv_empty.setVisibility(adapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }


    @Override
    public void onWalletTransactionResponseFailed(String message) {
        // The server's message is shown as it is, under the sorry title.
        Utils.alert(WalletTransaction.this, getResources().getString(R.string.app_sorry), message,
                getResources().getString(R.string.app_ok), 0);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true stops the default back handling, so Utils.onBackPress alone decides
            // how the screen closes.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This tells the presenter the view is being destroyed, after the activity's own teardown.
        walletTransactionPresenter.onWalletTransactionPresenterDestroy();
    }
}
