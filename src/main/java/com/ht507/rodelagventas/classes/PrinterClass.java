/*
 * Mutable holder for two Strings with getters and setters.
 */
package com.ht507.rodelagventas.classes;

public class PrinterClass {

    private String StoreName;
    private String PrinterName;

    /**
     * Constructor order is printer name first and store name second, the reverse of the field
     * declarations; new PrinterClass("P1", "S1") gives getPrinterName() "P1" and getStoreName()
     * "S1".
     */
    public PrinterClass(String printerName, String storeName) {
        StoreName = storeName;
        PrinterName = printerName;
    }

    public String getPrinterName() {
        return PrinterName;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setPrinterName(String printerName) {
        PrinterName = printerName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

}
