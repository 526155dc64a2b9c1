/*
 * Stand-in for adapster's Trackable (com.arthurivanets.adapster:adapster, not served here): an
 * item that a key identifies, so an equal item built anew is found in the adapter.
 */
package com.arthurivanets.adapster.model.markers;

public interface Trackable<KT> {
    KT getTrackKey();
}
