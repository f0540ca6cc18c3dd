/*
 * Defers one of two static calls on a captured client object until the runnable is run: action 0
 * calls c with the client, and any other id calls d.
 */
package task;

public final class SdkTaskRunnable implements Runnable {
    public final int action;
    public final com.hihonor.push.sdk.c_2 client;

    /**
     * The client is stored as given, and each run passes it to the chosen call.
     */
    public SdkTaskRunnable(com.hihonor.push.sdk.c_2 client, int n) {
        this.action = n;
        this.client = client;
    }

    @Override
    public final void run() {
        int n = this.action;
        com.hihonor.push.sdk.c_2 client = this.client;
        switch (n) {
            case 0: {
                com.hihonor.push.sdk.c_2.c(client);
                return;
            }
            default: {
                com.hihonor.push.sdk.c_2.d(client);
                return;
            }
        }
    }
}
