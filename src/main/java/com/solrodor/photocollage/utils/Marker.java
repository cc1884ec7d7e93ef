/*
 * Declares an empty interface with no methods, usable only as a type tag.
 */
package com.solrodor.photocollage.utils;

public interface Marker {
}
