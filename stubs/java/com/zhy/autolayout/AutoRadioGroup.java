// Stand-in for the AutoLayout library (com.zhy.autolayout), which can't be had: its RadioGroup.
// Nothing is rescaled, so it is a plain RadioGroup usable in layouts.
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

public class AutoRadioGroup extends RadioGroup {

    public AutoRadioGroup(Context context) {
        super(context);
    }

    public AutoRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
