package com.dratelor.base.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A CustomDialog for an agreement: above the buttons a line of text ends with a link (the "top
 * button") that runs its own listener and leaves the dialog open.
 */
public class CustomDealwithDialog extends CustomDialog {

    public CustomDealwithDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final CustomDialog.Builder mBuilder;
        private CustomDealwithDialog mDialog;

        public Builder(Context context) {
            this.context = context;
            this.mBuilder = new CustomDialog.Builder(context);
        }

        public Builder setTitle(int title) {
            mBuilder.setTitle(title);
            return this;
        }

        public Builder setMessage(int message) {
            mBuilder.setMessage(message);
            return this;
        }

        /**
         * @param text     the line shown above the buttons, e.g. "Please read the"
         * @param linkText the link at its end, e.g. "privacy statement"
         * @param listener called with BUTTON_NEUTRAL when the link is tapped
         */
        public Builder setTopButton(String text, String linkText, final DialogInterface.OnClickListener listener) {
            TextView line = new TextView(context);
            SpannableString span = new SpannableString(text + linkText);
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                    }
                }
            }, text.length(), span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            line.setText(span);
            line.setMovementMethod(LinkMovementMethod.getInstance());
            line.setPadding(0, 16, 0, 0);
            mBuilder.setContentView(line);
            return this;
        }

        public Builder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
            mBuilder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
            mBuilder.setNegativeButton(text, listener);
            return this;
        }

        public CustomDealwithDialog create() {
            mDialog = mBuilder.build(new CustomDealwithDialog(context));
            return mDialog;
        }
    }
}
