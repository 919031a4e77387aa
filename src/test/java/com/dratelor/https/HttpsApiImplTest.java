/*
 * Checks that HttpsErrorUtil turns server error codes into app texts: a known code gets its own
 * string, and an unknown one gets the generic request error.
 */
package com.dratelor.https;

import static org.junit.Assert.assertEquals;

import com.draneto.CloudSee.customer.R;
import com.dratelor.support.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account server's error codes as the app shows them. */
@RunWith(RobolectricTestRunner.class)
public class HttpsApiImplTest extends AppTest {

    @Test
    public void errorCodesMapToTheirTexts() {
        HttpsErrorUtil errors = HttpsErrorUtil.getInstance();
        // The shared instance needs this context before it can look strings up.
        errors.setContext(RuntimeEnvironment.getApplication());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.sdkec__17),
                errors.getErrorValue(-17));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_error),
                errors.getErrorValue(-99));
    }
}
