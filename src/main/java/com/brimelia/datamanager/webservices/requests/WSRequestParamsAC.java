/*
 * Abstract base for the request classes: it sets the base URL from WSConstants, records the
 * default locale language and a version string, and builds the parameter list.
 * encapsulateGeneralFields adds lang and ver, then calls the subclass's encapsulateWSFields, so
 * subclass pairs always follow those two.
 */
package com.brimelia.datamanager.webservices.requests;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.alletia.sdatamanager.webservices.SDataManagerListener;
import com.alletia.sdatamanager.webservices.WSConstants;
import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;
import com.alletia.sdatamanager.webservices.parameters.WSRequestParams;

import java.util.ArrayList;
import java.util.Locale;

public abstract class WSRequestParamsAC extends WSRequestParams
{
	@SerializedName("lang")
	private String lang;
	@SerializedName("ver")
	private String ver;

	public WSRequestParamsAC(Context _context, SDataManagerListener _listener)
	{
		super(_listener);
		setUrlBase(WSConstants.getBaseUrl(_context));

		// Locale.getDefault().getLanguage() gives a lowercase code such as "en", read once here at
		// construction.
		setLang(Locale.getDefault().getLanguage());
		setVer(WSConstants.getVersion());
	}

	public String getLang()
	{
		return lang;
	}

	public void setLang(String lang)
	{
		this.lang = lang;
	}

	public String getVer()
	{
		return ver;
	}

	public void setVer(String ver)
	{
		this.ver = ver;
	}

	@Override
	public void encapsulateGeneralFields()
	{
		// The subclasses' encapsulateWSFields methods call params.add without their own null
		// check, so this guard has to run before them.
		if (params == null)
		{
			params = new ArrayList<SNameValuePair>();
		}

		params.add(new SNameValuePair("lang", lang));
		params.add(new SNameValuePair("ver", ver));

		encapsulateWSFields();
	}

	public abstract void encapsulateWSFields();
}
