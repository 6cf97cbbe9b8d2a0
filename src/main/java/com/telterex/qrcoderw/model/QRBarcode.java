/*
 * Mutable record of one decoded barcode, filled through setters with its raw text, numeric format
 * and value type, plus the parsed email, SMS or Wi-Fi fields. It has no getters, and equality
 * rests on raw text and format alone.
 */
package com.telterex.qrcoderw.model;

import java.util.Objects;

public class QRBarcode {
    private String raw;
    private int format;
    private int valueType;
    private String address;
    private String subject;
    private String body;
    private String phoneNumber;
    private String message;
    private String ssid;
    private String password;
    private int encryptionType;

    public void setRaw(String raw) { this.raw = raw; }
    public void setFormat(int format) { this.format = format; }
    public void setValueType(int valueType) { this.valueType = valueType; }
    public void setAddress(String address) { this.address = address; }
    public void setSubject(String subject) { this.subject = subject; }
    public void setBody(String body) { this.body = body; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public void setMessage(String message) { this.message = message; }
    public void setSsid(String ssid) { this.ssid = ssid; }
    public void setPassword(String password) { this.password = password; }
    public void setEncryptionType(int encryptionType) { this.encryptionType = encryptionType; }

    @Override
    public boolean equals(Object o) {
        // Only raw and format count, so two records with equal text and format match whatever else
        // they hold; hashCode uses the same two fields so equal records hash alike.
        return o instanceof QRBarcode b && format == b.format && Objects.equals(raw, b.raw);
    }

    @Override
    public int hashCode() {
        return Objects.hash(raw, format);
    }
}
