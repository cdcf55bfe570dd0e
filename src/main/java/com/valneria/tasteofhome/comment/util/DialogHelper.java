/*
 * Shows and hides a single non-cancelable MessageDialog on a FragmentActivity, tracking it by the
 * fixed fragment tag "dialog". showDialog must run before dismissDialog has anything to remove.
 * The passed Context has to be a FragmentActivity, or the cast throws.
 */
package com.valneria.tasteofhome.comment.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.valneria.tasteofhome.comment.widgets.MessageDialog;

public class DialogHelper {

    private static String TAG = "dialog";

    public static MessageDialog showDialog(Context context, int msgId) {
        FragmentActivity activity = (FragmentActivity) context;
        // The first argument is passed as null, and the second is the text of the msgId string
        // resource.
        MessageDialog dialog = MessageDialog.newInstance(null, context.getString(msgId));
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        dialog.setCancelable(false);
        dialog.show(transaction, TAG);
        return dialog;
    }

    public static void dismissDialog(Context context) {
        try {
            FragmentActivity activity = (FragmentActivity) context;
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAG);
            if (fragment != null) {
                transaction.remove(fragment);
            }
            // Commits even when no tagged fragment is found; any exception, such as one from
            // committing after the activity has saved its state, is printed and ignored.
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
