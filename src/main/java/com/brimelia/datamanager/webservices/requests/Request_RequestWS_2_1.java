/*
 * Builds a request to the alert/register path that carries a user id and a list of section ids,
 * with Result_WS_2_1 as the result class. The constructor stores both values, and
 * encapsulateWSFields later flattens them into name/value pairs after the base class has added
 * lang and ver.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_2_1;
import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;

import java.util.List;

public class Request_RequestWS_2_1 extends WSRequestParamsAC
{

    @SerializedName("idUser")
    private String idUser;

    @SerializedName("arrayIdSection")
    private List<Integer> arrayIdSection;

    public String getidUser() {return idUser;}

    public List<Integer> getarrayIdSection() {return arrayIdSection;}

    public void setidUser(String _idUser) {idUser = _idUser;}

    public void setarrayIdSection(List<Integer> _arrayIdSection) {arrayIdSection = _arrayIdSection;}
    public Request_RequestWS_2_1(Context _context, String _idUser, List<Integer> _idSeccions, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_2_1.class.getName());
        setarrayIdSection(_idSeccions);
        setRequestUrl("/appadolv2.php?seccio=alert/register");
        setidUser(_idUser);
    }

    @Override
    public void encapsulateWSFields()
    {
        params.add(new SNameValuePair("idUser", idUser));
        int counter = 0;
        // Each section id becomes its own indexed pair, so a list of 4 and 9 yields
        // arrayIdSection[0]=4 and arrayIdSection[1]=9. An empty list adds only idUser, and a null
        // list makes this loop throw NullPointerException, so callers must pass a list.
        for(Integer i : arrayIdSection)
        {
            params.add(new SNameValuePair("arrayIdSection["+counter+"]", i.toString()));
            counter++;
        }
    }
}
