/*
 * Holds the settings for one webservice request: name-value parameters, base and request URL,
 * timeout, HTTP method and scheme type, authorization, an optional Gson, the listener, and the
 * name of the result class. Subclasses implement encapsulateGeneralFields to add their shared
 * fields to the parameter list. WebserviceRequestAsyncTask takes one of these, reads the result
 * class name to build its result and calls the listener once the request has finished.
 */
package com.alletia.sdatamanager.webservices.parameters;

import android.content.Context;

import com.google.gson.Gson;
import com.alletia.sdatamanager.webservices.SDataManager;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.security.Authorization;
import com.alletia.sutils.classes.SSystemUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class WSRequestParams {

    protected static final String debug_prefix = "";

    /**
     * The getter returns this same list, so pairs added through it go into the request.
     */
    protected ArrayList<SNameValuePair> params = new ArrayList<SNameValuePair>();
    protected String urlBase = "";
    protected String urlRequest = "";
    /**
     * Time and unit are set apart, and the pair is read together: the default 60000 in
     * MILLISECONDS is 60 seconds, while 60 with SECONDS gives the same timeout.
     */
    protected int timeOutTime = 60000; // 60 segons de time out
    protected TimeUnit timeOutUnits = TimeUnit.MILLISECONDS;
    protected SDataManagerListener listener;
    /**
     * Requests default to POST over the HTTP type unless changed.
     */
    protected SDataManager.HttpMethod httpMethod = SDataManager.HttpMethod.POST;
    protected SDataManager.HttpType uriType = SDataManager.HttpType.HTTP;
    /**
     * Starts empty in the constructor and must be set to the full name of a BasicWSResult class
     * before the request runs, or the task falls back to a plain KO result.
     */
    protected String BasicWSResultClassName;
    protected Authorization authorization = null;
    /**
     * Null unless set, so callers of getGson must handle null.
     */
    protected Gson gson = null;

    public WSRequestParams(SDataManagerListener _listener) {
        this.listener = _listener;
        this.BasicWSResultClassName = "";
    }

    // Obtenim els camps generals i els afegim a la llista de parametres
    public abstract void encapsulateGeneralFields();

    public ArrayList<SNameValuePair> getParams() {
        return params;
    }

    public void setParams(ArrayList<SNameValuePair> params) {
        this.params = params;
    }

    public String getUrlBase() {
        return urlBase;
    }

    public void setUrlBase(String urlBase) {
        this.urlBase = urlBase;
    }

    /**
     * While debugging, debug_prefix goes in front of the request path; the base URL is not part of
     * the returned value.
     */
    public String getRequestUrl(Context c) {

        String strReturn = "";
        if (SSystemUtils.isDebugging(c)) {
            strReturn += WSRequestParams.debug_prefix;
        }

        return strReturn + urlRequest;

    }

    public void setRequestUrl(String urlWSRequest) {
        this.urlRequest = urlWSRequest;
    }

    public SDataManagerListener getListener() {
        return listener;
    }

    public void setListener(SDataManagerListener listener) {
        this.listener = listener;
    }

    public SDataManager.HttpMethod getHttpMethod() {
        return httpMethod;
    }

    public void setHttpMethod(SDataManager.HttpMethod httpMethod) {
        this.httpMethod = httpMethod;
    }

    public Authorization getAuthorization() {
        return authorization;
    }

    public void setAuthorization(Authorization authorization) {
        this.authorization = authorization;
    }

    public String getBasicWSResultClassName() {
        return BasicWSResultClassName;
    }

    public void setBasicWSResultClassName(String basicWSResultClassName) {
        BasicWSResultClassName = basicWSResultClassName;
    }

    public SDataManager.HttpType getUriType() {
        return uriType;
    }

    public void setUriType(SDataManager.HttpType uriType) {
        this.uriType = uriType;
    }

    public Gson getGson() {
        return gson;
    }

    public void setGson(Gson gson) {
        this.gson = gson;
    }

    public TimeUnit getTimeOutUnits() {
        return timeOutUnits;
    }

    public void setTimeOutUnits(TimeUnit timeOutUnits) {
        this.timeOutUnits = timeOutUnits;
    }

    public int getTimeOutTime() {
        return timeOutTime;
    }

    public void setTimeOutTime(int timeOutTime) {
        this.timeOutTime = timeOutTime;
    }
}
