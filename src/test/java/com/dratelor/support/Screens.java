/*
 * Walks an Android view tree depth-first to read its texts, find a TextView by exact text, or
 * render it to a PNG, starting from the window's decor view of an activity or dialog. A view that
 * is not VISIBLE is skipped along with its whole subtree. Saving first runs pending main-looper
 * tasks under Robolectric, so the picture includes updates that were posted but not yet run.
 */
package com.dratelor.support;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows, finds its views by text, and saves it as a PNG. */
public final class Screens {
    private Screens() {
    }

    /** The visible texts (and hints of empty fields) of a view tree, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // INVISIBLE and GONE both stop the walk here, so texts inside a hidden container are never
        // listed.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText();
            if (s != null && s.length() > 0) {
                out.add(s.toString());
            } else if (t instanceof EditText && t.getHint() != null) {
                // An empty EditText gives its hint in brackets, so a hint Password becomes
                // "[Password]" and can't be mistaken for typed text.
                out.add("[" + t.getHint() + "]");
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first visible view whose text equals the given text, or null. */
    public static View withText(View root, String text) {
        // Same rule as collect: a hidden parent hides every match below it.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // A TextView is tested before its children, so the result is the first exact,
        // case-sensitive match in pre-order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Draws the view tree into a PNG file under the given folder. */
    public static File save(View root, File dir, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        dir.mkdirs();
        // A view that hasn't been laid out has width or height 0, and createBitmap rejects a zero
        // size; clamping gives a 1x1 image instead.
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        // A white background keeps transparent parts of the tree from coming out transparent in
        // the PNG.
        bmp.eraseColor(Color.WHITE);
        root.draw(new Canvas(bmp));
        File f = new File(dir, name + ".png");
        try (FileOutputStream os = new FileOutputStream(f)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        return f;
    }
}
