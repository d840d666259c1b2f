/*
 * Builds one cell actor per cell of a level, keyed by the same "column,row" strings the level
 * uses, and hangs the level's goals on the cells they name. getCells walks a word's cells through
 * those keys, and isComplete reads the cell states. The selection gathers cells for a reveal until
 * clearSelection swaps in a new list. toString draws the grid as text.
 */
package board;

import java.util.LinkedHashMap;

import data.CellData;
import data.Direction;
import data.Level;
import data.Word;

import r1.Group;

import v1.a_2;

public class Board extends Group {

    // Cells by "column,row"
    public final LinkedHashMap<String, CellActor> cells = new LinkedHashMap<>();

    public TargetGoal targetGoal;

    public LimitGoal limitGoal;

    public CountdownGoal countdownGoal;

    // Cells picked for a letter reveal
    private a_2<CellActor> selected = new a_2<>();

    public Board(Level level) {
        for (CellData data : level.cells.values()) {
            CellActor cell = new CellActor(data);
            cells.put(data.getColumn() + "," + data.getRow(), cell);
            u1(cell);
        }

        for (String[] goal : level.goals) {
            // goal[1] and goal[2] are column and row; a goal naming a position with no cell leaves
            // cell null, and every case below then throws NullPointerException.
            CellActor cell = cells.get(goal[1] + "," + goal[2]);

            switch (goal[0]) {
                case "coin":
                    cell.bonusMarker = new BonusMarker();
                    cell.u1(cell.bonusMarker);
                    break;
                case "countdown":
                    // The cell and the board share one goal object, so a count changed through
                    // either is seen by both; a second goal of the same kind replaces the board's
                    // reference.
                    cell.countdownGoal = countdownGoal = new CountdownGoal(Integer.parseInt(goal[3]));
                    break;
                case "limit":
                    cell.limitGoal = limitGoal = new LimitGoal(Integer.parseInt(goal[3]));
                    break;
                // Any other goal name becomes a target goal with goal[3] as its move count; a
                // missing or non-numeric count throws.
                default:
                    cell.targetCell = true;
                    targetGoal = new TargetGoal(Integer.parseInt(goal[3]));
            }
        }
    }

    // The word's cells in order
    public a_2<CellActor> getCells(Word word) {
        a_2<CellActor> result = new a_2<>();

        for (int i = 0; i < word.text.length(); i++) {
            // For a word at column 2, row 1, ACROSS with text "CAT", the keys are "2,1", "3,1" and
            // "4,1".
            int column = word.column + (word.direction == Direction.ACROSS ? i : 0);
            int row = word.row + (word.direction == Direction.DOWN ? i : 0);

            result.j(cells.get(column + "," + row));
        }

        return result;
    }

    public a_2<CellActor> getSelectedCells() {
        return selected;
    }

    public void clearSelection() {
        selected = new a_2<>();
    }

    // Every cell found; unless foundOnly, a letter shown by a reveal counts as found
    public boolean isComplete(boolean foundOnly) {
        for (CellActor cell : cells.values()) {
            int state = cell.data.getState();

            if (state != 1 && (foundOnly || state != 2)) {
                return false;
            }
        }

        return true;
    }

    // Rows of letters: a found letter, '.' for a hidden one, '$' for a hidden coin marker
    @Override
    public String toString() {
        int columns = 0, rows = 0;

        for (CellActor cell : cells.values()) {
            columns = Math.max(columns, cell.data.getColumn() + 1);
            rows = Math.max(rows, cell.data.getRow() + 1);
        }

        StringBuilder out = new StringBuilder();

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                CellActor cell = cells.get(column + "," + row);

                char shown = cell == null ? ' ' : cell.data.getState() != 0 ? cell.data.letter
                    : cell.bonusMarker != null ? '$' : '.';

                out.append(shown).append(' ');
            }
            out.append('\n');
        }

        return out.toString();
    }
}
