/*
 * A square 3x3 pattern lock. Touches add cells to an ordered list and to a selected grid that
 * always change together. onDraw paints the links and dots from that state, and the listener is
 * told of each stage. ACTION_DOWN clears and starts a pattern. Each move may add cells, ACTION_UP
 * reports a copy of the list, and ACTION_CANCEL clears.
 */
package com.evmetro.lib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 pattern lock: the finger links dots, and lifting it reports the linked cells in order.
 */
public class PatternView extends View {
    private static final int SIZE = 3;

    /**
     * One dot of the grid.
     */
    public static final class Cell {
        /**
         * Each cell is made once, so Cell.of always returns the same instance for a row and
         * column, and cells can be compared by reference.
         */
        private static final Cell[][] CELLS = new Cell[SIZE][SIZE];

        static {
            for (int row = 0; row < SIZE; row++) {
                for (int column = 0; column < SIZE; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            // Rows and columns outside 0 to 2 throw ArrayIndexOutOfBoundsException.
            return CELLS[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }

    /**
     * The draw order of the cells. A cell appears here exactly when its mSelected entry is true.
     */
    private final List<Cell> mPattern = new ArrayList<>();
    private final boolean[][] mSelected = new boolean[SIZE][SIZE];
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener mListener;
    /**
     * True between a down event and its up event. While it is true, onDraw also draws the line to
     * the finger.
     */
    private boolean mInProgress;
    /**
     * The last touch point, kept for the trailing line in onDraw.
     */
    private float mTouchX;
    private float mTouchY;

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mDotPaint.setColor(0xFFCCCCCC);
        mSelectedPaint.setColor(0xFF3899FF);
        mPathPaint.setColor(0xFF3899FF);
        mPathPaint.setStrokeWidth(3 * density);
        mPathPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        mListener = listener;
    }

    /**
     * Empties the grid, ready for the next try.
     */
    public void clearPattern() {
        mPattern.clear();
        for (boolean[] row : mSelected) {
            java.util.Arrays.fill(row, false);
        }
        mInProgress = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The smaller side is used for both dimensions, so the cells are square.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellSize() {
        // Cell size is derived from the width alone, and the square measure makes the height
        // match.
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) SIZE;
    }

    private float centerX(int column) {
        return getPaddingLeft() + cellSize() * (column + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellSize = cellSize();
        // The links are drawn first so the dots are painted on top of them.
        for (int i = 1; i < mPattern.size(); i++) {
            Cell from = mPattern.get(i - 1);
            Cell to = mPattern.get(i);
            canvas.drawLine(centerX(from.column), centerY(from.row), centerX(to.column), centerY(to.row), mPathPaint);
        }
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine(centerX(last.column), centerY(last.row), mTouchX, mTouchY, mPathPaint);
        }
        for (int row = 0; row < SIZE; row++) {
            for (int column = 0; column < SIZE; column++) {
                Paint paint = mSelected[row][column] ? mSelectedPaint : mDotPaint;
                // The dot radius is 12% of the cell size.
                canvas.drawCircle(centerX(column), centerY(row), cellSize * 0.12f, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the view is disabled, touches are not consumed and the pattern stays as it is.
        if (!isEnabled()) {
            return false;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch always starts from an empty grid. The listener hears
                // onPatternCleared, then onPatternStart, then possibly onPatternCellAdded for the
                // first cell.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                mInProgress = true;
                if (mListener != null) {
                    mListener.onPatternStart();
                }
                addCellAt(mTouchX, mTouchY);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    addCellAt(mTouchX, mTouchY);
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mInProgress) {
                    mInProgress = false;
                    invalidate();
                    if (!mPattern.isEmpty() && mListener != null) {
                        // The listener gets a copy, so clearing the grid later does not change the
                        // list it holds. A tap that touched no cell reports nothing.
                        mListener.onPatternDetected(new ArrayList<>(mPattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the partial pattern without reporting it.
                clearPattern();
                if (mListener != null) {
                    mListener.onPatternCleared();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Adds the cell under the point, first adding a skipped-over middle cell (e.g. 0 then 2 also
     * takes 1).
     */
    private void addCellAt(float x, float y) {
        float cellSize = cellSize();
        // Before layout the width is 0, so no cell can be hit.
        if (cellSize <= 0) {
            return;
        }
        int column = (int) ((x - getPaddingLeft()) / cellSize);
        int row = (int) ((y - getPaddingTop()) / cellSize);
        // Already selected cells are ignored, so each cell appears at most once.
        if (row < 0 || row >= SIZE || column < 0 || column >= SIZE || mSelected[row][column]) {
            return;
        }
        float dx = x - centerX(column);
        float dy = y - centerY(row);
        // The finger must come within 35% of a cell's size from its center. With 100 px cells,
        // that is within 35 px, so a line can pass between dots without catching them.
        float hitRadius = cellSize * 0.35f;
        if (dx * dx + dy * dy > hitRadius * hitRadius) {
            return;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = row - last.row;
            int dColumn = column - last.column;
            // A move of an even number of steps in both directions has a cell exactly halfway.
            // From (0,0) to (2,2) that is (1,1), and from (0,2) to (0,0) it is (0,1). A
            // knight-like move such as (0,0) to (1,2) has no middle cell and takes none.
            if (dRow % 2 == 0 && dColumn % 2 == 0) {
                int middleRow = last.row + dRow / 2;
                int middleColumn = last.column + dColumn / 2;
                // The middle cell is added before the target cell, so the order stays the order
                // along the path.
                if (!mSelected[middleRow][middleColumn]) {
                    addCell(Cell.of(middleRow, middleColumn));
                }
            }
        }
        addCell(Cell.of(row, column));
    }

    private void addCell(Cell cell) {
        mSelected[cell.row][cell.column] = true;
        mPattern.add(cell);
        if (mListener != null) {
            // Each addition sends a fresh copy of the whole pattern so far.
            mListener.onPatternCellAdded(new ArrayList<>(mPattern));
        }
    }
}
