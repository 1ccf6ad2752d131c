// Stand-in for TagTextView (com.view.text): how one tag looks and where it goes in the text.
package com.view.text.config;

public class TagConfig {
    public final Type type;
    public String text = "";
    public float textSize = 24f;
    public int textColor = 0xffffffff;
    public int backgroundColor;
    public float radius;
    public int strokeWidth;
    public int strokeColor;
    public int leftPadding, rightPadding, topPadding, bottomPadding;
    public int marginLeft;
    /** Index in the text where the tag goes; -1 puts it at the start. */
    public int position = -1;

    public TagConfig(Type type) {
        this.type = type;
    }

    public void setText(String text) { this.text = text; }
    public void setTextSize(Float textSize) { this.textSize = textSize; }
    public void setTextColor(int textColor) { this.textColor = textColor; }
    public void setBackgroundColor(int backgroundColor) { this.backgroundColor = backgroundColor; }
    public void setRadius(Float radius) { this.radius = radius; }
    public void setStrokeWidth(int strokeWidth) { this.strokeWidth = strokeWidth; }
    public void setStrokeColor(int strokeColor) { this.strokeColor = strokeColor; }
    public void setLeftPadding(int leftPadding) { this.leftPadding = leftPadding; }
    public void setRightPadding(int rightPadding) { this.rightPadding = rightPadding; }
    public void setTopPadding(int topPadding) { this.topPadding = topPadding; }
    public void setBottomPadding(int bottomPadding) { this.bottomPadding = bottomPadding; }
    public void setMarginLeft(int marginLeft) { this.marginLeft = marginLeft; }
    public void setPosition(int position) { this.position = position; }
}
