/*
 * Stand-in for SmartRefreshLayout's SpinnerStyle (com.scwang.smartrefresh): a small working
 * replacement written from the app's calls. How a footer appears while the user pulls: sliding in
 * (Translate) or growing in place (Scale).
 */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate, Scale
}
