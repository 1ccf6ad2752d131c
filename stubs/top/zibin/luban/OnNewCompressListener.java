// Stand-in for Luban (top.zibin.luban): per-source compression results, on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
