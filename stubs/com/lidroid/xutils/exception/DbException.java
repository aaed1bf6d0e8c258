// Stand-in for xUtils' com.lidroid.xutils.exception.DbException (xUtils is not served): a failed
// database call.
package com.lidroid.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
