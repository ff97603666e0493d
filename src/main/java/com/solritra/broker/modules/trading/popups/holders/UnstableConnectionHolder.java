/*
 * Makes a tapped row open an UnstableConnectionDialogFragment. The fragment is added to the
 * activity's fragment manager under its simple class name, unless one with that tag is already
 * present.
 */
package com.solritra.broker.modules.trading.popups.holders;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solritra.broker.modules.trading.UnstableConnectionDialogFragment;

public class UnstableConnectionHolder extends BaseViewHolder implements View.OnClickListener {

    public UnstableConnectionHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The view's context must itself be a FragmentActivity; any other context type makes this
        // cast throw ClassCastException.
        FragmentActivity activity = (FragmentActivity) view.getContext();
        if (activity != null && !activity.isFinishing()) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            // The tag lookup stops repeat taps from adding a second copy while the first is still
            // attached.
            Fragment fragment = fragmentManager.findFragmentByTag(UnstableConnectionDialogFragment.class.getSimpleName());
            if (fragment == null) {
                fragment = UnstableConnectionDialogFragment.newInstance();
                androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                // Added with no container view, identified only by the tag used in the lookup
                // above.
                transaction.add(fragment, UnstableConnectionDialogFragment.class.getSimpleName());
                transaction.commit();
            }
        }
    }
}
