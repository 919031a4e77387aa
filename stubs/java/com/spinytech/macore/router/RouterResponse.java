/* Stand-in for the SpinyTech ModularizationArchitecture "macore" library (not served): the answer of a
 * routed action. */
package com.spinytech.macore.router;

import com.spinytech.macore.MaActionResult;

public class RouterResponse {

    private final int code;
    private final String message;
    private final String data;
    private final Object object;

    RouterResponse(int code, String message, String data, Object object) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.object = object;
    }

    RouterResponse(MaActionResult result) {
        this(result.getCode(), result.getMsg(), result.getData(), result.getObject());
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }

    public Object getObject() {
        return object;
    }
}
