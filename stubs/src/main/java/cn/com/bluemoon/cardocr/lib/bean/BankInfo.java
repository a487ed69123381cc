// Stand-in for the card-scanning library (cn.com.bluemoon.cardocr.lib): plain replacement, see
// CaptureActivity.
package cn.com.bluemoon.cardocr.lib.bean;

import java.io.Serializable;

/** A bank card photo and the text read from it (empty when nothing was read). */
public class BankInfo implements Serializable {
    private final String bankName;
    private final String cardNumber;
    private final String imageUrl;

    public BankInfo(String bankName, String cardNumber, String imageUrl) {
        this.bankName = bankName;
        this.cardNumber = cardNumber;
        this.imageUrl = imageUrl;
    }

    public String getBankName() {
        return bankName;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    /** Path of the photo file. */
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public String toString() {
        return "BankInfo{bankName=" + bankName + ", cardNumber=" + cardNumber + ", imageUrl=" + imageUrl + "}";
    }
}
