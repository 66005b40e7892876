/*
 * Connects a ProfileUpdate activity to its layout: each field is looked up by id under a root
 * view, cast and assigned, and the three layout containers forward their clicks to the activity's
 * onClick. References to the clickable views are kept so unbind can detach their listeners, and
 * unbind clears every field it set, after which a second call fails.
 */
package com.mibetec.app.updateprofile.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mibetec.R;

public class ProfileUpdate_ViewBinding implements Unbinder
{
    private ProfileUpdate target;

    private View backLayoutView;
    private View profileImgLayoutView;
    private View submitLayoutView;

    /**
     * Uses the window's decor view as the root, so the content view must already be set, as
     * onCreate does before binding.
     */
    public ProfileUpdate_ViewBinding(ProfileUpdate target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ProfileUpdate_ViewBinding(final ProfileUpdate target, View source)
    {
        this.target = target;

        View view;

        // The description names the field and method in the error raised when this id is missing
        // from the layout.
        view = Utils.findRequiredView(source, R.id.newProfileGeneral_back_layout, "field 'Rl_back' and method 'onClick'");
        target.Rl_back = Utils.castView(view, R.id.newProfileGeneral_back_layout, "field 'Rl_back'", RelativeLayout.class);
        backLayoutView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick, so a quick
        // double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                // All three containers share one onClick, which tells them apart by comparing v
                // with the bound fields.
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.newProfileGeneral_image_layout, "field 'Rl_profileImg' and method 'onClick'");
        target.Rl_profileImg = Utils.castView(view, R.id.newProfileGeneral_image_layout, "field 'Rl_profileImg'", RelativeLayout.class);
        profileImgLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });

        // Views without click handling are only looked up and cast; no reference to them is kept
        // here.
        target.Iv_profile = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_profileImage_imageView, "field 'Iv_profile'", ImageView.class);
        target.Et_name = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_name_editText, "field 'Et_name'", EditText.class);
        target.Et_email = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_email_editText, "field 'Et_email'", EditText.class);
        target.Tv_mobile = Utils.findRequiredViewAsType(source, R.id.newProfileGeneral_mobile_TextView, "field 'Tv_mobile'", TextView.class);

        view = Utils.findRequiredView(source, R.id.newProfileGeneral_next_layout, "field 'Rl_submit' and method 'onClick'");
        target.Rl_submit = Utils.castView(view, R.id.newProfileGeneral_next_layout, "field 'Rl_submit'", RelativeLayout.class);
        submitLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        ProfileUpdate target = this.target;
        // A null target marks bindings already cleared, so a second unbind throws instead of
        // repeating.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.Rl_back = null;
        target.Rl_profileImg = null;
        target.Iv_profile = null;
        target.Et_name = null;
        target.Et_email = null;
        target.Tv_mobile = null;
        target.Rl_submit = null;

        // Removing the listeners stops these views from holding the anonymous listeners, which
        // reference the activity.
        backLayoutView.setOnClickListener(null);
        backLayoutView = null;
        profileImgLayoutView.setOnClickListener(null);
        profileImgLayoutView = null;
        submitLayoutView.setOnClickListener(null);
        submitLayoutView = null;
    }
}
