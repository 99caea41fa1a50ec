/*
 * Featured news entity stored in the featurednews table and filled by Gson. It is Parcelable, so
 * it can travel in an Android Parcel, and Comparable by ordre. The userhasrated flag is kept in
 * the database so that a refresh from the server keeps it. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package com.brimelia.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

@DatabaseTable(tableName = "featurednews")
public class Model_FeaturedNews extends BasicWSResult implements Parcelable, Comparable<Model_FeaturedNews>{

	@DatabaseField(columnName = "id", id = true)
	@SerializedName("id")
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	@DatabaseField(columnName = "strTitle")
	@SerializedName("strTitle")
	private String strTitle;

	public String getStrTitle() {	return strTitle;	}

	public void setStrTitle(String strTitle) {		this.strTitle = strTitle;	}

	@DatabaseField(columnName = "strUrlImg")
	@SerializedName("strUrlImg")
	private String strUrlImg;

	public String getStrUrlImg() {		return strUrlImg;	}

	public void setStrUrlImg(String strUrlImg) {		this.strUrlImg = strUrlImg;	}

	@DatabaseField(columnName = "ordre")
	private int ordre;

	public int getOrdre() {		return ordre;	}

	/**
	 * Every call logs the new ordre with the current title. The default constructor assigns the
	 * field directly, so its -1 is not logged.
	 */
	public void setOrdre(int ordre) {
		Log.i("FeaturedNews", "Setting ordre to " + ordre + " >> " + strTitle);
		this.ordre = ordre;
	}

	/**
	 * The column name is "usehasrated", not the field name, so raw queries and queryForEq calls
	 * must use that spelling.
	 */
	@DatabaseField(columnName = "usehasrated")
	private boolean userhasrated;

	public boolean isUserhasrated() {		return userhasrated;	}

	public void setUserhasrated(boolean userhasrated) {		this.userhasrated = userhasrated;	}

	public Model_FeaturedNews() {
		setId(-1);
		setStrTitle("");
		setStrUrlImg("");
		// Assigned directly rather than through setOrdre, which would log.
		ordre = -1;
		setUserhasrated(false);
	}

	@Override
	public String toString() {
		return "Model_FeaturedNews{" +
				"id=" + id +
				", strTitle='" + strTitle + '\'' +
				", strUrlImg='" + strUrlImg + '\'' +
				", userhasrated='" + userhasrated + '\'' +
				", ordre=" + ordre +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order written here is id, title, image URL, ordre, then the flag as 1 or 0. It must
		// match the Parcel constructor exactly.
		dest.writeInt(this.id);
		dest.writeString(this.strTitle);
		dest.writeString(this.strUrlImg);
		dest.writeInt(this.ordre);
		dest.writeInt(this.userhasrated ? 1 : 0);
	}

	/**
	 * Reads the values in the order writeToParcel wrote them. If one side is changed without the
	 * other, later fields get the wrong values.
	 */
	protected Model_FeaturedNews(Parcel in) {
		this.id = in.readInt();
		this.strTitle = in.readString();
		this.strUrlImg = in.readString();
		this.ordre = in.readInt();
		// Turns the int written by writeToParcel back into a boolean: 1 is true, any other value
		// is false.
		this.userhasrated = in.readInt() == 1;
	}

	public static final Parcelable.Creator<Model_FeaturedNews> CREATOR = new Parcelable.Creator<Model_FeaturedNews>() {
		@Override
		public Model_FeaturedNews createFromParcel(Parcel source) {
			return new Model_FeaturedNews(source);
		}

		@Override
		public Model_FeaturedNews[] newArray(int size) {
			return new Model_FeaturedNews[size];
		}
	};

	@Override
	public int compareTo(Model_FeaturedNews item) {
		return this.ordre - item.ordre;
	}
}
