// Stand-in for speech.lib.asr (speech recognizer wrapper): one recognition event.
package speech.lib.asr.core.module.recog;

public class AsrResult {
}
