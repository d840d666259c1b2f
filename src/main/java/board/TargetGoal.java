package board;

// Find the word on the target cell before the moves run out
public class TargetGoal {

    public boolean reached;

    public int moves;

    public TargetGoal(int moves) {
        this.moves = moves;
    }
}
