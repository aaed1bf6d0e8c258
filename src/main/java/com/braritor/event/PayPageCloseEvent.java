package com.braritor.event;

/**
 * A line order's pay page (LinePayFragment) closes: its screens close with it.
 */
public class PayPageCloseEvent {
}
