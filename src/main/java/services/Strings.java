/*
 * Loads strings.properties from the classpath as UTF-8 once, when the class is first used, and
 * looks up texts by key; a read failure is rethrown unchecked.
 */
package services;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Strings {

    private static final Properties strings = new Properties();

    static {
        try (InputStreamReader in = new InputStreamReader(
            Strings.class.getResourceAsStream("/strings.properties"), StandardCharsets.UTF_8)) {
            strings.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * A key that is absent from the file gives null.
     */
    public static String get(String key) {
        return strings.getProperty(key);
    }
}
