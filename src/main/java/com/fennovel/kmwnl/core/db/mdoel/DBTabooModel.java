package com.fennovel.kmwnl.core.db.mdoel;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 功能：huangli表查询对应的实体类
 *
 */
@Entity(tableName = "huangli")
public class DBTabooModel extends DBBaseModel {

    @PrimaryKey
    @ColumnInfo
    private int id;
    @ColumnInfo
    private int gz;     // 干支  "gz": 4321
    @ColumnInfo(name = "ji")
    private String taboo; // 禁忌  "ji": "诗词 对联 术数 抽签 推命 求嗣 纳婿 订婚 理发 纳采 订盟 裁衣 挽面 剃头 整手足甲 制服 穿新衣 ",
    @ColumnInfo(name = "yi")
    private String appropriate; //宜用于 "yi": "祭祀 祈福 沐浴 出行 移徙 谢土 上寿 置产 雇佣 纳财 开张 掘井 结网 置业 交易 经济交易 造仓库 架马 拆卸 开渠 挖池 捕捉 出师 选将 定都 乘船 造船 纳罚单 买鱼 修饰垣墙 放水 ",
    @ColumnInfo
    private int jx; // 值星

    public void setId(int id) {
        this.id = id;
    }

    public void setGz(int gz) {
        this.gz = gz;
    }

    public void setJx(int jx) {
        this.jx = jx;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }

    public void setAppropriate(String appropriate) {
        this.appropriate = appropriate;
    }

    public int getId() {
        return id;
    }

    public int getGz() {
        return gz;
    }

    public int getJx() {
        return jx;
    }

    public String getTaboo() {
        return taboo;
    }

    public String getAppropriate() {
        return appropriate;
    }

}
