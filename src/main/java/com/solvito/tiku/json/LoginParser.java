package com.solvito.tiku.json;

/**
 * Parses the login reply.
 */
public class LoginParser {
}
