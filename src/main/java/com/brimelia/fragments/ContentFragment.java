/*
 * Displays one news item from its arguments and runs a timed vote on it. The item is drawn into
 * the layout with share and comments buttons and a three-place podium of rates. When the user has
 * not yet rated, the first tap on the plus or minus button starts a ten-second countdown, in which
 * taps move a score between -20 and 20 and pick one of seven reaction images. When the countdown
 * ends, the chosen image is turned into a rate id and sent to the server, and a successful answer
 * fills the podium and marks the item rated. onPause and onResume toggle a flag that the last tick
 * reads to decide whether to send.
 */
package com.brimelia.fragments;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.percent.PercentLayoutHelper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brimelia.R;
import com.brimelia.activities.CommentsActivity;
import com.brimelia.customstuff.AdolescentsDialogs;
import com.brimelia.customstuff.Noticia;
import com.brimelia.customstuff.VoteAnimation;
import com.brimelia.databinding.FragmentContentBinding;
import com.brimelia.datamanager.DatamanagerAPI;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.listeners.SDMAPIListener;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.results.DataManagerResult;
import com.brimelia.global.PreferencesAdolescents;
import com.alletia.sbaseobjects.objects.SFragmentActivity;

import java.util.ArrayList;
import java.util.Collections;

public class ContentFragment extends BaseFragment {

	public static final String LOG_TAG = "contentfrag";
	public static final String ARG_NOTICIA = "noticia";
	private static final String ARG_COLUMN = "column";
	private static final String ARG_ROW = "row";

	private FragmentContentBinding mBind;

	/**
	 * myScore is the tally of taps in the current countdown; myScoreIndex indexes reaccions, with
	 * 3 as the neutral image shown before any tap and restored after each server answer.
	 */
	private int myScore = 0, myScoreIndex = 3;
	/**
	 * Indexed by the bucket that setScore computes from the score, from 0 for the lowest scores to
	 * 6 for the highest.
	 */
	private static final int[] reaccions = {
			R.drawable.reaccio_menys5,
			R.drawable.reaccio_menys10,
			R.drawable.reaccio_menys15,
			R.drawable.reaccio_0,
			R.drawable.reaccio_mes5,
			R.drawable.reaccio_mes15,
			R.drawable.reaccio_mes10
	};
	/**
	 * Indexed by rate id, both for ids sent by countDown and for ids returned in rates; position 0
	 * holds no drawable, and each id from countDown lands on the podium version of the image that
	 * was shown, e.g. reaccions[1] becomes id 5, reaccionsPodium[5].
	 */
	private static final int[] reaccionsPodium = {
			0,
			R.drawable.reaccio_mes5_podium,
			R.drawable.reaccio_mes15_podium,
			R.drawable.reaccio_mes10_podium,

			R.drawable.reaccio_menys15_podium,
			R.drawable.reaccio_menys10_podium,
			R.drawable.reaccio_menys5_podium,

			R.drawable.reaccio_0_podium
	};

	/**
	 * Set in onPause. It is checked only when the countdown reaches zero, so pausing before then
	 * suppresses the rating request and sets voting up again.
	 */
	private boolean cancelThreads = false;

	@Override
	public boolean canScrollUp(){
		// True only when the content is scrolled down; if the binding does not exist yet, the
		// exception is logged and false is returned.
		boolean canIt = false;
		try{
			if(mBind.scrollContent.getScrollY() > 0){
				canIt = true;
			}
		} catch (Exception ex) {
			Log.e(getTag(), "Error: " + ex.getLocalizedMessage(), ex);
		}
		return canIt;
	}
	@Override
	public void scrollUp(){
		super.scrollUp();
		try{
			mBind.scrollContent.scrollTo(0, 0);
		} catch (Exception ex) {
			Log.e(getTag(), "Error: " + ex.getLocalizedMessage(), ex);
		}
	}
	@Override
	public void smoothScrollUp(){
		super.scrollUp();
		try{
			mBind.scrollContent.smoothScrollTo(0,0);
		} catch (Exception ex) {
			Log.e(getTag(), "Error: " + ex.getLocalizedMessage(), ex);
		}
	}

