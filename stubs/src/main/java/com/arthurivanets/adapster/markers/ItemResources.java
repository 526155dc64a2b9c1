/*
 * Stand-in for adapster's ItemResources (com.arthurivanets.adapster:adapster, not served here):
 * marks what an adapter hands to its items when it creates and binds them (colours, typeface).
 */
package com.arthurivanets.adapster.markers;

public interface ItemResources {
}
