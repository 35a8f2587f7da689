/*
 * Plain holder pairing a search word with its hint, filled by index in SearchWordsCallback.
 */
package app.feed.ad.loader;

public class WordPair {

    public String word;
    public String hint;

    public WordPair() {
    }

    public WordPair(String word, String hint) {
        this.word = word;
        this.hint = hint;
    }
}
