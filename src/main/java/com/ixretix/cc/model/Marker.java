package com.ixretix.cc.model;

/**
 * Empty class with no members, so only its type can be used.
 */
public class Marker {}
