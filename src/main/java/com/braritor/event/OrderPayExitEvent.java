package com.braritor.event;

/**
 * A new play's pay page (NewnessPayFragment) is left or done: the order screens close.
 */
public class OrderPayExitEvent {
}
