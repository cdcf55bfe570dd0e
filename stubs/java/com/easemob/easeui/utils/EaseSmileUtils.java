// Stand-in for the Easemob UI kit (com.easemob.easeui), which can't be had: it turns smiley codes
// into pictures. The app ships no smiley pictures, so the text is returned as a plain Spannable.
package com.easemob.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

public class EaseSmileUtils {

    public static Spannable getSmiledText(Context context, CharSequence text) {
        return new SpannableString(text == null ? "" : text);
    }
}
