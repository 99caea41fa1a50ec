/*
 * ORMLite entity for the edition table, also filled by Gson, holding an id, a title, a URL and an
 * ordre used for sorting. The class also defines three negative id constants.
 */
package com.brimelia.datamanager.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.alletia.sdatamanager.webservices.results.BasicWSResult;

@DatabaseTable(tableName = "edition")
public class Model_Edition extends BasicWSResult {

    @SerializedName("id")
    @DatabaseField (columnName = "id", id = true)
    private int id;
    @SerializedName("strTitle")
    @DatabaseField (columnName = "strTitle")
    private String strTitle;
    @SerializedName("strUrl")
    @DatabaseField (columnName = "strUrl")
    private String strUrl;

    @DatabaseField (columnName = "ordre")
    private long ordre;

    /**
     * These negative constants are ids of their own. The no-argument constructor's default id of
     * -1 equals ULTIMES_ALERTES_ID, so a default-built edition has that id.
     */
    public static final int ULTIMES_ALERTES_ID = -1;
    public static final int CONFIGURAR_ID = -2;
    public static final int TITOL_ID = -3;

    public int getid() {
        return id;
    }

    public String getstrTitle() {
        return strTitle;
    }

    public String getstrUrl() {
        return strUrl;
    }

    public long getordre() {
        return ordre;
    }

    public void setid(int _id) {
        id = _id;
    }

    public void setstrTitle(String _strTitle) {
        strTitle = _strTitle;
    }

    public void setstrUrl(String _strUrl) {
        strUrl = _strUrl;
    }

    public void setordre(long _ordre) {
        ordre = _ordre;
    }

    /**
     * Defaults: id and ordre are -1, and title and URL are empty strings, not null.
     */
    public Model_Edition() {
        setid(-1);
        setstrTitle("");
        setstrUrl("");
        setordre(-1);
    }

    /**
     * Sets only id and title, so strUrl stays null and ordre stays 0, unlike the no-argument
     * constructor.
     */
    public Model_Edition(int id, String strTitle) {
        this.id = id;
        this.strTitle = strTitle;
    }

    @Override
    public String toString() {
        return "Model_Edition{" +
                "id=" + id +
                ", strTitle='" + strTitle + '\'' +
                ", strUrl='" + strUrl + '\'' +
                ", ordre=" + ordre +
                '}';
    }
}
