/*
 * Shared pool of flying letters; a landed letter returns itself here.
 */
package pools;

import board.FlyingLetter;

import v1.Pool;

public class LetterPools {

    public static final Pool<FlyingLetter> flyingLetters = new Pool<>(FlyingLetter::new);
}
