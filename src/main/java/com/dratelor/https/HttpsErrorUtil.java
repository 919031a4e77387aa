/*
 * Maps error codes 0 and -1 through -44 to localized message strings through one lazily created
 * instance per process. setContext must be called before getErrorValue, because it stores the
 * Context and fills the map from that context's resources. getErrorValue reads the map and
 * otherwise falls back to a generic request-error string from the same context. Until setContext
 * has run, the map is empty and mContext is null, so a lookup reaches the fallback with no
 * context.
 */
package com.dratelor.https;

import android.content.Context;

import com.draneto.CloudSee.customer.R;

import java.util.HashMap;

public class HttpsErrorUtil {
    /**
     * Filled only by initErrors, so it stays empty until setContext runs; calling setContext again
     * overwrites the same 45 keys with strings from the new context rather than adding entries.
     */
    HashMap<Integer,String> errors = new HashMap<Integer,String>();

    /**
     * Declared volatile so the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    private static volatile HttpsErrorUtil mSingleton;
    private Context mContext;
    /**
     * The constructor is private, so getInstance is the only way to obtain the object.
     */
    private HttpsErrorUtil(){}
    public static HttpsErrorUtil getInstance(){
        // The first null check skips locking once the instance exists; the second, inside the
        // lock, stops two threads that both saw null from each creating one.
        if (mSingleton == null){
            synchronized (HttpsErrorUtil.class){
                if (mSingleton == null){
                    mSingleton = new HttpsErrorUtil();
                }
            }
        }
        return mSingleton;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Whatever context is given here decides which resources, and so which language, the messages
     * come from; the application in this program passes itself.
     */
    public void setContext(Context context) {
        this.mContext = context;
        initErrors();
    }

    /**
     * Resource names use a double underscore for negative codes: code -5 reads R.string.sdkec__5,
     * while code 0 reads R.string.sdkec_0.
     */
    private void initErrors(){
        errors.put(0,mContext.getResources().getString(R.string.sdkec_0));
        errors.put(-1,mContext.getResources().getString(R.string.sdkec__1));
        errors.put(-2,mContext.getResources().getString(R.string.sdkec__2));
        errors.put(-3,mContext.getResources().getString(R.string.sdkec__3));
        errors.put(-4,mContext.getResources().getString(R.string.sdkec__4));
        errors.put(-5,mContext.getResources().getString(R.string.sdkec__5));
        errors.put(-6,mContext.getResources().getString(R.string.sdkec__6));
        errors.put(-7,mContext.getResources().getString(R.string.sdkec__7));
        errors.put(-8,mContext.getResources().getString(R.string.sdkec__8));
        errors.put(-9,mContext.getResources().getString(R.string.sdkec__9));
        errors.put(-10,mContext.getResources().getString(R.string.sdkec__10));
        errors.put(-11,mContext.getResources().getString(R.string.sdkec__11));
        errors.put(-12,mContext.getResources().getString(R.string.sdkec__12));
        errors.put(-13,mContext.getResources().getString(R.string.sdkec__13));
        errors.put(-14,mContext.getResources().getString(R.string.sdkec__14));
        errors.put(-15,mContext.getResources().getString(R.string.sdkec__15));
        errors.put(-16,mContext.getResources().getString(R.string.sdkec__16));
        errors.put(-17,mContext.getResources().getString(R.string.sdkec__17));
        errors.put(-18,mContext.getResources().getString(R.string.sdkec__18));
        errors.put(-19,mContext.getResources().getString(R.string.sdkec__19));
        errors.put(-20,mContext.getResources().getString(R.string.sdkec__20));
        errors.put(-21,mContext.getResources().getString(R.string.sdkec__21));
        errors.put(-22,mContext.getResources().getString(R.string.sdkec__22));
        errors.put(-23,mContext.getResources().getString(R.string.sdkec__23));
        errors.put(-24,mContext.getResources().getString(R.string.sdkec__24));
        errors.put(-25,mContext.getResources().getString(R.string.sdkec__25));
        errors.put(-26,mContext.getResources().getString(R.string.sdkec__26));
        errors.put(-27,mContext.getResources().getString(R.string.sdkec__27));
        errors.put(-28,mContext.getResources().getString(R.string.sdkec__28));
        errors.put(-29,mContext.getResources().getString(R.string.sdkec__29));
        errors.put(-30,mContext.getResources().getString(R.string.sdkec__30));
        errors.put(-31,mContext.getResources().getString(R.string.sdkec__31));
        errors.put(-32,mContext.getResources().getString(R.string.sdkec__32));
        errors.put(-33,mContext.getResources().getString(R.string.sdkec__33));
        errors.put(-34,mContext.getResources().getString(R.string.sdkec__34));
        errors.put(-35,mContext.getResources().getString(R.string.sdkec__35));
        errors.put(-36,mContext.getResources().getString(R.string.sdkec__36));
        errors.put(-37,mContext.getResources().getString(R.string.sdkec__37));
        errors.put(-38,mContext.getResources().getString(R.string.sdkec__38));
        errors.put(-39,mContext.getResources().getString(R.string.sdkec__39));
        errors.put(-40,mContext.getResources().getString(R.string.sdkec__40));
        errors.put(-41,mContext.getResources().getString(R.string.sdkec__41));
        errors.put(-42,mContext.getResources().getString(R.string.sdkec__42));
        errors.put(-43,mContext.getResources().getString(R.string.sdkec__43));
        errors.put(-44,mContext.getResources().getString(R.string.sdkec__44));
    }

    /**
     * Example: getErrorValue(-3) returns the sdkec__3 string, while 1 or -45 has no entry and
     * falls through to request_error.
     */
    public String getErrorValue(int key){
        if (errors.containsKey(key)){
            return errors.get(key);
        }
        return mContext.getResources().getString(R.string.request_error);
    }
}
