package org.telmetor.db;

/**
 * Type converters named by TelmetorRoomDatabase. Every entity column is a plain int or String, so
 * none is needed.
 */
public class Converters {
}
