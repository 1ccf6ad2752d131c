// Stand-in for Tencent AAI speech (com.tencent.aai): the secret key that would sign requests.
package com.tencent.aai.auth;

public class LocalCredentialProvider {
    public LocalCredentialProvider(String secretKey) {
    }
}
