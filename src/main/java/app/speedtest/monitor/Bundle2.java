/*
 * Wraps a list of Item objects; the list stays null until assigned.
 */
package app.speedtest.monitor;

import java.util.ArrayList;

public class Bundle2 {
    public ArrayList<Item> items;
}
