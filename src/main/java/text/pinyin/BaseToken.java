/*
 * An empty abstract base type with only a public no-argument constructor.
 */
package text.pinyin;

public abstract class BaseToken {
    public BaseToken() {
    }
}
