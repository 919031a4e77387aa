package com.dratelor.view;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog type of BaseActivity's start-ad field (no ad is shown by this build).
 */
public class StartAdDialog extends Dialog {

    public StartAdDialog(Context context) {
        super(context);
    }
}
