/*
 * Holds more fixed sequences of Compose PathBuilder commands, used in the same way as the primary
 * set. The start methods create and position a new builder, the void methods extend a builder that
 * is passed in, and the methods returning List<PathNode> close the subpath and return the
 * builder's nodes. Relative calls measure from the pen's current point and absolute ones from the
 * path origin, so the same number lands in different places depending on which kind takes it.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public abstract class VectorPathsSecondary {
    /**
     * Only moves the pen, so the first drawing call on the returned builder starts at (moveToX,
     * moveToY).
     */
    public static PathBuilder start(float moveToX, float moveToY) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveToX, moveToY);
        return p;
    }

    /**
     * The moveTo is absolute, so the next subpath starts at (moveToX, dy2) whatever the relative
     * offset before it was.
     */
    public static void lineRelCloseMove(PathBuilder p, float lineToRelativeX, float lineToRelativeY, float moveToX, float dy2) {
        p.lineToRelative(lineToRelativeX, lineToRelativeY);
        p.close();
        p.moveTo(moveToX, dy2);
    }

    public static void lineRelPairClose(PathBuilder p, float lineToRelativeX, float lineToRelativeY, float lineToRelativeX2, float lineToRelativeY2) {
        p.lineToRelative(lineToRelativeX, lineToRelativeY);
        p.lineToRelative(lineToRelativeX2, lineToRelativeY2);
        p.close();
    }

    /**
     * verticalLineToX is an absolute y and horizontalLineToRelativeY a horizontal offset; e.g.
     * lineTo(2, 2) followed by 6 and 3 reaches (2, 6) and then (5, 6).
     */
    public static void lineVerticalHorizontalRel(PathBuilder p, float lineToX, float lineToY, float verticalLineToX, float horizontalLineToRelativeY) {
        p.lineTo(lineToX, lineToY);
        p.verticalLineTo(verticalLineToX);
        p.horizontalLineToRelative(horizontalLineToRelativeY);
    }

    public static void lineRelVerticalHorizontalRel(PathBuilder p, float lineToRelativeX, float lineToRelativeY, float verticalLineToX, float horizontalLineToRelativeY) {
        p.lineToRelative(lineToRelativeX, lineToRelativeY);
        p.verticalLineTo(verticalLineToX);
        p.horizontalLineToRelative(horizontalLineToRelativeY);
    }

    /**
     * From (1, 1) with 4 and 2 the pen goes to (1, 5) and then (3, 5), leaving the subpath open.
     */
    public static PathBuilder startVerticalHorizontalRel(float moveToX, float moveToY, float verticalLineToRelativeX, float horizontalLineToRelativeY) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveToX, moveToY);
        p.verticalLineToRelative(verticalLineToRelativeX);
        p.horizontalLineToRelative(horizontalLineToRelativeY);
        return p;
    }

    /**
     * This start method closes before returning, so the next segment drawn on the builder begins
     * from (moveToX, moveToY).
     */
    public static PathBuilder startHorizontalVerticalHorizontalClosed(float moveToX, float moveToY, float horizontalLineToRelativeX, float verticalLineToRelativeY, float horizontalLineToRelativeX2) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveToX, moveToY);
        p.horizontalLineToRelative(horizontalLineToRelativeX);
        p.verticalLineToRelative(verticalLineToRelativeY);
        p.horizontalLineToRelative(horizontalLineToRelativeX2);
        p.close();
        return p;
    }

    public static List<PathNode> verticalRelClosed(PathBuilder p, float x1) {
        p.verticalLineToRelative(x1);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineRelClosed(PathBuilder p, float x1, float y1) {
        p.lineToRelative(x1, y1);
        p.close();
        return p.getNodes();
    }

    /**
     * x1 is a vertical offset, then y1 and x2 are the x and y offsets of the relative line.
     */
    public static List<PathNode> verticalRelLineRelClosed(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineToRelative(x1);
        p.lineToRelative(y1, x2);
        p.close();
        return p.getNodes();
    }

    /**
     * Every step is relative except the last: y2 is an absolute x, so the final horizontal segment
     * ends at x = y2 regardless of the offsets before it.
     */
    public static List<PathNode> verticalRelHorizontalVerticalHorizontalClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.verticalLineToRelative(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineToRelative(x2);
        p.horizontalLineTo(y2);
        p.close();
        return p.getNodes();
    }

    public static void verticalRelHorizontalVerticalRelClosed(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineToRelative(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineToRelative(x2);
        p.close();
    }

    public static void lineRelVerticalRelHorizontalRel(PathBuilder p, float lineToRelativeX, float lineToRelativeY, float verticalLineToX, float horizontalLineToRelativeY) {
        p.lineToRelative(lineToRelativeX, lineToRelativeY);
        p.verticalLineToRelative(verticalLineToX);
        p.horizontalLineToRelative(horizontalLineToRelativeY);
    }

    public static PathBuilder startHorizontalRelLineRel(float moveToX, float moveToY, float horizontalLineToRelativeX, float lineToRelativeX, float lineToRelativeY) {
        PathBuilder p = new PathBuilder();
        p.moveTo(moveToX, moveToY);
        p.horizontalLineToRelative(horizontalLineToRelativeX);
        p.lineToRelative(lineToRelativeX, lineToRelativeY);
        return p;
    }

    public static List<PathNode> verticalClosed(PathBuilder p, float x1) {
        p.verticalLineTo(x1);
        p.close();
        return p.getNodes();
    }

    /**
     * Draws a smooth cubic whose first control point mirrors the previous curve's second control
     * point about the current point, or sits on the current point if no curve came before; x1, y1
     * are the second control point and x2, y2 the end point, both as offsets.
     */
    public static List<PathNode> reflectiveCurveRelClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.reflectiveCurveToRelative(x1, y1, x2, y2);
        p.close();
        return p.getNodes();
    }

    /**
     * Same steps as VectorPathsPrimary.lineRelVerticalClosed, but it returns nothing, so the
     * caller can go on to add further subpaths.
     */
    public static void lineRelVerticalClosed(PathBuilder p, float x1, float y1, float x2) {
        p.lineToRelative(x1, y1);
        p.verticalLineTo(x2);
        p.close();
    }

    /**
     * Closing first ends the current subpath, so the two offset segments after the move belong to
     * a new subpath starting at (x, y).
     */
    public static void closeMoveHorizontalRelVerticalRel(PathBuilder p, float x, float y, float x1, float y1) {
        p.close();
        p.moveTo(x, y);
        p.horizontalLineToRelative(x1);
        p.verticalLineToRelative(y1);
    }

    /**
     * Every coordinate is absolute: the pen goes to (x1, y1), then to x = x2 on that row, then to
     * y = y2 in that column.
     */
    public static void lineHorizontalVertical(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.horizontalLineTo(x2);
        p.verticalLineTo(y2);
    }

    public static void horizontalVerticalRelHorizontalRelVerticalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.horizontalLineTo(x1);
        p.verticalLineToRelative(y1);
        p.horizontalLineToRelative(x2);
        p.verticalLineToRelative(y2);
    }

    public static void verticalHorizontalRelVerticalRelHorizontalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.verticalLineTo(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineToRelative(x2);
        p.horizontalLineToRelative(y2);
    }

    public static void lineVerticalHorizontal(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.verticalLineTo(x2);
        p.horizontalLineTo(y2);
    }

    /**
     * y1 and x2 are the absolute x and y of the middle line; e.g. from (0, 0) with 2, 5, 5 and -1
     * the pen visits (2, 0), (5, 5) and (4, 5) before closing.
     */
    public static void horizontalRelLineHorizontalRelClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.horizontalLineToRelative(x1);
        p.lineTo(y1, x2);
        p.horizontalLineToRelative(y2);
        p.close();
    }

    /**
     * x2 is a vertical offset from (x1, y1), and y2 is an absolute x.
     */
    public static void moveVerticalRelHorizontal(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.moveTo(x1, y1);
        p.verticalLineToRelative(x2);
        p.horizontalLineTo(y2);
    }

    public static void verticalHorizontalRelVertical(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineTo(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineTo(x2);
    }

    public static void lineLineClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.lineTo(x2, y2);
        p.close();
    }

    public static void verticalRelLineRelPairClosed(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineToRelative(x1);
        p.lineToRelative(y1, x2);
        p.close();
    }

    public static void verticalRelHorizontalRelVerticalRelHorizontalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.verticalLineToRelative(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineToRelative(x2);
        p.horizontalLineToRelative(y2);
    }

    public static void lineHorizontalRelVerticalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.horizontalLineToRelative(x2);
        p.verticalLineToRelative(y2);
    }

    /**
     * (x2, y2) becomes the start of the next subpath, and nothing is drawn from it here.
     */
    public static void horizontalRelVerticalRelCloseMove(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.horizontalLineToRelative(x1);
        p.verticalLineToRelative(y1);
        p.close();
        p.moveTo(x2, y2);
    }
}
