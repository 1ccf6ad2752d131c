// Stand-in for Tencent AAI speech (com.tencent.aai): a failure reported by the speech server.
package com.tencent.aai.exception;

public class ServerException extends Exception {
    public ServerException(String message) {
        super(message);
    }
}
