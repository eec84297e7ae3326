package com.zaldaren.bubble_birds_2;

import com.zaldaren.bubble_birds_2.engine.Application;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest {

    // J1: splash, then the home menu on a 360x640 canvas
    @Test
    public void startsOnTheHomeMenu() {
        Phone.start("memory");
        // The canvas takes the 360x640 size that Phone.start passes as --resizableDevice.
        assertEquals(360, Application.canvas.getWidth());
        assertEquals(640, Application.canvas.getHeight());
        // the New game button is drawn at its place over the menu background
        assertEquals(0xfbc02d, Phone.pixel(173, 157));
    }
}
