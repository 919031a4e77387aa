package com.dratelor.share;

import com.dratelor.base.BaseActivity;

import java.util.List;

/**
 * Base of the device sharing screens: the shared device's number and its receivers as last
 * loaded (null while not loaded or when loading failed).
 */
public abstract class BaseShareActivity extends BaseActivity {

    protected String devGuid;

    protected List<SharedUserBean> userList;
}
