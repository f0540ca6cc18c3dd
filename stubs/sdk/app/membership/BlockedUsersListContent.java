// Stand-in for the Alipay SDK's statistics source (decompiled as app.membership.BlockedUsersListContent),
// which no registry serves: gives the status code recorded for a request id.
package app.membership;

public interface BlockedUsersListContent {
    String resolve(String id);
}
