// Stand-in for the OPPO/Heytap push SDK (decompiled as j0.a_2): hands a data message to the app's service.
package j0;

import android.content.Context;
import com.heytap.msp.push.callback.IDataMessageCallBackService;
import com.heytap.msp.push.mode.DataMessage;
import s3.c_2;

public final class a_2 implements Runnable {
    private final c_2.Processor processor;
    private final DataMessage message;
    private final Context context;
    private final IDataMessageCallBackService service;

    public a_2(c_2.Processor processor, DataMessage message, Context context, IDataMessageCallBackService service) {
        this.processor = processor;
        this.message = message;
        this.context = context;
        this.service = service;
    }

    @Override
    public void run() {
        service.processMessage(context, message);
        if (processor.onResult != null) processor.onResult.accept(message);
    }
}
