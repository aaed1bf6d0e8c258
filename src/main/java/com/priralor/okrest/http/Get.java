/*
 * Runtime-retained method annotation for GET requests, carrying a required string value read by
 * reflection.
 */
package com.priralor.okrest.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识http的get请求，即网络路径标识
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Get {
    String value();
}
