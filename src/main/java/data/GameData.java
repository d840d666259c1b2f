/*
 * Keeps the whole saved game in one static Properties table that load fills and flush writes back;
 * setters change memory only. The dictionary and excluded lists are read from classpath resources
 * when the class initializes. Most progress goes through key(), which adds a "daily." prefix while
 * daily is positive, so daily and normal progress sit side by side; the extra-word count, booster
 * uses and dialog state use fixed keys. loadLevel overlays saved found words and cell states on a
 * freshly parsed level, so load and daily must be set before it.
 */
package data;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

// The saved game: a file of properties, written by flush()
public class GameData {

    private static final Properties saved = new Properties();

    private static Path file = Paths.get("wordgame-save.properties");

    private static final Set<String> dictionary = new HashSet<>(readResource("/words.txt"));

    private static final Set<String> excluded = new HashSet<>(readResource("/excluded.txt"));

    // The day index of the daily puzzle in play, 0 in the normal game. A daily puzzle keeps its
    // progress apart, under keys starting with "daily."
    public static int daily;

    public static void load(String path) {
        file = Paths.get(path);
        // Clearing first keeps keys from an earlier file out; with no file the table stays empty
        // and every getter returns its fallback.
        saved.clear();

        if (Files.exists(file)) {
            try (Reader in = Files.newBufferedReader(file)) {
                saved.load(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    public static void flush() {
        try (Writer out = Files.newBufferedWriter(file)) {
            saved.store(out, "word game");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String key(String name) {
        // With daily 7, "level" becomes "daily.level"; with daily 0 it stays "level".
        return daily > 0 ? "daily." + name : name;
    }

    public static int getInt(String key, int fallback) {
        // The fallback applies only to an absent key; a stored value that is not an integer throws
        // NumberFormatException.
        return Integer.parseInt(saved.getProperty(key, String.valueOf(fallback)));
    }

    public static void setInt(String key, int value) {
        saved.setProperty(key, String.valueOf(value));
    }

    private static void clear(String prefix) {
        saved.keySet().removeIf(k -> ((String) k).startsWith(prefix));
    }

    public static int getLevel() {
        // A daily puzzle starts at its day index, so daily 4 with nothing saved gives level 4; the
        // normal game gives 1.
        return getInt(key("level"), Math.max(daily, 1));
    }

    public static void setLevel(int level) {
        setInt(key("level"), level);
    }

    public static int getStreak() {
        return getInt(key("streak"), 0);
    }

    public static void setStreak(int streak) {
        setInt(key("streak"), streak);
    }

    public static void setComboCount(int count) {
        setInt(key("combo"), count);
    }

    public static int getExtraWordCount() {
        return getInt("extra.count", 0);
    }

    public static void setExtraWordCount(int count) {
        setInt("extra.count", count);
    }

    public static void addExtraWord() {
        setExtraWordCount(getExtraWordCount() + 1);
    }

    public static int getHintCount() {
        return getInt(key("hints"), 0);
    }

    public static void setHintCount(int count) {
        setInt(key("hints"), count);
    }

    public static void addFoundWord(int id) {
        setInt(key("found." + id), 1);
    }

    public static Set<Integer> getFoundWords() {
        String prefix = key("found.");

        // A key "found.3" yields id 3; daily keys never match the normal prefix nor the reverse,
        // and the TreeSet sorts ids ascending.
        return saved.stringPropertyNames().stream()
            .filter(k -> k.startsWith(prefix))
            .map(k -> Integer.valueOf(k.substring(prefix.length())))
            .collect(Collectors.toCollection(TreeSet::new));
    }

    public static void clearFoundWords() {
        clear(key("found."));
    }

    public static void setCellState(int column, int row, int state) {
        setInt(key("cell." + column + "." + row), state);
    }

    // Hints shown are part of the cell progress, so their count goes with it
    public static void clearCellStates() {
        clear(key("cell."));
        saved.remove(key("hints"));
    }

    public static void markSpecialWord(int id) {
        setInt(key("special." + id), 1);
    }

    public static void clearSpecialWords() {
        clear(key("special."));
    }

    public static void clearDailyWords() {
        // These use literal "daily." prefixes, so they clear daily progress whatever daily
        // currently is.
        clear("daily.found.");
    }

    public static void clearDailyCells() {
        clear("daily.cell.");
        saved.remove("daily.hints");
    }

    public static void clearDailyExtras() {
        clear("daily.extra.");
    }

    public static void clearDailyProgress() {
        // The day index under daily.index is left in place.
        saved.remove("daily.level");
        saved.remove("daily.streak");
        saved.remove("daily.combo");
    }

    public static void setDailyIndex(int index) {
        setInt("daily.index", index);
    }

    public static void incrementBoosterUse() {
        setInt("boosters", getInt("boosters", 0) + 1);
    }

    public static void saveBoosters() {
        flush();
    }

    public static void setDialogState(int state) {
        setInt("dialog", state);
    }

    // The tutorial runs until its hint dialog is done
    public static boolean isInTutorial() {
        // A new save has no dialog key and so starts in the tutorial; states 0 and 1 both count.
        return getInt("dialog", 0) < 2;
    }

    public static boolean isExcludedWord(String word) {
        return excluded.contains(word);
    }

    // (valid << 8) | points: 0 for no dictionary word, 0x0101 for a new extra word, 0x0102 for one
    // found before
    public static int checkExtraWord(String word) {
        if (!dictionary.contains(word)) {
            return 0;
        }

        String extra = key("extra." + word);

        // A repeat returns without writing; callers can read validity as result >> 8 and the low
        // byte as result & 0xFF.
        if (saved.containsKey(extra)) {
            return 0x0102;
        }

        setInt(extra, 1);
        return 0x0101;
    }

    // Level n of the level file, counting over again after its last level, with the saved progress
    public static Level loadLevel(int n) {
        List<Level> levels = new ArrayList<>();

        for (String line : readResource("/levels.txt")) {
            String[] parts = line.split(" ");

            // A "level" line opens a new level, a "word" line needs column, row, ACROSS or DOWN
            // and text, with any sixth token marking it special, and any other line is kept as a
            // goal; a word or goal before the first level line throws.
            if (parts[0].equals("level")) {
                levels.add(new Level());
            } else if (parts[0].equals("word")) {
                Level level = levels.get(levels.size() - 1);

                Word word = new Word();
                // Ids are indexes within the level, 0, 1, 2 in file order, and saved "found." keys
                // carry no level number, so saved found words apply to whichever level is loaded.
                word.id = level.getWordCount();
                word.column = Integer.parseInt(parts[1]);
                word.row = Integer.parseInt(parts[2]);
                word.direction = Direction.valueOf(parts[3]);
                word.text = parts[4];
                word.special = parts.length > 5;

                level.addWord(word);
            } else {
                levels.get(levels.size() - 1).goals.add(parts);
            }
        }

        // With 10 levels, n 12 gives index 1, the second level; n must be at least 1.
        Level level = levels.get((n - 1) % levels.size());
        level.number = n;
        level.streak = getStreak();

        Set<Integer> found = getFoundWords();

        for (Word word : level.getWordList().getWords(true)) {
            word.found = found.contains(word.id);
        }

        for (CellData cell : level.cells.values()) {
            cell.setState(getInt(key("cell." + cell.getColumn() + "." + cell.getRow()), 0));
        }

        return level;
    }

    private static List<String> readResource(String name) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
            GameData.class.getResourceAsStream(name), StandardCharsets.UTF_8))) {

            // Blank lines and lines starting with "#" are skipped, others kept untrimmed; a
            // missing resource makes the InputStreamReader constructor throw NullPointerException.
            return in.lines().filter(l -> !l.isBlank() && !l.startsWith("#")).collect(Collectors.toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
