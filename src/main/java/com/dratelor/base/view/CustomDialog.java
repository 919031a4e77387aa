/*
 * Builder collects the title, messages, content view and button texts and listeners, then build
 * inflates dialog_custom, stores its title, picture and message views in the dialog, shows only
 * the parts that were set and sizes the window to four fifths of the screen width. Subclasses
 * reuse build by passing in their own dialog instance, so each subclass's create returns its own
 * type. setCustomMessage and setCenterImg work on views that only build stores, so they can be
 * called only after the dialog was built.
 */
package com.dratelor.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneto.CloudSee.common.R;

/**
 * The app's plain dialog: an optional title, an optional picture, a message (or two lines of
 * message) or a custom content view, and up to two buttons. It is built with {@link Builder}.
 */
public class CustomDialog extends Dialog {

    /**
     * Set by Builder.build from the inflated layout; null until then.
     */
    private TextView mTitleView;
    private TextView mMessageView;
    private ImageView mCenterImg;

    public CustomDialog(Context context) {
        super(context, R.style.custom_dialog);
    }

    /**
     * Hides the title view when the text is null or empty, so a dialog built without a title shows
     * no title row; before build has run the call does nothing.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void setTitle(int titleId) {
        // Loads the resource text and goes through the CharSequence overload, so an empty title is
        // hidden here too.
        setTitle(getContext().getText(titleId));
    }

    /**
     * Replaces the message after the dialog was created.
     */
    public void setCustomMessage(String message) {
        // Also makes the view visible, since build only does that when a non-empty message was
        // given.
        mMessageView.setText(message);
        mMessageView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a picture above the message.
     */
    public void setCenterImg(int resId) {
        // The picture view is only made visible here; build never shows it.
        mCenterImg.setImageResource(resId);
        mCenterImg.setVisibility(View.VISIBLE);
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence message2;
        /**
         * 1 by default; any value other than 2 leaves the second message line unused.
         */
        private int messageStyle = 1;
        private View contentView;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private OnClickListener positiveListener;
        private OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * 1 shows one message; 2 shows the two lines given to {@link #setMessages(int, int)}.
         */
        public Builder setMessageStyle(int style) {
            this.messageStyle = style;
            return this;
        }

        /**
         * The second line only shows when setMessageStyle(2) is also called; otherwise message2 is
         * ignored.
         */
        public Builder setMessages(int message, int message2) {
            this.message = context.getText(message);
            this.message2 = context.getText(message2);
            return this;
        }

        /**
         * The view is added to the layout's content frame next to any message, not in its place.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setPositiveButton(int text, OnClickListener listener) {
            // getString drops any styling in the resource text, unlike setTitle and setMessage,
            // which use getText.
            return setPositiveButton(context.getString(text), listener);
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int text, OnClickListener listener) {
            return setNegativeButton(context.getString(text), listener);
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public CustomDialog create() {
            return build(new CustomDialog(context));
        }

        /**
         * Fills the given dialog with this builder's title, messages, content and buttons.
         */
        protected <T extends CustomDialog> T build(T built) {
            // The base-typed local is needed to reach the private view fields, which cannot be
            // accessed through the type variable T.
            CustomDialog dialog = built;
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
            dialog.mTitleView = layout.findViewById(R.id.custom_dialog_title);
            dialog.mCenterImg = layout.findViewById(R.id.custom_dialog_img);
            dialog.mMessageView = layout.findViewById(R.id.custom_dialog_message);
            TextView message2View = layout.findViewById(R.id.custom_dialog_message2);
            FrameLayout content = layout.findViewById(R.id.custom_dialog_content);

            // Goes through the dialog's setTitle override, which hides the title view when no
            // title was set.
            dialog.setTitle(title);
            if (!TextUtils.isEmpty(message)) {
                dialog.mMessageView.setText(message);
                dialog.mMessageView.setVisibility(View.VISIBLE);
            }
            // Example: style 2 with both lines set shows both; style 2 with an empty second line
            // shows only the first.
            if (messageStyle == 2 && !TextUtils.isEmpty(message2)) {
                message2View.setText(message2);
                message2View.setVisibility(View.VISIBLE);
            }
            if (contentView != null) {
                // The content fills the frame's width and takes the height of its own content.
                content.addView(contentView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                content.setVisibility(View.VISIBLE);
            }
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_positive),
                    positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (Button) layout.findViewById(R.id.custom_dialog_negative),
                    negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE);
            // With neither button set, the whole button row is hidden, not just the two buttons.
            if (positiveText == null && negativeText == null) {
                layout.findViewById(R.id.custom_dialog_buttons).setVisibility(View.GONE);
            }

            dialog.setContentView(layout);
            // Example: a 1080-pixel-wide screen gives 1080 * 4 = 4320, then / 5 = 864 pixels;
            // multiplying first keeps the integer division from losing more than a pixel.
            int width = context.getResources().getDisplayMetrics().widthPixels * 4 / 5;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Returns the caller's instance typed as T, not the base-typed local.
            return built;
        }

        /**
         * A button without text is hidden. A button without listener only closes the dialog.
         */
        static void bindButton(final Dialog dialog, Button button, CharSequence text,
                               final OnClickListener listener, final int which) {
            // Only null hides the button; an empty string still shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it;
                    // without one, a tap only dismisses it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
