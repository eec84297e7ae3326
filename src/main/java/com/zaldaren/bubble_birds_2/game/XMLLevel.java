/*
 * Loads a level description from the bundled XML resource /levels/<n>.xml with a SAX parser. The
 * handler fills a shared singleton: background type, starting scroll offset and bird count. It
 * appends one string per bird cell to the caller's vector. The static getters return -1 until the
 * first loadLevel, and afterwards the last parsed values.
 */
package com.zaldaren.bubble_birds_2.game;

import com.zaldaren.bubble_birds_2.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class XMLLevel {
	
	private int bg_type;
	private int init_y;
	private int birdsNumber;

	private Vector birdsVector;
	
	private static XMLLevel parser;
	
	
	private XMLLevel() {
	}
	
	public static void loadLevel(int lvl_nmb, Vector birdsVector) {		
		if(parser == null) {
			parser = new XMLLevel();
		}
		// The vector is appended to, never cleared; the caller must pass an empty one to get only
		// this level's cells.
		parser.birdsVector = birdsVector;
		parser.parseLevel(lvl_nmb);
	}
	
	public static int getBgType() {
		if(parser != null) {
			return parser.bg_type;
		} else {
			return -1;
		}
	}
	
	public static int getInitY() {
		if(parser != null) {
			return parser.init_y;
		} else {
			return -1;
		}
	}
	
	public static int getBirdsNumber() {
		if(parser != null) {
			return parser.birdsNumber;
		} else {
			return -1;
		}
	}
	
	
	
	private void parseLevel(int lvl_nmb) {
		InputStream is = getClass().getResourceAsStream("/levels/" + lvl_nmb + ".xml");
		// A missing resource returns silently, leaving the values from the previous level in
		// place.
		if(is == null) return;
		
		LevelHandler lh = new LevelHandler(this);
		try {
			SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
			parser.parse(is, lh);
		}
		catch(ParserConfigurationException e) { Utils.log("!!! parse error1"); }
		catch(SAXException e) { Utils.log("!!! parse error2"); }
		catch(IOException e) { Utils.log("!!! parse error3"); }
		finally {
			if(is != null) {
				try {
					is.close();
				} catch (IOException e) {
					Utils.log("!!! parse error4");
				}
			}
		}
	}
	
	static class LevelHandler extends DefaultHandler {
		private String tmpAttr;
		/**
		 * Elements are ignored until the parser reports the document start.
		 */
		private boolean startDocument;
		private boolean endDocument;
		private final XMLLevel level;
		
		LevelHandler(XMLLevel level) {
			this.level = level;
			startDocument = false;
			endDocument = false;
		}
		
		public void startDocument() {
			startDocument = true;
		}
		
		public void endDocument() {
			endDocument = true;
		}
		
		public void startElement(String uri, String localName,String qName, Attributes atts) {
			if(!startDocument) return;
			
			String name = qName;
			
			try {
				if(name.equals("Level")) {
					tmpAttr = atts.getValue("backgroundImage");
					if(tmpAttr != null) {
						// Also pushes the background index into the shared DataManager.levelData,
						// so parsing has a side effect outside this class.
						level.bg_type = Integer.parseInt("" + atts.getValue("backgroundImage"));
						DataManager.levelData.setBgIndex(level.bg_type);
					}
					if(atts.getValue("screensCount") != null) {
						int tmp_scr = Integer.parseInt(atts.getValue("screensCount").toString());
						// Start offset is one 480-pixel screen minus the total height: 3 screens
						// gives 480 - 1440 = -960.
						level.init_y = 480 - (tmp_scr * 480);
					}
					if(atts.getValue("rowsCount") != null) {
						// Twelve cells per row: 5 rows gives 60 cells, read as attributes b1
						// through b60.
						level.birdsNumber = Integer.parseInt("" + atts.getValue("rowsCount")) * 12;
					}
				} else if(name.equals("BlocksList")) {
					String tmp_bird;
					// Uses birdsNumber from the Level element, so BlocksList must come after it in
					// the file or no cells are read.
					for(int i=1;i<=level.birdsNumber;i++) {
						tmp_bird = "";
						try {
							// A missing attribute makes toString throw; the catch leaves tmp_bird
							// empty, so that cell is stored as "-1".
							tmp_bird = atts.getValue("b" + i).toString();
						} catch(Exception e) {}
						
						if(tmp_bird == null || tmp_bird.equals("")) {
							level.birdsVector.addElement("-1");
						} else {
							level.birdsVector.addElement(tmp_bird);
						}
					}
				}
				
			} catch(Exception e) {}
		}
	}

}
