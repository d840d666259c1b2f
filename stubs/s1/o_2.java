// Stand-in for the scene library's run action: runs its runnable once.
package s1;

public class o_2 extends Action {

    private Runnable runnable;

    private boolean ran;

    public void i(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public boolean act(float delta) {
        if (!ran) {
            ran = true;
            runnable.run();
        }
        return true;
    }
}
