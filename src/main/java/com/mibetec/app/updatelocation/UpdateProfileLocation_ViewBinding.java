/*
 * Finds sixteen views of UpdateProfileLocation in a root view and assigns them to its fields:
 * eight RelativeLayout rows, six TextViews and two EditTexts. Each row gets a debounced listener
 * that calls the target's single onClick. unbind clears the fields and listeners once, and a
 * second call throws.
 */
package com.mibetec.app.updatelocation;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

/**
 * Binds UpdateProfileLocation's fields to its own layout and routes its clickable rows to its
 * onClick.
 */
public class UpdateProfileLocation_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind treats a null here as a second call.
     */
    private UpdateProfileLocation target;

    /**
     * These eight hold the clickable rows, each paired with one Rl_ field, so unbind can still
     * detach their listeners after the target's fields are nulled.
     */
    private View backLayout;
    private View deliveryLocationLayout;
    private View countryLayout;
    private View stateLayout;
    private View cityLayout;
    private View regionLayout;
    private View placeLayout;
    private View submitLayout;

    public UpdateProfileLocation_ViewBinding(UpdateProfileLocation target) {
        // Searches the window's decor view, so the activity's content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public UpdateProfileLocation_ViewBinding(final UpdateProfileLocation target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, naming the quoted field, so a layout
        // missing any of these ids fails here instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.update_location_back, "field 'Rl_back' and method 'onClick'");
        // castView checks the view's class, so changing a row in the layout to another view type
        // also fails at bind time.
        target.Rl_back = Utils.castView(view, R.id.update_location_back, "field 'Rl_back'", RelativeLayout.class);
        backLayout = view;
        // All rows share the target's onClick and only pass on the clicked view, so that view is
        // the sole clue to which row was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The delivery-location row follows the same pattern: lookup, type check, saved reference,
        // then a listener.
        view = Utils.findRequiredView(source, R.id.update_location_deliveryLocationRl, "field 'Rl_deliveryLocation' and method 'onClick'");
        target.Rl_deliveryLocation = Utils.castView(view, R.id.update_location_deliveryLocationRl, "field 'Rl_deliveryLocation'", RelativeLayout.class);
        deliveryLocationLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Text and edit fields are bound without listeners; only the Rl_ rows react to taps
        // through this binding.
        target.Tv_deliveryLocation = Utils.findRequiredViewAsType(source, R.id.update_location_address, "field 'Tv_deliveryLocation'", TextView.class);
        target.Et_flatNo = Utils.findRequiredViewAsType(source, R.id.update_location_flat, "field 'Et_flatNo'", EditText.class);
        // The country, state, city, region and place rows below each pair a clickable row with the
        // TextView that follows it.
        view = Utils.findRequiredView(source, R.id.update_location_country, "field 'Rl_country' and method 'onClick'");
        target.Rl_country = Utils.castView(view, R.id.update_location_country, "field 'Rl_country'", RelativeLayout.class);
        countryLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_country = Utils.findRequiredViewAsType(source, R.id.update_location_countryText, "field 'Tv_country'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_location_state, "field 'Rl_state' and method 'onClick'");
        target.Rl_state = Utils.castView(view, R.id.update_location_state, "field 'Rl_state'", RelativeLayout.class);
        stateLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_state = Utils.findRequiredViewAsType(source, R.id.update_location_stateText, "field 'Tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_location_city, "field 'Rl_city' and method 'onClick'");
        target.Rl_city = Utils.castView(view, R.id.update_location_city, "field 'Rl_city'", RelativeLayout.class);
        cityLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_city = Utils.findRequiredViewAsType(source, R.id.update_location_cityText, "field 'Tv_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_location_region, "field 'Rl_region' and method 'onClick'");
        target.Rl_region = Utils.castView(view, R.id.update_location_region, "field 'Rl_region'", RelativeLayout.class);
        regionLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_region = Utils.findRequiredViewAsType(source, R.id.update_location_regionText, "field 'Tv_region'", TextView.class);
        view = Utils.findRequiredView(source, R.id.update_location_place, "field 'Rl_place' and method 'onClick'");
        target.Rl_place = Utils.castView(view, R.id.update_location_place, "field 'Rl_place'", RelativeLayout.class);
        placeLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_place = Utils.findRequiredViewAsType(source, R.id.update_location_placeText, "field 'Tv_place'", TextView.class);
        // If any lookup above throws, the constructor stops partway, and fields already assigned
        // stay set on the target.
        target.Et_postalCode = Utils.findRequiredViewAsType(source, R.id.update_location_postal, "field 'Et_postalCode'", EditText.class);
        // The submit row is wired the same way; because it is the last lookup, its listener is set
        // only if every earlier view was found.
        view = Utils.findRequiredView(source, R.id.update_location_doneRl, "field 'Rl_submit' and method 'onClick'");
        target.Rl_submit = Utils.castView(view, R.id.update_location_doneRl, "field 'Rl_submit'", RelativeLayout.class);
        submitLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UpdateProfileLocation target = this.target;
        // This guard makes a repeated unbind throw instead of acting on a cleared binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity no longer refers to these views after unbind.
        target.Rl_back = null;
        target.Rl_deliveryLocation = null;
        target.Tv_deliveryLocation = null;
        target.Et_flatNo = null;
        target.Rl_country = null;
        target.Tv_country = null;
        target.Rl_state = null;
        target.Tv_state = null;
        target.Rl_city = null;
        target.Tv_city = null;
        target.Rl_region = null;
        target.Tv_region = null;
        target.Rl_place = null;
        target.Tv_place = null;
        target.Et_postalCode = null;
        target.Rl_submit = null;

        // Listeners are removed through the saved views because the target's fields are already
        // null, which drops each listener's hold on the target.
        backLayout.setOnClickListener(null);
        backLayout = null;
        deliveryLocationLayout.setOnClickListener(null);
        deliveryLocationLayout = null;
        countryLayout.setOnClickListener(null);
        countryLayout = null;
        stateLayout.setOnClickListener(null);
        stateLayout = null;
        cityLayout.setOnClickListener(null);
        cityLayout = null;
        regionLayout.setOnClickListener(null);
        regionLayout = null;
        placeLayout.setOnClickListener(null);
        placeLayout = null;
        submitLayout.setOnClickListener(null);
        // After this line the binding holds neither the target nor any view.
        submitLayout = null;
    }
}
