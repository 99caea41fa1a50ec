/*
 * Request to the featured/comment/list path with Result_WS_3_3 as the result class. The
 * constructor fixes the featured id, page and offset from its arguments and reads the screen
 * string from SDataManagerFunctions.getTmpScreenSize. When the pairs are built, the base class
 * adds lang and ver first, and encapsulateWSFields then appends screen, idFeatured, page and
 * offset in that order, the three integers as decimal text.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_3;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_3 extends WSRequestParamsAC
{

    @SerializedName("screen")
    private String screen;

    @SerializedName("idFeatured")
    private int idFeatured;

    @SerializedName("page")
    private int page;

    @SerializedName("offset")
    private int offset;

    public String getscreen() {return screen;}

    public int getidFeatured() {return idFeatured;}

    public int getpage() {return page;}

    public int getoffset() {return offset;}

    public void setscreen(String _screen) {screen = _screen;}

    public void setidFeatured(int _idFeatured) {idFeatured = _idFeatured;}

    public void setpage(int _page) {page = _page;}

    public void setoffset(int _offset) {offset = _offset;}
    public Request_RequestWS_3_3(Context _context, int _idFeatured, int _page, int _offset, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_3_3.class.getName());
        setRequestUrl("/appadolv2.php?seccio=featured/comment/list");
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
        setidFeatured(_idFeatured);
        setpage(_page);
        setoffset(_offset);
    }

    @Override
    public void encapsulateWSFields()
    {

        params.add(new SNameValuePair("screen", screen));
        params.add(new SNameValuePair("idFeatured", Integer.toString(idFeatured)));
        // No range check is made on page or offset; values such as page 2 and offset 20 are added
        // as "2" and "20", and zero or negative values pass through unchanged.
        params.add(new SNameValuePair("page", Integer.toString(page)));
        params.add(new SNameValuePair("offset", Integer.toString(offset)));
    }
}
