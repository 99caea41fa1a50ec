package com.alletia.sdatamanager.webservices;

import android.content.Context;

import com.alletia.sdatamanager.webservices.parameters.WSRequestParams;
import com.alletia.sdatamanager.webservices.results.SDataManagerResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the HTTP call of one request. A failure comes back in the result as a message and a code,
 * never as an exception.
 */
public class SDataManager {

	public enum HttpMethod { POST }

	public enum HttpType { HTTP }

	private static final String CHARSET = "UTF-8";

	/**
	 * Sends the request's params form-encoded to its base URL + request URL with its method and
	 * time-out, and returns the body of the answer.
	 */
	public static SDataManagerResult getJSON(Context _context, WSRequestParams _config) {
		HttpURLConnection connection = null;
		try {
			_config.encapsulateGeneralFields();
			String body = SDataManagerFunctions.getParamsString(_config.getParams(), "", "=", "&", "", CHARSET, null);
			int timeOut = (int) _config.getTimeOutUnits().toMillis(_config.getTimeOutTime());

			connection = (HttpURLConnection) new URL(_config.getUrlBase() + _config.getRequestUrl(_context)).openConnection();
			connection.setRequestMethod(_config.getHttpMethod().name());
			connection.setConnectTimeout(timeOut);
			connection.setReadTimeout(timeOut);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes(CHARSET));
			out.close();

			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				return new SDataManagerResult(null, "HTTP " + status, WSConstants.ERROR_HANDLED_EXCEPTION);
			}
			return new SDataManagerResult(read(connection.getInputStream()), null, 0);
		} catch (IOException e) {
			return new SDataManagerResult(null, String.valueOf(e), WSConstants.ERROR_NO_CONNECTION);
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
			bytes.write(buffer, 0, n);
		}
		in.close();
		return bytes.toString(CHARSET);
	}
}
