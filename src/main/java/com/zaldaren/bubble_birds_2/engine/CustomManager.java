/*
 * Keeps Fields in insertion order and positions each one as it is added. Every touch and paint
 * goes to all of them in that order, so later fields paint on top.
 */
package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.component.Field;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CustomManager {
    private Vector objects = new Vector();

    public CustomManager() {}

    public void add(Field field, int left, int top) {
        objects.addElement(field);
        field.setPosition(left, top);
    }

    /**
     * Each field sees the event whatever the earlier ones return, and the manager always reports
     * it handled.
     */
    public boolean touchEvent(int touchEventType, int eventX, int eventY) {
        for (int i = 0; i < objects.size(); ++i) {
            ((Field)objects.elementAt(i)).touchEvent(touchEventType, eventX, eventY);
        }
        return true;
    }

    public void onPaint(Graphics g) {
        for (int i = 0; i < objects.size(); ++i) {
            ((Field)objects.elementAt(i)).onPaint(g);
        }
    }
}
