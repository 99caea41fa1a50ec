package com.brimelia.datamanager.database.results;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;

import java.util.ArrayList;

/**
 * Outcome of one database operation: "OK" or "KO", a message, and the rows it read.
 */
public class BasicDBResult {

	private String strResult = "OK";
	private String strMsg = "";
	private SimpleResult resultObject;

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

	public boolean isOK() {
		return "OK".equals(strResult);
	}

	public void setResultObject(SimpleResult _resultObject) {
		resultObject = _resultObject;
	}

	/**
	 * The rows read, or null when the operation read none.
	 */
	public ArrayList getArray() {
		if (resultObject == null || resultObject.getItems() == null) {
			return null;
		}
		return (ArrayList) resultObject.getItems();
	}

	public int getArraySize() {
		ArrayList array = getArray();
		return array == null ? 0 : array.size();
	}

	public Object getFirst() {
		ArrayList array = getArray();
		return array == null || array.isEmpty() ? null : array.get(0);
	}

	/**
	 * Appends the rows of another result after this one's.
	 */
	public void concat(BasicDBResult _other) {
		ArrayList others = _other.getArray();
		if (others == null) {
			return;
		}
		if (getArray() == null) {
			resultObject = new SimpleResult(new ArrayList<BasicWSResult>());
		}
		getArray().addAll(others);
	}
}
