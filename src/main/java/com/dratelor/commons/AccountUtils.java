/*
 * Keeps the logged-in account's profile in memory as one shared object, loaded from the JSON
 * cached under all_account in preferences. getInstance creates the instance and loads it on first
 * use; init can be called again to reload after the cache changes. Reads go to the in-memory
 * Account. setNickname updates it and writes the whole Account back as JSON, so later loads see
 * the new nickname.
 */
package com.dratelor.commons;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.dratelor.base.utils.MySharedPreference;

/**
 * 当前登录帐号的信息，来自登录后缓存的 User/GetPres 结果（首选项 all_account，JSON）
 * <br />字段：user 帐号名，phone 手机号，mail 邮箱，nkname 昵称，user_id 帐号id
 */
public class AccountUtils {

    private static final String KEY_ACCOUNT = "all_account";

    private static AccountUtils sInstance;

    private Account mAccount = new Account();

    private AccountUtils() {
    }

    /**
     * Synchronized so that concurrent first calls build and load only one instance; later calls
     * return it without rereading preferences.
     */
    public static synchronized AccountUtils getInstance() {
        if (sInstance == null) {
            sInstance = new AccountUtils();
            sInstance.init();
        }
        return sInstance;
    }

    /** 从首选项重新读取帐号信息（登录后缓存了 all_account 时调用） */
    public void init() {
        Account account = null;
        String json = MySharedPreference.getString(KEY_ACCOUNT);
        if (!TextUtils.isEmpty(json)) {
            try {
                account = JSON.parseObject(json, Account.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A missing, empty or unparseable cache gives a fresh Account whose fields are "", and
        // that Account replaces whatever was held before.
        mAccount = account != null ? account : new Account();
    }

    public Account getAccount() {
        return mAccount;
    }

    public String getPhone() {
        return mAccount.getPhone();
    }

    public String getMail() {
        return mAccount.getMail();
    }

    public String getNewUserId() {
        return mAccount.getUserId();
    }

    /** 帐号id，没有时用帐号名（用于头像等本地文件名） */
    public String getMixUserId() {
        // Example: user_id "" with user "alice" gives "alice"; user_id "42" gives "42".
        String userId = mAccount.getUserId();
        return TextUtils.isEmpty(userId) ? mAccount.getUser() : userId;
    }

    public String getNickname() {
        return mAccount.getNkname();
    }

    /** 修改昵称并写回缓存 */
    public void setNickname(String nickname) {
        mAccount.setNkname(nickname);
        // Serializes the whole in-memory Account, so every field held now is written, not only the
        // nickname.
        MySharedPreference.putString(KEY_ACCOUNT, JSON.toJSONString(mAccount));
    }

    /**
     * 帐号信息，未设置的字段为 ""
     */
    public static class Account {
        private String user = "";
        private String phone = "";
        private String mail = "";
        private String nkname = "";
        private String userId = "";

        public String getUser() {
            return user;
        }

        public void setUser(String user) {
            // Null becomes "", so the fields stay non-null whether fastjson or a caller passes
            // null.
            this.user = user == null ? "" : user;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone == null ? "" : phone;
        }

        public String getMail() {
            return mail;
        }

        public void setMail(String mail) {
            this.mail = mail == null ? "" : mail;
        }

        public String getNkname() {
            return nkname;
        }

        public void setNkname(String nkname) {
            this.nkname = nkname == null ? "" : nkname;
        }

        /**
         * Maps the JSON key user_id to this property in both directions, both for reading the
         * cache and for writing it back.
         */
        @JSONField(name = "user_id")
        public String getUserId() {
            return userId;
        }

        @JSONField(name = "user_id")
        public void setUserId(String userId) {
            this.userId = userId == null ? "" : userId;
        }
    }
}
