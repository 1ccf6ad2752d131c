// Stand-in for xUtils3 (org.xutils): a reply with an HTTP status of 300 or more.
package org.xutils.ex;

import java.io.IOException;

public class HttpException extends IOException {
    private final int code;
    private final String result;

    public HttpException(int code, String message, String result) {
        super(message);
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
