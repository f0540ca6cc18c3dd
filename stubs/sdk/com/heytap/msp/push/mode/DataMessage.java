// Stand-in for the OPPO/Heytap push SDK (com.heytap.msp.push.mode.DataMessage): a pushed data message
// (type 4103); only a test makes one.
package com.heytap.msp.push.mode;

public class DataMessage extends BaseMode {
    private int messageType;
    private String globalId, taskID, statisticsExtra, dataExtra;

    public DataMessage(int messageType, String globalId, String taskID, String statisticsExtra, String dataExtra) {
        this.messageType = messageType;
        this.globalId = globalId;
        this.taskID = taskID;
        this.statisticsExtra = statisticsExtra;
        this.dataExtra = dataExtra;
    }

    @Override
    public int getType() { return 4103; }
    public int getMessageType() { return messageType; }
    public String getGlobalId() { return globalId; }
    public String getTaskID() { return taskID; }
    public String getStatisticsExtra() { return statisticsExtra; }
    public String getDataExtra() { return dataExtra; }
}
