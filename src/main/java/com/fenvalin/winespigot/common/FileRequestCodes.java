/*
 * Defines five integer result codes for a file request, from not found to success.
 */
package com.fenvalin.winespigot.common;

/**
 * Result codes for file requests
 */
public class FileRequestCodes 
{
	public static final int
	FAILED_TO_FIND        = 0,
	FAILED_TO_READ        = 1,
	FILE_TOO_BIG          = 2,
	NOT_ALLOWED_BY_CONFIG = 3,
	SUCCESS               = 4;
}
