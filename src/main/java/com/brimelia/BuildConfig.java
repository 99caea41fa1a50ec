package com.brimelia;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brimelia";
    public static final String BUILD_TYPE = "releaseOnServer";
    public static final String FLAVOR = "prod";
    public static final int VERSION_CODE = 20;
    public static final String VERSION_NAME = "2.7.1";
}
