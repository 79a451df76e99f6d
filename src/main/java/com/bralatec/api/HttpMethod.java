package com.bralatec.api;

/**
 * The HTTP methods the API calls are made with.
 */
public enum HttpMethod {
	GET,
	POST
}
