package com.gensee.entity;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the details of a recorded session. The app only names the type in the
 * listener it implements; the stand-in never sends one.
 */
public class VodObject {
}
