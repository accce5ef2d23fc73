/*
 * Holds what the tasks of one pay call share: the config, both contexts, a Session built from the
 * order id and the stored preferences, and two volatile ints that tasks set from any thread. All
 * dialog work is posted to a main-looper Handler, so background threads may show or hide dialogs.
 * At most one loading dialog and one list dialog are kept, and each new one replaces the last.
 */
package com.alderel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * One pay call: its config, contexts and session, the last status a task reported, and the
 * dialogs the tasks show, all shown on the UI thread.
 */
public final class OrderRequest {
    public final PayConfig config;
    public final Context context;
    public final Context appContext;
    public final Session session;
    private final Handler ui = new Handler(Looper.getMainLooper());
    /**
     * volatile makes a value written on a worker thread visible to readers on other threads.
     */
    private volatile int status;
    private volatile int state;
    private Dialog loading;
    private Dialog builderDialog;

    public OrderRequest(Context context, PayConfig config) {
        this.context = context;
        // The application context feeds the preference read and the config; dialogs are built on
        // context instead.
        this.appContext = context.getApplicationContext();
        this.config = config;
        this.session = new Session(config.orderId, PreferenceStore.readAll(this.appContext));
    }

    public void reportStatus(int code) {
        this.status = code;
    }

    public int getStatus() {
        return this.status;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Both showDialog and showConfirm map to the loading dialog, so a confirm looks the same as a
     * progress message.
     */
    public void showDialog(DialogInterface.OnClickListener cancelListener, String message) {
        showLoading(cancelListener, message);
    }

    public void showConfirm(DialogInterface.OnClickListener cancelListener, String message) {
        showLoading(cancelListener, message);
    }

    public void showLoading() {
        showLoading(null, "请稍候...");
    }

    /**
     * The loading dialog: a message and, with a listener, a cancel button; it replaces the one
     * shown before.
     */
    private void showLoading(DialogInterface.OnClickListener cancelListener, String message) {
        this.ui.post(() -> {
            dismiss(this.loading);
            // setCancelable(false) stops back from closing the dialog; only the button, when a
            // listener is given, or a later hide or replace closes it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context).setMessage(message).setCancelable(false);
            if (cancelListener != null) {
                builder.setNegativeButton("取消", cancelListener);
            }
            this.loading = builder.show();
        });
    }

    public void hideLoading() {
        this.ui.post(() -> {
            dismiss(this.loading);
            // Clearing the field keeps a later replace from touching a dialog that is already
            // closed.
            this.loading = null;
        });
    }

    public void showBuilder(DialogBuilder dialogBuilder) {
        this.ui.post(() -> {
            dismiss(this.builderDialog);
            this.builderDialog = dialogBuilder.build(this.context);
            this.builderDialog.show();
        });
    }

    void runOnUi(Runnable runnable) {
        this.ui.post(runnable);
    }

    private static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
