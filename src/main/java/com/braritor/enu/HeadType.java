/*
 * Six plain constants that select a header mode; they carry no data or methods.
 */
package com.braritor.enu;

public enum HeadType {
    MODE_PLAY_SPOT, MODE_TOILET, MODE_AUXILIARY, MODE_RECOMMEND, MODE_LINE, MODE_CONSUMPTION
}
