/*
 * Gathers independent static helpers that keep no state, so they can be called in any order.
 * PathBuilder helpers append fixed runs of move, line and close commands; some start a new builder
 * and some return its node list. Lookup helpers map small integer codes to names or to other
 * integers. FieldDescriptor helpers attach a tag-bearing property, and logging helpers assemble a
 * line with StringBuilder for HMSLog, the opensdk Log or LogHelper.
 */
package app.ui.actions;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import com.google.android.gms.internal.mlkit_common.zzbk;
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdj;
import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.firebase.encoders.FieldDescriptor;
import com.huawei.hms.support.log.HMSLog;
import com.tencent.mm.opensdk.utils.Log;

import java.util.List;

import app.enums.EnumHelper;
import app.logging.LogHelper;

// Path-builder and log utility helpers
public abstract class PathAndLogUtils {

    // CloseMoveHorizontal
    public static void closeMoveHorizontal(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        // Closing before the move makes moveTo begin a new subpath; verticalLineTo treats dy as an
        // absolute y, not an offset.
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(dy);
    }

    // VerticalHorizontalPath
    public static void verticalHorizontalPath(PathBuilder pathBuilder, float dy, float x, float dy2, float x2) {
        // Alternates relative vertical steps with absolute horizontal ones. From (0,0) with dy=5,
        // x=10, dy2=3 and x2=2, the pen visits (0,5), (10,5), (10,8) and (2,8).
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(x2);
    }

    // PushActionName
    public static String pushActionName(int actionType) {
        // Maps codes 1 to 6 to action names. Any other value, 0 included, throws
        // NullPointerException through throw null.
        switch (actionType) {
            case 1: return "DISABLE_PUSH";
            case 2: return "ENABLE_PUSH";
            case 3: return "UPLOAD_HUAWEI_TOKEN";
            case 4: return "UPLOAD_FCM_TOKEN";
            case 5: return "UPLOAD_COS_TOKEN";
            case 6: return "UPLOAD_FTOS_TOKEN";
            default: throw null;
        }
    }

    // StyleKeyIndex
    public static int styleKeyIndex(String key) {
        // Names each int from EnumHelper.values(12) with the first switch and stops at the first
        // name equal to key. A value outside 1 to 12 throws NullPointerException before any
        // compare.
        for (int m : EnumHelper.values(12)) {
            String styleName;
            switch (m) {
                case 1: styleName = "labels.text.fill"; break;
                case 2: styleName = "labels.text.stroke"; break;
                case 3: styleName = "geometry.stroke"; break;
                case 4: styleName = "geometry.fill"; break;
                case 5: styleName = "textFillColor"; break;
                case 6: styleName = "textStrokeColor"; break;
                case 7: styleName = "strokeColor"; break;
                case 8: styleName = "fillColor"; break;
                case 9: styleName = "color"; break;
                case 10: styleName = "textureName"; break;
                case 11: styleName = "backgroundColor"; break;
                case 12: styleName = "visible"; break;
                default: throw null;
            }
            if (styleName.equals(key)) {
                // The dotted and camel-case names share slots, so "labels.text.fill" and
                // "textFillColor" both give 0. "geometry.fill", "fillColor", "color" and
                // "textureName" all give 3.
                switch (m) {
                    case 1:
                    case 5:
                        return 0;
                    case 2:
                    case 6:
                        return 1;
                    case 3:
                    case 7:
                        return 2;
                    case 4:
                    case 8:
                    case 9:
                    case 10:
                        return 3;
                    case 11:
                        return 4;
                    case 12:
                        return 5;
                    default:
                        throw null;
                }
            }
        }
        // Reached when no name equals key, which includes a null key, because equals(null) is
        // false.
        return -1;
    }

    // EncodeStatusA
    public static int encodeStatusA(int status) {
        // Codes 1, 2 and 3 become -1, 0 and 1. encodeStatusB and encodeStatusC repeat this mapping
        // exactly, and all three throw NullPointerException for any other input.
        switch (status) {
            case 1: return -1;
            case 2: return 0;
            case 3: return 1;
            default: throw null;
        }
    }

    // EncodeStatusB
    public static int encodeStatusB(int status) {
        switch (status) {
            case 1: return -1;
            case 2: return 0;
            case 3: return 1;
            default: throw null;
        }
    }

    // EncodeStatusC
    public static int encodeStatusC(int status) {
        switch (status) {
            case 1: return -1;
            case 2: return 0;
            case 3: return 1;
            default: throw null;
        }
    }

    // SumSizedVarints3
    public static int sumSizedVarints3(int v0, int v1, int v2) {
        // Adds v1 and v2 unchanged to what zzdj.zzy returns for v0. The int sum wraps on overflow
        // without error.
        return zzdj.zzy(v0) + v1 + v2;
    }

    // SumSizedVarints4
    public static int sumSizedVarints4(int v0, int v1, int v2, int v3) {
        return zzdj.zzy(v0) + v1 + v2 + v3;
    }

    // SpacerWithSp
    public static long spacerWithSp(float heightDp, Modifier.Companion modifier, Composer composer, int changed, int sp) {
        // Emits a Spacer of heightDp height on modifier, then returns sp as a packed TextUnit
        // long; the returned value does not depend on the spacer.
        SpacerKt.Spacer(SizeKt.height_3ABfNKs(modifier, Dp.constructor_impl(heightDp)), composer, changed);
        return TextUnitKt.getSp(sp);
    }

