/*
 * Method annotation kept at runtime for reflection; its string value defaults to accountId when
 * left out.
 */
package com.priralor.okrest.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 账户字段名，默认为accountId
 *
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Account {
    String value() default "accountId";
}
