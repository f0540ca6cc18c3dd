// Stand-in for the Alipay SDK's cashier event (decompiled as z1.ActionButton) that a socket filter may accept or drop.
package z1;

public final class ActionButton {
}
