package com.dratelor.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dratelor.support.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/** The account API as the app builds it (HttpsApiImpl -> VolleyUtil), against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HttpsApiImplTest extends AppTest {

    private JSONObject login(String user, String pwd) {
        AtomicReference<JSONObject> answer = new AtomicReference<>();
        HttpsApiImpl.getInstance().doLogin(user, pwd, "", false, answer::set,
                error -> { throw new AssertionError(error); });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void loginGivesATokenAndAWrongPasswordIsRefused() throws Exception {
        server.addAccount("13800000001", "abc12345");
        JSONObject ok = login("13800000001", "abc12345");
        assertEquals(0, ok.getInt("sdkec"));
        assertFalse(ok.getJSONObject("rt").getString("token").isEmpty());

        JSONObject wrong = login("13800000001", "abc99999");
        assertEquals(-17, wrong.getInt("sdkec"));
    }

    @Test
    public void errorCodesMapToTheirTexts() {
        HttpsErrorUtil errors = HttpsErrorUtil.getInstance();
        errors.setContext(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.draneto.CloudSee.customer.R.string.sdkec__17),
                errors.getErrorValue(-17));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.draneto.CloudSee.customer.R.string.request_error),
                errors.getErrorValue(-99));
    }
}
