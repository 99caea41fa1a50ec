/*
 * Wraps one featured news record with its detail, ratings and content blocks, and renders them as
 * views into a vertical layout. getNoticias reads every stored news row and calls loadDetail on
 * each, so that draw can use mDetail and mBlocs. draw appends the title and category, then walks
 * the blocks in order and adds text, image and GIF views through the add helpers. Instances pass
 * between components as Parcelables: the four fields are written in a fixed order that the Parcel
 * constructor reads back. Instances sort by the news order value.
 */
package com.brimelia.customstuff;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brimelia.R;
import com.brimelia.customstuff.views.SATextView;
import com.brimelia.datamanager.database.DatabaseAPI;
import com.brimelia.datamanager.model.Model_FeaturedNews;
import com.brimelia.datamanager.model.Model_FeaturedNewsRate;
import com.brimelia.datamanager.model.Model_FeaturedNews_Block;
import com.brimelia.datamanager.model.Model_FeaturedNews_Detail;
import com.bumptech.glide.Glide;
import com.alletia.sbaseobjects.SWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class Noticia implements Parcelable, Comparable<Noticia> {

  public static final String TAG = "Noticia";

  private Model_FeaturedNews mNews;
  private Model_FeaturedNews_Detail mDetail;
  private List<Model_FeaturedNewsRate> mRating;
  private List<Model_FeaturedNews_Block> mBlocs;

  /**
   * Eagerly loads detail, ratings and blocks for each row, so every returned item is ready for
   * draw. The list keeps the order in which the database call returns the rows.
   */
  public static ArrayList<Noticia> getNoticias(Context c) {
    ArrayList<Model_FeaturedNews> noticias = DatabaseAPI.getAllNews(c).getArray();
    ArrayList<Noticia> news = new ArrayList<>();
    for (Model_FeaturedNews noticia : noticias) {
      Noticia notice = new Noticia(noticia);
      notice.loadDetail(c);
      news.add(notice);
    }
    return news;
  }

  public Noticia(Model_FeaturedNews news) {
    mNews = news;
  }

  /**
   * The three queries run only while mDetail is null, so repeated calls do not go back to the
   * database. A null detail result leaves the guard open, and a later call repeats all three
   * queries.
   */
  public void loadDetail(Context c) {
    if (mDetail == null) {
      mDetail = (Model_FeaturedNews_Detail) DatabaseAPI.getNewsDetail(c, mNews).getFirst();
      mRating = (List) DatabaseAPI.getNewsRatings(c, mNews.getId()).getArray();
      mBlocs = (List) DatabaseAPI.getNewsBlocs(c, mNews).getArray();
    }
  }

  public Model_FeaturedNews getNews() {
    return mNews;
  }

  public void setNews(Model_FeaturedNews mNews) {
    this.mNews = mNews;
  }

  public Model_FeaturedNews_Detail getDetail() {
    return mDetail;
  }

  public void setDetail(Model_FeaturedNews_Detail mDetail) {
    this.mDetail = mDetail;
  }

  public List<Model_FeaturedNewsRate> getRating() {
    return mRating;
  }

  public void setRating(List<Model_FeaturedNewsRate> mRating) {
    this.mRating = mRating;
  }

  public List<Model_FeaturedNews_Block> getBlocs() {
    return mBlocs;
  }

  public void setBlocs(List<Model_FeaturedNews_Block> mBlocs) {
    this.mBlocs = mBlocs;
  }

  /**
   * Needs loadDetail, or setDetail and setBlocs, to have run first, since mDetail and mBlocs are
   * dereferenced here. Views are appended to contingut in order: title, category, then each block.
   */
  public void draw(final Context context, LinearLayout contingut) {
    LayoutInflater inflater = LayoutInflater.from(context);
    addTitle(inflater, contingut, mNews.getStrTitle());
    addCategory(inflater, contingut, mDetail.getStrCategory());
    for (final Model_FeaturedNews_Block bloc : mBlocs) {
      boolean hasImg, hasGif, hasTxt;
      // url is captured once for the listener. The listener re-checks the block's URL on click, so
      // an image from a block with no URL gets a listener that does nothing.
      final String url = bloc.getStrUrl();
      hasImg = !TextUtils.isEmpty(bloc.getStrUrlImg());
      hasGif = !TextUtils.isEmpty(bloc.getStrUrlGif());
      hasTxt = !TextUtils.isEmpty(bloc.getStrHtmlDesc());
      View.OnClickListener urlListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (!TextUtils.isEmpty(bloc.getStrUrl())) {
            Intent intent = new Intent(context, SWebViewActivity.class);
            intent.putExtra(SWebViewActivity.EXTRA_URL, url);
            context.startActivity(intent);
          }
        }
      };
      // The eight branches cover every combination of the three flags, and at most one view per
      // block gets the listener. For example, image plus text puts the listener on the text only.
      // With all three flags empty, the bare URL is shown as link text, and addText skips it if
      // the URL is empty too.
      if (!hasImg && !hasGif && !hasTxt) {
        addText(inflater, contingut, url, urlListener, url);
      } else if (hasTxt && !hasImg && !hasGif) {
        addText(inflater, contingut, bloc.getStrHtmlDesc(), urlListener, url);
      } else if (hasImg && !hasGif && !hasTxt) {
        addImage(inflater, context, contingut, bloc.getStrUrlImg(), urlListener);
      } else if (hasImg && hasTxt && !hasGif) {
        addImage(inflater, context, contingut, bloc.getStrUrlImg(), null);
        addText(inflater, contingut, bloc.getStrHtmlDesc(), urlListener, url);
      } else if (!hasImg && hasTxt && hasGif) {
        addGif(inflater, context, contingut, bloc.getStrUrlGif(), null);
        addText(inflater, contingut, bloc.getStrHtmlDesc(), urlListener, url);
      } else if (!hasImg && !hasTxt && hasGif) {
        addGif(inflater, context, contingut, bloc.getStrUrlGif(), urlListener);
      } else if (hasImg && !hasTxt && hasGif) {
        addImage(inflater, context, contingut, bloc.getStrUrlImg(), urlListener);
        addGif(inflater, context, contingut, bloc.getStrUrlGif(), null);
      } else if (hasImg && hasTxt && hasGif) {
        addImage(inflater, context, contingut, bloc.getStrUrlImg(), null);
        addText(inflater, contingut, bloc.getStrHtmlDesc(), urlListener, url);
        addGif(inflater, context, contingut, bloc.getStrUrlGif(), null);
      }
    }
  }

  /**
   * The text is parsed as HTML and first coloured (13,0,64). It switches to the link colour
   * (209,0,116) only when a listener and a non-empty url are both given, so only text that can be
   * clicked looks clickable.
   */
  private void addText(LayoutInflater inflater, LinearLayout contingut, String text, @Nullable View.OnClickListener urlListener, @Nullable String url) {
    if (!TextUtils.isEmpty(text)) {
      SATextView tv = (SATextView) inflater.inflate(R.layout.urltextview, contingut, false);
      tv.setText(getHtml(text));
      tv.setTextColor(Color.argb(255, 13, 0, 64));
      if (urlListener != null && !TextUtils.isEmpty(url)) {
        tv.setOnClickListener(urlListener);
        tv.setTextColor(Color.argb(255, 209, 0, 116));
      }

      contingut.addView(tv);
    }
  }

  private void addTitle(LayoutInflater inflater, LinearLayout contingut, String text) {
    if (!TextUtils.isEmpty(text)) {
      SATextView tv = (SATextView) inflater.inflate(R.layout.title, contingut, false);
      tv.setTypeface(null, Typeface.BOLD);
      tv.setText(getHtml(text));
      contingut.addView(tv);
    }
  }

  private void addCategory(LayoutInflater inflater, LinearLayout contingut, String text) {
    if (!TextUtils.isEmpty(text)) {
      SATextView tv = (SATextView) inflater.inflate(R.layout.category, contingut, false);
      tv.setTypeface(null, Typeface.BOLD);
      tv.setText(getHtml(text));
      contingut.addView(tv);
    }
  }

  /**
   * The view is added at once, and Glide fills it asynchronously from url. A non-null listener is
   * attached whether or not the block has a URL.
   */
  private void addImage(LayoutInflater inflater, Context context, LinearLayout contingut, String url, @Nullable View.OnClickListener urlListener) {
    ImageView iv = (ImageView) inflater.inflate(R.layout.image, contingut, false);
    if (urlListener != null) {
      iv.setOnClickListener(urlListener);
    }
    Glide.with(context).load(url).into(iv);
    contingut.addView(iv);
  }

  /**
   * Same as addImage, except asGif makes Glide decode and play the source as an animated GIF.
   */
  private void addGif(LayoutInflater inflater, Context context, LinearLayout contingut, String url, @Nullable View.OnClickListener urlListener) {
    ImageView iv = (ImageView) inflater.inflate(R.layout.image, contingut, false);
    if (urlListener != null) {
      iv.setOnClickListener(urlListener);
    }
    Glide.with(context).load(url).asGif().into(iv);
    contingut.addView(iv);
  }

  /**
   * API 24 (N) and up use the overload that takes a flags argument. FROM_HTML_MODE_LEGACY keeps
   * the same result as the single-argument form used on older releases.
   */
  private Spanned getHtml(String entrada) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      return Html.fromHtml(entrada, Html.FROM_HTML_MODE_LEGACY);
    } else {
      return Html.fromHtml(entrada);
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeParcelable(this.mNews, flags);
    dest.writeParcelable(this.mDetail, flags);
    dest.writeTypedList(this.mRating);
    dest.writeTypedList(this.mBlocs);
  }

  /**
   * Reads the fields in the same order writeToParcel writes them, using each model type's own
   * class loader or CREATOR.
   */
  protected Noticia(Parcel in) {
    this.mNews = in.readParcelable(Model_FeaturedNews.class.getClassLoader());
    this.mDetail = in.readParcelable(Model_FeaturedNews_Detail.class.getClassLoader());
    this.mRating = in.createTypedArrayList(Model_FeaturedNewsRate.CREATOR);
    this.mBlocs = in.createTypedArrayList(Model_FeaturedNews_Block.CREATOR);
  }

  public static final Parcelable.Creator<Noticia> CREATOR = new Parcelable.Creator<Noticia>() {
    @Override
    public Noticia createFromParcel(Parcel source) {
      return new Noticia(source);
    }

    @Override
    public Noticia[] newArray(int size) {
      return new Noticia[size];
    }
  };

  @Override
  public int compareTo(Noticia another) {
    return this.getNews().getOrdre() - another.getNews().getOrdre();
  }

}
