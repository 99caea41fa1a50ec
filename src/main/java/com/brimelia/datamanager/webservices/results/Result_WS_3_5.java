/*
 * Result type that adds nothing to BasicWSResult's inherited fields or behavior.
 */
package com.brimelia.datamanager.webservices.results;

import com.alletia.sdatamanager.webservices.results.BasicWSResult;

public class Result_WS_3_5 extends BasicWSResult
{
}
