/*
 * Holds the title of one drawer row; the title stays null until setTitle is called.
 */
package com.drarira.pizzaninja.model;

/**
 * One row of the navigation drawer: just its title.
 */
public class NavItem {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
