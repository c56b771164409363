/*
 * Shared user-facing error text; the name refers to HTTP status 500.
 */
package com.renvenia.edunguru.utils;

public class ErrorMessages {

    public static final String INTERNAL_SERVER_ERROR_500="Oops!! There is some problem with request. Please try again";
}
