/*
 * Packs recurring runs of Compose vector path commands into single static calls, so an icon's path
 * can be written as a few helper calls. The start methods create a fresh PathBuilder, move to a
 * point and draw the first segments. The void methods append segments, closes and moves to a
 * builder that is passed in. The methods returning List<PathNode> draw the final segments, close
 * the subpath and return every node the builder has recorded, so they fit at the end of a path.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.graphics.vector.PathNode;

import java.util.List;

public abstract class VectorPathsPrimary {
    /**
     * Argument order matters: after close, y2 becomes the x and x the y of the new start point,
     * and x2 is a horizontal offset from that point; e.g. (p, 5, 1, 2, 4) draws down to y=5,
     * closes, moves to (1, 2) and draws to (5, 2).
     */
    public static void verticalCloseMoveHorizontal(PathBuilder p, float y1, float y2, float x, float x2) {
        p.verticalLineTo(y1);
        p.close();
        p.moveTo(y2, x);
        p.horizontalLineToRelative(x2);
    }

    public static void closeMoveLine(PathBuilder p, float x, float y, float x1, float y1) {
        p.close();
        p.moveTo(x, y);
        p.lineTo(x1, y1);
    }

    /**
     * The horizontal and vertical steps are offsets from the point just reached, so lineTo(4, 4)
     * with x=3 and y=-2 runs to (4,4), (7,4) and (7,2) before close joins back to the subpath's
     * start.
     */
    public static void lineHorizontalVerticalClose(PathBuilder p, float x1, float y1, float x, float y) {
        p.lineTo(x1, y1);
        p.horizontalLineToRelative(x);
        p.verticalLineToRelative(y);
        p.close();
    }

    /**
     * Here x2 is an absolute x while y2 stays a relative offset, and the subpath is left open.
     */
    public static void lineHorizontalVertical(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.horizontalLineTo(x2);
        p.verticalLineToRelative(y2);
    }

    /**
     * Each start method makes its own builder, so separate calls never share nodes, and the later
     * helpers must be given the builder returned here.
     */
    public static PathBuilder startHorizontal(float startX, float startY, float lineToX) {
        PathBuilder p = new PathBuilder();
        p.moveTo(startX, startY);
        p.horizontalLineTo(lineToX);
        return p;
    }

    public static PathBuilder startLineRelative(float startX, float startY, float lineToX, float lineToRelativeY) {
        PathBuilder p = new PathBuilder();
        p.moveTo(startX, startY);
        p.lineToRelative(lineToX, lineToRelativeY);
        return p;
    }

    public static PathBuilder startHorizontalVertical(float startX, float startY, float lineToX, float lineToY, float lineToRelativeX) {
        PathBuilder p = new PathBuilder();
        p.moveTo(startX, startY);
        p.horizontalLineTo(lineToX);
        p.verticalLineTo(lineToY);
        p.horizontalLineToRelative(lineToRelativeX);
        return p;
    }

    /**
     * The nodes are read after close, so the returned list ends with the close command.
     */
    public static List<PathNode> horizontalClosed(PathBuilder p, float x1) {
        p.horizontalLineTo(x1);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> horizontalRelVerticalClosed(PathBuilder p, float x1, float y1) {
        p.horizontalLineToRelative(x1);
        p.verticalLineTo(y1);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineRelVerticalClosed(PathBuilder p, float x1, float y1, float x2) {
        p.lineToRelative(x1, y1);
        // x2 goes to verticalLineTo, so it is an absolute y coordinate.
        p.verticalLineTo(x2);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineRelLineClosed(PathBuilder p, float x1, float y1, float x, float y) {
        p.lineToRelative(x1, y1);
        p.lineTo(x, y);
        p.close();
        return p.getNodes();
    }

    /**
     * The values follow the order of the three segment calls: x1 is a vertical offset, y1 a
     * horizontal offset and x2 an absolute y.
     */
    public static void verticalRelClosed(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineToRelative(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineTo(x2);
        p.close();
    }

    public static void verticalRelHorizontalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.verticalLineToRelative(x1);
        p.horizontalLineToRelative(y1);
        p.verticalLineTo(x2);
        p.horizontalLineToRelative(y2);
    }

    public static PathBuilder startHorizontalVerticalRel(float x1, float y1, float x2, float y2, float x3) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x1, y1);
        p.horizontalLineToRelative(x2);
        p.verticalLineToRelative(y2);
        p.horizontalLineToRelative(x3);
        return p;
    }

    public static List<PathNode> horizontalVerticalClosed(PathBuilder p, float x1, float y1) {
        p.horizontalLineTo(x1);
        p.verticalLineTo(y1);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineRelVerticalRelClosed(PathBuilder p, float x1, float y1, float x2) {
        p.lineToRelative(x1, y1);
        p.verticalLineToRelative(x2);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineHorizontalVerticalRelClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.horizontalLineTo(x2);
        p.verticalLineToRelative(y2);
        p.close();
        return p.getNodes();
    }

    public static void verticalHorizontalClosed(PathBuilder p, float x1, float y1, float x2) {
        p.verticalLineTo(x1);
        p.horizontalLineTo(y1);
        p.verticalLineTo(x2);
        p.close();
    }

    public static void closeMoveLineRel(PathBuilder p, float x, float y, float x1, float y1) {
        p.close();
        p.moveTo(x, y);
        p.lineToRelative(x1, y1);
    }

    /**
     * After horizontalLineTo the pen is at (x2, y1), and y2 and dx are the x and y offsets of the
     * relative line drawn from there.
     */
    public static PathBuilder startHorizontalLineRel(float x1, float y1, float x2, float y2, float dx) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x1, y1);
        p.horizontalLineTo(x2);
        p.lineToRelative(y2, dx);
        return p;
    }

    public static List<PathNode> horizontalRelVerticalRelClosed(PathBuilder p, float x1, float y1) {
        p.horizontalLineToRelative(x1);
        p.verticalLineToRelative(y1);
        p.close();
        return p.getNodes();
    }

    public static List<PathNode> lineRelPairClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineToRelative(x1, y1);
        p.lineToRelative(x2, y2);
        p.close();
        return p.getNodes();
    }

    /**
     * Ends the current subpath and only positions the next one, so nothing is drawn from (x, y)
     * yet.
     */
    public static void horizontalCloseMove(PathBuilder p, float x1, float x, float y) {
        p.horizontalLineTo(x1);
        p.close();
        p.moveTo(x, y);
    }

    public static void moveHorizontalVerticalRel(PathBuilder p, float x, float y, float x1, float y1) {
        p.moveTo(x, y);
        p.horizontalLineTo(x1);
        p.verticalLineToRelative(y1);
    }

    public static PathBuilder startHorizontalVerticalRelHorizontal(float x, float y, float x1, float y1, float x2) {
        PathBuilder p = new PathBuilder();
        p.moveTo(x, y);
        p.horizontalLineTo(x1);
        p.verticalLineToRelative(y1);
        p.horizontalLineToRelative(x2);
        return p;
    }

    public static List<PathNode> lineLineRelClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.lineToRelative(x2, y2);
        p.close();
        return p.getNodes();
    }

    public static void verticalRelCloseMove(PathBuilder p, float x1, float x, float y) {
        p.verticalLineToRelative(x1);
        p.close();
        p.moveTo(x, y);
    }

    /**
     * x and x1 set the new start point, then x2 is an absolute x on that row; e.g. (p, 8, 1, 2, 6)
     * closes after reaching y=8 and draws from (1, 2) to (6, 2).
     */
    public static void verticalCloseMoveHorizontalTo(PathBuilder p, float y, float x, float x1, float x2) {
        p.verticalLineTo(y);
        p.close();
        p.moveTo(x, x1);
        p.horizontalLineTo(x2);
    }

    public static List<PathNode> lineHorizontalRelVerticalRelClosed(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.lineTo(x1, y1);
        p.horizontalLineToRelative(x2);
        p.verticalLineToRelative(y2);
        p.close();
        return p.getNodes();
    }

    /**
     * Both segments are offsets, so from (2, 3) with x2=4 and y2=5 the pen ends at (6, 8) and the
     * subpath stays open.
     */
    public static void moveHorizontalRelVerticalRel(PathBuilder p, float x1, float y1, float x2, float y2) {
        p.moveTo(x1, y1);
        p.horizontalLineToRelative(x2);
        p.verticalLineToRelative(y2);
    }
}
