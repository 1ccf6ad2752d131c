// Stand-in for TagTextView (com.view.text): the kinds of tag.
package com.view.text.config;

public enum Type {
    TEXT
}
