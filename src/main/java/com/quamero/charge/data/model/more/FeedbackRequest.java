/*
 * Collects one feedback submission in public fields with no constructor logic, so callers fill
 * each field directly; toString prints every field, showing unset strings as null and unset ints
 * as 0.
 */
package com.quamero.charge.data.model.more;

public class FeedbackRequest {
    public int UID;
    public int FeedType;
    public String Description;
    public String Photo;
    public String PhotoSuffix;
    public String QuestionType;
    public String ElectricPileName;

    @Override
    public String toString() {
        return "FeedbackRequest{" +
                "UID=" + UID +
                ", FeedType=" + FeedType +
                ", Description='" + Description + '\'' +
                ", Photo='" + Photo + '\'' +
                ", PhotoSuffix='" + PhotoSuffix + '\'' +
                ", QuestionType='" + QuestionType + '\'' +
                ", ElectricPileName='" + ElectricPileName + '\'' +
                '}';
    }
}
