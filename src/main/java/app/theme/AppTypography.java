package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.font.SystemFontFamily;
import androidx.compose.ui.unit.TextUnitKt;

public abstract class AppTypography {

    public static final Typography typography;

    static {
        SystemFontFamily defaultFontFamily = FontFamily.Companion.getDefault();
        FontWeight normal = FontWeight.Companion.getNormal();
        long sp16 = TextUnitKt.getSp(16);
        long sp24 = TextUnitKt.getSp(24);
        long sp0_5 = TextUnitKt.getSp(0.5);
        // 16sp normal-weight default family, 0.5sp letter spacing, 24sp line height; every other
        // field takes its default.
        TextStyle textStyle = new TextStyle(0L, sp16, normal, null, null, defaultFontFamily, null, sp0_5, null, null, null, 0L, null, null, null, 0, 0, sp24, null, null, null, 0, 0, null, 16645977, null);

        // Only the tenth argument (bodyLarge) is customised; all other styles keep Material 3
        // defaults.
        typography = new Typography(null, null, null, null, null, null, null, null, null, textStyle, null, null, null, null, null, 32255, null);
    }
}
