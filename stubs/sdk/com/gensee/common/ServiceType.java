package com.gensee.common;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the kind of room a live or recorded session
 * is held in. The app names only the webcast kind.
 */
public enum ServiceType {
    ST_CASTLINE
}
