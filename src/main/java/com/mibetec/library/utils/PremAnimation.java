/*
 * Implements the slider library's transition hooks. The description overlay is hidden on both the
 * outgoing and the incoming slide while they move, then faded in on the incoming slide once it has
 * appeared.
 */
package com.mibetec.library.utils;

import android.view.View;

import com.daimajia.slider.library.Animations.BaseAnimationInterface;

/**
 * Slider animation: hides a slide's description while the slides move and fades it in after.
 */
public class PremAnimation implements BaseAnimationInterface {

    @Override
    public void onPrepareCurrentItemLeaveScreen(View current) {
        hideDescription(current);
    }

    @Override
    public void onPrepareNextItemShowInScreen(View next) {
        hideDescription(next);
    }

    @Override
    public void onCurrentItemDisappear(View view) {
    }

    @Override
    public void onNextItemAppear(View view) {
        // Slides without a description layout are skipped; alpha is set to zero before showing, so
        // the 400 ms fade starts from invisible.
        View description = view.findViewById(com.daimajia.slider.library.R.id.description_layout);
        if (description != null) {
            description.setAlpha(0f);
            description.setVisibility(View.VISIBLE);
            description.animate().alpha(1f).setDuration(400);
        }
    }

    private void hideDescription(View view) {
        View description = view.findViewById(com.daimajia.slider.library.R.id.description_layout);
        if (description != null) {
            // INVISIBLE rather than GONE keeps the overlay's space, so the slide's layout does not
            // shift.
            description.setVisibility(View.INVISIBLE);
        }
    }
}
