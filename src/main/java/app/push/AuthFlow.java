/*
 * A Handler whose behaviour is fixed at construction by kind, with target holding the object that
 * kind works on. Kinds 0 and 8 are handled in dispatchMessage, so they never reach handleMessage
 * and never run posted callbacks. Kinds 1 to 7 follow the normal dispatch path into the switch in
 * handleMessage. Kind 0 retries push-token syncs against the retry table in BatchContinuation.
 * Kind 3 checks a code in each request bundle and then routes location-service requests. Kind 5
 * forwards trace results to a TraceListener. Whatever builds the handler must pass a target of the
 * type its kind casts to, or the cast fails when a message arrives.
 */
package app.push;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;

import com.amap.api.col._3l.ax;
import com.amap.api.col._3l.d6;
import com.amap.api.col._3l.fb;
import com.amap.api.col._3l.gb;
import com.amap.api.col._3l.p6_2;
import com.amap.api.col._3l.q2_2;
import com.amap.api.col._3l.t2;
import com.amap.api.col._3l.y3_2;
import com.amap.api.col._3l.ya;
import com.amap.api.trace.TraceListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One class serves several unrelated owners; every branch reads kind, which is final, so an
 * instance cannot change role after construction.
 */
public final class AuthFlow extends Handler {
    // Selects which handler behaviour this instance provides
    public final int kind;
    /**
     * The type depends on kind: PushClient for 0, ActivityTasks.Task for 8, a WeakReference for 6
     * and a TraceListener for 5; the looper-only constructor leaves it null.
     */
    public Object target;

