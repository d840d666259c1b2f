// Stand-in for the scene library's touchable setting of an actor.
package r1;

public enum i_2 {
    enabled, disabled
}
