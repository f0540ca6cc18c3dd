// Stand-in for the OPPO/Heytap push SDK (decompiled as a6.a_2): hands a callback result to its processor.
package a6;

import com.heytap.msp.push.mode.BaseMode;
import s3.c_2;

public final class a_2 implements Runnable {
    private final c_2.Processor processor;
    private final BaseMode result;

    public a_2(c_2.Processor processor, BaseMode result) {
        this.processor = processor;
        this.result = result;
    }

    @Override
    public void run() {
        if (processor.onResult != null) processor.onResult.accept(result);
    }
}
