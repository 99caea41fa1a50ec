/*
 * Request to the featured/comment/reportAbuse path with Result_WS_3_5 as the result class,
 * carrying the screen string, a featured id, a comment id and a comment text. The constructor
 * stores its arguments and reads screen from SDataManagerFunctions.getTmpScreenSize.
 * encapsulateWSFields then appends screen, idFeatured, idComment and comment after the base
 * class's lang and ver, turning the two ids into decimal text.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_3_5;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerFunctions;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

public class Request_RequestWS_3_5 extends WSRequestParamsAC
{

    @SerializedName("screen")
    private String screen;

    @SerializedName("idFeatured")
    private int idFeatured;

    @SerializedName("idComment")
    private int idComment;

    @SerializedName("comment")
    private String comment;

    public String getscreen() {return screen;}

    public int getidFeatured() {return idFeatured;}

    public int getidComment() {return idComment;}

    public String getcomment() {return comment;}

    public void setscreen(String _screen) {screen = _screen;}

    public void setidFeatured(int _idFeatured) {idFeatured = _idFeatured;}

    public void setidComment(int _idComment) {idComment = _idComment;}

    public void setcomment(String _comment) {comment = _comment;}
    /**
     * The argument _idNewsFeatured is stored in idFeatured, so its value is added under the
     * idFeatured name.
     */
    public Request_RequestWS_3_5(Context _context, int _idNewsFeatured, int _idComment, String _comment, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_3_5.class.getName());
        setRequestUrl("/appadolv2.php?seccio=featured/comment/reportAbuse");
        setscreen(SDataManagerFunctions.getTmpScreenSize(_context));
        setidFeatured(_idNewsFeatured);
        setidComment(_idComment);
        setcomment(_comment);
    }

    @Override
    public void encapsulateWSFields()
    {

        params.add(new SNameValuePair("screen", screen));
        params.add(new SNameValuePair("idFeatured", Integer.toString(idFeatured)));
        params.add(new SNameValuePair("idComment", Integer.toString(idComment)));
        // The comment text is added exactly as passed; this class does not check it for null or
        // length.
        params.add(new SNameValuePair("comment", comment));
    }
}
