package com.zaldaren.bubble_birds_2.component;

// point of a sprite: top-left corner where its image is drawn
public class XYPoint {

    public int x;
    public int y;

    public XYPoint() {
    }

    public XYPoint(int x, int y) {
        set(x, y);
    }

    public void set(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
