/*
 * Holds one block of a featured news item, filled from JSON through Gson names and stored as a row
 * of the ORMLite table featurednewsrateblock. Each row has its own generated internal key. The
 * pair of id and newsId forms the unique index blockKey, so the same block id may recur under
 * different news items. Instances move between Android components as a Parcel, written by
 * writeToParcel and rebuilt by the Parcel constructor in the same field order.
 */
package com.brimelia.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

@DatabaseTable(tableName = "featurednewsrateblock")
public class Model_FeaturedNews_Block extends BasicWSResult  implements Parcelable {
    /**
     * Not unique on its own: it is unique only together with newsId, since both columns name the
     * uniqueIndexName blockKey.
     */
    @SerializedName ("id")
    @DatabaseField(columnName = "id", uniqueCombo = true, uniqueIndexName = "blockKey")
    private int id;

    public int getId ( ) {
        return id;
    }

    public void setId ( int _iId ) {
        this.id = _iId;
    }

    public String getStrHtmlDesc ( ) {
        return strHtmlDesc;
    }

    public void setStrHtmlDesc ( String _strHtmlDesc ) {
        this.strHtmlDesc = _strHtmlDesc;
    }

    public String getStrUrl ( ) {
        return strUrl;
    }

    public void setStrUrl ( String _strUrl ) {
        this.strUrl = _strUrl;
    }

    public String getStrUrlImg ( ) {
        return strUrlImg;
    }

    public void setStrUrlImg ( String _strUrlImg ) {
        this.strUrlImg = _strUrlImg;
    }

    public String getStrUrlGif ( ) {
        return strUrlGif;
    }

    public void setStrUrlGif ( String _strUrlGif ) {
        this.strUrlGif = _strUrlGif;
    }

    public long getOrdre ( ) {
        return ordre;
    }

    public void setOrdre ( long _ordre ) {
        ordre = _ordre;
    }

    @SerializedName ("strHtmlDesc")
    @DatabaseField(columnName = "strHtmlDesc")
    private String strHtmlDesc;

    @SerializedName ("strUrl")
    @DatabaseField(columnName = "strUrl")
    private String strUrl;


    @SerializedName ("strUrlImg")
    @DatabaseField(columnName = "strUrlImg")
    private String strUrlImg;

    @SerializedName ("strUrlGif")
    @DatabaseField(columnName = "strUrlGif")
    private String strUrlGif;

    /**
     * Has no SerializedName. It is -1 until set, as the constructor leaves it.
     */
    @DatabaseField(columnName = "ordre")
    private long ordre;

    /**
     * Second half of the blockKey unique combination. It stays at Java's default 0 unless
     * setNewsId is called, so blocks saved without it all share newsId 0.
     */
    @DatabaseField(columnName = "newsId", uniqueCombo = true, uniqueIndexName = "blockKey")
    private int newsId;

    public int getNewsId ( ) {
        return newsId;
    }

    public void setNewsId ( int _newsId ) {
        newsId = _newsId;
    }
    // key for db
    @DatabaseField(columnName = "internalId", generatedId = true, allowGeneratedIdInsert = true)
    private transient int internalid;

    /**
     * Returns the database-generated row key. The field is transient, so Gson skips it, but
     * writeToParcel and the Parcel constructor still carry it.
     */
    public int getInternalid ( ) {
        return internalid;
    }

    public void setInternalid ( int _internalid ) {
        internalid = _internalid;
    }


    /**
     * Sets id and ordre to -1 and the four text fields to empty strings, so none of them starts as
     * null. newsId and internalid keep Java's default 0.
     */
    public Model_FeaturedNews_Block ( ) {

        this.setId ( -1 );
        this.setStrHtmlDesc ( "" );
        this.setStrUrl ( "" );
        this.setStrUrlImg ( "" );
        this.setStrUrlGif ( "" );
        this.setOrdre ( -1 );
    }

    @Override
    public String toString ( ) {
        // Leaves out newsId and internalid.
        return "Model_FeaturedNews_Block{" +
                "id=" + id +
                ", strHtmlDesc='" + strHtmlDesc + '\'' +
                ", strUrl='" + strUrl + '\'' +
                ", strUrlImg='" + strUrlImg + '\'' +
                ", strUrlGif='" + strUrlGif + '\'' +
                ", ordre=" + ordre +
                '}';
    }

    @Override
    public int describeContents ( ) {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {
        // The order here must match the Parcel constructor exactly: int, int, four strings, int,
        // long. Only this class's fields are written; nothing from BasicWSResult goes into the
        // Parcel.
        dest.writeInt ( this.internalid );
        dest.writeInt ( this.id );
        dest.writeString ( this.strHtmlDesc );
        dest.writeString ( this.strUrl );
        dest.writeString ( this.strUrlImg );
        dest.writeString ( this.strUrlGif );
        dest.writeInt ( this.newsId );
        dest.writeLong ( this.ordre );
    }

    /**
     * Reads the fields back in writeToParcel's order. Reading one out of place would shift every
     * later value.
     */
    protected Model_FeaturedNews_Block ( Parcel in ) {
        this.internalid = in.readInt ( );
        this.id = in.readInt ( );
        this.strHtmlDesc = in.readString ( );
        this.strUrl = in.readString ( );
        this.strUrlImg = in.readString ( );
        this.strUrlGif = in.readString ( );
        this.newsId = in.readInt ( );
        this.ordre = in.readLong ( );
    }

    /**
     * Android finds this field by name to rebuild a Model_FeaturedNews_Block from a Parcel.
     */
    public static final Parcelable.Creator<Model_FeaturedNews_Block> CREATOR = new Parcelable.Creator<Model_FeaturedNews_Block>( ) {
        @Override
        public Model_FeaturedNews_Block createFromParcel ( Parcel source ) {
            return new Model_FeaturedNews_Block ( source );
        }

        @Override
        public Model_FeaturedNews_Block[] newArray ( int size ) {
            return new Model_FeaturedNews_Block[size];
        }
    };
}
