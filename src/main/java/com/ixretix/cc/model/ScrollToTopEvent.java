package com.ixretix.cc.model;

/**
 * Posted on EventBus when the home toolbar is tapped; lists that receive it scroll back to the top.
 * Empty class with no members, so only its type can be used.
 */
public class ScrollToTopEvent {}
