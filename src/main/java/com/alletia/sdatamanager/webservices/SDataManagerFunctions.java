package com.alletia.sdatamanager.webservices;

import android.content.Context;
import android.text.TextUtils;

import com.alletia.sdatamanager.webservices.parameters.SNameValuePair;
import com.alletia.sutils.classes.SSystemUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class SDataManagerFunctions {

	/**
	 * Builds one string from the pairs. _init goes before the first pair, _finalpair between
	 * pairs, _middle between name and value, and _final after the last pair. For example, "?", "=",
	 * "&", "" with a=1, b=2 gives "?a=1&b=2".
	 */
	public static String getParamsString(List<SNameValuePair> params,
			String _init, String _middle, String _finalpair, String _final,
			String _codificacio, String _prefix)
			throws UnsupportedEncodingException {
		StringBuilder result = new StringBuilder();
		boolean first = true;

		for (SNameValuePair pair : params) {

			// When a prefix is given, the variables starting with it
			// (multipart variables) are filtered out
			if (TextUtils.isEmpty(_prefix)
					|| (!TextUtils.isEmpty(_prefix) && !pair.getName()
							.startsWith(_prefix))) {

				// Ignore multipart elements on the name value

				if (first) {
					result.append(_init);
					first = false;
				} else {
					result.append(_finalpair);
				}
				result.append(pair.getName());
				result.append(_middle);
				// Only values are URL-encoded, and only when a charset is given. Names are always
				// appended as they are.
				if (!TextUtils.isEmpty(_codificacio)) {
					// codifiquem el valor
					result.append(URLEncoder.encode(pair.getValue(),
							_codificacio));
				} else {
					result.append(pair.getValue());
				}
			}
		}

		// Only append the final if some parameter is set
		if (!TextUtils.isEmpty(result)) {
			result.append(_final);
		}

		return result.toString();
	}

	/**
	 * Keeps the pairs that getParamsString drops for the same prefix, in their original order. An
	 * empty prefix matches every name.
	 */
	public static ArrayList<SNameValuePair> getMultipartParameters(List<SNameValuePair> params, String _prefix) {
		ArrayList<SNameValuePair> arrayToReturn = new ArrayList<SNameValuePair>();
		for (SNameValuePair nvp : params) {
			String name = nvp.getName();
			if (name.startsWith(_prefix)) {
				arrayToReturn.add(nvp);
			}
		}
		return arrayToReturn;
	}
	
	/**
	 * Falls back to "xxxhdpi" when the density lookup returns null or empty.
	 */
	public static String getTmpScreenSize(Context _context){		
		String strScreen = SSystemUtils.getDeviceDensityDisplay(_context);
		if(TextUtils.isEmpty(strScreen)){
			strScreen = "xxxhdpi";
		}
		return strScreen;
	}

}
