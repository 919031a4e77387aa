/*
 * Fills and clears the view fields of JVAboutActivity: the constructor finds each field's view by
 * id in a source view and casts it to the field's type, and unbind sets them all back to null. It
 * implements ButterKnife's Unbinder, so one instance serves a single bind and unbind cycle.
 */
package com.dratelor.about;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draneto.CloudSee.customer.R;

public class JVAboutActivity_ViewBinding implements Unbinder {
    private JVAboutActivity target;

    public JVAboutActivity_ViewBinding(JVAboutActivity target) {
        // With no source view given, the activity's decor view is searched, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public JVAboutActivity_ViewBinding(JVAboutActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when the id is absent or
        // the view has another type, so a layout missing any of these ids stops binding.
        target.mVersion = Utils.findRequiredViewAsType(source, R.id.about_base_version, "field 'mVersion'", TextView.class);
        target.mDeal = Utils.findRequiredViewAsType(source, R.id.about_base_deal, "field 'mDeal'", TextView.class);
        target.mHomePage = Utils.findRequiredViewAsType(source, R.id.about_base_homepage, "field 'mHomePage'", TextView.class);
        target.mService = Utils.findRequiredViewAsType(source, R.id.about_base_service, "field 'mService'", TextView.class);
        target.mStatement = Utils.findRequiredViewAsType(source, R.id.about_base_statement, "field 'mStatement'", TextView.class);
        target.mUpdate = Utils.findRequiredViewAsType(source, R.id.about_base_update, "field 'mUpdate'", Button.class);
        target.mSpit = Utils.findRequiredViewAsType(source, R.id.about_base_spitslop, "field 'mSpit'", Button.class);
        target.mShare = Utils.findRequiredViewAsType(source, R.id.about_base_share, "field 'mShare'", Button.class);
        target.iconImg = Utils.findRequiredViewAsType(source, R.id.about_base_homepic, "field 'iconImg'", ImageView.class);
        target.shareDividerImg = Utils.findRequiredViewAsType(source, R.id.share_divider, "field 'shareDividerImg'", ImageView.class);
        target.updateDividerImg = Utils.findRequiredViewAsType(source, R.id.update_divider, "field 'updateDividerImg'", ImageView.class);
        target.mCopyright = Utils.findRequiredViewAsType(source, R.id.tv_copyright, "field 'mCopyright'", TextView.class);
    }

    @Override
    public void unbind() {
        JVAboutActivity target = this.target;
        // Clearing target before the fields means a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the activity's references to the views once unbinding is done.
        target.mVersion = null;
        target.mDeal = null;
        target.mHomePage = null;
        target.mService = null;
        target.mStatement = null;
        target.mUpdate = null;
        target.mSpit = null;
        target.mShare = null;
        target.iconImg = null;
        target.shareDividerImg = null;
        target.updateDividerImg = null;
        target.mCopyright = null;
    }
}
