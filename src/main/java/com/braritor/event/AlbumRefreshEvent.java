/*
 * Fieldless marker; posting it tells receivers nothing but its type.
 */
package com.braritor.event;

public class AlbumRefreshEvent {
}
