package com.alletia.sdatamanager.webservices;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;

/**
 * Receives the result of a web service call: onCompletion for an OK answer, onError otherwise.
 */
public interface SDataManagerListener {

	void onCompletion(BasicWSResult _result);

	void onError(BasicWSResult _result);
}
