package board;

// A goal counting down on a cell; locked once the word on its cell is found
public class CountGoal {

    private int count;

    public boolean locked;

    public CountGoal(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
