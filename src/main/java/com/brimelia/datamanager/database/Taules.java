/*
 * Holds the table-name constants for editions, featured news, blocks, comments, rates and alerts;
 * note that the block constant's value is "featurednewsrateblock".
 */
package com.brimelia.datamanager.database;

public class Taules {

	public static final String TAULA_EDITION = "edition";
	public static final String TAULA_FEATUREDNEWS = "featurednews";
	public static final String TAULA_FEATUREDNEWS_BLOCK = "featurednewsrateblock";
	public static final String TAULA_FEATUREDNEWS_COMMENT = "featurednewscomment";
	public static final String TAULA_FEATUREDNEWS_RATE = "featurednewsrate";
	public static final String TAULA_ALERTA = "alerta";

}
