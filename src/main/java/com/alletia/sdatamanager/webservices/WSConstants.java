package com.alletia.sdatamanager.webservices;

import android.content.Context;

import com.alletia.sutils.classes.SSystemUtils;

/**
 * Constants de la aplicació
 * <p/>
 * Constantes de la aplicación
 * <p/>
 * Constants of the app
 *
 */

/**
 * Constants de l'accés als webservices
 */

public class WSConstants {
	//******************
	// URLS
	//******************
	// URL base del servidor de desenvolupament
	public static final String WS_BASE_URL_DEBUG = "http://nucli.example/nucli";

    // URL base del servidor de producció
	public static final String WS_BASE_URL_RELEASE = "http://nucli.example/nucli";

    public static final String WS_VERSION = "1.0";

	//******************
	// Valors de retorn
	//******************

	// Error intern de JSON parsing
	public static final int ERROR_JSON_PARSING = 1;
	// Error de connexio (per avisar a l'usuari que no te connexió)
	public static final int ERROR_NO_CONNECTION = 2;
	// Error capturat durant les operacions de connexio i parsing del JSON
	public static final int ERROR_HANDLED_EXCEPTION = 3;
	// Error capturat a la generació del Result
	public static final int ERROR_INTERNAL_CASTING = 4;

	//******************
	// Constants de retorn
	//******************
	public static final String OK = "OK";
	/**
	 * Results are compared against these strings. KO makes the request task call onError instead
	 * of onCompletion.
	 */
	public static final String KO = "KO";

	// Obtenim la URL base que correspongui (debug o release)
	public static String getBaseUrl(Context c) {
		// Starts from the release URL and may be replaced by the debug URL below.
		String strUrl = WS_BASE_URL_RELEASE;

		// Si s'està executant amb el debugger activat utilitzem les URLs de desenvolupament i prova
		if (SSystemUtils.isDebugging(c)) {
			strUrl = WSConstants.WS_BASE_URL_DEBUG;
		}

        // This assignment runs regardless of the debugger check, so the debug URL is what is
        // returned. Both constants hold the same URL.
        strUrl = WSConstants.WS_BASE_URL_DEBUG;

		// The setting nucli.baseUrl (a JVM system property) points the app at another server.
		return System.getProperty("nucli.baseUrl", strUrl);
	}

    public static String getVersion() {
        return WS_VERSION;
    }

}