	/**
	 * The news item and grid position travel in the arguments bundle, so onCreate can read them
	 * back whenever the fragment is recreated.
	 */
	public static ContentFragment newInstance(Noticia _noticia, int _column, int _row) {
		ContentFragment fragment = new ContentFragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_NOTICIA, _noticia);
		args.putInt(ARG_COLUMN, _column);
		args.putInt(ARG_ROW, _row);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			mNoticia = getArguments().getParcelable(ARG_NOTICIA);
			column = getArguments().getInt(ARG_COLUMN);
			row = getArguments().getInt(ARG_ROW);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// A countdown that runs across a pause and resume therefore still sends its vote if it
		// ends after the resume.
		cancelThreads = false;
		// mBind already exists here, since onResume follows onCreateView; an item rated earlier
		// keeps its vote buttons dimmed and without listeners.
		if (mNoticia != null && mNoticia.getDetail().isUserhasrated()) {
			desactivaUiVotar();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mBind = DataBindingUtil.inflate(inflater, R.layout.fragment_content, container, false);
		mBind.scrollContent.requestFocus();

		// mNoticia must be set from the arguments before the view is built; every use below reads
		// it without a null check.
		mNoticia.draw(getActivity(), mBind.contingut);

		mBind.share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Resources r = getActivity().getResources();
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TITLE, r.getString(R.string.via,mNoticia.getNews().getStrTitle()));
				shareIntent.putExtra(Intent.EXTRA_SUBJECT, r.getString(R.string.via,mNoticia.getNews().getStrTitle()));
				shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, r.getString(R.string.via,mNoticia.getDetail().getStrUrlShare()));
				shareIntent.putExtra(Intent.EXTRA_TEXT, mNoticia.getDetail().getStrUrlShare());
				getActivity().startActivity(shareIntent);
			}
		});

		// The share button is hidden when the item has no share URL, as there is nothing to send.
		mBind.share.setVisibility(TextUtils.isEmpty(mNoticia.getDetail().getStrUrlShare()) ? View.GONE : View.VISIBLE);

		mBind.comments.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),CommentsActivity.class);
				intent.putExtra(CommentsActivity.KEY_ID_FEATURED,mNoticia.getNews().getId());
				getActivity().startActivity(intent);
			}
		});
		mBind.numComments.setText(Integer.toString(mNoticia.getDetail().getTotalComments()));

		// The time bar starts empty and its label stays hidden until a countdown calls
		// activaUiVotar.
		setWidth(mBind.tempsRestant, 0f);
		mBind.txtTempsRestant.setText("");
		mBind.txtTempsRestant.setVisibility(View.INVISIBLE);

		mBind.podium1.position.setText("1");
		mBind.podium2.position.setText("2");
		mBind.podium3.position.setText("3");

		// The list is sorted with Model_FeaturedNewsRate as comparator and positions 0 to 2 are
		// read, so a non-empty list needs at least three rates, each with an id within 0..7.
		if (!mNoticia.getRating().isEmpty()) {
			Collections.sort(mNoticia.getRating(), new Model_FeaturedNewsRate());
			mBind.reaccioU.setImageResource(reaccionsPodium[mNoticia.getRating().get(0).getId()]);
			mBind.podium1.score.setText(Integer.toString(mNoticia.getRating().get(0).getScore()));
			mBind.reaccioDos.setImageResource(reaccionsPodium[mNoticia.getRating().get(1).getId()]);
			mBind.podium2.score.setText(Integer.toString(mNoticia.getRating().get(1).getScore()));
			mBind.reaccioTres.setImageResource(reaccionsPodium[mNoticia.getRating().get(2).getId()]);
			mBind.podium3.score.setText(Integer.toString(mNoticia.getRating().get(2).getScore()));
		}

		if (mNoticia.getDetail().isUserhasrated()) {
			mostrarVistaResultats();
		} else {

			// Before any vote the neutral image (index 3) is shown.
			mBind.reaccio.setImageResource(reaccions[myScoreIndex]);

			inicialitzarVotsListeners();
			iniciarProces_Votar_Button();
		}

		return mBind.getRoot();
	}

	/**
	 * Shows the podium instead of the vote buttons and leaves the toggle labelled with results,
	 * with no right-hand label.
	 */
	private void mostrarVistaResultats() {
		SFragmentActivity.anima(mBind.getRoot(), 80);
		mBind.linearVotarPodium.setVisibility(View.VISIBLE);
		mBind.linearVotarBotons.setVisibility(View.GONE);
		mBind.votarLeft.setText(R.string.detall_votacio_resultats);
		mBind.votarRight.setVisibility(View.INVISIBLE);
	}

	/**
	 * Tapping the vote bar swaps between the vote buttons and the podium and updates both labels;
	 * each countdown tick clears this listener, and it is set again only after a failed or skipped
	 * send.
	 */
	private void iniciarProces_Votar_Button() {
		mBind.linearVotar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SFragmentActivity.anima(mBind.getRoot(), 80);
				if (mBind.linearVotarBotons.getVisibility() == View.VISIBLE) {
					mBind.votarLeft.setText(R.string.detall_votacio_resultats);
					mBind.votarRight.setText(R.string.detall_votacio_votar);
					mBind.linearVotarBotons.setVisibility(View.GONE);
					mBind.linearVotarPodium.setVisibility(View.VISIBLE);
				} else {
					mBind.votarLeft.setText(R.string.detall_votacio_semblat);
					mBind.votarRight.setText(R.string.detall_votacio_veure);
					mBind.linearVotarBotons.setVisibility(View.VISIBLE);
					mBind.linearVotarPodium.setVisibility(View.GONE);
				}
			}
		});
	}

	/**
	 * The first tap goes through this listener, which may first show an explanation; choosing
	 * never stores a preference so that later first taps skip the dialog. Each path calls
	 * startCountdown before setScore, so the reset tally counts that tap as +1 or -1. Closing the
	 * dialog without a button starts nothing.
	 */
	public void inicialitzarVotsListeners() {
		View.OnClickListener votListener = new View.OnClickListener(){
			@Override
			public void onClick(final View v) {
				if(PreferencesAdolescents.isExplicacioVotIgnorada(getActivity())) {
					startCountdown();
					setScore(v.getId()==mBind.mes.getId());
				} else {
					final AlertDialog.Builder b = new AlertDialog.Builder(getActivity(), R.style.DialogStyle);
					b.setTitle(R.string.explicacio_vot_titol);
					b.setMessage(R.string.explicacio_vot_missatge);
					b.setPositiveButton(R.string.explicacio_vot_acceptar, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startCountdown();
							setScore(v.getId()==mBind.mes.getId());
						}
					});
					b.setNegativeButton(R.string.explicacio_vot_mai, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							PreferencesAdolescents.setExplicacioVotIgnorada(getActivity(),true);
							startCountdown();
							setScore(v.getId()==mBind.mes.getId());
						}
					});
					b.show();
				}
			}
		};
		this.mBind.mes.setOnClickListener(votListener);
		this.mBind.menys.setOnClickListener(votListener);
	}

	/**
	 * Swaps in listeners that only adjust the score, so further taps neither reopen the dialog nor
	 * start a second countdown.
	 */
	private void startCountdown() {
		myScore = 0;
		this.mBind.mes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setScore(true);
			}
		});
		this.mBind.menys.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setScore(false);
			}
		});

		activaUiVotar();

		// countDown(9, 10) schedules the first tick a second later, showing 9 and a 90% bar;
		// activaUiVotar has already shown 10 and a full bar, so ten ticks reach 0 after ten
		// seconds.
		final int grau = 10;
		countDown(grau - 1, grau);
	}

	/**
	 * Restores the full time bar and opaque buttons and shows the countdown progress view instead
	 * of the sending indicator.
	 */
	private void activaUiVotar() {
		SFragmentActivity.anima(mBind.getRoot(), 250);
		setWidth(mBind.tempsRestant, 1f);
		mBind.txtTempsRestant.setText("10");
		mBind.txtTempsRestant.setVisibility(View.VISIBLE);
		mBind.mes.setAlpha(1f);
		mBind.menys.setAlpha(1f);

		mBind.progres.setVisibility(View.VISIBLE);
		mBind.progresRating.setVisibility(View.GONE);
	}

	/**
	 * Removing both listeners is what stops taps; the dimming only shows it.
	 */
	private void desactivaUiVotar() {
		SFragmentActivity.anima(mBind.getRoot(), 250);
		mBind.mes.setOnClickListener(null);
		mBind.menys.setOnClickListener(null);
		mBind.mes.setAlpha(0.4f);
		mBind.menys.setAlpha(0.4f);
		mBind.txtTempsRestant.setVisibility(View.INVISIBLE);
	}

	/**
	 * Each tick runs on the UI thread a second after the previous one through postDelayed and
	 * schedules the next with remaining minus one, so ticks stop only at zero; onPause does not
	 * cancel them.
	 */
	private void countDown(final int remaining, final int max) {
		mBind.progres.postDelayed(new Runnable() {
			public void run() {
				float ratio = (float) remaining / (float) max;
				SFragmentActivity.anima(mBind.getRoot(), 250);
				setWidth(mBind.tempsRestant, ratio);
				mBind.txtTempsRestant.setText(Integer.toString(remaining));
				mBind.linearVotar.setOnClickListener(null);
				if (remaining > 0) {
					countDown(remaining - 1, max);
				} else {
					desactivaUiVotar();
					mBind.progres.setVisibility(View.GONE);
					mBind.progresRating.setVisibility(View.VISIBLE);
					if (!cancelThreads){
						// Converts the reaction index to a rate id: 4, 5 and 6 become 1, 2 and 3;
						// 0, 1 and 2 become 6, 5 and 4; neutral 3 becomes 7. For example, index 2
						// gives 3 - 2 = 1, plus 3, id 4.
						if(myScoreIndex > 3){
							myScoreIndex = myScoreIndex - 3;
						} else if (myScoreIndex < 3) {
							myScoreIndex = 3 - myScoreIndex;
							myScoreIndex = myScoreIndex + 3;
						} else {
							myScoreIndex = 7;
						}
						DatamanagerAPI.crida_3_6_featured_news_rate(getActivity(), mNoticia.getNews().getId(), myScoreIndex, true, new SDMAPIListener() {
							@Override
							public void onCompletion(DataManagerResult _result) {
								int result_code = _result.getResultCode(true);
								mBind.progresRating.setVisibility(View.GONE);
								// On success the item is marked rated both in the model and
								// through DatabaseAPI, so onResume and onCreateView treat it as
								// rated, and the podium is refilled from the rates in the answer.
								if(result_code==DataManagerResult.RESULT_OK){
									mBind.votarRight.setVisibility(View.VISIBLE);
									mNoticia.getDetail().setUserhasrated(true);
									DatabaseAPI.setNewsRated(getActivity(),mNoticia.getDetail().getId(), true);
									ArrayList<Model_FeaturedNewsRate> rates = (ArrayList<Model_FeaturedNewsRate>)_result.getDbresultGet().getArray();
									setRateScores(rates);
									SFragmentActivity.anima(mBind.getRoot(), 80);
									mBind.votarLeft.setText(R.string.detall_votacio_resultats);
									mBind.votarRight.setVisibility(View.INVISIBLE);
									mBind.linearVotarBotons.setVisibility(View.GONE);
									mBind.linearVotarPodium.setVisibility(View.VISIBLE);
								}else {
									// On failure an error dialog appears and voting is set up as
									// before the first tap, so the next tap goes through the
									// first-tap listener again.
									carregaDialogError(R.string.error_cant_update_data);
									inicialitzarVotsListeners();
									iniciarProces_Votar_Button();
									activaUiVotar();
								}
								// Reset in every outcome of the request, so the next countdown
								// starts from the neutral bucket; on the skipped-send path the
								// index is left as it was.
								myScoreIndex = 3;
							}
						});
					} else {
						// Paused when the time ran out: nothing is sent, and voting is set up again.
						inicialitzarVotsListeners();
						iniciarProces_Votar_Button();
						activaUiVotar();
					}
				}
			}
		}, 1000);
	}


	private void carregaDialogError(int msgError){
		AlertDialog dialogError = AdolescentsDialogs.showAlertDialogCustom(getActivity(), R.string.sendComment_error_title, msgError, R.string.sendComment_error_button, -1, -1, false, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		dialogError.show();
	}

	/**
	 * Same sort and top-three read as in onCreateView, applied to the list returned by the server.
	 */
	private void setRateScores(ArrayList<Model_FeaturedNewsRate> _rates){
		Collections.sort(_rates, new Model_FeaturedNewsRate());
		if (!_rates.isEmpty()) {
			mBind.reaccioU.setImageResource(reaccionsPodium[_rates.get(0).getId()]);
			mBind.podium1.score.setText(Integer.toString(_rates.get(0).getScore()));
			mBind.reaccioDos.setImageResource(reaccionsPodium[_rates.get(1).getId()]);
			mBind.podium2.score.setText(Integer.toString(_rates.get(1).getScore()));
			mBind.reaccioTres.setImageResource(reaccionsPodium[_rates.get(2).getId()]);
			mBind.podium3.score.setText(Integer.toString(_rates.get(2).getScore()));
		}
	}

	/**
	 * Each tap moves the score by one within -20..20, and the score falls into seven buckets split
	 * at -15, -10, -5, 5, 10 and 15; for example, -12 gives index 1 and 5 gives index 4. The image
	 * fades over only when the bucket changes.
	 */
	private void setScore(boolean add) {
		myScore = myScore + (add ? 1 : -1);
		if (myScore > 20)
			myScore = 20;
		if (myScore < -20)
			myScore = -20;

		showScrollingText(add);

		int index;
		if (myScore <= -15) {
			index = 0;
		} else if (myScore <= -10) {
			index = 1;
		} else if (myScore <= -5) {
			index = 2;
		} else if (myScore < 5) {
			index = 3;
		} else if (myScore < 10) {
			index = 4;
		} else if (myScore < 15) {
			index = 5;
		} else {
			index = 6;
		}

		if (index != myScoreIndex) {
			myScoreIndex = index;
			this.swapImage(mBind.reaccio, reaccions[myScoreIndex]);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		cancelThreads = true;
	}

	/**
	 * width is a fraction of the parent from 0 to 1; the view's layout params must be
	 * PercentLayoutParams, and setting them again requests the new layout.
	 */
	private void setWidth(View view, float width) {
		PercentLayoutHelper.PercentLayoutParams lay = (PercentLayoutHelper.PercentLayoutParams) view.getLayoutParams();
		PercentLayoutHelper.PercentLayoutInfo info = lay.getPercentLayoutInfo();
		info.widthPercent = width;
		view.setLayoutParams((ViewGroup.LayoutParams) lay);
	}

	private void showScrollingText(boolean add) {
		// Inflating with the container as parent but not attached yields RelativeLayout params
		// that can be centred before VoteAnimation receives the view and the container.
		View v = getActivity().getLayoutInflater().inflate(add ? R.layout.scrolling_plus_one : R.layout.scrolling_minus_one, this.mBind.reaccioContainer, false);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v.getLayoutParams();
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		new VoteAnimation(v, this.mBind.reaccioContainer);
	}

	/**
	 * The new image is set only when the fade-out ends and is then faded in, so the switch happens
	 * while the view is hidden.
	 */
	private void swapImage(ImageView iv, int resource) {
		Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
		final Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);
		fadeOut.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				iv.setImageResource(resource);
				iv.startAnimation(fadeIn);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
		});
		iv.startAnimation(fadeOut);
	}

}
