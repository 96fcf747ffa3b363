/*
 * Plain holder of text sections for one birthday entry. Each section is a String with a getter and
 * setter and no logic. No field has @SerializedName, so Gson would match snake_case keys such as
 * in_love and lucky_num exactly, and the getters keep those underscores.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

public final class JuHeBirthdayBookBean implements BaseData {

    private String birthday;

    private String business;

    private String friend;

    private String health;

    /**
     * in_love and love are separate keys holding separate texts, and neither is derived from the
     * other.
     */
    private String in_love;

    private String love;

    //幸运数  幸运色 幸运星座 幸运宝石
    private String lucky_num;

    private String money;

    private String nature;

    private String title;

    /**
     * The birthday is kept as the received string, with no date parsing.
     */
    public final String getBirthday() {
        return birthday;
    }

    public final String getBusiness() {
        return business;
    }

    public final String getFriend() {
        return friend;
    }

    public final String getHealth() {
        return health;
    }

    public final String getIn_love() {
        return in_love;
    }

    public final String getLove() {
        return love;
    }

    /**
     * Returns the combined lucky text as one string; nothing here splits it into its parts.
     */
    public final String getLucky_num() {
        return lucky_num;
    }

    public final String getMoney() {
        return money;
    }

    public final String getNature() {
        return nature;
    }

    public final String getTitle() {
        return title;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setBusiness(String business) {
        this.business = business;
    }

    public final void setFriend(String friend) {
        this.friend = friend;
    }

    public final void setHealth(String health) {
        this.health = health;
    }

    public final void setIn_love(String in_love) {
        this.in_love = in_love;
    }

    public final void setLove(String love) {
        this.love = love;
    }

    public final void setLucky_num(String lucky_num) {
        this.lucky_num = lucky_num;
    }

    public final void setMoney(String money) {
        this.money = money;
    }

    public final void setNature(String nature) {
        this.nature = nature;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
