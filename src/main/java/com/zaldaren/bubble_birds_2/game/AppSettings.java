/*
 * Keeps key/value items in an in-memory table and saves them in one record of a MIDP record store.
 * init must run first: it sets the store name and refills the table from that record. commit
 * writes the whole table back, replacing the record, or adding it when the store is empty. Each
 * item is stored as its UTF key, a one-byte type tag and the value's bytes, with an int item count
 * in front, so writeValue and readValue must stay mirror images. Failures in init or commit are
 * logged, not thrown.
 */
package com.zaldaren.bubble_birds_2.game;

import com.zaldaren.bubble_birds_2.engine.Serializable;
import com.zaldaren.bubble_birds_2.utils.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.microedition.rms.RecordStore;

// items that outlast a run, kept in one record of the phone's record store
public class AppSettings {

	/**
	 * The tags are written into the stored record, so changing one makes records saved earlier
	 * read back as the wrong type.
	 */
	private static final byte TYPE_SERIALIZABLE = 0;
	private static final byte TYPE_STRING = 1;
	private static final byte TYPE_INTEGER = 2;
	private static final byte TYPE_LONG = 3;
	private static final byte TYPE_BOOLEAN = 4;
	private static final byte TYPE_FLOAT = 5;
	private static final byte TYPE_DOUBLE = 6;
	private static final byte TYPE_BYTE = 7;
	private static final byte TYPE_SHORT = 8;
	private static final byte TYPE_CHARACTER = 9;

	private String storeName;
	private SettingsTable table = new SettingsTable();

	// reads the items the store named name holds; a first run finds none
	public void init(String name) {
		storeName = name;
		// Cleared first so a second init with another name drops the old store's items. If reading
		// fails part way, the items read before the failure stay in the table.
		table.clear();
		RecordStore store = null;
		try {
			// Passing true creates an empty store on a first run, so getNumRecords is 0 and
			// nothing is read.
			store = RecordStore.openRecordStore(storeName, true);
			if (store.getNumRecords() > 0) {
				// Record IDs in a store start at 1, so the single settings record is always ID 1.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				int count = in.readInt();
				for (int i = 0; i < count; i++) {
					String key = in.readUTF();
					table.put(key, readValue(in));
				}
			}
		} catch (Exception e) {
			Utils.log("AppSettings: read " + storeName + " failed: " + e);
		} finally {
			close(store);
		}
	}

	public boolean containsItem(String key) {
		return table.containsKey(key);
	}

	public Object getItem(String key) {
		return table.get(key);
	}

	public void setItem(String key, Object value) {
		table.put(key, value);
	}

	public void removeItem(String key) {
		table.remove(key);
	}

	// writes every item to the store
	public void commit() {
		RecordStore store = null;
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			// The count comes first so init knows how many key/value pairs to read back.
			out.writeInt(table.size());
			for (Enumeration keys = table.keys(); keys.hasMoreElements();) {
				String key = (String) keys.nextElement();
				out.writeUTF(key);
				writeValue(out, table.get(key));
			}
			out.flush();
			byte[] data = bytes.toByteArray();

			// The store is opened only after all bytes are built, so an error while writing a
			// value leaves the stored record as it was.
			store = RecordStore.openRecordStore(storeName, true);
			if (store.getNumRecords() > 0) {
				// The whole record is replaced, so items removed from the table disappear from
				// storage too.
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} catch (Exception e) {
			Utils.log("AppSettings: write " + storeName + " failed: " + e);
		} finally {
			close(store);
		}
	}

	private static void writeValue(DataOutputStream out, Object value) throws IOException {
		// The class name is written so readValue can rebuild the object with Class.forName and
		// newInstance, which needs a public no-argument constructor. serialize must write exactly
		// what deserialize reads, or every later item in the record is misread.
		if (value instanceof Serializable) {
			out.writeByte(TYPE_SERIALIZABLE);
			out.writeUTF(value.getClass().getName());
			((Serializable) value).serialize(out);
		} else if (value instanceof String) {
			out.writeByte(TYPE_STRING);
			out.writeUTF((String) value);
		} else if (value instanceof Integer) {
			out.writeByte(TYPE_INTEGER);
			out.writeInt(((Integer) value).intValue());
		} else if (value instanceof Long) {
			out.writeByte(TYPE_LONG);
			out.writeLong(((Long) value).longValue());
		} else if (value instanceof Boolean) {
			out.writeByte(TYPE_BOOLEAN);
			out.writeBoolean(((Boolean) value).booleanValue());
		} else if (value instanceof Float) {
			out.writeByte(TYPE_FLOAT);
			out.writeFloat(((Float) value).floatValue());
		} else if (value instanceof Double) {
			out.writeByte(TYPE_DOUBLE);
			out.writeDouble(((Double) value).doubleValue());
		} else if (value instanceof Byte) {
			out.writeByte(TYPE_BYTE);
			out.writeByte(((Byte) value).byteValue());
		} else if (value instanceof Short) {
			out.writeByte(TYPE_SHORT);
			out.writeShort(((Short) value).shortValue());
		} else {
			out.writeByte(TYPE_CHARACTER);
			out.writeChar(((Character) value).charValue());
		}
	}

	private static Object readValue(DataInputStream in) throws Exception {
		// Any tag other than 0 to 8 falls to the default branch and is read as a char.
		switch (in.readByte()) {
		case TYPE_SERIALIZABLE:
			Serializable object = (Serializable) Class.forName(in.readUTF()).newInstance();
			object.deserialize(in);
			return object;
		case TYPE_STRING:
			return in.readUTF();
		case TYPE_INTEGER:
			return new Integer(in.readInt());
		case TYPE_LONG:
			return new Long(in.readLong());
		case TYPE_BOOLEAN:
			return new Boolean(in.readBoolean());
		case TYPE_FLOAT:
			return new Float(in.readFloat());
		case TYPE_DOUBLE:
			return new Double(in.readDouble());
		case TYPE_BYTE:
			return new Byte(in.readByte());
		case TYPE_SHORT:
			return new Short(in.readShort());
		default:
			return new Character(in.readChar());
		}
	}

	/**
	 * Errors on close are dropped because the read or write has already finished or been logged.
	 */
	private static void close(RecordStore store) {
		if (store != null) {
			try {
				store.closeRecordStore();
			} catch (Exception e) {
			}
		}
	}
}
