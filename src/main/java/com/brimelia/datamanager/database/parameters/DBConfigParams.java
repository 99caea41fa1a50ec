/*
 * Shared timeout settings, 2000 seconds, which any caller can change.
 */
package com.brimelia.datamanager.database.parameters;

import java.util.concurrent.TimeUnit;

public class DBConfigParams {
	public static int timeOut = 2000;
	public static TimeUnit units = TimeUnit.SECONDS;
}
