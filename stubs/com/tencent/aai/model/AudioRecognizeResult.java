// Stand-in for Tencent AAI speech (com.tencent.aai): a partial recognition result.
package com.tencent.aai.model;

public class AudioRecognizeResult {
}
