// Stand-in for the scene library's interpolation: maps progress 0..1 to 0..1.
package s1;

public interface Curve {

    float apply(float progress);
}
