/*
 * Collects a title, single-choice items, one negative button and the cancel and dismiss listeners,
 * then build turns them into an AlertDialog. Each add method replaces the earlier values instead
 * of adding to them. Any field left unset is passed to AlertDialog.Builder as null.
 */
package com.alderel;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * What a list dialog shows; OrderRequest.showBuilder makes and shows it.
 */
public final class DialogBuilder {
    public String tag;
    public String title;
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    private CharSequence[] items;
    /**
     * Index of the row shown as checked. It stays 0 until addItems sets it, so by default the
     * first row starts checked.
     */
    private int checkedItem;
    private DialogInterface.OnClickListener itemListener;
    private String buttonText;
    private DialogInterface.OnClickListener buttonListener;

    public void addItems(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
        this.items = items;
        this.checkedItem = checkedItem;
        this.itemListener = listener;
    }

    public void addButton(String text, DialogInterface.OnClickListener listener) {
        this.buttonText = text;
        this.buttonListener = listener;
    }

    /**
     * Only creates the dialog; the caller must show it on the UI thread, as OrderRequest does
     * through its Handler.
     */
    AlertDialog build(Context context) {
        return new AlertDialog.Builder(context).setTitle(this.title)
                .setSingleChoiceItems(this.items, this.checkedItem, this.itemListener)
                .setNegativeButton(this.buttonText, this.buttonListener)
                .setOnCancelListener(this.cancelListener)
                .setOnDismissListener(this.dismissListener)
                .create();
    }
}
