/*
 * Holds a note's id, title and content, each set once by the constructor and read back through
 * getters.
 */
package com.quavonia.memo.model;

public class Memo {
    private final int id;
    private final String title;
    private final String content;

    public Memo(int id, String title, String content) {
        this.id = id;
        this.title = title;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
