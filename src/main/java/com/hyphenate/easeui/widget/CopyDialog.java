/*
 * A dialog in the copyDialog style whose window's top-left corner is placed at the centre of the
 * visible part of a given view on screen. It is shown by the long-press helpers.
 */
package com.hyphenate.easeui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hyphenate.easeui.R;

/**
 * @describe: 用于在长按时弹出对话框用于复制
 */
public class CopyDialog extends Dialog
{
    public CopyDialog(@NonNull Context context, View dialogView, View whoShouldShow)
    {
        super(context, R.style.copyDialog);
        setContentView(dialogView);
        //获取window的属性
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //gravity左上
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        //获取整个布局的坐标
        Rect viewRect = new Rect();
        // Fills viewRect with the view's visible area in screen coordinates, so a view that is
        // partly clipped is measured by the part that shows.
        whoShouldShow.getGlobalVisibleRect(viewRect);
        //dialog处于view的center
        lp.x = viewRect.left + (viewRect.right - viewRect.left) / 2;
        lp.y = viewRect.top + (viewRect.bottom - viewRect.top) / 2;
        dialogWindow.setAttributes(lp);
    }
}
