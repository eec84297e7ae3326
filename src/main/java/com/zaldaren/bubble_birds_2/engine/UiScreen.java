package com.zaldaren.bubble_birds_2.engine;

import com.zaldaren.bubble_birds_2.component.Field;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class UiScreen extends Screen {

	private Vector objects;

	public UiScreen() {
		objects = new Vector();
	}

	public void add(Field field, int left, int top) {
		objects.addElement(field);
		field.setPosition(left, top);
	}

	public void touchEvent(int touchEventType, int eventX, int eventY) {
		for (int i = 0; i < objects.size(); i++) {
			((Field)objects.elementAt(i)).touchEvent(touchEventType, eventX, eventY);
		}
	}

	public void onPaint(Graphics g) {
		for (int i = 0; i < objects.size(); i++) {
			((Field)objects.elementAt(i)).onPaint(g);
		}
	}

	// touch event types: 2 = pressed, 1 = released, 3 = dragged
	protected void onPointerPressed(int x, int y) {
		touchEvent(2, x, y);
	}

	protected void onPointerReleased(int x, int y) {
		touchEvent(1, x, y);
	}

	protected void onPointerDragged(int x, int y) {
		touchEvent(3, x, y);
	}

}
