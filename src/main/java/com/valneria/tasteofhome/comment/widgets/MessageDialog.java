/*
 * DialogFragment that shows an indeterminate ProgressDialog with the given title and message.
 */
package com.valneria.tasteofhome.comment.widgets;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * A progress dialog with a message, e.g. "登录中…", shown while a request runs.
 */
public class MessageDialog extends DialogFragment {

    /**
     * Title and message go into the fragment arguments, which the framework keeps when it
     * re-creates the fragment, so onCreateDialog still finds them.
     */
    public static MessageDialog newInstance(String title, String message) {
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(getArguments().getString("title"));
        dialog.setMessage(getArguments().getString("message"));
        dialog.setIndeterminate(true);
        // Taps outside do not close it; cancelling with the back key is not turned off here.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
