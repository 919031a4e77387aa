/*
 * Turns off the text action menus of one EditText by combining property switches with a callback
 * that refuses to open any action mode.
 */
package com.dratelor.utils;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * EditText helpers.
 */
public class EditTextUtil {

    /**
     * Stops copy, cut and paste in the field: no long-press menu, no selection menu.
     */
    public static void disableCopy(EditText editText) {
        ActionMode.Callback noMenu = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false here cancels the action mode, so no menu is shown.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        };
        editText.setLongClickable(false);
        editText.setTextIsSelectable(false);
        editText.setCustomSelectionActionModeCallback(noMenu);
        // The same callback covers the insertion menu, which offers paste at the cursor.
        editText.setCustomInsertionActionModeCallback(noMenu);
    }
}
