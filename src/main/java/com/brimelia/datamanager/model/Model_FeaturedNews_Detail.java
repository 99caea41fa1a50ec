/*
 * Extends the featured news model with a category, a share URL and a comment count. These are
 * stored as columns of the ORMLite table featurednews and filled from JSON by Gson names.
 * Parcelling chains to the parent: writeToParcel and the Parcel constructor first handle the
 * parent's fields through super, then this class's three in the same order.
 */
package com.brimelia.datamanager.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "featurednews")
public class Model_FeaturedNews_Detail extends Model_FeaturedNews implements Parcelable {

    @SerializedName ("strCategory")
    @DatabaseField(columnName = "strCategory")
    private String strCategory;
    @SerializedName ("strUrlShare")
    @DatabaseField(columnName = "strUrlShare")
    private String strUrlShare;

    /**
     * The no-argument constructor sets this to -1, so -1 is what remains when no count has been
     * assigned.
     */
    @SerializedName ("totalComments")
    @DatabaseField(columnName = "totalComments")
    private int totalComments;

    public String getStrCategory ( ) {
        return strCategory;
    }

    public void setStrCategory ( String _strCategory ) {
        this.strCategory = _strCategory;
    }

    public String getStrUrlShare ( ) {
        return strUrlShare;
    }

    public void setStrUrlShare ( String _strUrlShare ) {
        this.strUrlShare = _strUrlShare;
    }

    public int getTotalComments ( ) {
        return totalComments;
    }

    public void setTotalComments ( int _totalComments ) {
        this.totalComments = _totalComments;
    }


    /**
     * super() applies the parent's defaults first. These three fields then start as empty strings
     * and -1 rather than null and 0.
     */
    public Model_FeaturedNews_Detail ( ) {

        super ( );
        this.setStrCategory ( "" );
        this.setStrUrlShare ( "" );
        this.setTotalComments ( -1 );
    }

    @Override
    public String toString ( ) {
        // Prints only this class's three fields, none of the inherited ones.
        return "Model_FeaturedNews_Detail{" +
                "strCategory='" + strCategory + '\'' +
                ", strUrlShare='" + strUrlShare + '\'' +
                ", totalComments=" + totalComments +
                '}';
    }

    @Override
    public int describeContents ( ) {
        return 0;
    }

    @Override
    public void writeToParcel ( Parcel dest, int flags ) {

        // Model_FeaturedNews's fields go first, then this class's three.
        super.writeToParcel ( dest, flags );
        dest.writeString ( strCategory );
        dest.writeString ( strUrlShare );
        dest.writeInt ( this.totalComments );
    }

    /**
     * Reads in the same order as writeToParcel.
     */
    protected Model_FeaturedNews_Detail ( Parcel in ) {

        super ( in );
        this.strCategory = in.readString ( );
        this.strUrlShare = in.readString ( );
        this.totalComments = in.readInt ( );
    }

    /**
     * Declared on this class so that a parcelled Model_FeaturedNews_Detail is read back through
     * this class's constructor, extra three fields included, rather than through any CREATOR on
     * the parent.
     */
    public static final Parcelable.Creator<Model_FeaturedNews_Detail> CREATOR = new Parcelable.Creator<Model_FeaturedNews_Detail>( ) {
        public Model_FeaturedNews_Detail createFromParcel ( Parcel source ) {
            return new Model_FeaturedNews_Detail ( source );
        }

        public Model_FeaturedNews_Detail[] newArray ( int size ) {
            return new Model_FeaturedNews_Detail[size];
        }
    };
}
