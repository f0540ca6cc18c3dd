/*
 * Writes the stored report type into the given state when invoked, then returns Unit.
 */
package report.ui;

import androidx.compose.runtime.MutableState;

import com.weather.react.data.model.ReportType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 将选中的举报类型写入状态。
 */
public final class SelectReportTypeAction implements Function0 {
    /**
     * Every kind value takes the same path, including values other than 0 and 1 through the
     * default branch. For example, kind 7 still writes reportType, so kind does not change the
     * result.
     */
    public final int kind;
    public final ReportType reportType;
    public final MutableState state;

    public SelectReportTypeAction(ReportType type, MutableState state, int kind) {
        this.kind = kind;
        this.reportType = type;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind)
        {
            case 0:
{
                ReportType type = this.reportType;
                // Setting the state replaces any earlier selection. A null reportType would store
                // null.
                this.state.setValue(type);
                return Unit.INSTANCE;
            }
            case 1:
{
                ReportType type2 = this.reportType;
                this.state.setValue(type2);
                return Unit.INSTANCE;
            }
            default:
{
                ReportType type3 = this.reportType;
                this.state.setValue(type3);
                return Unit.INSTANCE;
            }
        }
    }
}
