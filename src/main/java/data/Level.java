package data;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class Level {

    public int number;

    public boolean complete;

    public int streak;

    private final WordList wordList = new WordList();

    // Cells by "column,row", in the order the words name them
    public final LinkedHashMap<String, CellData> cells = new LinkedHashMap<>();

    // Goal lines of the level file: name, column, row and a count where the goal has one
    public final ArrayList<String[]> goals = new ArrayList<>();

    public WordList getWordList() {
        return wordList;
    }

    public int getWordCount() {
        return wordList.words.f;
    }

    public String getResult() {
        return "Level " + number + " complete: " + getWordCount() + " words found";
    }

    void addWord(Word word) {
        wordList.words.j(word);

        for (int i = 0; i < word.text.length(); i++) {
            int column = word.column + (word.direction == Direction.ACROSS ? i : 0);
            int row = word.row + (word.direction == Direction.DOWN ? i : 0);

            char letter = word.text.charAt(i);
            CellData cell = cells.computeIfAbsent(column + "," + row, k -> new CellData(column, row, letter));

            if (word.direction == Direction.ACROSS) {
                cell.across = word;
            } else {
                cell.down = word;
            }
        }
    }
}
