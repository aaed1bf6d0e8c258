/*
 * Named city entry that adds nothing to NamedItem's single name field.
 */
package com.braritor.data;

public class CityItem extends NamedItem {


}
