/*
 * Holds one name and score pair; the copy constructor and copy() take both values from another
 * instance.
 */
package com.zaldaren.bubble_birds_2.component;

public class Scoreboard {

    private String name;
    private int score;

    public Scoreboard() {
        name = "";
        score = 0;
    }

    public Scoreboard(Scoreboard board) {
        name = board.name;
        score = board.score;
    }

    public Scoreboard(String name, int score) {
        this.name = name;
        this.score = score;
    }

    // <editor-fold defaultstate="collapsed" desc="Getters and setters">
    public String getName() {
        // An empty name is shown as "....." while the stored name stays empty. A null name makes
        // this call throw NullPointerException.
        if (name.equals("")) {
            return ".....";
        }
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
    // </editor-fold>

    public void copy(Scoreboard board) {
        name = board.name;
        score = board.score;
    }
}
