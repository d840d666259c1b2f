/*
 * Base for the game tests: each test gets a fresh temporary save file and captured console output.
 * start seeds saved ints and builds a GameScreen on that file, and type feeds lines the same way
 * the console loop does. Assertions read the captured text through output and count, or read the
 * board's text.
 */
package wordgame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import core.Settings;

import data.GameData;

import screens.GameScreen;

// Plays the game as the start does: a typed line, then three seconds of frames, then a save
public abstract class GameTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private PrintStream console;

    private File save;

    protected GameScreen screen;

    @Before
    public void capture() throws IOException {
        console = System.out;
        // Encoding as UTF-8 here and decoding as UTF-8 in output keeps printed marks such as ♪ and
        // ✘ intact.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        save = folder.newFile();
        // This setting is static, so it is reset for each test rather than left over from an
        // earlier one.
        Settings.muted = false;
    }

    @After
    public void release() {
        System.setOut(console);
    }

    // Saved values as key=value, then the game starts on them
    protected void start(int daily, String... saved) {
        // Loading the same file again lets a test call start a second time and resume the saved
        // progress.
        GameData.load(save.getPath());

        for (String value : saved) {
            // A seed such as level=3 sets level to 3, and its value must parse as an int.
            String[] parts = value.split("=");
            GameData.setInt(parts[0], Integer.parseInt(parts[1]));
        }

        screen = new GameScreen(new WordGame(), daily);
    }

    protected void type(String... lines) {
        for (String line : lines) {
            screen.type(line);
            screen.act(3f);
            GameData.flush();
        }
    }

    protected String output() {
        return out.toString(StandardCharsets.UTF_8);
    }

    protected int count(String text) {
        // The quoted pattern makes brackets literal, and the -1 limit keeps trailing empty pieces,
        // so "ab ab" split on ab gives three pieces and a count of 2.
        return output().split(java.util.regex.Pattern.quote(text), -1).length - 1;
    }

    protected String board() {
        return screen.board.toString();
    }
}
