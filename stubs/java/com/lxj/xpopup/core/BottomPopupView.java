/*
 * Stand-in for XPopup's BottomPopupView (com.lxj.xpopup.core): a small working replacement written
 * from the app's calls. A full-width sheet at the bottom of the screen.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
        place(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
