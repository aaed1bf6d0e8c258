/*
 * Eight marker kinds; enums serialize by constant name, so renaming a constant breaks values
 * stored earlier.
 */
package com.braritor.enu;

import java.io.Serializable;

public enum MarkerType implements Serializable {
    TYPE_PLAY_SPOT, TYPE_PREFERENCE, TYPE_TOILET, TYPE_AUXILIARY, TYPE_RECOMMEND, TYPE_LINE, TYPE_NEAR, TYPE_CONSUMPTION
}
