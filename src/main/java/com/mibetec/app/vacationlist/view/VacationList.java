/*
 * Screen that lists the user's vacation dates and lets them tick some and remove them. onCreate
 * binds the views, then initialize builds the presenter and the adapter over the shared
 * vacationList, and sends the list request with the session's user id. Tapping a row toggles its
 * tick, and the end-vacation button shows only while at least one row is ticked. Confirming sends
 * the ticked ids to the remove request. The presenter's callbacks either refill the list, close
 * the screen or show an alert, and onDestroy cuts the presenter loose so that late replies are
 * dropped.
 */
package com.mibetec.app.vacationlist.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.app.vacationlist.model.pojo.VacationListPojo;
import com.mibetec.app.vacationlist.presenter.VacationListPresenter;
import com.mibetec.app.vacationlist.presenter.adapter.VacationListAdapter;
import com.mibetec.library.dialog.PkDialog;
import com.mibetec.library.recyclerviewitems.RecyclerTouchListener;
import com.mibetec.library.recyclerviewitems.SeparatorDecoration;
import com.mibetec.library.utils.SessionManager;
import com.mibetec.library.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is UI holder of the vacation list screen
 */

public class VacationList extends Activity implements View.OnClickListener, IVacationList {

    /**
     * ButterKnife fills these four fields during ButterKnife.bind. They are null before that call,
     * and the binding's unbind sets them back to null.
     */
    @BindView(R.id.vacationList_back_layout)
    RelativeLayout Rl_back;  // For back navigation

    @BindView(R.id.vacationList_end_vacation_textView)
    TextView Tv_endVacation; // For end vacation

    @BindView(R.id.vacationList_recyclerView)
    RecyclerView recyclerView; // For vacation list holder

    @BindView(R.id.vacationList_empty_label)
    TextView Tv_empty; // For empty list indicator

