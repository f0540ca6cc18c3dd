// Stand-in for the WeChat OpenSDK (com.tencent.mm.opensdk), which no registry here serves: only the members the app calls.
package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
    int COMMAND_SENDAUTH = 1;
    int COMMAND_PAY_BY_WX = 5;
}
