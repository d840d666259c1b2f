package board;

// Guesses left before the level ends
public class CountdownGoal extends CountGoal {

    public CountdownGoal(int count) {
        super(count);
    }
}
