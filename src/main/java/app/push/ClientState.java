/*
 * A mutable holder that pairs a jf connection with an hu message and a processed flag.
 */
package app.push;

import com.xiaomi.push.hu;
import com.xiaomi.push.jf;

public final class ClientState {
    public jf connection;
    public hu pushMessage;
    public boolean processed;
}
