// Stand-in for XPopup (com.lxj.xpopup): how a popup's content enters.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScaleAlphaFromCenter, ScrollAlphaFromTop
}
