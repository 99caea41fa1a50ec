/*
 * Shows the comments of one featured item, whose id comes from the launching intent, and lets the
 * user post a new comment or open DenunciarActivity for an existing one. Page loads go through
 * DatamanagerAPI.crida_3_3 and new posts through crida_3_4, and both answer through an
 * SDMAPIListener callback that updates the bound views. The fields fentCrida, currentPage and
 * lastUpdated are shared across these callbacks. fentCrida stops the scroll listener from starting
 * a load while a request is pending, and lastUpdated lets cridaWS skip a page it has already
 * fetched. Each load replaces the adapter's list, and each successful post appends one item to it.
 */
package com.brimelia.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.brimelia.R;
import com.brimelia.adapters.recyclerAdapter;
import com.brimelia.customstuff.AdolescentsDialogs;
import com.brimelia.customstuff.AdolescentsFragmentActivity;
import com.brimelia.databinding.ActivityCommentsBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNewsComment;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.datamanager.webservices.results.Result_WS_3_4;
import com.brimelia.global.PreferencesAdolescents;

import java.util.ArrayList;

public class CommentsActivity extends AdolescentsFragmentActivity implements recyclerAdapter.OnClickDenunciarListener {
    /**
     * Set first thing in onCreate and read by every later method, so nothing here may touch views
     * before setContentView has run.
     */
    ActivityCommentsBinding mBind;

    private static final int MAX_CHARS_COMMENT = 500;
    public static final String KEY_ID_FEATURED = "idFeatured";   // String , object identificatori featured
    public static final String LOG_TAG = CommentsActivity.class.getSimpleName();

    private recyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * True from the start of a list or post request until its callback runs. The scroll listener
     * checks it so that a scroll during a pending request starts no second load.
     */
    private boolean fentCrida = false;

    /**
     * Handed to the adapter in initRecycler. carregaNormal later points this field at a fresh
     * copy, so the new list reaches the adapter only through refreshData.
     */
    ArrayList<Model_FeaturedNewsComment> arrayComments = new ArrayList<>();

    /**
     * -1 means no id came with the intent; getFromIntentIdFeatured uses it as both the default and
     * the failure marker.
     */
    int idFeatured = -1;
    int currentPage = 0;
    /**
     * Page number of the last list response, whatever its result code. -1 means none yet, so the
     * first cridaWS call always fetches.
     */
    int lastUpdated = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBind = DataBindingUtil.setContentView(this, R.layout.activity_comments);

        //logo de pantalla de carga
        mBind.layoutLoading.getRoot().setVisibility(View.VISIBLE);

