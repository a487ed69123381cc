/*
 * Holds one signal-loss record as strings, plus an integer sequence number, all behind plain
 * getters and setters. The strings are the lost and recovered coordinates, addresses and times, a
 * reason and a planned distance. toString gives a one-line debug form with every field, while
 * getlog builds a labelled multi-line block for a log. Nothing is validated, so any unset string
 * field stays null and is printed as "null".
 */
package com.dorbenex.rescue.model;

public class LostGps {

    private String lostpoint;      //信号开始丢失点经纬度
    private String findpoint;      // 信号恢复点经纬度
    private String lostaddress;      //信号开始丢失点地址
    private String findaddress;      // 信号恢复点地址
    private String losttime;        //信号开始丢失点时间
    private String findtime;        //信号恢复点时间
    /**
     * The default is non-numeric text, not a distance; getlog appends the metre unit after it, so
     * an unset value prints as that text followed by the unit.
     */
    private String aboutKM="暂未开通" ;      //丢失路段规划距离
    private String lostinfo;      //信号丢失原因
    /**
     * Being an int, the count is 0 until setNum is called.
     */
    private int num;        //第几次丢失


    public String getLosttime() {
        return losttime;
    }

    public void setLosttime(String losttime) {
        this.losttime = losttime;
    }

    public String getLostpoint() {
        return lostpoint;
    }

    public void setLostpoint(String lostpoint) {
        this.lostpoint = lostpoint;
    }

    public String getFindpoint() {
        return findpoint;
    }

    public void setFindpoint(String findpoint) {
        this.findpoint = findpoint;
    }

    public String getLostaddress() {
        return lostaddress;
    }

    public void setLostaddress(String lostaddress) {
        this.lostaddress = lostaddress;
    }

    public String getFindaddress() {
        return findaddress;
    }

    public void setFindaddress(String findaddress) {
        this.findaddress = findaddress;
    }

    public String getFindtime() {
        return findtime;
    }

    public void setFindtime(String findtime) {
        this.findtime = findtime;
    }

    public String getAboutKM() {
        return aboutKM;
    }

    public void setAboutKM(String aboutKM) {
        this.aboutKM = aboutKM;
    }

    public String getLostinfo() {
        return lostinfo;
    }

    public void setLostinfo(String lostinfo) {
        this.lostinfo = lostinfo;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }


    @Override
    public String toString() {
        return "LostGps{" +
                "lostpoint='" + lostpoint + '\'' +
                ", findpoint='" + findpoint + '\'' +
                ", lostaddress='" + lostaddress + '\'' +
                ", findaddress='" + findaddress + '\'' +
                ", losttime='" + losttime + '\'' +
                ", findtime='" + findtime + '\'' +
                ", aboutKM='" + aboutKM + '\'' +
                ", lostinfo='" + lostinfo + '\'' +
                ", num=" + num +
                '}';
    }

    // 为日志格式化信号丢失信息
    public String getlog(){
        // num leads the block with no label, and concatenation turns each null field into the text
        // null. The block ends with a dashed separator and blank lines so blocks written one after
        // another stay visually apart.
        String str=
                num+
                "\n开始丢失经纬度:"+lostpoint+
                "\n恢复信号经纬度:"+findpoint+
                "\n开始丢失地址:"+lostaddress+
                "\n恢复信号地址:"+findaddress+
                "\n信号丢失时间:"+losttime+
                "\n信号恢复时间:"+findtime+
                "\n信号丢失原因:"+lostinfo+
                "\n轨迹丢失路段规划距离:"+aboutKM+"米\n\n\n" + "--------------------------------------------"+"\n\n";
        return str;
    }



}
