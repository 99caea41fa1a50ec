package com.alletia.sdatamanager.webservices.results;

import com.alletia.sdatamanager.webservices.WSConstants;
import com.google.gson.annotations.SerializedName;

/**
 * Base of every web service answer: its status ("OK" or "KO"), its message, and where an error
 * came from (one of the WSConstants.ERROR_* codes, 0 for none).
 */
public class BasicWSResult {

	@SerializedName("strResult")
	private String strResult = "";

	@SerializedName("strMsg")
	private String strMsg = "";

	private transient int intSource = 0;

	public String getStrResult() {
		return strResult;
	}

	public void setStrResult(String _strResult) {
		strResult = _strResult;
	}

	public String getStrMsg() {
		return strMsg;
	}

	public void setStrMsg(String _strMsg) {
		strMsg = _strMsg;
	}

	public int getIntSource() {
		return intSource;
	}

	public void setIntSource(int _intSource) {
		intSource = _intSource;
	}

	public boolean isOk() {
		return WSConstants.OK.equals(strResult);
	}

	/**
	 * Called after Gson has filled the fields, for what plain field mapping cannot do. Nothing by
	 * default.
	 */
	public void manualDeserialization() {
	}

	@Override
	public String toString() {
		return "BasicWSResult{" +
				"strResult='" + strResult + '\'' +
				", strMsg='" + strMsg + '\'' +
				", intSource=" + intSource +
				'}';
	}
}
