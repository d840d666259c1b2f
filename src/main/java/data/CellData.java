package data;

public class CellData {

    private final int column, row;

    public final char letter;

    // 0 hidden, 1 found, 2 letter shown by a reveal
    private int state;

    // Words running through this cell
    public Word across, down;

    public CellData(int column, int row, char letter) {
        this.column = column;
        this.row = row;
        this.letter = letter;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getColumn() {
        return column;
    }

    public int getRow() {
        return row;
    }
}
