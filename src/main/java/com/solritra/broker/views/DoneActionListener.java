/*
 * Hides the keyboard and calls onDone for the IME Done action or an Enter key, and consumes the
 * event; any other action returns false so default handling continues.
 */
package com.solritra.broker.views;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.solritra.broker.ui.ViewUtils;

public abstract class DoneActionListener implements TextView.OnEditorActionListener {

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for plain IME actions, so it is checked before the key code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE
                || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            ViewUtils.hideKeyboardForView(v);
            onDone();
            return true;
        }
        return false;
    }

    public abstract void onDone();
}
