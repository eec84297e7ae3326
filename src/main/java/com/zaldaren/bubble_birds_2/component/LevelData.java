/*
 * Bundles the progress state as plain fields that the rest of the game reads and writes through
 * getters and setters. init() puts every field back to its starting value, and copy() takes all
 * values from another instance. serialize() and deserialize() write and read the fields through
 * DataOutput/DataInput in one fixed order. Every setter replaces its field except setPassedLvl,
 * which appends.
 */
package com.zaldaren.bubble_birds_2.component;

import com.zaldaren.bubble_birds_2.engine.Serializable;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Класс содержит состояние текущей игры или игрового уровня
 */
public class LevelData implements Serializable{

    /** индекс фонового изображения */
    private int bg_index;
    /** элементы игрового поля в виде строки */
    private String imgElements;
    /** Минимальное значение счетчика y */
    private int y_min;
    /** Начальное значение счетчика y */
    private int y_0;
    /** Текущее значение счетчика y*/
    private int y_verify;
    /** тип текущего снаряда */
    private int bullet_curr_type = 0;
    /** тип следующего снаряда */
    private int bullet_next_type = 0;
    /** дельта смещения игрового поля*/
    private int dy = 0;
    /** точное значение */
    private float real_dy = 0;
    /**
     * Starts at 3π/2 radians (270 degrees); init() resets it to the same value.
     */
    private float sight_angle = (float)(3.0f*Math.PI/2);
    /** Множитель очков */
    private float score_mlt = 1;
    /** Текущий уровень */
    private int curr_lvl = 1;
    /**
     * Bar-delimited list of numbers that starts as "|1|"; setPassedLvl appends, so passing 4 turns
     * "|1|" into "|1|4|".
     */
    private String passed_lvl = "|1|";
    /**
     * curr_money, all_money, curr_score and all_score start at 0. They change only through their
     * setters, copy() or deserialize().
     */
    private int curr_money = 0;
    private int all_money = 0;
    /**
     * Starts at 5 after construction and after init().
     */
    private int all_lives = 5;
    private int curr_score = 0;
    private int all_score = 0;

    public LevelData() {
        init();
    }

    /**
     * Resets every field, totals and lives included, not only the level ones. imgElements becomes
     * an empty string, so serialize() can write it.
     */
    public void init() {
        bg_index = 0;
        imgElements = "";
        y_min = 0;
        y_0 = 0;
        y_verify = 0;
        bullet_curr_type = 0;
        bullet_next_type = 0;
        dy = 0;
        real_dy = 0;
        sight_angle = (float) (3.0f * Math.PI / 2);
        score_mlt = 1;
        curr_lvl = 1;
        passed_lvl = "|1|";
        curr_money = 0;
        all_money = 0;
        all_lives = 5;
        curr_score = 0;
        all_score = 0;
    }

    /**
     * Copies field by field. The two strings are shared by reference, and since Java strings can't
     * change, later setter calls on either instance don't affect the other.
     */
    public void copy(LevelData data) {
        bg_index = data.bg_index;
        imgElements = data.imgElements;
        y_min = data.y_min;
        y_0 = data.y_0;
        y_verify = data.y_verify;
        bullet_curr_type = data.bullet_curr_type;
        bullet_next_type = data.bullet_next_type;
        dy = data.dy;
        real_dy = data.real_dy;
        sight_angle = data.sight_angle;
        score_mlt = data.score_mlt;
        curr_lvl = data.curr_lvl;
        passed_lvl = data.passed_lvl;
        curr_money = data.curr_money;
        all_money = data.all_money;
        all_lives = data.all_lives;
        curr_score = data.curr_score;
        all_score = data.all_score;
    }

    // <editor-fold defaultstate="collapsed" desc="Getters and setters">
    public int getBgIndex() {
        return bg_index;
    }

    public void setBgIndex(int new_value) {
        this.bg_index = new_value;
    }

    public String getElements() {
        return imgElements;
    }

    public void setElements(String new_value) {
        imgElements = new_value;
    }

    public int getYMin() {
        return y_min;
    }

    public void setYMin(int new_value) {
        this.y_min = new_value;
    }

    public int getY0() {
        return y_0;
    }

