/*
 * Immutable name and value of one request parameter, set in the constructor and only read
 * afterwards.
 */
package com.alletia.sdatamanager.webservices.parameters;

/**
 * One request parameter.
 */
public class SNameValuePair {

	private final String name;
	private final String value;

	public SNameValuePair(String _name, String _value) {
		name = _name;
		value = _value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
