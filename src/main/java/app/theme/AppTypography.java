/*
 * Builds the app's Material 3 typography once, in the static initializer. It keeps the library
 * defaults and replaces only the bodyLarge style with a custom 16sp text style.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.text.style.Hyphens;
import androidx.compose.ui.text.style.LineBreak;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.text.style.TextDirection;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {

    public static final Typography typography;

    static {
        // The default system font family and normal weight are the two non-size settings of the
        // custom style.
        SystemFontFamily defaultFontFamily = FontFamily.Companion.getDefault();
        FontWeight normal = FontWeight.Companion.getNormal();
        // Each sp value is a TextUnit carried as a packed long, which is why these locals are
        // longs.
        long sp16 = TextUnitKt.getSp(16);
        long sp24 = TextUnitKt.getSp(24);
        long sp0_5 = TextUnitKt.getSp(0.5);
        // 16sp normal-weight default family, 0.5sp letter spacing, 24sp line height; every other
        // field takes its default.
        // The default style's copy with those three set (javac can't reach Kotlin's default-argument
        // constructor); "unspecified" keeps a field at its default.
        long unspecifiedColor = Color.Companion.getUnspecified_0d7_KjU();
        TextStyle textStyle = TextStyle.Companion.getDefault().copy_p1EtxEg(unspecifiedColor, sp16, normal, null, null, defaultFontFamily, null, sp0_5, null, null, null, unspecifiedColor, null, null, null,
                TextAlign.Companion.getUnspecified_e0LSkKk(), TextDirection.Companion.getUnspecified_s_7X_co(), sp24, null, null, null,
                LineBreak.Companion.getUnspecified_rAG3T2k(), Hyphens.Companion.getUnspecified_vmbZdU8(), null);

        // A default Typography supplies every slot that is not overridden.
        Typography base = new Typography();
        // Arguments follow the slot order from displayLarge to labelSmall. The tenth, bodyLarge,
        // takes textStyle, so every other style stays at its Material default. Shifting any
        // argument by one position would put the custom style in the wrong slot.
        typography = base.copy(base.getDisplayLarge(), base.getDisplayMedium(), base.getDisplaySmall(), base.getHeadlineLarge(), base.getHeadlineMedium(),
                base.getHeadlineSmall(), base.getTitleLarge(), base.getTitleMedium(), base.getTitleSmall(), textStyle, base.getBodyMedium(),
                base.getBodySmall(), base.getLabelLarge(), base.getLabelMedium(), base.getLabelSmall());
    }
}
