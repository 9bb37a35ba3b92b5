/*
 * Holds one recording schedule in a mutable object: its name, encoding, sampling rate, start date,
 * start time and end time, with the date and times kept as strings. The six-argument constructor
 * sets everything except id. Because the fields are package-private, classes in this package can
 * read and write them directly without going through the accessors.
 */
package com.aldetia.soundrecorder2.model;

public class SchedulesModel {

    public SchedulesModel(){}
    public SchedulesModel(String scheduleName, String encoding,
                          int samplingRate, String startDate, String startTime,
                          String endTime){
        this.scheduleName = scheduleName;
        this.encoding = encoding;
        this.samplingRate = samplingRate;
        this.startDate = startDate;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Neither constructor takes an id, so it stays 0 until setID is called.
     */
    int id;
    String scheduleName;
    String encoding;
    int samplingRate;
    /**
     * The date and times are plain strings with no parsing or format check here, so whatever
     * format the caller passes is kept unchanged.
     */
    String startDate;
    String startTime;
    String endTime;

    public int getID(){
        return id;
    }

    public String getScheduleName(){
        return scheduleName;
    }

    public String getEncoding() {
        return encoding;
    }

    public int getSamplingRate() {
        return samplingRate;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public void setSamplingRate(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
