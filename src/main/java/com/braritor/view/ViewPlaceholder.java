/*
 * Declares an empty class with no fields or methods.
 */
package com.braritor.view;

public class ViewPlaceholder {
}