    // SetModifierAndSp
    public static long setModifierAndSp(ComposeUiNode.Companion companion, Composer composer, Modifier modifier, int sp) {
        // Applies modifier to the node being composed through the companion's modifier setter,
        // then returns sp as a packed TextUnit long.
        Updater.set_impl_2(composer, modifier, companion.getSetModifier());
        return TextUnitKt.getSp(sp);
    }

    // StartPathHorizontal
    public static PathBuilder startPathHorizontal(float x, float y, float dx) {
        // The returned builder holds an open subpath from (x, y) running dx horizontally, ready
        // for more commands.
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    // StartPathMoveRelative
    public static PathBuilder startPathMoveRelative(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        // The relative move starts from (x, y), so the pen ends at (x+dx, y+dy) with no segment
        // drawn.
        pathBuilder.moveToRelative(dx, dy);
        return pathBuilder;
    }

    // BuildFieldDescriptorA
    public static FieldDescriptor buildFieldDescriptorA(int tag, FieldDescriptor.Builder builder) {
        // The three BuildFieldDescriptor helpers differ only in the builder class that receives
        // tag. Each attaches that builder's zzb() result to the descriptor as a property.
        zzbk protoBuilder = new zzbk();
        protoBuilder.zza(tag);
        return builder.withProperty(protoBuilder.zzb()).build();
    }

    // CloseHorizontalNodes
    public static List closeHorizontalNodes(PathBuilder pathBuilder, float dx) {
        // Closing after the horizontal run joins the shape back to the start of its subpath before
        // the nodes are returned.
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    // ClosedTriangleNodes
    public static List closedTriangleNodes(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        // The two lines plus close form a triangle whose third corner is the current point.
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    // LogInfoWithCount
    public static void logInfoWithCount(int count, String prefix, String tag) {
        // Appends count right after prefix with no separator, so prefix "size=" and count 3 log
        // "size=3" at info level.
        HMSLog.i(tag, new StringBuilder(prefix).append(count).toString());
    }

    // CloseMoveHorizontalRel
    public static void closeMoveHorizontalRel(PathBuilder pathBuilder, float x, float y, float dx) {
        // Matches closeMoveHorizontal except that the final vertical line is left out.
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
    }

    // LineVerticalHorizontal
    public static void lineVerticalHorizontal(PathBuilder pathBuilder, float x, float y, float dy, float dx) {
        // lineTo is absolute and the next two steps are relative, so from (x, y) with dy=4 and
        // dx=-2 the pen ends at (x-2, y+4).
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    // LogErrorWithMessage
    public static void logErrorWithMessage(Exception e, StringBuilder sb, String tag) {
        // Changes the caller's sb in place; a null message appends the text "null".
        sb.append(e.getMessage());
        HMSLog.e(tag, sb.toString());
    }

    // LogThrowable
    public static void logThrowable(String prefix, String tag, Throwable throwable) {
        // Uses the throwable's toString, not getMessage, so the logged text includes the class
        // name.
        LogHelper.log(tag, new StringBuilder(prefix).append(throwable).toString());
    }

    // AppendBoolPairs
    public static void appendBoolPairs(StringBuilder sb, boolean a, String sep1, boolean b, String sep2) {
        // Booleans append as "true" or "false", so true, ", ", false, ";" gives "true, false;".
        sb.append(a);
        sb.append(sep1);
        sb.append(b);
        sb.append(sep2);
    }

    // StartPathVertical
    public static PathBuilder startPathVertical(float x, float y, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    // StartPathLine
    public static PathBuilder startPathLine(float x, float y, float x2, float y2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x2, y2);
        return pathBuilder;
    }

    // BuildFieldDescriptorB
    public static FieldDescriptor buildFieldDescriptorB(int tag, FieldDescriptor.Builder builder) {
        zzfc protoBuilder = new zzfc();
        protoBuilder.zza(tag);
        return builder.withProperty(protoBuilder.zzb()).build();
    }

    // HorizontalVerticalPath
    public static void horizontalVerticalPath(PathBuilder pathBuilder, float x, float dy, float dx) {
        // horizontalLineTo is absolute; the vertical step and the last horizontal step are offsets
        // from where that move leaves the pen.
        pathBuilder.horizontalLineTo(x);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    // ZigzagPath
    public static void zigzagPath(PathBuilder pathBuilder, float h1, float v1, float h2, float v2) {
        // All four steps are relative. From (0,0) with 2, 3, 2, 3 the pen moves to (2,0), (2,3),
        // (4,3) and (4,6).
        pathBuilder.horizontalLineToRelative(h1);
        pathBuilder.verticalLineToRelative(v1);
        pathBuilder.horizontalLineToRelative(h2);
        pathBuilder.verticalLineToRelative(v2);
    }

    // LogExceptionWithMessage
    public static void logExceptionWithMessage(Exception e, StringBuilder sb, String tag) {
        // Same as logErrorWithMessage, but it writes through the opensdk Log instead of HMSLog.
        sb.append(e.getMessage());
        Log.e(tag, sb.toString());
    }

    // BuildFieldDescriptorC
    public static FieldDescriptor buildFieldDescriptorC(int tag, FieldDescriptor.Builder builder) {
        zzae protoBuilder = new zzae();
        protoBuilder.zza(tag);
        return builder.withProperty(protoBuilder.zzb()).build();
    }

}
