/*
 * Stand-in for XPopup (com.lxj.xpopup): a small working replacement written from the app's calls.
 * new XPopup.Builder(context).asCustom(popup).show() shows a custom popup over the activity.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

public class XPopup {

    public static class Builder {
        private final PopupInfo popupInfo = new PopupInfo();

        public Builder(Context context) {
        }

        /** Gives the popup this builder's options and returns the same popup. */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.popupInfo = popupInfo;
            return popupView;
        }
    }
}
