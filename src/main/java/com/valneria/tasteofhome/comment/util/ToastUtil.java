/*
 * Shows short or long messages through one shared Toast, so a new message replaces the text on
 * screen instead of stacking. Whichever method runs first creates the Toast, and its context and
 * duration are kept from then on. For example, after showToast, a call to showLongToast only
 * changes the text and still shows briefly.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil{
    private static Toast toast;

    public static void showToast(Context context,CharSequence str){
        if (toast==null){
            toast = Toast.makeText(context,str,Toast.LENGTH_SHORT);
        }else{
            toast.setText(str);
        }
        toast.show();
    }

    public static void showToast(Context context,int resId){
        if (toast==null){
            toast = Toast.makeText(context,resId,Toast.LENGTH_SHORT);
        }else{
            toast.setText(resId);
        }
        toast.show();
    }

    public static void showLongToast(Context context,CharSequence str){
        if (toast==null){
            toast = Toast.makeText(context,str,Toast.LENGTH_LONG);
        }else{
            toast.setText(str);
        }
        toast.show();
    }

    public static void showLongToast(Context context,int resId){
        if (toast==null){
            toast = Toast.makeText(context,resId,Toast.LENGTH_LONG);
        }else{
            toast.setText(resId);
        }
        toast.show();
    }

}
