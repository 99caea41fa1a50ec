/*
 * Request to the featured/rate path with Result_WS_3_6 as the result class, carrying the screen
 * string, a featured id and an icon id. The constructor stores the ids from its arguments and
 * reads screen from SDataManagerFunctions.getTmpScreenSize. encapsulateWSFields appends screen,
 * idFeatured and idIcon, the ids as decimal text, after lang and ver from the base class.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_6;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_6 extends WSRequestParamsAC
{

    @SerializedName("screen")
    private String screen;

    @SerializedName("idFeatured")
    private int idFeatured;

    @SerializedName("idIcon")
    private int idIcon;

    public String getscreen() {return screen;}

    public int getidFeatured() {return idFeatured;}

    public int getidIcon() {return idIcon;}

    public void setscreen(String _screen) {screen = _screen;}

    public void setidFeatured(int _idFeatured) {idFeatured = _idFeatured;}

    public void setidIcon(int _idIcon) {idIcon = _idIcon;}
    /**
     * _idNewsFeatured is stored as idFeatured and added under that name; _idIcon is passed through
     * with no range check, so icon 3 becomes the text "3".
     */
    public Request_RequestWS_3_6(Context _context, int _idNewsFeatured, int _idIcon, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setRequestUrl("/appadolv2.php?seccio=featured/rate");
        setBasicWSResultClassName(Result_WS_3_6.class.getName());
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
        setidFeatured(_idNewsFeatured);
        setidIcon(_idIcon);
    }

    @Override
    public void encapsulateWSFields()
    {

        params.add(new SNameValuePair("screen", screen));
        params.add(new SNameValuePair("idFeatured", Integer.toString(idFeatured)));
        params.add(new SNameValuePair("idIcon", Integer.toString(idIcon)));
    }
}
