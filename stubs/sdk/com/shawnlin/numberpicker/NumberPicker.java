// Stand-in for ShawnLin013's NumberPicker widget (com.shawnlin:number-picker is not served by the
// package registry): the platform NumberPicker under the library's name, so minimum, maximum and
// value behave as the platform's do.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
