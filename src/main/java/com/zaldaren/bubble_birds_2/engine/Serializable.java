/*
 * Contract for objects that write their state to a binary stream and read it back in the same
 * field order.
 */
package com.zaldaren.bubble_birds_2.engine;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public interface Serializable {

	public void serialize(DataOutput out) throws IOException;
	public void deserialize(DataInput in) throws IOException;
}
