/*
 * Connects AboutUs to its layout by finding the back view, storing it in the activity's Rl_back
 * field and sending its clicks to the activity's onClick through a debouncing listener. unbind
 * reverses this once by clearing the field and the listener, and a second call throws.
 */
package com.mibetec.app.aboutus;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class AboutUs_ViewBinding implements Unbinder {
   private AboutUs target;

   private View backLayoutView;

   public AboutUs_ViewBinding(AboutUs target) {
      // Uses the window's decor view as the search root, so the activity's content view must
      // already be set.
      this(target, target.getWindow().getDecorView());
   }

   public AboutUs_ViewBinding(final AboutUs target,  View source) {
      this.target = target;

      View view;
      // Throws if the layout has no view with this id; the text only names the field and method in
      // that error.
      view = Utils.findRequiredView(source, R.id.aboutUs_back_layout, "field 'Rl_back' and method 'onClick'");
      target.Rl_back = Utils.castView(view, R.id.aboutUs_back_layout, "field 'Rl_back'", RelativeLayout.class);
      backLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onClick(clicked);
         }
      });
   }

   @Override
   public void unbind() {
      AboutUs target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.Rl_back = null;

      backLayoutView.setOnClickListener(null);
      backLayoutView = null;
   }
}
