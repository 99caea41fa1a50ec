package com.alletia.sdatamanager.webservices.security;

/**
 * Credentials a request may carry. No request of the app sets any.
 */
public class Authorization {
}
