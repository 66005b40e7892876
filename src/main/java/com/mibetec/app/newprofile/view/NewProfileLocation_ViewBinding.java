/*
 * Connects NewProfileLocation to its layout. The constructor finds each view by id and writes it
 * into the activity's fields. It gives the back, delivery location, country, state, city, region,
 * place and submit layouts a debouncing click listener that forwards to
 * NewProfileLocation.onClick, while the text views and edit texts are only looked up. unbind
 * clears every field it set, detaches the eight listeners through the stored views, and throws if
 * called again.
 */
package com.mibetec.app.newprofile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

/**
 * Implements ButterKnife's Unbinder, so whoever holds this object can release the activity's views
 * by calling unbind.
 */
public class NewProfileLocation_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private NewProfileLocation target;

    /**
     * One field per clickable layout, so unbind can still reach each view to detach its listener
     * after the activity's own fields are nulled.
     */
    private View view2131296886;
    private View view2131297053;
    private View view2131297049;
    private View view2131297070;
    private View view2131297045;
    private View view2131297066;
    private View view2131297062;
    private View view2131297072;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run or
     * every lookup fails.
     */
    public NewProfileLocation_ViewBinding(NewProfileLocation target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final so the anonymous listeners below can capture it; each forwards the clicked
     * view unchanged to the activity's onClick, which must tell the layouts apart itself.
     */
    public NewProfileLocation_ViewBinding(final NewProfileLocation target, View source) {
        this.target = target;

        // Reused for each clickable layout: found untyped, cast, stored in its field, then given a
        // listener.
        View view;
        // The description string is what ButterKnife puts in its error when this id is absent from
        // the layout, and it names both the field and the click method bound to it.
        view = Utils.findRequiredView(source, R.id.newProfileLocation_back_layout, "field 'Rl_back' and method 'onClick'");
        target.Rl_back = Utils.castView(view, R.id.newProfileLocation_back_layout, "field 'Rl_back'", RelativeLayout.class);
        view2131296886 = view;
        // DebouncingOnClickListener ignores a click that arrives while a previous click is still
        // pending, which guards against quick double taps reaching onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profileLocation_delivery_layout, "field 'Rl_deliveryLocation' and method 'onClick'");
        target.Rl_deliveryLocation = Utils.castView(view, R.id.profileLocation_delivery_layout, "field 'Rl_deliveryLocation'", RelativeLayout.class);
        view2131297053 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Display-only views use findRequiredViewAsType, which does the lookup and the type check
        // in one step; they get no listener and no stored copy.
        target.Tv_deliveryLocation = Utils.findRequiredViewAsType(source, R.id.profileLocation_delivery_textView, "field 'Tv_deliveryLocation'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_country_layout, "field 'Rl_country' and method 'onClick'");
        target.Rl_country = Utils.castView(view, R.id.profileLocation_country_layout, "field 'Rl_country'", RelativeLayout.class);
        view2131297049 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_country = Utils.findRequiredViewAsType(source, R.id.profileLocation_country_textView, "field 'Tv_country'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_state_layout, "field 'Rl_state' and method 'onClick'");
        target.Rl_state = Utils.castView(view, R.id.profileLocation_state_layout, "field 'Rl_state'", RelativeLayout.class);
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_state = Utils.findRequiredViewAsType(source, R.id.profileLocation_state_textView, "field 'Tv_state'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_city_layout, "field 'Rl_city' and method 'onClick'");
        target.Rl_city = Utils.castView(view, R.id.profileLocation_city_layout, "field 'Rl_city'", RelativeLayout.class);
        view2131297045 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_city = Utils.findRequiredViewAsType(source, R.id.profileLocation_city_textView, "field 'Tv_city'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_region_layout, "field 'Rl_region' and method 'onClick'");
        target.Rl_region = Utils.castView(view, R.id.profileLocation_region_layout, "field 'Rl_region'", RelativeLayout.class);
        view2131297066 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_region = Utils.findRequiredViewAsType(source, R.id.profileLocation_region_textView, "field 'Tv_region'", TextView.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_place_layout, "field 'Rl_place' and method 'onClick'");
        target.Rl_place = Utils.castView(view, R.id.profileLocation_place_layout, "field 'Rl_place'", RelativeLayout.class);
        view2131297062 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Tv_place = Utils.findRequiredViewAsType(source, R.id.profileLocation_place_textView, "field 'Tv_place'", TextView.class);
        // The four edit texts have no click binding. A missing id or wrong type here throws
        // partway through the constructor, leaving the earlier fields already set and Rl_submit
        // unbound.
        target.Et_postalCode = Utils.findRequiredViewAsType(source, R.id.profileLocation_zipCode_editText, "field 'Et_postalCode'", EditText.class);
        target.Et_flatNo = Utils.findRequiredViewAsType(source, R.id.profileLocation_flatNo_editText, "field 'Et_flatNo'", EditText.class);
        target.Et_otherRegionName = Utils.findRequiredViewAsType(source, R.id.profileLocation_otherRegionName_editText, "field 'Et_otherRegionName'", EditText.class);
        target.Et_otherPlaceName = Utils.findRequiredViewAsType(source, R.id.profileLocation_otherPlaceName_editText, "field 'Et_otherPlaceName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.profileLocation_submit_layout, "field 'Rl_submit' and method 'onClick'");
        target.Rl_submit = Utils.castView(view, R.id.profileLocation_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
        view2131297072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Call at most once, and only after construction has finished; the activity's view fields are
     * null afterwards, so its code must not use them after unbind.
     */
    @Override
    public void unbind() {
        NewProfileLocation target = this.target;
        // The check and the clearing of this.target happen before any field is touched, so a
        // second call throws without side effects.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to all its bound views, including the text
        // and edit views that carry no listener.
        target.Rl_back = null;
        target.Rl_deliveryLocation = null;
        target.Tv_deliveryLocation = null;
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
        target.Et_flatNo = null;
        target.Et_otherRegionName = null;
        target.Et_otherPlaceName = null;
        target.Rl_submit = null;

        // Removing each listener breaks the link from the view back to the activity through the
        // captured target; the stored field is then nulled as well.
        view2131296886.setOnClickListener(null);
        view2131296886 = null;
        view2131297053.setOnClickListener(null);
        view2131297053 = null;
        view2131297049.setOnClickListener(null);
        view2131297049 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297045.setOnClickListener(null);
        view2131297045 = null;
        view2131297066.setOnClickListener(null);
        view2131297066 = null;
        view2131297062.setOnClickListener(null);
        view2131297062 = null;
        view2131297072.setOnClickListener(null);
        view2131297072 = null;
    }
}
