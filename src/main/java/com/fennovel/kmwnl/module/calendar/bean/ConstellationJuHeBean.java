/*
 * Holds fortune responses in three shapes: the outer class with summary, color, number and an all
 * text, JuHeWeekBean with job and weekth, and JuHeMonthBean with month and happyMagic. None of the
 * fields carries a serialized-name annotation, so a name-based mapper reads keys spelled exactly
 * like the fields, including error_code and QFriend. Each shape carries its own resultcode and
 * error_code next to the health, love, money and work texts. The outer class returns every field
 * as stored, while the week and month classes turn null text into an empty string and a null
 * resultcode into "0".
 */
package com.fennovel.kmwnl.module.calendar.bean;

import com.brarelor.baselib.base.bean.BaseBean;

/**
 * 聚合运势接口数据
 */
public class ConstellationJuHeBean extends BaseBean {

    /**
     * resultcode is a string while error_code is an int, and this outer class gives no default for
     * either, so a missing resultcode reads as null here but as "0" in the week and month beans.
     */
    private String resultcode;
    private String name;
    private String QFriend;
    private String health;
    private String love;
    private String money;
    private String work;
    private String all;
    /**
     * number and error_code are ints, so an absent key reads as 0.
     */
    private int number;
    private int error_code;
    private String datetime;
    private String date;
    private String color;
    private String summary;

    public String getAll() {
        return all;
    }

    public String getColor() {
        return color;
    }

    public String getDate() {
        return date;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getError_code() {
        return error_code;
    }

    public String getHealth() {
        return health;
    }

    public String getLove() {
        return love;
    }

    public String getMoney() {
        return money;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getQFriend() {
        return QFriend;
    }

    public String getResultcode() {
        return resultcode;
    }

    public String getSummary() {
        return summary;
    }

    public String getWork() {
        return work;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public void setHealth(String health) {
        this.health = health;
    }

    public void setLove(String love) {
        this.love = love;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setQFriend(String QFriend) {
        this.QFriend = QFriend;
    }

    public void setResultcode(String resultcode) {
        this.resultcode = resultcode;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setWork(String work) {
        this.work = work;
    }


    /**
     * The week shape has the same health, love, money and work texts as the outer class, plus job
     * and an int weekth, and lacks all, color, number and summary.
     */
    public static class JuHeWeekBean extends BaseBean {

        private String resultcode;
        private String job;
        private String name;
        private String health;
        private String love;
        private String money;
        private String work;
        private int weekth;
        private int error_code;
        private String date;

        public String getDate() {
            return date;
        }

        public int getError_code() {
            return error_code;
        }

        public String getHealth() {
            // A null becomes "", so callers can call String methods on the result without a null
            // check; for example, a response that lacks health gives getHealth() equal to "".
            return health == null ? "" : health;
        }

        public String getJob() {
            return job == null ? "" : job;
        }

        public String getLove() {
            return love == null ? "" : love;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public String getName() {
            // Unlike the text fields around them, name and date are returned as stored and may be
            // null.
            return name;
        }

        public String getResultcode() {
            // A missing resultcode reads as "0" rather than null, so a caller comparing it to a
            // string code never gets null.
            return resultcode == null ? "0" : resultcode;
        }

        public int getWeekth() {
            return weekth;
        }

        public String getWork() {
            return work == null ? "" : work;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public void setWeekth(int weekth) {
            this.weekth = weekth;
        }

        public void setWork(String work) {
            this.work = work;
        }
    }


    /**
     * The month shape adds an all text, happyMagic and an int month to the shared health, love,
     * money and work texts.
     */
    public static class JuHeMonthBean extends BaseBean {

        private String date;
        private String all;
        private String health;
        private String love;
        private String money;
        private String work;
        private int error_code;
        private String happyMagic;
        private String resultcode;
        private String name;
        private int month;

        public String getAll() {
            // The five text fields all, health, love, money and work fall back to "" when null;
            // happyMagic, name and date do not.
            return all == null ? "" : all;
        }

        public String getDate() {
            return date;
        }

        public int getError_code() {
            return error_code;
        }

        public String getHappyMagic() {
            return happyMagic;
        }

        public String getHealth() {
            return health == null ? "" : health;
        }

        public String getLove() {
            return love == null ? "" : love;
        }

        public String getMoney() {
            return money == null ? "" : money;
        }

        public int getMonth() {
            return month;
        }

        public String getName() {
            return name;
        }

        public String getResultcode() {
            // Uses the same "0" fallback as the week bean, so both return a non-null code even
            // when the key is absent.
            return resultcode == null ? "0" : resultcode;
        }

        public String getWork() {
            return work == null ? "" : work;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public void setHappyMagic(String happyMagic) {
            this.happyMagic = happyMagic;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public void setLove(String love) {
            this.love = love;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setResultcode(String resultcode) {
            this.resultcode = resultcode;
        }

        public void setWork(String work) {
            this.work = work;
        }
    }

}
