/*
 * Holds the mute flag and a theme per level: level 16 wraps back to sunrise.
 */
package core;

public class Settings {

    public static boolean muted;

    private static final String[] THEMES = {"sunrise", "forest", "ocean"};

    // Each theme lasts five levels
    public static String themeFor(int level) {
        return THEMES[(level - 1) / 5 % THEMES.length];
    }
}
