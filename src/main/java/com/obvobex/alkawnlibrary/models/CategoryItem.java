/*
 * Holds a category's reference number, title and color. The title and color can be replaced after
 * construction while ref stays fixed, and getTitle turns null into "".
 */
package com.obvobex.alkawnlibrary.models;

public final class CategoryItem {

    int ref ;
    String title ;
    int color ;

    public CategoryItem(int ref, String title, int color) {
        this.ref = ref;
        this.title = title;
        this.color = color;
    }

    public int getRef() {
        return ref;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
