/*
 * Describes one file to upload. The stream field is transient, so a serialized copy keeps the key
 * name, file name, path and MIME type but loses the stream.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.dao.net;

import java.io.InputStream;
import java.io.Serializable;

/**
 * 上传的文件：表单字段名、文件名、路径（或输入流）及类型
 */
public class SubmitFileBean implements Serializable {
    private String keyName;
    private String fileName;
    private String filePath;
    private String mimeType;
    /**
     * After deserialization this field is null, so only filePath can still locate the file.
     */
    private transient InputStream fileInputStream;

    public String getKeyName() {
        return keyName;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getFileInputStream() {
        return fileInputStream;
    }
}
