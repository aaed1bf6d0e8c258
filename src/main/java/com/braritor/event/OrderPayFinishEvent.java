package com.braritor.event;

/**
 * A ticket's pay page (TicketPayFragment) is left or done: the order screens close.
 */
public class OrderPayFinishEvent {
}
