/*
 * Binds the location update page's views with ButterKnife and wires its clicks. The constructor
 * looks up each view by resource ID under the given root and stores it in the matching field on
 * the page. It gives the eight clickable layouts a DebouncingOnClickListener that calls the page's
 * single onClick, and keeps those eight views here so unbind can later remove their listeners.
 * unbind may be called only once; it clears the page's view fields and the listeners, leaving the
 * binding empty.
 */
package com.mibetec.app.locationupdate.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class LocationUpdatePage_ViewBinding implements Unbinder {
  /**
   * Page whose fields are filled; unbind sets it to null and uses that to detect a second call.
   */
  private LocationUpdatePage target;

  /**
   * These fields hold the views that got listeners, only so unbind can clear them; text and edit
   * views need none.
   */
  private View view2131296726;

  private View view2131296737;

  private View view2131296733;

  private View view2131296754;

  private View view2131296729;

  private View view2131296750;

  private View view2131296746;

  private View view2131296756;

  public LocationUpdatePage_ViewBinding(LocationUpdatePage target) {
    // Uses the window's decor view as root, so the IDs are searched across the page's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public LocationUpdatePage_ViewBinding(final LocationUpdatePage target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this ID under source, and the description text names
    // the field and method in that error; castView likewise throws if the view is not a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.locationUpdate_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.locationUpdate_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296726 = view;
    // Each clickable view gets its own listener, but all call the same target.onClick, so the page
    // must tell them apart by the view it receives. The debouncing base class ignores rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationUpdate_delivery_layout, "field 'Rl_deliveryLocation' and method 'onClick'");
    target.Rl_deliveryLocation = Utils.castView(view, R.id.locationUpdate_delivery_layout, "field 'Rl_deliveryLocation'", RelativeLayout.class);
    view2131296737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step with findRequiredViewAsType.
    target.Tv_deliveryLocation = Utils.findRequiredViewAsType(source, R.id.locationUpdate_delivery_textView, "field 'Tv_deliveryLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationUpdate_country_layout, "field 'Rl_country' and method 'onClick'");
    target.Rl_country = Utils.castView(view, R.id.locationUpdate_country_layout, "field 'Rl_country'", RelativeLayout.class);
    view2131296733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_country = Utils.findRequiredViewAsType(source, R.id.locationUpdate_country_textView, "field 'Tv_country'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationUpdate_state_layout, "field 'Rl_state' and method 'onClick'");
    target.Rl_state = Utils.castView(view, R.id.locationUpdate_state_layout, "field 'Rl_state'", RelativeLayout.class);
    view2131296754 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_state = Utils.findRequiredViewAsType(source, R.id.locationUpdate_state_textView, "field 'Tv_state'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationUpdate_city_layout, "field 'Rl_city' and method 'onClick'");
    target.Rl_city = Utils.castView(view, R.id.locationUpdate_city_layout, "field 'Rl_city'", RelativeLayout.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_city = Utils.findRequiredViewAsType(source, R.id.locationUpdate_city_textView, "field 'Tv_city'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationUpdate_region_layout, "field 'Rl_region' and method 'onClick'");
    target.Rl_region = Utils.castView(view, R.id.locationUpdate_region_layout, "field 'Rl_region'", RelativeLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_region = Utils.findRequiredViewAsType(source, R.id.locationUpdate_region_textView, "field 'Tv_region'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationUpdate_place_layout, "field 'Rl_place' and method 'onClick'");
    target.Rl_place = Utils.castView(view, R.id.locationUpdate_place_layout, "field 'Rl_place'", RelativeLayout.class);
    view2131296746 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.Tv_place = Utils.findRequiredViewAsType(source, R.id.locationUpdate_place_textView, "field 'Tv_place'", TextView.class);
    // The four edit fields are only bound; nothing here listens to their text.
    target.Et_postalCode = Utils.findRequiredViewAsType(source, R.id.locationUpdate_zipCode_editText, "field 'Et_postalCode'", EditText.class);
    target.Et_flatNo = Utils.findRequiredViewAsType(source, R.id.locationUpdate_flatNo_editText, "field 'Et_flatNo'", EditText.class);
    target.Et_otherRegionName = Utils.findRequiredViewAsType(source, R.id.locationUpdate_otherRegionName_editText, "field 'Et_otherRegionName'", EditText.class);
    target.Et_otherPlaceName = Utils.findRequiredViewAsType(source, R.id.locationUpdate_otherPlaceName_editText, "field 'Et_otherPlaceName'", EditText.class);
    // The submit layout is the last clickable view and goes through the same onClick as the
    // others.
    view = Utils.findRequiredView(source, R.id.locationUpdate_submit_layout, "field 'Rl_submit' and method 'onClick'");
    target.Rl_submit = Utils.castView(view, R.id.locationUpdate_submit_layout, "field 'Rl_submit'", RelativeLayout.class);
    view2131296756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationUpdatePage target = this.target;
    // A second unbind throws IllegalStateException instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches any later call.
    this.target = null;

    // Dropping these references means the page no longer holds the views after unbind; reading
    // them afterward gives null.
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

    // Listeners are removed because each one captured target; a view that outlives the page would
    // otherwise keep the page reachable and could still call its onClick.
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296737.setOnClickListener(null);
    view2131296737 = null;
    view2131296733.setOnClickListener(null);
    view2131296733 = null;
    view2131296754.setOnClickListener(null);
    view2131296754 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296746.setOnClickListener(null);
    view2131296746 = null;
    view2131296756.setOnClickListener(null);
    view2131296756 = null;
  }
}