    public void setY0(int new_value) {
        this.y_0 = new_value;
    }

    public int getYVer() {
        return y_verify;
    }

    public void setYVer(int new_value) {
        this.y_verify = new_value;
    }

    public int getBulletCurr() {
        return bullet_curr_type;
    }

    public void setBulletCurr(int new_value) {
        this.bullet_curr_type = new_value;
    }

    public int getBulletNext() {
        return bullet_next_type;
    }

    public void setBulletNext(int new_value) {
        this.bullet_next_type = new_value;
    }

    public int getDy() {
        return dy;
    }

    public void setDy(int new_value) {
        this.dy = new_value;
    }

    public float getRealDy() {
        return real_dy;
    }

    public void setRealDy(float new_value) {
        this.real_dy = new_value;
    }

    public float getSightAngle() {
        return sight_angle;
    }

    public void setSightAngle(float new_value) {
        sight_angle = new_value;
    }

    public float getScoreMlt() {
        return score_mlt;
    }

    public void setScoreMlt(float new_value) {
        score_mlt = new_value;
    }

    public int getCurrLvl() {
        return curr_lvl;
    }

    public void setCurrLvl(int new_value) {
        this.curr_lvl = new_value;
    }

    public String getPassedLvl() {
        return passed_lvl;
    }

    /**
     * Appends rather than replaces and does not check for repeats: calling it twice with 3 on
     * "|1|" gives "|1|3|3|". Only init() shortens the list again.
     */
    public void setPassedLvl(int new_value) {
        this.passed_lvl = passed_lvl + new_value + "|";
    }

    public int getCurrMoney() {
        return curr_money;
    }

    public void setCurrMoney(int new_value) {
        this.curr_money = new_value;
    }

    public int getLivesNmb() {
        return all_lives;
    }

    public void setLivesNmb(int new_value) {
        this.all_lives = new_value;
    }

    public int getAllMoney() {
        return all_money;
    }

    public void setAllMoney(int new_money) {
        all_money = new_money;
    }

    public int getCurrScore() {
        return curr_score;
    }

    public void setCurrScore(int new_value) {
        this.curr_score = new_value;
    }

    public int getAllScore() {
        return all_score;
    }

    public void setAllScore(int new_score) {
        all_score = new_score;
    }
    // </editor-fold>

    @Override
    public void deserialize(DataInput input) throws IOException {
        // Reads in exactly the order serialize() writes: ints as 4 bytes, floats as 4-byte IEEE
        // bits, strings as modified UTF-8 after a 2-byte length. Input that ends early throws
        // EOFException, and the fields read before that point stay overwritten.
        bg_index = input.readInt();
        imgElements = input.readUTF();
        y_min = input.readInt();
        y_0 = input.readInt();
        y_verify = input.readInt();
        bullet_curr_type = input.readInt();
        bullet_next_type = input.readInt();
        dy = input.readInt();
        real_dy = input.readFloat();
        sight_angle = input.readFloat();
        score_mlt = input.readFloat();
        curr_lvl = input.readInt();
        passed_lvl = input.readUTF();
        curr_money = input.readInt();
        all_money = input.readInt();
        all_lives = input.readInt();
        curr_score = input.readInt();
        all_score = input.readInt();
    }

    /**
     * Any change to the fields written here, or to their order, must be matched in deserialize(),
     * or saved data will land in the wrong fields. writeUTF throws UTFDataFormatException if a
     * string's encoded form is over 65535 bytes, which limits imgElements and passed_lvl.
     */
    public void serialize(DataOutput output) throws IOException {
        output.writeInt(bg_index);
        output.writeUTF(imgElements);
        output.writeInt(y_min);
        output.writeInt(y_0);
        output.writeInt(y_verify);
        output.writeInt(bullet_curr_type);
        output.writeInt(bullet_next_type);
        output.writeInt(dy);
        output.writeFloat(real_dy);
        output.writeFloat(sight_angle);
        output.writeFloat(score_mlt);
        output.writeInt(curr_lvl);
        output.writeUTF(passed_lvl);
        output.writeInt(curr_money);
        output.writeInt(all_money);
        output.writeInt(all_lives);
        output.writeInt(curr_score);
        output.writeInt(all_score);
    }
}
