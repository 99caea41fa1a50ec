/*
 * Request to the featured/comment/new path with Result_WS_3_4 as the result class, carrying a
 * screen string, a featured id, a user name and a description. All four are fixed when the object
 * is built, and encapsulateWSFields then appends them after the lang and ver pairs from the base
 * class, converting only idFeatured to text.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_4;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_4 extends WSRequestParamsAC
{

    @SerializedName("screen")
    private String screen;

    @SerializedName("idFeatured")
    private int idFeatured;

    @SerializedName("strUsername")
    private String strUsername;

    @SerializedName("strDescription")
    private String strDescription;

    public String getscreen() {return screen;}

    public int getidFeatured() {return idFeatured;}

    public String getstrUsername() {return strUsername;}

    public String getstrDescription() {return strDescription;}

    public void setscreen(String _screen) {screen = _screen;}

    public void setidFeatured(int _idFeatured) {idFeatured = _idFeatured;}

    public void setstrUsername(String _strUsername) {strUsername = _strUsername;}

    public void setstrDescription(String _strDescription) {strDescription = _strDescription;}
    public Request_RequestWS_3_4(Context _context, int _idFeatured, String _strUsername, String _strDescription, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_3_4.class.getName());
        setRequestUrl("/appadolv2.php?seccio=featured/comment/new");
        // Screen is not a constructor argument; it is looked up from the context, so the pair
        // holds whatever getTmpScreenSize returns for that context.
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
        setidFeatured(_idFeatured);
        setstrUsername(_strUsername);
        setstrDescription(_strDescription);
    }

    @Override
    public void encapsulateWSFields()
    {

        params.add(new SNameValuePair("screen", screen));
        params.add(new SNameValuePair("idFeatured", Integer.toString(idFeatured)));
        // The user name and description go into their pairs exactly as given, with no trimming,
        // length check or null check in this class.
        params.add(new SNameValuePair("strUsername", strUsername));
        params.add(new SNameValuePair("strDescription", strDescription));
    }
}
