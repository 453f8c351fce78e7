/*
 * Stand-in for XPopup's PopupInfo (com.lxj.xpopup.core): a small working replacement written from
 * the app's calls. The options a popup is shown with.
 */
package com.lxj.xpopup.core;

public class PopupInfo {
    /** Whether the popup's own buttons close it (read by the app's popups). */
    public Boolean autoDismiss = true;
}
