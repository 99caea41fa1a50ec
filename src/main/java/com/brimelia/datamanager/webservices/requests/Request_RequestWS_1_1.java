/*
 * Request for the edition/list path with Result_WS_1_1 as its result class; it adds no pairs of
 * its own, so params holds only the lang and ver pairs added by the base class.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.brimelia.datamanager.webservices.results.Result_WS_1_1;
import com.alletia.sdatamanager.webservices.SDataManagerListener;

public class Request_RequestWS_1_1 extends WSRequestParamsAC
{
    public Request_RequestWS_1_1(Context _context, SDataManagerListener _listener)
    {
        super(_context, _listener);
        setBasicWSResultClassName(Result_WS_1_1.class.getName());
        setRequestUrl("/appadolv2.php?seccio=edition/list");
    }

    @Override
    public void encapsulateWSFields()
    {

    }
}
