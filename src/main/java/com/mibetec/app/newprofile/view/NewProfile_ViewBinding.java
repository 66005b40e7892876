/*
 * Connects NewProfile to its layout. The constructor looks up each view by id, stores it in the
 * activity's fields, and gives the back, image and next layouts a debouncing click listener that
 * forwards to NewProfile.onClick. unbind reverses this by clearing the activity's fields and
 * detaching the three listeners, and it may be called only once.
 */
package com.mibetec.app.newprofile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class NewProfile_ViewBinding implements Unbinder {
    private NewProfile target;

    /**
     * Each clickable view is kept so unbind can detach its listener; the other views get no
     * listener and are not kept.
     */
    private View view2131296876;
    private View view2131296879;
    private View view2131296884;

    /**
     * Searches the whole window from its decor view, so the activity's content view must be set
     * before this runs.
     */
    public NewProfile_ViewBinding(NewProfile target) {
        this(target, target.getWindow().getDecorView());
    }

    public NewProfile_ViewBinding(final NewProfile target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted description when the id is absent, and castView
        // does the same when the view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.newProfileGeneral_back_layout, "field 'Rl_back' and method 'onClick'");
        target.Rl_back = Utils.castView(view, R.id.newProfileGeneral_back_layout, "field 'Rl_back'", RelativeLayout.class);
        view2131296876 = view;
        // The listener captures the final target, which is why unbind has to detach it to drop the
        // view's hold on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.newProfileGeneral_image_layout, "field 'Rl_profileImg' and method 'onClick'");
        target.Rl_profileImg = Utils.castView(view, R.id.newProfileGeneral_image_layout, "field 'Rl_profileImg'", RelativeLayout.class);
        view2131296879 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.Iv_profile = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_profileImage_imageView, "field 'Iv_profile'", ImageView.class);
        target.Et_name = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_name_editText, "field 'Et_name'", EditText.class);
        target.Et_email = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_email_editText, "field 'Et_email'", EditText.class);
        target.Tv_mobile = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_mobile_TextView, "field 'Tv_mobile'", TextView.class);
        view = Utils.findRequiredView(source, R.id.newProfileGeneral_next_layout, "field 'Rl_submit' and method 'onClick'");
        target.Rl_submit = Utils.castView(view, R.id.newProfileGeneral_next_layout, "field 'Rl_submit'", RelativeLayout.class);
        view2131296884 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewProfile target = this.target;
        // A second call throws, because target is cleared before any other work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Rl_back = null;
        target.Rl_profileImg = null;
        target.Iv_profile = null;
        target.Et_name = null;
        target.Et_email = null;
        target.Tv_mobile = null;
        target.Rl_submit = null;

        // The stored views are used here because the activity's fields have already been set to
        // null.
        view2131296876.setOnClickListener(null);
        view2131296876 = null;
        view2131296879.setOnClickListener(null);
        view2131296879 = null;
        view2131296884.setOnClickListener(null);
        view2131296884 = null;
    }
}
