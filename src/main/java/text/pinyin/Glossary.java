/*
 * Empty package-private interface; PinyinConverter holds one as its glossary.
 */
package text.pinyin;

interface Glossary {}
