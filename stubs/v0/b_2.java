// Stand-in for the audio library's sound. There is no audio device here: playing prints one line.
package v0;

public class b_2 {

    public final String name;

    public b_2(String name) {
        this.name = name;
    }

    public void v(float volume) {
        System.out.println("♪ " + name);
    }
}
