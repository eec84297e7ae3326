package com.zaldaren.bubble_birds_2.utils;

import java.util.Random;
import java.util.Vector;

// helpers CLDC 1.1 lacks: its Math has no atan, atan2 or pow, its String no split
public class Utils {

    private static final Random rnd = new Random();

    public static void log(String msg) {
        System.out.println(msg);
    }

    // random int from min to max, both ends included
    public static int random(int min, int max) {
        return min + rnd.nextInt(max - min + 1);
    }

    public static int round(float value) {
        if (value < 0)
            return (int) (value - 0.5);
        else
            return (int) (value + 0.5);
    }

    public static float atan(float x) {
        if (x != x) {
            return x;
        }
        if (x < 0) {
            return -atan(-x);
        }
        if (x > 1) {
            return (float) (Math.PI / 2) - atan(1 / x);
        }
        // atan(x) = 2 * atan(x / (1 + sqrt(1 + x * x))), twice: |x| <= 0.2 for the series
        double t = x / (1 + Math.sqrt(1 + (double) x * x));
        t = t / (1 + Math.sqrt(1 + t * t));
        double t2 = t * t;
        double sum = 0;
        double term = t;
        for (int n = 1; n < 20; n += 2) {
            sum += term / n;
            term *= -t2;
        }
        return (float) (4 * sum);
    }

    // angle of the point (x, y), as Math.atan2 in Java SE
    public static float atan2(float y, float x) {
        if (x > 0) {
            return atan(y / x);
        }
        if (x < 0) {
            return y >= 0 ? atan(y / x) + (float) Math.PI : atan(y / x) - (float) Math.PI;
        }
        if (y > 0) {
            return (float) (Math.PI / 2);
        }
        if (y < 0) {
            return (float) (-Math.PI / 2);
        }
        return 0;
    }

    // base^exp for base >= 0: whole part by products, fraction bit by bit by square roots
    public static float pow(float base, float exp) {
        if (exp < 0) {
            return 1 / pow(base, -exp);
        }
        int whole = (int) exp;
        double fraction = exp - whole;
        double result = 1;
        for (int i = 0; i < whole; i++) {
            result *= base;
        }
        double root = base;
        for (int i = 0; i < 24 && fraction > 0; i++) {
            root = Math.sqrt(root);
            fraction *= 2;
            if (fraction >= 1) {
                result *= root;
                fraction -= 1;
            }
        }
        return (float) result;
    }

    // "1|42|3|" -> {"1", "42", "3"}
    public static String[] stringToWords(String text) {
        Vector words = new Vector();
        int start = 0;
        int end;
        while ((end = text.indexOf('|', start)) != -1) {
            words.addElement(text.substring(start, end));
            start = end + 1;
        }
        if (start < text.length()) {
            words.addElement(text.substring(start));
        }
        String[] result = new String[words.size()];
        words.copyInto(result);
        return result;
    }
}
