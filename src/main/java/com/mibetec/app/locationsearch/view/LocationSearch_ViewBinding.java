/*
 * Binds the LocationSearch screen's back layout, current location image, selected location label
 * and confirm layout to its fields. Clicks on the three clickable views go to onClick.
 * Construction finds each required view in the source, casts it to the field's type and keeps the
 * clickable views, so unbind can later clear both the target's fields and the listeners.
 */
package com.mibetec.app.locationsearch.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class LocationSearch_ViewBinding implements Unbinder {
  private LocationSearch target;

  private View view2131296717;

  private View view2131296720;

  private View view2131296719;

  public LocationSearch_ViewBinding(LocationSearch target) {
    // The whole window is searched, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public LocationSearch_ViewBinding(final LocationSearch target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong type makes the lookup throw with the quoted field description in the
    // message.
    view = Utils.findRequiredView(source, R.id.locationSearch_back_layout, "field 'Rl_back' and method 'onClick'");
    target.Rl_back = Utils.castView(view, R.id.locationSearch_back_layout, "field 'Rl_back'", RelativeLayout.class);
    view2131296717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.locationSearch_current_location_imageView, "field 'Iv_currentLocation' and method 'onClick'");
    target.Iv_currentLocation = Utils.castView(view, R.id.locationSearch_current_location_imageView, "field 'Iv_currentLocation'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The label gets no click listener, so only three views are kept for unbinding.
    target.Tv_selectedLocation = Utils.findRequiredViewAsType(source, R.id.locationSearch_deliveryLocation_textView, "field 'Tv_selectedLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.locationSearch_confirm_layout, "field 'Rl_confirm' and method 'onClick'");
    target.Rl_confirm = Utils.castView(view, R.id.locationSearch_confirm_layout, "field 'Rl_confirm'", RelativeLayout.class);
    view2131296719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LocationSearch target = this.target;
    // Calling unbind twice throws, since the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Rl_back = null;
    target.Iv_currentLocation = null;
    target.Tv_selectedLocation = null;
    target.Rl_confirm = null;

    // Listeners are removed from the three kept views so they stop referencing the screen.
    view2131296717.setOnClickListener(null);
    view2131296717 = null;
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296719.setOnClickListener(null);
    view2131296719 = null;
  }
}
