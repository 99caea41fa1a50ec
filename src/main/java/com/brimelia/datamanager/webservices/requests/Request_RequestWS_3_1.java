/*
 * Request to the featured/list path with Result_WS_3_1 as the result class. Its one extra field is
 * a screen string taken from SDataManagerFunctions.getTmpScreenSize when the object is built, and
 * encapsulateWSFields adds it as the screen pair after the base class's lang and ver.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_1;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_1 extends WSRequestParamsAC
{

    @SerializedName("screen")
    private String screen;

    public String getscreen() {return screen;}

    public void setscreen(String _screen) {screen = _screen;}

    public Request_RequestWS_3_1(Context _context, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_3_1.class.getName());
        setRequestUrl("/appadolv2.php?seccio=featured/list");
        // The screen value is read once here, so a request object kept and reused later still
        // carries the value it had at construction.
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
    }

    @Override
    public void encapsulateWSFields()
    {

        params.add(new SNameValuePair("screen", screen));
    }
}
