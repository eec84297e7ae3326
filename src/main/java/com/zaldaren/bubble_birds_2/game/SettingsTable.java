/*
 * Hashtable that stores only values implementing Serializable or of String or a boxed primitive
 * type. Any other value is silently not stored and put returns null, the same result as adding a
 * new key.
 */
package com.zaldaren.bubble_birds_2.game;

import com.zaldaren.bubble_birds_2.engine.Serializable;

import java.util.Hashtable;

public class SettingsTable extends Hashtable {
	
	public synchronized Object put(Object _key, Object _value) {
		if ((_value instanceof Serializable) ||
				(_value instanceof String)	  ||
				(_value instanceof Integer)	  ||
				(_value instanceof Long)	  ||
				(_value instanceof Boolean)	  ||
				(_value instanceof Float)	  ||
				(_value instanceof Double)	  ||
				(_value instanceof Byte)	  ||
				(_value instanceof Short)	  ||
				(_value instanceof Character)) {
			return super.put(_key, _value);
		} else {
			return null;
		}
	}
}
