/*
 * Plain holder of a birthday profile made of text fields, each a String with a getter and setter
 * and no logic. With Gson and no @SerializedName, each field fills from the key of the same name,
 * and a missing key leaves it null.
 */
package com.brarelor.lib_base.data.juhe;

import com.brarelor.lib_base.data.BaseData;

public final class JuHeBirthdayPBean implements BaseData {

    private String advantage;

    private String aphorism;

    private String birthday;

    private String celebrity;

    //性情
    private String description;

    private String disadvantage;

    private String health;

    //幸运颜色 幸运数字 幸运食物 幸运方位
    private String lucky;

    private String suggest;

    /**
     * Held as text, like every field here, so there is no typed card value.
     */
    private String tarot;

    private String title;

    public final String getAdvantage() {
        return advantage;
    }

    public final String getAphorism() {
        return aphorism;
    }

    /**
     * Returned as received, with no date conversion here.
     */
    public final String getBirthday() {
        return birthday;
    }

    public final String getCelebrity() {
        return celebrity;
    }

    /**
     * Null when the response has no description key.
     */
    public final String getDescription() {
        return description;
    }

    public final String getDisadvantage() {
        return disadvantage;
    }

    public final String getHealth() {
        return health;
    }

    /**
     * Several lucky items arrive packed in this one string, so split it yourself if they are
     * needed apart.
     */
    public final String getLucky() {
        return lucky;
    }

    public final String getSuggest() {
        return suggest;
    }

    public final String getTarot() {
        return tarot;
    }

    public final String getTitle() {
        return title;
    }

    public final void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public final void setAphorism(String aphorism) {
        this.aphorism = aphorism;
    }

    public final void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public final void setCelebrity(String celebrity) {
        this.celebrity = celebrity;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setDisadvantage(String disadvantage) {
        this.disadvantage = disadvantage;
    }

    public final void setHealth(String health) {
        this.health = health;
    }

    public final void setLucky(String lucky) {
        this.lucky = lucky;
    }

    public final void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public final void setTarot(String tarot) {
        this.tarot = tarot;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
