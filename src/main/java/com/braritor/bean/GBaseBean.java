/*
 * Empty class with no fields or methods; it carries no data.
 */
package com.braritor.bean;

public class GBaseBean {
}
