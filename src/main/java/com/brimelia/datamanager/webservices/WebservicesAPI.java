/*
 * Static entry point that passes a context, a request parameter object and an executor straight to
 * WebserviceRequestAsyncTask.getWSResponse and returns the task that call gives back.
 */
package com.brimelia.datamanager.webservices;

import android.content.Context;

import com.brimelia.datamanager.webservices.requests.WSRequestParamsAC;
import com.alletia.sdatamanager.webservices.WebserviceRequestAsyncTask;

import java.util.concurrent.ExecutorService;

public class WebservicesAPI
{
	public static String LOG_TAG = "WebservicesAPI";

	/**
	 * Retorna el client del webservice
	 */
    public static WebserviceRequestAsyncTask cridasWS(Context _context, WSRequestParamsAC _request, ExecutorService _executor)
    {
    	return WebserviceRequestAsyncTask.getWSResponse(_context, _request, _executor);
    }
}
