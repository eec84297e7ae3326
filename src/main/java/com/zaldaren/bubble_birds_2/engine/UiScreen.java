/*
 * Screen built from Field components kept in insertion order. Pointer press, release and drag
 * become TOUCH_DOWN, TOUCH_UP and TOUCH_MOVE events. Each event goes to every field, whatever its
 * position. Fields paint in list order, so later fields draw over earlier ones.
 */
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
		// The position is applied after the field is added; a field added twice appears twice.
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

	protected void onPointerPressed(int x, int y) {
		touchEvent(Field.TOUCH_DOWN, x, y);
	}

	protected void onPointerReleased(int x, int y) {
		touchEvent(Field.TOUCH_UP, x, y);
	}

	protected void onPointerDragged(int x, int y) {
		touchEvent(Field.TOUCH_MOVE, x, y);
	}

}