    /**
     * This is the only constructor that can set kinds 0, 1, 2, 3, 7 and 8, since the others
     * hard-code 4, 5 or 6.
     */
    public AuthFlow(Object obj, Looper looper, int kind) {
        super(looper);
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void dispatchMessage(Message message) {
        // Overriding dispatchMessage for kinds 0 and 8 means a Runnable posted to such a handler
        // is ignored rather than run.
        switch (this.kind) {
            case 0: {
                // Kind 0 acts only on what == 19 and drops every other message without effect.
                if (message.what == 19) {
                    String str = (String) message.obj;
                    int type = message.arg1;
                    // The class lock makes the containsRetry check, the count read, the sync call
                    // and the increment one step for this handler, so two queued messages cannot
                    // interleave between the check and the update.
                    synchronized (BatchContinuation.class) {
                        if (BatchContinuation.getInstance(((PushClient) this.target).context).containsRetry(str)) {
                            // Retries are capped. Counts 0 through 9 each attempt a sync and then
                            // increment, so a key gets at most ten attempts; the message that
                            // finds count 10 removes the key instead.
                            if (BatchContinuation.getInstance(((PushClient) this.target).context).getRetryCount(str) < 10) {
                                // The reason is read from the message bundle. A missing key gives
                                // null, which is then stored in the extras as is.
                                String string = message.getData() != null ? message.getData().getString("third_sync_reason") : "";
                                // arg1 picks the channel, checked against status slot arg1 + 1,
                                // and a retry fires only while that slot still reports syncing.
                                // For example, arg1 = 2 checks getSyncStatus(3) and syncs channel
                                // 3 with Huawei extras. Channels 1 and 2 pass true with no extras,
                                // and channels 3 to 6 pass false with extras.
                                if (type == 0 && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(1))) {
                                    ((PushClient) this.target).syncAssemblePushToken(str, 1, true, null);
                                } else if (1 == type && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(2))) {
                                    ((PushClient) this.target).syncAssemblePushToken(str, 2, true, null);
                                } else if (2 == type && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(3))) {
                                    // Channels 3, 5 and 6 add third_sync_reason to their extras;
                                    // channel 4 (FCM) sends its extras without it.
                                    HashMap extra = ByPageBlock.getSyncExtra(((PushClient) this.target).context, ChatMessageListContent.ASSEMBLE_PUSH_HUAWEI);
                                    extra.put("third_sync_reason", string);
                                    ((PushClient) this.target).syncAssemblePushToken(str, 3, false, extra);
                                } else if (3 == type && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(4))) {
                                    ((PushClient) this.target).syncAssemblePushToken(str, 4, false, ByPageBlock.getSyncExtra(((PushClient) this.target).context, ChatMessageListContent.ASSEMBLE_PUSH_FCM));
                                } else if (4 == type && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(5))) {
                                    HashMap extra = ByPageBlock.getSyncExtra(((PushClient) this.target).context, ChatMessageListContent.ASSEMBLE_PUSH_COS);
                                    extra.put("third_sync_reason", string);
                                    ((PushClient) this.target).syncAssemblePushToken(str, 5, false, extra);
                                } else if (5 == type && "syncing".equals(BatchContinuation.getInstance(((PushClient) this.target).context).getSyncStatus(6))) {
                                    HashMap extra = ByPageBlock.getSyncExtra(((PushClient) this.target).context, ChatMessageListContent.ASSEMBLE_PUSH_FTOS);
                                    extra.put("third_sync_reason", string);
                                    ((PushClient) this.target).syncAssemblePushToken(str, 6, false, extra);
                                }
                                // The count goes up whether or not a branch fired, so an arg1
                                // outside 0 to 5, or a channel no longer syncing, still uses up
                                // one attempt.
                                BatchContinuation.getInstance(((PushClient) this.target).context).increaseRetryCount(str);
                            } else {
                                // Removing the key makes later messages for it fail containsRetry,
                                // so they do nothing.
                                BatchContinuation.getInstance(((PushClient) this.target).context).removeRetry(str);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            case 8: {
                // Kind 8 ignores the message contents. Each message runs a TaskRunnable built with
                // 1 on the activity's UI thread, or nothing if the task's activity is null.
                ActivityTasks.Task task = (ActivityTasks.Task) this.target;
                Activity activity = task.activity;
                if (activity != null) {
                    activity.runOnUiThread(new ActivityTasks.TaskRunnable(task, 1));
                }
                return;
            }
            default:
                // For other kinds, the base dispatch runs a posted callback if there is one and
                // otherwise calls handleMessage below.
                super.dispatchMessage(message);
                return;
        }
    }

    @Override
    public void handleMessage(Message message) {
        switch (this.kind) {
            // For kind 1, each what value from 0 to 6 calls one show or refresh method on
            // uiSettings.a. The matching field is read when the message is handled, so when
            // several messages queue up, the value current at that moment is applied.
            case 1: {
                if (message != null) {
                    com.amap.api.col._3l.l uiSettings = (com.amap.api.col._3l.l) this.target;
                    // Messages are dropped while uiSettings.a is null. Any throw from the calls is
                    // logged and swallowed, so the looper thread keeps running.
                    if (uiSettings.a != null) {
                        try {
                            switch (message.what) {
                                case 1: {
                                    uiSettings.a.showScaleEnabled(uiSettings.i);
                                    return;
                                }
                                case 0: {
                                    uiSettings.a.showZoomControlsEnabled(uiSettings.g);
                                    return;
                                }
                                case 3: {
                                    uiSettings.a.showMyLocationButtonEnabled(uiSettings.e);
                                    return;
                                }
                                case 2: {
                                    uiSettings.a.showCompassEnabled(uiSettings.h);
                                    return;
                                }
                                case 5: {
                                    uiSettings.a.showLogoEnabled(uiSettings.j);
                                    return;
                                }
                                case 6: {
                                    uiSettings.a.refreshLogo();
                                    return;
                                }
                                case 4: {
                                    uiSettings.a.showIndoorSwitchControlsEnabled(uiSettings.m);
                                    return;
                                }
                                default: {
                                    return;
                                }
                            }
                        } catch (Throwable th) {
                            p6_2.f("UiSettingsDelegateImp", "handleMessage", th);
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                try {
                    message.getData();
                    if (message.obj instanceof ax) {
                        ax item = (ax) message.obj;
                        item.getCity();
                        item.getcompleteCode();
                        item.getState();
                        // The listener is read again for each message, so setting or clearing d
                        // affects the next ax payload; payloads of other types are ignored.
                        com.amap.api.col._3l.h0_2 listener = ((com.amap.api.col._3l.i0_2) this.target).d;
                        if (listener != null) {
                            listener.a(item);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    th.printStackTrace();
                    return;
                }
            }
            case 3: {
                // Kind 3 validates the request first and then dispatches on what, reading service
                // fields as it goes.
                t2 service = (t2) this.target;
                Context context = service.h_3;
                Messenger messenger = null;
                Bundle bundle = null;
                try {
                    bundle = message.getData();
                    messenger = message.replyTo;
                    // A bundle with no entries skips the code check entirely and goes straight to
                    // dispatch.
                    if (bundle != null && !bundle.isEmpty()) {
                        String string = bundle.getString("c");
                        // The expected value is computed from the context on first use and cached
                        // in service.r for later messages.
                        if (TextUtils.isEmpty(service.r)) {
                            service.r = com.autonavi.aps.amapapi.utils.b.b(context);
                        }
                        // Reject requests whose scode does not match
                        if (TextUtils.isEmpty(string) || !string.equals(service.r)) {
                            // Of rejected requests, only what == 1 gets a reply: an error location
                            // built with 10 and info #1002 is sent to replyTo. Other rejected
                            // requests end with no answer.
                            if (message.what == 1) {
                                com.autonavi.aps.amapapi.utils.h.a((String) null, 2102);
                                com.autonavi.aps.amapapi.model.a_2 errorLocation = t2.a(10, "invalid handlder scode!!!#1002");
                                com.autonavi.aps.amapapi.a_2 info = new com.autonavi.aps.amapapi.a_2();
                                info.f("#1002");
                                info.e("conitue");
                                service.f(messenger, errorLocation, errorLocation.k(), info);
                            }
                            return;
                        }
                    }
                } catch (Throwable th) {
                    // If reading the message throws, the error is logged and handling still
                    // continues into the dispatch below, using whatever bundle and messenger were
                    // captured, which may be null. The method returns early here only if the
                    // logging itself throws.
                    try {
                        com.autonavi.aps.amapapi.utils.b.a(th, "ApsServiceCore", "ActionHandler handlerMessage");
                    } catch (Throwable th2) {
                        com.autonavi.aps.amapapi.utils.b.a(th2, "actionHandler", "handleMessage");
                        return;
                    }
                }
                try {
                    // Codes 0, 1, 9, 10 and 15 first pass the bundle to service.c before their own
                    // action; 10 and 15 differ only in the FINE_LOC or COARSE_LOC tag they give to
                    // service.e.
                    switch (message.what) {
                        case 0:
                            service.c(bundle);
                            t2.h(service, messenger, bundle);
                            break;
                        case 1:
                            service.c(bundle);
                            t2.k(service, messenger, bundle);
                            break;
                        case 9:
                            service.c(bundle);
                            try {
                                com.autonavi.aps.amapapi.utils.a_2.c(context);
                            } catch (Throwable th) {
                                com.autonavi.aps.amapapi.utils.b.a(th, "ApsServiceCore", "doCallOtherSer");
                            }
                            break;
                        case 10:
                            service.c(bundle);
                            service.e(messenger, bundle, "FINE_LOC");
                            break;
                        case 11:
                            service.m();
                            break;
                        case 12: {
                            // Code 12 removes the sender's replyTo from service.k.
                            service.k.remove(messenger);
                            break;
                        }
                        case 13: {
                            Messenger messenger3 = message.replyTo;
                            if (messenger3 != null) {
                                ArrayList arrayList = service.o;
                                // Codes 13 and 14 keep service.o free of duplicates. service.n
                                // runs only when the list grows from 0 to 1, and a null list turns
                                // both codes into no-ops.
                                if (arrayList != null && !arrayList.contains(messenger3)) {
                                    service.o.add(messenger3);
                                    if (service.o.size() == 1) {
                                        service.n();
                                    }
                                }
                            }
                            break;
                        }
                        case 14: {
                            Messenger messenger4 = message.replyTo;
                            if (messenger4 != null) {
                                ArrayList arrayList2 = service.o;
                                if (arrayList2 != null && arrayList2.contains(messenger4)) {
                                    service.o.remove(messenger4);
                                }
                            }
                            ArrayList arrayList3 = service.o;
                            // service.j.h runs whenever code 14 leaves the list empty, even if the
                            // sender was never in it.
                            if (arrayList3 != null && arrayList3.size() == 0) {
                                service.j.h();
                                break;
                            }
                            break;
                        }
                        case 15:
                            service.c(bundle);
                            service.e(messenger, bundle, "COARSE_LOC");
                            break;
                        case 16:
                            if (bundle != null && !bundle.isEmpty()) {
                                // Codes 16 and 17 store true or false for the bundle's objHash in
                                // service.q and then call service.l; an empty bundle is ignored.
                                service.q.put(bundle.getString("objHash"), Boolean.TRUE);
                                service.l();
                                break;
                            }
                            break;
                        case 17:
                            if (bundle != null && !bundle.isEmpty()) {
                                service.q.put(bundle.getString("objHash"), Boolean.FALSE);
                                service.l();
                                break;
                            }
                            break;
                        default:
                            break;
                    }
                    super.handleMessage(message);
                    return;
                } catch (Throwable th) {
                    // A throw from any case ends handling of this message after it is logged.
                    com.autonavi.aps.amapapi.utils.b.a(th, "actionHandler", "handleMessage");
                    return;
                }
            }
            case 4: {
                super.handleMessage(message);
                // Kind 4 passes arg1 and arg2 unchanged, together with the owner, to the static
                // y3_2.a; exceptions are printed, not rethrown.
                int i2 = message.arg1;
                int i3 = message.arg2;
                try {
                    y3_2.a((y3_2) this.target, i2, i3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 5: {
                try {
                    // With no target set, as after the looper-only constructor, every message is
                    // ignored. what 100 reports progress with arg1 and the point list, 101 reports
                    // completion with the list, arg1 and arg2, and 102 reports failure with a
                    // String.
                    TraceListener traceListener = (TraceListener) this.target;
                    if (traceListener != null) {
                        BaseBundle data = message.getData();
                        if (data != null) {
                            int lineId = data.getInt("lineID");
                            switch (message.what) {
                                case 100: {
                                    List points = (List) message.obj;
                                    traceListener.onTraceProcessing(lineId, message.arg1, points);
                                    break;
                                }
                                case 101: {
                                    List points = (List) message.obj;
                                    traceListener.onFinished(lineId, points, message.arg1, message.arg2);
                                    break;
                                }
                                case 102: {
                                    String errorInfo = (String) message.obj;
                                    traceListener.onRequestFailed(lineId, errorInfo);
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                return;
            }
            case 6: {
                // The map is held weakly, so a message that arrives after the map has been
                // collected is dropped instead of keeping it alive. The obj must be a String, and
                // it is passed to gaoDeMap.b together with what.
                d6 gaoDeMap = (d6) ((WeakReference) this.target).get();
                if (!(gaoDeMap == null || message == null)) {
                    Object obj = message.obj;
                    if (obj != null) {
                        gaoDeMap.b((String) obj, message.what);
                        return;
                    }
                    return;
                }
                return;
            }
            case 7: {
                gb controller = (gb) this.target;
                super.handleMessage(message);
                // Kind 7 does nothing while the static gb.f is true. Otherwise it builds one fb
                // task on first use, caches it in controller.c and hands that same task to
                // q2_2.a().b on every message.
                if (!gb.f) {
                    if (controller.c == null) {
                        ya delegate = controller.b;
                        Reference<Context> reference = controller.a;
                        Context context2 = reference == null ? null : reference.get();
                        fb task = new fb(0);
                        // The delegate always gets a weak reference. The context reference stays
                        // null when controller.a is null or already cleared.
                        task.e = null;
                        task.g = null;
                        task.e = new WeakReference<>(delegate);
                        if (context2 != null) {
                            task.g = new WeakReference<>(context2);
                        }
                        controller.c = task;
                    }
                    q2_2.a().b(controller.c);
                    return;
                }
                return;
            }
            default: {
                super.handleMessage(message);
                return;
            }
        }
    }

    /**
     * Both kind 6 constructors wrap the map in a WeakReference. This form takes the Looper of the
     * thread that constructs it.
     */
    public AuthFlow(d6 gaoDeMap) {
        this.kind = 6;
        this.target = new WeakReference(gaoDeMap);
    }

    public AuthFlow(Looper looper, d6 gaoDeMap) {
        super(looper);
        this.kind = 6;
        this.target = new WeakReference(gaoDeMap);
    }

    /**
     * Kind 4 binds to the constructing thread's Looper and holds its owner strongly.
     */
    public AuthFlow(y3_2 owner) {
        this.kind = 4;
        this.target = owner;
    }

    /**
     * Kind 5 starts with a null target, so messages are ignored until a TraceListener is assigned
     * to target.
     */
    public AuthFlow(Looper looper) {
        super(looper);
        this.kind = 5;
    }
}
