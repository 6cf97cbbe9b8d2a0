// Stand-in for ML Kit's Barcode: a ZXing result in ML Kit's numbers.
package com.google.mlkit.vision.barcode;

import com.google.zxing.Result;
import com.google.zxing.client.result.*;
import java.util.List;

public class Barcode {
    public static final int TYPE_EMAIL = 2, TYPE_SMS = 6, TYPE_WIFI = 9;
    private final Result result;
    private final ParsedResult parsed;

    Barcode(Result result) { this.result = result; parsed = ResultParser.parseResult(result); }
    public String getRawValue() { return result.getText(); }

    public int getFormat() {
        int bit = List.of("CODE_128 CODE_39 CODE_93 CODABAR DATA_MATRIX EAN_13 EAN_8 ITF QR_CODE UPC_A UPC_E PDF_417 AZTEC".split(" ")).indexOf(result.getBarcodeFormat().name());
        return bit < 0 ? -1 : 1 << bit;
    }

    public int getValueType() {
        return List.of("ADDRESSBOOK EMAIL_ADDRESS ISBN TEL PRODUCT SMS TEXT URI WIFI GEO CALENDAR".split(" ")).indexOf(parsed.getType().name()) + 1;
    }

    /**
     * Unlike ML Kit, which returns null when the value type does not match, these throw
     * ClassCastException here from the inner class's cast.
     */
    public Email getEmail() { return new Email(); }
    public Sms getSms() { return new Sms(); }
    public WiFi getWifi() { return new WiFi(); }

    public class Email {
        private final EmailAddressParsedResult email = (EmailAddressParsedResult) parsed;
        public String getAddress() { return email.getTos()[0]; }
        public String getSubject() { return email.getSubject(); }
        public String getBody() { return email.getBody(); }
    }

    public class Sms {
        private final SMSParsedResult sms = (SMSParsedResult) parsed;
        public String getPhoneNumber() { return sms.getNumbers()[0]; }
        public String getMessage() { return sms.getBody(); }
    }

    public class WiFi {
        private final WifiParsedResult wifi = (WifiParsedResult) parsed;
        public String getSsid() { return wifi.getSsid(); }
        public String getPassword() { return wifi.getPassword(); }

        public int getEncryptionType() {
            String type = wifi.getNetworkEncryption();
            return type.startsWith("WPA") ? 2 : type.equals("WEP") ? 3 : 1;
        }
    }
}
