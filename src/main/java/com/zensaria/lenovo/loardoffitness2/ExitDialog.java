/*
 * Shows a cancelable confirmation dialog over the activity passed in, with title, message and both
 * button labels read from that activity's string resources; the positive button finishes that
 * activity and the negative one dismisses the dialog and leaves the activity running.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Asks whether to leave: yes finishes the activity, no closes the dialog and stays.
 */
public class ExitDialog {

    Activity activity;

    public ExitDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Each call builds and shows a fresh dialog; with setCancelable(true), Back also dismisses
        // it the same way the negative button does.
        new AlertDialog.Builder(activity)
                .setCancelable(true)
                .setTitle(activity.getResources().getString(R.string.exit1))
                .setMessage(activity.getResources().getString(R.string.exit2))
                .setPositiveButton(activity.getResources().getString(R.string.exit3), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(activity.getResources().getString(R.string.exit4), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create().show();
    }
}
