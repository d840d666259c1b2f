package data;

import v1.a_2;

public class WordList {

    final a_2<Word> words = new a_2<>();

    // All words, or only those still to find
    public a_2<Word> getWords(boolean all) {
        a_2<Word> result = new a_2<>();

        for (Word word : words) {
            if (all || !word.found) {
                result.j(word);
            }
        }

        return result;
    }
}
