/*
 * Request to the featured/detail path with Result_WS_3_2 as the result class, carrying a screen
 * string read at construction and the integer id given by the caller. encapsulateWSFields appends
 * screen and then id, with id turned into its decimal text.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_2;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_2 extends WSRequestParamsAC
{

    @SerializedName("id")
    private int id;

    @SerializedName("screen")
    private String screen;

    public String getscreen() {return screen;}

    public int getid() {return id;}

    public void setscreen(String _screen) {screen = _screen;}

    public void setid(int _id) {id = _id;}
    public Request_RequestWS_3_2(Context _context, SDataManagerListener _listener, int id)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_3_2.class.getName());
        setRequestUrl("/appadolv2.php?seccio=featured/detail");
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
        setid(id);
    }

    @Override
    public void encapsulateWSFields()
    {
        params.add(new SNameValuePair("screen", screen));
        // Integer.toString gives plain decimal text, so an id of 42 is added as "42" and a
        // negative id keeps its minus sign.
        params.add(new SNameValuePair("id", Integer.toString(id)));
    }
}
