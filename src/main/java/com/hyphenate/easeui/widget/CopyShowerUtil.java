/*
 * Makes a long press on a TextView highlight it and open a CopyDialog anchored at its centre. A
 * tap on the dialog view puts the text on the clipboard, and cancelling the dialog restores the
 * original background. The ifCopyState flag ties the two steps together: it keeps a second press
 * from opening a second dialog while one is up, and it makes the restore run only once. Colours
 * changed through the setters take effect on the next highlight or restore.
 */
package com.hyphenate.easeui.widget;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.easeui.R;

public class CopyShowerUtil
{
    private int originalColor = Color.WHITE;
    private int highLightColor = Color.LTGRAY;
    private TextView tv_test;
    private Context mContext;
    /**
     * True from the moment the dialog is shown until its cancel listener runs.
     */
    private boolean ifCopyState = false;
    public CopyShowerUtil(final Context context, TextView tv_test)
    {
        this.mContext = context;
        this.tv_test = tv_test;
        this.tv_test.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                gotoCopyState();
                // Returning false leaves the long click unconsumed, so the view goes on with its
                // default long-click handling.
                return false;
            }
        });
    }

    public void setOriginalColor(int originalColor)
    {
        this.originalColor = originalColor;
    }

    public void setHighLightColor(int highLightColor)
    {
        this.highLightColor = highLightColor;
    }

    private void gotoCopyState()
    {
        if (!ifCopyState)
        {
            tv_test.setBackgroundColor(this.highLightColor);
            // Inflated with no parent, because CopyDialog makes it the content view itself.
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.tv_corner_copy, null);
            final CopyDialog copyDialog = new CopyDialog(mContext, dialogView, tv_test);
            dialogView.setOnClickListener(new View.OnClickListener()
            {
                @SuppressLint("NewApi")
                @Override
                public void onClick(View v)
                {
                    ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器：
                    // Puts the text in as the plain-text part, with null HTML. newHtmlText needs
                    // API 16, which is why NewApi is suppressed above.
                    ClipData clipData = ClipData.newHtmlText(null, tv_test.getText().toString(), null);
                    clip.setPrimaryClip(clipData);
                    // dismiss alone does not fire the cancel listener. The cancel call that
                    // follows is what triggers leaveCopyState and clears the highlight.
                    copyDialog.dismiss();
                    copyDialog.cancel();
                }
            });
            copyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                        leaveCopyState();
                }
            });
            copyDialog.show();
            // Set only after show, so any later long press returns early until leaveCopyState
            // clears it.
            ifCopyState = true;
        }
    }

    private void leaveCopyState()
    {
        // The guard keeps a repeated cancel from resetting the colour twice.
        if(ifCopyState)
        {
            tv_test.setBackgroundColor(this.originalColor);
            ifCopyState = false;
        }
    }
}
