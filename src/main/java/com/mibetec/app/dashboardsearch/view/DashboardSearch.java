/*
 * Search entry screen: the user types a query or taps one of the recent searches, and the screen
 * opens the listing with that text and closes itself. Recent searches live in an ActiveAndroid
 * table; typed queries are saved with the current time before leaving, the ten newest are shown on
 * open, and the clear control empties both the table and the shown list. Each path that opens the
 * listing first checks connectivity.
 */
package com.mibetec.app.dashboardsearch.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.mibetec.R;
import com.mibetec.app.dashboardsearch.model.pojo.RecentPojo;
import com.mibetec.app.dashboardsearch.presenter.adapter.RecentSearchAdapter;
import com.mibetec.library.utils.NetworkUtil;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DashboardSearch extends Activity implements View.OnClickListener {

    RelativeLayout Rl_back;
    EditText Et_search;
    TextView Tv_clear;
    LinearLayout Ll_recent;
    ListView listView;
    
    private RecentSearchAdapter adapter;
    /**
     * Replaced by the query result in getAllSavedRecentList, and that same list backs the adapter,
     * so list view positions match its rows.
     */
    private List<RecentPojo> recentList;

    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_search_screen);

        ButterKnife.bind(this);

        initialize();

        Et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it even
                // for blank input like "   ", which starts nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (Et_search.getText().toString().trim().length() > 0){
                        performSearch(Et_search.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (NetworkUtil.checkNetConnection(DashboardSearch.this)) {
                    // A tapped recent entry opens the listing without being saved again, so its
                    // stored date is not refreshed.
                    moveActivity(recentList.get(position).getSearchText());
                } else {
                    Utils.noInternetAlert(DashboardSearch.this);
                }
            }
        });
    }

    private void initialize() {

        recentList = new ArrayList<>();

        getAllSavedRecentList();
    }

    @Override
    public void onClick(View view) {

        if (view == Rl_back) {
            finish();
            Utils.animateFinishActivity(this);
        } else if (view == Tv_clear) {
            // Table, in-memory list and visible section are all cleared so the screen matches
            // storage without reloading.
            new Delete().from(RecentPojo.class).execute();
            recentList.clear();
            adapter.notifyDataSetChanged();
            Ll_recent.setVisibility(View.GONE);
        }
    }

    //-------------MOVE TO PRODUCT LISTING ACTIVITY------------
    private void performSearch(String searchText){
        if (NetworkUtil.checkNetConnection(DashboardSearch.this)) {

            Date date = Calendar.getInstance().getTime();

            RecentPojo pojo = new RecentPojo();
            // The untrimmed text is saved and sent, so entries differing only in surrounding
            // spaces are stored as separate rows.
            pojo.setSearchText(searchText);
            pojo.setCurrentDate(date);
            // Saving a text already stored replaces its row through the unique column, moving it
            // to the top of the date ordering.
            pojo.save();

            moveActivity(searchText);
        } else {
            Utils.noInternetAlert(DashboardSearch.this);
        }
    }

    private void moveActivity(String sSearch) {
        Intent intent = new Intent(this, DashboardSearchListing.class);
        intent.putExtra("Intent-Search", sSearch);
        startActivity(intent);
        // Finishing here removes the search screen from the back stack, so leaving the listing
        // does not return to it.
        finish();
        Utils.animateFadeActivity(this);
    }

    //----------- GET ALL RECENTLY SEARCHED ------------
    private void getAllSavedRecentList() {

        recentList.clear();

        try {

            // Newest ten by saved date, which is what the list shows.
            recentList = new Select()
                    .from(RecentPojo.class)
                    .orderBy("Date DESC")
                    .limit(10)
                    .execute();

            List<RecentPojo> list = new Select()
                    .from(RecentPojo.class)
                    .execute();

            // The table is trimmed only once it holds more than 15 rows: all rows are deleted and
            // the ten newest re-saved, so 16 rows become 10; with 11 to 15 rows nothing is deleted
            // and only ten are shown.
            if (list.size() > 15) {

                new Delete().from(RecentPojo.class).execute();

                for (int i = 0; i < recentList.size(); i++) {
                    RecentPojo pojo = new RecentPojo();
                    pojo.setSearchText(recentList.get(i).getSearchText());
                    pojo.setCurrentDate(recentList.get(i).getCurrentDate());
                    pojo.save();
                }
            }


            if (recentList.size() == 0) {
                Ll_recent.setVisibility(View.GONE);
            } else {
                Ll_recent.setVisibility(View.VISIBLE);
            }

            adapter = new RecentSearchAdapter(this, recentList);
            listView.setAdapter(adapter);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here and left to Utils.onBackPress with the shared enter/exit
            // animation.
            Utils.onBackPress(this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
