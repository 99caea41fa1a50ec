package com.alletia.sdatamanager.webservices.results;

/**
 * What one HTTP call gave: the body, or an error message and code.
 */
public class SDataManagerResult {

	private final String jsonResult;
	private final String strErrMsg;
	private final int intErrCode;

	public SDataManagerResult(String _jsonResult, String _strErrMsg, int _intErrCode) {
		jsonResult = _jsonResult;
		strErrMsg = _strErrMsg;
		intErrCode = _intErrCode;
	}

	public String getJsonResult() {
		return jsonResult;
	}

	public String getStrErrMsg() {
		return strErrMsg;
	}

	public int getIntErrCode() {
		return intErrCode;
	}
}
