/*
 * Lets the user send a text about one comment of one featured item. The two ids come from the
 * launching intent and the text from the edit field, and the send button posts them through the
 * data manager's 3_5 call. While a call runs, the send icon is hidden behind a progress bar; the
 * completion callback swaps them back and shows a dialog. Success closes the screen once its
 * dialog is acknowledged. A missing or failed result offers a retry that runs send() again with
 * whatever text the field holds then.
 */
package com.brimelia.activities;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brimelia.R;
import com.brimelia.customstuff.AdolescentsDialogs;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivityDenunciarBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.webservices.results.Result_WS_3_5;

public class DenunciarActivity extends AdolescentsFragmentActivity {


    /**
     * Extra keys the caller uses to pass the comment id and the featured item id; getFromIntent()
     * reads both as ints.
     */
    public static final String KEY_ID_COMENTARI = "idComentari";
    public static final String KEY_ID_FEATURED = "idFeatured";

    private int idComentari;
    private int idFeatured;


    /**
     * Binding for the layout, set in onCreate() before the listeners that use it are attached.
     */
    ActivityDenunciarBinding mBind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBind = DataBindingUtil.setContentView(this, R.layout.activity_denunciar);

        // Ids are read before the click listeners are attached, so any send() already has them.
        getFromIntent();

        mBind.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DenunciarActivity.this.finish();
            }
        });

        mBind.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });

    }

    private void send() {
        // An invisible view takes no clicks, so the send icon cannot be pressed again until the
        // callback makes it visible.
        mBind.ivSend.setVisibility(View.INVISIBLE);
        mBind.pbSend.setVisibility(View.VISIBLE);
        mBind.pbSend.setProgressColor(R.color.push_config_switch);

        // An empty field sends an empty string; otherwise the text is sent as typed.
        String txt = TextUtils.isEmpty(mBind.etComment.getText().toString()) ? "" : mBind.etComment.getText().toString();
        // The featured id goes before the comment id; the listener below handles a null result as
        // well as an ok or a failed one.
        DatamanagerAPI.crida_3_5_featured_news_report_comment_abuse(mContext, idFeatured, idComentari, txt, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult dataResult) {

                // Restored first, so every dialog below leaves the screen ready for another
                // attempt.
                mBind.ivSend.setVisibility(View.VISIBLE);
                mBind.pbSend.setVisibility(View.INVISIBLE);

                String body;

                Result_WS_3_5 result = (Result_WS_3_5) dataResult.getWsresult();
                // There is no web service result at all, so there is no server message and the
                // default failure text is shown.
                if(result == null) {
                    body = getString(R.string.denunciar_comentari_sendedDialog_body_ko);
                    AdolescentsDialogs.showAlertDialogCustom(mContext, getString(R.string.denunciar_comentari_sendedDialog_title_ko), body, getString(R.string.denunciar_comentari_sendedDialog_button_ko_retry), getString(R.string.denunciar_comentari_sendedDialog_button_ko_cancel), "", false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Positive retries the whole send with the field's current text,
                            // negative only dismisses, and neutral does nothing.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    send();
                                    break;
                                case DialogInterface.BUTTON_NEUTRAL:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    dialog.dismiss();
                                    break;
                            }
                        }
                    }).show();
                } else {
                    // On success the only button dismisses the dialog and closes the screen.
                    if (result.isOk()) {
                        AdolescentsDialogs.showAlertDialogCustom(mContext, R.string.denunciar_comentari_sendedDialog_title_ok, R.string.denunciar_comentari_sendedDialog_body_ok, R.string.denunciar_comentari_sendedDialog_button_ok, -1, -1, false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                DenunciarActivity.this.finish();
                            }
                        }).show();
                    } else {

                        // A non-empty server message replaces the default failure text; an empty
                        // getStrMsg() falls back to the resource string.
                        body = TextUtils.isEmpty(result.getStrMsg())?getString(R.string.denunciar_comentari_sendedDialog_body_ko):result.getStrMsg();
                        AdolescentsDialogs.showAlertDialogCustom(mContext, getString(R.string.denunciar_comentari_sendedDialog_title_ko), body, getString(R.string.denunciar_comentari_sendedDialog_button_ko_retry), getString(R.string.denunciar_comentari_sendedDialog_button_ko_cancel), "", false, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_POSITIVE:
                                        // The dialog is dismissed before the new call starts.
                                        dialog.dismiss();
                                        send();
                                        break;
                                    case DialogInterface.BUTTON_NEUTRAL:
                                        break;
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        dialog.dismiss();
                                        break;
                                }
                            }
                        }).show();
                    }
                }

            }
        });
    }

    private void getFromIntent() {
        // Missing extras leave the ids at 0, and that is the value send() then posts.
        if(getIntent() != null) {
            idComentari = getIntent().getIntExtra(KEY_ID_COMENTARI,0);
            idFeatured = getIntent().getIntExtra(KEY_ID_FEATURED,0);
        }
    }
}
