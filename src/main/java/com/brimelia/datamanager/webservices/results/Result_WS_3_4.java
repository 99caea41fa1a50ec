/*
 * Result type identical to Model_FeaturedNewsComment, adding no fields or methods.
 */
package com.brimelia.datamanager.webservices.results;

import com.brimelia.datamanager.model.Model_FeaturedNewsComment;

public class Result_WS_3_4 extends Model_FeaturedNewsComment {
}
