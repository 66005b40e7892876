/*
 * Shows a static screen inflated from a layout, with a back control that closes it.
 * ButterKnife.bind fills Rl_back and routes its clicks to onClick through the generated binding
 * class, so the field stays null until bind has run. The on-screen back control and the hardware
 * back key both leave the screen through Utils helpers with an exit animation.
 */
package com.mibetec.app.aboutus;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.mibetec.R;
import com.mibetec.library.utils.Utils;

public class AboutUs extends Activity implements View.OnClickListener {

    /* -------------------------------------Widget Layer  -------------------------------------------------------------------------------*/
    RelativeLayout Rl_back;

    /*---------------------------------------Life cycle Methods ----------------------------------------------------------------------------*/
   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.about_us_screen);
      // Must come after setContentView, because the binding searches the inflated layout for the
      // back view; the returned unbinder is not kept.
      ButterKnife.bind(this);

   }

    @Override
    public void onClick(View view) {
        // Only the back layout is checked, since it is the one view wired to this listener.
        if(view == Rl_back) {
            finish();
            Utils.animateFinishActivity(AboutUs.this);
        }
    }

/*---------------------------------------- Call Back Methods-----------------------------------------------------------------------------*/

    /* -------------------------------------- back press action --------------------------------------------------*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so the default back handling does not also run;
            // leaving the screen is left to Utils with the given animation.
            Utils.onBackPress(AboutUs.this,Utils.EnterExitAnimation);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
