/*
 * Plain holder of a contact's name, avatar bitmap, badge holder and untyped list.
 */
package app.bubble;

import android.graphics.Bitmap;

import app.drag.CountBadgeHolder;

import java.util.ArrayList;

public final class ContactItem {
    public String name;
    public Bitmap avatar;
    public CountBadgeHolder bubble;
    public ArrayList list;
}
