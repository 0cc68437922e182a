/*
 * Draws a 3 x 3 grid of dots in a square view and turns touches into a pattern, the ordered list
 * of dots the finger passed over. A down event starts a new pattern, and each move adds any dot
 * whose hit circle a sampled point falls in. Lifting the finger reports the whole pattern; every
 * report gives the listener a copy of the list and the MD5 hex string of the dots' indexes. The
 * display mode changes only the colour of joined dots and lines, and it resets on the next touch.
 */
package com.code.tool.utilsmodule.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * 3 x 3 pattern lock. The user draws a line through dots; each dot joined and the finished
 * pattern are reported with the MD5 of the pattern (the dots' indexes, 0 to 8, in order).
 */
public class MaterialLockView extends View {

    private static final int SIZE = 3;
    private static final int COLOR_IDLE = 0xFFE4E4E6;
    private static final int COLOR_CORRECT = 0xFF5932EA;
    private static final int COLOR_WRONG = 0xFFEB6437;

    /**
     * One Cell per index, made once; pattern holds these same objects, so contains() by identity
     * is enough to keep a dot from joining twice.
     */
    private final Cell[] cells = new Cell[SIZE * SIZE];
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener onPatternListener;
    /**
     * True from down until up or cancel; while it is true, onDraw adds a line from the last dot to
     * the finger.
     */
    private boolean drawing;
    private float fingerX;
    private float fingerY;

    public MaterialLockView(Context context) {
        this(context, null);
    }

    public MaterialLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < cells.length; i++) {
            cells[i] = new Cell(i);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        onPatternListener = listener;
    }

    /**
     * Makes the view ready for a first pattern: empty, in the correct mode.
     */
    public void prepare() {
        // Unlike clearPattern, this tells the listener nothing.
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
        if (onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    /**
     * Colours the drawn pattern as right or wrong.
     */
    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Forces a square of the smaller offered side: offered 900 by 1200, it measures 900 by
        // 900.
        int side = Math.min(width, height);
        setMeasuredDimension(side, side);
    }

    private float cellSize() {
        // A third of the shorter side, so in a 900 px view each cell is 300 px and the centre of
        // the cell at row 1, column 2 is (750, 450).
        return Math.min(getWidth(), getHeight()) / (float) SIZE;
    }

    private float centerX(Cell cell) {
        return cellSize() * (cell.column + 0.5f);
    }

    private float centerY(Cell cell) {
        return cellSize() * (cell.row + 0.5f);
    }

    /**
     * @return the cell whose dot (the inner third of its square) is under the point, or null
     */
    private Cell hit(float x, float y) {
        float size = cellSize();
        if (size <= 0) {
            return null;
        }
        // The integer cast truncates toward zero, so x = -10 would give column 0; the x < 0 and y
        // < 0 tests below catch that.
        int column = (int) (x / size);
        int row = (int) (y / size);
        if (x < 0 || y < 0 || column >= SIZE || row >= SIZE) {
            return null;
        }
        Cell cell = cells[row * SIZE + column];
        float dx = x - centerX(cell);
        float dy = y - centerY(cell);
        // A hit needs the point within a third of the cell size of the centre: with 300 px cells
        // that is 100 px, while the dot is drawn with a 37.5 px radius.
        return dx * dx + dy * dy <= (size / 3) * (size / 3) ? cell : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                displayMode = DisplayMode.Correct;
                drawing = true;
                addCellAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Historical samples are checked first and in order, so a fast swipe that crossed
                // a dot between two move events still joins it, in the order it was crossed. A dot
                // the finger passed over with no sample inside its circle is not filled in.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addCellAt(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                addCellAt(fingerX, fingerY);
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // A gesture that hit no dot reports nothing; a cancel keeps the pattern but never
                // reports it.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternDetected(new ArrayList<>(pattern), md5(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                break;
            default:
                break;
        }
        invalidate();
        // Returning true claims the gesture, so the moves and the up event keep arriving.
        return true;
    }

    private void addCellAt(float x, float y) {
        Cell cell = hit(x, y);
        if (cell == null || pattern.contains(cell)) {
            return;
        }
        // onPatternStart fires for the first dot actually hit, not for the down event itself.
        if (pattern.isEmpty() && onPatternListener != null) {
            onPatternListener.onPatternStart();
        }
        pattern.add(cell);
        if (onPatternListener != null) {
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern), md5(pattern));
        }
    }

    private static String md5(List<Cell> cells) {
        StringBuilder text = new StringBuilder();
        // Indexes are single digits, so the pattern 0, 1, 2, 5 becomes the text "0125" with no
        // separators before hashing; the result is 32 lowercase hex characters.
        for (Cell cell : cells) {
            text.append(cell.getIndex());
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected; it is
            // rethrown as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Joined dots and lines take COLOR_WRONG in Wrong mode and COLOR_CORRECT otherwise; the
        // other dots stay COLOR_IDLE, each with a radius of one eighth of a cell.
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_CORRECT;
        float radius = cellSize() / 8;
        for (Cell cell : cells) {
            dotPaint.setColor(pattern.contains(cell) ? activeColor : COLOR_IDLE);
            canvas.drawCircle(centerX(cell), centerY(cell), radius, dotPaint);
        }
        linePaint.setColor(activeColor);
        // Segments join consecutive dots in the order they were added.
        for (int i = 1; i < pattern.size(); i++) {
            Cell from = pattern.get(i - 1);
            Cell to = pattern.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), linePaint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), fingerX, fingerY, linePaint);
        }
    }

    /**
     * One dot of the grid.
     */
    public static class Cell {
        private final int row;
        private final int column;

        Cell(int index) {
            // Index 5 gives row 1, column 2, and getIndex turns it back into 1 * 3 + 2.
            row = index / SIZE;
            column = index % SIZE;
        }

        /**
         * @return 0 to 8, row by row from the top left
         */
        public int getIndex() {
            return row * SIZE + column;
        }
    }

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern, String patternMd5);

        void onPatternDetected(List<Cell> pattern, String patternMd5);
    }
}
