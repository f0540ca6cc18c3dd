// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.mode.MessageStat): one delivery statistic.
package com.heytap.msp.push.mode;

public class MessageStat {
    public final int messageType;
    public final String appPackage, globalId, taskID, eventId, property, statisticsExtra, dataExtra;

    public MessageStat(String appPackage, String eventId) {
        this(0, appPackage, null, null, eventId, null, null, null);
    }

    public MessageStat(int messageType, String appPackage, String globalId, String taskID, String eventId,
                       String property, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.appPackage = appPackage;
        this.globalId = globalId;
        this.taskID = taskID;
        this.eventId = eventId;
        this.property = property;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }
}
