/*
 * Base for dialogs; show prints its text in square brackets.
 */
package dialogs;

import r1.Group;

public class GameDialog extends Group {

    protected void show(String text) {
        System.out.println("[" + text + "]");
    }
}
