package data;

public class Word {

    public int id;

    public String text;

    public Direction direction;

    // Start cell
    public int column, row;

    public boolean found;

    // A wrong guess queued in the guess stack
    public boolean mistake;

    public boolean special;
}
