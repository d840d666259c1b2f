package board;

// A count that each guess lowers, never below 1
public class LimitGoal extends CountGoal {

    public LimitGoal(int count) {
        super(count);
    }
}
