/*
 * Checked exception with no state, so it carries only its type.
 */
package com.garlenix.twitter.mediaexplorer.exceptions;

public class WebsiteLoaderException extends Exception {
}
