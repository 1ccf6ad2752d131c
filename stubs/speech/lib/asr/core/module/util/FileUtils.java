// Stand-in for speech.lib.asr (speech recognizer wrapper): file helpers.
package speech.lib.asr.core.module.util;

import java.io.File;

public class FileUtils {
    /**
     * Creates the directory when missing; true when it exists afterwards.
     */
    public static boolean ensureDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
