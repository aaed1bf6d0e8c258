/*
 * Runtime-retained parameter annotation carrying a required string value, read by reflection on
 * method parameters.
 */
package com.priralor.okrest.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Field {
    String value();
}
