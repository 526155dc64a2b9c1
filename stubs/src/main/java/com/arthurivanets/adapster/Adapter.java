/*
 * Stand-in for adapster's Adapter (com.arthurivanets.adapster:adapster, not served here): the
 * adapter an item is created and bound for; persistentsearchview only passes it along.
 */
package com.arthurivanets.adapster;

public interface Adapter {
}
