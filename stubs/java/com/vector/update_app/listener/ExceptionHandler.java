/*
 * Stand-in for update-app's ExceptionHandler: a small working replacement written from the app's
 * calls.
 */
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
