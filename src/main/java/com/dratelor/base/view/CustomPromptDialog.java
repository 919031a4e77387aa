package com.dratelor.base.view;

import android.content.Context;

/**
 * A CustomDialog that asks the user to confirm: it shows an information sign above the message.
 */
public class CustomPromptDialog extends CustomDialog {

    public CustomPromptDialog(Context context) {
        super(context);
    }

    public static class Builder extends CustomDialog.Builder {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public CustomPromptDialog create() {
            CustomPromptDialog dialog = build(new CustomPromptDialog(context));
            dialog.setCenterImg(android.R.drawable.ic_dialog_info);
            return dialog;
        }
    }
}
