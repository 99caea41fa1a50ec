/*
 * Shared log tags and analytics keys; LOG_TAG_ERR concatenates to ".AdolescentsDroidError".
 */
package com.brimelia.global;

public class Constants {
    public static final String LOG_TAG = "AdolescentsDroid";
    public static final String LOG_TAG_ERR = "." + LOG_TAG + "Error";

    public static final String GENERAL_LOG_TAG = LOG_TAG;

    public static final String FLURRY_API_KEY_DEBUG = "TO DO";
    public static final String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
}
