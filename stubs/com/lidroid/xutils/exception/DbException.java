// Stand-in for xUtils' (com.lidroid.xutils) DbException, which can't be had.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(Throwable cause) {
        super(cause);
    }
}