        setupToolbar(false, false, false, false, null);
        // idFeatured has to be read before cridaWS sends it, and initControls must build the
        // adapter and refresh views that the request callbacks touch.
        checkIfIdFeatured();
        initControls();
        initOnClicks();
        cridaWS(true); //Primera crida
    }

    /**
     * Called by recyclerAdapter with a comment id. The positive button opens DenunciarActivity
     * with that id and idFeatured, and the negative button only dismisses the dialog.
     */
    @Override
    public void onClickDenunciarListener(final int _id) {
        AdolescentsDialogs.showAlertDialogDenunciar(mContext, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        Intent intent = new Intent(mContext, DenunciarActivity.class);
                        intent.putExtra(DenunciarActivity.KEY_ID_COMENTARI,_id);
                        intent.putExtra(DenunciarActivity.KEY_ID_FEATURED, idFeatured);
                        startActivity(intent);
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        dialog.dismiss();
                        break;
                }
            }
        }).show();
    }

    /**
     * Closes the screen when the intent carries no idFeatured, since every request below sends
     * that id.
     */
    private void checkIfIdFeatured() {
        if (!getFromIntentIdFeatured())
            finish();
    }

    private void initControls() {
        initRecycler();
        initRefresh();
        // The saved name is filled in before setAlphas runs, so that the first alpha check already
        // counts it.
        mBind.tvYourName.setText(PreferencesAdolescents.getUsernameComments(mContext));
        setAlphas();
    }

    /**
     * A pull to refresh asks again for currentPage. Once that page is stored in lastUpdated,
     * cridaWS only stops the spinner.
     */
    private void initRefresh() {
        mBind.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cridaWS(true);
            }
        });
    }

    private void initRecycler() {
        mBind.mRecyclerView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mBind.mRecyclerView.setLayoutManager(mLayoutManager);
        mBind.mRecyclerView.setScrollContainer(true);

        mAdapter = new recyclerAdapter(mContext, arrayComments, this);
        mBind.mRecyclerView.setAdapter(mAdapter);

        RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
        // New and removed rows each animate over 1000 ms.
        itemAnimator.setAddDuration(1000);
        itemAnimator.setRemoveDuration(1000);
        mBind.mRecyclerView.setItemAnimator(itemAnimator);

        mBind.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                DLog(Integer.toString(newState));
                // Any scroll state change with the first row fully visible reloads the current
                // page, unless fentCrida shows a request in flight. Position 0 is returned only
                // when the list sits at its top.
                if (mLayoutManager.findFirstCompletelyVisibleItemPosition() == 0 && !fentCrida) {
                    cridaWS(true);
                }
            }
        });
    }

    private void initOnClicks() {
        mBind.ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                amagarTeclat();
                // The name is saved before buttonPressed checks the fields, so it is stored even
                // when the send is refused because the comment is empty.
                PreferencesAdolescents.setUsernameComments(mContext, mBind.tvYourName.getText().toString());
                buttonPressed();
            }
        });

        mBind.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBind.layoutError.ivBackError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /** Agafem la página que toca i cridem el WS.
     * @param updatingTheSame si és cert es torna a demanar la pàgina actual, si no la següent */
    private void cridaWS(boolean updatingTheSame) {
        // The flag and spinner are set before the page check, so the skip branch below clears
        // them itself.
        fentCrida = true;
        mBind.swipeRefresh.setRefreshing(true);

        final int page;
        // With true the current page is reused. With false, getCurrentPage returns currentPage and
        // then increments it: currentPage 2 gives page 2 and leaves 3. Every call shown passes
        // true.
        if (updatingTheSame)
            page = currentPage;
        else
           page = getCurrentPage();


        // On the first call lastUpdated is -1 and page is 0, so the request goes out and the
        // callback sets lastUpdated to 0. A later refresh of page 0 then takes the else branch.
        if (lastUpdated != page) {
            DatamanagerAPI.crida_3_3_featured_news_comment_list(mContext, idFeatured, page, 0, true, new SDMAPIListener() {
                @Override
                public void onCompletion(DataManagerResult _result) {
                    lastUpdated = page;
                    mBind.swipeRefresh.setRefreshing(false);
                    fentCrida = false;

                    // Both overlays are hidden before the switch, so a result code with no case
                    // leaves the list unchanged and shows neither loading nor error.
                    mBind.layoutLoading.getRoot().setVisibility(View.GONE);
                    mBind.layoutError.getRoot().setVisibility(View.GONE);
                    final int resultCode = _result.getResultCode(true);
                    switch (resultCode) {
                        case DataManagerResult.RESULT_OK:
                            carregaNormal(_result);
                            break;
                        case DataManagerResult.RESULT_ERROR_KO_CACHE_KO_WS:
                            carregaError();
                            break;
                        case DataManagerResult.RESULT_ERROR_KO_CACHE_OK_WS:
                            carregaNormal(_result);
                            break;
                        case DataManagerResult.RESULT_ERROR_OK_CACHE_KO_WS:
                            // The error dialog appears and the returned data still loads beneath
                            // it.
                            carregaDialogError(R.string.error_cant_update_data);
                            carregaNormal(_result);
                            break;
                        case DataManagerResult.RESULT_ERROR_SAVING_DB:
                            carregaNormal(_result);
                            break;
                    }
                }
            });
        }
        else{
            mBind.swipeRefresh.setRefreshing(false);
            fentCrida = false;
        }

    }

    private void carregaNormal(DataManagerResult _result) {
        // Copies the result array into a new list rather than keeping the result's own list. The
        // unchecked cast assumes the array holds only Model_FeaturedNewsComment items.
        arrayComments = new ArrayList<>(((ArrayList<Model_FeaturedNewsComment>)_result.getDbresultGet().getArray()));

        mAdapter.refreshData(arrayComments);

        // Jumps to the last row after each load; the guard avoids asking for position -1 when the
        // list is empty.
        if (mAdapter.getItemCount() > 0)
            mBind.mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    private void carregaDialogError(int msgError) {
        AdolescentsDialogs.showAlertDialogCustom(mContext, R.string.sendComment_error_title, msgError, R.string.sendComment_error_button, -1, -1, false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    private void carregaError(){
        mBind.layoutError.getRoot().setVisibility(View.VISIBLE);
        // setOnClickListener replaces any earlier listener, so repeated errors do not stack
        // several retries.
        mBind.layoutError.rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBind.layoutLoading.getRoot().setVisibility(View.VISIBLE);
                mBind.layoutError.getRoot().setVisibility(View.GONE);
                lastUpdated = -1; // a failed load also sets lastUpdated: clear it so cridaWS asks again
                cridaWS(true);
            }
        });
    }

    private void buttonPressed() {
        // A visible pbSend means a post is already pending, so extra taps are ignored until
        // progress(false) runs in the callback.
        if (mBind.pbSend.getVisibility() != View.VISIBLE)
            if (isNameAndComment()) {
                progress(true);
                cridaNewComment();
            }
    }

    /**
     * TextUtils.isEmpty does not trim, so a field holding only a space counts as filled.
     */
    private boolean isNameAndComment() {
        return !TextUtils.isEmpty(mBind.tvYourName.getText().toString()) && !TextUtils.isEmpty(mBind.tvYourComment.getText().toString());
    }

    private boolean getFromIntentIdFeatured() {
        // getInt returns -1 when the key is absent, the same value used as the missing-id marker.
        idFeatured = getIntent().getExtras().getInt(KEY_ID_FEATURED, -1);
        return idFeatured != -1;
    }

    private int getCurrentPage() {
        // Post-increment: returns the page to fetch and leaves currentPage pointing at the next
        // one.
        return currentPage++;
    }

    private void cridaNewComment() {
        // Raised here so that scroll reloads wait until the post's callback clears it.
        fentCrida = true;
        DatamanagerAPI.crida_3_4_featured_news_comment_new(mContext, idFeatured, mBind.tvYourName.getText().toString(), mBind.tvYourComment.getText().toString(), true, new SDMAPIListener() {
            @Override
            public void onCompletion(DataManagerResult _result) {
                mBind.swipeRefresh.setRefreshing(false);
                fentCrida = false;
                progress(false);
                int resultCode = _result.getResultCode(false);
                if (resultCode == DataManagerResult.RESULT_OK) {
                    // The cast compiles only because Result_WS_3_4 is a Model_FeaturedNewsComment,
                    // so the returned object goes straight into the adapter.
                    Model_FeaturedNewsComment comment = (Result_WS_3_4) _result.getWsresult();
                    // Only the comment text is cleared; the name stays for the next post.
                    mBind.tvYourComment.setText("");

                    if (mAdapter == null)
                        mAdapter = new recyclerAdapter(mContext, arrayComments, CommentsActivity.this);

                    mAdapter.add(comment);
                    mBind.mRecyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
                } else {
                    // Any code other than RESULT_OK shows the same dialog and keeps the typed
                    // comment, so it can be sent again.
                    AdolescentsDialogs.showAlertDialogCustom(mContext, R.string.sendComment_error_title, R.string.sendComment_error_body, R.string.sendComment_error_button, -1, -1, false, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });
    }

    /**
     * INVISIBLE rather than GONE keeps both views' space, so the row does not shift while sending.
     * pbSend's visibility is also the in-progress flag that buttonPressed reads.
     */
    private void progress(boolean b){
        mBind.pbSend.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
        mBind.ivSend.setVisibility(b ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The send icon is drawn at alpha 1 only when both fields hold text, and at 0.5 otherwise.
     * This is only visual, since buttonPressed makes its own check.
     */
    private void setAlphas() {
        if (mBind.tvYourName.getText().length() > 0 && mBind.tvYourComment.getText().length() > 0)
            mBind.ivSend.setAlpha(1f);
        else
            mBind.ivSend.setAlpha(0.5f);

        mBind.tvYourName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Tests the name's new text s together with the comment's current text: a name of
                // length 3 with an empty comment gives 0.5.
                if (s.length() > 0 && mBind.tvYourComment.getText().length() > 0)
                    mBind.ivSend.setAlpha(1f);
                else
                    mBind.ivSend.setAlpha(0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBind.tvYourComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Mirror of the name watcher: the comment's new text s is tested together with the
                // name's current text.
                if (s.length() > 0 && mBind.tvYourName.getText().length() > 0)
                    mBind.ivSend.setAlpha(1f);
                else
                    mBind.ivSend.setAlpha(0.5f);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
