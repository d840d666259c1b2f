/*
 * Runs the game from the console: it loads the save file named by the wordgame.save property,
 * builds a GameScreen and renders it, then handles each input line by typing it, advancing three
 * seconds of frames, rendering and flushing the save, until input ends or type returns false.
 */
package wordgame;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import ads.StandInAds;

import data.GameData;

import screens.GameScreen;

import services.AdServices;

import v0.Assets;

// The start: plays the game by typed lines, a word or a button's name a line
public class WordGame {

    public final AdServices services = new StandInAds();

    public final Assets assets = new Assets();

    public static void main(String[] args) throws IOException {
        // Only --daily N as the first two arguments picks a daily puzzle, so --daily 2 gives 2,
        // and anything else gives 0.
        int daily = args.length > 1 && args[0].equals("--daily") ? Integer.parseInt(args[1]) : 0;

        GameData.load(System.getProperty("wordgame.save", "wordgame-save.properties"));

        GameScreen screen = new GameScreen(new WordGame(), daily);
        screen.render();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

        for (String line = in.readLine(); line != null && screen.type(line.trim()); line = in.readLine()) {
            screen.act(3f);
            screen.render();
            GameData.flush();
        }

        GameData.flush();
    }
}
