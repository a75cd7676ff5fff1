package com.ht507.rodelagventas.api;

/**
 * Product calls. ApiCallsCombos holds one instance and calls nothing on it yet.
 */
public class ApiCallsProducts {
}
