// Stand-in for the card-scanning library (cn.com.bluemoon.cardocr.lib): not on Maven Central.
// Plain replacement, see CaptureActivity.
package cn.com.bluemoon.cardocr.lib.common;

public enum CardType {
    TYPE_ID_CARD_FRONT,
    TYPE_BANK
}
