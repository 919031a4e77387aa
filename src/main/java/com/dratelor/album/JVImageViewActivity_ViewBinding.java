/*
 * Fills the image viewer's pager, its share, collection and delete buttons, and its layout and
 * text views from a view tree, then clears them again. The one-argument constructor uses the
 * activity's window decor view as the root, so the content view must be set before binding.
 * unbind() nulls the seven fields and may run only once.
 */
package com.dratelor.album;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

/**
 * Binding for JVImageViewActivity. It assigns each annotated field from its view id and clears all
 * of them in unbind().
 */
public class JVImageViewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind().
     */
    private JVImageViewActivity target;

    public JVImageViewActivity_ViewBinding(JVImageViewActivity target) {
        // The decor view holds the whole window, so every id inflated by setContentView can be
        // found under it.
        this(target, target.getWindow().getDecorView());
    }

    public JVImageViewActivity_ViewBinding(JVImageViewActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes Butterknife's required lookup throw, with the
        // field named in its message.
        target.imagePager = Utils.findRequiredViewAsType(source, R.id.imagePager, "field 'imagePager'", ViewPager.class);
        target.btn_image_share = Utils.findRequiredViewAsType(source, R.id.btn_image_share, "field 'btn_image_share'", Button.class);
        target.btn_image_collection = Utils.findRequiredViewAsType(source, R.id.btn_image_collection, "field 'btn_image_collection'", Button.class);
        target.btn_image_delete = Utils.findRequiredViewAsType(source, R.id.btn_image_delete, "field 'btn_image_delete'", Button.class);
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", RelativeLayout.class);
        target.rl_bottom_operate = Utils.findRequiredViewAsType(source, R.id.rl_bottom_operate, "field 'rl_bottom_operate'", RelativeLayout.class);
        target.text_bg = Utils.findRequiredViewAsType(source, R.id.text_bg, "field 'text_bg'", TextView.class);
    }

    @Override
    public void unbind() {
        JVImageViewActivity target = this.target;
        // A second unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imagePager = null;
        target.btn_image_share = null;
        target.btn_image_collection = null;
        target.btn_image_delete = null;
        target.ll_image = null;
        target.rl_bottom_operate = null;
        target.text_bg = null;
    }
}
