package com.brimelia.customstuff;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.brimelia.R;

/**
 * The app's dialogs. Each one is returned built but not shown: the caller shows it.
 */
public class AdolescentsDialogs {

    /**
     * A null or empty title, message or button text leaves that part out. The listener gets the
     * tapped button's which (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL).
     */
    public static AlertDialog showAlertDialogCustom(Context _context, String _title, String _message, String _positive, String _negative, String _neutral, boolean _cancelable, DialogInterface.OnClickListener _listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_context, R.style.DialogStyle);
        if (!TextUtils.isEmpty(_title)) {
            builder.setTitle(_title);
        }
        if (!TextUtils.isEmpty(_message)) {
            builder.setMessage(_message);
        }
        if (!TextUtils.isEmpty(_positive)) {
            builder.setPositiveButton(_positive, _listener);
        }
        if (!TextUtils.isEmpty(_negative)) {
            builder.setNegativeButton(_negative, _listener);
        }
        if (!TextUtils.isEmpty(_neutral)) {
            builder.setNeutralButton(_neutral, _listener);
        }
        builder.setCancelable(_cancelable);
        return builder.create();
    }

    /**
     * Same as above with string resource ids; -1 leaves that part out.
     */
    public static AlertDialog showAlertDialogCustom(Context _context, int _title, int _message, int _positive, int _negative, int _neutral, boolean _cancelable, DialogInterface.OnClickListener _listener) {
        return showAlertDialogCustom(_context, getString(_context, _title), getString(_context, _message), getString(_context, _positive),
                getString(_context, _negative), getString(_context, _neutral), _cancelable, _listener);
    }

    /**
     * Asks to confirm a comment report: BUTTON_POSITIVE reports, BUTTON_NEGATIVE cancels.
     */
    public static AlertDialog showAlertDialogDenunciar(Context _context, DialogInterface.OnClickListener _listener) {
        return new AlertDialog.Builder(_context, R.style.DialogStyle)
                .setTitle(R.string.denunciar_dialog_title)
                .setView(LayoutInflater.from(_context).inflate(R.layout.alert_layout_denunciar, null))
                .setPositiveButton(R.string.denunciar_dialog_confirm, _listener)
                .setNegativeButton(R.string.denunciar_dialog_cancel, _listener)
                .create();
    }

    private static String getString(Context _context, int _resId) {
        return _resId == -1 ? null : _context.getString(_resId);
    }
}