    private VacationListAdapter adapter; // For vacation list adapter
    /**
     * The adapter holds this same list object, so it must be changed in place with clear and add.
     * If it were replaced, the adapter would keep drawing the old list.
     */
    private ArrayList<VacationListPojo> vacationList; // For vacation list
    private VacationListPresenter vacationListPresenter;
    /**
     * Replaced in initialize by the session's "UserId" entry. It is then sent as user_id in both
     * the list request and the remove request.
     */
    private String sUserId = ""; // For user id
    /**
     * Worked out again from the whole list on every tap, not kept up to date step by step.
     */
    private boolean isCheckBoxSelected = false; // For checking date is selected

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vacation_list_screen);

        // This must run before initialize and the touch listener, because both of them use
        // recyclerView.
        ButterKnife.bind(this); // View binding

        // Method call for Integrate view's
        initialize();

        // On item click
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(VacationList.this, recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The tapped entry's tick is flipped. The whole list is then scanned, so that
                // undoing the last tick hides the button. For example, with three rows of which
                // only row 1 is ticked, tapping row 1 unticks it, the scan finds nothing, and the
                // button becomes GONE.
                if (vacationList.get(position).isChecked()) {
                    vacationList.get(position).setChecked(false);
                } else {
                    vacationList.get(position).setChecked(true);
                }
                // All rows are redrawn, so the tapped row's icon matches its new state.
                adapter.notifyDataSetChanged();
                isCheckBoxSelected = false;
                for (int i = 0; i < vacationList.size(); i++) {
                    if (vacationList.get(i).isChecked()) {
                        isCheckBoxSelected = true;
                        break;
                    }
                }
                if (isCheckBoxSelected) {
                    Tv_endVacation.setVisibility(View.VISIBLE);
                } else {
                    Tv_endVacation.setVisibility(View.GONE);
                }
            }

            // A long press does nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    /**
     * This method is used to integrate vacation list view
     */
    private void initialize() {
        // The presenter is created first. It builds its model with itself as the listener, so
        // responses come back to this activity through it.
        vacationListPresenter = new VacationListPresenter(this);

        vacationList = new ArrayList<>();

        SessionManager sessionManager = new SessionManager(this);

        // Get user details from local
        HashMap<String, String> userDetails = sessionManager.getUserDetails();
        sUserId = userDetails.get("UserId");

        recyclerView.setHasFixedSize(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // For set space between each items
        float space = VacationList.this.getResources().getDimension(R.dimen._1sdp);
        recyclerView.addItemDecoration(new SeparatorDecoration(VacationList.this, Color.parseColor("#e7e7e7"), space));

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The adapter gets the list while it is still empty. Rows appear only once
        // onVacationListResponseSuccess fills the list and notifies the adapter.
        adapter = new VacationListAdapter(VacationList.this, vacationList);
        recyclerView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", sUserId);

        // The request is sent last, after the adapter and the list exist, because its success
        // callback fills both.
        vacationListPresenter.validateVacationListRequest(this, params);
    }

    @Override
    public void onClick(View v) {
        // The click is matched by identity against the bound views. The binding sends clicks from
        // both the back layout and the end-vacation text here.
        if (v == Rl_back) {
            finish(); // activity finish
            Utils.animateFinishActivity(VacationList.this); // Finish activity animation
        } else if (v == Tv_endVacation) {
            confirmEndVacation();
        }
    }

    /**
     * This method is used to get confirmation for remove vacation
     */
    private void confirmEndVacation() {
        final PkDialog mDialog = new PkDialog(VacationList.this);
        mDialog.setDialogTitle(getResources().getString(R.string.vacation_resumeDelivery));
        mDialog.setDialogMessage(getResources().getString(R.string.vacation_resumeDeliveryMsg));
        mDialog.setAlertImage(R.drawable.ic_error);
        mDialog.setNegativeButton(getResources().getString(R.string.app_no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setPositiveButton(getResources().getString(R.string.app_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();

                // For get list of vacation id
                StringBuilder selectedVacationId = new StringBuilder();
                // The separator is empty before the first id and "," after it. For example, if the
                // entries with ids 4 and 9 are ticked, vacation_ids becomes "4,9".
                String delims = "";
                for (int i = 0; i < vacationList.size(); i++) {
                    if (vacationList.get(i).isChecked()) // If date is selected
                    {
                        selectedVacationId.append(delims).append(vacationList.get(i).getsId()); // Add selected sId to a selectedVacationId
                        delims = ",";
                    }
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("user_id", sUserId);
                params.put("vacation_ids", selectedVacationId.toString());

                vacationListPresenter.validateVacationRemoveRequest(VacationList.this, params);

            }
        });
        mDialog.show();
    }

    @Override
    public void onVacationListResponseSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // An empty object "{}" skips the rebuild, so the list shown before stays on screen.
            if (jsonObject.length() > 0) {
                // Get the Array From jsonObject
                JSONArray jsonArray = jsonObject.getJSONArray("vacation_list");

                // Clear data's if content already exist
                vacationList.clear();

                // Each entry needs vacation_id and vacation_date. A missing key throws, which
                // jumps to the catch block with only the entries read so far added to the list.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    VacationListPojo vacationListPojo = new VacationListPojo();
                    vacationListPojo.setsId(object.getString("vacation_id"));
                    vacationListPojo.setsDate(object.getString("vacation_date"));
                    // Every entry comes back unticked, so any earlier selection is lost on reload.
                    vacationListPojo.setChecked(false);

                    vacationList.add(vacationListPojo);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged(); // Update adapter
                }

                // If vacation list size equal to zero
                if (vacationList.size() == 0) {
                    // Set empty message
                    Tv_empty.setVisibility(View.VISIBLE);
                } else {
                    Tv_empty.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // The list may be partly filled here. For example, if the third entry has no
            // vacation_date, two rows are shown, and the empty label follows that count.
            e.printStackTrace();
            adapter.notifyDataSetChanged();
            Tv_empty.setVisibility(vacationList.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onVacationListResponseFailed(String message) {
        // A server failure shows an alert with the server's message. The list is left as it was.
        Utils.alert(VacationList.this,
                getResources().getString(R.string.app_sorry),
                message,
                getResources().getString(R.string.app_ok),
                0);
    }

    /**
     * A successful removal closes the screen and shows a toast. It does not reload the list.
     */
    @Override
    public void onVacationRemoveResponseSuccess(String message, String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // With an empty reply object the screen stays open and nothing is shown.
            if (jsonObject.length() > 0) {
                finish(); // activity finish
                Utils.animateFinishActivity(VacationList.this); // Finish activity animation

                // Show success message
                Utils.toast(VacationList.this, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onVacationRemoveResponseFailed(String message) {
        Utils.alert(VacationList.this,
                getResources().getString(R.string.app_sorry),
                message,
                getResources().getString(R.string.app_ok),
                0);
    }

    /**
     * Handle back press action
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled by Utils.onBackPress and consumed by returning true, so the
        // default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Utils.onBackPress(VacationList.this, Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This clears the presenter's link to this activity and the model's link to the presenter,
        // so a response that arrives later reaches neither of them.
        vacationListPresenter.onVacationListPresenterDestroy();
    }
}
